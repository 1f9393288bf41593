/*
 * Stores the client's chip count; formatted adds locale-dependent grouping separators, such as
 * 1,234,567.
 */
package com.ralvora.towers_attack.client;

public final class ClientMoneyData {
    private static int chips = 0;
    private ClientMoneyData() {}
    public static void set(int amount) { chips = amount; }
    public static int get() { return chips; }
    public static String formatted() { return String.format("%,d", chips); }
}
