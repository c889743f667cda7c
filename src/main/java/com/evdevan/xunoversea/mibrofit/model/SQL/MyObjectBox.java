/*
 * Describes the schema of an ObjectBox database and returns a store builder that already knows it.
 * builder() first calls getModel() to get the schema as bytes, passes them to a new
 * BoxStoreBuilder, and then registers the runtime descriptor of each of the 19 entities.
 * getModel() lists every entity with its properties, tags each one with a small local id and a
 * long uid, and records the highest entity, index and property ids in use. Both methods name the
 * same 19 entities in the same alphabetical order, so a change to one list has to be made in the
 * other as well.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds no state: both methods are static, and each call builds new ModelBuilder and
 * BoxStoreBuilder objects rather than reusing earlier ones.
 */
public class MyObjectBox {

  /**
   * Returns a builder, not an opened store, so the caller can still set options before building
   * the store. Each call serializes the model again, because nothing is cached between calls. Each
   * descriptor passed to entity() pairs with the entity of the same name in getModel(); for
   * example, AppConfig_ goes with "AppConfig".
   */
  public static BoxStoreBuilder builder() {
    // The schema bytes have to exist before any entity is registered, because the constructor
    // takes them as its only argument.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(AdUpDataFailModel_.__INSTANCE);
    builder.entity(AppConfig_.__INSTANCE);
    builder.entity(AppMessageModel_.__INSTANCE);
    builder.entity(BandSportModel_.__INSTANCE);
    builder.entity(BandTraceModel_.__INSTANCE);
    builder.entity(ContactInfoModel_.__INSTANCE);
    builder.entity(DeviceFeaturesModel_.__INSTANCE);
    builder.entity(DeviceInfoModel_.__INSTANCE);
    builder.entity(DeviceModel_.__INSTANCE);
    builder.entity(DeviceOtherDataModel_.__INSTANCE);
    builder.entity(DeviceSettingModel_.__INSTANCE);
    builder.entity(DeviceSleepModel_.__INSTANCE);
    builder.entity(DeviceStepModel_.__INSTANCE);
    builder.entity(DialBgModel_.__INSTANCE);
    builder.entity(FamilyVerificationMessageModel_.__INSTANCE);
    builder.entity(MessageAppModel_.__INSTANCE);
    builder.entity(ServiceCacheModel_.__INSTANCE);
    builder.entity(StringModel_.__INSTANCE);
    builder.entity(UserModel_.__INSTANCE);
    return builder;
  }

