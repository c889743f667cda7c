/*
 * Describes the FamilyVerificationMessageModel entity to ObjectBox. It gives the entity's name and
 * id, its eight properties, which property is the id, how to read an id from an object, and which
 * factory makes its cursors. ObjectBox reads all of this through the EntityInfo getters.
 * FamilyVerificationMessageModelCursor takes the property ids it writes under from the Property
 * constants declared here, so those ids tie stored values to these fields.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FamilyVerificationMessageModel_ implements EntityInfo<FamilyVerificationMessageModel> {

    public static final String __DB_NAME = "FamilyVerificationMessageModel";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "FamilyVerificationMessageModel";

    public static final Class<FamilyVerificationMessageModel> __ENTITY_CLASS = FamilyVerificationMessageModel.class;
    public static final CursorFactory<FamilyVerificationMessageModel> __CURSOR_FACTORY = new FamilyVerificationMessageModelCursor.Factory();

    static final FamilyVerificationMessageModelIdGetter __ID_GETTER = new FamilyVerificationMessageModelIdGetter();

    /**
     * Static fields initialize in text order, and each Property below takes this instance as its
     * owner. It must therefore be created before them; moved after them, it would be passed as
     * null.
     */
    public static final FamilyVerificationMessageModel_ __INSTANCE = new FamilyVerificationMessageModel_();

    public static final Property<FamilyVerificationMessageModel>[] __ALL_PROPERTIES;

    /**
     * The arguments are owner, ordinal, property id, type and name; the id property also passes
     * true and its db name. Ordinal and id can differ. TAG is ordinal 1 but id 2, fromUsername is
     * ordinal 2 but id 8, and messageCreateTime is ordinal 5 but id 9.
     */
    public static final Property<FamilyVerificationMessageModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<FamilyVerificationMessageModel> avatar =
            new Property<>(__INSTANCE, 3, 3, String.class, "avatar");

    public static final Property<FamilyVerificationMessageModel> nickName =
            new Property<>(__INSTANCE, 4, 4, String.class, "nickName");

    public static final Property<FamilyVerificationMessageModel> content =
            new Property<>(__INSTANCE, 6, 6, String.class, "content");

    public static final Property<FamilyVerificationMessageModel> type =
            new Property<>(__INSTANCE, 7, 7, String.class, "type");

    public static final Property<FamilyVerificationMessageModel> TAG =
            new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final Property<FamilyVerificationMessageModel> fromUsername =
            new Property<>(__INSTANCE, 2, 8, String.class, "fromUsername");

    public static final Property<FamilyVerificationMessageModel> messageCreateTime =
            new Property<>(__INSTANCE, 5, 9, long.class, "messageCreateTime");

    /**
     * getIdProperty returns this alias of id.
     */
    public static final Property<FamilyVerificationMessageModel> __ID_PROPERTY = id;

    static {
        // Assigned in a static block after all the constants, so no element is null. The array is
        // in ordinal order, with each property at its own ordinal index, from id at 0 to type at
        // 7.
        __ALL_PROPERTIES = new Property[]{
                id,
                TAG,
                fromUsername,
                avatar,
                nickName,
                messageCreateTime,
                content,
                type
        };
    }

    @Override
    public Class<FamilyVerificationMessageModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<FamilyVerificationMessageModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FamilyVerificationMessageModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FamilyVerificationMessageModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FamilyVerificationMessageModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME, and getEntityName matches __ENTITY_NAME, so each
        // pair must stay equal when renamed.
        return "FamilyVerificationMessageModel";
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 5;
    }

    @Override
    public String getEntityName() {
        return "FamilyVerificationMessageModel";
    }

    /**
     * Reads the id straight from the entity's getter. Shared as __ID_GETTER with the cursor's
     * getId and with getIdGetter.
     */
    static final class  FamilyVerificationMessageModelIdGetter implements IdGetter<FamilyVerificationMessageModel> {
        @Override
        public long getId(FamilyVerificationMessageModel object) {
            return object.getId();
        }
    }


}
