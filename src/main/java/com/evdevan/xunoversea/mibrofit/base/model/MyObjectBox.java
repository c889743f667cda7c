/*
 * Builds the ObjectBox schema for the app's local database and returns a store builder that
 * already holds it. builder() asks getModel for the schema bytes first, then registers one
 * generated __INSTANCE descriptor per entity class, so the store can map each Java class onto its
 * named entity. getModel sets the model-wide last entity, index and relation ids, then calls one
 * buildEntity method per entity. Each of those opens an entity by name, gives its id/uid pair and
 * last property id, declares each property with a type code, an id/uid pair and optional flags,
 * and closes the entity with entityDone. No state is kept between calls, so every builder() call
 * makes a fresh model and a fresh builder.
 */
package com.evdevan.xunoversea.mibrofit.base.model;

import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo_;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureOxygenInfo_;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturePressureInfo_;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureRingInfo_;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo_;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureStepInfo_;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo_;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean_;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ContactModel_;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ReplySmsModel_;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportDetailedDataBean_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppConfig_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppMessageModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BindKeysModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceTrainModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.MessageAppModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.MessageNoticeModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.StringModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel_;

import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HRVModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AIChatMessageEntity_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DevicePadelScoreModel_;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

@SuppressWarnings("all")
public class MyObjectBox {

  /**
   * Returns a builder that has not opened anything yet; the caller still configures and builds it.
   * Each call runs getModel again, so two calls give two independent builders carrying equal
   * schema bytes.
   */
  public static BoxStoreBuilder builder() {
    // getModel has to run first because the constructor takes the finished schema bytes; the
    // entity registrations below are then added to a builder that already knows every entity name.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    // Each __INSTANCE links one Java class to the entity of the same name in getModel. The two
    // lists must name the same 34 entities.
    builder.entity(AppConfig_.__INSTANCE);
    builder.entity(AppMessageModel_.__INSTANCE);
    builder.entity(BandSportModel_.__INSTANCE);
    builder.entity(BindKeysModel_.__INSTANCE);
    builder.entity(ContactModel_.__INSTANCE);
    builder.entity(DeviceFeaturesModel_.__INSTANCE);
    builder.entity(DeviceInfoModel_.__INSTANCE);
    builder.entity(DeviceJourneyModel_.__INSTANCE);
    builder.entity(DeviceModel_.__INSTANCE);
    builder.entity(DeviceOtherDataModel_.__INSTANCE);
    builder.entity(DeviceSettingModel_.__INSTANCE);
    builder.entity(DeviceSleepModel_.__INSTANCE);
    builder.entity(DeviceStepModel_.__INSTANCE);
    builder.entity(DeviceTrainModel_.__INSTANCE);
    builder.entity(DialBgModel_.__INSTANCE);
    builder.entity(HomeFeatureHeartbeatInfo_.__INSTANCE);
    builder.entity(HomeFeatureOxygenInfo_.__INSTANCE);
    builder.entity(HomeFeaturePressureInfo_.__INSTANCE);
    builder.entity(HomeFeatureRingInfo_.__INSTANCE);
    builder.entity(HomeFeatureSleepInfo_.__INSTANCE);
    builder.entity(HomeFeatureStepInfo_.__INSTANCE);
    builder.entity(HomeFeatureValidActiveInfo_.__INSTANCE);
    builder.entity(MenstrualPeriodsBean_.__INSTANCE);
    builder.entity(MessageAppModel_.__INSTANCE);
    builder.entity(MessageNoticeModel_.__INSTANCE);
    builder.entity(ReplySmsModel_.__INSTANCE);
    builder.entity(SportDetailedDataBean_.__INSTANCE);
    builder.entity(HRVModel_.__INSTANCE);
    builder.entity(AIChatMessageEntity_.__INSTANCE);
    builder.entity(DevicePadelScoreModel_.__INSTANCE);
    builder.entity(StringModel_.__INSTANCE);
    builder.entity(UserModel_.__INSTANCE);
    // WeightModel_ has no import because it lives in this same package, where Java resolves the
    // simple name without one.
    builder.entity(WeightModel_.__INSTANCE);
    builder.entity(WorldClockModel_.__INSTANCE);
    // The builder is handed back unbuilt, so no database file is opened or checked inside this
    // method.
    return builder;
  }

  /**
   * Produces the serialized schema that the store compares with the database on disk. The store
   * matches entities and properties by their id/uid pairs, so a pair that has been used must stay
   * with its entity or property. The id of a removed entity or property must not be given to
   * something new, which is why many entities below have gaps in their property ids.
   */
  private static byte[] getModel() {
    // A single ModelBuilder collects all 34 entities; nothing becomes bytes until build is called
    // at the end.
    ModelBuilder modelBuilder = new ModelBuilder();
    // This is the highest entity id handed out so far, 60 (MessageNoticeModel). A new entity takes
    // id 61, even though lower numbers such as 2 to 5 do not appear below.
    modelBuilder.lastEntityId(60, 777133403190256757L);
    // No property in this model carries an index flag (the only property flags used are 1 and 2),
    // so the last index id is 0 and a first index would take 1.
    modelBuilder.lastIndexId(0, 0L);
    // None of the buildEntity methods declares a relation, yet the last relation id is 2 with its
    // own uid, so relation ids 1 and 2 count as spent and a new relation would take 3.
    modelBuilder.lastRelationId(2, 5661295197671571776L);
    // The call order need not follow entity ids: AppConfig is 1, AppMessageModel 13,
    // BandSportModel 23, DeviceFeaturesModel 9, and so on.
    buildEntityAppConfig(modelBuilder);
    buildEntityAppMessageModel(modelBuilder);
    buildEntityBandSportModel(modelBuilder);
    buildEntityBindKeysModel(modelBuilder);
    buildEntityContactModel(modelBuilder);
    buildEntityDeviceFeaturesModel(modelBuilder);
    buildEntityDeviceInfoModel(modelBuilder);
    buildEntityDeviceJourneyModel(modelBuilder);
    buildEntityDeviceModel(modelBuilder);
    buildEntityDeviceOtherDataModel(modelBuilder);
    buildEntityDeviceSettingModel(modelBuilder);
    buildEntityDeviceSleepModel(modelBuilder);
    buildEntityDeviceStepModel(modelBuilder);
    buildEntityDeviceTrainModel(modelBuilder);
    buildEntityDialBgModel(modelBuilder);
    buildEntityHomeFeatureHeartbeatInfo(modelBuilder);
    buildEntityHomeFeatureOxygenInfo(modelBuilder);
    buildEntityHomeFeaturePressureInfo(modelBuilder);
    buildEntityHomeFeatureRingInfo(modelBuilder);
    buildEntityHomeFeatureSleepInfo(modelBuilder);
    buildEntityHomeFeatureStepInfo(modelBuilder);
    buildEntityHomeFeatureValidActiveInfo(modelBuilder);
    buildEntityMenstrualPeriodsBean(modelBuilder);
    buildEntityMessageAppModel(modelBuilder);
    buildEntityMessageNoticeModel(modelBuilder);
    buildEntityReplySmsModel(modelBuilder);
    buildEntitySportDetailedDataBean(modelBuilder);
    buildEntityHRVModel(modelBuilder);
    buildEntityAIChatMessageEntity(modelBuilder);
    buildEntityDevicePadelScoreModel(modelBuilder);
    buildEntityStringModel(modelBuilder);
    buildEntityUserModel(modelBuilder);
    buildEntityWeightModel(modelBuilder);
    buildEntityWorldClockModel(modelBuilder);
    // build turns everything added above into the byte array that builder() passes to the
    // BoxStoreBuilder constructor.
    return modelBuilder.build();
  }

