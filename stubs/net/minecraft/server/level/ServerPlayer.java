// Stand-in for Minecraft's ServerPlayer: its level and recorded respawn.
package net.minecraft.server.level;

import net.minecraft.world.level.storage.LevelData;

public class ServerPlayer {

    private final ServerLevel level;
    private final RespawnConfig respawnConfig;

    public ServerPlayer(ServerLevel level, RespawnConfig respawnConfig) {
        this.level = level;
        this.respawnConfig = respawnConfig;
    }

    public ServerLevel level() {
        return level;
    }

    public RespawnConfig getRespawnConfig() {
        return respawnConfig;
    }

    public record RespawnConfig(LevelData.RespawnData respawnData) {
    }
}
