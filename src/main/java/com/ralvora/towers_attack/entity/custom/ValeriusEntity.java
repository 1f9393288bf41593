package com.ralvora.towers_attack.entity.custom;

import com.ralvora.towers_attack.entity.ModEntities;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Valerius, The Crusade Of War — boss.
 *
 * == 13-state animation machine ==
 *
 * Animation-state machine with per-state fade:
 *   id  0 NONE              — plays nothing (clean stance).
 *   id  1 PURSUE            — hover-pursue movement
 *   id  2 CHARGE            — aggressive dash lean
 *   id  3 THRUST            — forward heavy thrust
 *   id  4 GROUND_SWEEP      — horizontal wide sweep
 *   id  5 HEAVY_CLEAVE      — overhead cleave
 *   id  6 WIDE_CLEAVE       — wide cleave
 *   id  7 AERIAL_RISE       — rise from ground to combat height
 *   id  8 AERIAL_DESCEND    — descend to ground
 *   id  9 GROUND_SHOVE      — close-range push
 *   id 10 FALLEN_ANGEL_RECOVER — recovery
 *   id 11 DIVINE_PURSUIT    — teleport/summon pressure
 *   id 12 PHASE_TRANSITION  — phase transition event (invulnerable)
 *
 * Each state fades in when it starts and fades out when it ends; a 6-tick
 * smoothstep blend hides state swap boundaries.
 *
 * == Damage mechanics ==
 * - Base armor 80, armor toughness 20
 * - Knockback resistance 0.9
 * - Fall damage multiplier 0.0 (immune to fall)
 * - Burning time 0
 * - Mace handling: any attack from an attacker holding a MACE is nullified
 * - Arrows in phase 2: discarded without dealing damage
 *
 * == Abilities ==
 * - Phase 1 (100-50% HP): melee + divine spear, wrath, summon, teleport strike
 * - Phase 2 (50-0% HP): stronger and more frequent abilities + spear barrage
 */
public class ValeriusEntity extends Monster {
    /**
     * Synced to clients so the client-side blend machine can react. Holds an animation state id in
     * 0..12; 0 is also ABILITY_NONE, so comparing the state against ABILITY_NONE means "no
     * animation state".
     */
    private static final EntityDataAccessor<Byte> DATA_STATE =
            SynchedEntityData.defineId(ValeriusEntity.class, EntityDataSerializers.BYTE);
    /**
     * Synced phase byte: 1 until applyPhase2() sets it to 2, and it never goes back to 1.
     */
    private static final EntityDataAccessor<Byte> DATA_PHASE =
            SynchedEntityData.defineId(ValeriusEntity.class, EntityDataSerializers.BYTE);

    // Server-side ability tracking
    public static final byte ABILITY_NONE = 0;
    public static final byte ABILITY_SPEAR = 1;
    public static final byte ABILITY_WRATH = 2;     // AoE explosion
    public static final byte ABILITY_SUMMON = 3;    // summon goblins
    public static final byte ABILITY_TELEPORT = 4;  // teleport strike
    public static final byte ABILITY_BARRAGE = 5;   // Phase 2: rapid spear barrage
    public static final byte ABILITY_PHASE_TRANSITION = 6;

    // Ability durations in ticks (for AOE dispatch timing)
    private static final int DUR_SPEAR = 20;
    private static final int DUR_WRATH = 30;
    private static final int DUR_SUMMON = 30;
    private static final int DUR_TELEPORT = 20;
    private static final int DUR_BARRAGE = 30;
    private static final int DUR_PHASE = 55;

    // Phase threshold
    private static final float PHASE_2_THRESHOLD = 0.5f;


