package com.solvitec.oldpotions.client.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.ARGB;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.PotionContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the potion color with an amplifier-weighted average of the
 * legacy effect colors. We hook in at RETURN and:
 *   - set the average of the legacy colors when there is no custom color
 *   - when there IS a custom color, leave it
 *   - when no visible effect is present, leave the vanilla result
 */
@Mixin(PotionContents.class)
public abstract class PotionContentsMixin {

    @Shadow public abstract Optional<Integer> customColor();
    @Shadow public abstract Iterable<MobEffectInstance> getAllEffects();

    /** Legacy RGB values; other effects keep their current color. */
    private static int oldpotions$legacyColor(MobEffectInstance instance) {
        Holder<MobEffect> holder = instance.getEffect();
        String id = BuiltInRegistries.MOB_EFFECT.getKey(holder.value()).toString();
        return switch (id) {
            case "minecraft:speed"         -> 0x7CAFC6;
            case "minecraft:slowness"      -> 0x5A6C81;
            case "minecraft:strength"      -> 0x932423;
            case "minecraft:instant_damage"-> 0x430A09;
            case "minecraft:jump_boost"    -> 0x22FF4C;
            case "minecraft:resistance"    -> 0x99453A;
            case "minecraft:fire_resistance"-> 0xE49A3A;
            case "minecraft:water_breathing"-> 0x2E5299;
            case "minecraft:invisibility"  -> 0x7F8392;
            case "minecraft:night_vision"  -> 0x1F1FA1;
            case "minecraft:poison"        -> 0x4E9331;
            case "minecraft:wither"        -> 0x352A27;
            case "minecraft:slow_falling"  -> 0xFFEFD1;
            case "minecraft:luck"          -> 0x339900;
            // The fallback goes through MobEffect.getColor, so MobEffectMixin's overrides also
            // reach unlisted effects here.
            default                        -> holder.value().getColor();
        };
    }

    @Inject(method = "getColor", at = @At("RETURN"), cancellable = true)
    private void oldpotions$restoreLegacyColors(CallbackInfoReturnable<Integer> cir) {
        // Custom colors are left untouched.
        if (customColor().isPresent()) return;

        // Compute an amplifier-weighted average RGB.
        int r = 0;
        int g = 0;
        int b = 0;
        int count = 0;
        for (MobEffectInstance instance : getAllEffects()) {
            // Hidden effects add neither color nor weight, so they never tint the potion.
            if (!instance.isVisible()) continue;
            int color = oldpotions$legacyColor(instance);
            // Amplifier 0 counts once and amplifier 1 twice. Red channel example: speed at
            // amplifier 1 (124) with slowness at amplifier 0 (90) gives (2*124+90)/3 = 112, with
            // the remainder truncated.
            int weight = instance.getAmplifier() + 1;
            r += weight * ARGB.red(color);
            g += weight * ARGB.green(color);
            b += weight * ARGB.blue(color);
            count += weight;
        }

        // With no visible effects the vanilla color stays, and this check also prevents a division
        // by zero.
        if (count == 0) return;
        cir.setReturnValue(ARGB.color(r / count, g / count, b / count));
    }
}
