package com.evdevan.model.selector.calendarpicker.core;

/**
 * A pair of ends, either of which may be open (null). Setters return this so calls chain.
 */
public class Interval<T> {
    private T left;
    private T right;

    public T left() {
        return left;
    }

    public Interval<T> left(T value) {
        this.left = value;
        return this;
    }

    public T right() {
        return right;
    }

    public Interval<T> right(T value) {
        this.right = value;
        return this;
    }

    public boolean bothNull() {
        return left == null && right == null;
    }
}
