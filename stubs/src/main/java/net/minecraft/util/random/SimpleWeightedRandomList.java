// Stand-in for Minecraft's net.minecraft.util.random.SimpleWeightedRandomList: values with weights, in the order added.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores entries only; Minecraft's list can also draw a weighted random value, which this stub
 * cannot.
 */
public class SimpleWeightedRandomList<E> {
    private final List<WeightedEntry.Wrapper<E>> items;

    private SimpleWeightedRandomList(List<WeightedEntry.Wrapper<E>> items) { this.items = List.copyOf(items); }

    public static <E> Builder<E> builder() { return new Builder<>(); }

    public boolean isEmpty() { return items.isEmpty(); }

    public List<WeightedEntry.Wrapper<E>> unwrap() { return items; }

    public static class Builder<E> {
        private final List<WeightedEntry.Wrapper<E>> items = new ArrayList<>();

        public Builder<E> add(E data, int weight) {
            items.add(new WeightedEntry.Wrapper<>(data, weight));
            return this;
        }

        public Builder<E> add(E data) { return add(data, 1); }

        public SimpleWeightedRandomList<E> build() { return new SimpleWeightedRandomList<>(items); }
    }
}
