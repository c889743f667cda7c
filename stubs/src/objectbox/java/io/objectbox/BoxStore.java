// Stands in for objectbox-java on Arm, where ObjectBox's native database library is not served
// (io.objectbox:objectbox-linux holds x86_64 only): an in-memory store with the boxes of the entities the generated
// MyObjectBox registers. Used only by the aarch64 profile of pom.xml; x86_64 builds use the real library.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {

    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(Iterable<EntityInfo<?>> entities) {
        for (EntityInfo<?> info : entities) boxes.put(info.getEntityClass(), newBox(info));
    }

    private <T> Box<T> newBox(EntityInfo<T> info) {
        return new Box<>(this, info);
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return box;
    }
}
