// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(String item, int count) {
    public static final ItemStack f_41583_ = new ItemStack("air", 0);

    public boolean m_41619_() {
        return count <= 0;
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.item.equals(b.item);
    }

    public Component m_41786_() {
        return Component.m_237113_(item);
    }
}
