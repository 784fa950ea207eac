// Stand-in for Minecraft's GameRenderer: the headless image needs no shader.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object m_172811_() {
        return null;
    }
}
