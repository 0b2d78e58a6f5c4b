/*
 * Shows one suspected kill as a row: the mob's translated name, the recorded reason, the last
 * damage source, the distance to the player to one decimal, and the seconds since it happened. A
 * Confirm button appears only when the entity type was on the active hitlist when the row was
 * built. Confirming calls HitlistData.confirmKill for that type and then runs onUpdate, which the
 * list passes in from its caller. Clicks reach only the button, and rows without it ignore them.
 */
package com.briletix.hitlist.client.widget;

import com.briletix.hitlist.HitlistData;
import com.briletix.hitlist.SuspectedKillEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class SuspectedKillEntryItem extends ObjectSelectionList.Entry<SuspectedKillEntryItem> {
    private final SuspectedKillEntry entry;
    private final Minecraft mc;
    private final Button confirmButton;
    private final HitlistData hitlistData;
    private final Runnable onUpdate;

    public SuspectedKillEntryItem(SuspectedKillEntry entry, HitlistData hitlistData, Runnable onUpdate) {
        this.entry = entry;
        this.mc = Minecraft.m_91087_();
        this.hitlistData = hitlistData;
        this.onUpdate = onUpdate;

        // Check if this entity type is currently on the active hitlist
        ResourceLocation entityId = entry.getEntityId();
        // Evaluated only at construction, so the button's presence reflects the hitlist as it was
        // when the list was last filled.
        boolean isOnActive = hitlistData.getActiveHitlist().contains(entityId);
        
        if (isOnActive) {
            // Only create confirm button if this is a legitimate kill
            this.confirmButton = Button.m_253074_(Component.m_237113_("Confirm"), btn -> {
                // Mark the kill as confirmed
                hitlistData.confirmKill(entityId);
                // Runs after the kill is confirmed, so a caller that refreshes its lists sees the
                // new state.
                onUpdate.run();
            })
            .m_252987_(0, 0, 60, 16)
            .m_253136_();
        } else {
            this.confirmButton = null;
        }
    }

    @Override
    public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                      int mouseX, int mouseY, boolean hovered, float partialTick) {
        // Draw mob name
        EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(entry.getEntityId());
        String mobName = Component.m_237115_(entityType.m_20675_()).getString();
        guiGraphics.m_280488_(mc.f_91062_, mobName, left + 10, top + 2, 0xFFFFFF);
        
        // Draw reason
        guiGraphics.m_280488_(mc.f_91062_, entry.getReason(), left + 150, top + 2, 0xAAAAAA);
        
        // Draw damage source
        guiGraphics.m_280488_(mc.f_91062_, entry.getLastDamageSource(), left + 250, top + 2, 0xAAAAAA);
        
        // Draw distance
        String distance = String.format("%.1f", entry.getDistanceToPlayer()) + " Blocks";
        // Formats with the default locale to one decimal, so 12.345 shows as 12.3 Blocks.
        guiGraphics.m_280488_(mc.f_91062_, distance, left + 325, top + 2, 0xAAAAAA);
        
        // Draw time ago
        long ticksAgo = mc.m_91092_().m_129783_().m_46467_() - entry.getTimestamp();
        // Integer division at 20 ticks per second: 59 ticks show as 2s ago.
        long secondsAgo = ticksAgo / 20; // Convert ticks to seconds
        String timeAgo = secondsAgo + "s ago";
        guiGraphics.m_280488_(mc.f_91062_, timeAgo, left + 425, top + 2, 0xAAAAAA);
        
        // Draw confirm button if applicable
        if (confirmButton != null) {
            // At width 620 the button sits at left + 400 - 100 = left + 300, further right than in
            // KillEntryItem because less is subtracted.
            int buttonX = left + (int)(width / 1.55) - 100;
            int buttonY = top + (height - 16) / 2;
            confirmButton.m_252865_(buttonX);
            confirmButton.m_253211_(buttonY);
            confirmButton.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (confirmButton != null) {
            // Returns whatever the button reports; without a button the click is never handled.
            return confirmButton.m_6375_(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public Component m_142172_() {
        // Uses the raw entity id, not the translated name drawn in the row.
        return Component.m_237113_("Suspected kill: " + entry.getEntityId());
    }
}
