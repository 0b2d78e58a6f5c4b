// Stand-in for Minecraft 1.20.1's GuiGraphics, in place of the renderer: it keeps the text drawn, by place.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** A text drawn starting at x, or centred on x. */
    public record Text(int x, int y, String text) {}

    private final Map<List<Integer>, Text> drawn = new HashMap<>();

    public void m_280488_(Font font, String text, int x, int y, int color) {
        drawn.put(List.of(x, y), new Text(x, y, text));
    }

    /**
     * Keeps x as given; the real one centres text on x.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280488_(font, text.getString(), x, y, color);
    }

    /** What is drawn, top to bottom and left to right; a text drawn at the place of another hides it. */
    public List<Text> texts() {
        List<Text> texts = new ArrayList<>(drawn.values());
        texts.sort(Comparator.comparingInt(Text::y).thenComparingInt(Text::x));
        return texts;
    }
}
