// Stand-in for Minecraft's HolderSet: only what this mod uses.
package net.minecraft.core;

import java.util.List;

public final class HolderSet<T> {
    private final List<Holder<T>> contents;

    private HolderSet(List<Holder<T>> contents) {
        this.contents = contents;
    }

    @SafeVarargs
    public static <T> HolderSet<T> direct(Holder<T>... holders) {
        return new HolderSet<>(List.of(holders));
    }

    public List<Holder<T>> contents() {
        return contents;
    }
}
