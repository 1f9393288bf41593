/*
 * Describes a generic active as an immutable record built through a fluent Builder. of(name, type)
 * starts a builder with defaults, the setters override fields, fx appends status effects, and
 * build copies everything into an ActiveSpec.
 */
package com.ralvora.towers_attack.skills.generic;

import java.util.ArrayList;
import java.util.List;

/** Immutable definition of a generic active. */
public record ActiveSpec(String name, Type type, int mana, int cooldownSec, double radius,
                         double damage, double power, double healPct, boolean pierce,
                         String particle, List<Eff> effects) {

    public enum Type { NOVA, RAY, DASH, HEAL, BUFF, DEBUFF, DRAIN, PULL }

    /**
     * One status effect to apply: its key, duration in seconds and amplifier.
     */
    public record Eff(String key, int seconds, int amplifier) {}

    public static Builder of(String name, Type type) {
        return new Builder(name, type);
    }

    public static final class Builder {
        private final String name;
        private final Type type;
        /**
         * Defaults when a setter is never called: 20 mana, a 30-second cooldown (seconds, not
         * ticks), radius 5, no damage, power or heal, no pierce and the CRIT particle.
         */
        private int mana = 20;
        private int cd = 30;
        private double radius = 5.0;
        private double damage = 0.0;
        private double power = 0.0;
        private double heal = 0.0;
        private boolean pierce = false;
        private String particle = "CRIT";
        private final List<Eff> effects = new ArrayList<>();

        private Builder(String name, Type type) { this.name = name; this.type = type; }

        public Builder mana(int v) { this.mana = v; return this; }
        public Builder cd(int seconds) { this.cd = seconds; return this; }
        public Builder radius(double v) { this.radius = v; return this; }
        public Builder damage(double v) { this.damage = v; return this; }
        public Builder power(double v) { this.power = v; return this; }
        public Builder heal(double v) { this.heal = v; return this; }
        public Builder pierce(boolean v) { this.pierce = v; return this; }
        public Builder particle(String v) { this.particle = v; return this; }
        /**
         * Effects accumulate in call order; calling fx twice with the same key keeps both entries.
         */
        public Builder fx(String key, int seconds, int amplifier) { effects.add(new Eff(key, seconds, amplifier)); return this; }

        public ActiveSpec build() {
            // List.copyOf gives an unmodifiable snapshot, so later fx calls on the same builder do
            // not change specs already built.
            return new ActiveSpec(name, type, mana, cd, radius, damage, power, heal, pierce, particle, List.copyOf(effects));
        }
    }
}