    /**
     * While this is not ABILITY_NONE, tick() only advances the ability, so cooldowns stop counting
     * down, the phase check is skipped and no range state is picked until the ability ends.
     */
    private byte currentAbility = ABILITY_NONE;
    private int  abilityTick    = 0;
    private int  abilityCooldown = 0;
    private int  attackCooldown  = 0;
    // Ticks spent in the current state. Reset on setState(), incremented at the top of tick().
    private int  stateTicks      = 0;

    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.literal("Valerius, The Crusade Of War"),
            BossEvent.BossBarColor.YELLOW,
            BossEvent.BossBarOverlay.PROGRESS
    );

    // ===== Client-only AnimationStates =====
    public final AnimationState idleAnimationState              = new AnimationState();
    public final AnimationState hoverAnimationState              = new AnimationState();
    public final AnimationState pursueAnimationState            = new AnimationState();
    public final AnimationState bankAnimationState              = new AnimationState();  // reserved
    public final AnimationState chargeAnimationState            = new AnimationState();
    public final AnimationState thrustAnimationState            = new AnimationState();
    public final AnimationState sweepAnimationState             = new AnimationState();
    public final AnimationState wideCleaveAnimationState        = new AnimationState();
    public final AnimationState heavyCleaveAnimationState       = new AnimationState();
    public final AnimationState aerialRiseAnimationState        = new AnimationState();
    public final AnimationState aerialDescendAnimationState     = new AnimationState();
    public final AnimationState aerialSweepAnimationState       = new AnimationState();   // reserved
    public final AnimationState descendingCutAnimationState     = new AnimationState();   // reserved
    public final AnimationState shoveAnimationState             = new AnimationState();
    public final AnimationState recoverAnimationState           = new AnimationState();
    public final AnimationState divinePursuitAnimationState     = new AnimationState();
    public final AnimationState phaseTransitionAnimationState   = new AnimationState();

    // ===== 13-Blend system =====
    private byte lastState = -1;   // -1 = never; ensures first transition fires
    public static final int STATE_COUNT = 13;   // 0..12
    public static final int BLEND_TICKS = 6;

    /** Tick at which each state's fade-in started. */
    private final int[] fadeInStart  = new int[STATE_COUNT];
    /** Tick at which the previous state started fading out. -1 = not fading out. */
    private final int[] fadeOutStart = new int[STATE_COUNT];

    public ValeriusEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 2500;
        // int arrays start at 0, which would read as "fading out since tick 0"; -1 marks "not
        // fading out".
        Arrays.fill(fadeOutStart, -1);
        // Keeps the boss from despawning when no player is near.
        this.setPersistenceRequired();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 2000.0D)
                .add(Attributes.ATTACK_DAMAGE, 35.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.FOLLOW_RANGE, 100.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.9D)
                .add(Attributes.ARMOR, 80.0D)
                .add(Attributes.STEP_HEIGHT, 4.0D)
                .add(Attributes.OXYGEN_BONUS, 1000000.0D)
                // full fall immunity and zero burning time
                .add(Attributes.FALL_DAMAGE_MULTIPLIER, 0.0D)
                .add(Attributes.BURNING_TIME, 0.0D)
                // Heavy armor toughness for damage reduction on big hits
                .add(Attributes.ARMOR_TOUGHNESS, 20.0D);
    }

    public ServerBossEvent getBossEvent() { return bossEvent; }

    // ===== Sync data =====
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_STATE, (byte) 0);
        // Starts in phase 1; the phase check in tick() only runs while this is 1.
        builder.define(DATA_PHASE, (byte) 1);
    }

    public byte getState() { return this.entityData.get(DATA_STATE); }

    /** State setter; also resets stateTicks. */
    public void setState(byte state) {
        this.entityData.set(DATA_STATE, state);
        this.stateTicks = 0;
    }

    public byte getPhase() { return this.entityData.get(DATA_PHASE); }
    public boolean isPhase2() { return getPhase() == 2; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putByte("Phase", getPhase());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.getByte("Phase") == 2) {
            this.entityData.set(DATA_PHASE, (byte) 2);
            bossEvent.setColor(BossEvent.BossBarColor.RED);
            bossEvent.setName(Component.literal("Valerius, Avatar of Divine War"));
        }
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The state machine in tick() only sets animation ids; actual movement and melee hits
        // still come from these goals.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.3D, true));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ===== Damage handling =====

    /**
     * Damage handling for Valerius's defensive rules:
     * - Maces: deflected (no damage). The physics of hitting a holy warrior
     *   makes the mace "shatter" — we simulate via silent no-damage.
     * - Arrows in Phase 2: deflected. No damage is applied and the arrow
     *   entity is removed server-side.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // During transition invincibility: nothing gets through
        if (getState() == 12) return false;

        // Mace deflection as sacred protection:
        // If the attacker is holding a mace, the blow shatters on contact with
        // Valerius's holy aura. No damage goes through.
        if (source.getEntity() instanceof LivingEntity attacker
                && attacker.getMainHandItem().is(Items.MACE)) {
            // The mace check reads the causing entity, not the direct one, so anything a
            // mace-holder causes, including their arrows, is blocked here. Such an arrow returns
            // before the phase-2 branch and is not discarded.
            if (!level().isClientSide) {
                // Local feedback that the mace "broke" on contact
                level().playSound(null, blockPosition(),
                        SoundEvents.SHIELD_BLOCK,
                        SoundSource.HOSTILE,
                        1.5f, 0.8f);
                if (level() instanceof ServerLevel sl) {
                    sl.sendParticles(ParticleTypes.CRIT,
                            getX(), getY() + 2.0, getZ(), 15, 0.4, 0.6, 0.4, 0.2);
                }
            }
            // Also returns false on the client, so no client-side hurt reaction shows either.
            return false;
        }

        // Arrow deflection (Phase 2):
        // Arrows are consumed and do no damage. We remove the arrow server-side.
        if (isPhase2() && source.getDirectEntity() instanceof AbstractArrow arrow) {
            if (!level().isClientSide) {
                level().playSound(null, blockPosition(),
                        SoundEvents.ARROW_HIT_PLAYER,
                        SoundSource.HOSTILE,
                        1.2f, 1.4f);
                if (level() instanceof ServerLevel sl) {
                    sl.sendParticles(ParticleTypes.ENCHANTED_HIT,
                            arrow.getX(), arrow.getY(), arrow.getZ(), 12, 0.3, 0.3, 0.3, 0.1);
                }
                // Consume the arrow. No damage.
                arrow.discard();
            }
            // The arrow is removed on the server only; the client returns false without touching
            // it.
            return false;
        }

        // Normal damage path. Heavyweight armor + KB resistance make this long.
        return super.hurt(source, amount);
    }

    // ===== Tick logic =====
    @Override
    public void tick() {
        super.tick();
        // Runs on both sides, but setState() is only called from server code, so on the client
        // this count is never reset.
        stateTicks++;

        if (!level().isClientSide) {
            if (this.isDeadOrDying() || this.isRemoved()) {
                bossEvent.removeAllPlayers();
                return;
            }
            bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

            // Boss bar visibility
            ServerLevel serverLevel = (ServerLevel) this.level();
            // 2500 is 50 squared: players within 50 blocks see the bar.
            for (ServerPlayer player : serverLevel.getPlayers(p -> p.distanceToSqr(this) < 2500.0)) {
                // Checking first keeps a player from being added twice.
                if (!bossEvent.getPlayers().contains(player)) bossEvent.addPlayer(player);
            }
            // Iterate a copy: removePlayer modifies the collection being iterated
            for (ServerPlayer player : List.copyOf(bossEvent.getPlayers())) {
                if (player.distanceToSqr(this) > 2500.0) bossEvent.removePlayer(player);
            }

            LivingEntity target = this.getTarget();

            // === If currently executing an ability, just advance its timer ===
            if (currentAbility != ABILITY_NONE) {
                // The return means cooldowns, the phase check, range selection and look control
                // all pause until the ability finishes.
                tickAbility(target);
                return;
            }

            // === Phase transition check ===
            // HARD GUARD: once we're in Phase 2 OR phase transition is running, we NEVER
            // enter startPhaseTransition again, regardless of how health weakens.
            // Also guard against zero-health re-trigger (already dead but ticking).
            if (getPhase() == 1
                    && !isDeadOrDying()
                    && this.getHealth() > 0.0f
                    && this.getHealth() <= this.getMaxHealth() * PHASE_2_THRESHOLD) {
                // Example: with 2000 max health this fires at or below 1000. During the transition
                // currentAbility is not NONE, so this check is not reached again. By the time the
                // transition ends at tick 55, applyPhase2() has already set phase 2 at tick 25.
                startPhaseTransition();
                return;
            }

            // === Ability cooldowns ===
            if (abilityCooldown > 0) abilityCooldown--;
            if (attackCooldown > 0) attackCooldown--;

            // Cooldowns have already ticked above, so they keep running while there is no target.
            if (target == null) {
                // Never path toward an absent target. Fall back to pure IDLE.
                if (getState() != ABILITY_NONE) setState(ABILITY_NONE);
                // No look control or range state while targetless; the goals decide where it
                // wanders.
                return;
            }
            // target exists and stays UNCHANGED for the rest of this method:
            // - ability casting (via tryChooseAbility)
            // - range-based state selection
            // - look-lock via getLookControl
            // It's never cleared while we're actively sequencing states toward it.

            double distSqr = this.distanceToSqr(target);
            // The ability pools compare real distance in blocks; the range table below compares
            // squared distances to skip the root.
            double dist = Math.sqrt(distSqr);

            // Auto-ability selection based on phase and distance
            if (abilityCooldown == 0 && attackCooldown == 0) {
                // May start an ability and change the state. The currentAbility check below then
                // skips range selection for this tick.
                tryChooseAbility(target, dist);
            }

            // === Range-based attack state selection ===
            // Melee cooldown checked here so we only re-select melee states when ready.
            if (currentAbility == ABILITY_NONE && attackCooldown == 0) {
                byte newState;
                // Thresholds are squares: 100 = 10², 16 = 4², 9 = 3², 4 = 2² blocks.
                if (distSqr > 100.0) {
                    // > 10 blocks → hover-pursue
                    newState = 1;
                } else if (distSqr > 16.0) {
                    // 4-10 blocks → aerial rise
                    newState = 7;
                } else if (distSqr > 9.0) {
                    // 3-4 blocks → charge
                    newState = 2;
                } else if (distSqr > 4.0) {
                    // 2-3 blocks → alternate sweep and wide cleave.
                    newState = random.nextBoolean() ? (byte) 4 : (byte) 6;
                } else {
                    // < 2 blocks → heavy cleave or shove.
                    newState = random.nextBoolean() ? (byte) 5 : (byte) 9;
                }
                // When the roll repeats the current state nothing is reset: stateTicks keeps
                // counting and no new melee cooldown is set.
                if (newState != getState()) {
                    setState(newState);
                    // Give melee states a cooldown so we don't re-pick melee immediately.
                    if (newState == 4 || newState == 5
                            || newState == 6 || newState == 9) {
                        // Melee states are re-picked every 20 ticks in phase 2 and every 40 in
                        // phase 1. Abilities also wait for this cooldown, since they need both at
                        // zero.
                        attackCooldown = isPhase2() ? 20 : 40;
                    }
                }
            }

            // Always face the target
            this.getLookControl().setLookAt(target, 30.0F, 30.0F);

        } else {
            // Client-side state
            updateAnimationStates();
            clientAmbientEffects();
        }
    }

    /** Pick an ability when one is off cooldown, based on phase + distance + randomness. */
    private void tryChooseAbility(LivingEntity target, double dist) {
        // One roll is shared by the whole chain, so earlier branches take the low rolls first.
        // When no branch matches, nothing starts and both cooldowns stay at zero, so a new roll is
        // made next tick.
        float roll = random.nextFloat();

        if (isPhase2()) {
            // Phase 2 ability pool — weighted by situation
            if (dist > 25.0 && roll < 0.45f) {
                // Dash teleport when far
                startAbility(ABILITY_TELEPORT, 11, 80);
            } else if (dist > 12.0 && roll < 0.65f) {
                // Rapid barrage
                startAbility(ABILITY_BARRAGE, 3, 140);
            } else if (dist > 6.0 && roll < 0.55f) {
                // Phase 2 pools use shorter cooldowns and higher chances than phase 1; cooldown
                // values are in ticks.
                startAbility(ABILITY_SPEAR, 3, 50);
            } else if (roll < 0.35f) {
                // AoE wrath (close-range nuke)
                startAbility(ABILITY_WRATH, 5, 200);
            } else if (roll < 0.42f) {
                // Summon
                startAbility(ABILITY_SUMMON, 11, 500);
            }
        } else {
            // Phase 1 ability pool — lower frequency
            if (roll < 0.22f && dist > 15.0) {
                // Phase 1 teleport strike
                startAbility(ABILITY_TELEPORT, 11, 200);
            } else if (dist > 10.0 && roll < 0.4f) {
                // The second argument is the animation state, not the ability: spear and barrage
                // use 3 (thrust), wrath 5 (heavy cleave), summon and teleport 11 (divine pursuit).
                startAbility(ABILITY_SPEAR, 3, 120);
            } else if (roll < 0.1f) {
                startAbility(ABILITY_SUMMON, 11, 800);
            } else if (roll < 0.15f && dist < 10.0) {
                // Phase 1 wrath: WEAKER than phase 2 but still nice
                startAbility(ABILITY_WRATH, 5, 300);
            }
        }
    }

    private void startAbility(byte ability, int animState, int cooldown) {
        // abilityTick starts at 0 and tickAbility() increments before checking, so the first check
        // sees tick 1.
        this.currentAbility = ability;
        this.abilityTick = 0;
        this.abilityCooldown = cooldown;
        // State's sync data update automatically broadcasts to clients
        setState((byte) animState);
    }

    private void startPhaseTransition() {
        this.currentAbility = ABILITY_PHASE_TRANSITION;
        this.abilityTick = 0;
        // The 400-tick ability lockout starts counting only after the 55-tick transition ends.
        this.abilityCooldown = 400;
        setState((byte) 12);
        // Stop movement
        this.setTarget(null);
        this.getNavigation().stop();
        // Brief boss-intro sound
        level().playSound(null, blockPosition(),
                SoundEvents.WITHER_SPAWN,
                SoundSource.HOSTILE,
                3.0f, 0.8f);
    }

    /** Called every tick while currentAbility != NONE. Dispatches timed attack events. */
    private void tickAbility(LivingEntity target) {
        // Every event tick below must stay at or under the ability's duration, or the event never
        // fires.
        abilityTick++;
        byte ab = currentAbility;

        switch (ab) {
            case ABILITY_SPEAR:
                // Throw spear at ability tick 10
                if (abilityTick == 10) doSpearThrow(target, 0.0);
                break;

            case ABILITY_WRATH:
                // Divine wrath — explosion + knockback at tick 18
                if (abilityTick == 18) doWrath();
                break;

            case ABILITY_SUMMON:
                // Summon goblins at tick 18
                if (abilityTick == 18) doSummon(target);
                break;

            case ABILITY_TELEPORT:
                // Teleport strike at tick 10
                if (abilityTick == 10) doTeleportStrike(target);
                break;

            case ABILITY_BARRAGE:
                // Rapid spears at ticks 8, 11, 14, 17, 20
                if (abilityTick >= 8 && abilityTick <= 22 && (abilityTick - 8) % 3 == 0) {
                    doSpearThrow(target, 0.12); // Slight spread
                }
                break;

            case ABILITY_PHASE_TRANSITION:
                // Deliver phase upgrade at tick 25
                if (abilityTick == 25) applyPhase2();
                break;
        }

        // Ability duration — end when complete
        if (abilityTick >= abilityDuration(ab)) {
            currentAbility = ABILITY_NONE;
            abilityTick = 0;
            if (getState() != ABILITY_NONE) setState(ABILITY_NONE);
        }
    }

    private int abilityDuration(byte ab) {
        return switch (ab) {
            case ABILITY_SPEAR -> DUR_SPEAR;
            case ABILITY_WRATH -> DUR_WRATH;
            case ABILITY_SUMMON -> DUR_SUMMON;
            case ABILITY_TELEPORT -> DUR_TELEPORT;
            case ABILITY_BARRAGE -> DUR_BARRAGE;
            case ABILITY_PHASE_TRANSITION -> DUR_PHASE;
            // An unknown ability id ends on its first tick.
            default -> 0;
        };
    }

    /**
     * Throws a divine spear toward the target's body. The direction gets a
     * gaussian aim error that grows with distance, plus optional extra spread.
     */
    private void doSpearThrow(LivingEntity target, double extraSpread) {
        // The target is read at event time. It may have died, or the phase transition may have
        // cleared it, since the ability started.
        if (target == null || !target.isAlive()) return;

        DivineSpearEntity spear = new DivineSpearEntity(level(), this);

        // Spawns 2.5 blocks above the boss's feet, so the direction is aimed from there, not from
        // the boss's origin.
        spear.setPos(getX(), getY() + 2.5, getZ());

        // Base aim point = lower body of the target. A small aim error
        // branches off this vector.
        double dist = this.distanceTo(target);
        // Bigger aim error at range, smaller when close
        double aimError = 0.10 + Math.min(0.20, dist * 0.01);
        // Aims at 40% of the target's eye height, roughly mid-body.
        Vec3 baseAim = new Vec3(target.getX(), target.getY() + target.getEyeHeight() * 0.4, target.getZ());

        // Build normalized direction: from spear spawn to target, then jitter
        Vec3 dir = baseAim.subtract(spear.position()).normalize();

        // Apply spread: add random offset
        dir = dir.add(
                random.nextGaussian() * aimError,
                random.nextGaussian() * aimError * 0.7,   // Less vertical spread
                random.nextGaussian() * aimError
        ).normalize();

        // Additional ability-level spread (barrage mode)
        if (extraSpread > 0.0) {
            // Re-normalizing keeps a unit vector, so the shot speed is set only by the 2.0 power
            // below.
            dir = dir.add(
                    random.nextGaussian() * extraSpread,
                    random.nextGaussian() * extraSpread * 0.5,
                    random.nextGaussian() * extraSpread
            ).normalize();
        }

        spear.shoot(dir.x, dir.y, dir.z, 2.0f, 0.0f); // No extra vanilla spread

        // Damage is chosen at throw time, so spears thrown after applyPhase2() hit for 25.
        spear.setDamage(isPhase2() ? 25.0f : 15.0f);

        level().addFreshEntity(spear);
        level().playSound(null, blockPosition(),
                SoundEvents.TRIDENT_THROW.value(),
                SoundSource.HOSTILE, 2.0f, 0.9f);
    }

    /** Big AoE burst around Valerius, knocks players back. */
    private void doWrath() {
        double radius = isPhase2() ? 10.0 : 8.0;
        float dmg = isPhase2() ? 40.0f : 25.0f;

        // inflate() gives a box, not a sphere: players out at the corners, up to about √2 × radius
        // horizontally, are still hit.
        AABB area = this.getBoundingBox().inflate(radius);
        List<LivingEntity> victims = level().getEntitiesOfClass(LivingEntity.class, area,
                e -> e != this && (e instanceof Player));
        for (LivingEntity victim : victims) {
            victim.hurt(damageSources().mobAttack(this), dmg);
            // Heavy knockback radial
            Vec3 push = victim.position().subtract(this.position()).normalize().scale(1.5);
            victim.push(push.x, 0.8, push.z);
            // Makes the server send the pushed velocity to the player's client.
            victim.hurtMarked = true;
        }

        ServerLevel sl = (ServerLevel) level();
        // Explosion visual: particles scattered within the radius
        for (int i = 0; i < 200; i++) {
            double angle = Math.PI * 2 * i / 200.0;
            // Evenly spaced angles with a random radius fill the disc instead of only the rim.
            double r = radius * Math.random();
            sl.sendParticles(ParticleTypes.EXPLOSION,
                    this.getX() + Math.cos(angle) * r, this.getY() + 0.5, this.getZ() + Math.sin(angle) * r,
                    1, 0, 0, 0, 0);
        }
        // Flame ring at the radius
        for (int i = 0; i < 100; i++) {
            double angle = Math.PI * 2 * i / 100.0;
            sl.sendParticles(ParticleTypes.FLAME,
                    this.getX() + Math.cos(angle) * radius, this.getY() + 0.5, this.getZ() + Math.sin(angle) * radius,
                    3, 0.2, 0.3, 0.2, 0.05);
        }
        level().playSound(null, blockPosition(), SoundEvents.GENERIC_EXPLODE.value(),
                SoundSource.HOSTILE, 4.0f, 0.7f);
        level().playSound(null, blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER,
                SoundSource.HOSTILE, 3.0f, 0.8f);
    }

    /** Summon some goblins around Valerius as reinforcements. */
    private void doSummon(LivingEntity target) {
        int count = isPhase2() ? 4 : 2;
        ServerLevel sl = (ServerLevel) level();
        for (int i = 0; i < count; i++) {
            // Evenly spaced on a 3-block circle: 4 goblins at 90° steps in phase 2, 2 on opposite
            // sides in phase 1. They spawn at the boss's Y.
            double angle = Math.PI * 2 * i / count;
            double x = this.getX() + Math.cos(angle) * 3.0;
            double z = this.getZ() + Math.sin(angle) * 3.0;
            GoblinEntity goblin = ModEntities.GOBLIN.get().create(level());
            // create() can return null; that goblin is skipped without particles.
            if (goblin != null) {
                goblin.setPos(x, this.getY(), z);
                if (target != null) goblin.setTarget(target);
                sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, x, this.getY() + 1.0, z, 20, 0.5, 1.0, 0.5, 0.05);
                level().addFreshEntity(goblin);
            }
        }
        level().playSound(null, blockPosition(),
                SoundEvents.EVOKER_CAST_SPELL,
                SoundSource.HOSTILE, 2.0f, 0.7f);
    }

    /** Dash behind and strike target. */
    private void doTeleportStrike(LivingEntity target) {
        if (target == null || !target.isAlive()) return;
        ServerLevel sl = (ServerLevel) level();
        // Departure particles
        sl.sendParticles(ParticleTypes.PORTAL, getX(), getY() + 1.5, getZ(), 40, 0.5, 1.0, 0.5, 0.3);
        // Teleport 2 blocks behind the target relative to their current look direction
        Vec3 behind = target.position().subtract(target.getLookAngle().scale(2.0));
        // Uses the target's Y rather than behind.y, so a target looking up or down does not move
        // the landing point vertically.
        if (!this.randomTeleport(behind.x, target.getY(), behind.z, true)) return;
        // Face the target
        this.getLookControl().setLookAt(target, 180.0f, 180.0f);
        // Arrival particles
        sl.sendParticles(ParticleTypes.PORTAL, getX(), getY() + 1.5, getZ(), 40, 0.5, 1.0, 0.5, 0.3);
        // Immediate strike
        target.hurt(damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
        level().playSound(null, blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT,
                SoundSource.HOSTILE, 2.0f, 1.0f);
    }

    /** Phase transition payoff — stats buff, visual shift, new color. */
    private void applyPhase2() {
        // Set first so every isPhase2() check, on both sides, switches over immediately.
        this.entityData.set(DATA_PHASE, (byte) 2);

        // getAttribute() is non-null here because every one of these attributes is registered in
        // createAttributes().
        var dmgAttr = this.getAttribute(Attributes.ATTACK_DAMAGE);
        dmgAttr.setBaseValue(55.0);

        var spdAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
        spdAttr.setBaseValue(0.55);

        var armorAttr = this.getAttribute(Attributes.ARMOR);
        // Same value as the phase 1 armor; only damage, speed and knockback resistance change.
        armorAttr.setBaseValue(80.0);

        var kbAttr = this.getAttribute(Attributes.KNOCKBACK_RESISTANCE);
        kbAttr.setBaseValue(1.0);

        bossEvent.setColor(BossEvent.BossBarColor.RED);
        bossEvent.setName(Component.literal("Valerius, Avatar of Divine War"));

        ServerLevel sl = (ServerLevel) level();
        // Flash + flame burst
        sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER, getX(), getY() + 2.0, getZ(), 5, 0, 0, 0, 0);
        for (int i = 0; i < 300; i++) {
            double angle = Math.PI * 2 * Math.random();
            double r = Math.random() * 6.0;
            sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    getX() + Math.cos(angle) * r, getY() + Math.random() * 5.0, getZ() + Math.sin(angle) * r,
                    1, 0, 0.1, 0, 0.05);
        }
        level().playSound(null, blockPosition(),
                SoundEvents.WITHER_SPAWN,
                SoundSource.HOSTILE, 4.0f, 0.6f);
        level().playSound(null, blockPosition(),
                SoundEvents.ENDER_DRAGON_GROWL,
                SoundSource.HOSTILE, 3.0f, 0.8f);
    }

    // ===== Client ambient =====
    private void clientAmbientEffects() {
        if (isPhase2()) {
            // Phase 2 continuous flame trail
            for (int i = 0; i < 2; i++) {
                level().addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                        getX() + (random.nextDouble() - 0.5) * 2.5,
                        getY() + random.nextDouble() * 4.0,
                        getZ() + (random.nextDouble() - 0.5) * 2.5,
                        0, 0.02, 0);
            }
        }
    }

    // ===== Client anim state machine =====
    /**
     * 13-state per-state animation blend machine.
     */
    private void updateAnimationStates() {
        // Hover loop runs continuously.
        hoverAnimationState.startIfStopped(tickCount);

        // Clean up any fade-outs that completed
        for (int id = 1; id < STATE_COUNT; id++) {
            // Starts at 1 because state 0 has no animation to stop.
            if (fadeOutStart[id] >= 0) {
                int elapsed = tickCount - fadeOutStart[id];
                // A faded-out state keeps playing for BLEND_TICKS after the swap, so
                // getAnimWeight() can ease it out before it is stopped.
                if (elapsed >= BLEND_TICKS) {
                    AnimationState old = stateById(id);
                    if (old != null) old.stop();
                    fadeOutStart[id] = -1;
                }
            }
        }

        byte state = getState();
        // lastState starts at -1, so the first call always counts as a change, even for state 0.
        if (state == lastState) return; // no transition this frame

        // --- State changed: initiate the blend ---

        // Start fading out the OLD state (if it was an animated state, not id 0).
        // It keeps playing until its fade-out completes above.
        if (lastState >= 1 && lastState < STATE_COUNT) {
            fadeOutStart[lastState] = tickCount;
        }
        lastState = state;

        int id = (state >= 0 && state < STATE_COUNT) ? state : ABILITY_NONE;
        if (id != ABILITY_NONE) {
            fadeInStart[id] = tickCount;
            // If a state comes back while it is still fading out, its pending fade-out is dropped
            // and it fades in again from this tick.
            fadeOutStart[id] = -1; // in case this is redundant re-trigger
            AnimationState as = stateById(id);
            // start() restarts the animation from this tick even if it was still playing from a
            // quick re-entry.
            as.start(tickCount);
        }
    }

    /** Map state id to the AnimationState[id] object. Null for id 0. */
    private AnimationState stateById(int id) {
        return switch (id) {
            case 1 -> pursueAnimationState;
            case 2 -> chargeAnimationState;
            case 3 -> thrustAnimationState;
            case 4 -> sweepAnimationState;
            case 5 -> heavyCleaveAnimationState;
            case 6 -> wideCleaveAnimationState;
            case 7 -> aerialRiseAnimationState;
            case 8 -> aerialDescendAnimationState;
            case 9 -> shoveAnimationState;
            case 10 -> recoverAnimationState;
            case 11 -> divinePursuitAnimationState;
            case 12 -> phaseTransitionAnimationState;
            default -> null;
        };
    }

    /**
     * Renderer helper: how much weight does state [id] currently contribute?
     * Fades in over BLEND_TICKS when the state starts and fades out over
     * BLEND_TICKS when it ends, with smoothstep easing on both edges.
     */
    public float getAnimWeight(int id, float ageInTicks) {
        // State 0 and out-of-range ids contribute nothing.
        if (id < 1 || id >= STATE_COUNT) return 0f;
        // If we've "registered" a fade-out for this state, use that progress
        if (fadeOutStart[id] >= 0) {
            // ageInTicks must be on the same clock as tickCount, since both start values are
            // stored as tickCount. Example: fade-out at 100, age 103 → t = 0.5 → weight 0.5.
            float t = (ageInTicks - fadeOutStart[id]) / BLEND_TICKS;
            return 1f - smooth(t);
        }
        // Otherwise, this state is current; fade in from its fadeInStart[id]
        if (id == lastState) {
            float t = (ageInTicks - fadeInStart[id]) / BLEND_TICKS;
            return smooth(t);
        }
        return 0f;
    }

    /** Smoothstep(x) for blend curves — no linear mush at blend boundaries. */
    private static float smooth(float x) {
        // Clamping holds the weight at 0 before the window and at 1 after it. Example: x = 0.25 →
        // 0.0625 × 2.5 = 0.15625.
        x = Mth.clamp(x, 0f, 1f);
        return x * x * (3f - 2f * x);
    }

    // ===== Death + cleanup =====
    @Override
    public void die(DamageSource source) {
        // Clears the bar at death instead of waiting for the next server tick's isDeadOrDying()
        // check.
        bossEvent.removeAllPlayers();
        super.die(source);
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Also covers unloads and discards, where die() is never called.
        bossEvent.removeAllPlayers();
        super.remove(reason);
    }
}
