// Stand-in for Minecraft's ServerLevel: placed blocks, each a full solid cube, and air elsewhere.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ServerLevel {

    private static final BlockState AIR = new BlockState(new Block());

    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /**
     * Any stored position blocks as a full cube whatever its state, unlike Minecraft, whose
     * noCollision uses each block's collision shape and also checks entities.
     */
    public boolean noCollision(AABB box) {
        return blocks.keySet().stream().noneMatch(p -> p.getX() < box.maxX() && p.getX() + 1 > box.minX()
                && p.getY() < box.maxY() && p.getY() + 1 > box.minY()
                && p.getZ() < box.maxZ() && p.getZ() + 1 > box.minZ());
    }
}
