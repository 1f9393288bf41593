package com.ralvora.towers_attack.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * 8x8 pixel icons for the five stats on the LevelingScreen, drawn with {@link PixelIcon}. Each
 * icon is a list of [col, row] cells, built here from rows of text where '#' is a set pixel; rows
 * and columns run 0..7 from the top-left. LevelingScreen draws them at a pixel size of 3, so an
 * icon is 24 px square.
 */
public final class StatIcons {

    /** A sword, point up and to the right. */
    public static final int[][] STRENGTH = cells(
            "......##",
            ".....###",
            "....###.",
            ".#.###..",
            "..###...",
            "..##....",
            ".#..#...",
            "#.......");

    /** A heart. */
    public static final int[][] VITALITY = cells(
            "........",
            ".##..##.",
            "########",
            "########",
            ".######.",
            "..####..",
            "...##...",
            "........");

    /** A lightning bolt. */
    public static final int[][] STAMINA = cells(
            "....###.",
            "...###..",
            "..###...",
            ".######.",
            "...###..",
            "..###...",
            ".###....",
            ".#......");

    /** A mana drop. */
    public static final int[][] MANA = cells(
            "...##...",
            "...##...",
            "..####..",
            ".######.",
            ".######.",
            ".######.",
            "..####..",
            "........");

    /** A star burst, for a critical hit. */
    public static final int[][] CRIT = cells(
            "...##...",
            ".#.##.#.",
            "..####..",
            "########",
            "########",
            "..####..",
            ".#.##.#.",
            "...##...");

    private StatIcons() {
    }

    /** Turns rows of text ('#' = pixel) into the [col, row] cells PixelIcon draws. */
    static int[][] cells(String... rows) {
        List<int[]> cells = new ArrayList<>();
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows[row].length(); col++) {
                if (rows[row].charAt(col) == '#') cells.add(new int[] {col, row});
            }
        }
        return cells.toArray(new int[0][]);
    }
}
