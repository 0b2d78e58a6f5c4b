/*
 * Client screen with Hitlist and Kill Log tabs that reads and edits HitlistData, KillLogData and
 * SuspectedKillData taken directly from the integrated server's level. Every tab or sub-tab change
 * goes through refreshSubTabs, which clears all widgets and rebuilds the tab buttons, the search
 * box, the bulk buttons and the visible list. Edits made from rows, bulk buttons or the search box
 * call refreshList instead, which replaces only the hitlist list widget and keeps its scroll
 * position. The tab enums and currentSearchFilter are the state that survives these rebuilds.
 * Confirmed kills are passed to MobDisableHandler only when the screen closes.
 */
package com.briletix.hitlist.client;

import com.briletix.hitlist.HitlistData;
import com.briletix.hitlist.HitlistMod;
import com.briletix.hitlist.KillEntry;
import com.briletix.hitlist.KillLogData;
import com.briletix.hitlist.MobDisableHandler;
import com.briletix.hitlist.SuspectedKillData;
import com.briletix.hitlist.SuspectedKillEntry;
import com.briletix.hitlist.client.widget.HitlistEntry;
import com.briletix.hitlist.client.widget.HitlistEntryList;
import com.briletix.hitlist.client.widget.KillEntryList;
import com.briletix.hitlist.client.widget.SuspectedKillEntryList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HitlistScreen extends Screen {

    private static final Logger LOGGER = LogManager.getLogger(HitlistMod.MOD_ID);

    /**
     * Tab selections live in fields rather than in widgets, so they survive refreshSubTabs
     * clearing and rebuilding every widget.
     */
    private enum MainTab { HITLIST, KILL_LOG, CONFIG }
    private MainTab currentMainTab = MainTab.HITLIST;

    private enum HitlistSubTab { ACTIVE, CONFIRMED, ADD }
    private HitlistSubTab currentHitlistSubTab = HitlistSubTab.ACTIVE;

    private enum KillLogSubTab { RECENT, SUSPECTED }
    private KillLogSubTab currentKillLogSubTab = KillLogSubTab.RECENT;

    /**
     * Each list field is null whenever its view isn't built, and the old widget is removed before
     * a replacement is added.
     */
    private KillEntryList killLogList;

    private SuspectedKillEntryList suspectedKillList;
    private HitlistEntryList hitlistList;
    private Button addMobsButton;
    private Button addAllButton;
    private Button addMonsterButton;
    private Button addPassiveButton;
    private Button removeAllActiveButton;
    private Button removeMobActiveButton;
    private Button removeMonsterActiveButton;
    private Button removePassiveActiveButton;

    private Button removeAllConfirmedButton;

    private EditBox searchBox;

    /**
     * Null when there is no integrated server. Every action checks it, either directly or because
     * the list that offers the action is only built when it is non-null.
     */
    private HitlistData hitlistData;

    private Button hitlistMainButton;
    private Button killLogMainButton;
    private Button configMainButton;
    private Button activeSubButton;
    private Button confirmedSubButton;
    private Button addMobsSubButton;
    private Button recentSubButton;
    private Button suspectedSubButton;

    /**
     * Kept across rebuilds, so the new search box is refilled with it and the list stays filtered
     * after a tab switch.
     */
    private String currentSearchFilter = "";

    public HitlistScreen() {
        super(Component.m_237113_("Hitlist Menu"));
    }

    /**
     * Reads the hitlist saved data from the integrated server's level, or returns null when no
     * integrated server is running.
     */
    private HitlistData getHitlistData() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91091_()) {
            ServerLevel serverLevel = mc.m_91092_().m_129783_();
            return HitlistData.get(serverLevel);
        }
        return null;
    }

    /**
     * Holds ids confirmed while the screen is open. It is cleared on each init, gains an id on
     * Confirm and loses it on Unconfirm.
     */
    private final Set<ResourceLocation> pendingDisable = new HashSet<>();

    /**
     * Clears pendingDisable, fetches the data and builds every widget through refreshSubTabs,
     * which fetches the data again itself.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        pendingDisable.clear();

        hitlistData = getHitlistData();

        this.refreshSubTabs();
        
    }

    /**
     * Moves ids from the add pool to the active hitlist by category. With inverted false, an id
     * qualifies when its type's category equals a listed category; with inverted true, when it
     * differs. For example, "Add All Mobs" passes only MISC inverted, so a zombie (MONSTER)
     * qualifies and a MISC type does not.
     */
    private void addSelectMobs(MobCategory[] categories, boolean inverted) {
        if (hitlistData == null) return;
        List<ResourceLocation> toMove = new ArrayList<>();
        for (ResourceLocation id : hitlistData.getAddMobs()) {
            for (MobCategory category : categories) {
                EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(id);

                if (entityType != null && !inverted) {
                    if (entityType.m_20674_() == category) {
                        toMove.add(id);
                    }
                } else if (entityType != null && inverted) {
                    if (entityType.m_20674_() != category) {
                        toMove.add(id);
                    }
                }
            }
            for (ResourceLocation moveid : toMove) {
                hitlistData.addToHitlist(moveid);
            }
        }
        // Keeps the scroll position so the user stays near the place they clicked.
        refreshList(true);
    }

    /**
     * Empties the confirmed-kills set one id at a time through removeConfirmed, then redraws the
     * list.
     */
    private void removeAllConfirmed() {
        if (hitlistData == null) return;
        for (ResourceLocation id : hitlistData.getConfirmedKills()) {
            hitlistData.removeConfirmed(id);
        }
        refreshList(true);
    }

    /**
     * Counterpart of addSelectMobs for the active hitlist: matching ids are removed through
     * removeFromHitlist. "Remove Mobs" passes MISC inverted, so it removes non-MISC types and
     * keeps MISC entries.
     */
    private void removeSelectActive(MobCategory[] categories, boolean inverted) {
        if (hitlistData == null) return;
        List<ResourceLocation> toMove = new ArrayList<>();
        for (ResourceLocation id : hitlistData.getActiveHitlist()) {
            for (MobCategory category : categories) {
                EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(id);

                if (entityType != null && !inverted) {
                    if (entityType.m_20674_() == category) {
                        toMove.add(id);
                    }
                } else if (entityType != null && inverted) {
                    if (entityType.m_20674_() != category) {
                        toMove.add(id);
                    }
                }
                
            }
            for (ResourceLocation moveid : toMove) {
                hitlistData.removeFromHitlist(moveid);
            }
        }
        refreshList(true);
    }

    /**
     * Rebuilds only the hitlist list widget, using the current sub-tab's set, the search filter
     * and a fresh entry factory; all other widgets stay in place.
     */
    private void refreshList(boolean preserveScroll) {
        double oldScroll = 0;
        // The scroll is read before the old widget is removed, because the replacement is a new
        // widget.
        if (preserveScroll && hitlistList != null) {
            oldScroll = hitlistList.m_93517_();
        }

        if (hitlistList != null) {
            this.m_169411_(hitlistList);
            hitlistList = null;
        }

        // When another tab is active, the old list has still been removed above, so no stale
        // hitlist widget remains.
        if (currentMainTab != MainTab.HITLIST) return;
        // No data is available when not connected to an integrated server
        if (hitlistData == null) return;

        List<ResourceLocation> allEntries = new ArrayList<>();
        switch (currentHitlistSubTab) {
            case ADD -> allEntries.addAll(hitlistData.getAddMobs());
            case ACTIVE -> allEntries.addAll(hitlistData.getActiveHitlist());
            case CONFIRMED -> allEntries.addAll(hitlistData.getConfirmedKills());
        }

        // Matches case-insensitively on either the translated name or the id namespace. The filter
        // "mine" keeps every id in the minecraft namespace, while "zom" keeps only types whose
        // names contain it. Results are sorted by the full "namespace:path" string.
        List<ResourceLocation> filtered = allEntries.stream()
                .filter(id -> {
                    if (currentSearchFilter.isEmpty()) return true;
                    String lowerFilter = currentSearchFilter.toLowerCase();
                    String displayName = getDisplayName(id).toLowerCase();
                    String namespace = id.m_135827_().toLowerCase();
                    return displayName.contains(lowerFilter) || namespace.contains(lowerFilter);
                })
                .sorted(Comparator.comparing(ResourceLocation::toString))
                .collect(Collectors.toList());

        // Each sub-tab gets row buttons that edit hitlistData and then call refreshList(true)
        // straight away, so the view shows the change at once.
        Function<ResourceLocation, HitlistEntry> entryFactory = null;
        switch (currentHitlistSubTab) {
            case ADD -> entryFactory = id -> new HitlistEntry(
                    id,
                    List.of(new HitlistEntry.ButtonInfo("Add →", () -> {
                        hitlistData.addToHitlist(id);
                        refreshList(true);
                    }))
            );
            case ACTIVE -> entryFactory = id -> new HitlistEntry(
                    id,
                    List.of(
                            new HitlistEntry.ButtonInfo("Remove", () -> {
                                hitlistData.removeFromHitlist(id);
                                refreshList(true);
                            }),
                            new HitlistEntry.ButtonInfo("Confirm", () -> {
                                // Confirm also records the id in pendingDisable; the disabling
                                // itself is done for confirmed kills when the screen closes.
                                hitlistData.confirmKill(id);
                                pendingDisable.add(id);
                                refreshList(true);
                            })
                    )
            );
            case CONFIRMED -> entryFactory = id -> new HitlistEntry(
                    id,
                    List.of(
                            new HitlistEntry.ButtonInfo("Unconfirm", () -> {
                                hitlistData.unconfirmKill(id);
                                pendingDisable.remove(id);
                                refreshList(true);
                            }),
                            new HitlistEntry.ButtonInfo("Remove", () -> {
                                hitlistData.removeConfirmed(id);
                                refreshList(true);
                            })
                    )
            );
        }

        if (entryFactory != null) {
            // The list runs from y 110 down to 20 above the bottom edge, below the search box at y
            // 85.
            int listTop = 110;
            int listBottom = this.f_96544_ - 20;
            hitlistList = new HitlistEntryList(this.f_96541_, this.f_96543_, this.f_96544_, listTop, listBottom, 30);
            // Added as a child for input only; m_88315_ draws it explicitly.
            this.m_7787_(hitlistList);
            hitlistList.setEntries(filtered, entryFactory);

            // The old scroll is clamped to the new maximum. If the user was at 300 and filtering
            // leaves a maximum of 120, the list opens at 120.
            if (preserveScroll && hitlistList != null) {
                double maxScroll = hitlistList.m_93518_();
                double newScroll = Math.min(oldScroll, maxScroll);
                hitlistList.m_93410_(newScroll);
            }
        }
    }

    /**
     * Falls back to the raw id string when the registry lookup gives null.
     */
    private String getDisplayName(ResourceLocation id) {
        EntityType<?> entityType = BuiltInRegistries.f_256780_.m_7745_(id);
        if (entityType != null) {
            return Component.m_237115_(entityType.m_20675_()).getString();
        }
        return id.toString();
    }

    /**
     * Ignores clicks on the tab that is already selected, so refreshSubTabs runs only on a real
     * change.
     */
    private void setMainTab(MainTab tab) {
        if (this.currentMainTab != tab) {
            this.currentMainTab = tab;
            refreshSubTabs();
        }
    }

    /**
     * Rebuilds the screen from scratch. It clears all widgets, re-adds the tab buttons for the
     * current selection, fetches the data again, then builds either the hitlist controls or the
     * kill-log controls. Every tab button, clear button and kill-log row callback comes back here.
     */
    private void refreshSubTabs() {

        // Nulled here because clearing the widgets below drops it; a fresh list is built only in
        // the RECENT branch.
        killLogList = null;
        this.m_169413_();
        reAddMainButtons();
        addSubTabsForCurrentMainTab();
        hitlistData = getHitlistData();
        if (currentMainTab == MainTab.HITLIST) {
            // The stored filter is set before the responder is attached, so this rebuild doesn't
            // fire refreshList. The list is built once by refreshList(false) at the end of this
            // branch instead.
            searchBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 150, 85, 300, 18, Component.m_237113_("Search"));
            // Search text is limited to 64 characters.
            searchBox.m_94199_(64);
            searchBox.m_94144_(currentSearchFilter);
            searchBox.m_94151_(searchText -> {
                currentSearchFilter = searchText;
                refreshList(true);
            });
            this.m_142416_(searchBox);

            int btnWidth = 120;
            int btnHeight = 25;
            // Bulk buttons stack in a column 10 px to the right of the search box, 30 px apart
            // from y 120; on the Add sub-tab they sit at 120, 150, 180 and 210.
            int btnX = searchBox.m_252754_() + searchBox.m_5711_() + 10;
            int btnY = 120;

            MobCategory[] miscMobs = {MobCategory.MISC};
            // allMobs lists eight categories, and passiveMobs is allMobs without MISC and MONSTER.
            MobCategory[] allMobs = {MobCategory.MISC, MobCategory.MONSTER, MobCategory.AMBIENT, MobCategory.CREATURE, MobCategory.AXOLOTLS, MobCategory.UNDERGROUND_WATER_CREATURE, MobCategory.WATER_AMBIENT, MobCategory.WATER_CREATURE};
            MobCategory[] hostileMobs = {MobCategory.MONSTER};
            MobCategory[] passiveMobs = {MobCategory.AMBIENT, MobCategory.CREATURE, MobCategory.AXOLOTLS, MobCategory.UNDERGROUND_WATER_CREATURE, MobCategory.WATER_AMBIENT, MobCategory.WATER_CREATURE};

            if (currentHitlistSubTab == HitlistSubTab.ADD) {
                addMobsButton = this.m_142416_(
                        Button.m_253074_(Component.m_237113_("Add All Mobs"), btn -> addSelectMobs(miscMobs, true))
                        .m_252987_(btnX, btnY, btnWidth, btnHeight).m_253136_()
                );
                addAllButton = this.m_142416_(
                    Button.m_253074_(Component.m_237113_("Add All Entities"), btn -> addSelectMobs(allMobs, true))
                    .m_252987_(btnX, btnY+30, btnWidth, btnHeight).m_253136_()
                );
                addMonsterButton = this.m_142416_(
                    Button.m_253074_(Component.m_237113_("Add All Monsters"), btn -> addSelectMobs(hostileMobs, false))
                    .m_252987_(btnX, btnY+60, btnWidth, btnHeight).m_253136_()
                );
                addPassiveButton = this.m_142416_(
                    Button.m_253074_(Component.m_237113_("Add All Passive"), btn -> addSelectMobs(passiveMobs, false))
                    .m_252987_(btnX, btnY+90, btnWidth, btnHeight).m_253136_()
                );
            } else if (currentHitlistSubTab == HitlistSubTab.ACTIVE) {
                removeAllActiveButton = this.m_142416_(
                        Button.m_253074_(Component.m_237113_("Remove All"), btn -> removeSelectActive(allMobs, true))
                        .m_252987_(btnX, btnY, btnWidth, btnHeight).m_253136_()
                );
                removeMobActiveButton = this.m_142416_(
                    Button.m_253074_(Component.m_237113_("Remove Mobs"), btn -> removeSelectActive(miscMobs, true))
                    .m_252987_(btnX, btnY+30, btnWidth, btnHeight).m_253136_()
                );
                removeMonsterActiveButton = this.m_142416_(
                    Button.m_253074_(Component.m_237113_("Remove Monsters"), btn -> removeSelectActive(hostileMobs, false))
                    .m_252987_(btnX, btnY+60, btnWidth, btnHeight).m_253136_()
                );
                removePassiveActiveButton = this.m_142416_(
                    Button.m_253074_(Component.m_237113_("Remove Passive"), btn -> removeSelectActive(passiveMobs, false))
                    .m_252987_(btnX, btnY+90, btnWidth, btnHeight).m_253136_()
                );
            } else if (currentHitlistSubTab == HitlistSubTab.CONFIRMED) {

                removeAllConfirmedButton = this.m_142416_(
                        Button.m_253074_(Component.m_237113_("Clear Kills"), btn -> removeAllConfirmed())
                        .m_252987_(btnX, btnY, btnWidth, btnHeight).m_253136_()
                );

            }

            // The scroll position isn't carried across a full tab rebuild.
            refreshList(false);
        } else {
            // Off the hitlist tab, the list and search box are removed and nulled, so scroll and
            // click handling skip them.
            if (hitlistList != null) {
                this.m_169411_(hitlistList);
                hitlistList = null;
            }
            if (searchBox != null) {
                this.m_169411_(searchBox);
                searchBox = null;
            }
        }

        // Both kill-log lists are dropped before one is rebuilt for the selected sub-tab.
        if (currentMainTab == MainTab.KILL_LOG) {
            if (this.killLogList != null) {
                this.m_169411_(killLogList);
                killLogList = null;
            }
            if (this.suspectedKillList != null) {
                this.m_169411_(suspectedKillList);
                suspectedKillList = null;
            }

            Minecraft mc = Minecraft.m_91087_();
            // Without an integrated server, the tab shows only its buttons; the lists stay null
            // and render draws nothing for them.
            if (!mc.m_91091_()) return;
            ServerLevel serverLevel = mc.m_91092_().m_129783_();

            if (currentKillLogSubTab == KillLogSubTab.RECENT) {
                
                KillLogData killData = KillLogData.get(serverLevel);
                List<KillEntry> kills = killData.getRecentKills();

                // After clearing, refreshSubTabs rebuilds the list from the log's current
                // contents.
                this.m_142416_(Button.m_253074_(Component.m_237113_("Clear Kill Log"), btn -> {
                    killData.clear();
                    refreshSubTabs();
                }).m_252987_(this.f_96543_ - 120, 70, 100, 20).m_253136_());

                killLogList = new KillEntryList(mc, (int) (this.f_96543_ * 1.55), this.f_96544_, 95, this.f_96544_ - 40, 24);
                // Rows receive hitlistData and a callback that rebuilds the whole screen, so an
                // action taken from a log row shows up in every rebuilt widget.
                killLogList.setEntries(kills, hitlistData, () -> refreshSubTabs());
                this.m_7787_(killLogList);
            }
            else if (currentKillLogSubTab == KillLogSubTab.SUSPECTED) {
                // Same layout as the recent-kills branch, built from the suspected-kill data
                // instead.
                SuspectedKillData suspectData = SuspectedKillData.get(serverLevel);
                List<SuspectedKillEntry> entries = suspectData.getEntries();

                this.m_142416_(Button.m_253074_(Component.m_237113_("Clear Suspected"), btn -> {
                    suspectData.clear();
                    refreshSubTabs();
                }).m_252987_(this.f_96543_ - 120, 70, 100, 20).m_253136_());

                suspectedKillList = new SuspectedKillEntryList(mc, (int) (this.f_96543_ * 1.55), this.f_96544_, 95, this.f_96544_ - 40, 24);
                suspectedKillList.setEntries(entries, hitlistData, () -> refreshSubTabs());
                this.m_7787_(suspectedKillList);
            }
        }
    }

    /**
     * Lays out three 80-wide slots with 10 px gaps, centred on the screen. Hitlist takes the first
     * slot and Kill Log the third. With a width of 400, startX is (400 - 260) / 2 = 70, which puts
     * Kill Log at x 250.
     */
    private void reAddMainButtons() {
        int mainButtonWidth = 80;
        int mainButtonHeight = 30;
        int startX = (this.f_96543_ - (3 * mainButtonWidth + 2 * 10)) / 2;
        int mainY = 20;

        hitlistMainButton = Button.m_253074_(
                Component.m_237113_(currentMainTab == MainTab.HITLIST ? "> Hitlist <" : "Hitlist"),
                btn -> setMainTab(MainTab.HITLIST))
                .m_252987_(startX, mainY, mainButtonWidth, mainButtonHeight)
                .m_253136_();
        // The selected tab's button is made inactive so it can't be pressed again, and its label
        // is wrapped in "> <".
        hitlistMainButton.f_93623_ = (currentMainTab != MainTab.HITLIST);
        this.m_142416_(hitlistMainButton);

        killLogMainButton = Button.m_253074_(
                Component.m_237113_(currentMainTab == MainTab.KILL_LOG ? "> Kill Log <" : "Kill Log"),
                btn -> setMainTab(MainTab.KILL_LOG))
                .m_252987_(startX + 2 * (mainButtonWidth + 10), mainY, mainButtonWidth, mainButtonHeight)
                .m_253136_();
        killLogMainButton.f_93623_ = (currentMainTab != MainTab.KILL_LOG);
        this.m_142416_(killLogMainButton);
    }

    /**
     * Sub-tab buttons set their enum and rebuild through refreshSubTabs. As with the main buttons,
     * the selected one is made inactive.
     */
    private void addSubTabsForCurrentMainTab() {
        if (currentMainTab == MainTab.HITLIST) {
            int subButtonWidth = 120;
            int subButtonHeight = 20;
            int spacing = 10;
            // Three 120-wide buttons with 10 px gaps span 380, which gives startX 10 on a 400-wide
            // screen.
            int totalWidth = 3 * subButtonWidth + 2 * spacing;
            int startX = (this.f_96543_ - totalWidth) / 2;
            int subY = 55;

            activeSubButton = Button.m_253074_(
                    Component.m_237113_(currentHitlistSubTab == HitlistSubTab.ACTIVE ? "> Active Hitlist <" : "Active Hitlist"),
                    btn -> {
                        currentHitlistSubTab = HitlistSubTab.ACTIVE;
                        refreshSubTabs();
                    })
                    .m_252987_(startX, subY, subButtonWidth, subButtonHeight)
                    .m_253136_();
            activeSubButton.f_93623_ = (currentHitlistSubTab != HitlistSubTab.ACTIVE);
            this.m_142416_(activeSubButton);

            confirmedSubButton = Button.m_253074_(
                    Component.m_237113_(currentHitlistSubTab == HitlistSubTab.CONFIRMED ? "> Confirmed Kills <" : "Confirmed Kills"),
                    btn -> {
                        currentHitlistSubTab = HitlistSubTab.CONFIRMED;
                        refreshSubTabs();
                    })
                    .m_252987_(startX + subButtonWidth + spacing, subY, subButtonWidth, subButtonHeight)
                    .m_253136_();
            confirmedSubButton.f_93623_ = (currentHitlistSubTab != HitlistSubTab.CONFIRMED);
            this.m_142416_(confirmedSubButton);

            addMobsSubButton = Button.m_253074_(
                    Component.m_237113_(currentHitlistSubTab == HitlistSubTab.ADD ? "> Add Mobs <" : "Add Mobs"),
                    btn -> {
                        currentHitlistSubTab = HitlistSubTab.ADD;
                        refreshSubTabs();
                    })
                    .m_252987_(startX + 2 * (subButtonWidth + spacing), subY, subButtonWidth, subButtonHeight)
                    .m_253136_();
            addMobsSubButton.f_93623_ = (currentHitlistSubTab != HitlistSubTab.ADD);
            this.m_142416_(addMobsSubButton);
        }
        else if (currentMainTab == MainTab.KILL_LOG) {
            int subButtonWidth = 120;
            int subButtonHeight = 20;
            int spacing = 10;
            // Centring uses (int)(1.6 * 120 + 10) = 202. On a 400-wide screen startX is 99,
            // placing the two 100-wide buttons at 99 and 209.
            int totalWidth = (int)(1.6 * subButtonWidth + spacing);
            int startX = (this.f_96543_ - totalWidth) / 2;
            int subY = 60;

            recentSubButton = Button.m_253074_(
                    Component.m_237113_(currentKillLogSubTab == KillLogSubTab.RECENT ? "> Recent Kills <" : "Recent Kills"),
                    btn -> {
                        currentKillLogSubTab = KillLogSubTab.RECENT;
                        refreshSubTabs();
                    })
                    .m_252987_(startX, subY, 100, subButtonHeight)
                    .m_253136_();
            recentSubButton.f_93623_ = (currentKillLogSubTab != KillLogSubTab.RECENT);
            this.m_142416_(recentSubButton);

            suspectedSubButton = Button.m_253074_(
                    Component.m_237113_(currentKillLogSubTab == KillLogSubTab.SUSPECTED ? "> Suspected Kills <" : "Suspected Kills"),
                    btn -> {
                        currentKillLogSubTab = KillLogSubTab.SUSPECTED;
                        refreshSubTabs();
                    })
                    .m_252987_(startX + 110, subY, 100, subButtonHeight)
                    .m_253136_();
            suspectedSubButton.f_93623_ = (currentKillLogSubTab != KillLogSubTab.SUSPECTED);
            this.m_142416_(suspectedSubButton);
        }
    }

    /**
     * Draws the background and title, then the lists, then the empty-state text for the kill-log
     * sub-tabs, and last the base render for the registered buttons and search box.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 5, 0xFFFFFF);

        if (hitlistList != null) {
            hitlistList.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
        if (killLogList != null) {
            killLogList.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
        
        if (currentMainTab == MainTab.KILL_LOG) {
            if (currentKillLogSubTab == KillLogSubTab.RECENT) {
                if (killLogList != null) {
                    killLogList.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

                    // The placeholder text appears only when a list was built and holds no
                    // entries.
                    if (killLogList.getNumberOfEntries() == 0) {
                        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("No kills recorded yet."), this.f_96543_ / 2, this.f_96544_ / 2, 0xAAAAAA);
                    }
                }
            }
            else if (currentKillLogSubTab == KillLogSubTab.SUSPECTED) {
                if (suspectedKillList != null) {
                    suspectedKillList.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
                    if (suspectedKillList.getNumberOfEntries() == 0) {
                        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("No suspected kills recorded yet."), this.f_96543_ / 2, this.f_96544_ / 2, 0xAAAAAA);
                    }
                }
            }
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * While the hitlist list exists, wheel events go to it and its result is returned without
     * offering them to other widgets; otherwise the base handling applies.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        if (hitlistList != null) {
            return hitlistList.m_6050_(mouseX, mouseY, scroll);
        }
        return super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Right-clicking the search box clears it
        if (searchBox != null && searchBox.m_5953_(mouseX, mouseY) && button == 1) {
            // Setting an empty value fires the responder set in refreshSubTabs, which stores the
            // empty filter and rebuilds the list without filtering.
            searchBox.m_94144_("");
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Returning true makes this a pausing screen.
     */
    @Override
    public boolean m_7043_() {
        return true;
    }

    /**
     * Every id in the confirmed set is passed to MobDisableHandler together with the integrated
     * server, not only the ids confirmed while the screen was open. Nothing is passed when
     * hitlistData is null, the set is empty or no integrated server is running.
     */
    @Override
    public void m_7379_() {

        if (hitlistData != null) {
        Set<ResourceLocation> confirmed = hitlistData.getConfirmedKills();
        if (!confirmed.isEmpty()) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.m_91091_()) {
                IntegratedServer server = mc.m_91092_();
                for (ResourceLocation id : confirmed) {
                    MobDisableHandler.onMobConfirmed(id, server);
                }
            }
        }
    }
        super.m_7379_();
    }
}
