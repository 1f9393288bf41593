package com.ralvora.towers_attack.entity.client;

import com.ralvora.towers_attack.entity.custom.ElfEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * A slender humanoid with slim (3 px) arms and long pointed ears, on a 64x64 texture laid out like
 * the player skin: head at (0,0) with its hat layer at (32,0), legs at (0,16) and (16,48), body at
 * (16,16), arms at (40,16) and (32,48). The ears take the free corner at (56,16) and (56,22).
 * Both elf textures (male and female) share this layout.
 */
public class ElfModel<T extends ElfEntity> extends HierarchicalModel<T> {
	/**
	 * The model layer location key. ElfRenderer bakes its parts from this layer, so the layer
	 * definition has to be registered under it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "elf"), "main");
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart rightEar;
	private final ModelPart leftEar;
	private final ModelPart body;
	private final ModelPart rightArm;
	private final ModelPart leftArm;
	private final ModelPart rightLeg;
	private final ModelPart leftLeg;

	/**
	 * Each name looked up here must match a part built in createBodyLayer. The ears are children
	 * of the head, so they turn with it.
	 */
	public ElfModel(ModelPart root) {
		this.root = root;
		this.head = root.getChild("head");
		this.rightEar = this.head.getChild("right_ear");
		this.leftEar = this.head.getChild("left_ear");
		this.body = root.getChild("body");
		this.rightArm = root.getChild("right_arm");
		this.leftArm = root.getChild("left_arm");
		this.rightLeg = root.getChild("right_leg");
		this.leftLeg = root.getChild("left_leg");
	}

	@Override
	public ModelPart root() {
		return this.root;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The pivots follow the vanilla biped: the neck at y 0, shoulders at y 2, hips at y 12 and
		// the feet at y 24, which is the ground.
		PartDefinition head = partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(32, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The ears sit at the sides of the head, 4 px tall, leaning outward so the tips stand clear
		// of the hair layer. The right ear leans to -x and the left ear to +x.
		head.addOrReplaceChild("right_ear", CubeListBuilder.create().texOffs(56, 16).addBox(-1.0F, -4.0F, -1.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.0F, -4.0F, 0.0F, 0.2618F, 0.0F, -0.6109F));

		head.addOrReplaceChild("left_ear", CubeListBuilder.create().texOffs(56, 22).addBox(0.0F, -4.0F, -1.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.0F, -4.0F, 0.0F, 0.2618F, 0.0F, 0.6109F));

		partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-5.0F, 2.0F, 0.0F));

		partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(32, 48).addBox(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(5.0F, 2.0F, 0.0F));

		partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 16).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.9F, 12.0F, 0.0F));

		partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(16, 48).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(1.9F, 12.0F, 0.0F));

		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Start every frame from the rest pose so the additive sways below never build up.
		this.root().getAllParts().forEach(ModelPart::resetPose);

		// Head look-at.
		this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
		this.head.xRot = headPitch * Mth.DEG_TO_RAD;

		// Walking: legs swing in opposite phase, each arm with the opposite leg. 0.6662 gives one
		// full stride per ~9.4 units of limbSwing; the arms swing half as far as the legs.
		float stride = limbSwing * 0.6662F;
		this.rightLeg.xRot = Mth.cos(stride) * 1.4F * limbSwingAmount;
		this.leftLeg.xRot = Mth.cos(stride + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.rightArm.xRot = Mth.cos(stride + (float) Math.PI) * 0.7F * limbSwingAmount;
		this.leftArm.xRot = Mth.cos(stride) * 0.7F * limbSwingAmount;

		// Idle: the arms drift out and back and forth a little, mirrored left and right.
		float drift = Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		float sway = Mth.sin(ageInTicks * 0.067F) * 0.05F;
		this.rightArm.zRot += drift;
		this.leftArm.zRot -= drift;
		this.rightArm.xRot += sway;
		this.leftArm.xRot -= sway;

		// The ears give a small twitch about every 8 seconds (a 160-tick cycle), lasting 10 ticks.
		float twitch = (ageInTicks % 160.0F) < 10.0F ? Mth.sin((ageInTicks % 160.0F) / 10.0F * (float) Math.PI) * 0.15F : 0.0F;
		this.rightEar.zRot -= twitch;
		this.leftEar.zRot += twitch;
	}
}
