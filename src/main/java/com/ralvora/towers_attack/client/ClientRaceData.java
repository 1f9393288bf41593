/*
 * Holds the client's current race, which is HUMAN until set replaces it; set stores whatever it is
 * given.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.race.Race;

public class ClientRaceData {
    private static Race current = Race.HUMAN;

    public static Race get() { return current; }
    public static void set(Race race) { current = race; }
}
