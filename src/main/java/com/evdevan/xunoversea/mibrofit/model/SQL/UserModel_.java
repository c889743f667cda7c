/*
 * Describes the UserModel entity to ObjectBox: entity id 18, the class to create, its id getter, a
 * cursor factory from UserModelCursor.Factory, and one static Property per stored field, 29 in all
 * counting id. Each interface method returns one of these statics, so a single shared description
 * serves every use of the entity. Queries can name fields through the static Property objects.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserModel_ implements EntityInfo<UserModel> {

    public static final String __DB_NAME = "UserModel";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "UserModel";

    /** Used to create an instance of UserModel during cursor operations. */
    public static final Class<UserModel> __ENTITY_CLASS = UserModel.class;

    /** Used for {@link Cursor} transaction. */
    public static final CursorFactory<UserModel> __CURSOR_FACTORY = new UserModelCursor.Factory();

    /**
     * This getter reads the id straight from the entity, so it gives 0 for a UserModel that has
     * not been stored yet.
     */
    final static UserModelIdGetter __ID_GETTER = new UserModelIdGetter();

    /**
     * This must stay above the Property fields, which pass it to their constructors. Java
     * initializes statics top to bottom, so moving it below them would hand them null.
     */
    public final static UserModel_ __INSTANCE = new UserModel_();

    /* ----------build from entity !---------------*/
    public static final Property<UserModel> id = new Property<UserModel>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");
    /**
     * The second argument is the ordinal, which matches the position in __ALL_PROPERTIES. The
     * third is the property id, and it does not follow ordinal order: info is ordinal 2 with id 5,
     * while token is ordinal 3 with id 4.
     */
    public static final Property<UserModel> TAG = new Property<UserModel>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<UserModel> info = new Property<UserModel>(__INSTANCE, 2, 5, int.class, "info");
    public static final Property<UserModel> token = new Property<UserModel>(__INSTANCE, 3, 4, String.class, "token");
    public static final Property<UserModel> uid = new Property<UserModel>(__INSTANCE, 4, 22, int.class, "uid");
    public static final Property<UserModel> nickname = new Property<UserModel>(__INSTANCE, 5, 23, String.class,
            "nickname");
    public static final Property<UserModel> areaId = new Property<UserModel>(__INSTANCE, 6, 14, int.class, "areaId");
    public static final Property<UserModel> avatar = new Property<UserModel>(__INSTANCE, 7, 17, String.class,
            "avatar");
    /**
     * birthday is declared long, as are lastDate and heightSetTime. Properties are typed by these
     * class arguments, so changing one alters how that field's value is handled.
     */
    public static final Property<UserModel> birthday= new Property<UserModel>(__INSTANCE, 8, 18, long.class,
            "birthday");
    public static final Property<UserModel> gender = new Property<UserModel>(__INSTANCE, 9, 19, int.class,
            "gender");
    public static final Property<UserModel> height = new Property<UserModel>(__INSTANCE, 10, 20, int.class,
            "height");
    /**
     * weight and weightTarget are the only float properties here; the rest are int, long or
     * String.
     */
    public static final Property<UserModel> weight = new Property<UserModel>(__INSTANCE, 11, 21, float.class,
            "weight");
    public static final Property<UserModel> weightTarget = new Property<UserModel>(__INSTANCE, 12, 40, float.class,
            "weightTarget");
    public static final Property<UserModel> phone = new Property<UserModel>(__INSTANCE, 13, 31, String.class,
            "phone");
    public static final Property<UserModel> email = new Property<UserModel>(__INSTANCE, 14, 32, String.class,
            "email");
    public static final Property<UserModel> lastDate= new Property<UserModel>(__INSTANCE, 15, 41, long.class,
            "lastDate");
    public static final Property<UserModel> intervals = new Property<UserModel>(__INSTANCE, 16, 42, int.class,
            "intervals");
    public static final Property<UserModel> len = new Property<UserModel>(__INSTANCE, 17, 43, int.class,
            "len");
    public static final Property<UserModel> goalNum = new Property<UserModel>(__INSTANCE, 18, 24, int.class,
            "goalNum");
    public static final Property<UserModel> kcalTarget = new Property<UserModel>(__INSTANCE, 19, 38, int.class,
            "kcalTarget");
    public static final Property<UserModel> sportTimeTarget = new Property<UserModel>(__INSTANCE, 20, 39, int.class,
            "sportTimeTarget");
    public static final Property<UserModel> goalActive = new Property<UserModel>(__INSTANCE, 21, 48, int.class,
            "goalActive");

    /**
     * levelNum and medalNum have ordinals 22 and 23 but the low ids 9 and 10. A new property needs
     * an id distinct from every id listed here, not just the next ordinal.
     */
    public static final Property<UserModel> levelNum = new Property<UserModel>(__INSTANCE, 22, 9, int.class,
            "levelNum");
    public static final Property<UserModel> medalNum = new Property<UserModel>(__INSTANCE, 23, 10, int.class,
            "medalNum");
    public static final Property<UserModel> unit= new Property<UserModel>(__INSTANCE, 24, 25, int.class,
            "unit");
    public static final Property<UserModel> temperatureUnit = new Property<UserModel>(__INSTANCE, 25, 33, int.class,
            "temperatureUnit");
    /**
     * healthType and listType are the only properties whose ordinal equals their id (26 and 27);
     * this is a coincidence, not a rule to rely on.
     */
    public static final Property<UserModel> healthType = new Property<UserModel>(__INSTANCE, 26, 26, int.class,
            "healthType");
    public static final Property<UserModel> listType = new Property<UserModel>(__INSTANCE, 27, 27, int.class,
            "listType");
    public static final Property<UserModel> heightSetTime= new Property<UserModel>(__INSTANCE, 28, 45, long.class,
            "heightSetTime");


    @Override
    public Class<UserModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * This returns the shared array itself, so writing into it changes it for every caller.
     */
    @Override
    public Property<UserModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class UserModelIdGetter implements IdGetter<UserModel> {
        @Override
        public long getId(UserModel object) {
            // This reads the id directly from the entity; 0 means it has not been put yet.
            return object.getId();
        }
    }

    /**
     * The order here must match the ordinals, 0 for id through 28 for heightSetTime. The array is
     * declared after all Property fields so none of its elements is null. A new property would go
     * at the end with ordinal 29.
     */
    public final static Property<UserModel>[] __ALL_PROPERTIES = new Property[] {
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
            heightSetTime
    };

    /**
     * This is declared after id so it holds the initialized id property, the one with the id flag
     * set to true above.
     */
    public final static Property<UserModel> __ID_PROPERTY = id;
}
