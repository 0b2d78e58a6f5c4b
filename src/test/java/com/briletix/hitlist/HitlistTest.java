package com.briletix.hitlist;

import static com.briletix.hitlist.example.HitlistExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.briletix.hitlist.client.HitlistScreen;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;

class HitlistTest {
    private static final Minecraft MC = Minecraft.m_91087_();
    /**
     * Ids given without a namespace; the assertions compare them with the ids the mod's data
     * returns.
     */
    private static final ResourceLocation ZOMBIE = new ResourceLocation("zombie"), SKELETON = new ResourceLocation("skeleton"),
            CREEPER = new ResourceLocation("creeper"), COW = new ResourceLocation("cow"), BAT = new ResourceLocation("bat");
    /**
     * A source with no entity, the kind of death the mod treats as suspicious.
     */
    private static final DamageSource FALL = new DamageSource("fall", null);

    private IntegratedServer server;
    private ServerLevel overworld;
    /**
     * Holds the player of the last level the setup loop visits; byPlayer credits kills to that
     * player.
     */
    private ServerPlayer player;

    @BeforeAll
    static void loadTheMod() throws Exception {
        // Once per class: the event bus is static, so the subscribers stay registered for every
        // test.
        loadMod();
    }

    @BeforeEach
    void startAWorld() {
        server = new IntegratedServer();
        MC.joinServer(server);
        // Clears any screen a previous test left open on the shared client.
        MC.m_91152_(null);
        overworld = server.m_129783_();
        for (ServerLevel level : server.m_129785_()) {
            // Every level gets a player at the origin, so a mob spawned by kill is 12 blocks from
            // one in any level, as the nether pig's 12.0 shows.
            player = new ServerPlayer(level, level == overworld ? "Steve" : "Alex");
            player.moveTo(0, 64, 0);
            level.addFreshEntity(player);
        }
    }

    private HitlistData hitlist() {
        // Looked up again on each call, so after the reload test reassigns overworld these read
        // the reloaded data.
        return HitlistData.get(overworld);
    }

    private List<KillEntry> kills() {
        return KillLogData.get(overworld).getRecentKills();
    }

    private List<SuspectedKillEntry> suspected() {
        return SuspectedKillData.get(overworld).getEntries();
    }

    private DamageSource byPlayer() {
        return new DamageSource("player", player);
    }

    /** Spawns a mob 12 blocks from the player and kills it. */
    private void kill(ServerLevel level, EntityType<?> type, DamageSource source) {
        spawn(level, type, 12).hurt(source, 20);
    }

    private void openMenu(String... clicks) {
        MC.m_91152_(new InventoryScreen());
        click("Hitlist", 0);
        for (String label : clicks) click(label, 0);
    }

    private List<String> rowNames() {
        // Keeps rows that begin with entity. and takes their first part, e.g. entity.minecraft.cow
        // |  Hand gives entity.minecraft.cow.
        return screenText().lines().map(String::strip).filter(line -> line.startsWith("entity.")).map(line -> line.split(" ")[0]).toList();
    }

    private void confirm(ResourceLocation id) {
        // The type must be on the active hitlist first, because confirmKill moves nothing that is
        // not there.
        hitlist().addToHitlist(id);
        hitlist().confirmKill(id);
    }

