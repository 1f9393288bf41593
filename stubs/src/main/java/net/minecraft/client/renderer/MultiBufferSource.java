// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: hands out vertex consumers by render type.
package net.minecraft.client.renderer;

/** Nothing is drawn in the stand-in, so renderers ask it for nothing. */
public interface MultiBufferSource {
}
