// Stand-in for Minecraft's Block: its state definition, whose default state takes each property's lowest value.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final StateDefinition definition;

    public Block(Property<?>... properties) {
        definition = new StateDefinition(List.of(properties));
    }

    public StateDefinition m_49965_() {
        return definition;
    }

    /**
     * Always each property's first value, built anew; Minecraft returns the default state the
     * block registered, which may differ.
     */
    public BlockState m_49966_() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> property : definition.properties())
            values.put(property, property.m_6908_().iterator().next());
        return new BlockState(this, values);
    }

    /** Neighbour update; a plain block ignores it. */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean movedByPiston) {
    }
}
