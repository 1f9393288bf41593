/*
 * Collects nodes in call order, then passes them with the tree's id, name and description to
 * SkillTreeFactory.
 */
package com.ralvora.towers_attack.skills;

import java.util.ArrayList;
import java.util.List;

// Fluent builder used by skill classes to construct a tree inline
public final class SkillTreeBuilder {
    private final String id;
    private final String displayName;
    private final String description;
    private final List<SkillNode> nodes = new ArrayList<>();

    public SkillTreeBuilder(String id, String displayName, String description) {
        this.id          = id;
        this.displayName = displayName;
        this.description = description;
    }

    /**
     * root and node are identical: neither checks node type or position, so the root comes first
     * only because callers add it first.
     */
    public SkillTreeBuilder root(SkillNode node) { nodes.add(node); return this; }
    public SkillTreeBuilder node(SkillNode node) { nodes.add(node); return this; }

    public SkillTree build() {
        return SkillTreeFactory.create(id, displayName, description, nodes);
    }
}
