// Stand-in for Minecraft's net.minecraft.util.datafix.DataFixTypes: the kinds of data the upgrader knows; unused by the stand-in.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL, PLAYER, SAVED_DATA_COMMAND_STORAGE, SAVED_DATA_SCOREBOARD
}
