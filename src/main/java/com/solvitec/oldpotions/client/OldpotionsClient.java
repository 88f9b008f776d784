package com.solvitec.oldpotions.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Kept as the client entry point even though it registers nothing.
 */
public class OldpotionsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Nothing to register client-side.
        // Visual effects are implemented via Mixins on PotionContents, MobEffect and ItemStack.
    }
}
