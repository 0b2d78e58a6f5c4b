/*
 * A selectable list of HitlistEntry rows. setEntries clears the current rows and rebuilds them
 * from a list of entity ids through a caller-supplied factory, so every row is recreated on each
 * call.
 */
package com.briletix.hitlist.client.widget;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.resources.ResourceLocation;

public class HitlistEntryList extends ObjectSelectionList<HitlistEntry> {

    public HitlistEntryList(Minecraft mc, int width, int height, int top, int bottom, int itemHeight) {
        super(mc, width, height, top, bottom, itemHeight);
        this.m_93488_(false);
    }

    @Override
    public int m_5759_() {
        // Takes a fixed 230 off the inherited field, more than the 60 the kill lists subtract.
        return this.f_93388_ - 230;
    }

    @Override
    public int m_5747_() {
        // A constant 30, whatever the list's size.
        return 30;
    }

    /**
     * Convenience method to replace entries with a simple map operation.
     */
    public void setEntries(List<ResourceLocation> entities, Function<ResourceLocation, HitlistEntry> factory) {
        // Clearing first means rows are replaced, not appended; rows follow the order of the id
        // list.
        this.m_93516_();
        for (ResourceLocation e : entities) {
            this.m_7085_(factory.apply(e));
        }
    }
}
