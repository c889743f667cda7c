// Stands in for objectbox-java on Arm (see io.objectbox.BoxStore): conditions on the stored values, joined with AND
// unless or() joins the last and the next one; orders by properties, then the id.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {

    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    final Box<T> box;
    /**
     * Conditions are Java predicates over stored rows, not native query conditions.
     */
    final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    Comparator<Map<Integer, Object>> order;
    final List<QueryFilter<T>> filters = new ArrayList<>();
    Comparator<T> sort;
    private boolean or;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Predicate<Map<Integer, Object>> condition) {
        if (or && !conditions.isEmpty()) {
            Predicate<Map<Integer, Object>> last = conditions.remove(conditions.size() - 1);
            condition = last.or(condition);
        }
        or = false;
        conditions.add(condition);
        return this;
    }

    private static Long number(Object v) {
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        return v instanceof Number ? ((Number) v).longValue() : null;
    }

    public QueryBuilder<T> equal(Property<T> p, long value) {
        return add(row -> Long.valueOf(value).equals(number(row.get(p.id))));
    }

    public QueryBuilder<T> equal(Property<T> p, boolean value) {
        return equal(p, value ? 1 : 0);
    }

    public QueryBuilder<T> notEqual(Property<T> p, long value) {
        return add(row -> !Long.valueOf(value).equals(number(row.get(p.id))));
    }

    public QueryBuilder<T> less(Property<T> p, long value) {
        return add(row -> number(row.get(p.id)) != null && number(row.get(p.id)) < value);
    }

    public QueryBuilder<T> greater(Property<T> p, long value) {
        return add(row -> number(row.get(p.id)) != null && number(row.get(p.id)) > value);
    }

    public QueryBuilder<T> between(Property<T> p, long value1, long value2) {
        return add(row -> number(row.get(p.id)) != null && number(row.get(p.id)) >= value1 && number(row.get(p.id)) <= value2);
    }

    public QueryBuilder<T> equal(Property<T> p, String value, StringOrder order) {
        return add(row -> row.get(p.id) instanceof String && (order == StringOrder.CASE_SENSITIVE
                ? value.equals(row.get(p.id)) : value.equalsIgnoreCase((String) row.get(p.id))));
    }

    public QueryBuilder<T> contains(Property<T> p, String value, StringOrder order) {
        return add(row -> row.get(p.id) instanceof String && (order == StringOrder.CASE_SENSITIVE
                ? ((String) row.get(p.id)).contains(value)
                : ((String) row.get(p.id)).toLowerCase().contains(value.toLowerCase())));
    }

    public QueryBuilder<T> or() {
        or = true;
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> order(Property<T> p) {
        return order(p, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> p) {
        return order(p, DESCENDING);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> p, int flags) {
        Comparator<Map<Integer, Object>> byProperty = (a, b) -> {
            Object x = a.get(p.id), y = b.get(p.id);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            if (x instanceof String && (flags & CASE_SENSITIVE) == 0) return ((String) x).compareToIgnoreCase((String) y);
            if (x instanceof Number) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            return ((Comparable) x).compareTo(y);
        };
        if ((flags & DESCENDING) != 0) byProperty = byProperty.reversed();
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        filters.add(filter);
        return this;
    }

    public QueryBuilder<T> sort(Comparator<T> comparator) {
        sort = comparator;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }
}
