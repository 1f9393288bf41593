/*
 * Maps an active-skill id string to the static method that performs it, passing the server player
 * through and returning that method's int unchanged. activate is the single entry point: each
 * recognised id is one case of a string switch, and any other id, including a misspelled one, goes
 * to GenericActives.activate with the same string. Nothing is stored here, so adding a skill takes
 * one new case line plus its implementing method.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.skills.generic.GenericActives;

import net.minecraft.server.level.ServerPlayer;

/**
 * Dispatcher: active effect id → implementation. Unknown ids fall through to
 * the generic actives.
 */
public final class ActiveEffects {
    /**
     * Private constructor: the class only holds the static dispatcher and is never instantiated.
     */
    private ActiveEffects() {}

    /**
     * Returns whatever the chosen implementation returns. For the Cartographer branch that is a
     * cooldown in ticks or -1 when mana is short, so the meaning of the value comes from each
     * implementation, not from this method. Matching is exact and case-sensitive, and a null
     * effectId makes the switch throw NullPointerException before any branch runs.
     */
    public static int activate(ServerPlayer player, String effectId) {
        return switch (effectId) {
            // ---- Fang ----
            case "fang_a6_active" -> FangActives.bloodrage(player);
            case "fang_b6_active" -> FangActives.ravage(player);
            // Fang and Fracture use the c7 suffix for their third slot, unlike the c6 used by
            // every other group. An id such as "fang_c6_active" matches nothing here and is handed
            // to the generic actives instead.
            case "fang_c7_active" -> FangActives.executorsVerdict(player);
            // ---- Fracture ----
            case "fracture_a6_active" -> FractureActives.renewal(player);
            case "fracture_b6_active" -> FractureActives.emergencyClot(player);
            case "fracture_c7_active" -> FractureActives.reforge(player);
            // ---- Edge ----
            case "edge_a6_active" -> EdgeActives.rend(player);
            case "edge_b6_active" -> EdgeActives.trueCut(player);
            case "edge_c6_active" -> EdgeActives.cleave(player);
            // ---- Fire ----
            case "fire_a6_active" -> FireActives.immolate(player);
            case "fire_b6_active" -> FireActives.ashveil(player);
            case "fire_c6_active" -> FireActives.inferno(player);
            // ---- Ice ----
            case "ice_a6_active" -> IceActives.glacialPrison(player);
            case "ice_b6_active" -> IceActives.frozenHeart(player);
            case "ice_c6_active" -> IceActives.shatter(player);
            // ---- Earth ----
            case "earth_a6_active" -> EarthActives.bulwark(player);
            case "earth_b6_active" -> EarthActives.stoneward(player);
            case "earth_c6_active" -> EarthActives.quake(player);
            // ---- Wind ----
            case "wind_a6_active" -> WindActives.tailwind(player);
            case "wind_b6_active" -> WindActives.gale(player);
            case "wind_c6_active" -> WindActives.stormwalk(player);
            // ---- Silent Tide ----
            case "silent_tide_a6_active" -> SilentTideActives.vanish(player);
            case "silent_tide_b6_active" -> SilentTideActives.shadowstrike(player);
            case "silent_tide_c6_active" -> SilentTideActives.tidalShift(player);
            // ---- Hollow Crown ----
            case "hollow_crown_a6_active" -> HollowCrownActives.crownOfPower(player);
            case "hollow_crown_b6_active" -> HollowCrownActives.timeWarp(player);
            case "hollow_crown_c6_active" -> HollowCrownActives.rubyLance(player);
            // ---- Void-Drake ----
            case "void_drake_a6_active" -> VoidDrakeActives.marksmansCall(player);
            case "void_drake_b6_active" -> VoidDrakeActives.rainOfArrows(player);
            case "void_drake_c6_active" -> VoidDrakeActives.voidShot(player);
            // ---- Serpent ----
            case "serpent_a6_active" -> SerpentActives.bladeDance(player);
            case "serpent_b6_active" -> SerpentActives.venomSurge(player);
            case "serpent_c6_active" -> SerpentActives.thousandCuts(player);
            // ---- Cartographer ----
            case "cartographer_a6_active" -> CartographerActives.eyeOfTheMap(player);
            case "cartographer_b6_active" -> CartographerActives.surveyorsReach(player);
            case "cartographer_c6_active" -> CartographerActives.cartographersGambit(player);
            // ---- Halcyon ----
            case "halcyon_a6_active" -> HalcyonActives.bloodthirster(player);
            case "halcyon_b6_active" -> HalcyonActives.huntersCall(player);
            case "halcyon_c6_active" -> HalcyonActives.brokenVow(player);
            // ---- Warden ----
            case "warden_a6_active" -> WardenActives.wardensWard(player);
            case "warden_b6_active" -> WardenActives.wardensRecord(player);
            case "warden_c6_active" -> WardenActives.verdict(player);
            // ---- Unmade Sun ----
            case "unmade_sun_a6_active" -> UnmadeSunActives.blessingOfTheSun(player);
            case "unmade_sun_b6_active" -> UnmadeSunActives.hymnOfDawn(player);
            case "unmade_sun_c6_active" -> UnmadeSunActives.sunfall(player);
            // Fallback for every id not listed above; GenericActives receives exactly the string
            // the caller passed.
            default -> GenericActives.activate(player, effectId);
        };
    }
}
