// Stand-in for Minecraft 1.20.1's Component: a text shown to the player; a translatable one reads as its key.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static Component m_237113_(String text) {
        return () -> text;
    }

    static Component m_237115_(String key) {
        return () -> key;
    }
}
