// Stand-in for Minecraft's player: view angles, inventory, hands, drops and the inventory menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    /** The stacks that the player's THROW clicks dropped into the world. */
    public final List<ItemStack> dropped = new ArrayList<>();
    private float yRot;
    private float xRot;

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_21205_() {
        return inventory.m_8020_(inventory.f_35977_);
    }

    public ItemStack m_21206_() {
        return inventory.f_35976_.get(0);
    }

    public HumanoidArm m_5737_() {
        return mainArm;
    }
}
