// Stand-in for the game's Identifier (class_2960): a namespace and a path, written from the mod's calls.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** tryParse: an id without a namespace is in minecraft; null for a malformed id. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new class_2960(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
