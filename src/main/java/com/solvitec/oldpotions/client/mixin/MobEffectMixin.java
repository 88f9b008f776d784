/*
 * Replaces the color MobEffect.getColor returns for a fixed set of vanilla effects with hard-coded
 * packed RGB values, after the vanilla method has produced its result. The effect's registry key
 * picks the replacement, and unlisted or non-minecraft effects keep their vanilla color.
 */
package com.solvitec.oldpotions.client.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MobEffect.class)
public abstract class MobEffectMixin {

    /**
     * Override the current color constants with legacy values.
     * When the effect ID matches a minecraft path we want to legacy-fy, return
     * the old packed RGB. Other colors are left alone.
     */
    @Inject(method = "getColor", at = @At("RETURN"), cancellable = true)
    private void oldpotions$restoreOldColors(CallbackInfoReturnable<Integer> cir) {
        MobEffect self = (MobEffect) (Object) this;
        Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(self);
        // The null check covers an effect with no registry key, so its vanilla color is kept.
        if (id == null || !id.getNamespace().equals("minecraft")) return;

        // Only the path is matched, since the namespace was already confirmed; an unlisted path
        // matches no case and the vanilla result is returned.
        switch (id.getPath()) {
            case "jump_boost"       -> cir.setReturnValue(0x22FF4C);
            case "resistance"       -> cir.setReturnValue(0x99453A);
            case "fire_resistance"   -> cir.setReturnValue(0xE49A3A);
            case "water_breathing"   -> cir.setReturnValue(0x2E5299);
            case "invisibility"      -> cir.setReturnValue(0x7F8392);
            case "night_vision"      -> cir.setReturnValue(0x1F1FA1);
            case "wither"            -> cir.setReturnValue(0x352A27);
            case "luck"              -> cir.setReturnValue(0x339900);
            case "slow_falling"      -> cir.setReturnValue(0xFFEFD1);
        }
    }
}
