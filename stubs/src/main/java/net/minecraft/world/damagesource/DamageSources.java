// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: the factory of damage sources a level hands out.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** The vanilla damage types; a key not listed here gets its path as message id. */
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = Map.ofEntries(
            Map.entry(DamageTypes.IN_FIRE, new DamageType("inFire", 0.1F)),
            Map.entry(DamageTypes.LIGHTNING_BOLT, new DamageType("lightningBolt", 0.1F)),
            Map.entry(DamageTypes.ON_FIRE, new DamageType("onFire", 0.0F)),
            Map.entry(DamageTypes.LAVA, new DamageType("lava", 0.1F)),
            Map.entry(DamageTypes.DROWN, new DamageType("drown", 0.0F)),
            Map.entry(DamageTypes.STARVE, new DamageType("starve", 0.0F)),
            Map.entry(DamageTypes.FALL, new DamageType("fall", 0.0F)),
            Map.entry(DamageTypes.FELL_OUT_OF_WORLD, new DamageType("outOfWorld", 0.0F)),
            Map.entry(DamageTypes.GENERIC, new DamageType("generic", 0.0F)),
            Map.entry(DamageTypes.MAGIC, new DamageType("magic", 0.0F)),
            Map.entry(DamageTypes.WITHER, new DamageType("wither", 0.0F)),
            Map.entry(DamageTypes.FREEZE, new DamageType("freeze", 0.0F)),
            Map.entry(DamageTypes.MOB_ATTACK, new DamageType("mob", 0.1F)),
            Map.entry(DamageTypes.PLAYER_ATTACK, new DamageType("player", 0.1F)),
            Map.entry(DamageTypes.ARROW, new DamageType("arrow", 0.1F)),
            Map.entry(DamageTypes.MOB_PROJECTILE, new DamageType("mob", 0.1F)),
            Map.entry(DamageTypes.THORNS, new DamageType("thorns", 0.1F)),
            Map.entry(DamageTypes.EXPLOSION, new DamageType("explosion", 0.1F)),
            Map.entry(DamageTypes.PLAYER_EXPLOSION, new DamageType("explosion.player", 0.1F)),
            Map.entry(DamageTypes.INDIRECT_MAGIC, new DamageType("indirectMagic", 0.0F)),
            Map.entry(DamageTypes.GENERIC_KILL, new DamageType("genericKill", 0.0F)));

    private static final Map<ResourceKey<DamageType>, Holder<DamageType>> HOLDERS = new ConcurrentHashMap<>();

    /**
     * Takes no registry access, unlike Minecraft's, which reads damage types from the registry it
     * is given.
     */
    public DamageSources() {
    }

    private static Holder<DamageType> holder(ResourceKey<DamageType> key) {
        // An unlisted key gets a type named by its path; Minecraft's registry lookup throws
        // instead.
        return HOLDERS.computeIfAbsent(key, k -> new Holder.Reference<>(k,
                TYPES.getOrDefault(k, new DamageType(k.location().getPath(), 0.1F))));
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(holder(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(holder(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        return new DamageSource(holder(key), directEntity, causingEntity);
    }

    /**
     * Builds a new source per call; Minecraft's returns one shared instance.
     */
    public DamageSource magic() { return source(DamageTypes.MAGIC); }

    public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }

    public DamageSource thorns(Entity entity) { return source(DamageTypes.THORNS, entity); }

    public DamageSource mobProjectile(Entity projectile, LivingEntity owner) { return source(DamageTypes.MOB_PROJECTILE, projectile, owner); }

    /** An explosion set off by {@code directEntity} (may be null) on behalf of {@code causingEntity}; a player's counts as a player explosion. */
    public DamageSource explosion(Entity directEntity, Entity causingEntity) {
        // Picks the player type only for a Player cause; Minecraft's picks it whenever both
        // entities are non-null.
        return source(causingEntity instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, directEntity, causingEntity);
    }
}
