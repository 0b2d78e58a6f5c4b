// Stand-in for Minecraft 1.20.1's client: its window of 640 by 360, its screen and its single-player server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;

    public final Font f_91062_ = new Font();
    private IntegratedServer server;
    private Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Shows the screen, laid out at the window's size; null shows the game. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        // Unlike the real client, the old screen's removed() is not called.
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public Screen screen() {
        return screen;
    }

    public boolean m_91091_() {
        return server != null;
    }

    public IntegratedServer m_91092_() {
        return server;
    }

    /** Plays on this single-player server; null for none. */
    public void joinServer(IntegratedServer server) {
        this.server = server;
    }
}
