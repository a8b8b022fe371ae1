// Stand-in for Minecraft's VertexConsumer: receives vertex positions (in block units, already posed).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /**
     * Positions only, unlike Minecraft's colour, UV, light and normal.
     */
    void addVertex(float x, float y, float z);
}
