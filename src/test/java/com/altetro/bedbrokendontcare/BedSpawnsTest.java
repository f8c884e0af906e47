/*
 * Tests BedSpawns against a stub level that is air except where blocks are filled in. keepsSpawn
 * must return false for bed and respawn-anchor states and true for plain block states.
 * standUpPosition must put the player at the block's horizontal centre, 0.1 above its base. It
 * rises past solid blocks, but keeps the original spot when every cell up to MAX_NUDGE is solid.
 */
package com.altetro.bedbrokendontcare;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BedSpawnsTest {

    private static final BlockPos SPAWN = new BlockPos(4, 64, -7);
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets an empty level
     * and blocks filled in one test never reach another.
     */
    private final ServerLevel level = new ServerLevel(null);

    @Test
    public void onlyBedsAndAnchorsAreLeftToVanilla() {
        assertFalse(BedSpawns.keepsSpawn(new BlockState(new BedBlock())));
        assertFalse(BedSpawns.keepsSpawn(new BlockState(new RespawnAnchorBlock())));
        assertTrue(BedSpawns.keepsSpawn(new BlockState(new Block())));
        // An unset position reads as the stub's air, which is a plain Block state, so it counts as
        // keeping the spawn too.
        assertTrue(BedSpawns.keepsSpawn(level.getBlockState(SPAWN)));
    }

    @Test
    public void freeSpotStandsJustAboveTheBlockCentre() {
        assertAt(64.1, BedSpawns.standUpPosition(level, SPAWN));
    }

    @Test
    public void blockedSpotRisesToTheFirstFreeOne() {
        fill(64, 66);
        // Cells 64 to 66 are solid, so the first free cell is 67, and the player stands at 67 +
        // 0.1.
        assertAt(67.1, BedSpawns.standUpPosition(level, SPAWN));
        // Filling on to 63 + MAX_NUDGE leaves 64 + MAX_NUDGE as the first free cell, the highest
        // one the search still accepts.
        fill(67, 63 + BedSpawns.MAX_NUDGE);
        assertAt(64.1 + BedSpawns.MAX_NUDGE, BedSpawns.standUpPosition(level, SPAWN));
    }

    @Test
    public void spotBlockedUpToMaxNudgeIsKept() {
        // With every cell from 64 to 64 + MAX_NUDGE solid, no nudge fits, so the unmoved spot at
        // 64.1 comes back.
        fill(64, 64 + BedSpawns.MAX_NUDGE);
        assertAt(64.1, BedSpawns.standUpPosition(level, SPAWN));
    }

    /**
     * Fills the spawn column from fromY to toY inclusive; the stub level counts each block as a
     * solid cube.
     */
    private void fill(int fromY, int toY) {
        for (int y = fromY; y <= toY; y++) {
            level.setBlockAndUpdate(new BlockPos(SPAWN.getX(), y, SPAWN.getZ()), new BlockState(new Block()));
        }
    }

    /**
     * x and z are always the centre of block (4, -7): 4 + 0.5 and -7 + 0.5.
     */
    private static void assertAt(double y, Vec3 actual) {
        assertEquals(4.5, actual.x, 1e-9);
        assertEquals(y, actual.y, 1e-9);
        assertEquals(-6.5, actual.z, 1e-9);
    }
}
