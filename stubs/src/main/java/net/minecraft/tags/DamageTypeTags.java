// Stand-in for Minecraft's net.minecraft.tags.DamageTypeTags: the vanilla tags of damage types, with their members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor");
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability");
    public static final TagKey<DamageType> BYPASSES_RESISTANCE = create("bypasses_resistance");
    public static final TagKey<DamageType> IS_FIRE = create("is_fire");
    public static final TagKey<DamageType> IS_PROJECTILE = create("is_projectile");
    public static final TagKey<DamageType> IS_EXPLOSION = create("is_explosion");
    public static final TagKey<DamageType> IS_FALL = create("is_fall");
    public static final TagKey<DamageType> IS_LIGHTNING = create("is_lightning");
    public static final TagKey<DamageType> IS_FREEZING = create("is_freezing");

    static {
        // Members are fixed here when the class loads; Minecraft reads damage type tag contents
        // from data packs, which can change them.
        BYPASSES_ARMOR.add(ids("on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither",
                "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic",
                "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border"));
        BYPASSES_INVULNERABILITY.add(ids("fell_out_of_world", "generic_kill"));
        BYPASSES_RESISTANCE.add(ids("fell_out_of_world", "generic_kill"));
        IS_FIRE.add(ids("in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball", "campfire"));
        IS_PROJECTILE.add(ids("arrow", "trident", "mob_projectile", "spit", "fireball", "unattributed_fireball",
                "wither_skull", "thrown", "wind_charge"));
        IS_EXPLOSION.add(ids("explosion", "player_explosion", "fireworks", "bad_respawn_point"));
        IS_FALL.add(ids("fall", "stalagmite", "ender_pearl"));
        IS_LIGHTNING.add(ids("lightning_bolt"));
        IS_FREEZING.add(ids("freeze"));
    }

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(String name) {
        return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    private static ResourceLocation[] ids(String... names) {
        ResourceLocation[] ids = new ResourceLocation[names.length];
        for (int i = 0; i < names.length; i++) ids[i] = ResourceLocation.withDefaultNamespace(names[i]);
        return ids;
    }
}
