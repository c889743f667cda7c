/*
 * Stores a Bluetooth device's key list as an ObjectBox record, with the list saved as a single
 * string. KeysConverter joins the list into that string on write and rebuilds a new ArrayList on
 * read. BindKeysModel_ names the converter for the keys property.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties BindKeysModel_ declares.
 */
@Entity
public class BindKeysModel {

    @Id
    private long id;
    private String TAG;
    private String bluetoothName;
    @Convert(converter = KeysConverter.class, dbType = String.class)
    private List<String> keys;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    /**
     * Stores the key list as one string, the keys joined by "|"; null or empty gives an empty list.
     */
    public static class KeysConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null || databaseValue.isEmpty()) {
                return new ArrayList<>();
            }
            // The bar is escaped because split takes a regex. A key that contains | comes back as
            // two keys, and split drops trailing empty pieces, so "a||" reads back as [a].
            return new ArrayList<>(Arrays.asList(databaseValue.split("\\|")));
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // String.join throws NullPointerException for a null list. An empty list gives "",
            // which reads back as an empty list.
            return String.join("|", entityProperty);
        }
    }
}
