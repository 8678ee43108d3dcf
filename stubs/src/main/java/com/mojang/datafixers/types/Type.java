// Stand-in for DataFixerUpper's Type: an empty placeholder, callers only pass null.
package com.mojang.datafixers.types;

public class Type<A> {
}
