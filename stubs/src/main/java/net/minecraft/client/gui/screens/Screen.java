// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    /**
     * The title is ignored, unlike the game.
     */
    protected Screen(Component title) {}

    /** Called by Minecraft when the screen is shown. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}

    public boolean m_7043_() {
        return true;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Always false here; the game passes clicks to child widgets.
        return false;
    }

    public void m_94757_(double mouseX, double mouseY) {}
}
