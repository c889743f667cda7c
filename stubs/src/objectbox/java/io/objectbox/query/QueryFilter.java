// Stands in for objectbox-java on Arm (see io.objectbox.BoxStore).
package io.objectbox.query;

public interface QueryFilter<T> {
    boolean keep(T entity);
}