  /**
   * Each entity is built in the same order of calls: open it with entity(name), give its id/uid
   * pair and last property id, set its flags, add each property with a name and a type code
   * followed by its own id/uid pair and any flags, then close it with entityDone() before the next
   * entity begins. ObjectBox matches stored data to entities and properties by these id/uid pairs,
   * so a name can change without losing data as long as its pair stays the same. Changing a pair
   * makes the store treat the item as a different one.
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last entity id is the highest entity id used below: 26, with the same uid that
    // BandTraceModel declares. The 19 entity ids in use are spread between 1 and 26 with gaps, so
    // this value cannot be worked out by counting entities.
    modelBuilder.lastEntityId(26, 6741007922455208736L);
    // Both values are zero because no property below declares an index.
    modelBuilder.lastIndexId(0, 0L);
    // No entity below declares a relation, so the last relation id also stays at zero.
    modelBuilder.lastRelationId(0, 0L);

    // AdUpDataFailModel
    ModelBuilder.EntityBuilder adUpDataFailModel = modelBuilder.entity("AdUpDataFailModel");
    // The pattern here holds for every entity in this file. lastPropertyId repeats the id and uid
    // of the highest property, here 3 for adType. The "id" property always has type code 6 and
    // flags(5). Properties with type code 9 carry no flags, and every other non-id property
    // carries flags(4).
    adUpDataFailModel.id(21, 7309333107492981083L).lastPropertyId(3, 5946462194123858500L);
    adUpDataFailModel.flags(1);
    adUpDataFailModel.property("id", 6).id(1, 510102245535672600L).flags(5);
    adUpDataFailModel.property("TAG", 9).id(2, 5066353744120910723L);
    adUpDataFailModel.property("adType", 9).id(3, 5946462194123858500L);
    adUpDataFailModel.entityDone();

    // AppConfig
    ModelBuilder.EntityBuilder appConfig = modelBuilder.entity("AppConfig");
    // The property ids are listed as 1, 2, 6, 13, 11, 14, 12, 7, 8, 9, 10, so the listing order
    // does not follow id order. lastPropertyId is 14 because isWhiteList holds the largest id, not
    // because it comes last. Ids 3 to 5 belong to no property.
    appConfig.id(1, 4514087885632739683L).lastPropertyId(14, 4916756991395698168L);
    appConfig.flags(1);
    appConfig.property("id", 6).id(1, 1068832793037040182L).flags(5);
    appConfig.property("TAG", 9).id(2, 8828085099859538225L);
    appConfig.property("isFirst", 1).id(6, 4579831351959831307L).flags(4);
    appConfig.property("agreePrivacy", 1).id(13, 7274430261576599714L).flags(4);
    appConfig.property("voiceSwitch", 1).id(11, 5156159694529840154L).flags(4);
    appConfig.property("isWhiteList", 1).id(14, 4916756991395698168L).flags(4);
    appConfig.property("mapType", 9).id(12, 7047385318436036090L);
    appConfig.property("startBackground", 9).id(7, 8916333716256022411L);
    appConfig.property("guideBackground", 9).id(8, 3207860395856586669L);
    appConfig.property("loginBackground", 9).id(9, 1874081295123175742L);
    appConfig.property("registeredBackground", 9).id(10, 8684569638852866974L);
    appConfig.entityDone();

    // AppMessageModel
    ModelBuilder.EntityBuilder appMessageModel = modelBuilder.entity("AppMessageModel");
    // The ids run from 1 to 8 with no gaps and in listing order, so the last property listed,
    // messageId, is also the one repeated in lastPropertyId.
    appMessageModel.id(13, 236839798197152200L).lastPropertyId(8, 5092048867880081569L);
    appMessageModel.flags(1);
    appMessageModel.property("id", 6).id(1, 7983388848463611767L).flags(5);
    appMessageModel.property("TAG", 9).id(2, 673093770163693484L);
    appMessageModel.property("appName", 9).id(3, 274907889266960427L);
    appMessageModel.property("packageName", 9).id(4, 2224180879876642314L);
    appMessageModel.property("versionName", 9).id(5, 7959520693849316415L);
    appMessageModel.property("versionCode", 5).id(6, 8568856494667239720L).flags(4);
    appMessageModel.property("isOpen", 1).id(7, 4804205522875655622L).flags(4);
    appMessageModel.property("messageId", 5).id(8, 5092048867880081569L).flags(4);
    appMessageModel.entityDone();

    // BandSportModel
    ModelBuilder.EntityBuilder bandSportModel = modelBuilder.entity("BandSportModel");
    // TAG and mac have ids 9 and 10 but are listed second and third, ahead of ids 2 to 8. mac's id
    // 10 sets lastPropertyId, so the next free property id for this entity is 11.
    bandSportModel.id(23, 7857749372472030224L).lastPropertyId(10, 1812698030811470917L);
    bandSportModel.flags(1);
    bandSportModel.property("id", 6).id(1, 4949324642623274553L).flags(5);
    bandSportModel.property("TAG", 9).id(9, 5122241535575160828L);
    bandSportModel.property("mac", 9).id(10, 1812698030811470917L);
    bandSportModel.property("type", 5).id(2, 3434159313543124473L).flags(4);
    bandSportModel.property("timestamp", 6).id(3, 7319617237639142770L).flags(4);
    bandSportModel.property("exerciseTimeSecond", 5).id(4, 8461441561434627319L).flags(4);
    bandSportModel.property("step", 5).id(5, 2781270850682477271L).flags(4);
    bandSportModel.property("kcal", 5).id(6, 4718120114008763956L).flags(4);
    bandSportModel.property("distance", 7).id(7, 4610218995038977360L).flags(4);
    bandSportModel.property("isUpToService", 1).id(8, 8524339297573937816L).flags(4);
    bandSportModel.entityDone();

    // BandTraceModel
    ModelBuilder.EntityBuilder bandTraceModel = modelBuilder.entity("BandTraceModel");
    // This entity's id 26 and its uid are the values repeated in lastEntityId at the top. Inside
    // it, mac has id 25 and is listed third, yet it sets lastPropertyId because 25 is the highest
    // of the property ids, which run 1 to 25 with no gaps.
    bandTraceModel.id(26, 6741007922455208736L).lastPropertyId(25, 7895942552334841120L);
    bandTraceModel.flags(1);
    bandTraceModel.property("id", 6).id(1, 7317472926044343274L).flags(5);
    bandTraceModel.property("TAG", 9).id(2, 6606041276313489775L);
    bandTraceModel.property("mac", 9).id(25, 7895942552334841120L);
    bandTraceModel.property("altitude", 8).id(3, 3155502104658551245L).flags(4);
    bandTraceModel.property("altitudes", 9).id(4, 5910980883310197126L);
    bandTraceModel.property("avgDistributionSpeed", 9).id(5, 5829953985609468698L);
    bandTraceModel.property("avgHeartRate", 5).id(6, 3645090039585254244L).flags(4);
    bandTraceModel.property("avgSpeed", 8).id(7, 8587353593389726462L).flags(4);
    bandTraceModel.property("avgStepDistance", 8).id(8, 4333593467729579150L).flags(4);
    bandTraceModel.property("consumeKcal", 8).id(9, 4099974676690610712L).flags(4);
    bandTraceModel.property("timestamp", 6).id(10, 5207361503138173209L).flags(4);
    bandTraceModel.property("distance", 8).id(11, 9042661667296310016L).flags(4);
    bandTraceModel.property("distributionSpeeds", 9).id(12, 2277702710842436548L);
    bandTraceModel.property("fastest", 8).id(13, 643621681704854523L).flags(4);
    bandTraceModel.property("fromType", 9).id(14, 1070561466107586606L);
    bandTraceModel.property("heartRates", 9).id(15, 7388143729574948685L);
    bandTraceModel.property("locations", 9).id(16, 4422106491792741524L);
    bandTraceModel.property("mapType", 9).id(17, 6068396353949693874L);
    bandTraceModel.property("motionDuration", 5).id(18, 4331255387418362945L).flags(4);
    bandTraceModel.property("movementType", 5).id(19, 6519390876100184863L).flags(4);
    bandTraceModel.property("slowest", 8).id(20, 1208667454649483942L).flags(4);
    bandTraceModel.property("stepCount", 5).id(21, 6235372903696135994L).flags(4);
    bandTraceModel.property("stepFrequency", 5).id(22, 7179707467741101202L).flags(4);
    bandTraceModel.property("stepFrequencys", 9).id(23, 3672297988184761657L);
    bandTraceModel.property("isUpToService", 1).id(24, 2813685951263754941L).flags(4);
    bandTraceModel.entityDone();

    // ContactInfoModel
    ModelBuilder.EntityBuilder contactInfoModel = modelBuilder.entity("ContactInfoModel");
    // One of four entities here with no TAG property; the others are DialBgModel, MessageAppModel
    // and ServiceCacheModel. Its three ids run 1 to 3 in listing order.
    contactInfoModel.id(22, 2791832978514174373L).lastPropertyId(3, 5458524977299982956L);
    contactInfoModel.flags(1);
    contactInfoModel.property("id", 6).id(1, 8920399435319556524L).flags(5);
    contactInfoModel.property("name", 9).id(2, 6057794472382006154L);
    contactInfoModel.property("phone", 9).id(3, 5458524977299982956L);
    contactInfoModel.entityDone();

    // DeviceFeaturesModel
    ModelBuilder.EntityBuilder deviceFeaturesModel = modelBuilder.entity("DeviceFeaturesModel");
    // No property uses ids 3 to 5. mac has 6, and featuresType has 9 but is listed before index
    // (7) and show (8), so lastPropertyId is 9 even though show is listed last.
    deviceFeaturesModel.id(9, 2866348464387964730L).lastPropertyId(9, 5074149527116738949L);
    deviceFeaturesModel.flags(1);
    deviceFeaturesModel.property("id", 6).id(1, 847722558957419414L).flags(5);
    deviceFeaturesModel.property("TAG", 9).id(2, 82080218427635312L);
    deviceFeaturesModel.property("mac", 9).id(6, 4856000168437958756L);
    deviceFeaturesModel.property("featuresType", 5).id(9, 5074149527116738949L).flags(4);
    deviceFeaturesModel.property("index", 5).id(7, 1784746162060557715L).flags(4);
    deviceFeaturesModel.property("show", 1).id(8, 7321481377624487486L).flags(4);
    deviceFeaturesModel.entityDone();

    // DeviceInfoModel
    ModelBuilder.EntityBuilder deviceInfoModel = modelBuilder.entity("DeviceInfoModel");
    // Only 13 properties are listed, but the ids reach 85: protocolVersionCode has 45, and byte15
    // through info2Byte7 take 79 to 85. lastPropertyId follows the highest id, 85, not the number
    // of properties.
    deviceInfoModel.id(10, 2816236581954842230L).lastPropertyId(85, 5892781662883812369L);
    deviceInfoModel.flags(1);
    deviceInfoModel.property("id", 6).id(1, 4961092528724323214L).flags(5);
    deviceInfoModel.property("TAG", 9).id(2, 8340730072534396422L);
    deviceInfoModel.property("mac", 9).id(3, 5887533358426358721L);
    deviceInfoModel.property("otaVersionCode", 7).id(4, 4291875541432303882L).flags(4);
    deviceInfoModel.property("bandVersionCode", 5).id(5, 2322998070336104699L).flags(4);
    deviceInfoModel.property("protocolVersionCode", 5).id(45, 6931213760372938033L).flags(4);
    deviceInfoModel.property("byte15", 5).id(79, 4356992721172919302L).flags(4);
    deviceInfoModel.property("byte16", 5).id(80, 2449860752675757254L).flags(4);
    deviceInfoModel.property("byte17", 5).id(81, 6770936429991909074L).flags(4);
    deviceInfoModel.property("byte18", 5).id(82, 6629281425694642778L).flags(4);
    deviceInfoModel.property("info2Byte5", 5).id(83, 3962688001749405021L).flags(4);
    deviceInfoModel.property("info2Byte6", 5).id(84, 4833679243800223902L).flags(4);
    deviceInfoModel.property("info2Byte7", 5).id(85, 5892781662883812369L).flags(4);
    deviceInfoModel.entityDone();

    // DeviceModel
    ModelBuilder.EntityBuilder deviceModel = modelBuilder.entity("DeviceModel");
    // The entity id is 6. Its 13 properties hold ids 1 to 13 in listing order with no gaps, so
    // messageIds, the last one listed, sets lastPropertyId.
    deviceModel.id(6, 454742341718871512L).lastPropertyId(13, 4720347945230435722L);
    deviceModel.flags(1);
    deviceModel.property("id", 6).id(1, 8151896381865079210L).flags(5);
    deviceModel.property("TAG", 9).id(2, 7713379256846248051L);
    deviceModel.property("adapterType", 5).id(3, 4594017698917820731L).flags(4);
    deviceModel.property("described", 9).id(4, 8502709270384907527L);
    deviceModel.property("mac", 9).id(5, 605670838927733280L);
    deviceModel.property("name", 9).id(6, 7620709697276877530L);
    deviceModel.property("url", 9).id(7, 4535589297920883122L);
    deviceModel.property("code", 9).id(8, 6186188094625760509L);
    deviceModel.property("supports", 9).id(9, 1162253784191846028L);
    deviceModel.property("version", 9).id(10, 7959039259731803816L);
    deviceModel.property("bluetoothName", 9).id(11, 5370146031417411316L);
    deviceModel.property("isTemp", 1).id(12, 1783183631077174379L).flags(4);
    deviceModel.property("messageIds", 9).id(13, 4720347945230435722L);
    deviceModel.entityDone();

    // DeviceOtherDataModel
    ModelBuilder.EntityBuilder deviceOtherDataModel = modelBuilder.entity("DeviceOtherDataModel");
    // The listing order is 1, 2, 3, 8, 4, 5, 7, 6, 9. typeCategory (8) comes before value1 (4),
    // and timestamp (6) comes after value3 (7). isUpToService with id 9 is the highest and sets
    // lastPropertyId.
    deviceOtherDataModel.id(16, 8385679310443578347L).lastPropertyId(9, 6486992899817199911L);
    deviceOtherDataModel.flags(1);
    deviceOtherDataModel.property("id", 6).id(1, 1364155625218263896L).flags(5);
    deviceOtherDataModel.property("TAG", 9).id(2, 7128587417462449359L);
    deviceOtherDataModel.property("dataType", 9).id(3, 7161811241378163741L);
    deviceOtherDataModel.property("typeCategory", 9).id(8, 8460762383789909216L);
    deviceOtherDataModel.property("value1", 7).id(4, 3054570759091994231L).flags(4);
    deviceOtherDataModel.property("value2", 7).id(5, 6397452609871020096L).flags(4);
    deviceOtherDataModel.property("value3", 9).id(7, 9111546890917274096L);
    deviceOtherDataModel.property("timestamp", 6).id(6, 3780727753197004765L).flags(4);
    deviceOtherDataModel.property("isUpToService", 1).id(9, 6486992899817199911L).flags(4);
    deviceOtherDataModel.entityDone();

    // DeviceSettingModel
    ModelBuilder.EntityBuilder deviceSettingModel = modelBuilder.entity("DeviceSettingModel");
    // The largest entity by property count. All 44 ids from 1 to 44 are used, with none missing,
    // but they are listed out of order. The sedentariness group with ids 4 to 9 comes after is12H
    // (17), and noticeBrightControl (24) sits between 15 and 16. The four time-and-repeat groups
    // at the end, sport, takeMedicine, read and travel, each take four consecutive ids from 29 to
    // 44.
    deviceSettingModel.id(11, 1920757379491974413L).lastPropertyId(44, 2758311307319668079L);
    deviceSettingModel.flags(1);
    deviceSettingModel.property("id", 6).id(1, 6214918299632010366L).flags(5);
    deviceSettingModel.property("TAG", 9).id(2, 6975116575057535953L);
    deviceSettingModel.property("mac", 9).id(3, 4701951007445471380L);
    deviceSettingModel.property("lightScreenControl", 5).id(10, 5944827527994054457L).flags(4);
    deviceSettingModel.property("clockJson", 9).id(11, 8804379262203746836L);
    deviceSettingModel.property("weatherControl", 1).id(12, 170143962831110378L).flags(4);
    deviceSettingModel.property("hourMeasuringControl", 1).id(13, 4542603985538400441L).flags(4);
    deviceSettingModel.property("contactJson", 9).id(14, 3905453800327556456L);
    deviceSettingModel.property("noticeControl", 1).id(15, 6323687047208658542L).flags(4);
    deviceSettingModel.property("noticeBrightControl", 1).id(24, 6463914913657245686L).flags(4);
    deviceSettingModel.property("noticeJson", 9).id(16, 4290911470992533813L);
    deviceSettingModel.property("is12H", 5).id(17, 7402810988110244110L).flags(4);
    deviceSettingModel.property("sedentarinessWarnControl", 5).id(4, 3341121810859212221L).flags(4);
    deviceSettingModel.property("sedentarinessWarnStartHour", 5).id(5, 1784462832500039146L).flags(4);
    deviceSettingModel.property("sedentarinessWarnStartMinute", 5).id(6, 2750589436275159722L).flags(4);
    deviceSettingModel.property("sedentarinessWarnEndHour", 5).id(7, 4803223870042265613L).flags(4);
    deviceSettingModel.property("sedentarinessWarnEndMinute", 5).id(8, 5357951164749190550L).flags(4);
    deviceSettingModel.property("sedentarinessWarnInterval", 5).id(9, 1892539118654907506L).flags(4);
    deviceSettingModel.property("drinkWaterControl", 5).id(18, 347601163497817552L).flags(4);
    deviceSettingModel.property("drinkWaterStartHour", 5).id(19, 8738068061619371503L).flags(4);
    deviceSettingModel.property("drinkWaterStartMinute", 5).id(20, 7392568955339071434L).flags(4);
    deviceSettingModel.property("drinkWaterEndHour", 5).id(21, 440776899354943101L).flags(4);
    deviceSettingModel.property("drinkWaterEndMinute", 5).id(22, 5634882760844704524L).flags(4);
    deviceSettingModel.property("drinkWaterInterval", 5).id(23, 5995089909178390704L).flags(4);
    deviceSettingModel.property("heartRateControl", 5).id(25, 5396426751966562098L).flags(4);
    deviceSettingModel.property("heartRateWarningValue", 5).id(26, 4091840221028220535L).flags(4);
    deviceSettingModel.property("overLookControl", 5).id(27, 5785697720838392507L).flags(4);
    deviceSettingModel.property("overLookInterval", 5).id(28, 4931223895081855578L).flags(4);
    deviceSettingModel.property("sportControl", 5).id(29, 3085055597830987218L).flags(4);
    deviceSettingModel.property("sportTimeHour", 5).id(30, 3459159372442793045L).flags(4);
    deviceSettingModel.property("sportTimeMinute", 5).id(31, 5271320106856065738L).flags(4);
    deviceSettingModel.property("sportRepeat", 9).id(32, 767052686044472626L);
    deviceSettingModel.property("takeMedicineControl", 5).id(33, 2999409239879174035L).flags(4);
    deviceSettingModel.property("takeMedicineTimeHour", 5).id(34, 8314595043669861702L).flags(4);
    deviceSettingModel.property("takeMedicineTimeMinute", 5).id(35, 6207148403151061317L).flags(4);
    deviceSettingModel.property("takeMedicineRepeat", 9).id(36, 1129709127215686272L);
    deviceSettingModel.property("readControl", 5).id(37, 6799362106208344993L).flags(4);
    deviceSettingModel.property("readTimeHour", 5).id(38, 2396250611025379178L).flags(4);
    deviceSettingModel.property("readTimeMinute", 5).id(39, 3389478954738585153L).flags(4);
    deviceSettingModel.property("readRepeat", 9).id(40, 1473416956219392942L);
    deviceSettingModel.property("travelControl", 5).id(41, 7212357919850105838L).flags(4);
    deviceSettingModel.property("travelTimeHour", 5).id(42, 1169010234126311082L).flags(4);
    deviceSettingModel.property("travelTimeMinute", 5).id(43, 4487198892000280398L).flags(4);
    deviceSettingModel.property("travelRepeat", 9).id(44, 2758311307319668079L);
    deviceSettingModel.entityDone();

    // DeviceSleepModel
    ModelBuilder.EntityBuilder deviceSleepModel = modelBuilder.entity("DeviceSleepModel");
    // No property uses ids 3 to 6. The listed ids are 1, 2, 7, 8, 9, 11, 10. mac (11) comes before
    // isUpToService (10), and 11 is the value repeated in lastPropertyId.
    deviceSleepModel.id(14, 8017095978506447053L).lastPropertyId(11, 4054886173042353559L);
    deviceSleepModel.flags(1);
    deviceSleepModel.property("id", 6).id(1, 2107030854101038426L).flags(5);
    deviceSleepModel.property("TAG", 9).id(2, 5246339516217371242L);
    deviceSleepModel.property("timestamp", 6).id(7, 2808063164094492068L).flags(4);
    deviceSleepModel.property("dataType", 5).id(8, 5768255003450918177L).flags(4);
    deviceSleepModel.property("duration", 5).id(9, 985102793850289506L).flags(4);
    deviceSleepModel.property("mac", 9).id(11, 4054886173042353559L);
    deviceSleepModel.property("isUpToService", 1).id(10, 2569099932601092156L).flags(4);
    deviceSleepModel.entityDone();

    // DeviceStepModel
    ModelBuilder.EntityBuilder deviceStepModel = modelBuilder.entity("DeviceStepModel");
    // The ids 1 to 8 are all used. stepAll has 8 but is listed right after step (3), so the last
    // line, isUpToService, carries 7, not the highest id.
    deviceStepModel.id(15, 108681065606678816L).lastPropertyId(8, 6539025247394843855L);
    deviceStepModel.flags(1);
    deviceStepModel.property("id", 6).id(1, 1506098663938630603L).flags(5);
    deviceStepModel.property("TAG", 9).id(2, 6345058015522684999L);
    deviceStepModel.property("step", 5).id(3, 5038015216818115096L).flags(4);
    deviceStepModel.property("stepAll", 5).id(8, 6539025247394843855L).flags(4);
    deviceStepModel.property("kacl", 5).id(4, 3872658607547899693L).flags(4);
    deviceStepModel.property("timestamp", 6).id(5, 7786279266315764871L).flags(4);
    deviceStepModel.property("dataType", 9).id(6, 3969592883723252366L);
    deviceStepModel.property("isUpToService", 1).id(7, 6236473808101959146L).flags(4);
    deviceStepModel.entityDone();

    // DialBgModel
    ModelBuilder.EntityBuilder dialBgModel = modelBuilder.entity("DialBgModel");
    // Four properties with ids 1 to 4 in listing order. There is no TAG here, so mac directly
    // follows the id property.
    dialBgModel.id(20, 5878175024328101231L).lastPropertyId(4, 7687851576914661818L);
    dialBgModel.flags(1);
    dialBgModel.property("id", 6).id(1, 4072860907576165010L).flags(5);
    dialBgModel.property("mac", 9).id(2, 2712780350533240096L);
    dialBgModel.property("path", 9).id(3, 3697677528466333347L);
    dialBgModel.property("isSelect", 1).id(4, 7687851576914661818L).flags(4);
    dialBgModel.entityDone();

    // FamilyVerificationMessageModel
    ModelBuilder.EntityBuilder familyVerificationMessageModel = modelBuilder.entity("FamilyVerificationMessageModel");
    // No property uses id 5. fromUsername (8) comes right after TAG, and messageCreateTime (9)
    // sits in the middle of the list, yet it sets lastPropertyId because 9 is the highest id.
    familyVerificationMessageModel.id(5, 7784791276878737603L).lastPropertyId(9, 291249575169911954L);
    familyVerificationMessageModel.flags(1);
    familyVerificationMessageModel.property("id", 6).id(1, 1038184291586633262L).flags(5);
    familyVerificationMessageModel.property("TAG", 9).id(2, 1627896517139566815L);
    familyVerificationMessageModel.property("fromUsername", 9).id(8, 6881412249202194418L);
    familyVerificationMessageModel.property("avatar", 9).id(3, 2435884135015419262L);
    familyVerificationMessageModel.property("nickName", 9).id(4, 8897142725259842068L);
    familyVerificationMessageModel.property("messageCreateTime", 6).id(9, 291249575169911954L).flags(4);
    familyVerificationMessageModel.property("content", 9).id(6, 8071008167007682273L);
    familyVerificationMessageModel.property("type", 9).id(7, 1736181723501595574L);
    familyVerificationMessageModel.entityDone();

    // MessageAppModel
    ModelBuilder.EntityBuilder messageAppModel = modelBuilder.entity("MessageAppModel");
    // Six properties with ids 1 to 6 in listing order and no TAG. packageName, listed last with id
    // 6, sets lastPropertyId.
    messageAppModel.id(24, 8888567563032767710L).lastPropertyId(6, 3002201747733405908L);
    messageAppModel.flags(1);
    messageAppModel.property("id", 6).id(1, 423414319710207459L).flags(5);
    messageAppModel.property("mac", 9).id(2, 8129050281325258979L);
    messageAppModel.property("appName", 9).id(3, 8145611835849043918L);
    messageAppModel.property("iconUrl", 9).id(4, 8217194175233612149L);
    messageAppModel.property("messageId", 5).id(5, 5952413911840557413L).flags(4);
    messageAppModel.property("packageName", 9).id(6, 3002201747733405908L);
    messageAppModel.entityDone();

    // ServiceCacheModel
    ModelBuilder.EntityBuilder serviceCacheModel = modelBuilder.entity("ServiceCacheModel");
    // Entity id 25. It has only the id property plus url and jsonStr, both with type code 9, so
    // neither carries flags.
    serviceCacheModel.id(25, 586962111884983498L).lastPropertyId(3, 7379684589282873208L);
    serviceCacheModel.flags(1);
    serviceCacheModel.property("id", 6).id(1, 281919236326223662L).flags(5);
    serviceCacheModel.property("url", 9).id(2, 3311384722530334805L);
    serviceCacheModel.property("jsonStr", 9).id(3, 7379684589282873208L);
    serviceCacheModel.entityDone();

    // StringModel
    ModelBuilder.EntityBuilder stringModel = modelBuilder.entity("StringModel");
    // Entity id 19. TAG, key and value take ids 2 to 4 in order after the id property, and value's
    // id 4 sets lastPropertyId.
    stringModel.id(19, 6076516049210278282L).lastPropertyId(4, 1498463607339045712L);
    stringModel.flags(1);
    stringModel.property("id", 6).id(1, 3848484132443456085L).flags(5);
    stringModel.property("TAG", 9).id(2, 8991632605536806728L);
    stringModel.property("key", 9).id(3, 5345556211776172374L);
    stringModel.property("value", 9).id(4, 1498463607339045712L);
    stringModel.entityDone();

    // UserModel
    ModelBuilder.EntityBuilder userModel = modelBuilder.entity("UserModel");
    // All 33 ids from 1 to 33 are used. temperatureUnit has 33 but is listed between unit (25) and
    // healthType (26), so lastPropertyId 33 comes from that middle entry, not from email, the last
    // one listed, which has 32.
    userModel.id(18, 4663565488008795648L).lastPropertyId(33, 1374422776639913258L);
    userModel.flags(1);
    userModel.property("id", 6).id(1, 5152213977845492487L).flags(5);
    userModel.property("TAG", 9).id(2, 2666235275348596273L);
    userModel.property("account", 9).id(3, 876697857233591700L);
    userModel.property("token", 9).id(4, 1685399821566789571L);
    userModel.property("info", 5).id(5, 8608260774067885927L).flags(4);
    userModel.property("activityNum", 5).id(6, 4927247755661636817L).flags(4);
    userModel.property("distance", 7).id(7, 2266667786515378282L).flags(4);
    userModel.property("friendNum", 5).id(8, 7548628863615292227L).flags(4);
    userModel.property("levelNum", 5).id(9, 2832490362661191751L).flags(4);
    userModel.property("medalNum", 5).id(10, 2188240827954686945L).flags(4);
    userModel.property("stepNum", 5).id(11, 306647840213697886L).flags(4);
    userModel.property("areaCid", 5).id(12, 3186000931703268045L).flags(4);
    userModel.property("areaCname", 9).id(13, 2565108533577156774L);
    userModel.property("areaId", 5).id(14, 2578877422451740750L).flags(4);
    userModel.property("areaPid", 5).id(15, 1790462131077384553L).flags(4);
    userModel.property("areaPname", 9).id(16, 3870954324826491097L);
    userModel.property("avatar", 9).id(17, 9056913055794951653L);
    userModel.property("birthday", 6).id(18, 1530149696904893920L).flags(4);
    userModel.property("gender", 5).id(19, 3420169057761713415L).flags(4);
    userModel.property("height", 5).id(20, 4044364716938575950L).flags(4);
    userModel.property("weight", 7).id(21, 415312571103178920L).flags(4);
    userModel.property("uid", 5).id(22, 191872022215568662L).flags(4);
    userModel.property("nickname", 9).id(23, 9185448001926056407L);
    userModel.property("goalNum", 5).id(24, 7378611187164664161L).flags(4);
    userModel.property("unit", 5).id(25, 5130675862573329702L).flags(4);
    userModel.property("temperatureUnit", 5).id(33, 1374422776639913258L).flags(4);
    userModel.property("healthType", 5).id(26, 2807714014646527765L).flags(4);
    userModel.property("listType", 5).id(27, 8643366090970212840L).flags(4);
    userModel.property("lastDate", 6).id(28, 1079317423115643835L).flags(4);
    userModel.property("intervals", 5).id(29, 2909282911409892476L).flags(4);
    userModel.property("len", 5).id(30, 5293688378588523825L).flags(4);
    userModel.property("phone", 9).id(31, 7313878480207733367L);
    userModel.property("email", 9).id(32, 6405067054005085429L);
    userModel.entityDone();

    // Serializes all the entities added above into the byte array that the BoxStoreBuilder
    // constructor in builder() reads. Each entity has been closed with entityDone() before this
    // call.
    return modelBuilder.build();
  }
}
