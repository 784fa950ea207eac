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
        if (slotId < 9) throw new IllegalArgumentException("crafting and armour slots are not stood in for: " + slotId);
        Inventory inventory = player.m_150109_();
        InventoryMenu menu = player.f_36095_;
        int slot = slotId >= 36 ? slotId - 36 : slotId;
        ItemStack stack = slotId == 45 ? inventory.f_35976_.get(0) : inventory.m_8020_(slot);
        ItemStack left;
        if (clickType == ClickType.THROW) {
            int thrown = button == 1 ? stack.count() : Math.min(1, stack.count());
            if (thrown > 0) player.dropped.add(new ItemStack(stack.item(), thrown));
            left = thrown < stack.count() ? new ItemStack(stack.item(), stack.count() - thrown) : ItemStack.f_41583_;
        } else {
            left = menu.carried;
            menu.carried = stack;
        }
        if (slotId == 45) inventory.f_35976_.set(0, left);
        else inventory.m_6836_(slot, left);
    }
}