    @Test
    void modsTomlNamesTheModThatTheHostConstructs() throws Exception {
        String modsToml = new String(HitlistMod.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(modsToml.contains("modId=\"" + HitlistMod.class.getAnnotation(Mod.class).value() + "\""));
    }

    @Test
    void aPlayersKillIsLoggedNewestFirstWithWeaponAndTime() {
        // Advances to tick 50, which becomes the zombie kill's timestamp.
        server.tick(50);
        player.setMainHandItem(new ItemStack(Item.DIAMOND_SWORD));
        kill(overworld, EntityType.ZOMBIE, byPlayer());
        player.setMainHandItem(ItemStack.EMPTY);
        kill(server.nether(), EntityType.COW, byPlayer());
        // Newest first: the later cow kill is at index 0; an empty hand is named Hand, a held item
        // by its translation key.
        assertEquals(List.of(COW, "Hand"), List.of(kills().get(0).getKilledEntityId(), kills().get(0).getWeaponDisplayName()));
        assertEquals(List.of(ZOMBIE, "item.minecraft.diamond_sword", 50L),
                List.of(kills().get(1).getKilledEntityId(), kills().get(1).getWeaponDisplayName(), kills().get(1).getTimestamp()));
    }

    @Test
    void killsByMobsOrNothingAreNotLoggedAndTheLogKeepsTheNewest100() {
        kill(overworld, EntityType.COW, new DamageSource("mob", spawn(overworld, EntityType.ZOMBIE, 3)));
        kill(overworld, EntityType.COW, new DamageSource("lava", null));
        // Neither a mob-credited death nor one without an entity is logged.
        assertTrue(kills().isEmpty());
        kill(overworld, EntityType.COW, byPlayer());
        // 101 player kills in all; the log keeps 100, so the oldest, the cow, is gone.
        for (int i = 0; i < 100; i++) kill(overworld, EntityType.PIG, byPlayer());
        assertEquals(100, kills().size());
        assertFalse(kills().stream().anyMatch(entry -> entry.getKilledEntityId().equals(COW)));
    }

    @Test
    void aFallDeathAndADisappearanceNearAPlayerAreSuspected() {
        kill(server.nether(), EntityType.PIG, FALL);
        spawn(overworld, EntityType.SKELETON, 5).m_146870_();
        // Newest first: the skeleton's disappearance at 5 blocks, then the nether pig's fall death
        // at 12.
        SuspectedKillEntry disappeared = suspected().get(0), died = suspected().get(1);
        assertEquals(List.of(SKELETON, "Disappeared", 5.0), List.of(disappeared.getEntityId(), disappeared.getReason(), disappeared.getDistanceToPlayer()));
        // The pig was never put on the hitlist, so wasOnHitlist is false.
        assertEquals(List.of("Died", "fall", 12.0, false), List.of(died.getReason(), died.getLastDamageSource(), died.getDistanceToPlayer(), died.wasOnHitlist()));
    }

    @Test
    void deathsByMobsOrPlayersAndFarDisappearancesAreNotSuspected() {
        kill(overworld, EntityType.COW, new DamageSource("mob", spawn(overworld, EntityType.ZOMBIE, 3)));
        kill(overworld, EntityType.COW, byPlayer());
        // A disappearance 51 blocks from the player is too far to be suspected.
        spawn(overworld, EntityType.COW, 51).m_146870_();
        assertTrue(suspected().isEmpty());
    }

    @Test
    void aDisappearanceAfterDamageNamesTheSourceAndTheHitlist() {
        hitlist().addToHitlist(SKELETON);
        LivingEntity skeleton = spawn(overworld, EntityType.SKELETON, 5);
        // The 5 lava damage before the discard is what the reason names.
        skeleton.hurt(new DamageSource("lava", null), 5);
        skeleton.m_146870_();
        assertEquals("Disappeared after lava damage", suspected().get(0).getReason());
        assertTrue(suspected().get(0).wasOnHitlist());
    }

    @Test
    void typesMoveBetweenAddMobsTheActiveHitlistAndConfirmedKills() {
        HitlistData data = hitlist();
        data.addToHitlist(ZOMBIE);
        data.addToHitlist(COW);
        data.removeFromHitlist(COW);
        data.confirmKill(ZOMBIE);
        // Cow went back out of the hitlist, while zombie moved on to confirmed kills.
        assertEquals(List.of(Set.of(), Set.of(ZOMBIE)), List.of(data.getActiveHitlist(), data.getConfirmedKills()));
        data.unconfirmKill(ZOMBIE);
        assertEquals(Set.of(ZOMBIE), data.getActiveHitlist());
        data.confirmKill(ZOMBIE);
        data.removeConfirmed(ZOMBIE);
        assertTrue(data.getAddMobs().containsAll(Set.of(ZOMBIE, COW)));
        assertEquals(List.of(Set.of(), Set.of()), List.of(data.getActiveHitlist(), data.getConfirmedKills()));
    }

    @Test
    void addMobsStartsWithEveryTypeButThePlayerAndAMoveNeedsTheTypeInItsSet() {
        Set<ResourceLocation> everyType = new HashSet<>();
        // Collects the id of every type in the registry; with player taken out, this is what Add
        // Mobs starts as.
        BuiltInRegistries.f_256780_.forEach(type -> everyType.add(BuiltInRegistries.f_256780_.m_7981_(type)));
        everyType.remove(new ResourceLocation("player"));
        HitlistData data = hitlist();
        // Zombie sits only in Add Mobs, so each of these moves finds it missing from its source
        // set and changes nothing.
        data.confirmKill(ZOMBIE);
        data.removeFromHitlist(ZOMBIE);
        data.unconfirmKill(ZOMBIE);
        data.removeConfirmed(ZOMBIE);
        assertEquals(List.of(everyType, Set.of(), Set.of()), List.of(data.getAddMobs(), data.getActiveHitlist(), data.getConfirmedKills()));
    }

    @Test
    void onlyAConfirmedTypeIsRefusedInEitherDimension() {
        confirm(ZOMBIE);
        hitlist().addToHitlist(SKELETON);
        for (ServerLevel level : server.m_129785_()) {
            // A confirmed type is refused in each level, while a type only on the active hitlist
            // is still let in.
            assertFalse(level.addFreshEntity(EntityType.ZOMBIE.create(level)));
            assertTrue(level.addFreshEntity(EntityType.SKELETON.create(level)));
        }
    }

    @Test
    void closingTheMenuPurgesConfirmedTypesFromEveryLevelWithoutSuspicion() {
        // A creeper 3 blocks from the player in each level, and a cow in the overworld that must
        // survive.
        for (ServerLevel level : server.m_129785_()) spawn(level, EntityType.CREEPER, 3);
        spawn(overworld, EntityType.COW, 3);
        confirm(CREEPER);
        openMenu();
        MC.screen().m_7379_();
        for (ServerLevel level : server.m_129785_()) {
            assertFalse(StreamSupport.stream(level.m_8583_().spliterator(), false).anyMatch(e -> e.m_6095_() == EntityType.CREEPER));
        }
        // Only Steve and the cow remain in the overworld, and the purged creeper, 3 blocks from
        // Steve, is not suspected.
        assertEquals(2, StreamSupport.stream(overworld.m_8583_().spliterator(), false).count());
        assertTrue(suspected().isEmpty());
    }

    @Test
    void theHitlistAndBothLogsSurviveASaveAndReload() {
        confirm(COW);
        hitlist().addToHitlist(ZOMBIE);
        // Tick 7 becomes the timestamp of both deaths below.
        server.tick(7);
        kill(overworld, EntityType.ZOMBIE, byPlayer());
        kill(overworld, EntityType.PIG, FALL);
        Set<ResourceLocation> addMobs = hitlist().getAddMobs();

        // Builds a new server from the saved state and points overworld at it, so every helper now
        // reads the reloaded data.
        overworld = new IntegratedServer(server.save()).m_129783_();
        assertEquals(List.of(addMobs, Set.of(ZOMBIE), Set.of(COW)), List.of(hitlist().getAddMobs(), hitlist().getActiveHitlist(), hitlist().getConfirmedKills()));
        KillEntry kill = kills().get(0);
        assertEquals(List.of(ZOMBIE, "Hand", 7L), List.of(kill.getKilledEntityId(), kill.getWeaponDisplayName(), kill.getTimestamp()));
        SuspectedKillEntry entry = suspected().get(0);
        assertEquals(List.of(new ResourceLocation("pig"), "Died", "fall", 12.0, 7L, false), List.of(entry.getEntityId(), entry.getReason(),
                entry.getLastDamageSource(), entry.getDistanceToPlayer(), entry.getTimestamp(), entry.wasOnHitlist()));
        // The reloaded log still takes entries, and a copy of an existing one is kept, giving 2.
        KillLogData.get(overworld).addKill(kill);
        assertEquals(2, kills().size());
    }

    @Test
    void bothInventoriesGetAHitlistButtonThatOpensTheMenu() {
        for (Screen inventory : List.of(new InventoryScreen(), new CreativeModeInventoryScreen())) {
            MC.m_91152_(inventory);
            click("Hitlist", 0);
            assertInstanceOf(HitlistScreen.class, MC.screen());
        }
    }

    @Test
    void hitlistSubTabsListTheirTypesSortedWithTheirButtons() {
        openMenu("Add Mobs");
        assertTrue(rowNames().size() > 1);
        // The rows shown must already be in sorted order.
        assertEquals(rowNames().stream().sorted().toList(), rowNames());
        assertTrue(screenText().contains("entity.minecraft.axolotl  |  Add →\n"));
        // click takes the topmost Add →, the first row's, which is axolotl.
        click("Add →", 0);
        click("Active Hitlist", 0);
        assertTrue(screenText().contains("entity.minecraft.axolotl  |  Remove  |  Confirm\n"));
        click("Confirm", 0);
        click("Confirmed Kills", 0);
        assertTrue(screenText().contains("entity.minecraft.axolotl  |  Unconfirm  |  Remove"));
        assertEquals(Set.of(new ResourceLocation("axolotl")), hitlist().getConfirmedKills());
    }

    @Test
    void theListKeepsItsScrollPositionWhenARowChanges() {
        openMenu("Add Mobs");
        // A scroll of -1 moves the list down by half a row height, as ObjectSelectionList
        // computes; the test expects bat as the first row, and once bat leaves Add Mobs, cod takes
        // its place at the same scroll position.
        MC.screen().m_6050_(100, 200, -1);
        assertEquals("entity.minecraft.bat", rowNames().get(0));
        click("Add →", 0);
        assertEquals("entity.minecraft.cod", rowNames().get(0));
        assertEquals(Set.of(BAT), hitlist().getActiveHitlist());
    }

    @Test
    void theSearchFiltersByNameAndARightClickClearsIt() {
        openMenu("Add Mobs", "Search");
        type("squid");
        assertEquals(List.of("entity.minecraft.glow_squid", "entity.minecraft.squid"), rowNames());
        // The box draws its value, squid, so that text is the click target; a right click clears
        // it and the full list returns.
        click("squid", 1);
        assertEquals("entity.minecraft.axolotl", rowNames().get(0));
    }

    @Test
    void bulkButtonsMoveTheTypesOfTheirCategories() {
        openMenu("Add Mobs", "Add All Monsters");
        // The three monster types in this registry move to the active hitlist.
        assertEquals(Set.of(ZOMBIE, SKELETON, CREEPER), hitlist().getActiveHitlist());
        click("Add All Mobs", 0);
        // Add All Mobs takes every remaining mob type, leaving only villager and item behind.
        assertEquals(Set.of(new ResourceLocation("villager"), new ResourceLocation("item")), hitlist().getAddMobs());
        click("Active Hitlist", 0);
        click("Remove Passive", 0);
        assertEquals(Set.of(ZOMBIE, SKELETON, CREEPER), hitlist().getActiveHitlist());
        // Each click hits the topmost Confirm and the confirmed row then leaves the list, so three
        // clicks confirm all three.
        for (int i = 0; i < 3; i++) click("Confirm", 0);
        click("Confirmed Kills", 0);
        click("Clear Kills", 0);
        assertTrue(hitlist().getConfirmedKills().isEmpty());
        // Clear Kills sends the confirmed types back to Add Mobs.
        assertTrue(hitlist().getAddMobs().containsAll(Set.of(ZOMBIE, SKELETON, CREEPER)));
    }

    @Test
    void theKillLogShowsKillsAndSuspectedKillsWithConfirmForHitlistTypes() {
        hitlist().addToHitlist(ZOMBIE);
        kill(server.nether(), EntityType.ZOMBIE, byPlayer());
        kill(overworld, EntityType.COW, byPlayer());
        kill(overworld, EntityType.PIG, FALL);
        // 200 ticks after the kills, shown as 10s ago.
        server.tick(200);
        openMenu("Kill Log");
        assertTrue(screenText().contains("entity.minecraft.cow  |  Hand  |  10s ago\n"));
        // Only the zombie, which is on the hitlist, gets a Confirm button; the nether kill is
        // listed too.
        assertTrue(screenText().contains("entity.minecraft.zombie  |  Hand  |  10s ago  |  Confirm\n"));
        click("Confirm", 0);
        assertEquals(Set.of(ZOMBIE), hitlist().getConfirmedKills());
        // Once confirmed, the zombie's row is shown without the button.
        assertTrue(screenText().contains("entity.minecraft.zombie  |  Hand  |  10s ago\n"));
        click("Suspected Kills", 0);
        assertTrue(screenText().contains("entity.minecraft.pig  |  Died  |  fall  |  12.0 Blocks  |  10s ago\n"));
    }

    @Test
    void clearedKillLogListsSayTheyAreEmpty() {
        kill(overworld, EntityType.COW, byPlayer());
        kill(overworld, EntityType.PIG, FALL);
        openMenu("Kill Log", "Clear Kill Log");
        assertTrue(screenText().contains("No kills recorded yet."));
        click("Suspected Kills", 0);
        click("Clear Suspected", 0);
        assertTrue(screenText().contains("No suspected kills recorded yet."));
        assertTrue(kills().isEmpty() && suspected().isEmpty());
    }

    @Test
    void withNoIntegratedServerTheMenuOpensAndListsNothing() {
        // With no single-player server the menu must still open, with no rows and no Clear Kill
        // Log button.
        MC.joinServer(null);
        openMenu("Add Mobs");
        assertTrue(rowNames().isEmpty());
        click("Kill Log", 0);
        assertFalse(screenText().contains("Clear Kill Log"));
    }
}
