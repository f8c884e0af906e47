// Stand-in for Minecraft's LevelData: holds the respawn data type.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

public interface LevelData {

    record RespawnData(String dimension, BlockPos pos, float yaw, float pitch) {
    }
}
