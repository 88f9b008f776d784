// Stand-in for Minecraft's client.
package net.minecraft.client.main;

import java.util.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionContents;

/**
 * Unlike Minecraft's client, which parses launch options and starts the game, this prints the
 * colors and glint of a potion described by each argument.
 */
public class Main {
    public static void main(String[] args) {
        for (String potion : args) {
            Optional<Integer> customColor = Optional.empty();
            List<MobEffectInstance> effects = new ArrayList<>();
            for (String part : potion.split(",")) {
                String[] fields = part.split(":");
                if (part.startsWith("#")) {
                    customColor = Optional.of(Integer.parseInt(part.substring(1), 16));
                } else if (fields.length == 4) {
                    Identifier id = new Identifier(fields[0], fields[1]);
                    MobEffect effect = BuiltInRegistries.MOB_EFFECT.register(id, new MobEffect(Integer.parseInt(fields[2], 16)));
                    System.out.printf("effect %s color %06X%n", id, effect.getColor());
                    effects.add(new MobEffectInstance(() -> effect, Integer.parseInt(fields[3]), true));
                }
            }
            PotionContents contents = new PotionContents(customColor, effects);
            ItemStack stack = new ItemStack(new PotionItem());
            stack.set(DataComponents.POTION_CONTENTS, contents);
            System.out.printf("potion %s color %06X glint %b%n", potion, contents.getColor() & 0xFFFFFF, stack.hasFoil());
        }
    }
}
