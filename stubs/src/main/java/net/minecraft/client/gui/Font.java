// Stand-in for Minecraft's Font: a plain AWT font.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

import net.minecraft.network.chat.Component;

public class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 10);

    public int m_92852_(Component text) {
        // Width from AWT sans-serif, not the game's glyphs.
        return (int) Math.ceil(awt.getStringBounds(text.text(), new FontRenderContext(null, false, false)).getWidth());
    }
}
