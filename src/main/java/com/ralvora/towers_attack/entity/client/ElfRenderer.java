/*
 * Client-side renderer for elves: it bakes the elf model layer, picks the texture from the
 * entity's variant, and scales babies down before handing off to the standard mob rendering, which
 * draws a 0.5-radius shadow.
 */
package com.ralvora.towers_attack.entity.client;

import com.ralvora.towers_attack.entity.ElfVariant;
import com.ralvora.towers_attack.entity.custom.ElfEntity;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ElfRenderer extends MobRenderer<ElfEntity, ElfModel<ElfEntity>> {

    /**
     * Both ElfVariant values have a texture; a new variant needs an entry here too, or
     * getTextureLocation returns null for it.
     */
    private static final Map<ElfVariant, ResourceLocation> LOCATION_BY_VARIANT =
            Util.make(Maps.newEnumMap(ElfVariant.class), (map) -> {
                map.put(ElfVariant.MALE,
                        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "textures/entity/elf/elf_male.png"));
                map.put(ElfVariant.FEMALE,
                        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "textures/entity/elf/elf_female.png"));
            });

    public ElfRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius.
        super(context, new ElfModel<>(context.bakeLayer(ElfModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(ElfEntity elf) {
        return LOCATION_BY_VARIANT.get(elf.getVariant());
    }

    @Override
    public void render(ElfEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // The scale goes on the pose stack before super.render, so it shrinks the whole model;
        // babies draw at 45% size.
        if (entity.isBaby()) {
            poseStack.scale(0.45f, 0.45f, 0.45f);
        } else {
            poseStack.scale(1.0f, 1.0f, 1.0f);
        }
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
