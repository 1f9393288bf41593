/*
 * Defines the geometry and per-frame pose of a winged, armored humanoid model holding a lance, for
 * use by an entity renderer. createBodyLayer builds the part tree and texture layout, and the
 * constructor binds the named parts of that tree to fields. Each frame, setupAnim resets every
 * part to its rest pose and aims the head. It then adds keyframe animations scaled by weights read
 * from the entity, lets the hover loop take whatever weight is left, and layers small procedural
 * motions on top. animateBlended is the shared step that advances an AnimationState's clock and
 * applies one animation at a given weight; renderToBuffer then draws the posed tree.
 */
package com.ralvora.towers_attack.entity.client;

import com.ralvora.towers_attack.entity.custom.ValeriusEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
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
import net.minecraft.world.entity.AnimationState;

import org.joml.Vector3f;

/**
 * Generic over the entity type so setupAnim can read the entity's AnimationState fields and
 * getAnimWeight directly; extending HierarchicalModel lets KeyframeAnimations find parts by name
 * under root().
 */
public class ValeriusModel<T extends ValeriusEntity> extends HierarchicalModel<T> {
	/**
	 * Identifies the layer whose geometry createBodyLayer produces; the child names looked up in
	 * the constructor must exist in that layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "valerius"), "main");
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart crest;
	private final ModelPart crestR1;
	private final ModelPart crestR2;
	private final ModelPart halo;
	private final ModelPart torso;
	private final ModelPart armorBody;
	private final ModelPart bipedWaist;
	private final ModelPart skirtFront;
	private final ModelPart skirtBack;
	private final ModelPart skirtFrontR1;
	private final ModelPart skirtBackR1;
	private final ModelPart wingRight;
	private final ModelPart wingRightOuter;
	private final ModelPart wingLeft;
	private final ModelPart wingLeftOuter;
	private final ModelPart rightArm;
	private final ModelPart armorRightArm;
	private final ModelPart itemBone;
	private final ModelPart lance;
	private final ModelPart leftArm;
	private final ModelPart armorLeftArm;
	private final ModelPart leftLeg;
	private final ModelPart rightLeg;

	/**
	 * Binds each named part in the same nesting that createBodyLayer defines: head, torso, arms
	 * and legs under body; crest and halo under head; skirts and wings under torso; lance under
	 * itemBone. A renamed or moved part in createBodyLayer makes the matching getChild call fail
	 * here. The two shoulder-pad children (armorRightArm_r1, armorLeftArm_r1) get no field and are
	 * only reached through their parents or by name from animations.
	 */
	public ValeriusModel(ModelPart root) {
		this.root = root;
		this.body = root.getChild("body");
		this.head = this.body.getChild("head");
		this.crest = this.head.getChild("crest");
		this.crestR1 = this.crest.getChild("crest_r1");
		this.crestR2 = this.crest.getChild("crest_r2");
		this.halo = this.head.getChild("halo");
		this.torso = this.body.getChild("torso");
		this.armorBody = this.torso.getChild("armorBody");
		this.bipedWaist = this.torso.getChild("bipedWaist");
		this.skirtFront = this.bipedWaist.getChild("skirtFront");
		this.skirtBack = this.bipedWaist.getChild("skirtBack");
		this.skirtFrontR1 = this.skirtFront.getChild("skirtFront_r1");
		this.skirtBackR1 = this.skirtBack.getChild("skirtBack_r1");
		this.wingRight = this.torso.getChild("wingRight");
		this.wingRightOuter = this.wingRight.getChild("wingRightOuter");
		this.wingLeft = this.torso.getChild("wingLeft");
		this.wingLeftOuter = this.wingLeft.getChild("wingLeftOuter");
		this.rightArm = this.body.getChild("rightArm");
		this.armorRightArm = this.rightArm.getChild("armorRightArm");
		this.itemBone = this.rightArm.getChild("itemBone");
		this.lance = this.itemBone.getChild("lance");
		this.leftArm = this.body.getChild("leftArm");
		this.armorLeftArm = this.leftArm.getChild("armorLeftArm");
		this.leftLeg = this.body.getChild("leftLeg");
		this.rightLeg = this.body.getChild("rightLeg");
	}

