/*
 * Describes how BandTraceModel is stored for ObjectBox: the entity name and id, twenty typed
 * properties, the id property, an id reader and a cursor factory. The store reaches all of this
 * through the EntityInfo getters, and each getter returns one of the static fields declared here.
 * Cursor code reads each property's numeric id from these Property constants when it writes a
 * record. Static fields initialize from top to bottom. For that reason __INSTANCE has to stay
 * above the Property constants that take it, and __ALL_PROPERTIES and __ID_PROPERTY have to stay
 * below those constants, or each would capture null.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BandTraceModel_ implements EntityInfo<BandTraceModel> {

  public static final String __DB_NAME = "BandTraceModel";

  /**
   * Must match the literal returned by getEntityId; both are 26 and are kept in sync by hand.
   */
  public static final int __ENTITY_ID = 26;

  public static final String __ENTITY_NAME = "BandTraceModel";

  public static final Class<BandTraceModel> __ENTITY_CLASS = BandTraceModel.class;

  /**
   * The factory the store calls to build cursors for this entity; getCursorFactory returns this
   * one shared instance.
   */
  public static final CursorFactory<BandTraceModel> __CURSOR_FACTORY = new BandTraceModelCursor.Factory();

  static final BandTraceModelIdGetter __ID_GETTER = new BandTraceModelIdGetter();

  public final static BandTraceModel_ __INSTANCE = new BandTraceModel_();

  /**
   * In each Property the first number is the ordinal, which equals the position in
   * __ALL_PROPERTIES, and the second is the property id the store knows it by. The true flag marks
   * this as the id property.
   */
  public final static Property<BandTraceModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public final static Property<BandTraceModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  /**
   * Ordinals run 0 to 19 but ids are out of order, as in mac with ordinal 2 and id 25. The id, not
   * the position, identifies a stored value, so changing an id here alters which stored value the
   * constant refers to.
   */
  public final static Property<BandTraceModel> mac = new Property<>(__INSTANCE, 2, 25, String.class, "mac");

  public final static Property<BandTraceModel> timestamp = new Property<>(__INSTANCE, 3, 10, long.class,
      "timestamp");

  public final static Property<BandTraceModel> fromType = new Property<>(__INSTANCE, 4, 14, String.class,
      "fromType");

  public final static Property<BandTraceModel> mapType = new Property<>(__INSTANCE, 5, 17, String.class,
      "mapType");

  public final static Property<BandTraceModel> movementType = new Property<>(__INSTANCE, 6, 19, int.class,
      "movementType");

  public final static Property<BandTraceModel> motionDuration = new Property<>(__INSTANCE, 7, 18, int.class,
      "motionDuration");

  public final static Property<BandTraceModel> stepCount = new Property<>(__INSTANCE, 8, 21, int.class,
      "stepCount");

  public final static Property<BandTraceModel> consumeKcal = new Property<>(__INSTANCE, 9, 9, double.class,
      "consumeKcal");

  public final static Property<BandTraceModel> distance = new Property<>(__INSTANCE, 10, 11, double.class,
      "distance");

  public final static Property<BandTraceModel> avgHeartRate = new Property<>(__INSTANCE, 11, 6, int.class,
      "avgHeartRate");

  public final static Property<BandTraceModel> avgDistributionSpeed = new Property<>(__INSTANCE, 12, 5, String.class, "avgDistributionSpeed");

  public final static Property<BandTraceModel> avgSpeed = new Property<>(__INSTANCE, 13, 7, double.class,
      "avgSpeed");

  public final static Property<BandTraceModel> distanceCorrect = new Property<>(__INSTANCE, 14, 27, double.class,
      "distanceCorrect");

  public final static Property<BandTraceModel> distributionSpeeds = new Property<>(__INSTANCE, 15, 12, String.class, "distributionSpeeds");

  public final static Property<BandTraceModel> sections = new Property<>(__INSTANCE, 16, 37, String.class,
      "sections");

  public final static Property<BandTraceModel> onTimeData = new Property<>(__INSTANCE, 17, 36, String.class,
      "onTimeData");

  public final static Property<BandTraceModel> locations = new Property<>(__INSTANCE, 18, 16, String.class,
      "locations");

  /**
   * A boolean column; its ordinal 19 is the last slot in __ALL_PROPERTIES.
   */
  public final static Property<BandTraceModel> isUpToService = new Property<>(__INSTANCE, 19, 24, boolean.class, "isUpToService");

  @SuppressWarnings("unchecked")
  public final static Property<BandTraceModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      mac,
      timestamp,
      fromType,
      mapType,
      movementType,
      motionDuration,
      stepCount,
      consumeKcal,
      distance,
      avgHeartRate,
      avgDistributionSpeed,
      avgSpeed,
      distanceCorrect,
      distributionSpeeds,
      sections,
      onTimeData,
      locations,
      isUpToService
  };

  /**
   * Points at id, so it must be declared after id to avoid holding null.
   */
  public final static Property<BandTraceModel> __ID_PROPERTY = id;

  @Override
  public Class<BandTraceModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<BandTraceModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<BandTraceModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<BandTraceModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<BandTraceModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    // Same text as __DB_NAME, repeated as a literal, so a rename has to touch both.
    return "BandTraceModel";
  }

  @Override
  public int getEntityId() {
    return 26;
  }

  @Override
  public String getEntityName() {
    return "BandTraceModel";
  }

  /**
   * Reads the entity's own id field; the store gets this through getIdGetter whenever it needs an
   * object's key.
   */
  static final class BandTraceModelIdGetter implements IdGetter<BandTraceModel> {
    @Override
    public long getId(BandTraceModel object) {
      return object.getId();
    }
  }
}
