// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: a kind of entity, its size and its factory.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIE = register("zombie", Builder.of(net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.monster.Skeleton> SKELETON = register("skeleton", Builder.of(net.minecraft.world.entity.monster.Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<net.minecraft.world.entity.monster.WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", Builder.of(net.minecraft.world.entity.monster.WitherSkeleton::new, MobCategory.MONSTER).fireImmune().sized(0.7F, 2.4F));
    public static final EntityType<net.minecraft.world.entity.monster.Blaze> BLAZE = register("blaze", Builder.of(net.minecraft.world.entity.monster.Blaze::new, MobCategory.MONSTER).fireImmune().sized(0.6F, 1.8F));
    public static final EntityType<net.minecraft.world.entity.monster.Evoker> EVOKER = register("evoker", Builder.of(net.minecraft.world.entity.monster.Evoker::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.monster.Illusioner> ILLUSIONER = register("illusioner", Builder.of(net.minecraft.world.entity.monster.Illusioner::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.monster.Pillager> PILLAGER = register("pillager", Builder.of(net.minecraft.world.entity.monster.Pillager::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.monster.Ravager> RAVAGER = register("ravager", Builder.of(net.minecraft.world.entity.monster.Ravager::new, MobCategory.MONSTER).sized(1.95F, 2.2F));
    public static final EntityType<net.minecraft.world.entity.monster.Vindicator> VINDICATOR = register("vindicator", Builder.of(net.minecraft.world.entity.monster.Vindicator::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.monster.Witch> WITCH = register("witch", Builder.of(net.minecraft.world.entity.monster.Witch::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.monster.warden.Warden> WARDEN = register("warden", Builder.of(net.minecraft.world.entity.monster.warden.Warden::new, MobCategory.MONSTER).sized(0.9F, 2.9F));
    public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> WITHER = register("wither", Builder.of(net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER).fireImmune().sized(0.9F, 3.5F));
    public static final EntityType<net.minecraft.world.entity.boss.enderdragon.EnderDragon> ENDER_DRAGON = register("ender_dragon", Builder.of(net.minecraft.world.entity.boss.enderdragon.EnderDragon::new, MobCategory.MONSTER).fireImmune().sized(16.0F, 8.0F));
    public static final EntityType<net.minecraft.world.entity.animal.Wolf> WOLF = register("wolf", Builder.of(net.minecraft.world.entity.animal.Wolf::new, MobCategory.CREATURE).sized(0.6F, 0.85F));
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", Builder.of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F));
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW = register("arrow", Builder.<net.minecraft.world.entity.projectile.Arrow>of((t, l) -> new net.minecraft.world.entity.projectile.Arrow(t, l), MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<net.minecraft.world.entity.projectile.SmallFireball> SMALL_FIREBALL = register("small_fireball", Builder.of(net.minecraft.world.entity.projectile.SmallFireball::new, MobCategory.MISC).sized(0.3125F, 0.3125F));

    // The vanilla data pack's entity type tags, with the types above that belong to them.
    static {
        // These tags are fixed at class load and hold only the types listed, whereas the game
        // fills tags from data packs and its undead and illager tags hold more types.
        net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("undead")).add(
                ResourceLocation.withDefaultNamespace("zombie"), ResourceLocation.withDefaultNamespace("skeleton"),
                ResourceLocation.withDefaultNamespace("wither_skeleton"), ResourceLocation.withDefaultNamespace("wither"));
        net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("illager")).add(
                ResourceLocation.withDefaultNamespace("evoker"), ResourceLocation.withDefaultNamespace("illusioner"),
                ResourceLocation.withDefaultNamespace("pillager"), ResourceLocation.withDefaultNamespace("vindicator"));
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
    }

    /** A new entity of this type in the level, not yet added to it; null for types that can't be summoned. */
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    /** This type's entry in the entity type registry. */
    @SuppressWarnings("unchecked")
    public net.minecraft.core.Holder.Reference<EntityType<?>> builtInRegistryHolder() {
        return (net.minecraft.core.Holder.Reference<EntityType<?>>) BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this);
    }

    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean fireImmune() { return fireImmune; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    @Override public String toString() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "EntityType" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>(null, category); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        /**
         * The range is ignored in this stub; the game's builder stores it on the type.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }

        /**
         * The interval is ignored in this stub; the game's builder stores it on the type.
         */
        public Builder<T> updateInterval(int interval) { return this; }

        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height, fireImmune); }
    }
}
