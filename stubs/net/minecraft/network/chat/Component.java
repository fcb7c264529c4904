// Stand-in for Minecraft: a text component; with no language loaded, it prints its key and arguments.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public final class Component {
    private final ComponentContents contents;

    private Component(ComponentContents contents) {
        this.contents = contents;
    }

    public static Component m_237115_(String key, Object... args) { // translatable(key, args)
        return new Component(new TranslatableContents(key, args));
    }

    public ComponentContents m_214077_() { // getContents()
        return contents;
    }

    @Override
    public String toString() {
        return contents.toString();
    }
}
