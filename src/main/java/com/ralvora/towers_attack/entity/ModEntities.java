/*
 * Registers four entity types under the mod namespace and supplies attribute sets for three of
 * them. Nothing exists until register(eventBus) attaches the deferred register to the mod bus;
 * after that each supplier resolves to its built EntityType. registerAttributes runs later on the
 * same bus and reads those types through get(), so it depends on that registration having
 * happened.
 */
package com.ralvora.towers_attack.entity;

import com.ralvora.towers_attack.entity.custom.DivineSpearEntity;
import com.ralvora.towers_attack.entity.custom.ElfEntity;
import com.ralvora.towers_attack.entity.custom.GoblinEntity;
import com.ralvora.towers_attack.entity.custom.ValeriusEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "gimrstowerattack", bus = EventBusSubscriber.Bus.MOD)
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "gimrstowerattack");

    /**
     * The builder lambda runs when the register fires, not at class load; sized takes width then
     * height in blocks.
     */
    public static final Supplier<EntityType<GoblinEntity>> GOBLIN = ENTITY_TYPES.register("goblin", () ->
            EntityType.Builder.of(GoblinEntity::new, MobCategory.CREATURE)
                    .sized(0.75f, 2f)
                    .build("goblin"));

    /**
     * One block wide and two tall, so slightly wider than the goblin.
     */
    public static final Supplier<EntityType<ElfEntity>> ELF = ENTITY_TYPES.register("elf", () ->
            EntityType.Builder.of(ElfEntity::new, MobCategory.CREATURE)
                    .sized(1f, 2f)
                    .build("elf"));

    /**
     * MONSTER category, unlike the two CREATURE types; clientTrackingRange counts chunks, so
     * clients track Valerius from up to 12 chunks away.
     */
    public static final Supplier<EntityType<ValeriusEntity>> VALERIUS = ENTITY_TYPES.register("valerius", () ->
            EntityType.Builder.of(ValeriusEntity::new, MobCategory.MONSTER)
                    .sized(1.2f, 2.6f)
                    .clientTrackingRange(12)
                    .build("valerius"));

    /**
     * MISC type with no entry in registerAttributes; updateInterval(20) sends position updates to
     * clients every 20 ticks.
     */
    public static final Supplier<EntityType<DivineSpearEntity>> DIVINE_SPEAR = ENTITY_TYPES.register("divine_spear", () ->
            EntityType.Builder.of(DivineSpearEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .clientTrackingRange(8)
                    .updateInterval(20)
                    .build("divine_spear"));

    /**
     * Has to be called with the mod event bus; before that the suppliers above have nothing to
     * resolve to.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

    /**
     * Living entity types need their attributes before the first one is created.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // createAttributes() returns a builder; build() turns it into the attribute set the event
        // stores for that type.
        event.put(GOBLIN.get(), GoblinEntity.createAttributes().build());
        event.put(ELF.get(), ElfEntity.createAttributes().build());
        event.put(VALERIUS.get(), ValeriusEntity.createAttributes().build());
    }
}
