// Stands in for objectbox-java on Arm (see io.objectbox.BoxStore): runs its builder's conditions over the box's rows.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {

    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    /** The ids of the matching rows, in the builder's order (else by id). */
    private List<Long> ids() {
        List<Map.Entry<Long, Map<Integer, Object>>> hits = new ArrayList<>();
        // Every run copies all rows and tests each condition in Java, where objectbox-java
        // evaluates the query natively.
        for (Map.Entry<Long, Map<Integer, Object>> e : builder.box.rowsForQuery().entrySet()) {
            boolean keep = true;
            for (Predicate<Map<Integer, Object>> c : builder.conditions) keep &= c.test(e.getValue());
            if (keep) hits.add(e);
        }
        if (builder.order != null) hits.sort((a, b) -> builder.order.compare(a.getValue(), b.getValue()));
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : hits) ids.add(e.getKey());
        return ids;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (long id : ids()) {
            T entity = builder.box.get(id);
            boolean keep = entity != null;
            for (QueryFilter<T> f : builder.filters) keep = keep && f.keep(entity);
            if (keep) found.add(entity);
        }
        if (builder.sort != null) found.sort(builder.sort);
        return found;
    }

    public List<T> find(long offset, long limit) {
        // Every match is read before the page is cut.
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        List<T> all = find();
        builder.box.remove(all);
        return all.size();
    }
}
