// Stands in for objectbox-java on Arm (see BoxStore): the objects of one entity, kept as rows of property values in
// memory and read back into new objects through their fields.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {

    final BoxStore store;
    final EntityInfo<T> info;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Called by the cursor when a put is complete: 0 asks for a new id. */
    synchronized long store(long id, Map<Integer, Object> row) {
        if (id == 0) id = ++lastId;
        else lastId = Math.max(lastId, id);
        rows.put(id, new HashMap<>(row));
        return id;
    }

    public synchronized long put(T entity) {
        Cursor<T> cursor = Cursor.open(this);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    /**
     * Each entity is put on its own under this box's lock, whereas objectbox-java puts a whole
     * collection in one write transaction.
     */
    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) put(entity);
    }

    public synchronized T get(long id) {
        Map<Integer, Object> row = rows.get(id);
        return row == null ? null : read(id, row);
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : rows.entrySet()) all.add(read(e.getKey(), e.getValue()));
        return all;
    }

    public synchronized long count() {
        return rows.size();
    }

    public synchronized boolean remove(T entity) {
        return rows.remove(info.getIdGetter().getId(entity)) != null;
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) remove(entity);
    }

    public synchronized void remove(long... ids) {
        for (long id : ids) rows.remove(id);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The stored rows by id, in id order (for io.objectbox.query). */
    public synchronized TreeMap<Long, Map<Integer, Object>> rowsForQuery() {
        // The real Box has no such method; the copy gives a query a fixed set of ids, though the
        // row maps inside it are the stored ones.
        return new TreeMap<>(rows);
    }

    /** An object made from a row: its no-argument constructor, then each property's field. */
    T read(long id, Map<Integer, Object> row) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = property.isId ? Long.valueOf(id) : row.get(property.id);
                if (property.converterClass != null) {
                    @SuppressWarnings("unchecked")
                    PropertyConverter<Object, Object> converter = property.converterClass.getDeclaredConstructor().newInstance();
                    value = converter.convertToEntityProperty(value);
                } else if (value == null) {
                    continue;
                }
                Field field = field(info.getEntityClass(), property.name);
                if (field != null) field.set(entity, fit(value, field.getType()));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + info.getEntityName() + " " + id, e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** A stored value in the field's type: numbers in the width it has, booleans from 1/0, dates from milliseconds. */
    private static Object fit(Object value, Class<?> type) {
        if (value == null || !(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        if (type == char.class || type == Character.class) return (char) n.intValue();
        if (type == Date.class) return new Date(n.longValue());
        return value;
    }
}
