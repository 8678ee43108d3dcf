// Stand-in for DataFixerUpper's MapCodec: one optional named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.defaultValue = defaultValue;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /**
     * DataFixerUpper leaves out a value equal to the default; this stub always writes it.
     */
    public void encode(A value, JsonObject into) {
        into.add(name, codec.encode(value));
    }

    public A decode(JsonObject from) {
        if (!from.has(name) || from.get(name).isJsonNull()) {
            return defaultValue;
        }
        return codec.decode(from.get(name));
    }
}
