// Stand-in for Mojang's RenderSystem: the headless image always blends, so only the shader colour is kept.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    private static float[] shaderColor = {1, 1, 1, 1};

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void setShader(Supplier<?> shader) {}

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor = new float[] {r, g, b, a};
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }
}
