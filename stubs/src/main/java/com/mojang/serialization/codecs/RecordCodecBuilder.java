// Stand-in for DataFixerUpper's RecordCodecBuilder: records of exactly two fields as JSON objects.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only two-field groups are supported, read from and written to Gson objects, while
 * DataFixerUpper's builder groups up to sixteen fields and works through any DynamicOps.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O record, JsonObject into) {
        field.encode(getter.apply(record), into);
    }

    public static final class Instance<O> {
        private Instance() {
        }

        public <F1, F2> Group2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new Group2<>(first, second);
        }
    }

    public static final class Group2<O, F1, F2> {
        private final RecordCodecBuilder<O, F1> first;
        private final RecordCodecBuilder<O, F2> second;

        private Group2(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            this.first = first;
            this.second = second;
        }

        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new Codec<>() {
                @Override
                public JsonElement encode(O value) {
                    JsonObject obj = new JsonObject();
                    first.write(value, obj);
                    second.write(value, obj);
                    return obj;
                }

                @Override
                public O decode(JsonElement json) {
                    if (json == null || !json.isJsonObject()) {
                        // Bad input throws here, where DataFixerUpper's codecs return a DataResult
                        // error instead.
                        throw new IllegalArgumentException("Not an object: " + json);
                    }
                    JsonObject obj = json.getAsJsonObject();
                    return constructor.apply(first.field.decode(obj), second.field.decode(obj));
                }
            };
        }
    }
}
