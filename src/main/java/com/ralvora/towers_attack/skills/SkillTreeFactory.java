/*
 * Forwards the builder's id, name, description and node list unchanged to the SkillTree
 * constructor; it is never instantiated.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

// Package-private factory used by SkillTreeBuilder
final class SkillTreeFactory {
    private SkillTreeFactory() {}

    static SkillTree create(String id, String displayName, String description, List<SkillNode> nodes) {
        return new SkillTree(id, displayName, description, nodes);
    }
}
