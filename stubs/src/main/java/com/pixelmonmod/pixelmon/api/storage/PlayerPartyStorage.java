// Stand-in for Pixelmon's PlayerPartyStorage: only what this mod uses.
package com.pixelmonmod.pixelmon.api.storage;

public class PlayerPartyStorage extends PartyStorage {
}
