// Stand-in for Minecraft's InventoryMenu: its container id and the stack on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class InventoryMenu {
    public final int f_38840_ = 0;
    public ItemStack carried = ItemStack.f_41583_;
}
