/*
 * Intercepts the server player's respawn-position lookup so that a spawn whose block is no longer
 * a bed or anchor still holds. It resolves the recorded dimension, checks the block through
 * BedSpawns, and returns a teleport to a free spot nearby in place of vanilla's result; other
 * cases fall through to vanilla.
 */
package com.altetro.bedbrokendontcare.mixin;

import com.altetro.bedbrokendontcare.BedSpawns;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public class RespawnMixin {

    /**
     * If the recorded spawn block is no longer a bed or anchor, respawn at the recorded position
     * anyway; otherwise vanilla handles the respawn.
     */
    @Inject(method = "findRespawnPositionAndUseSpawnBlock", at = @At("HEAD"), cancellable = true)
    private void bedbrokendontcare$respawnWithoutBed(boolean consumeSpawnBlock,
                                                     TeleportTransition.PostTeleportTransition post, CallbackInfoReturnable<TeleportTransition> cir) {
        // Because the mixin is applied to ServerPlayer, this instance is the player itself.
        ServerPlayer player = (ServerPlayer) (Object) this;
        ServerPlayer.RespawnConfig config = player.getRespawnConfig();
        // Without a recorded spawn, vanilla runs unchanged.
        if (config == null) {
            return;
        }
        LevelData.RespawnData data = config.respawnData();
        ServerLevel level = player.level().getServer().getLevel(data.dimension());
        // If the server has no level for the recorded dimension, vanilla decides.
        if (level != null && BedSpawns.keepsSpawn(level.getBlockState(data.pos()))) {
            // Setting the return value cancels the vanilla method; velocity is zero and the
            // recorded yaw and pitch are kept.
            cir.setReturnValue(new TeleportTransition(level,
                    BedSpawns.standUpPosition(level, data.pos()),
                    Vec3.ZERO, data.yaw(), data.pitch(), post));
        }
    }
}
