// Stand-in for Minecraft's net.minecraft.advancements.AdvancementRequirements: which criteria complete an advancement (all of each inner list's any-of).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Every inner list needs one of its criteria done. */
public record AdvancementRequirements(List<List<String>> requirements) {
    public enum Strategy {
        /** Every criterion is needed. */
        AND,
        /** Any one criterion is enough. */
        OR;

        public AdvancementRequirements create(Collection<String> criteria) {
            if (this == OR) return new AdvancementRequirements(List.of(List.copyOf(criteria)));
            List<List<String>> each = new ArrayList<>();
            for (String name : criteria) each.add(List.of(name));
            return new AdvancementRequirements(each);
        }
    }
}
