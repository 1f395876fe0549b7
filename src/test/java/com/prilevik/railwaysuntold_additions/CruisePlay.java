/*
 * Test helpers that drive the client player and then the server player through the same action, so
 * a test can check what each side did. They hold items, use blocks and items, build a one-carriage
 * train carrying a cruise control block, and click that block through Create. They also read the
 * server player's chat and work the open client screen. Blocks are placed only in the server
 * player's world, and held items are set only in the server player's hand.
 */
package com.prilevik.railwaysuntold_additions;

import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_3499;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Plays the local player in both worlds as the game does: the client side first, then the server side. */
public final class CruisePlay {
    /**
     * Local contraption position of the cruise block in each train built here, and the position
     * useOnTrain clicks.
     */
    public static final class_2338 LOCAL = new class_2338(0, 0, 0);

    private CruisePlay() {}

    public static class_3222 sp() { return StandInLauncher.player; }

    /**
     * The client player comes first and the server player second, and each loop over this list
     * keeps that order.
     */
    public static List<class_1657> both() { return List.of(class_310.method_1551().field_1724, sp()); }

    public static void sneak(boolean on) { both().forEach(p -> p.setSneaking(on)); }

    /**
     * Sets only the server player's main hand, and returns the same stack so the test can inspect
     * it after it is used.
     */
    public static class_1799 hold(class_1799 stack) {
        sp().setStackInHand(class_1268.MAIN_HAND, stack);
        return stack;
    }

    public static class_1799 remote() { return hold(new class_1799(ModItems.CRUISE_CONTROL_REMOTE.get())); }

    public static class_2338 placeBlock(class_2338 pos) {
        sp().method_51469().setBlockState(pos, ModBlocks.CRUISE_CONTROL.get().method_9564());
        return pos;
    }

    /**
     * The hit is aimed at the block's centre with the up face, the same for both players.
     */
    private static class_3965 hit(class_2338 pos) { return new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false); }

    public static void useBlock(class_2338 pos) {
        for (class_1657 p : both())
            p.method_37908().method_8320(pos).method_26204().method_9534(p.method_37908().method_8320(pos), p.method_37908(), pos, p, class_1268.MAIN_HAND, hit(pos));
    }

    public static void useItemOn(class_2338 pos) {
        for (class_1657 p : both()) p.method_6047().method_7909().method_7884(new class_1838(p, class_1268.MAIN_HAND, hit(pos)));
    }

    public static void useItem() {
        for (class_1657 p : both()) p.method_6047().method_7909().method_7836(p.method_37908(), p, class_1268.MAIN_HAND);
    }

    /** A one-carriage train at (0, 64, 0) carrying a cruise control block at LOCAL with the given data. */
    public static CarriageContraptionEntity train(float speed, boolean manual) {
        // The train goes into Create's global train map so that lookups by its id find it;
        // removing it from that map later leaves it unreachable.
        Train train = new Train(UUID.randomUUID());
        Create.RAILWAYS.trains.put(train.id, train);
        // Block entity data for the carried cruise block: the configured speed, where 0.5 shows as
        // 50%, and the manual flag.
        class_2487 nbt = new class_2487();
        nbt.method_10548("ConfiguredSpeed", speed);
        nbt.method_10556("ManualMode", manual);
        Contraption contraption = new Contraption();
        contraption.getBlocks().put(LOCAL, new class_3499.class_3501(LOCAL, ModBlocks.CRUISE_CONTROL.get().method_9564(), nbt));
        CarriageContraptionEntity entity = new CarriageContraptionEntity(sp().method_51469());
        entity.setContraption(contraption);
        // The carriage ties the entity back to the train, and trainOf reads it from there.
        entity.setCarriage(new Carriage(train));
        entity.method_5814(0, 64, 0);
        sp().method_51469().spawnEntity(entity);
        return entity;
    }

    public static Train trainOf(CarriageContraptionEntity entity) { return entity.getCarriage().train; }

    /** Clicks the contraption's cruise block through Create's entity interaction entry point. */
    public static void useOnTrain(CarriageContraptionEntity entity) {
        for (class_1657 p : both()) entity.handlePlayerInteraction(p, LOCAL, class_2350.field_11036, class_1268.MAIN_HAND);
    }

    public static String lastMessage() { return lastMessages(1).get(0); }

    /** The last n messages' texts, oldest first ("" for missing ones). */
    public static List<String> lastMessages(int n) {
        // The list is padded with n empty strings first so the sublist always has n entries; with
        // two messages and n = 3, the result is "", first, second.
        List<String> all = new java.util.ArrayList<>(java.util.Collections.nCopies(n, ""));
        sp().messages.forEach(m -> all.add(m.getString()));
        return all.subList(all.size() - n, all.size());
    }

    public static class_437 screen() { return class_310.method_1551().field_1755; }

    public static class_342 speedField() {
        return (class_342) screen().children().stream().filter(c -> c instanceof class_342).findFirst().orElseThrow();
    }

    /**
     * Matches the label exactly and throws if no such button is on screen, so a lookup on its own
     * asserts that the label is there.
     */
    public static class_4185 button(String label) {
        return (class_4185) screen().children().stream()
                .filter(c -> c instanceof class_4185 b && b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    /** Clicks into the speed field, clears it and types the text. */
    public static void type(String text) {
        class_342 field = speedField();
        // Clicking just inside the field's corner focuses it, so the key and character events that
        // follow reach it.
        screen().mouseClicked(field.x + 1, field.y + 1, 0);
        // Key 259 is pressed once for each character already in the field, which leaves the field
        // empty before typing starts.
        for (int i = field.method_1882().length(); i > 0; i--) screen().method_25404(259, 0, 0);
        for (char c : text.toCharArray()) screen().charTyped(c, 0);
    }
}
