// Stand-in for Mojang's BufferBuilder: keeps the vertices, moved by the pose matrix, with their colours.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    /** Each vertex is {x, y, r, g, b, a}. */
    public record RenderedBuffer(VertexFormat.Mode mode, List<float[]> vertices) {}

    private VertexFormat.Mode mode;
    private final List<float[]> vertices = new ArrayList<>();
    private Vector3f position;
    private float[] vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        vertex = new float[] {position.x, position.y, r, g, b, a};
        return this;
    }

    public void m_5752_() {
        vertices.add(vertex);
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(mode, List.copyOf(vertices));
    }
}
