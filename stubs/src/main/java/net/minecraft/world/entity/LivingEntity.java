// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health, attributes, effects, equipment and the damage pipeline.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    protected Player lastHurtByPlayer;
    private LivingEntity lastHurtByMob;
    private DamageSource lastDamageSource;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    /** The stand-in keeps health and the rest in fields, so a living entity defines no synced values. */
    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) { }

    /** The attributes every living entity has. */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createLivingAttributes() {
        return net.minecraft.world.entity.ai.attributes.AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.SCALE)
                .add(Attributes.GRAVITY)
                .add(Attributes.SAFE_FALL_DISTANCE)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER)
                .add(Attributes.STEP_HEIGHT)
                .add(Attributes.JUMP_STRENGTH)
                .add(Attributes.BURNING_TIME)
                .add(Attributes.OXYGEN_BONUS);
    }

    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public double getAttributeBaseValue(Holder<Attribute> attribute) { return attributes.getBaseValue(attribute); }

    @Override
    public float getScale() {
        return attributes != null && attributes.hasAttribute(Attributes.SCALE) ? (float) getAttributeValue(Attributes.SCALE) : 1.0F;
    }

    // ── Health ──────────────────────────────────────────────────────────────
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    /**
     * NeoForge first posts LivingHealEvent, which may change or cancel the amount; this stub heals
     * by the given amount directly.
     */
    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public float getAbsorptionAmount() { return absorption; }
    /**
     * The game also caps absorption at the MAX_ABSORPTION attribute; this stub only keeps it from
     * going below zero.
     */
    public void setAbsorptionAmount(float amount) { this.absorption = Math.max(0.0F, amount); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0.0F; }
    public int getArmorValue() { return Mth.floor(getAttributeValue(Attributes.ARMOR)); }
    public boolean isBaby() { return false; }
    public boolean isSensitiveToWater() { return false; }

    /**
     * NeoForge's damage pipeline: LivingIncomingDamageEvent (cancel or change), armour (worn, then
     * applied), then LivingDamageEvent.Pre, absorption and health, LivingDamageEvent.Post, and death.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying() || level().isClientSide()) return false;
        if (isInvulnerableTo(source)) return false;
        if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) return false;
        // Unlike the game, no invulnerability ticks follow a hit here, and no shield blocking or
        // attacker knockback runs, so every call lands in full.
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled() || incoming.getAmount() <= 0.0F) return false;
        amount = incoming.getAmount();
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            hurtArmor(source, amount);
            amount = applyArmor(amount);
        }
        if (hasEffect(MobEffects.DAMAGE_RESISTANCE) && !source.is(DamageTypeTags.BYPASSES_RESISTANCE)) {
            amount *= Math.max(0.0F, 1.0F - 0.2F * (getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier() + 1));
        }
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        float damage = Math.max(0.0F, pre.getNewDamage());
        float absorbed = Math.min(absorption, damage);
        setAbsorptionAmount(absorption - absorbed);
        float toHealth = damage - absorbed;
        if (toHealth > 0.0F) setHealth(health - toHealth);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount, damage));
        lastDamageSource = source;
        hurtTime = 10;
        // The game forgets these attackers 100 ticks after the hit; here they are kept until
        // replaced.
        if (source.getEntity() instanceof Player player) lastHurtByPlayer = player;
        if (source.getEntity() instanceof LivingEntity mob) lastHurtByMob = mob;
        // The game first lets a totem of undying held in either hand cancel the death; this stub
        // has no such check.
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Wears the armour the hit lands on; only players' armour wears. */
    protected void hurtArmor(DamageSource source, float damage) { }

    private float applyArmor(float amount) {
        float armor = (float) getAttributeValue(Attributes.ARMOR);
        float toughness = attributes.hasAttribute(Attributes.ARMOR_TOUGHNESS) ? (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS) : 0.0F;
        float reduced = Mth.clamp(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
        return amount * (1.0F - reduced / 25.0F);
    }

    public boolean isInvulnerableTo(DamageSource source) {
        if (isInvulnerable() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return true;
        return fireImmune() && source.is(DamageTypeTags.IS_FIRE);
    }

    /** Posts LivingDeathEvent; unless it is cancelled the entity dies and is removed. */
    public void die(DamageSource source) {
        if (dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            if (health <= 0.0F) health = 0.0F;
            return;
        }
        dead = true;
        if (getKillCredit() instanceof net.minecraft.server.level.ServerPlayer killer) {
            killer.getStats().increment(net.minecraft.stats.Stats.ENTITY_KILLED.get(getType()), 1);
        }
        onDeath(source);
    }

    /** What happens once death is final: mobs are removed; players wait for respawn. */
    protected void onDeath(DamageSource source) {
        // The game drops loot and experience and removes a mob after 20 ticks of death animation;
        // this stub removes it at once with no drops.
        remove(RemovalReason.KILLED);
    }

    public DamageSource getLastDamageSource() { return lastDamageSource; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public void setLastHurtByMob(LivingEntity mob) { this.lastHurtByMob = mob; }
    public void setLastHurtByPlayer(Player player) { this.lastHurtByPlayer = player; }
    public Player getLastHurtByPlayer() { return lastHurtByPlayer; }

    /** Who gets credit for this entity's death: the last player that hurt it, else the last mob. */
    public LivingEntity getKillCredit() { return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob; }

    /**
     * Unlike the game, no LivingKnockBackEvent is posted and the KNOCKBACK_RESISTANCE attribute
     * does not scale the strength.
     */
    public void knockback(double strength, double x, double z) {
        if (strength <= 0) return;
        double len = Math.sqrt(x * x + z * z);
        // Where the game picks a tiny random direction for a near-zero push, this stub skips the
        // knockback.
        if (len < 1.0E-4) return;
        setDeltaMovement(getDeltaMovement().x / 2.0 - x / len * strength, onGround() ? Math.min(0.4, getDeltaMovement().y / 2.0 + strength) : getDeltaMovement().y, getDeltaMovement().z / 2.0 - z / len * strength);
    }

    // ── Effects ─────────────────────────────────────────────────────────────
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        // Unlike the game, no immunity check runs, and a weaker effect that lasts longer is
        // dropped rather than kept hidden beneath the stronger one.
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || (old.getAmplifier() == effect.getAmplifier() && !old.isInfiniteDuration() && !effect.isInfiniteDuration() && old.getDuration() >= effect.getDuration()))) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public void forceAddEffect(MobEffectInstance effect, Entity source) { activeEffects.put(effect.getEffect(), effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tickDown()) it.remove();
        }
    }

    // ── Equipment ───────────────────────────────────────────────────────────
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    /** The slot an item is worn in; the stand-in has no armour items, so every item is held. */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) { return EquipmentSlot.MAINHAND; }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return java.util.List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public void swing(InteractionHand hand) { }
    public boolean isUsingItem() { return !useItem.isEmpty(); }

    // ── Using an item over time (eating, drinking); the host finishes the use ──
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    /** Starts using the stack in the hand; the host calls the item's finishUsingItem when its use time has passed. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        // No LivingEntityUseItemEvent.Start is posted, so nothing can cancel the use or change its
        // duration as in NeoForge.
        if (stack.isEmpty() || !useItem.isEmpty()) return;
        useItem = stack;
        usedItemHand = hand;
    }

    /** The stack being used, or EMPTY. */
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedItemHand; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; }

    /**
     * Finishes the current use, as when its use time has passed: the item's finishUsingItem runs,
     * LivingEntityUseItemEvent.Finish may change the result, the result goes into the hand and
     * the use stops.
     */
    public void completeUsingItem() {
        if (useItem.isEmpty()) return;
        ItemStack used = useItem.copy();
        ItemStack result = useItem.finishUsingItem(level(), this);
        net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Finish event =
                new net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Finish(this, used, result);
        NeoForge.EVENT_BUS.post(event);
        result = event.getResultStack();
        if (result != useItem) setItemInHand(usedItemHand, result);
        stopUsingItem();
    }

    /** Eating: the food's effects apply (each with its chance), one item is used, and a container left by the food (a bottle) comes back. */
    public ItemStack eat(Level level, ItemStack food, net.minecraft.world.food.FoodProperties foodProperties) {
        if (!level.isClientSide()) {
            for (net.minecraft.world.food.FoodProperties.PossibleEffect effect : foodProperties.effects()) {
                if (getRandom().nextFloat() < effect.probability()) addEffect(effect.effect());
            }
        }
        food.consume(1, this);
        if (foodProperties.usingConvertsTo().isPresent()) {
            ItemStack left = foodProperties.usingConvertsTo().get().copy();
            if (food.isEmpty()) return left;
            if (this instanceof Player player && !player.isCreative() && !player.getInventory().add(left)) player.drop(left, false);
        }
        return food;
    }
    /**
     * The game casts a ray for blocks between the eyes; this stub only checks that both are in the
     * same level.
     */
    public boolean hasLineOfSight(Entity other) { return other.level() == level(); }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        tickEffects();
        if (getRemainingFireTicks() > 0 && getRemainingFireTicks() % 20 == 0 && !level().isClientSide()) {
            hurt(damageSources().onFire(), 1.0F);
        }
        // The game checks every equipment slot and posts LivingEquipmentChangeEvent; this stub
        // follows only the main hand, so armour and off-hand modifiers never reach the attributes.
        if (!level().isClientSide()) detectMainHandChange();
        if (health > getMaxHealth()) setHealth(getMaxHealth());
    }

    private ItemStack lastMainHand = ItemStack.EMPTY;

    /**
     * As the game does each tick: when the main-hand stack has changed, the old stack's MAINHAND
     * modifiers leave the holder's attributes and the new stack's take their place.
     */
    private void detectMainHandChange() {
        ItemStack held = getMainHandItem();
        if (ItemStack.matches(held, lastMainHand)) return;
        lastMainHand.getAttributeModifiers().forEach(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
            AttributeInstance instance = getAttribute(attribute);
            if (instance != null) instance.removeModifier(modifier.id());
        });
        held.getAttributeModifiers().forEach(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
            AttributeInstance instance = getAttribute(attribute);
            if (instance == null) return;
            instance.removeModifier(modifier.id());
            instance.addTransientModifier(modifier);
        });
        lastMainHand = held.copy();
    }
}
