// Stand-in for Minecraft: a list that refuses null.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Objects;

public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> m_122779_() { // create()
        return new NonNullList<>();
    }

    @Override
    public boolean add(E element) {
        return super.add(Objects.requireNonNull(element));
    }
}
