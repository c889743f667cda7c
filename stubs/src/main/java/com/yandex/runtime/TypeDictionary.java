// Stand-in for Yandex runtime's TypeDictionary: items looked up by their class.
package com.yandex.runtime;

import java.util.ArrayList;
import java.util.List;

public class TypeDictionary<T> {

    private final List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
    }

    public <U extends T> U getItem(Class<U> type) {
        for (T item : items) {
            if (type.isInstance(item)) return type.cast(item);
        }
        return null;
    }
}
