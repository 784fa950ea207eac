// Stand-in for Mojang's PoseStack: one pose, the identity.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class PoseStack {
    public static class Pose {
        private final Matrix4f pose = new Matrix4f();

        public Matrix4f m_252922_() {
            return pose;
        }
    }

    private final Pose last = new Pose();

    public Pose m_85850_() {
        return last;
    }
}
