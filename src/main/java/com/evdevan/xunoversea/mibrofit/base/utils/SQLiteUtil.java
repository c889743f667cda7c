/*
 * Static helpers over the ObjectBox store that MyBaseApp provides; each call gets the box for an
 * entity class, then puts, queries or removes objects. Only save checks whether the store is null.
 * String matches are case-sensitive throughout, and several query helpers turn a null result into
 * an empty list.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SQLiteUtil {

    public static <T> long save(T object) {
        BoxStore boxStore = MyBaseApp.getBoxStore();

        if (boxStore == null) {
            // A return of 0 means nothing was stored; otherwise put returns the object's id.
            return 0;
        }

        // The box is picked from the runtime class, so the object must be an entity class that the
        // store knows.
        Box entityBox = boxStore.boxFor(object.getClass());
        return entityBox.put(object);
    }

    public static <T> void remove(Class entityClass, Property propertyName, String value) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box entityBox = boxStore.boxFor(entityClass);

        // Deletes every object whose property equals value exactly; if nothing matches, nothing is
        // removed.
        List<T> results = entityBox.query().equal(propertyName, value, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        entityBox.remove(results);
    }

    public static <T> void remove(Class entityClass, Property propertyName, long value) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box entityBox = boxStore.boxFor(entityClass);

        List<T> results = entityBox.query().equal(propertyName, value).build().find();
        if (results == null) {
            results = new ArrayList<>();
        }

        entityBox.remove(results);
    }

    public static <T> void remove(Class entityClass, Property propertyName, String value, Property propertyName2, long value2) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box entityBox = boxStore.boxFor(entityClass);

        // and() makes both conditions required.
        List<T> results = entityBox.query().equal(propertyName, value, QueryBuilder.StringOrder.CASE_SENSITIVE).and().equal(propertyName2, value2).build().find();
        if (results == null) {
            results = new ArrayList<>();
        }

        entityBox.remove(results);
    }

    public static <T> void remove(Class entityClass, long... value) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box<T> entityBox = boxStore.boxFor(entityClass);
        entityBox.remove(value);
    }

    public static <T> List<T> checkContains(Class entityClass, String value, Property... properties) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box entityBox = boxStore.boxFor(entityClass);

        QueryBuilder queryBuilder = entityBox.query();
        // or() joins the conditions, so an object matches if any property contains value. With no
        // properties there is no condition at all, and every object of the class matches.
        for (int i = 0; i < properties.length; i++) {
            queryBuilder = queryBuilder.contains(properties[i], value, QueryBuilder.StringOrder.CASE_SENSITIVE);
            if (i != properties.length - 1) {
                queryBuilder = queryBuilder.or();
            }
        }

        List<T> contains = queryBuilder.build().find();

        if (contains == null) {
            contains = new ArrayList<>();
        }

        return contains;
    }

    public static <T> List<T> checkEqual(Class entityClass, Property<T> propertyName1, String value1, Property<T> propertyName2, String value2) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box entityBox = boxStore.boxFor(entityClass);

        // Two equal conditions with no or() between them are combined with AND by the query
        // builder.
        List<T> results = entityBox.query().equal(propertyName1, value1, QueryBuilder.StringOrder.CASE_SENSITIVE).equal(propertyName2, value2, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        if (results == null) {
            results = new ArrayList<>();
        }

        return results;
    }

    public static <T> List<T> checkEqual(Class entityClass, Property propertyName, String value1, Property propertyName2, long value2) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box entityBox = boxStore.boxFor(entityClass);

        // Combined with AND in the same way, with a long value for the second condition.
        List<T> results = entityBox.query().equal(propertyName, value1, QueryBuilder.StringOrder.CASE_SENSITIVE).equal(propertyName2, value2).build().find();
        if (results == null) {
            results = new ArrayList<>();
        }

        return results;
    }


    public static <T> List<T> checkEqual(Class entityClass, String value, Property... properties) {
        try {
            BoxStore boxStore = MyBaseApp.getBoxStore();
            Box entityBox = boxStore.boxFor(entityClass);

            QueryBuilder queryBuilder = entityBox.query();
            // Matches when any property equals value exactly. Unlike the other queries, any
            // exception is printed and an empty list is returned.
            for (int i = 0; i < properties.length; i++) {
                queryBuilder = queryBuilder.equal(properties[i], value, QueryBuilder.StringOrder.CASE_SENSITIVE);
                if (i != properties.length - 1) {
                    queryBuilder = queryBuilder.or();
                }
            }

            List<T> results = queryBuilder.build().find();

            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static <T> T checkById(Class entityClass, long id) {
        BoxStore boxStore = MyBaseApp.getBoxStore();
        Box entityBox = boxStore.boxFor(entityClass);

        // get returns null when no object has this id; the cast is unchecked.
        return (T) entityBox.get(id);
    }

    public static <T> long edit(T object) {

        BoxStore boxStore = MyBaseApp.getBoxStore();
        // Works like save but without the null-store check. put inserts an object whose id is 0
        // and writes over the stored one otherwise.
        Box entityBox = boxStore.boxFor(object.getClass());
        return entityBox.put(object);
    }

    /**
     * Puts the whole list in one transaction, as edit does for one object; an empty list does nothing.
     */
    public static <T> void editList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        BoxStore boxStore = MyBaseApp.getBoxStore();
        // The box comes from the first element's class, so every element must be that entity type.
        Box entityBox = boxStore.boxFor(list.get(0).getClass());
        entityBox.put(list);
    }
}
