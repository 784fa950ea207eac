// Stand-in for Minecraft's MultiPlayerGameMode: a PICKUP click swaps the cursor's stack with the slot's.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;

public class MultiPlayerGameMode {
    /** Menu slots 9-35 are inventory 9-35, 36-44 the hotbar 0-8, and 45 the offhand. */
    public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player player) {
        Inventory inventory = player.m_150109_();
        InventoryMenu menu = player.f_36095_;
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
    }
}
