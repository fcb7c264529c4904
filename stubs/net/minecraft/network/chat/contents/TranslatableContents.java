// Stand-in for Minecraft: a translation key with its arguments.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String m_237508_() { // getKey()
        return key;
    }

    public Object[] m_237523_() { // getArgs()
        return args;
    }

    @Override
    public String toString() {
        // Gives the bare key or key plus args; Minecraft prints translation{key=..., args=...}.
        return args.length == 0 ? key : key + Arrays.toString(args);
    }
}
