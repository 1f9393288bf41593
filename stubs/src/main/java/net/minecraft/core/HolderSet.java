// Stand-in for Minecraft's net.minecraft.core.HolderSet: a fixed list of registry entries, as data files name them.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/**
 * This stub has only the direct kind of set, while Minecraft's HolderSet also has Named sets
 * backed by a tag, and methods such as unwrap and getRandomElement.
 */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    Holder<T> get(int index);

    boolean contains(Holder<T> holder);

    @Override
    default Iterator<Holder<T>> iterator() { return stream().iterator(); }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(List.copyOf(holders)); }

    /** The entries listed one by one. */
    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) { this.contents = contents; }

        @Override public Stream<Holder<T>> stream() { return contents.stream(); }
        @Override public int size() { return contents.size(); }
        @Override public Holder<T> get(int index) { return contents.get(index); }
        @Override public boolean contains(Holder<T> holder) { return contents.contains(holder); }
        @Override public String toString() { return "DirectSet[" + contents + "]"; }
    }
}
