package com.evdevan.xunoversea.mibrofit.util;

import com.evdevan.xunoversea.mibrofit.app.MyApp;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the ObjectBox store from MyApp; each call looks up the box for the given
 * class.
 */
public class SQLiteUtil {

    /**
     * 插入一条数据，返回主键id
     * @param object 添加对象
     * @param <T>  表对象
     * @return 对象id
     */
    public static <T> long save(T object) {
        // The box comes from the object's runtime class. put inserts when the id is 0 and updates
        // otherwise, and returns the id.
        Box<T> box = MyApp.getBoxStore().boxFor((Class<T>) object.getClass());
        return box.put(object);
    }

    /**
     * 删除特定数据
     * @param tClass  类
     * @param property 参数
     * @param value 值
     * @param <T> 类
     */
    public static <T> void remove(Class tClass, Property property, String value) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        Query query = objectBox.query()
                .equal(property, value, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
        List<T> tList = query.find();
        objectBox.remove(tList);
    }

    /**
     * 删除特定布尔值数据
     * @param tClass  类
     * @param property 参数
     * @param value 值
     * @param <T> 类
     */
    public static <T> void remove(Class tClass, Property<T> property, boolean value) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        Query query = objectBox.query()
                .equal(property, value).build();
        List<T> tList = query.find();
        if(tList == null)
            tList = new ArrayList<>();
        objectBox.remove(tList);
    }

    /**
     * 删除特定字符和长整型数据
     * @param tClass  类
     * @param property1 参数1
     * @param value1 参数1值
     * @param property2 参数2
     * @param value2 参数2值
     * @param <T> 类
     */
    public static <T> void remove(Class tClass, Property property1, String value1, Property property2, long value2) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        Query query = objectBox.query()
                .equal(property1, value1, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and()
                .equal(property2, value2).build();
        List<T> tList = query.find();
        if(tList == null)
            tList = new ArrayList<>();
        objectBox.remove(tList);
    }

    /**
     * 根据id删除
     * @param tClass 类
     * @param id 主键
     * @param <T> 表结构对象
     */
    public static <T> void remove(Class tClass, long... id) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        // Removes each given id.
        objectBox.remove(id);
    }

    /**
     *
     * @param tClass  类
     * @param value 值
     * @param property 参数
     * @param <T> 类
     * @return
     */
    public static <T> List<T> checkContains(Class tClass, String value, Property ...property) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        QueryBuilder<T> builder = objectBox.query();
        for(int i = 0; i < property.length; i++) {
            builder = builder.contains(property[i], value, QueryBuilder.StringOrder.CASE_SENSITIVE);
            if(i != property.length - 1) {
                builder = builder.or();
            }
        }
        Query<T> query= builder.build();
        List<T> list = query.find();
        return list == null? new ArrayList<>():list;
    }

    /**
     *  根据property1, property2对数据进行检索
     * @param tClass  类
     * @param property1 参数1
     * @param value1 参数1值
     * @param property2 参数2
     * @param value2 参数2值
     * @param <T> 类
     * @return
     */
    public static <T> List<T> checkEqual(Class tClass, Property<T> property1, String value1, Property<T> property2, String value2) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        QueryBuilder<T> builder = objectBox.query();
        // The builder is changed in place, and consecutive conditions without or() are joined with
        // AND.
        builder.equal(property1, value1, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(property2, value2, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<T> query= builder.build();
        List<T> list = query.find();
        return list == null? new ArrayList<>():list;
    }

    /**
     * 根据property1, property2对数据进行检索
     */
    public static <T> List<T> checkEqual(Class tClass, Property property1, String value1, Property property2, long value2) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        QueryBuilder<T> builder = objectBox.query();
        builder.equal(property1, value1, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(property2, value2);
        Query<T> query= builder.build();
        List<T> list = query.find();
        return list == null? new ArrayList<>():list;
    }

    /**
     *
     * @param tClass  类
     * @param value 值
     * @param property 参数
     * @param <T> 类
     * @return
     */
    public static <T> List<T> checkEqual(Class tClass, String value, Property ...property) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        QueryBuilder<T> builder = objectBox.query();
        for(int i =0; i<property.length;i++) {
            builder = builder.equal(property[i], value, QueryBuilder.StringOrder.CASE_SENSITIVE);
            if(i != property.length - 1)
                builder = builder.or();
        }
        Query<T> query= builder.build();
        return query.find();
    }


    /**
     * 通过id查询
     * @param tClass 类
     * @param id 数据库id
     * @param <T> 类对象
     * @return
     */
    public static <T> T checkById(Class tClass, long id) {
        Box<T> objectBox = MyApp.getBoxStore().boxFor(tClass);
        // ObjectBox get returns null when no row has this id.
        return objectBox.get(id);
    }

    /**
     * 修改，保存对象的修改
     * @param object 修改对象
     * @param <T> 修改对象
     * @return
     */
    public static <T> long edit(T object) {
        // Same as save: put overwrites the stored row with the same id.
        Box<T> objectBox = MyApp.getBoxStore().boxFor((Class<T>)object.getClass());
        return objectBox.put(object);
    }
}
