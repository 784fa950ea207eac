// Stand-in for Minecraft's MultiPlayerGameMode: a PICKUP click swaps the cursor's stack with the slot's;
// a THROW click drops the slot's stack, whole for button 1 and one item for button 0, into the world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    /** Menu slots 9-35 are inventory 9-35, 36-44 the hotbar 0-8, and 45 the offhand. */
    public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player player) {
        Inventory inventory = player.m_150109_();
        InventoryMenu menu = player.f_36095_;
        ItemStack cursor = menu.carried;
        if (clickType == ClickType.THROW) menu.carried = ItemStack.f_41583_;
        if (slotId == 45) {
            menu.carried = inventory.f_35976_.set(0, menu.carried);
        } else if (slotId >= 9) {
            int slot = slotId >= 36 ? slotId - 36 : slotId;
            var stack = inventory.m_8020_(slot);
            inventory.m_6836_(slot, menu.carried);
            menu.carried = stack;
        } else {
            throw new IllegalArgumentException("crafting and armour slots are not stood in for: " + slotId);
        }
        if (clickType == ClickType.THROW) {
            // The stack taken out of the slot is thrown; what is left of it goes back.
            ItemStack taken = menu.carried;
            int thrown = button == 1 ? taken.count() : Math.min(1, taken.count());
            if (thrown > 0) player.dropped.add(new ItemStack(taken.item(), thrown));
            menu.carried = thrown < taken.count() ? new ItemStack(taken.item(), taken.count() - thrown) : ItemStack.f_41583_;
            m_171799_(containerId, slotId, 0, ClickType.PICKUP, player);
            menu.carried = cursor;
        }
    }
}
