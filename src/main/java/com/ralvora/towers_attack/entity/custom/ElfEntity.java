/*
 * A wandering, non-hostile trader whose only state beyond a plain mob is an integer variant id.
 * setVariant writes the id into synced entity data and getVariant maps it back through
 * ElfVariant.byId. finalizeSpawn rolls the id once, and the save and load methods carry it through
 * the "Variant" tag. Interaction does nothing on the server: the client opens the screen, and both
 * sides report success.
 */
package com.ralvora.towers_attack.entity.custom;

import com.ralvora.towers_attack.client.gui.ElfTradeScreen;
import com.ralvora.towers_attack.entity.ElfVariant;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * An elf trader. Its variant (male or female) picks the texture ElfRenderer draws; it is chosen at
 * spawn, synced to clients and saved with the entity. Right-clicking it opens the trade screen.
 */
public class ElfEntity extends PathfinderMob {
    /**
     * Defined once for the class. Values written on the server through entityData reach tracking
     * clients, which is how the client-side renderer sees the variant.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.defineId(ElfEntity.class, EntityDataSerializers.INT);

    public ElfEntity(EntityType<? extends ElfEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Default id 0 holds until finalizeSpawn or readAdditionalSaveData sets it.
        builder.define(DATA_VARIANT, 0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals compete. No target or attack goal is added, so the elf
        // never fights back.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // 0.8 multiplies the 0.3 movement speed attribute, so strolling runs at 0.24.
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        // Turns toward a player within 8 blocks.
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    public ElfVariant getVariant() {
        // Every write goes through getId or nextInt over values().length, so the stored int is a
        // valid id for byId.
        return ElfVariant.byId(this.entityData.get(DATA_VARIANT));
    }

    public void setVariant(ElfVariant variant) {
        this.entityData.set(DATA_VARIANT, variant.getId());
    }

    /** Each new elf is male or female at random. */
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType spawnType, SpawnGroupData spawnGroupData) {
        // nextInt(n) yields 0 to n-1, so with two variants it gives 0 or 1 with equal odds.
        setVariant(ElfVariant.byId(this.random.nextInt(ElfVariant.values().length)));
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saves the numeric id, not the name, so reordering ElfVariant ids would change saved
        // elves.
        tag.putInt("Variant", getVariant().getId());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // getInt returns 0 when the key is absent, so an elf saved without the tag loads with id
        // 0.
        setVariant(ElfVariant.byId(tag.getInt("Variant")));
    }

    /** Right-click opens the trade screen on the client; buying and selling go through ElfBuyPacket and ElfSellPacket. */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (this.level().isClientSide()) {
            ElfTradeScreen.openFor(this);
        }
        // Gives SUCCESS on the client, which swings the arm, and CONSUME on the server. The click
        // counts as handled on both sides, so the held item is not used as well.
        return InteractionResult.sidedSuccess(this.level().isClientSide());
    }
}
