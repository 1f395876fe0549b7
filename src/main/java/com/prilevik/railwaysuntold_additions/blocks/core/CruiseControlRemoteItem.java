package com.prilevik.railwaysuntold_additions.blocks.core;

import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteOpenGuiPacket;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteTogglePacket;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * A remote controller item that wirelessly links to a Cruise Control Block
 * or a contraption-attached Cruise Control Block.
 *
 * <p><b>Interactions:</b>
 * <ul>
 *   <li>Right-click a Cruise Control Block: link to that world position</li>
 *   <li>Right-click (linked, in air): toggle cruise control on/off</li>
 *   <li>Shift+Right-click (linked): open cruise control GUI</li>
 *   <li>Right-click in air while unlinked: show a "not linked" message</li>
 * </ul>
 */
public class CruiseControlRemoteItem extends class_1792 {

    public CruiseControlRemoteItem(class_1792.class_1793 properties) {
        super(properties);
    }

    // ========== Active state inventory tick ==========

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
        if (level.method_8608()) return;
        // Checks once per second (every 20 game ticks) rather than every tick.
        if (level.method_8510() % 20 != 0) return;
        if (!isActive(stack)) return;
        // Only train links are checked; world-linked remotes keep their Active flag as set.
        if (!"train".equals(getLinkType(stack))) return;