	/**
	 * HierarchicalModel uses this part to look up animated bones by name, and both the per-frame
	 * pose reset and the draw call start from it.
	 */
	public ModelPart root() {
		return this.root;
	}
	/**
	 * Model space has y growing downward. body sits at y 24 and most children undo that with -24,
	 * so head and torso pivot at 0. Arms end up at 24-22 = 2 and legs at 24-12 = 12.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(70, 29).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(32, 49).addBox(-4.5F, -8.5F, -4.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.0F))
				.texOffs(32, 65).addBox(-5.2F, -5.0F, -3.0F, 1.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
				.texOffs(46, 65).addBox(4.2F, -5.0F, -3.0F, 1.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
				.texOffs(0, 65).addBox(-1.0F, -8.9F, -4.9F, 2.0F, 1.2F, 9.8F, new CubeDeformation(0.0F))
				.texOffs(76, 98).addBox(-0.5F, -8.0F, -4.9F, 1.0F, 6.0F, 0.6F, new CubeDeformation(0.0F))
				.texOffs(26, 88).addBox(-3.5F, -1.2F, -3.4F, 7.0F, 1.4F, 6.8F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -24.0F, 0.0F));

		// The crest pivots on the helmet's top edge (-8.5, the top of the second head box), so
		// tilting it in setupAnim swings it from its base.
		PartDefinition crest = head.addOrReplaceChild("crest", CubeListBuilder.create().texOffs(68, 49).addBox(-0.5F, -5.0F, -4.0F, 1.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -8.5F, 0.0F));

		// The two side plumes mirror each other: offsets of +4.5 and -4.5 with z rolls of -0.6 and
		// +0.6 rad (about 34°) splay them outward.
		crest.addOrReplaceChild("crest_r1", CubeListBuilder.create().texOffs(60, 65).addBox(-0.5F, -8.0F, -1.5F, 1.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.5F, 3.5F, 0.0F, 0.0F, 0.0F, -0.6F));

		crest.addOrReplaceChild("crest_r2", CubeListBuilder.create().texOffs(68, 65).addBox(-0.5F, -8.0F, -1.5F, 1.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.5F, 3.5F, 0.0F, 0.0F, 0.0F, 0.6F));

		// Four 1-unit bars form a 10×10 square ring around the pivot, which sits on the head's
		// vertical axis 15 units above the neck, so the yaw spin in setupAnim turns the ring in
		// place.
		head.addOrReplaceChild("halo", CubeListBuilder.create().texOffs(96, 120).addBox(-5.0F, 0.0F, -5.0F, 10.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 124).addBox(-5.0F, 0.0F, 4.0F, 10.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(54, 88).addBox(-5.0F, 0.0F, -4.0F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(72, 88).addBox(4.0F, 0.0F, -4.0F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(32, 120).addBox(-0.5F, -1.0F, -5.2F, 1.0F, 1.0F, 1.4F, new CubeDeformation(0.0F))
				.texOffs(38, 120).addBox(-0.5F, -1.0F, 3.8F, 1.0F, 1.0F, 1.4F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -15.0F, 0.0F));

		// Holds no cubes of its own. Bringing everything on the back and waist under this pivot
		// lets the breathing offset move armor, waist, skirts and wings together.
		PartDefinition torso = body.addOrReplaceChild("torso", CubeListBuilder.create(), PartPose.offset(0.0F, -24.0F, 0.0F));

		// The boxes overlap, so each shell gets a different CubeDeformation (0.25 to 0.6). This
		// keeps coincident faces apart and shows the plates stacked over the base armor.
		torso.addOrReplaceChild("armorBody", CubeListBuilder.create().texOffs(102, 29).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
				.texOffs(76, 65).addBox(-4.0F, 0.8F, -2.0F, 8.0F, 7.0F, 4.0F, new CubeDeformation(0.55F))
				.texOffs(108, 114).addBox(-1.5F, 1.8F, -2.9F, 3.0F, 3.0F, 0.8F, new CubeDeformation(0.45F))
				.texOffs(80, 98).addBox(-4.0F, 7.9F, -2.0F, 8.0F, 2.5F, 4.0F, new CubeDeformation(0.45F))
				.texOffs(104, 98).addBox(-3.0F, -1.4F, -2.5F, 6.0F, 2.0F, 5.0F, new CubeDeformation(0.25F))
				.texOffs(0, 114).addBox(-4.0F, 6.2F, -2.0F, 8.0F, 1.6F, 4.0F, new CubeDeformation(0.6F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The waist pivot sits 11.4 units down the torso, so the skirt panels hang from hip
		// height.
		PartDefinition bipedWaist = torso.addOrReplaceChild("bipedWaist", CubeListBuilder.create().texOffs(0, 107).addBox(-4.5F, -2.9F, -2.5F, 9.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
				.texOffs(116, 114).addBox(-1.0F, -3.1F, -3.0F, 2.0F, 2.2F, 0.7F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 11.4F, 0.0F));

		// The front and back skirt pivots sit 2 units in front of and behind the waist centre.
		// Their _r1 children tilt ±0.1396 rad (about 8°) so the panels flare away from the legs,
		// and setupAnim adds stride swing to those children.
		PartDefinition skirtFront = bipedWaist.addOrReplaceChild("skirtFront", CubeListBuilder.create(), PartPose.offset(0.0F, -0.9F, -2.0F));

		skirtFront.addOrReplaceChild("skirtFront_r1", CubeListBuilder.create().texOffs(90, 88).addBox(-4.5F, -0.5F, -0.8F, 4.2F, 8.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(102, 88).addBox(0.3F, -0.5F, -0.8F, 4.2F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.5F, -0.6F, -0.1396F, 0.0F, 0.0F));

		PartDefinition skirtBack = bipedWaist.addOrReplaceChild("skirtBack", CubeListBuilder.create(), PartPose.offset(0.0F, -0.9F, 2.0F));

		skirtBack.addOrReplaceChild("skirtBack_r1", CubeListBuilder.create().texOffs(100, 65).addBox(-4.0F, -0.5F, -0.2F, 8.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.5F, 0.6F, 0.1396F, 0.0F, 0.0F));

		// The right and left wings mirror each other: pivots at x ∓3, 2.5 units behind the torso,
		// yawed ±0.5236 rad (30°). Because the signs flip, setupAnim adds the flap to one wing and
		// subtracts it from the other.
		PartDefinition wingRight = torso.addOrReplaceChild("wingRight", CubeListBuilder.create().texOffs(22, 29).addBox(-11.0F, -9.0F, 0.0F, 11.0F, 17.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(44, 120).addBox(-11.0F, -9.6F, -0.3F, 11.0F, 1.0F, 1.6F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, 2.0F, 2.5F, 0.0F, 0.5236F, 0.0F));

		// The outer segment pivots at the inner panel's far edge (x -10) and folds a further
		// 0.4363 rad (25°), so its own yaw bends the wing at that joint.
		wingRight.addOrReplaceChild("wingRightOuter", CubeListBuilder.create().texOffs(96, 0).addBox(-10.0F, -5.0F, 0.0F, 10.0F, 19.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-10.0F, -6.0F, 0.0F, 0.0F, 0.4363F, 0.0F));

		PartDefinition wingLeft = torso.addOrReplaceChild("wingLeft", CubeListBuilder.create().texOffs(46, 29).addBox(0.0F, -9.0F, 0.0F, 11.0F, 17.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(70, 120).addBox(0.0F, -9.6F, -0.3F, 11.0F, 1.0F, 1.6F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, 2.0F, 2.5F, 0.0F, -0.5236F, 0.0F));

		wingLeft.addOrReplaceChild("wingLeftOuter", CubeListBuilder.create().texOffs(0, 29).addBox(0.0F, -5.0F, 0.0F, 10.0F, 19.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(10.0F, -6.0F, 0.0F, 0.0F, -0.4363F, 0.0F));

		// The arm bones carry no cubes; the armored sleeve and the item bone hang from the
		// shoulder pivot, so rotating the arm carries both.
		PartDefinition rightArm = body.addOrReplaceChild("rightArm", CubeListBuilder.create(), PartPose.offset(-5.0F, -22.0F, 0.0F));

		PartDefinition armorRightArm = rightArm.addOrReplaceChild("armorRightArm", CubeListBuilder.create().texOffs(0, 49).addBox(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
				.texOffs(54, 77).addBox(-3.0F, 3.8F, -2.0F, 4.0F, 5.7F, 4.0F, new CubeDeformation(0.45F))
				.texOffs(24, 114).addBox(-3.0F, 4.2F, -2.0F, 4.0F, 1.2F, 4.0F, new CubeDeformation(0.55F))
				.texOffs(40, 114).addBox(-3.0F, 9.3F, -2.0F, 4.0F, 1.7F, 4.0F, new CubeDeformation(0.5F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The pauldron is rolled 0.2618 rad (15°) outward; the left one uses the opposite sign.
		armorRightArm.addOrReplaceChild("armorRightArm_r1", CubeListBuilder.create().texOffs(70, 77).addBox(-3.0F, -3.0F, -3.5F, 6.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
				.texOffs(0, 98).addBox(-3.2F, -1.0F, -3.7F, 6.4F, 1.0F, 7.4F, new CubeDeformation(0.0F))
				.texOffs(28, 107).addBox(-2.0F, -4.6F, -2.5F, 4.0F, 1.6F, 5.0F, new CubeDeformation(0.0F))
				.texOffs(122, 114).addBox(-0.5F, -7.4F, -0.5F, 1.0F, 2.8F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.0F, -0.5F, 0.0F, 0.0F, 0.0F, 0.2618F));

		// itemBone sits near the hand at y 9 and is rolled π rad (a half turn) with a 0.0436 rad
		// (2.5°) pitch. This flips the lance relative to the arm, so animations posing the weapon
		// work in this flipped frame.
		PartDefinition itemBone = rightArm.addOrReplaceChild("itemBone", CubeListBuilder.create(), PartPose.offsetAndRotation(-1.0F, 9.0F, 0.0F, 0.0436F, 0.0F, -3.1416F));

		// The shaft and tip run along -z out to -35, so the weapon points forward from the grip
		// far past the body.
		itemBone.addOrReplaceChild("lance", CubeListBuilder.create().texOffs(0, 77).addBox(-0.75F, -0.75F, -4.0F, 1.5F, 1.5F, 9.0F, new CubeDeformation(0.0F))
				.texOffs(56, 114).addBox(-1.25F, -1.25F, 5.0F, 2.5F, 2.5F, 2.5F, new CubeDeformation(0.0F))
				.texOffs(24, 65).addBox(-0.8F, -4.8F, -5.6F, 1.6F, 9.6F, 1.6F, new CubeDeformation(0.0F))
				.texOffs(0, 0).addBox(-0.5F, -1.75F, -30.0F, 1.0F, 3.5F, 24.5F, new CubeDeformation(0.0F))
				.texOffs(46, 107).addBox(-0.4F, -1.1F, -33.0F, 0.8F, 2.2F, 3.2F, new CubeDeformation(0.0F))
				.texOffs(0, 120).addBox(-0.3F, -0.5F, -35.0F, 0.6F, 1.0F, 2.2F, new CubeDeformation(0.0F))
				.texOffs(52, 0).addBox(-0.6F, -0.5F, -28.0F, 1.2F, 1.0F, 20.0F, new CubeDeformation(0.0F))
				.texOffs(100, 114).addBox(-0.9F, -1.4F, -6.8F, 1.8F, 2.8F, 1.2F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		PartDefinition leftArm = body.addOrReplaceChild("leftArm", CubeListBuilder.create(), PartPose.offset(5.0F, -22.0F, 0.0F));

		PartDefinition armorLeftArm = leftArm.addOrReplaceChild("armorLeftArm", CubeListBuilder.create().texOffs(16, 49).addBox(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
				.texOffs(96, 77).addBox(-1.0F, 3.8F, -2.0F, 4.0F, 5.7F, 4.0F, new CubeDeformation(0.45F))
				.texOffs(68, 114).addBox(-1.0F, 4.2F, -2.0F, 4.0F, 1.2F, 4.0F, new CubeDeformation(0.55F))
				.texOffs(84, 114).addBox(-1.0F, 9.3F, -2.0F, 4.0F, 1.7F, 4.0F, new CubeDeformation(0.5F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		armorLeftArm.addOrReplaceChild("armorLeftArm_r1", CubeListBuilder.create().texOffs(0, 88).addBox(-3.0F, -3.0F, -3.5F, 6.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
				.texOffs(30, 98).addBox(-3.2F, -1.0F, -3.7F, 6.4F, 1.0F, 7.4F, new CubeDeformation(0.0F))
				.texOffs(56, 107).addBox(-2.0F, -4.6F, -2.5F, 4.0F, 1.6F, 5.0F, new CubeDeformation(0.0F))
				.texOffs(8, 120).addBox(-0.5F, -7.4F, -0.5F, 1.0F, 2.8F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.0F, -0.5F, 0.0F, 0.0F, 0.0F, -0.2618F));

		// The legs pivot at the hips (x ±1.9, model y 12). Like the arms, they get no procedural
		// swing in setupAnim, so any leg motion comes from keyframe animations.
		body.addOrReplaceChild("leftLeg", CubeListBuilder.create().texOffs(88, 49).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.25F))
				.texOffs(22, 77).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.4F))
				.texOffs(12, 120).addBox(-2.0F, 2.0F, -2.9F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.2F))
				.texOffs(74, 107).addBox(-2.0F, 10.0F, -2.5F, 4.0F, 2.0F, 4.5F, new CubeDeformation(0.35F))
				.texOffs(60, 98).addBox(-1.5F, 3.0F, -2.7F, 3.0F, 6.5F, 0.7F, new CubeDeformation(0.0F)), PartPose.offset(1.9F, -12.0F, 0.0F));

		body.addOrReplaceChild("rightLeg", CubeListBuilder.create().texOffs(104, 49).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.25F))
				.texOffs(38, 77).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.4F))
				.texOffs(22, 120).addBox(-2.0F, 2.0F, -2.9F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.2F))
				.texOffs(92, 107).addBox(-2.0F, 10.0F, -2.5F, 4.0F, 2.0F, 4.5F, new CubeDeformation(0.35F))
				.texOffs(68, 98).addBox(-1.5F, 3.0F, -2.7F, 3.0F, 6.5F, 0.7F, new CubeDeformation(0.0F)), PartPose.offset(-1.9F, -12.0F, 0.0F));

		// The UV offsets above assume a 128×160 texture; the texture file has to match these
		// dimensions.
		return LayerDefinition.create(meshdefinition, 128, 160);
	}


    /**
     * Gets the final pose from three additive layers over the reset rest pose: clamped head aim,
     * weighted keyframe animations, then procedural residual motion.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Start every frame from the rest pose so constant per-frame nudges can never compound.
        this.root().getAllParts().forEach(ModelPart::resetPose);

        // ---- Head look-at: applied directly, clamped ----
        this.head.yRot = Mth.clamp(netHeadYaw, -55.0F, 55.0F) * Mth.DEG_TO_RAD;
        // Clamps are in degrees before conversion. A yaw input of 90 becomes 55, about 0.96 rad,
        // so the head never turns past the body's shoulders.
        this.head.xRot = Mth.clamp(headPitch, -40.0F, 40.0F) * Mth.DEG_TO_RAD;

        // ---- Crossfaded keyframe animations: blend in each state by its weight ----
        // `attack` sums the weapon-attack animations; it fades out the idle residual motion below.
        float attack = 0.0F;
        // `covered` sums every weighted animation; the hover loop fills whatever weight is left.
        float covered = 0.0F;

        // w holds each attack animation's applied weight so it can be added to both sums; only the
        // value after the ease-out counts.
        float w;
        // Each integer is the entity-side index whose weight getAnimWeight returns for that state
        // at this tick. A mismatch between index and state here would blend the wrong weight.
        covered += animateBlended(entity.pursueAnimationState, ValeriusAnimations.PURSUE, ageInTicks, entity.getAnimWeight(1, ageInTicks));
        covered += animateBlended(entity.phaseTransitionAnimationState, ValeriusAnimations.PHASE_TRANSITION, ageInTicks, entity.getAnimWeight(12, ageInTicks));
        // CHARGE (2) — counts half toward the attack weight.
        w = animateBlended(entity.chargeAnimationState, ValeriusAnimations.CHARGE, ageInTicks, entity.getAnimWeight(2, ageInTicks));
        covered += w;
        // Example: a CHARGE at full weight adds 0.5 to attack, so calm becomes 0.5 and the idle
        // motion plays at half strength during a charge.
        attack += w * 0.5F;
        // THRUST (3)
        w = animateBlended(entity.thrustAnimationState, ValeriusAnimations.THRUST, ageInTicks, entity.getAnimWeight(3, ageInTicks));
        covered += w;
        attack += w;
        // SWEEP (4)
        w = animateBlended(entity.sweepAnimationState, ValeriusAnimations.SWEEP, ageInTicks, entity.getAnimWeight(4, ageInTicks));
        covered += w;
        attack += w;
        // HEAVY_CLEAVE (5)
        w = animateBlended(entity.heavyCleaveAnimationState, ValeriusAnimations.HEAVY_CLEAVE, ageInTicks, entity.getAnimWeight(5, ageInTicks));
        covered += w;
        attack += w;
        // WIDE_CLEAVE (6)
        w = animateBlended(entity.wideCleaveAnimationState, ValeriusAnimations.WIDE_CLEAVE, ageInTicks, entity.getAnimWeight(6, ageInTicks));
        covered += w;
        attack += w;
        // AERIAL_RISE (7)
        covered += animateBlended(entity.aerialRiseAnimationState, ValeriusAnimations.AERIAL_RISE, ageInTicks, entity.getAnimWeight(7, ageInTicks));
        // AERIAL_DESCEND (8)
        covered += animateBlended(entity.aerialDescendAnimationState, ValeriusAnimations.AERIAL_DESCEND, ageInTicks, entity.getAnimWeight(8, ageInTicks));
        // SHOVE (9)
        w = animateBlended(entity.shoveAnimationState, ValeriusAnimations.SHOVE, ageInTicks, entity.getAnimWeight(9, ageInTicks));
        covered += w;
        attack += w;
        // RECOVER (10)
        covered += animateBlended(entity.recoverAnimationState, ValeriusAnimations.RECOVER, ageInTicks, entity.getAnimWeight(10, ageInTicks));
        // DIVINE_PURSUIT (11)
        covered += animateBlended(entity.divinePursuitAnimationState, ValeriusAnimations.DIVINE_PURSUIT, ageInTicks, entity.getAnimWeight(11, ageInTicks));

        // ---- Unweighted animations + hover filling the remaining weight ----
        animateBlended(entity.bankAnimationState, ValeriusAnimations.BANK, ageInTicks, 1.0F);
        animateBlended(entity.aerialSweepAnimationState, ValeriusAnimations.AERIAL_SWEEP, ageInTicks, 1.0F);
        animateBlended(entity.descendingCutAnimationState, ValeriusAnimations.DESCENDING_CUT, ageInTicks, 1.0F);
        // The hover fill is one minus the clamped coverage. Coverage 0.3 leaves the hover at 0.7,
        // while coverage of 1.4 clamps to 1 and leaves no hover.
        animateBlended(entity.hoverAnimationState, ValeriusAnimations.HOVER, ageInTicks, 1.0F - Mth.clamp(covered, 0.0F, 1.0F));

        // ---- Residual layer: idle breath, wing life, ground locomotion, halo drift ----
        // Applied directly on top of the animations. `calm` is 1 when no weapon attack is active,
        // fading to 0 during attacks so idle motion doesn't fight an attack frame.
        float calm = 1.0F - Mth.clamp(attack, 0.0F, 1.0F);
        // Clamping keeps lean, flap and stride from exceeding their tuned amplitudes when
        // limbSwingAmount rises above 1.
        float move = Mth.clamp(limbSwingAmount, 0.0F, 1.0F);
        float t = ageInTicks;

        // Idle breath: steady rise-and-fall of the torso stack.
        float breath = Mth.sin(t * 0.09F);
        // The torso bobs ±0.12 units with a period of 2π/0.09, about 70 ticks. The small pitch
        // follows the same phase.
        this.torso.y += breath * 0.12F * calm;
        this.torso.xRot += breath * 0.012F * calm;
        // Motion posture: lean into the movement, strength tracking actual motion.
        this.body.xRot += move * 0.1F * calm;

        // Wing life: a gentle phase-offset flap — each wing's outer part carries a held-back beat, so the wave
        // travels out along the wing.
        float flapAmp = (0.05F + move * 0.08F) * calm;
        // The flap reaches 0.05 rad at rest and up to 0.13 rad at full movement, then calm scales
        // it. The outer lag trails by 0.9 rad of phase at 1.8 times the amplitude, so the tips
        // bend further and later.
        float flap = Mth.sin(t * 0.13F) * flapAmp;
        float lag = Mth.sin(t * 0.13F - 0.9F) * flapAmp * 1.8F;
        this.wingRight.yRot += flap;
        // The sign is reversed because the left wing's base yaw is the mirror of the right's; the
        // two wings fold symmetrically.
        this.wingLeft.yRot -= flap;
        this.wingRightOuter.yRot += lag;
        this.wingLeftOuter.yRot -= lag;

        // Crest sway: a soft idle float, tilted back while moving.
        float sway = Mth.sin(t * 0.11F) * 0.07F;
        // At full movement the crest tips back by 0.22 rad. The plume sway of ±0.07 rad runs
        // regardless of movement or attacks.
        this.crest.xRot -= move * 0.22F;
        this.crestR1.zRot += sway;
        this.crestR2.zRot -= sway;

        // Ground locomotion: skirt panels swing with the steps, the back panel at half the stride and with a slow idle drift.
        float stride = Mth.sin(limbSwing * 0.6662F) * 0.3F * move;
        // limbSwing × 0.6662 is the stride cadence vanilla humanoid legs use, so the panels keep
        // time with the steps. stride is zero when move is zero, leaving only the 0.3 × move lift
        // on the front panel.
        this.skirtFrontR1.xRot += move * 0.3F + stride;
        // The back panel gets a constant 0.05 rad flare, a ±0.035 rad idle drift and half the
        // stride with the opposite sign, so it swings against the front panel.
        this.skirtBackR1.xRot += 0.05F + move * 0.3F + Mth.sin(t * 0.08F) * 0.035F - stride * 0.5F;

        // Halo: vertical bob, continuous yaw spin, pitch nod and roll sway.
        this.halo.y -= Mth.sin(t * 0.1F) * 0.6F; // bob
        // These halo rotations are assignments, not additions, so they replace any halo rotation a
        // keyframe animation set this frame. The spin of 0.04 rad per tick completes a turn in
        // about 157 ticks.
        this.halo.yRot = t * 0.04F; // spin
        this.halo.xRot = Mth.sin(t * 0.07F) * 0.06F; // nod
        this.halo.zRot = Mth.cos(t * 0.06F) * 0.05F; // roll sway
    }

    /**
     * Evaluates a keyframe animation from its {@link AnimationState}, scaled by a blend weight.
     * Non-looping animations fade out over 0.4s after their end. Called once per animation each frame so
     * contributions sum.
     *
     * @return the weight actually applied, or 0 when the state isn't started or the weight is negligible
     */
    private float animateBlended(AnimationState state, AnimationDefinition def, float ageInTicks, float weight) {
        // The clock is advanced before the weight check, so a started state keeps counting time
        // even while its weight is zero. The 1.0 speed makes its time track ageInTicks.
        state.updateTime(ageInTicks, 1.0F);
        // The early return also skips the ease-out math, so callers adding the result to covered
        // or attack get 0 for inactive states.
        if (!state.isStarted() || weight <= 0.001F) return 0.0F;
        // One-shot animations ease out with a smoothstep over 0.4s past their length.
        float effective = weight;
        if (!def.looping()) {
            final float EASE_OUT = 0.4f;
            // Accumulated time is in milliseconds. Despite its name, timeRemaining is the time
            // past the animation's end: negative while playing, which clamps to 0 and keeps full
            // weight.
            float timeRemaining = (state.getAccumulatedTime() / 1000.0f) - def.lengthInSeconds();
            float t = Mth.clamp(timeRemaining / EASE_OUT, 0.0f, 1.0f);
            // Example: for a 1.0s animation at 1200 ms, time past the end is 0.2s, t is 0.5 and
            // smooth is 0.5, so half the weight applies. By 1.4s past the start it reaches zero.
            float smooth = t * t * (3.0f - 2.0f * t); // smoothstep
            effective = weight * (1.0f - smooth);
        }

        // Weights at or below the threshold are not evaluated, but the small value is still
        // returned to the caller's sums.
        if (effective > 0.001F) {
            // Passing the scaled weight makes the library add each bone's keyframe value times
            // effective to the part. Because these additions stack, call order does not change the
            // summed pose.
            KeyframeAnimations.animate(this, def, state.getAccumulatedTime(), effective, ANIM_CACHE);
        }
        return effective;
    }

    /**
     * A scratch vector that every animateBlended call on every instance passes in for keyframe
     * interpolation; each animate call finishes with it before the next begins.
     */
    private static final Vector3f ANIM_CACHE = new Vector3f();

	/**
	 * Draws the whole tree from the root using the pose set in setupAnim, passing the light,
	 * overlay and color through unchanged.
	 */
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		root().render(poseStack, vertexConsumer, packedLight, packedOverlay, color);

	}
}
