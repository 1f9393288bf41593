// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer: draws a living entity with a posed model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

/** Rendering poses the model for the frame (setupAnim) and renders it; no vertices are drawn. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** The overlay value for "not hurt, not flashing". */
    public static final int NO_OVERLAY = 655360;

    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M getModel() { return model; }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        model.young = entity.isBaby();
        float ageInTicks = entity.tickCount + partialTick;
        float netHeadYaw = entity.getYHeadRot() - entityYaw;
        model.prepareMobModel(entity, 0.0F, 0.0F, partialTick);
        model.setupAnim(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, entity.getXRot());
        model.renderToBuffer(poseStack, new VertexConsumer() { }, packedLight, NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
