// Stand-in for Minecraft's MinecraftServer: its levels by dimension.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public record MinecraftServer(Map<String, ServerLevel> levels) {

    public ServerLevel getLevel(String dimension) {
        return levels.get(dimension);
    }
}
