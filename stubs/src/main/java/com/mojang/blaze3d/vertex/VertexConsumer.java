// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: where a model's vertices go.
package com.mojang.blaze3d.vertex;

/** Nothing is drawn in the stand-in, so a consumer takes no vertices. */
public interface VertexConsumer {
}
