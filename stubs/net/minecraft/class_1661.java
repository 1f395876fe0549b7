// Stand-in for Minecraft 1.20.1 (yarn: entity.player.PlayerInventory): main, armour and off-hand stacks, selected slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> offHand = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int selectedSlot;
    private int changeCount;

    public int method_5439() { return main.size() + armor.size() + offHand.size(); }

    private List<class_1799> listFor(int slot) {
        return slot < main.size() ? main : slot < main.size() + armor.size() ? armor : offHand;
    }

    private int indexFor(int slot) {
        return slot < main.size() ? slot : slot < main.size() + armor.size() ? slot - main.size() : slot - main.size() - armor.size();
    }

    /**
     * A slot of 41 or more throws here, where the game returns the empty stack.
     */
    public class_1799 method_5438(int slot) { return listFor(slot).get(indexFor(slot)); }


    public class_1799 getMainHandStack() { return selectedSlot >= 0 && selectedSlot < 9 ? main.get(selectedSlot) : class_1799.field_8037; }

    public void method_5431() { changeCount++; }

    /** offerOrDrop: into the first empty main slot (merging with like stacks and dropping when full are not modelled). */
    public void method_7398(class_1799 stack) {
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack);
                return;
            }
        }
    }


    /** Each tick every non-empty stack gets its item's inventoryTick, with its index in its list. */
    public void updateItems(class_1657 player) {
        for (List<class_1799> list : List.of(main, armor, offHand)) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) stack.method_7909().method_7888(stack, player.method_37908(), player, i, selectedSlot == i);
            }
        }
    }
}