  private static void buildEntityAppConfig(ModelBuilder modelBuilder) {
    // The name given here is the entity name; together with the id/uid pair on the next line it is
    // how the store finds this entity among those already on disk.
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfig");
    // The same pattern holds for every entity below: id(entity id, uid) identifies the entity, and
    // lastPropertyId(id, uid) records the highest property id issued in it. Here that value is 15,
    // although the highest property shown is agreePrivacy at 13. Ids 3 to 10, 14 and 15 therefore
    // belong to no current property, and a new property would take 16.
    entityBuilder.id(1, 4514087885632739683L).lastPropertyId(15, 525162445803104637L);
    // Entity flag 1 is ObjectBox's USE_NO_ARG_CONSTRUCTOR, and every entity in this model sets it.
    // For properties, flag 1 marks the object id and flag 2 marks NOT_NULL.
    entityBuilder.flags(1);
    // The property type codes used in this model are 1 Bool, 5 Int, 6 Long, 7 Float, 8 Double and
    // 9 String. Each entity has exactly one property with type 6 and flag 1, which is its object
    // id.
    entityBuilder.property("id", 6).id(1, 1068832793037040182L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 8828085099859538225L);
    // Properties may be declared out of id order (13 before 11 and 12 here) because the store
    // matches them by id/uid, not by position.
    entityBuilder.property("agreePrivacy", 1).id(13, 7274430261576599714L);
    entityBuilder.property("voiceSwitch", 1).id(11, 5156159694529840154L);
    entityBuilder.property("mapType", 9).id(12, 7047385318436036090L);

    // entityDone closes this entity's record inside the ModelBuilder; each buildEntity method ends
    // with it after its last property.
    entityBuilder.entityDone();
  }

  private static void buildEntityAppMessageModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppMessageModel");
    // Ids 1 to 8 are all in use, and lastPropertyId 8 carries the same uid as messageId, so the
    // next property takes 9.
    entityBuilder.id(13, 236839798197152200L).lastPropertyId(8, 5092048867880081569L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7983388848463611767L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 673093770163693484L);
    entityBuilder.property("appName", 9).id(3, 274907889266960427L);
    entityBuilder.property("packageName", 9).id(4, 2224180879876642314L);
    entityBuilder.property("versionName", 9).id(5, 7959520693849316415L);
    // versionCode and messageId are Ints and isOpen is a Bool; the remaining properties are
    // Strings.
    entityBuilder.property("versionCode", 5).id(6, 8568856494667239720L);
    entityBuilder.property("isOpen", 1).id(7, 4804205522875655622L);
    entityBuilder.property("messageId", 5).id(8, 5092048867880081569L);

