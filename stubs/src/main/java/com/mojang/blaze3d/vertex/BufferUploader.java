// Stand-in for Mojang's BufferUploader: fills the buffer's triangles into the image that GuiGraphics draws on.
package com.mojang.blaze3d.vertex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.List;

public class BufferUploader {
    public static Graphics2D target;

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        List<float[]> v = buffer.vertices();
        boolean fan = buffer.mode() == VertexFormat.Mode.TRIANGLE_FAN;
        for (int i = 2; i < v.size(); i++) {
            float[] a = v.get(fan ? 0 : i - 2), b = v.get(i - 1), c = v.get(i);
            Path2D.Float triangle = new Path2D.Float();
            triangle.moveTo(a[0], a[1]);
            triangle.lineTo(b[0], b[1]);
            triangle.lineTo(c[0], c[1]);
            triangle.closePath();
            // Triangles get their last vertex's flat colour; the game's shader blends all three
            // instead.
            target.setColor(new Color(c[2], c[3], c[4], c[5]));
            target.fill(triangle);
        }
    }
}
