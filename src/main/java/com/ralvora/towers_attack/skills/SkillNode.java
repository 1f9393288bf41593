package com.ralvora.towers_attack.skills;

import java.util.List;

/** Definition of a single node in a class skill tree. */
public record SkillNode(
        String id,
        String name,
        String description,
        int cost,
        int column,        // x-position in tree
        int row,           // y-position in tree
        List<String> prerequisites,
        NodeType type,
        String effectId
) {
    /**
     * Kinds a node can be: the root, a passive, or one of three separate active kinds.
     */
    public enum NodeType { ROOT, PASSIVE, ACTIVE_Z, ACTIVE_X, ACTIVE_C }
}
