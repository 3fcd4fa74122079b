/*
 * A small stand-in for ObjectBox's Box (io.objectbox 2.8), built only on Arm: see BoxStore. The
 * objects of one entity in memory, by id; put gives a new object the next id, as ObjectBox does.
 */
package io.objectbox;

import io.objectbox.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final EntityInfo<T> info;
    private final Map<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(EntityInfo<T> info) {
        this.info = info;
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized long put(T entity) {
        long id = info.getIdGetter().getId(entity);
        if (id == 0) {
            id = ++lastId;
            setId(entity, id);
        } else {
            lastId = Math.max(lastId, id);
        }
        objects.put(id, entity);
        return id;
    }

    public synchronized void remove(T entity) {
        objects.remove(info.getIdGetter().getId(entity));
    }

    private void setId(T entity, long id) {
        try {
            Field field = entity.getClass().getDeclaredField(info.getIdProperty().name);
            field.setAccessible(true);
            field.setLong(entity, id);
        } catch (ReflectiveOperationException e) {
            throw new DbException("Could not set the id of " + entity, e);
        }
    }
}
