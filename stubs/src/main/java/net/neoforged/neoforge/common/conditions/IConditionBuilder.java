// Stand-in for NeoForge's net.neoforged.neoforge.common.conditions.IConditionBuilder: helpers for load conditions on generated data.
package net.neoforged.neoforge.common.conditions;

/** The mod only implements it; none of its condition helpers are called, so none are here. */
public interface IConditionBuilder {
}
