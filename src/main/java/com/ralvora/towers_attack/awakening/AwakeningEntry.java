/*
 * An immutable record that pairs a name with an integer gp value.
 */
package com.ralvora.towers_attack.awakening;

public record AwakeningEntry(String name, int gp) {}
