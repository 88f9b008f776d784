/*
 * Checks which potion stacks glint, which color an effect reports given the identifier it is
 * registered under, and how a potion's color comes from a custom color or from its effects.
 * Helpers build minecraft-namespaced effects, potions without a custom color and stacks holding
 * given contents.
 */
package com.solvitec.oldpotions.client;

import static net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;

import org.junit.jupiter.api.Test;

class OldPotionsTest {
    /**
     * Each call registers a fresh effect object, and the lambda serves as its holder.
     */
    private static MobEffectInstance effect(String path, int color, int amplifier) {
        MobEffect effect = MOB_EFFECT.register(new Identifier("minecraft", path), new MobEffect(color));
        return new MobEffectInstance(() -> effect, amplifier, true);
    }

    private static PotionContents potion(MobEffectInstance... effects) {
        return new PotionContents(Optional.empty(), List.of(effects));
    }

    private static boolean glint(Item item, PotionContents contents) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.POTION_CONTENTS, contents);
        return stack.hasFoil();
    }

    @Test
    void potionsWithEffectsGlint() {
        PotionContents speed = potion(effect("speed", 0x33EBFF, 0));
        // Only a potion item with at least one effect should glint; null contents, no effects or a
        // plain item should not.
        assertEquals(List.of(true, false, false, false), List.of(glint(new PotionItem(), speed),
                glint(new PotionItem(), null), glint(new PotionItem(), potion()), glint(new Item(), speed)));
    }

    @Test
    void listedVanillaEffectsGetTheirOldColor() {
        MobEffect effect = new MobEffect(0xFDFF84);
        assertEquals(0xFDFF84, effect.getColor());
        // Registering the same object again replaces its key, so each getColor reflects the latest
        // id; only minecraft:jump_boost changes the answer.
        assertEquals(0xFDFF84, MOB_EFFECT.register(new Identifier("other", "jump_boost"), effect).getColor());
        assertEquals(0x22FF4C, MOB_EFFECT.register(new Identifier("minecraft", "jump_boost"), effect).getColor());
        assertEquals(0xFDFF84, MOB_EFFECT.register(new Identifier("minecraft", "speed"), effect).getColor());
    }

    @Test
    void potionColorIsTheWeightedAverageOfOldColors() {
        MobEffectInstance speed = effect("speed", 0x33EBFF, 1);
        MobEffectInstance hidden = new MobEffectInstance(speed.getEffect(), 4, false);
        assertEquals(0xFF7098AF, potion(speed, effect("slowness", 0x8BAFE0, 0), hidden).getColor());
        assertEquals(0xFF123456, potion(effect("haste", 0x123456, 0)).getColor());
        // A custom color comes back as given, without the 0xFF alpha that the computed colors
        // carry.
        assertEquals(0xFF0000, new PotionContents(Optional.of(0xFF0000), List.of(speed)).getColor());
        assertEquals(0xFF385DC6, potion(hidden).getColor());
    }
}
