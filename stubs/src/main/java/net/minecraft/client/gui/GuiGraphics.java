// Stand-in for Minecraft's GuiGraphics: paints into a headless BufferedImage.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        BufferUploader.target = g;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        // Reversed corners draw nothing here; the game swaps them.
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** An item is a 16x16 square coloured from its id. */
    public void m_280480_(ItemStack stack, int x, int y) {
        g.setColor(new Color(stack.item().hashCode() | 0xFF000000));
        g.fillRect(x, y, 16, 16);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        g.setFont(font.awt);
        g.setColor(new Color(color, true));
        // dropShadow is ignored; the game then draws a shadow.
        g.drawString(text.text(), x, y + 8);
        return x + font.m_92852_(text);
    }

    /** Draws the texture from the class path, faded by the shader colour's alpha. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) throws IOException {
        BufferedImage image = ImageIO.read(GuiGraphics.class.getResource(
                "/assets/" + texture.namespace() + "/" + texture.path()));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, RenderSystem.getShaderColor()[3]));
        // textureWidth and textureHeight are ignored; the game scales u and v by them.
        g.drawImage(image, x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
        g.setComposite(AlphaComposite.SrcOver);
    }
}