    entityBuilder.entityDone();
  }

  private static void buildEntityBandSportModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BandSportModel");
    // lastPropertyId 52 matches partitionList (equipmentName 50, tgcData 51, courseId 49). Ids 11 and 22 do not appear and stay reserved, so the
    // next property is 50.
    entityBuilder.id(23, 7857749372472030224L).lastPropertyId(52, 7609765435039366362L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4949324642623274553L).flags(1);
    entityBuilder.property("TAG", 9).id(9, 5122241535575160828L);
    entityBuilder.property("mac", 9).id(10, 1812698030811470917L);
    entityBuilder.property("type", 5).id(2, 3434159313543124473L);
    entityBuilder.property("timestamp", 6).id(3, 7319617237639142770L);
    entityBuilder.property("exerciseTimeSecond", 5).id(4, 8461441561434627319L);
    entityBuilder.property("step", 5).id(5, 2781270850682477271L);
    entityBuilder.property("kcal", 5).id(6, 4718120114008763956L);
    // distance is a Float (7), while distanceCorrect, accumulatedClimb, accumulatedDecrease and
    // avgSpeed are Doubles (8), so the two distance values are stored at different precision.
    entityBuilder.property("distance", 7).id(7, 4610218995038977360L);
    entityBuilder.property("distanceCorrect", 8).id(41, 931471613648743324L);
    entityBuilder.property("maxHeartRate", 5).id(12, 3405141495198798601L);
    entityBuilder.property("minHeartRate", 5).id(13, 1685172253988050986L);
    entityBuilder.property("avgHeartRate", 5).id(15, 3514081584984709311L);
    entityBuilder.property("times", 5).id(14, 2867463815351309721L);
    entityBuilder.property("avgStepDistance", 5).id(16, 1980604505091052608L);
    entityBuilder.property("avgStepFrequency", 5).id(17, 5819944090132388020L);
    entityBuilder.property("accumulatedClimb", 8).id(18, 9005636851869757646L);
    entityBuilder.property("accumulatedDecrease", 8).id(19, 2193835648508988728L);
    entityBuilder.property("maxOxygenUptake", 5).id(20, 7419586883549641974L);
    entityBuilder.property("recoveryDuration", 5).id(21, 7202358875285229831L);
    entityBuilder.property("heartPercentage", 9).id(33, 7698465672554809433L);
    entityBuilder.property("heartPercentageType", 5).id(23, 2494758913522252181L);
    entityBuilder.property("avgDistributionSpeed", 9).id(30, 9047296648319620184L);
    entityBuilder.property("avgSpeed", 8).id(31, 7329048856122520029L);
    entityBuilder.property("mainStroke", 5).id(24, 8054029858664137782L);
    entityBuilder.property("maxTimes", 5).id(25, 3444412043099878960L);
    entityBuilder.property("stopTimes", 5).id(26, 389844227389234262L);
    entityBuilder.property("avgSwolf", 5).id(27, 7224355458839417799L);
    entityBuilder.property("avgStrokeFrequency", 5).id(28, 212677102255213893L);
    entityBuilder.property("poolLength", 5).id(29, 8684652127478416099L);
    entityBuilder.property("trainingLoad", 5).id(34, 8080974204476074647L);
    entityBuilder.property("divingTime", 5).id(35, 1055056256385202848L);
    entityBuilder.property("divingTimeMax", 5).id(36, 5405691960269827691L);
    entityBuilder.property("surfaceTime", 5).id(37, 2670039382358591340L);
    // subSport is a Bool, while the subSportList further down is a String.
    entityBuilder.property("subSport", 1).id(38, 4215856030245805274L);
    entityBuilder.property("activeDuration", 5).id(47, 8975666936457911165L);
    entityBuilder.property("battingData", 9).id(48, 5167017414009772636L);
    entityBuilder.property("courseId", 5).id(49, 7786078584122213200L);
    entityBuilder.property("equipmentName", 9).id(50, 4590689052948915263L);
    entityBuilder.property("tgcData", 9).id(51, 5581311422708988027L);
    // partitionList has id 52, the highest in this entity, and shares its uid with lastPropertyId,
    // so a new property would take 53.
    entityBuilder.property("partitionList", 9).id(52, 7609765435039366362L);
    // From statisData to the end, the properties are Strings apart from the Bools haveParams and
    // isUpToService; isUpToService holds one of the earliest ids, 8.
    entityBuilder.property("statisData", 9).id(32, 1168668833946932913L);
    entityBuilder.property("subSportList", 9).id(39, 6712190924800610809L);
    entityBuilder.property("mapType", 9).id(40, 7179600336342973300L);
    entityBuilder.property("onTimeData", 9).id(44, 6485836836990516933L);
    entityBuilder.property("distributionSpeeds", 9).id(42, 8525352715643470946L);
    entityBuilder.property("sections", 9).id(43, 6571174438217284889L);
    entityBuilder.property("locations", 9).id(45, 238945314396307060L);
    entityBuilder.property("haveParams", 1).id(46, 3264469459885119512L);
    entityBuilder.property("isUpToService", 1).id(8, 8524339297573937816L);

    entityBuilder.entityDone();
  }

  private static void buildEntityBindKeysModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BindKeysModel");
    // Ids 1 to 4 are all used, so the next property takes 5.
    entityBuilder.id(29, 4155446236192821991L).lastPropertyId(4, 3691970970741672156L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1286036552296376264L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 5047056764135052947L);
    entityBuilder.property("bluetoothName", 9).id(3, 3539682467041713400L);
    // keys is the only property in this entity with flag 2 (NOT_NULL), and lastPropertyId 4 names
    // it.
    entityBuilder.property("keys", 9).id(4, 3691970970741672156L).flags(2);

    entityBuilder.entityDone();
  }

  private static void buildEntityContactModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ContactModel");
    // lastPropertyId 7 shares its uid with mac, which is declared third but holds the highest id,
    // so the next id is 8.
    entityBuilder.id(27, 7925465356715341504L).lastPropertyId(7, 8231432865258152607L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7826863315368413480L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 3198570285772405905L);
    entityBuilder.property("mac", 9).id(7, 8231432865258152607L);
    entityBuilder.property("name", 9).id(3, 6911485860881348558L);
    entityBuilder.property("phone", 9).id(4, 4228825707147261832L);
    // sos and isEdit are Bools; name and phone are Strings.
    entityBuilder.property("sos", 1).id(5, 8061205498036606062L);
    entityBuilder.property("isEdit", 1).id(6, 7395100281488313736L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceFeaturesModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceFeaturesModel");
    // lastPropertyId 10 matches no property shown, since the highest is featuresType at 9. Ids 3
    // to 5 and 10 are unused, and a new property would take 11.
    entityBuilder.id(9, 2866348464387964730L).lastPropertyId(10, 930626448917069344L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 847722558957419414L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 82080218427635312L);
    entityBuilder.property("mac", 9).id(6, 4856000168437958756L);
    // featuresType and index are Ints; show is the only Bool.
    entityBuilder.property("featuresType", 5).id(9, 5074149527116738949L);
    entityBuilder.property("index", 5).id(7, 1784746162060557715L);
    entityBuilder.property("show", 1).id(8, 7321481377624487486L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceInfoModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceInfoModel");
    // lastPropertyId 96 is btPaired. Ids 6 to 85 belong to no current property, so the current
    // fields sit at 1 to 5 and at 86 to 96, and the next id is 97.
    entityBuilder.id(10, 2816236581954842230L).lastPropertyId(96, 7153086989083046240L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4961092528724323214L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 8340730072534396422L);
    entityBuilder.property("bluetoothName", 9).id(94, 6121042573661722314L);
    entityBuilder.property("mac", 9).id(3, 5887533358426358721L);
    entityBuilder.property("sn", 9).id(86, 8455051540296806554L);
    entityBuilder.property("uuid", 9).id(87, 7833535078371506902L);
    entityBuilder.property("protVersion", 5).id(92, 2337663913522126848L);
    // otaVersionCode is a Float (7), while bandVersionCode and protVersion are Ints (5).
    entityBuilder.property("otaVersionCode", 7).id(4, 4291875541432303882L);
    entityBuilder.property("bandVersionCode", 5).id(5, 2322998070336104699L);
    // resolution is the only NOT_NULL (flag 2) property in this entity.
    entityBuilder.property("resolution", 9).id(88, 3173907431327675827L).flags(2);
    entityBuilder.property("screenType", 5).id(89, 2982303727399107099L);
    entityBuilder.property("running_mode", 5).id(90, 6239533630411162897L);
    entityBuilder.property("btMac", 9).id(91, 3360808153510560581L);
    // supportPushCheck is the only Bool here; btPaired is stored as an Int, not a Bool.
    entityBuilder.property("supportPushCheck", 1).id(93, 119407991735382857L);
    entityBuilder.property("equipmentType", 5).id(95, 1966245682841360643L);
    entityBuilder.property("btPaired", 5).id(96, 7153086989083046240L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceJourneyModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceJourneyModel");
    // lastPropertyId 11 is isOpen. Id 9 is unused, and the next property takes 12.
    entityBuilder.id(52, 6756553312179514435L).lastPropertyId(11, 2351922041286492875L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4927919226266825223L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 5174855467465114933L);
    // mac holds id 8 although it is declared third; valueTitle and valueDesc are Ints, and
    // showText is a String.
    entityBuilder.property("mac", 9).id(8, 149623836784037408L);
    entityBuilder.property("journeyType", 5).id(3, 4007832262468817530L);
    entityBuilder.property("timestamp", 6).id(4, 3974964005805563209L);
    entityBuilder.property("valueTitle", 5).id(5, 7609881694946331747L);
    entityBuilder.property("valueDesc", 5).id(6, 4263991511644882687L);
    // hasRead and isOpen are the two Bools in this entity.
    entityBuilder.property("hasRead", 1).id(7, 3866507656183894805L);
    entityBuilder.property("showText", 9).id(10, 7501863729588185218L);
    entityBuilder.property("isOpen", 1).id(11, 2351922041286492875L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceModel");
    // lastPropertyId 26 is dialFrameImgUrl. Ids 3, 12 to 14, 18, 19, 23 and 24 belong to no
    // current property, and the next id is 27.
    entityBuilder.id(6, 454742341718871512L).lastPropertyId(26, 1767034859045899646L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 8151896381865079210L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 7713379256846248051L);
    entityBuilder.property("described", 9).id(4, 8502709270384907527L);
    entityBuilder.property("mac", 9).id(5, 605670838927733280L);
    entityBuilder.property("name", 9).id(6, 7620709697276877530L);
    entityBuilder.property("url", 9).id(7, 4535589297920883122L);
    entityBuilder.property("code", 9).id(8, 6186188094625760509L);
    entityBuilder.property("sn", 9).id(16, 1845747559753339850L);
    entityBuilder.property("uuid", 9).id(17, 8634388872482728028L);
    entityBuilder.property("supports", 9).id(9, 1162253784191846028L);
    entityBuilder.property("version", 9).id(10, 7959039259731803816L);
    entityBuilder.property("bluetoothName", 9).id(11, 5370146031417411316L);
    entityBuilder.property("appMinVer", 9).id(22, 9215207356986622692L);
    // isShow and equipmentType are Ints (5), not Bools, so they can hold more than two values;
    // every other property here apart from id is a String.
    entityBuilder.property("isShow", 5).id(15, 3892637839698287538L);
    entityBuilder.property("equipmentType", 5).id(20, 2112623028542472390L);
    entityBuilder.property("title", 9).id(21, 9026671058372587323L);
    entityBuilder.property("dialUrl", 9).id(25, 5443679874265206452L);
    entityBuilder.property("dialFrameImgUrl", 9).id(26, 1767034859045899646L);


    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceOtherDataModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceOtherDataModel");
    // Id 10 stays reserved; value4 (the sleep score extension DeviceOtherDataModel_ names) is 11.
    entityBuilder.id(16, 8385679310443578347L).lastPropertyId(11, 397934019537503405L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1364155625218263896L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 7128587417462449359L);
    entityBuilder.property("dataType", 9).id(3, 7161811241378163741L);
    entityBuilder.property("typeCategory", 9).id(8, 8460762383789909216L);
    // value1 and value2 are Floats, and value3 and value4 are Strings. dataType and typeCategory
    // are Strings too, unlike the Int dataType in DeviceSleepModel.
    entityBuilder.property("value1", 7).id(4, 3054570759091994231L);
    entityBuilder.property("value2", 7).id(5, 6397452609871020096L);
    entityBuilder.property("value3", 9).id(7, 9111546890917274096L);
    entityBuilder.property("value4", 9).id(11, 397934019537503405L);
    // timestamp is a Long, as it is in every entity of this model that has a timestamp property.
    entityBuilder.property("timestamp", 6).id(6, 3780727753197004765L);
    entityBuilder.property("isUpToService", 1).id(9, 6486992899817199911L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceSettingModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceSettingModel");
    // lastPropertyId 92 matches hrvWarningValue, the newest property. The next property is 93. Gaps
    // such as 4 to 9 stay reserved.
    entityBuilder.id(11, 1920757379491974413L).lastPropertyId(92, 6146802391833507930L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 6214918299632010366L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 6975116575057535953L);
    // Besides ids 4 to 9, ids 26, 47, 48, 50, 63 and 64 also belong to no current property in this
    // entity.
    entityBuilder.property("mac", 9).id(3, 4701951007445471380L);
    entityBuilder.property("lightScreenControl", 5).id(10, 5944827527994054457L);
    entityBuilder.property("clockJson", 9).id(11, 8804379262203746836L);
    entityBuilder.property("weatherControl", 1).id(12, 170143962831110378L);
    // heartRateMonitorControlState and its Temp partner are separate Int properties with ids 52
    // and 85. The declaration order groups related settings rather than following ids.
    entityBuilder.property("heartRateMonitorControlState", 5).id(52, 3072340243822477170L);
    entityBuilder.property("heartRateMonitorControlStateTemp", 5).id(85, 4285796624479112581L);
    entityBuilder.property("hourMeasuringControl", 1).id(13, 4542603985538400441L);
    entityBuilder.property("fatigueMeasuringControl", 1).id(51, 6553325946010782874L);
    entityBuilder.property("fatigueHighMeasuringControl", 1).id(55, 2531632660661079425L);
    entityBuilder.property("bloodOxygenMonitorControlState", 5).id(56, 976826565131783691L);
    entityBuilder.property("contactJson", 9).id(14, 3905453800327556456L);
    entityBuilder.property("noticeControl", 1).id(15, 6323687047208658542L);
    entityBuilder.property("noticeBrightControl", 1).id(24, 6463914913657245686L);
    entityBuilder.property("rejectCallBySms", 1).id(54, 2634314136610166235L);
    entityBuilder.property("noticeJson", 9).id(16, 4290911470992533813L);
    // is12H is an Int (5), not a Bool, like most of the Control and State settings below. Only the
    // properties declared with type 1 hold true or false.
    entityBuilder.property("is12H", 5).id(17, 7402810988110244110L);
    entityBuilder.property("sportRecognition", 5).id(46, 7232479435678078927L);
    // sportRecognitionTime and frequentlySportListTime are Longs; the sportRecognitionType and
    // frequentlySportList values next to them are Strings.
    entityBuilder.property("sportRecognitionTime", 6).id(84, 2614271328058518945L);
    entityBuilder.property("sportRecognitionType", 9).id(78, 3721185172430343295L);
    entityBuilder.property("frequentlySportList", 9).id(82, 2983669218706326190L);
    entityBuilder.property("frequentlySportListTime", 6).id(83, 6781678210015665621L);
    entityBuilder.property("sportAutoPause", 5).id(60, 6898204130269826996L);
    entityBuilder.property("sportEndPrompt", 5).id(61, 6390799368617556352L);
    entityBuilder.property("sportKeyPause", 5).id(62, 9138819438810453879L);
    entityBuilder.property("sporadicSleep", 5).id(57, 2722799872075326819L);
    entityBuilder.property("scienceSleep", 5).id(88, 7484787038127422079L);
    // emergencyCalling and locationSharing are the only NOT_NULL (flag 2) properties in this
    // entity.
    entityBuilder.property("emergencyCalling", 5).id(89, 6604057432689711442L).flags(2);
    entityBuilder.property("locationSharing", 5).id(90, 7673224352096397709L).flags(2);
    entityBuilder.property("hrvMonitor", 5).id(91, 5092202394373525610L);
    entityBuilder.property("hrvWarningValue", 5).id(92, 6146802391833507930L);
    entityBuilder.property("pressureWarningValue", 5).id(66, 3313542149975623443L);
    entityBuilder.property("pressureMonitor", 5).id(71, 7290394301479843234L);
    entityBuilder.property("dailyActivityControl", 5).id(65, 4741309117661625329L);
    // The four sleep window hour and minute fields are Strings (9). The noon, drink water, sport,
    // take medicine, read and travel hour and minute fields below are Ints (5), so code that reads
    // them must convert each group differently.
    entityBuilder.property("sleepStartHour", 9).id(67, 8225569084292546843L);
    entityBuilder.property("sleepStartMinute", 9).id(68, 8579684617419119893L);
    entityBuilder.property("sleepEndHour", 9).id(69, 1761578463520698429L);
    entityBuilder.property("sleepEndMinute", 9).id(70, 8986027165895909143L);
    entityBuilder.property("healthReminderJson", 9).id(45, 2723046895043101721L);
    entityBuilder.property("sedentaryWarnControl", 5).id(72, 237211323928062432L);
    entityBuilder.property("sedentaryWarnNoonControl", 5).id(73, 510171141350827770L);
    entityBuilder.property("noonStartHour", 5).id(74, 3183465533018932530L);
    entityBuilder.property("noonStartMinute", 5).id(75, 5011000915422422647L);
    entityBuilder.property("noonEndHour", 5).id(76, 582714741109626261L);
    entityBuilder.property("noonEndMinute", 5).id(77, 2950668510514243059L);
    entityBuilder.property("drinkWaterControl", 5).id(18, 347601163497817552L);
    entityBuilder.property("drinkWaterStartHour", 5).id(19, 8738068061619371503L);
    entityBuilder.property("drinkWaterStartMinute", 5).id(20, 7392568955339071434L);
    entityBuilder.property("drinkWaterEndHour", 5).id(21, 440776899354943101L);
    entityBuilder.property("drinkWaterEndMinute", 5).id(22, 5634882760844704524L);
    entityBuilder.property("drinkWaterInterval", 5).id(23, 5995089909178390704L);
    entityBuilder.property("heartRateControl", 5).id(25, 5396426751966562098L);
    entityBuilder.property("overLookControl", 5).id(27, 5785697720838392507L);
    entityBuilder.property("overLookInterval", 5).id(28, 4931223895081855578L);
    entityBuilder.property("sportControl", 5).id(29, 3085055597830987218L);
    entityBuilder.property("sportTimeHour", 5).id(30, 3459159372442793045L);
    entityBuilder.property("sportTimeMinute", 5).id(31, 5271320106856065738L);
    // Each timed reminder (sport, take medicine, read, travel) has an Int control, an Int hour, an
    // Int minute and a String repeat property, with ids that run in sequence from 29 to 44.
    entityBuilder.property("sportRepeat", 9).id(32, 767052686044472626L);
    entityBuilder.property("takeMedicineControl", 5).id(33, 2999409239879174035L);
    entityBuilder.property("takeMedicineTimeHour", 5).id(34, 8314595043669861702L);
    entityBuilder.property("takeMedicineTimeMinute", 5).id(35, 6207148403151061317L);
    entityBuilder.property("takeMedicineRepeat", 9).id(36, 1129709127215686272L);
    entityBuilder.property("readControl", 5).id(37, 6799362106208344993L);
    entityBuilder.property("readTimeHour", 5).id(38, 2396250611025379178L);
    entityBuilder.property("readTimeMinute", 5).id(39, 3389478954738585153L);
    entityBuilder.property("readRepeat", 9).id(40, 1473416956219392942L);
    entityBuilder.property("travelControl", 5).id(41, 7212357919850105838L);
    entityBuilder.property("travelTimeHour", 5).id(42, 1169010234126311082L);
    entityBuilder.property("travelTimeMinute", 5).id(43, 4487198892000280398L);
    entityBuilder.property("travelRepeat", 9).id(44, 2758311307319668079L);
    entityBuilder.property("menstrualReminderStartValue", 5).id(58, 8038159051510210105L);
    entityBuilder.property("menstrualReminderEndValue", 5).id(59, 4887295090447501992L);
    entityBuilder.property("wearMethod", 5).id(49, 3739825751711850174L);
    entityBuilder.property("heartZonesType", 5).id(79, 1508642103208428620L);
    entityBuilder.property("heartZonesMaxValue", 5).id(80, 6618186660023383305L);
    entityBuilder.property("heartZonesRestValue", 5).id(81, 1993285803575696016L);
    entityBuilder.property("watchLogControl", 5).id(53, 2653202057880452229L);
    // earphoneSettingJson and secondErEqJson take ids 86 and 87, between the Temp state at 85 and
    // scienceSleep at 88.
    entityBuilder.property("earphoneSettingJson", 9).id(86, 7670233211638936502L);
    entityBuilder.property("secondErEqJson", 9).id(87, 735999949825360469L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceSleepModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceSleepModel");
    // lastPropertyId 12 is sleepType. Ids 3 to 6 are unused, so the next property takes 13.
    entityBuilder.id(14, 8017095978506447053L).lastPropertyId(12, 5268312039202122935L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 2107030854101038426L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 5246339516217371242L);
    entityBuilder.property("sleepType", 5).id(12, 5268312039202122935L);
    entityBuilder.property("timestamp", 6).id(7, 2808063164094492068L);
    // dataType and duration are Ints in this entity; isUpToService is a Bool.
    entityBuilder.property("dataType", 5).id(8, 5768255003450918177L);
    entityBuilder.property("duration", 5).id(9, 985102793850289506L);
    entityBuilder.property("mac", 9).id(11, 4054886173042353559L);
    entityBuilder.property("isUpToService", 1).id(10, 2569099932601092156L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceStepModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceStepModel");
    // lastPropertyId 18 is kcal, declared before kcalAll at 17. Id 4 is the only id missing from 1
    // to 18, so the next id is 19.
    entityBuilder.id(15, 108681065606678816L).lastPropertyId(18, 2607449320699228235L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1506098663938630603L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 6345058015522684999L);
    entityBuilder.property("step", 5).id(3, 5038015216818115096L);
    entityBuilder.property("stepAll", 5).id(8, 6539025247394843855L);
    entityBuilder.property("kcal", 5).id(18, 2607449320699228235L);
    entityBuilder.property("kcalAll", 5).id(17, 6694084585370929792L);
    entityBuilder.property("sportTime", 5).id(9, 7005456788011517936L);
    entityBuilder.property("sportTimeAll", 5).id(13, 3363472492773716892L);
    entityBuilder.property("activeTime", 5).id(10, 3036929096302557909L);
    entityBuilder.property("activeTimeAll", 5).id(14, 2379018502713265438L);
    // distance and distanceAll are Longs (6) here, while the distance in BandSportModel is a
    // Float.
    entityBuilder.property("distance", 6).id(15, 2037556172882520738L);
    entityBuilder.property("distanceAll", 6).id(16, 4237104304441493211L);
    entityBuilder.property("timestamp", 6).id(5, 7786279266315764871L);
    // dataType is a String here. isUpToService, isSportUpToService and isActiveUpToService are
    // three separate Bool properties with ids 7, 11 and 12.
    entityBuilder.property("dataType", 9).id(6, 3969592883723252366L);
    entityBuilder.property("isUpToService", 1).id(7, 6236473808101959146L);
    entityBuilder.property("isSportUpToService", 1).id(11, 7600439907992068654L);
    entityBuilder.property("isActiveUpToService", 1).id(12, 5094363856791127074L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDeviceTrainModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceTrainModel");
    // Ids 1 to 9 are all used, and lastPropertyId names isUpToService, so the next property takes
    // 10.
    entityBuilder.id(54, 2844585315347542148L).lastPropertyId(9, 273459823777838051L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 249486953776359832L).flags(1);
    // The tag property is spelt in lower case here, in SportDetailedDataBean and in
    // DevicePadelScoreModel, while the other entities use TAG. A rename that keeps the id/uid pair
    // keeps the stored values.
    entityBuilder.property("tag", 9).id(2, 2915749948976740421L);
    entityBuilder.property("mac", 9).id(3, 8927740118192495016L);
    entityBuilder.property("timestamp", 6).id(4, 5571736836790934078L);
    entityBuilder.property("planId", 5).id(5, 4762369436533138991L);
    entityBuilder.property("day", 5).id(6, 152884982416890287L);
    entityBuilder.property("courseId", 5).id(7, 3625078532789548227L);
    entityBuilder.property("completionRatio", 5).id(8, 4734593485959411380L);
    entityBuilder.property("isUpToService", 1).id(9, 273459823777838051L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDialBgModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DialBgModel");
    // lastPropertyId 5 is dialId, a Long declared second. This entity has no TAG property.
    entityBuilder.id(20, 5878175024328101231L).lastPropertyId(5, 203525774346787471L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4072860907576165010L).flags(1);
    entityBuilder.property("dialId", 6).id(5, 203525774346787471L);
    entityBuilder.property("mac", 9).id(2, 2712780350533240096L);
    entityBuilder.property("path", 9).id(3, 3697677528466333347L);
    // isSelect is the only Bool; mac and path are Strings.
    entityBuilder.property("isSelect", 1).id(4, 7687851576914661818L);

    entityBuilder.entityDone();
  }

  private static void buildEntityHomeFeatureHeartbeatInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeFeatureHeartbeatInfo");
    // lastPropertyId 16 is beginTime. Ids 11 and 14 are unused, and the next property takes 17.
    entityBuilder.id(41, 1955417727457386022L).lastPropertyId(16, 7673336136963223584L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 2652684605132980993L).flags(1);
    entityBuilder.property("nearHeartBeat", 5).id(2, 3841708877985322071L);
    entityBuilder.property("theDayAvg", 5).id(3, 3002512056441052456L);
    entityBuilder.property("theDayMax", 5).id(4, 7248982985592988880L);
    entityBuilder.property("theDayMin", 5).id(5, 8294941513733380586L);
    entityBuilder.property("todayAvg", 5).id(6, 4602362180918055361L);
    entityBuilder.property("todayMax", 5).id(7, 3957496559093218281L);
    entityBuilder.property("todayMin", 5).id(8, 6459934823956701141L);
    entityBuilder.property("userId", 5).id(9, 7082447899483159869L);
    // list is a String with NOT_NULL (flag 2), unlike the other Strings in this entity.
    entityBuilder.property("list", 9).id(10, 1957493223261038698L).flags(2);
    entityBuilder.property("beginTime", 9).id(16, 7673336136963223584L);
    entityBuilder.property("endTime", 9).id(12, 2604426465015356807L);
    // lastAppTime is a Long, while beginTime and endTime are Strings.
    entityBuilder.property("lastAppTime", 6).id(13, 4428298071076657694L);
    entityBuilder.property("key", 9).id(15, 6660039144093516830L);

    entityBuilder.entityDone();
  }

  private static void buildEntityHomeFeatureOxygenInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeFeatureOxygenInfo");
    // HomeFeatureHeartbeatInfo has the same layout, with the same ids for the same roles, gaps at
    // 11 and 14 and a next id of 17; only the uids differ.
    entityBuilder.id(42, 2438512540953465093L).lastPropertyId(16, 3224733390348502769L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1468027654760376559L).flags(1);
    entityBuilder.property("nearOxygen", 5).id(2, 6713801157364307491L);
    entityBuilder.property("theDayAvg", 5).id(3, 3857406361713647319L);
    entityBuilder.property("theDayMax", 5).id(4, 1557926048468235997L);
    entityBuilder.property("theDayMin", 5).id(5, 4992053688121525065L);
    entityBuilder.property("todayAvg", 5).id(6, 5023899956532871085L);
    entityBuilder.property("todayMax", 5).id(7, 6283311137335637414L);
    entityBuilder.property("todayMin", 5).id(8, 4793716372942779548L);
    entityBuilder.property("userId", 5).id(9, 7244380963677756424L);
    // Only list carries flag 2 here, as in the heartbeat entity.
    entityBuilder.property("list", 9).id(10, 2511544956109337615L).flags(2);
    entityBuilder.property("beginTime", 9).id(16, 3224733390348502769L);
    entityBuilder.property("endTime", 9).id(12, 1225821718957098950L);
    entityBuilder.property("lastAppTime", 6).id(13, 505591330663532637L);
    entityBuilder.property("key", 9).id(15, 8428133580292065273L);

    entityBuilder.entityDone();
  }

  private static void buildEntityHomeFeaturePressureInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeFeaturePressureInfo");
    // lastPropertyId 16 is beginTime. Ids 11 and 13 are unused, and the next property takes 17.
    // Unlike the heartbeat and oxygen entities, this one has no lastAppTime.
    entityBuilder.id(44, 591317506064142401L).lastPropertyId(16, 4073808507745212801L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 8982508965009648882L).flags(1);
    entityBuilder.property("nearPressure", 5).id(2, 2888008335126453508L);
    entityBuilder.property("avgPressure", 5).id(3, 9219998260820436414L);
    entityBuilder.property("maxPressure", 5).id(4, 4927084173949698844L);
    entityBuilder.property("minPressure", 5).id(5, 9049687883389658763L);
    entityBuilder.property("nearDayAvg", 5).id(6, 2480091496568435165L);
    entityBuilder.property("nearDayMax", 5).id(7, 2043117263642420532L);
    entityBuilder.property("nearDayMin", 5).id(8, 3680889377602623937L);
    entityBuilder.property("userId", 5).id(9, 8321645748607826163L);
    entityBuilder.property("list", 9).id(10, 6351707442251249588L).flags(2);
    entityBuilder.property("beginTime", 9).id(16, 4073808507745212801L);
    entityBuilder.property("endTime", 9).id(12, 1713688063016707022L);
    entityBuilder.property("key", 9).id(15, 2056568217347245277L);
    // percentag and list are the two NOT_NULL Strings in this entity.
    entityBuilder.property("percentag", 9).id(14, 7850307909226781574L).flags(2);

    entityBuilder.entityDone();
  }

  private static void buildEntityHomeFeatureRingInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeFeatureRingInfo");
    // lastPropertyId 19 is thisDayDistance. Ids 14 and 15 are unused, and the next property takes
    // 20. The distance values are Floats and the other counts are Ints.
    entityBuilder.id(48, 8027930441475597407L).lastPropertyId(19, 6849748737403408457L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5298923425061512056L).flags(1);
    entityBuilder.property("thisWeekAvgStep", 5).id(2, 4550152695315524353L);
    entityBuilder.property("lastWeekAvgStep", 5).id(3, 3358313915645488676L);
    entityBuilder.property("thisWeekAvgConsume", 5).id(4, 2737645430492883458L);
    entityBuilder.property("lastWeekAvgConsume", 5).id(5, 7360866353542608060L);
    entityBuilder.property("thisWeekAvgDistance", 7).id(6, 1691393013839293206L);
    entityBuilder.property("lastWeekAvgDistance", 7).id(7, 891703959143379977L);
    entityBuilder.property("thisWeekAvgSport", 5).id(8, 835319410802148164L);
    entityBuilder.property("lastWeekAvgSport", 5).id(9, 7368758763542642543L);
    entityBuilder.property("thisDayActive", 5).id(10, 6355012796753871522L);
    entityBuilder.property("lastDayActive", 5).id(11, 1165851332794306834L);
    entityBuilder.property("thisDayStep", 5).id(12, 7215869917002597805L);
    entityBuilder.property("thisDayMovement", 5).id(13, 1818788819335345105L);
    entityBuilder.property("thisDayCalorie", 5).id(18, 477011818444840626L);
    entityBuilder.property("thisDayDistance", 7).id(19, 6849748737403408457L);
    // key and beginTime are Strings; this entity has no list property and no flag 2.
    entityBuilder.property("key", 9).id(16, 2792398311143303084L);
    entityBuilder.property("beginTime", 9).id(17, 1046184369910836306L);

    entityBuilder.entityDone();
  }

  private static void buildEntityHomeFeatureSleepInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeFeatureSleepInfo");
    // lastPropertyId 61 matches avgSufficiency; the sleep score properties take 33 to 61. Ids 19,
    // 21, 26 and 29 stay reserved, and the next property is 62.
    entityBuilder.id(43, 6027701475206324306L).lastPropertyId(61, 5389984762914522228L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7078109894346279045L).flags(1);
    entityBuilder.property("userId", 5).id(2, 1991977016879362092L);
    entityBuilder.property("goalSleep", 5).id(3, 635102454712071408L);
    entityBuilder.property("proportion", 5).id(4, 8189414085333299690L);
    entityBuilder.property("avgDayAwakeShare", 5).id(5, 8014101976722949930L);
    entityBuilder.property("avgDayDeepSleepShare", 5).id(6, 2866279399391066036L);
    entityBuilder.property("avgDayLightSleepShare", 5).id(7, 1176239837746915750L);
    entityBuilder.property("avgDayRemSleepShare", 5).id(8, 6632285247136494143L);
    entityBuilder.property("awakeShare", 5).id(9, 5833902607144244463L);
    entityBuilder.property("deepSleepShare", 5).id(10, 4470802519743644263L);
    entityBuilder.property("lightSleepShare", 5).id(11, 6550185848181529342L);
    entityBuilder.property("remSleepShare", 5).id(12, 5417319841949853142L);
    entityBuilder.property("sleepTimeCount", 5).id(13, 7029857646387372882L);
    entityBuilder.property("avgDaySleepTimeCount", 5).id(14, 4084021644514685231L);
    entityBuilder.property("deepSleepTimeCount", 5).id(15, 2023322713300683124L);
    entityBuilder.property("lightSleepTimeCount", 5).id(16, 6799714531529373749L);
    entityBuilder.property("remSleepTimeCount", 5).id(17, 7763943755531436005L);
    entityBuilder.property("awakeTimeCount", 5).id(18, 781712949145993891L);
    // beginTime and endTime are Longs here, unlike the String beginTime in the other HomeFeature
    // entities; beginTimeStr holds a separate String form.
    entityBuilder.property("beginTime", 6).id(32, 1873918382840268007L);
    entityBuilder.property("avgDayAwakeTimes", 5).id(30, 765734530571099123L);
    // sleepScore and deepSleepScore are Ints, while the later score properties from avgTotalScore
    // on are Floats.
    entityBuilder.property("sleepScore", 5).id(27, 1309564774627423131L);
    entityBuilder.property("deepSleepScore", 5).id(28, 3759812346044282798L);
    entityBuilder.property("beginTimeStr", 9).id(25, 7149935013253448220L);
    entityBuilder.property("endTime", 6).id(20, 6447793637200338859L);
    entityBuilder.property("key", 9).id(31, 4409373681083990925L);
    entityBuilder.property("avgSporadicNapTimeCount", 5).id(22, 4582842038026344352L);
    entityBuilder.property("sporadicNapTimeCount", 5).id(23, 1917996952013486586L);
    // list is the only NOT_NULL property in this entity.
    entityBuilder.property("list", 9).id(24, 5962550082883955752L).flags(2);
    // The properties from avgTotalScore to avgEfficiency (ids 33 to 47) are Floats (7); those from
    // avgSleepPoint to avgSufficiency (ids 48 to 61) are Ints (5), including totalSleepDebt, while
    // avgSleepDebt is a Float.
    entityBuilder.property("avgTotalScore", 7).id(33, 2320264969360411650L);
    entityBuilder.property("durationScore", 7).id(34, 4050827465404925397L);
    entityBuilder.property("remScore", 7).id(35, 8185075991598128676L);
    entityBuilder.property("efficiencyScore", 7).id(36, 6161871236772862766L);
    entityBuilder.property("sufficiencyScore", 7).id(37, 3217563502066472675L);
    entityBuilder.property("recoveryScore", 7).id(38, 8026422513255311535L);
    entityBuilder.property("durationScoreAvg7", 7).id(39, 8654756704983805808L);
    entityBuilder.property("deepSleepScoreAvg7", 7).id(40, 1124564083757933285L);
    entityBuilder.property("remScoreAvg7", 7).id(41, 2767211661153325182L);
    entityBuilder.property("efficiencyScoreAvg7", 7).id(42, 3445603724838756072L);
    entityBuilder.property("sufficiencyScoreAvg7", 7).id(43, 7959191381769785286L);
    entityBuilder.property("recoveryScoreAvg7", 7).id(44, 1834563346724936757L);
    entityBuilder.property("restingHeartRateCount", 7).id(45, 209592025189230166L);
    entityBuilder.property("avgSleepDebt", 7).id(46, 1634939997120211887L);
    entityBuilder.property("avgEfficiency", 7).id(47, 7186695136953824258L);
    entityBuilder.property("avgSleepPoint", 5).id(48, 5857533254934806424L);
    entityBuilder.property("avgWakePoint", 5).id(49, 1288392402615198846L);
    entityBuilder.property("avgSleepDuration", 5).id(50, 348534508406722106L);
    entityBuilder.property("deepSleepTime", 5).id(51, 2808436431855494958L);
    entityBuilder.property("lightSleepTime", 5).id(52, 2614566789554547907L);
    entityBuilder.property("remSleepTime", 5).id(53, 6033189732215305971L);
    entityBuilder.property("awakeTime", 5).id(54, 7820642511815581757L);
    entityBuilder.property("deepRatio", 5).id(55, 5391372959308126554L);
    entityBuilder.property("lightRatio", 5).id(56, 8803303525585385449L);
    entityBuilder.property("remRatio", 5).id(57, 7221180178565763924L);
    entityBuilder.property("awakeRatio", 5).id(58, 2616768766803429463L);
    entityBuilder.property("awakeCount", 5).id(59, 5009971646618338699L);
    entityBuilder.property("totalSleepDebt", 5).id(60, 7761925964697251559L);
    entityBuilder.property("avgSufficiency", 5).id(61, 5389984762914522228L);


    entityBuilder.entityDone();
  }

  private static void buildEntityHomeFeatureStepInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeFeatureStepInfo");
    // lastPropertyId 26 is oneCalorie, an Int, while oneDistance is a Float. Ids 21 and 22 are
    // unused, and the next property takes 27.
    entityBuilder.id(40, 646620354061556847L).lastPropertyId(26, 3551011855689937435L);
    entityBuilder.flags(1);
    entityBuilder.property("allSumCalorie", 7).id(1, 44569111708588584L);
    entityBuilder.property("allSumDistance", 7).id(2, 6820524179159743163L);
    entityBuilder.property("allSumStepCount", 5).id(3, 6280471576579885747L);
    entityBuilder.property("avgDayStepCount", 5).id(4, 8375656025033387977L);
    entityBuilder.property("calorie", 7).id(5, 4475189472199571164L);
    entityBuilder.property("distance", 7).id(6, 3167641600197338307L);
    entityBuilder.property("goalDistance", 7).id(7, 1099204975363700458L);
    // The MaxCalorie, MaxDistance and MaxStepCount names start with a capital letter, and each has
    // a Time partner stored as a Long.
    entityBuilder.property("MaxCalorie", 7).id(8, 2515567032350347093L);
    entityBuilder.property("MaxCalorieTime", 6).id(9, 6660797949298761211L);
    entityBuilder.property("MaxDistance", 7).id(10, 8713838276326679472L);
    entityBuilder.property("MaxDistanceTime", 6).id(11, 7043062960565514346L);
    entityBuilder.property("MaxStepCount", 5).id(12, 4470965144727273426L);
    entityBuilder.property("MaxStepCountTime", 6).id(13, 7542069960945146881L);
    entityBuilder.property("oneStepCount", 5).id(14, 6803956621462319396L);
    entityBuilder.property("proportion", 5).id(15, 3418487393284864513L);
    entityBuilder.property("stepCount", 5).id(16, 9108634398958181146L);
    entityBuilder.property("sumTime", 5).id(17, 1227486332910759083L);
    entityBuilder.property("userId", 5).id(18, 2123682051542507722L);
    entityBuilder.property("oneDistance", 7).id(25, 4739789670224560044L);
    entityBuilder.property("oneCalorie", 5).id(26, 3551011855689937435L);
    entityBuilder.property("key", 9).id(23, 5402484918839982469L);
    entityBuilder.property("beginTime", 9).id(24, 4809542963656795054L);
    // list is the only NOT_NULL property here.
    entityBuilder.property("list", 9).id(19, 1585577822599992068L).flags(2);
    // The object id here is 20 and is declared last, not 1 as elsewhere; id 1 belongs to
    // allSumCalorie. Ids therefore cannot be inferred from position or from the other entities.
    entityBuilder.property("id", 6).id(20, 1911463027993716681L).flags(1);

    entityBuilder.entityDone();
  }

  private static void buildEntityHomeFeatureValidActiveInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HomeFeatureValidActiveInfo");
    // lastPropertyId 15 is beginTime. Ids 12 and 13 are unused, and the next property takes 16.
    entityBuilder.id(45, 4752107629586736764L).lastPropertyId(15, 4612423763029322961L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5065587577664375990L).flags(1);
    entityBuilder.property("allSum", 5).id(2, 6720860571366659370L);
    entityBuilder.property("conutNum", 5).id(3, 3444502965138967739L);
    entityBuilder.property("dayAvg", 5).id(4, 4484558060115567475L);
    entityBuilder.property("finishNum", 5).id(5, 6319527480801820526L);
    entityBuilder.property("goalActive", 5).id(6, 2715970165541863783L);
    entityBuilder.property("theWeekAvg", 5).id(7, 3920754465113605034L);
    entityBuilder.property("theweekSum", 5).id(8, 4960217065174907381L);
    entityBuilder.property("theDayAvg", 5).id(9, 3820687418504202698L);
    entityBuilder.property("userId", 5).id(10, 1745695466642591996L);
    entityBuilder.property("key", 9).id(14, 4677077168499158468L);
    entityBuilder.property("beginTime", 9).id(15, 4612423763029322961L);
    // list is the only NOT_NULL property. Apart from id, key, beginTime and list, every property
    // here is an Int.
    entityBuilder.property("list", 9).id(11, 3532998661706760775L).flags(2);

    entityBuilder.entityDone();
  }

  private static void buildEntityMenstrualPeriodsBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MenstrualPeriodsBean");
    // Ids 1 to 7 are all used, and lastPropertyId names intervals, so the next property takes 8.
    entityBuilder.id(33, 3303571912868584414L).lastPropertyId(7, 4342585759240615552L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1986267376373098376L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 2056740210042934872L);
    // beginDate is a Long; cycle, length, confType and intervals are Ints.
    entityBuilder.property("beginDate", 6).id(3, 9986300375409188L);
    entityBuilder.property("cycle", 5).id(4, 7185602767561368228L);
    entityBuilder.property("length", 5).id(5, 2451361614069480011L);
    entityBuilder.property("confType", 5).id(6, 5315665663549305682L);
    entityBuilder.property("intervals", 5).id(7, 4342585759240615552L);


    entityBuilder.entityDone();
  }

  private static void buildEntityMessageAppModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageAppModel");
    // This entity has no TAG property. Ids 1 to 6 are all used, and the next property takes 7.
    entityBuilder.id(24, 8888567563032767710L).lastPropertyId(6, 3002201747733405908L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 423414319710207459L).flags(1);
    entityBuilder.property("mac", 9).id(2, 8129050281325258979L);
    entityBuilder.property("appName", 9).id(3, 8145611835849043918L);
    entityBuilder.property("iconUrl", 9).id(4, 8217194175233612149L);
    // messageId is an Int, as in AppMessageModel and MessageNoticeModel.
    entityBuilder.property("messageId", 5).id(5, 5952413911840557413L);
    entityBuilder.property("packageName", 9).id(6, 3002201747733405908L);

    entityBuilder.entityDone();
  }

  private static void buildEntityReplySmsModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ReplySmsModel");
    // lastPropertyId 7 matches no property shown, since the highest is mac at 6, so a new property
    // would take 8.
    entityBuilder.id(35, 2784787494595424413L).lastPropertyId(7, 8839198717712517840L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 176013139169917688L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 4386231802732740847L);
    entityBuilder.property("type", 5).id(3, 4341359062963236138L);
    entityBuilder.property("mac", 9).id(6, 5908234588128994873L);
    // smsId is an Int and sms is a String; type is an Int as well.
    entityBuilder.property("smsId", 5).id(4, 5190166267041466042L);
    entityBuilder.property("sms", 9).id(5, 2603671735784865846L);

    entityBuilder.entityDone();
  }

  private static void buildEntitySportDetailedDataBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SportDetailedDataBean");
    // lastPropertyId 3 is the lower-case tag, declared before dataStr at 2, so the next property
    // takes 4.
    entityBuilder.id(49, 8364566768014585314L).lastPropertyId(3, 2054132267578904779L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 497688416730081995L).flags(1);
    entityBuilder.property("tag", 9).id(3, 2054132267578904779L);
    // dataStr is the only property here besides id and tag, and it is a String.
    entityBuilder.property("dataStr", 9).id(2, 4693561196787517866L);

    entityBuilder.entityDone();
  }

  // MessageNoticeDao's queue (entity id 60, as MessageNoticeModel_ has it).
  private static void buildEntityMessageNoticeModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageNoticeModel");
    // getModel's lastEntityId repeats this id, 60, and its uid. A newly added entity would take 61
    // and would then become the lastEntityId instead.
    entityBuilder.id(60, 777133403190256757L).lastPropertyId(8, 8509153679598156216L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1685772374804386578L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 6951269914104813494L);
    entityBuilder.property("messageId", 5).id(3, 6040457270307583806L);
    entityBuilder.property("type", 5).id(4, 7679668916513811042L);
    entityBuilder.property("title", 9).id(5, 5707040402695757978L);
    entityBuilder.property("content", 9).id(6, 6521063434145498648L);
    entityBuilder.property("timestamp", 6).id(7, 2271833279302708872L);
    // failCount is an Int. lastPropertyId 8 names it, so the next property takes 9.
    entityBuilder.property("failCount", 5).id(8, 8509153679598156216L);

    entityBuilder.entityDone();
  }

  private static void buildEntityHRVModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HRVModel");
    // Ids 1 to 16 are all used, and lastPropertyId names hrvCalculateMode, so the next property
    // takes 17.
    entityBuilder.id(58, 7793955798935096035L).lastPropertyId(16, 7235777614565170908L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 376782823289441769L).flags(1);
    entityBuilder.property("nearHrv", 5).id(2, 918805570039666576L);
    entityBuilder.property("nearDayMax", 5).id(3, 8000759430195912204L);
    entityBuilder.property("nearDayAvg", 5).id(4, 7922115422415955526L);
    entityBuilder.property("nearDayMin", 5).id(5, 7851877240529529029L);
    entityBuilder.property("maxHrv", 5).id(6, 124388790963924904L);
    entityBuilder.property("avgHrv", 5).id(7, 4819920685261249755L);
    entityBuilder.property("minHrv", 5).id(8, 4289895040493158295L);
    entityBuilder.property("recent30AvgHrv", 5).id(9, 8476586962620033427L);
    // list, percentage, segments and hrvCalculateMode carry flag 2 (NOT_NULL); hrvCalculateMode is
    // the only Int in this entity with that flag.
    entityBuilder.property("list", 9).id(10, 7052354985221611776L).flags(2);
    entityBuilder.property("percentage", 9).id(11, 5546592172656860198L).flags(2);
    entityBuilder.property("segments", 9).id(12, 3286229054464370614L).flags(2);
    entityBuilder.property("beginTime", 9).id(13, 4322543568586863785L);
    entityBuilder.property("endTime", 9).id(14, 7231685962857886664L);
    entityBuilder.property("key", 9).id(15, 3145682049859999303L);
    entityBuilder.property("hrvCalculateMode", 5).id(16, 7235777614565170908L).flags(2);

    entityBuilder.entityDone();
  }

  private static void buildEntityAIChatMessageEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AIChatMessageEntity");
    // Ids 1 to 14 are all used, and lastPropertyId names welcomeContent, so the next property
    // takes 15. TAG is declared last but holds id 9.
    entityBuilder.id(56, 2364664330727695789L).lastPropertyId(14, 5342002825766966291L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7824168877713425782L).flags(1);
    entityBuilder.property("conversationId", 9).id(11, 4957411222812697471L);
    entityBuilder.property("content", 9).id(2, 4938126856311934959L);
    entityBuilder.property("isUser", 1).id(3, 962272640931344316L);
    entityBuilder.property("timestamp", 6).id(4, 1392715565877737294L);
    entityBuilder.property("isTyping", 1).id(5, 1801263727819926899L);
    entityBuilder.property("sendStatus", 5).id(6, 2476804527593814509L);
    // messageId is a String here, while AppMessageModel, MessageAppModel and MessageNoticeModel
    // store messageId as an Int.
    entityBuilder.property("messageId", 9).id(7, 7565249918527566284L);
    entityBuilder.property("type", 5).id(8, 7555538528101967993L);
    entityBuilder.property("rating", 9).id(10, 8121452774662708801L);
    entityBuilder.property("metadataJson", 9).id(12, 4122006437261261048L);
    entityBuilder.property("opaqueMetadataJson", 9).id(13, 8719565571536048070L);
    entityBuilder.property("welcomeContent", 9).id(14, 5342002825766966291L);
    entityBuilder.property("TAG", 9).id(9, 6529633310310981766L);

    entityBuilder.entityDone();
  }

  private static void buildEntityDevicePadelScoreModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DevicePadelScoreModel");
    // lastPropertyId 8 is padelInfo. Ids 4 and 5 are unused, and the next property takes 9.
    entityBuilder.id(57, 7695829749424721692L).lastPropertyId(8, 1812661557322429035L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7701518998686413754L).flags(1);
    entityBuilder.property("tag", 9).id(2, 8555704200332249511L);
    entityBuilder.property("mac", 9).id(3, 3336797640627080624L);
    // createTime is a Long, padelInfo is a String, and isUpToService is a Bool.
    entityBuilder.property("createTime", 6).id(7, 5320820842574911016L);
    entityBuilder.property("padelInfo", 9).id(8, 1812661557322429035L);
    entityBuilder.property("isUpToService", 1).id(6, 1254750013143478257L);

    entityBuilder.entityDone();
  }

  private static void buildEntityStringModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StringModel");
    // Ids 1 to 4 are all used, so the next property takes 5.
    entityBuilder.id(19, 6076516049210278282L).lastPropertyId(4, 1498463607339045712L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 3848484132443456085L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 8991632605536806728L);
    // key and value are both Strings without flag 2, so the schema does not mark either as
    // NOT_NULL.
    entityBuilder.property("key", 9).id(3, 5345556211776172374L);
    entityBuilder.property("value", 9).id(4, 1498463607339045712L);

    entityBuilder.entityDone();
  }

  private static void buildEntityUserModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserModel");
    // lastPropertyId 50 is weightTime. Ids 3, 6 to 8, 11 to 13, 15, 16, 28 to 30, 34 to 37, 44, 46
    // and 47 belong to no current property, and the next id is 51.
    entityBuilder.id(18, 4663565488008795648L).lastPropertyId(50, 1230508174406537548L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5152213977845492487L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 2666235275348596273L);
    entityBuilder.property("info", 5).id(5, 8608260774067885927L);
    entityBuilder.property("token", 9).id(4, 1685399821566789571L);
    entityBuilder.property("uid", 5).id(22, 191872022215568662L);
    entityBuilder.property("nickname", 9).id(23, 9185448001926056407L);
    entityBuilder.property("areaId", 5).id(14, 2578877422451740750L);
    entityBuilder.property("avatar", 9).id(17, 9056913055794951653L);
    // birthday, weightTime, lastDate and heightSetTime are Longs; weight and weightTarget are
    // Floats, while height is an Int.
    entityBuilder.property("birthday", 6).id(18, 1530149696904893920L);
    entityBuilder.property("gender", 5).id(19, 3420169057761713415L);
    entityBuilder.property("height", 5).id(20, 4044364716938575950L);
    entityBuilder.property("weight", 7).id(21, 415312571103178920L);
    entityBuilder.property("weightTime", 6).id(50, 1230508174406537548L);
    entityBuilder.property("weightTarget", 7).id(40, 916245175655755976L);
    entityBuilder.property("phone", 9).id(31, 7313878480207733367L);
    entityBuilder.property("email", 9).id(32, 6405067054005085429L);
    entityBuilder.property("lastDate", 6).id(41, 4864257642643176287L);
    entityBuilder.property("intervals", 5).id(42, 2196180404663482599L);
    entityBuilder.property("len", 5).id(43, 551001940226448808L);
    // goalNum, kcalTarget, sportTimeTarget and goalActive are Ints; goalActive holds id 48, one of
    // the newest.
    entityBuilder.property("goalNum", 5).id(24, 7378611187164664161L);
    entityBuilder.property("kcalTarget", 5).id(38, 188511689252286538L);
    entityBuilder.property("sportTimeTarget", 5).id(39, 1845296339187492362L);
    entityBuilder.property("goalActive", 5).id(48, 4937600961917198593L);
    entityBuilder.property("levelNum", 5).id(9, 2832490362661191751L);
    entityBuilder.property("medalNum", 5).id(10, 2188240827954686945L);
    entityBuilder.property("unit", 5).id(25, 5130675862573329702L);
    entityBuilder.property("temperatureUnit", 5).id(33, 1374422776639913258L);
    entityBuilder.property("healthType", 5).id(26, 2807714014646527765L);
    entityBuilder.property("listType", 5).id(27, 8643366090970212840L);
    entityBuilder.property("areaCname", 9).id(49, 5685432905516936081L);
    entityBuilder.property("heightSetTime", 6).id(45, 4420566898204686342L);

    entityBuilder.entityDone();
  }

  private static void buildEntityWeightModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WeightModel");
    // Ids 1 to 14 are all used, and lastPropertyId names beginTime, so the next property takes 15.
    entityBuilder.id(46, 7031914767377650475L).lastPropertyId(14, 6598796682454090823L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 835937875474817289L).flags(1);
    entityBuilder.property("userId", 5).id(2, 6684732925123407540L);
    // nowWeight and the weight and BMI values after it are Floats; bmiIndex is an Int.
    entityBuilder.property("nowWeight", 7).id(3, 6474081039049313980L);
    entityBuilder.property("nowBMI", 7).id(4, 7752337961125914050L);
    entityBuilder.property("avgBMI", 7).id(5, 8447918579463685949L);
    entityBuilder.property("lastWeight", 7).id(6, 5723887265700230653L);
    entityBuilder.property("weightChange", 7).id(7, 2490215513683529632L);
    entityBuilder.property("avgWeight", 7).id(8, 974392278702712512L);
    entityBuilder.property("weightCyclicalChange", 7).id(9, 5670927334579836419L);
    entityBuilder.property("bmiIndex", 5).id(10, 2080310548819523724L);
    // nowWeightTime and beginTime are Strings, and list is the only NOT_NULL property.
    entityBuilder.property("nowWeightTime", 9).id(11, 6973105516143148266L);
    entityBuilder.property("beginTime", 9).id(14, 6598796682454090823L);
    entityBuilder.property("list", 9).id(12, 1413427808239612626L).flags(2);
    entityBuilder.property("key", 9).id(13, 3260803275788630133L);

    entityBuilder.entityDone();
  }

  private static void buildEntityWorldClockModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WorldClockModel");
    // Ids 1 to 7 are all used, and lastPropertyId names cityPinyin, so the next property takes 8.
    entityBuilder.id(34, 3259604121949690175L).lastPropertyId(7, 2298680537208033767L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 8062429800535477710L).flags(1);
    entityBuilder.property("TAG", 9).id(2, 7993440640015091856L);
    // cityId is an Int, while offset is stored as a String rather than a number.
    entityBuilder.property("cityId", 5).id(3, 9149566529685644033L);
    entityBuilder.property("country", 9).id(4, 8099813112745125503L);
    entityBuilder.property("city", 9).id(5, 1859630408943583175L);
    entityBuilder.property("cityPinyin", 9).id(7, 2298680537208033767L);
    entityBuilder.property("offset", 9).id(6, 4111968693799708412L);

    entityBuilder.entityDone();
  }
}
