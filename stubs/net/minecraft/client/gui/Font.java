// Stand-in for Minecraft 1.20.1's Font: every character 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public FormattedText m_92854_(FormattedText text, int width) {
        String string = text.getString();
        return FormattedText.m_130775_(string.substring(0, Math.min(string.length(), Math.max(0, width / CHAR_WIDTH))));
    }
}
