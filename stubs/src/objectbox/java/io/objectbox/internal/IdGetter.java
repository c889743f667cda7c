// Stands in for objectbox-java on Arm (see io.objectbox.BoxStore).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
