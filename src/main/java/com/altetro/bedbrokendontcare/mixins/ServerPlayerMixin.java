/*
 * Mixin on ServerPlayer that takes over the respawn-position lookup at its start whenever the
 * saved spawn block is neither a bed nor a respawn anchor. In that case it returns a spot centred
 * on the block, 0.1 above its base, keeping the given angle, and the vanilla search never runs.
 * Before returning, the spot is raised in whole blocks until a player-sized box fits without
 * collision.
 */
package com.altetro.bedbrokendontcare.mixins;

import java.util.Optional;

import com.altetro.bedbrokendontcare.BedSpawns;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public class ServerPlayerMixin {
    /**
     * 重写重生检测功能，当玩家重生点处不是床或重生锚时允许重生，重生点位于原始坐标上方0.1格处，若卡在墙里则向上调整
     */
    @Inject(method = "findRespawnAndUseSpawnBlock", at = @At("HEAD"), cancellable = true)
    private static void handleBrokenBedRespawn(ServerLevel level, BlockPos pos, float angle, boolean forced, boolean useSpawnBlock, CallbackInfoReturnable<Optional<ServerPlayer.RespawnPosAngle>> cir) {
        // Only non-bed, non-anchor blocks are handled here; forced and useSpawnBlock are not read,
        // so any other block, even air, yields a spawn.
        BlockState blockstate = level.getBlockState(pos);
        if (!(blockstate.getBlock() instanceof BedBlock) && !(blockstate.getBlock() instanceof RespawnAnchorBlock)) {
            // For example, pos (10, 64, -3) gives (10.5, 64.1, -2.5).
            Vec3 spawnPos = new Vec3(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D);
            spawnPos = adjustSpawnHeightIfInWall(level, spawnPos);

            // Setting a return value on this cancellable HEAD injection skips the vanilla method
            // body.
            cir.setReturnValue(Optional.of(new ServerPlayer.RespawnPosAngle(spawnPos, angle)));
        }
    }

    private static Vec3 adjustSpawnHeightIfInWall(ServerLevel level, Vec3 originalPos) {
        // 创建玩家的碰撞箱
        AABB playerBounds = new AABB(
                originalPos.x() - 0.3, originalPos.y(), originalPos.z() - 0.3,
                originalPos.x() + 0.3, originalPos.y() + 1.8, originalPos.z() + 0.3
        );

        // The box is 0.6 wide and 1.8 tall with its bottom at the spawn y.
        if (!level.noCollision(playerBounds)) {
            // 找到第一个不在墙里的位置
            for (int yOffset = 1; yOffset <= BedSpawns.MAX_NUDGE; yOffset++) {
                Vec3 adjustedPos = new Vec3(originalPos.x(), originalPos.y() + yOffset, originalPos.z());
                AABB adjustedBounds = new AABB(
                        adjustedPos.x() - 0.3, adjustedPos.y(), adjustedPos.z() - 0.3,
                        adjustedPos.x() + 0.3, adjustedPos.y() + 1.8, adjustedPos.z() + 0.3
                );

                if (level.noCollision(adjustedBounds)) {
                    return adjustedPos;
                }
            }
        }

        // Reached when the first box is clear or when every step up to BedSpawns.MAX_NUDGE still
        // collides.
        return originalPos;
    }

}
