// Stand-in for DataFixerUpper: builds a record codec that decodes a JSON object field by field.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        // Only decodes a JSON object and returns the value directly, unlike DataFixerUpper, whose
        // codecs also encode and report failures through DataResult.
        return json -> record.decoder.apply(json.getAsJsonObject());
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    public static final class Mu<O> {
    }

    public static final class Instance<O> implements Applicative<Mu<O>> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        @Override
        public <T1, T2, R> App<Mu<O>, R> ap2(BiFunction<T1, T2, R> function, App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            Function<JsonObject, T1> first = unbox(t1).decoder;
            Function<JsonObject, T2> second = unbox(t2).decoder;
            return new RecordCodecBuilder<>(json -> function.apply(first.apply(json), second.apply(json)));
        }
    }
}
