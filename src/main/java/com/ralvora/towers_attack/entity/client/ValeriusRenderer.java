/*
 * Renders the boss by passing MobRenderer a ValeriusModel baked from its registered layer, and
 * gives every instance the same texture.
 */
package com.ralvora.towers_attack.entity.client;

import com.ralvora.towers_attack.entity.custom.ValeriusEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws Valerius with ValeriusModel, whose animations follow the boss's state.
 */
public class ValeriusRenderer extends MobRenderer<ValeriusEntity, ValeriusModel<ValeriusEntity>> {
    /**
     * Resolves to assets/gimrstowerattack/textures/entity/valerius/valerius.png, so the namespace
     * and path must match that file exactly.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "textures/entity/valerius/valerius.png");

    public ValeriusRenderer(EntityRendererProvider.Context context) {
        // 1.0f is the shadow radius in blocks.
        super(context, new ValeriusModel<>(context.bakeLayer(ValeriusModel.LAYER_LOCATION)), 1.0f);
    }

    @Override
    public ResourceLocation getTextureLocation(ValeriusEntity entity) {
        // The entity argument is ignored, because there is only one skin.
        return TEXTURE;
    }
}
