// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: one hit's damage type and the entities behind it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    /** A source whose entity both dealt and caused the damage. */
    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** The entity responsible, e.g. the shooter of an arrow; may be null. */
    public Entity getEntity() { return causingEntity; }

    /** The entity that hit, e.g. the arrow itself; may be null. */
    public Entity getDirectEntity() { return directEntity; }

    /** True when the damage was dealt by the entity responsible for it (not through a projectile). */
    public boolean isDirect() { return causingEntity == directEntity; }

    public DamageType type() { return type.value(); }

    public Holder<DamageType> typeHolder() { return type; }

    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }

    public boolean is(TagKey<DamageType> tag) { return type.is(tag); }

    public String getMsgId() { return type().msgId(); }

    @Override
    public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
