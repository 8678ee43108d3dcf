// Stand-in for Minecraft's StateDefinition: only what this mod uses.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Holds a single state, while Minecraft's definition builds every combination of property values.
 */
public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    public S any() {
        return any;
    }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(Function<List<Property<?>>, S> firstState) {
            return new StateDefinition<>(firstState.apply(properties));
        }
    }
}
