// Stand-in for Forge 47's ScreenEvent: an event about a screen; Init.Post comes after its init.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Not an event here, unlike Forge's Init, which extends ScreenEvent.
     */
    public static class Init {
        public static class Post extends ScreenEvent {
            private final Consumer<AbstractWidget> add;

            public Post(Screen screen, Consumer<AbstractWidget> add) {
                super(screen);
                this.add = add;
            }

            /** Adds the widget to the screen. */
            public void addListener(AbstractWidget widget) {
                add.accept(widget);
            }
        }
    }
}
