package com.altetro.bedbrokendontcare;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Helpers for respawning at a recorded spawn point whose bed or anchor is gone.
 */
public class BedSpawns {

    /** How many blocks above the spawn point are tried when looking for room to stand. */
    public static final int MAX_NUDGE = 10;
    /**
     * The box is 0.6 wide (2 × 0.3) and 1.8 tall, matching a standing player.
     */
    private static final double HALF_WIDTH = 0.3D;
    private static final double HEIGHT = 1.8D;

    /**
     * True when the spawn block is no longer a bed or respawn anchor, so the spawn is kept here
     * instead of leaving it to vanilla.
     */
    public static boolean keepsSpawn(BlockState state) {
        // Any other block, including air or a replacement block, keeps the spawn.
        return !(state.getBlock() instanceof BedBlock) && !(state.getBlock() instanceof RespawnAnchorBlock);
    }

    /**
     * First free player-sized spot at or up to {@link #MAX_NUDGE} blocks above the spawn point;
     * falls back to the spawn point itself if none is free.
     */
    public static Vec3 standUpPosition(ServerLevel level, BlockPos pos) {
        // Centred on the block and 0.1 above its floor, e.g. (4, 64, -2) gives (4.5, 64.1, -1.5).
        Vec3 spawn = new Vec3(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D);
        if (level.noCollision(box(spawn))) {
            return spawn;
        }
        // Each try is one block higher, so the highest tried feet height is y + 10.1.
        for (int up = 1; up <= MAX_NUDGE; up++) {
            Vec3 raised = spawn.add(0.0D, up, 0.0D);
            if (level.noCollision(box(raised))) {
                return raised;
            }
        }
        // If every spot is blocked, the player still lands at the spawn point.
        return spawn;
    }

    // Player-sized box with its feet at the given position.
    private static AABB box(Vec3 at) {
        return new AABB(at.x - HALF_WIDTH, at.y, at.z - HALF_WIDTH,
                        at.x + HALF_WIDTH, at.y + HEIGHT, at.z + HALF_WIDTH);
    }
}
