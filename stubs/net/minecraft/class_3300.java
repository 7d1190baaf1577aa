// Stand-in for Minecraft's ResourceManager (intermediary class_3300): the files of the data packs, read from disk on each call.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_3300 {
    /** findResources(startingPath, allowedPathPredicate): ids are "namespace:startingPath/...". */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** A manager over data pack folders (each holding data/<namespace>/...); a later pack overrides an earlier one. */
    static class_3300 ofPacks(List<Path> packs) {
        return (startingPath, allowed) -> {
            Map<class_2960, class_3298> found = new TreeMap<>(Comparator.comparing(class_2960::toString));
            for (Path pack : packs) {
                Path data = pack.resolve("data");
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.toList()) {
                        Path root = namespace.resolve(startingPath);
                        if (!Files.isDirectory(root)) continue;
                        try (Stream<Path> files = Files.walk(root)) {
                            files.filter(Files::isRegularFile).forEach(file -> {
                                String path = startingPath + "/" + root.relativize(file).toString().replace('\\', '/');
                                class_2960 id = class_2960.method_60655(namespace.getFileName().toString(), path);
                                if (allowed.test(id)) found.put(id, new class_3298(file));
                            });
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return found;
        };
    }
}
