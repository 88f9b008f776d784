/*
 * Forces the enchantment glint onto potion stacks whose contents hold any effect, by overriding
 * ItemStack.hasFoil's result after vanilla has computed it.
 */
package com.solvitec.oldpotions.client.mixin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    /**
     * Restores the enchantment glint on potions that carry at least one effect.
     */
    @Inject(method = "hasFoil", at = @At("RETURN"), cancellable = true)
    private void oldpotions$restorePotionGlint(CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue()) return; // already true, nothing to do

        // Casting through Object lets the mixin reach the target ItemStack instance at runtime.
        ItemStack self = (ItemStack) (Object) this;
        if (!(self.getItem() instanceof PotionItem)) return;

        PotionContents contents = self.get(DataComponents.POTION_CONTENTS);
        // A stack missing the potion contents component gives null, so the vanilla false result
        // stands.
        if (contents != null && contents.hasEffects()) {
            cir.setReturnValue(true);
        }
    }
}
