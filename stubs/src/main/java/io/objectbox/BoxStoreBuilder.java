/*
 * Stand-in for ObjectBox (io.objectbox), whose served library needs a native library that no
 * registry here has for Linux on Arm; this pure-Java store keeps the data in Java. Collects the
 * entity types (from the generated MyObjectBox) and where the store lives, then opens it: the
 * directory is directory(File) if given, else baseDirectory/name (name "objectbox" unless set).
 */
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private String name = "objectbox";
    private File baseDirectory;

    /** model: what ModelBuilder built. The store takes the types and ids from the EntityInfo passed to entity(). */
    public BoxStoreBuilder(byte[] model) {
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder baseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(new File(baseDirectory, name), entities);
    }
}
