/*
 * Shows one recorded kill as a row: the killed mob's translated name, the weapon text and the
 * seconds since the kill. A Confirm button appears only when the killed type was on the active
 * hitlist when the row was built. Pressing it asks HitlistData to confirm that entity type and
 * then runs the caller's callback. The check is made once, so a row keeps its original button
 * state until the list is rebuilt.
 */
package com.briletix.hitlist.client.widget;

import com.briletix.hitlist.HitlistData;
import com.briletix.hitlist.KillEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class KillEntryItem extends ObjectSelectionList.Entry<KillEntryItem> {
    private final KillEntry entry;
    private final Minecraft mc;
    private final Button confirmButton;
    private final HitlistData hitlistData;
    private final Runnable onConfirm;

    public KillEntryItem(KillEntry entry, HitlistData hitlistData, Runnable onConfirm) {
        this.entry = entry;
        this.mc = Minecraft.m_91087_();
        this.hitlistData = hitlistData;
        this.onConfirm = onConfirm;

        // Check if this entity type is currently on the active hitlist
        ResourceLocation killedId = entry.getKilledEntityId();
        // Checked once here; later changes to the active hitlist don't add or remove this row's
        // button.
        boolean isOnActive = hitlistData.getActiveHitlist().contains(killedId);
        
        if (isOnActive) {
            // Only create confirm button if this is a legitimate kill
            this.confirmButton = Button.m_253074_(Component.m_237113_("Confirm"), btn -> {
                // Mark the kill as confirmed
                hitlistData.confirmKill(killedId);
                // The callback runs after confirmKill, so whatever it does sees the confirmed
                // state.
                onConfirm.run();
            })
            .m_252987_(0, 0, 60, 16)
            .m_253136_();
        } else {
            // A null button marks a row that can't be confirmed; both render and click test for
            // it.
            this.confirmButton = null;
        }
    }

    @Override
    public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                      int mouseX, int mouseY, boolean hovered, float partialTick) {
        // Draw mob name
        EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(entry.getKilledEntityId());
        String mobName = Component.m_237115_(entityType.m_20675_()).getString();
        guiGraphics.m_280488_(mc.f_91062_, mobName, left + 10, top + 2, 0xFFFFFF);
        
        // Draw weapon name
        guiGraphics.m_280488_(mc.f_91062_, entry.getWeaponDisplayName(), left + 150, top + 2, 0xAAAAAA);

        // Draw time ago
        long ticksAgo = mc.m_91092_().m_129783_().m_46467_() - entry.getTimestamp();
        // At 20 ticks per second, 1,250 elapsed ticks show as 62s ago; integer division drops the
        // remainder.
        long secondsAgo = ticksAgo / 20; // Convert ticks to seconds
        String timeAgo = secondsAgo + "s ago";
        guiGraphics.m_280488_(mc.f_91062_, timeAgo, left + 250, top + 2, 0xAAAAAA);

        // Draw confirm button if applicable
        if (confirmButton != null) {
            // The button's x scales with row width: at width 620, 620 / 1.55 = 400, so the button
            // sits 120 pixels right of left.
            int buttonX = left + (int)(width / 1.55) - 280;
            int buttonY = top + (height - 16) / 2;
            confirmButton.m_252865_(buttonX);
            confirmButton.m_253211_(buttonY);
            confirmButton.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (confirmButton != null) {
            // Only the confirm button can take a click; rows without one report the click
            // unhandled.
            return confirmButton.m_6375_(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public Component m_142172_() {
        // Uses the raw entity id, not the translated name drawn in the row.
        return Component.m_237113_("Kill: " + entry.getKilledEntityId());
    }
}
