// Stand-in for DataFixerUpper's Codec: JSON-only, just what this mod uses.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public JsonElement encode(String value) {
            return new JsonPrimitive(value);
        }

        @Override
        public String decode(JsonElement json) {
            if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
                // Bad input throws here, where DataFixerUpper codecs return an error DataResult
                // instead.
                throw new IllegalArgumentException("Not a string: " + json);
            }
            return json.getAsString();
        }
    };

    JsonElement encode(A value);

    A decode(JsonElement json);

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public JsonElement encode(List<A> value) {
                JsonArray array = new JsonArray();
                for (A item : value) {
                    array.add(element.encode(item));
                }
                return array;
            }

            @Override
            public List<A> decode(JsonElement json) {
                if (json == null || !json.isJsonArray()) {
                    throw new IllegalArgumentException("Not a list: " + json);
                }
                List<A> result = new ArrayList<>();
                for (JsonElement item : json.getAsJsonArray()) {
                    result.add(element.decode(item));
                }
                return result;
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, defaultValue);
    }
}
