/*
 * Two elf appearances, each with a numeric id stored on the entity; byId turns a stored id back
 * into a variant.
 */
package com.ralvora.towers_attack.entity;

import java.util.Arrays;
import java.util.Comparator;

public enum ElfVariant {
    MALE(0), FEMALE(1);

    private static final ElfVariant[] BY_ID = Arrays.stream(values())
            .sorted(Comparator.comparingInt(ElfVariant::getId))
            .toArray(ElfVariant[]::new);

    private final int id;

    ElfVariant(int id) { this.id = id; }

    public int getId() { return id; }

    public static ElfVariant byId(int id) {
        // Ids wrap by modulo, so 2 gives MALE and 3 gives FEMALE; the id must not be negative.
        return BY_ID[id % BY_ID.length];
    }
}
