// Plays the host's part over the stand-in for Minecraft and Forge in stubs/: loads the mod as Forge
// does, starts a single-player world and plays a short session through the mod's own code.
package com.briletix.hitlist.example;

import com.briletix.hitlist.HitlistMod;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class HitlistExample {
    /**
     * The one client instance; step, render, click and type all act on whichever screen it shows
     * at the moment.
     */
    private static final Minecraft MC = Minecraft.m_91087_();

    public static void main(String[] args) throws Exception {
        // Sends Log4j's simple logger to standard output at INFO and turns off its status logger,
        // so log lines print among the steps.
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        System.setProperty("org.apache.logging.log4j.simplelog.logFile", "system.out");
        System.setProperty("org.apache.logging.log4j.simplelog.StatusLogger.level", "OFF");
        // Loads the mod before any world exists, so its event subscribers are on the bus before
        // the first entity is added.
        loadMod();
        IntegratedServer server = new IntegratedServer();
        MC.joinServer(server);
        ServerLevel overworld = server.m_129783_();
        ServerPlayer steve = new ServerPlayer(overworld, "Steve");
        // Steve stands at (0, 64, 0) and spawn uses the same y and z, so each mob's distance to
        // him is its x.
        steve.moveTo(0, 64, 0);
        overworld.addFreshEntity(steve);
        List<LivingEntity> mobs = new ArrayList<>();

        step("Spawn a zombie, a creeper, a cow, a pig and a skeleton near Steve, and a creeper in the nether", () -> {
            for (EntityType<?> type : List.of(EntityType.ZOMBIE, EntityType.CREEPER, EntityType.COW, EntityType.PIG, EntityType.SKELETON)) {
                // x is 3 × size + 3: zombie 3, creeper 6, cow 9, pig 12, skeleton 15; the later
                // steps pick mobs by these indexes.
                mobs.add(spawn(overworld, type, 3 * mobs.size() + 3));
            }
            spawn(server.nether(), EntityType.CREEPER, 0);
        });
        step("Steve kills the zombie with a diamond sword", () -> {
            steve.setMainHandItem(new ItemStack(Item.DIAMOND_SWORD));
            mobs.get(0).hurt(new DamageSource("player", steve), 20);
        });
        step("Steve kills the cow bare-handed", () -> {
            steve.setMainHandItem(ItemStack.EMPTY);
            mobs.get(2).hurt(new DamageSource("player", steve), 20);
        });
        step("The pig takes fall damage and dies", () -> mobs.get(3).hurt(new DamageSource("fall", null), 20));
        step("The skeleton is discarded near Steve; 10 seconds pass", () -> {
            mobs.get(4).m_146870_();
            // 200 ticks at 20 a second are the 10 seconds of the title.
            server.tick(200);
        });
        step("Open the inventory", () -> MC.m_91152_(new InventoryScreen()));
        step("Click \"Hitlist\", then \"Add Mobs\"", () -> {
            click("Hitlist", 0);
            click("Add Mobs", 0);
        });
        step("Type \"zom\" in the search box", () -> {
            click("Search", 0);
            type("zom");
        });
        step("Click \"Add →\"", () -> click("Add →", 0));
        step("Right-click the search box to clear it, then click \"Add All Monsters\"", () -> {
            // The search box now draws its value, zom, instead of its label, so that text is the
            // click target; button 1 is the right button.
            click("zom", 1);
            click("Add All Monsters", 0);
        });
        step("Active Hitlist: click \"Confirm\" on the first row", () -> {
            click("Active Hitlist", 0);
            click("Confirm", 0);
        });
        step("Kill Log: Recent Kills", () -> click("Kill Log", 0));
        step("Kill Log: Suspected Kills", () -> click("Suspected Kills", 0));
        step("Close the screen", () -> MC.screen().m_7379_());
        // For each level, prints the creepers still there and whether addFreshEntity accepts a
        // fresh creeper, which shows what the mod refuses once the menu has closed.
        for (ServerLevel level : server.m_129785_()) {
            System.out.println("  creepers left: " + count(level, EntityType.CREEPER) + "; a new creeper joins: "
                    + level.addFreshEntity(EntityType.CREEPER.create(level)));
        }
    }

    /** Constructs the mod, then registers its @Mod.EventBusSubscriber classes for the client, as Forge does. */
    public static void loadMod() throws Exception {
        new HitlistMod();
        // The folder or archive the mod's classes were loaded from; the walk below needs it to be
        // a folder of .class files.
        Path classes = Path.of(HitlistMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes.resolve(HitlistMod.class.getPackageName().replace('.', '/')))) {
            // Sorting gives the same registration order on every run, whatever order the file
            // system lists in.
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                // Turns a path such as com/briletix/hitlist/client/Foo.class into the binary name
                // com.briletix.hitlist.client.Foo; a nested class keeps its $, which Class.forName
                // accepts.
                Class<?> type = Class.forName(classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""));
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Only classes subscribed for the client dist are registered; registering a Class
                // hooks up its static @SubscribeEvent methods.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }
    }

    private static void step(String title, Runnable action) {
        System.out.println("\n== " + title);
        action.run();
        if (MC.screen() != null) System.out.print(screenText());
    }

    /**
     * The entity is returned even if addFreshEntity refused it; the cast assumes a living type.
     */
    public static LivingEntity spawn(ServerLevel level, EntityType<?> type, double x) {
        Entity entity = type.create(level);
        entity.moveTo(x, 64, 0);
        level.addFreshEntity(entity);
        return (LivingEntity) entity;
    }

    private static long count(ServerLevel level, EntityType<?> type) {
        return StreamSupport.stream(level.m_8583_().spliterator(), false).filter(e -> e.m_6095_() == type).count();
    }

    private static List<GuiGraphics.Text> render() {
        GuiGraphics graphics = new GuiGraphics();
        // A mouse at (-1, -1) lies outside every row, so nothing is drawn as hovered.
        MC.screen().m_88315_(graphics, -1, -1, 0);
        return graphics.texts();
    }

    /** The screen's text, a line for each row, its parts left to right. */
    public static String screenText() {
        List<List<GuiGraphics.Text>> lines = new ArrayList<>();
        for (GuiGraphics.Text text : render()) {
            // Texts come sorted by y, then x; a text starts a new line when it lies more than 4
            // pixels below the first text of the current line, e.g. y 20, 23, 30 give lines {20,
            // 23} and {30}.
            if (lines.isEmpty() || text.y() - lines.get(lines.size() - 1).get(0).y() > 4) lines.add(new ArrayList<>());
            lines.get(lines.size() - 1).add(text);
        }
        // Each line is ordered by x, indented two spaces and joined by "  |  ", e.g.
        // entity.minecraft.cow  |  Hand  |  10s ago.
        return lines.stream().map(line -> line.stream().sorted(Comparator.comparingInt(GuiGraphics.Text::x))
                .map(GuiGraphics.Text::text).collect(Collectors.joining("  |  ", "  ", "\n"))).collect(Collectors.joining());
    }

    /** Clicks with the mouse button where the label is drawn, the first one from the top. */
    public static void click(String label, int button) {
        // render lists texts top to bottom, then left to right, so the first match is the topmost,
        // leftmost copy of the label.
        GuiGraphics.Text text = render().stream().filter(t -> t.text().equals(label)).findFirst()
                .orElseThrow(() -> new IllegalStateException("\"" + label + "\" is not on the screen"));
        // A button draws its label centred inside itself, so the label's point falls within the
        // button it belongs to.
        MC.screen().m_6375_(text.x(), text.y(), button);
    }

    public static void type(String text) {
        // One charTyped call to the screen per character, in order.
        text.chars().forEach(c -> MC.screen().charTyped((char) c));
    }
}
