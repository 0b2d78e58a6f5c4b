/*
 * Builds one selectable row for a single entity id. The constructor resolves a display name from
 * the entity registry and turns each ButtonInfo into a fixed 60x16 button. Rendering draws the
 * name, clipped to the space left of the buttons, and then places the buttons from right to left.
 * Clicks are offered to each button in list order until one takes them. The button list is fixed
 * at construction, but positions are reassigned on every render, so hit-testing uses wherever the
 * last render placed them.
 */
package com.briletix.hitlist.client.widget;

import com.briletix.hitlist.HitlistMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HitlistEntry extends ObjectSelectionList.Entry<HitlistEntry> {
    private static final Logger LOGGER = LogManager.getLogger(HitlistMod.MOD_ID);

    private final ResourceLocation entityId;
    private final String displayName;
    private final Minecraft mc;
    private final List<Button> buttons = new ArrayList<>();

    public HitlistEntry(ResourceLocation entityId, List<ButtonInfo> buttonInfos) {
        this.entityId = entityId;
        this.mc = Minecraft.m_91087_();
        
        EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(entityId);
        // When the lookup gives null, the id's own text becomes the name; otherwise the type's
        // description key is translated once here and cached for every later render.
        this.displayName = entityType != null ? 
            Component.m_237115_(entityType.m_20675_()).getString() : entityId.toString();

        // Create buttons
        for (ButtonInfo info : buttonInfos) {
            // Each press logs the label and entity id and then runs the caller's action; the 0,0
            // position set below is replaced on every render.
            Button button = Button.m_253074_(Component.m_237113_(info.text), btn -> {
                LOGGER.info("Button pressed: {} for entity {}", info.text, entityId);
                info.action.run();
            })
            .m_252987_(0, 0, 60, 16)
            .m_253136_();
            buttons.add(button);
        }
    }

    @Override
    public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, 
                      int mouseX, int mouseY, boolean hovered, float partialTick) {
        // Calculate layout
        int buttonWidth = 60;
        int buttonSpacing = 5;
        // Each button reserves 65 pixels including spacing, so three buttons take 195 and, with
        // the 10 pixel right margin, start at left + width - 205.
        int totalButtonWidth = buttons.size() * (buttonWidth + buttonSpacing);
        int buttonStartX = left + width - totalButtonWidth - 10;

        // Draw display name (truncate if necessary)
        int nameMaxWidth = buttonStartX - (left + 5) - 5;
        // A floor of 50 keeps part of the name visible even when many buttons crowd a narrow row.
        if (nameMaxWidth < 50) nameMaxWidth = 50;
        
        String truncatedName = mc.f_91062_.m_92854_(
            FormattedText.m_130775_(displayName), nameMaxWidth).getString();
        // Vertically centres the text, assuming a 9 pixel line height, in white.
        guiGraphics.m_280488_(mc.f_91062_, truncatedName, left + 5, top + (height - 9) / 2, 0xFFFFFF);

        // Position and render buttons, right to left
        int buttonY = top + (height - 16) / 2;
        int currentX = left + width - 10;
        // Walking from the last button leftwards puts the last ButtonInfo at the right edge; each
        // step moves 65 left, so the first button lands exactly at buttonStartX.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            Button button = buttons.get(i);
            currentX -= buttonWidth + buttonSpacing;
            button.m_252865_(currentX);
            button.m_253211_(buttonY);
            button.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        LOGGER.debug("HitlistEntry.mouseClicked at ({},{})", mouseX, mouseY);
        // Buttons are tried in list order, and the first that accepts the click ends the search;
        // false means no button took it.
        for (Button btn : buttons) {
            if (btn.m_6375_(mouseX, mouseY, button)) {
                LOGGER.info("Button clicked: {}", btn.m_6035_().getString());
                return true;
            }
        }
        return false;
    }

    @Override
    public Component m_142172_() {
        // Built from the cached display name, so it matches the text drawn in the row.
        return Component.m_237113_("Hitlist entry: " + displayName);
    }

    /**
     * Get the entity ID for this hitlist entry
     */
    public ResourceLocation getEntityId() {
        return entityId;
    }

    /**
     * Simple button configuration holder
     */
    public static class ButtonInfo {
        /**
         * Label drawn on the button and also written to the log on each press.
         */
        public final String text;
        /**
         * Run on every press, after the press is logged.
         */
        public final Runnable action;

        public ButtonInfo(String text, Runnable action) {
            this.text = text;
            this.action = action;
        }
    }
}