        UUID trainId = getTrainId(stack);
        // A train whose cruise is no longer engaged, or an unreadable train id, clears the
        // remote's active display.
        if (trainId == null || !CruiseControlManager.isEngaged(trainId)) {
            setActive(stack, false);
        }
    }

    // ========== Right-click a block ==========

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        // Use without a player, for example from a dispenser, is passed through.
        if (player == null) return class_1269.field_5811;

        class_1799 stack = context.method_8041();

        class_2680 state = level.method_8320(pos);
        // Non-shift right-click on a Cruise Control Block → link
        if (!player.method_5715() && state.method_26204() instanceof CruiseControlBlock) {
            if (!level.method_8608()) {
                linkToWorld(stack, pos, level);
                player.method_7353(class_2561.method_43471(
                        "message.railwaysuntold_additions.cruise_control_remote.linked"), true);
            }
            return class_1269.method_29236(level.method_8608());
        }

        // Shift+right-click on any block while linked → open GUI
        if (player.method_5715() && isLinked(stack)) {
            // Packets are sent from the client only; the server just returns the matching result.
            if (level.method_8608()) {
                sendOpenGuiPacket(stack);
            }
            return class_1269.method_29236(level.method_8608());
        }

        // Other clicks on blocks → pass through
        return class_1269.field_5811;
    }

    // ========== Right-click in air (shift = open GUI) ==========

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 usedHand) {
        class_1799 stack = player.method_5998(usedHand);

        // In-air clicks only meaningful when linked
        if (!isLinked(stack)) {
            if (!level.method_8608()) {
                player.method_7353(class_2561.method_43471(
                        "message.railwaysuntold_additions.cruise_control_remote.not_linked"), true);
            }
            return class_1271.method_22431(stack);
        }

        if (player.method_5715()) {
            // Shift+right-click in air on linked target -> open cruise control GUI
            if (level.method_8608()) {
                sendOpenGuiPacket(stack);
            }
            return class_1271.method_29237(stack, level.method_8608());
        }

        // Right-click in air on linked target -> toggle
        if (level.method_8608()) {
            sendTogglePacket(stack);
        }
        return class_1271.method_29237(stack, level.method_8608());
    }

    // ========== Tooltip ==========

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        super.method_7851(stack, level, tooltipComponents, tooltipFlag);

        if (!isLinked(stack)) {
            tooltipComponents.add(class_2561.method_43471("item.railwaysuntold_additions.cruise_control_remote.tooltip.not_linked"));
            return;
        }

        String linkType = getLinkType(stack);
        if ("world".equals(linkType)) {
            class_2338 pos = getWorldPos(stack);
            if (pos != null) {
                tooltipComponents.add(class_2561.method_43469(
                        "item.railwaysuntold_additions.cruise_control_remote.tooltip.linked_world",
                        pos.method_10263(), pos.method_10264(), pos.method_10260()));
            }
        } else if ("train".equals(linkType)) {
            tooltipComponents.add(class_2561.method_43471(
                    "item.railwaysuntold_additions.cruise_control_remote.tooltip.linked_train"));
        }

        // Show stop when off train setting
        if (isStopWhenOffTrain(stack)) {
            tooltipComponents.add(class_2561.method_43471(
                    "gui.railwaysuntold_additions.cruise_control.stop_when_off_on"));
        }
    }

    // ========== NBT helpers ==========

    public static boolean isLinked(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // The presence of LinkType alone marks a stack as linked, even if the position fields are
        // missing.
        return tag != null && tag.method_10545("LinkType");
    }

    /**
     * Whether the stack is a remote linked to the target a packet names: the same world position,
     * or the same train and local position.
     */
    public static boolean isLinkedTo(class_1799 stack, String linkType, class_2338 pos, String trainId) {
        if (!(stack.method_7909() instanceof CruiseControlRemoteItem) || !linkType.equals(getLinkType(stack))) return false;
        if ("world".equals(linkType)) return pos.equals(getWorldPos(stack));
        UUID tid = getTrainId(stack);
        return tid != null && tid.toString().equals(trainId) && pos.equals(getLocalPos(stack));
    }

    /**
     * Get the link type: "world", "train", or empty string if not linked.
     */
    public static String getLinkType(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null) return "";
        // A missing key yields an empty string, the same as an unlinked remote.
        return tag.method_10558("LinkType");
    }

    /**
     * Get the UUID of the linked contraption, or null if not a train link.
     */
    public static UUID getTrainId(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545("TrainId")) return null;
        try {
            // A stored id that is not a valid UUID yields null instead of throwing.
            return UUID.fromString(tag.method_10558("TrainId"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Get the world position of the linked block, or null if not a world link.
     */
    public static class_2338 getWorldPos(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // LinkX alone is checked; LinkY and LinkZ read as 0 if absent.
        if (tag == null || !tag.method_10545("LinkX")) return null;
        return new class_2338(tag.method_10550("LinkX"), tag.method_10550("LinkY"), tag.method_10550("LinkZ"));
    }

    /**
     * Get the dimension ID for a world link.
     */
    public static String getWorldDimension(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null) return "";
        return tag.method_10558("LinkDim");
    }

    /**
     * Get the local position within a linked contraption, or null if not a train link.
     */
    public static class_2338 getLocalPos(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // LocalX alone is checked; LocalY and LocalZ read as 0 if absent.
        if (tag == null || !tag.method_10545("LocalX")) return null;
        return new class_2338(tag.method_10550("LocalX"), tag.method_10550("LocalY"), tag.method_10550("LocalZ"));
    }

    /**
     * Check if the cruise control linked to this remote is currently active.
     */
    public static boolean isActive(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10577("Active");
    }

    /**
     * Set the active state of the linked cruise control.
     */
    public static void setActive(class_1799 stack, boolean active) {
        stack.method_7948().method_10556("Active", active);
    }

    /**
     * Update the Active state on all linked train remotes in a player's inventory.
     */
    public static void updateRemoteActiveState(class_3222 player, UUID trainId, boolean active) {
        // Covers every inventory slot, so several remotes for the same train are all updated.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 slot = player.method_31548().method_5438(i);
            if (slot.method_7909() instanceof CruiseControlRemoteItem
                    && "train".equals(getLinkType(slot))) {
                UUID remoteTrainId = getTrainId(slot);
                // Comparing from trainId makes a remote with a null or invalid id simply not
                // match.
                if (trainId.equals(remoteTrainId)) {
                    setActive(slot, active);
                }
            }
        }
    }

    /**
     * Whether to stop cruise when the player leaves the train.
     */
    public static boolean isStopWhenOffTrain(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10577("StopWhenOffTrain");
    }

    /**
     * Set whether to stop cruise when the player leaves the train.
     */
    public static void setStopWhenOffTrain(class_1799 stack, boolean value) {
        stack.method_7948().method_10556("StopWhenOffTrain", value);
    }

    /**
     * Link to a world position.
     */
    public static void linkToWorld(class_1799 stack, class_2338 pos, class_1937 level) {
        // Creates the tag if needed; the previous train fields are removed so only one link type's
        // data remains.
        class_2487 tag = stack.method_7948();
        tag.method_10582("LinkType", "world");
        tag.method_10569("LinkX", pos.method_10263());
        tag.method_10569("LinkY", pos.method_10264());
        tag.method_10569("LinkZ", pos.method_10260());
        tag.method_10582("LinkDim", level.method_27983().method_29177().toString());
        // Clear train-specific fields
        tag.method_10551("TrainId");
        tag.method_10551("LocalX");
        tag.method_10551("LocalY");
        tag.method_10551("LocalZ");
    }

    /**
     * Link to a contraption.
     */
    public static void linkToTrain(class_1799 stack, UUID trainId, class_2338 localPos) {
        // The world fields are removed so a remote never carries both link types at once.
        class_2487 tag = stack.method_7948();
        tag.method_10582("LinkType", "train");
        tag.method_10582("TrainId", trainId.toString());
        tag.method_10569("LocalX", localPos.method_10263());
        tag.method_10569("LocalY", localPos.method_10264());
        tag.method_10569("LocalZ", localPos.method_10260());
        // Clear world-specific fields
        tag.method_10551("LinkX");
        tag.method_10551("LinkY");
        tag.method_10551("LinkZ");
        tag.method_10551("LinkDim");
    }

    /**
     * Clear all link data.
     */
    public static void clearLink(class_1799 stack) {
        // StopWhenOffTrain and Active are kept; only link fields are removed.
        class_2487 tag = stack.method_7969();
        if (tag != null) {
            tag.method_10551("LinkType");
            tag.method_10551("LinkX");
            tag.method_10551("LinkY");
            tag.method_10551("LinkZ");
            tag.method_10551("LinkDim");
            tag.method_10551("TrainId");
            tag.method_10551("LocalX");
            tag.method_10551("LocalY");
            tag.method_10551("LocalZ");
        }
    }

    // ========== Network helpers (client-side) ==========

    private static void sendTogglePacket(class_1799 stack) {
        // For world links the block position travels in the localPos slot with an empty train id;
        // for train links the dimension stays empty.
        String linkType = getLinkType(stack);
        String trainIdStr = "";
        String dimension = "";
        class_2338 localPos;

        if ("world".equals(linkType)) {
            localPos = getWorldPos(stack);
            dimension = getWorldDimension(stack);
            // Incomplete link data sends nothing rather than a packet with missing fields.
            if (localPos == null) return;
        } else if ("train".equals(linkType)) {
            UUID tid = getTrainId(stack);
            localPos = getLocalPos(stack);
            if (tid == null || localPos == null) return;
            trainIdStr = tid.toString();
        } else {
            return;
        }

        ModNetworking.sendCruiseControlRemoteToggleToServer(new CruiseControlRemoteTogglePacket(
                linkType, localPos, trainIdStr, dimension));
    }

    /**
     * Builds the same fields as sendTogglePacket so the server can resolve the target the same way
     * for both packets.
     */
    private static void sendOpenGuiPacket(class_1799 stack) {
        String linkType = getLinkType(stack);
        String trainIdStr = "";
        String dimension = "";
        class_2338 localPos;

        if ("world".equals(linkType)) {
            localPos = getWorldPos(stack);
            dimension = getWorldDimension(stack);
            if (localPos == null) return;
        } else if ("train".equals(linkType)) {
            UUID tid = getTrainId(stack);
            localPos = getLocalPos(stack);
            if (tid == null || localPos == null) return;
            trainIdStr = tid.toString();
        } else {
            return;
        }

        ModNetworking.sendCruiseControlRemoteOpenGuiToServer(new CruiseControlRemoteOpenGuiPacket(
                linkType, localPos, trainIdStr, dimension));
    }
}
