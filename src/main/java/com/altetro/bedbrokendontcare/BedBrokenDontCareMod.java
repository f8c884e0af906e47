/*
 * Holds the mod identifier shared by the NeoForge entry point.
 */
package com.altetro.bedbrokendontcare;

public class BedBrokenDontCareMod {

    public static final String MOD_ID = "bedbrokendontcare";
}
