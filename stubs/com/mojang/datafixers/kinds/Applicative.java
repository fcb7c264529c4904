// Stand-in for DataFixerUpper: combines two values of kind F into one.
package com.mojang.datafixers.kinds;

import java.util.function.BiFunction;

public interface Applicative<F> {
    <T1, T2, R> App<F, R> ap2(BiFunction<T1, T2, R> function, App<F, T1> t1, App<F, T2> t2);
}
