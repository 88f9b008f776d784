// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public record ItemStack(Item getItem, Map<DataComponentType<?>, Object> components) {
    public ItemStack(Item item) { this(item, new HashMap<>()); }
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    /**
     * Always false here; in Minecraft, enchanted stacks glint too.
     */
    public boolean hasFoil() { return false; }
}
