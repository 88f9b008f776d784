// Stand-in for Minecraft.
package net.minecraft.world.item.alchemy;

import java.util.Optional;

import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Integer> customColor, Iterable<MobEffectInstance> getAllEffects) {
    public boolean hasEffects() { return getAllEffects.iterator().hasNext(); }
    /**
     * Ignores the effects; Minecraft mixes their colors when no custom color is set.
     */
    public int getColor() { return customColor.orElse(0xFF385DC6); }
}
