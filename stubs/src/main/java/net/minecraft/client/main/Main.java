// Stand-in for the game's start, the example: opens the radial menu on a hotbar and saves one frame.
package net.minecraft.client.main;

import dev.nortezo.Nortezo;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;

public class Main {
    /** Arguments: the hotbar's item ids in slot order, "-" for an empty slot. */
    public static void main(String[] args) throws Exception {
        // Unlike the game's entry point, which parses launcher options and opens a window, this
        // loads the mod directly and fills a hotbar.
        ModLoadingContext.loadMod(Nortezo.class);
        Minecraft mc = Minecraft.m_91087_();
        Inventory inventory = mc.f_91074_.m_150109_();
        List<String> hotbar = args.length > 0 ? List.of(args) : List.of("stone", "apple", "-", "bread", "torch");
        for (int slot = 0; slot < hotbar.size(); slot++) {
            if (!hotbar.get(slot).equals("-")) inventory.m_6836_(slot, new ItemStack(hotbar.get(slot), 1));
        }

        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(2, 1));
        Screen screen = mc.f_91080_;
        // Point at the middle of the last item's sector; the ring counts clockwise from 12 o'clock.
        long items = hotbar.stream().filter(id -> !id.equals("-")).count();
        // With the four default items this is π·(2·3.5/4 − 0.5) = 1.25π, about 42 px left of and
        // above the centre.
        double angle = Math.PI * (2 * (items - 0.5) / items - 0.5);
        int x = screen.f_96543_ / 2 + (int) Math.round(Math.cos(angle) * 60);
        int y = screen.f_96544_ / 2 + (int) Math.round(Math.sin(angle) * 60);
        BufferedImage frame = new BufferedImage(screen.f_96543_, screen.f_96544_, BufferedImage.TYPE_INT_ARGB);
        var background = frame.createGraphics();
        background.setColor(Color.DARK_GRAY);
        background.fillRect(0, 0, frame.getWidth(), frame.getHeight());
        screen.m_88315_(new GuiGraphics(frame), x, y, 0);
        ImageIO.write(frame, "png", new File("radial-menu.png"));
        System.out.println("Saved radial-menu.png");

        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(2, 0));
        Thread.sleep(250);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        int selected = inventory.f_35977_;
        System.out.println("Selected hotbar slot " + selected + ": " + inventory.m_8020_(selected).item());
    }
}
