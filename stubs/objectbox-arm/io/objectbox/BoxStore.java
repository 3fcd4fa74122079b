/*
 * A small stand-in for ObjectBox's BoxStore (io.objectbox 2.8), written for this project and built
 * only on Arm (pom.xml profile "objectbox-arm"): ObjectBox's JVM library is served for x86-64 only,
 * so on Arm no native store can be opened. This one keeps each entity box in memory for the life of
 * the process, with the members the app calls; on x86-64 the real ObjectBox runs.
 */
package io.objectbox;

import io.objectbox.exception.DbException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private static BoxStore defaultStore;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entities.put(info.getEntityClass(), info);
        }
    }

    static synchronized void setDefault(BoxStore store) {
        defaultStore = store;
    }

    static String getCanonicalPath(File directory) {
        try {
            return directory.getCanonicalPath();
        } catch (IOException e) {
            throw new DbException("Could not verify dir", e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(info));
    }
}
