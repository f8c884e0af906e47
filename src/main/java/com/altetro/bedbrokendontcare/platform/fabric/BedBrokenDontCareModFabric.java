package com.altetro.bedbrokendontcare.platform.fabric;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric main entrypoint; its initializer intentionally registers nothing at load.
 */
public class BedBrokenDontCareModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Nothing to initialize on Fabric.
    }
}
