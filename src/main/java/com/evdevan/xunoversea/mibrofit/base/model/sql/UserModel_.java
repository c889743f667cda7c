/*
 * Describes the UserModel entity to ObjectBox: its database and entity names, entity id, one
 * Property per stored field, the id property, an id getter and the factory that creates
 * UserModelCursor. Each Property pairs an ordinal, which is its position in __ALL_PROPERTIES, with
 * a separate database property id. The interface methods at the end only return these static
 * values.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserModel_ implements EntityInfo<UserModel> {
    /** DB name of the UserModel entity. */
    public static final String __DB_NAME = "UserModel";
    /** Internal ID of the UserModel entity. */
    public static final int __ENTITY_ID = 18;
    /** Internal name of the UserModel entity. */
    public static final String __ENTITY_NAME = "UserModel";
    public static final Class<UserModel> __ENTITY_CLASS = UserModel.class;
    public static final CursorFactory<UserModel> __CURSOR_FACTORY = new UserModelCursor.Factory();

    static final UserModelIdGetter __ID_GETTER = new UserModelIdGetter();

    /**
     * Static fields initialize in textual order, so this shared instance, the factory and the id
     * getter all exist before the Property constants below, which are bound to __INSTANCE;
     * declaring this after them would hand them null.
     */
    public static final UserModel_ __INSTANCE = new UserModel_();

    /** Property "id". */
    public static final Property<UserModel> id
            = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the ordinal and the third is the database property id, and the two
     * differ; for example, info has ordinal 2 but id 5, while token has ordinal 3 but id 4. Only
     * the id property above is marked as the id, with database name "id".
     */
    public static final Property<UserModel> TAG
            = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final Property<UserModel> info
            = new Property<>(__INSTANCE, 2, 5, int.class, "info");

    public static final Property<UserModel> token
            = new Property<>(__INSTANCE, 3, 4, String.class, "token");

    /**
     * Database ids do not follow ordinal order (uid is ordinal 4 with id 22), so neither number
     * can be derived from the other and each must be kept as listed.
     */
    public static final Property<UserModel> uid
            = new Property<>(__INSTANCE, 4, 22, int.class, "uid");

    public static final Property<UserModel> nickname
            = new Property<>(__INSTANCE, 5, 23, String.class, "nickname");

    public static final Property<UserModel> areaId
            = new Property<>(__INSTANCE, 6, 14, int.class, "areaId");

    public static final Property<UserModel> avatar
            = new Property<>(__INSTANCE, 7, 17, String.class, "avatar");

    public static final Property<UserModel> birthday
            = new Property<>(__INSTANCE, 8, 18, long.class, "birthday");

    public static final Property<UserModel> gender
            = new Property<>(__INSTANCE, 9, 19, int.class, "gender");

    public static final Property<UserModel> height
            = new Property<>(__INSTANCE, 10, 20, int.class, "height");

    public static final Property<UserModel> weight
            = new Property<>(__INSTANCE, 11, 21, float.class, "weight");

    /**
     * weightTime is ordinal 12 but id 50, the largest property id in this class.
     */
    public static final Property<UserModel> weightTime
            = new Property<>(__INSTANCE, 12, 50, long.class, "weightTime");

    public static final Property<UserModel> weightTarget
            = new Property<>(__INSTANCE, 13, 40, float.class, "weightTarget");

    public static final Property<UserModel> phone
            = new Property<>(__INSTANCE, 14, 31, String.class, "phone");

    public static final Property<UserModel> email
            = new Property<>(__INSTANCE, 15, 32, String.class, "email");

    public static final Property<UserModel> lastDate
            = new Property<>(__INSTANCE, 16, 41, long.class, "lastDate");

    public static final Property<UserModel> intervals
            = new Property<>(__INSTANCE, 17, 42, int.class, "intervals");

    public static final Property<UserModel> len
            = new Property<>(__INSTANCE, 18, 43, int.class, "len");

    public static final Property<UserModel> goalNum
            = new Property<>(__INSTANCE, 19, 24, int.class, "goalNum");

    public static final Property<UserModel> kcalTarget
            = new Property<>(__INSTANCE, 20, 38, int.class, "kcalTarget");

    public static final Property<UserModel> sportTimeTarget
            = new Property<>(__INSTANCE, 21, 39, int.class, "sportTimeTarget");

    public static final Property<UserModel> goalActive
            = new Property<>(__INSTANCE, 22, 48, int.class, "goalActive");

    public static final Property<UserModel> levelNum
            = new Property<>(__INSTANCE, 23, 9, int.class, "levelNum");

    public static final Property<UserModel> medalNum
            = new Property<>(__INSTANCE, 24, 10, int.class, "medalNum");

    public static final Property<UserModel> unit
            = new Property<>(__INSTANCE, 25, 25, int.class, "unit");

    public static final Property<UserModel> temperatureUnit
            = new Property<>(__INSTANCE, 26, 33, int.class, "temperatureUnit");

    public static final Property<UserModel> healthType
            = new Property<>(__INSTANCE, 27, 26, int.class, "healthType");

    public static final Property<UserModel> listType
            = new Property<>(__INSTANCE, 28, 27, int.class, "listType");

    public static final Property<UserModel> areaCname
            = new Property<>(__INSTANCE, 29, 49, String.class, "areaCname");

    public static final Property<UserModel> heightSetTime
            = new Property<>(__INSTANCE, 30, 45, long.class, "heightSetTime");

    /** All properties, using the associated DB property IDs. */
    public static final Property<UserModel>[] __ALL_PROPERTIES;

    /**
     * Refers to the same object as id once the static block has run.
     */
    public static final Property<UserModel> __ID_PROPERTY;

    /**
     * Returned by getIdGetter; it reports whatever UserModel.getId holds.
     */
    static final class UserModelIdGetter implements IdGetter<UserModel> {
        @Override
        public long getId(UserModel object) {
            return object.getId();
        }
    }

    static {
        // Entries are listed in ordinal order, from 0 for id to 30 for heightSetTime, so each
        // entry's index equals its ordinal; there are 31 in all. The static block runs after the
        // Property fields above are initialized, so none of these entries is null.
        __ALL_PROPERTIES = new Property[] {
                id,
                TAG,
                info,
                token,
                uid,
                nickname,
                areaId,
                avatar,
                birthday,
                gender,
                height,
                weight,
                weightTime,
                weightTarget,
                phone,
                email,
                lastDate,
                intervals,
                len,
                goalNum,
                kcalTarget,
                sportTimeTarget,
                goalActive,
                levelNum,
                medalNum,
                unit,
                temperatureUnit,
                healthType,
                listType,
                areaCname,
                heightSetTime
        };
        // Makes id the property returned by getIdProperty.
        __ID_PROPERTY = id;
    }

    @Override
    public Property<UserModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes it for every other
     * caller.
     */
    @Override
    public Property<UserModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<UserModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * getDbName and getEntityName return the same string "UserModel" through separate constants.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the fixed entity id 18 declared above.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UserModel> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
