/*
 * Registers the mod with NeoForge under the shared identifier, with no further setup.
 */
package com.altetro.bedbrokendontcare.platform.neoforge;

import com.altetro.bedbrokendontcare.BedBrokenDontCareMod;

import net.neoforged.fml.common.Mod;

@Mod(BedBrokenDontCareMod.MOD_ID)
public class BedBrokenDontCareModNeoForge {
}
