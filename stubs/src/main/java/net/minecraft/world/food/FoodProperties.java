// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties: what eating an item gives: hunger, saturation, effects.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Saturation is stored as the points it gives: nutrition × modifier × 2, as the builder's
 * saturationModifier works in Minecraft.
 */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds,
                             Optional<ItemStack> usingConvertsTo, List<PossibleEffect> effects) {
    private static final float DEFAULT_EAT_SECONDS = 1.6F;

    public int eatDurationTicks() { return (int) (eatSeconds * 20.0F); }

    /** An effect applied with a chance when the food is eaten; each call of effect() gives a new instance. */
    public record PossibleEffect(Supplier<MobEffectInstance> effectSupplier, float probability) {
        public MobEffectInstance effect() {
            MobEffectInstance e = effectSupplier.get();
            return new MobEffectInstance(e.getEffect(), e.getDuration(), e.getAmplifier(), e.isAmbient(), e.isVisible(), e.showIcon());
        }
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private float eatSeconds = DEFAULT_EAT_SECONDS;
        private Optional<ItemStack> usingConvertsTo = Optional.empty();
        private final List<PossibleEffect> effects = new ArrayList<>();

        public Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder saturationModifier(float modifier) {
            this.saturationModifier = modifier;
            return this;
        }

        /** Edible even when the eater is not hungry. */
        public Builder alwaysEdible() {
            this.canAlwaysEat = true;
            return this;
        }

        /** Eaten in 0.8 s instead of 1.6 s. */
        public Builder fast() {
            this.eatSeconds = 0.8F;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public Builder effect(MobEffectInstance effect, float probability) {
            return effect(() -> effect, probability);
        }

        /** The item left in the hand after eating, e.g. a bottle. */
        public Builder usingConvertsTo(ItemLike item) {
            this.usingConvertsTo = Optional.of(new ItemStack(item));
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, canAlwaysEat, eatSeconds,
                    usingConvertsTo, List.copyOf(effects));
        }
    }
}
