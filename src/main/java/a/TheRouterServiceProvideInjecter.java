// Stands in for the registration class TheRouter's build plug-in generated (route map, @ServiceProvider, autowired).
package a;

import android.content.Context;

import com.therouter.TheRouter;
import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TheRouter calls these static members in place of scanning the dex files. Classes are named by
 * string, so a target that is absent only leaves its path or service unresolved.
 */
public final class TheRouterServiceProvideInjecter {

    /** True: the registration below is complete, so TheRouter skips its dex scan. */
    public static boolean asm = true;

    /**
     * Package prefixes joined onto the class names in the tables below. The names are only
     * strings, so a wrong prefix shows up at run time as a class that Class.forName cannot find,
     * not as a compile error.
     */
    private static final String M = "com.evdevan.module.";
    private static final String APP = "com.evdevan.xunoversea.mibrofit.view.";
    /**
     * Built from M, so every /watch_setting/ route class is SW plus a sub-package and class name,
     * e.g. SW + "clock.ClockActivity".
     */
    private static final String SW = M + "settingwatch.ui.";

    /** Path, then the class it opens: every path the code passes to TheRouter.build. */
    private static final String[] ROUTES = {
            "/account/login", M + "account.ui.login.LoginActivity",
            "/account/register", M + "account.ui.User.RegisterActivity",
            "/ai/chat", M + "aicoach.ui.chat.AIChatActivity",
            "/ai/coach/birthday_poster", M + "aicoach.ui.pop.AiCoachBirthdayPosterActivity",
            "/ai/coach/birthday_wall", M + "aicoach.ui.AiCoachBirthdayWallActivity",
            "/ai/coach/change", M + "aicoach.ui.AiCoachChangeActivity",
            "/ai/coach/pb", M + "aicoach.ui.pop.AiCoachSportPbActivity",
            "/ai/data_collection", M + "aicoach.ui.collection.AiDataCollectionActivity",
            "/ai/guide", M + "aicoach.ui.AiBasicGuideActivity",
            "/ai/workout_analysis_chat", M + "aicoach.ui.chat.WorkoutAnalysisActivity",
            "/antiBreakConnect/home", "com.evdevan.antibreak.connect.ui.AppKeepAliveAc",
            "/app/function_tip", APP + "tip.FunctionTipActivity",
            "/app/main", APP + "MainActivity",
            "/app/web", APP + "tip.WebActivity",
            "/bind/bind_device", M + "bind.ui.BindDeviceActivity",
            "/bind/search_device", M + "bind.ui.SearchDeviceActivity",
            "/data/export", M + "mesecond.dataManage.DataExportActivity",
            "/data/export/history", M + "mesecond.dataManage.DataExportManageActivity",
            "/data/export/qa", M + "mesecond.dataManage.DataQAActivity",
            "/data/manage", M + "mesecond.dataManage.DataManageActivity",
            "/dial/market", M + "dial.ui.market.MarketMainActivity",
            "/headset/setting_eq", "com.evdevan.headset.ui.eq.EqSettingActivity",
            "/headset/setting_quick", "com.evdevan.headset.ui.quick.QuickSettingActivity",
            "/health/ring", M + "health.ui.healthring.HealthRingActivity",
            "/health/second", M + "health.ui.HealthSecondPageAc",
            "/meSecond/about", M + "mesecond.ui.about.AppAboutActivity",
            "/meSecond/message_center", M + "mesecond.ui.message.AppMessageCenterActivity",
            "/meSecond/notify_setting", M + "mesecond.ui.notify.AppNotifySettingActivity",
            "/meSecond/setting", M + "mesecond.ui.setting.MineSettingActivity",
            "/meSecond/user_grade", M + "mesecond.ui.grade.UserGradeActivity",
            "/meSecond/user_info", M + "mesecond.ui.info.UserInfoActivity",
            "/medal/detail", M + "medal.ui.MedalDetailActivity",
            "/medal/group", M + "medal.ui.MedalGroupActivity",
            "/medal/home", M + "medal.ui.MedalHomeActivity",
            "/medal/medal_lottie", M + "medal.ui.MedalLottieActivity",
            "/medal/overlay_web", M + "medal.ui.MedalOverlayWebActivity",
            "/medal/share_image", M + "medal.ui.MedalShareImageActivity",
            "/medal/unlocking_soon", M + "medal.ui.MedalUnlockingSoonActivity",
            "/member/center", M + "member.ui.MemberCenterActivity",
            "/member/offer/subscribe", M + "member.ui.MemberTrialStartedActivity",
            "/member/subscribe", M + "member.ui.MemberSubscribeActivity",
            "/member/subscription/help", M + "member.ui.MemberFaqActivity",
            "/menstrual/home", M + "menstrual.ui.MenstrualActivity",
            "/menstrual/init", M + "menstrual.ui.MenstrualInitActivity",
            "/notice/home", M + "notice.ui.DeviceMessageActivity",
            "/notice/sms_reply", M + "notice.ui.SmsReplyManagerActivity",
            "/offline/list", "com.evdevan.offline.ui.MapListActivity",
            "/ota/main", M + "ota.ui.activity.DeviceUpdateActivity",
            "/padel/course_detail", M + "padel.ui.detail.PadelCourseDetailActivity",
            "/report/feedback", M + "report.ui.feedback.HelpActivity",
            "/report/home", M + "report.ui.SportReportAc",
            "/sport/detail", M + "sport.detail.SportRecordDetailActivity",
            "/sport/record", M + "sport.record.MotionRecordActivity",
            "/sport_train/details", M + "sport.train.ui.detail.TPDetailsActivity",
            "/sport_train/report", M + "sport.train.ui.report.ReportActivity",
            "/sport_train/week_report", M + "sport.train.ui.report.WeekReportActivity",
            "/third_sync/main", M + "thirdsync.app.ThirdSyncAppListActivity",
            "/traceroute/list", "com.evdevan.traceroute.view.activity.TraceRouteListActivity",
            "/watch_setting/camera", SW + "camera.CameraActivity",
            "/watch_setting/clock", SW + "clock.ClockActivity",
            "/watch_setting/contact_list", SW + "contact.ContactListActivity",
            "/watch_setting/device_info", SW + "setting.DeviceInfoActivity",
            "/watch_setting/find_device", SW + "find.DeviceFindActivity",
            "/watch_setting/health_hrv_setting", SW + "health.HealthHRVSettingActivity",
            "/watch_setting/health_monitor_setting", SW + "health.HealthMonitorSettingActivity",
            "/watch_setting/health_reminder", SW + "health.HealthReminderMainActivity",
            "/watch_setting/health_reminder_old", SW + "health.HealthReminderActivity",
            "/watch_setting/heart_monitor_setting", SW + "health.HeartMonitorSettingActivity",
            "/watch_setting/nfc_guide", SW + "nfc.NFCGuideActivity",
            "/watch_setting/other_setting", SW + "setting.DeviceOtherSettingActivity",
            "/watch_setting/path_bind_sleep_interval", SW + "setting.SleepIntervalActivity",
            "/watch_setting/security_setting", SW + "setting.SecuritySettingActivity",
            "/watch_setting/sedentary_warn", SW + "health.SedentaryWarnActivity",
            "/watch_setting/sport_goal_setting", SW + "setting.SportGoalSettingActivity",
            "/watch_setting/sport_list_setting", SW + "setting.SportListSettingActivity",
            "/watch_setting/sport_setting", SW + "setting.SportSettingActivity",
            "/watch_setting/world_clock_list", SW + "worldclock.WorldClockListActivity",
            "/weather/setting", M + "weather.ui.WeatherActivity",
    };

    /** Interface, then its @ServiceProvider implementation (a new instance per lookup). */
    private static final String[] SERVICES = {
            "com.evdevan.xunoversea.mibrofit.base.service.provider.IMemberService", M + "member.provider.MemberServiceImpl",
            "com.evdevan.xunoversea.mibrofit.base.service.provider.ISecuritySettingSosService", M + "settingwatch.provider.SecuritySettingSosService",
            "com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService", M + "medal.provider.MedalHomeBadgeService",
            "com.evdevan.xunoversea.mibrofit.base.interfaces.meSecond.IMeSecondService", M + "mesecond.interfaces.impl.IMeSecondServiceImpl",
            "com.evdevan.xunoversea.mibrofit.base.service.provider.ISportTrainService", M + "sport.train.provider.SportTrainService",
            "com.evdevan.xunoversea.mibrofit.base.interfaces.bind.IBindNetService", M + "bind.interfaces.impl.IBindNetServiceImpl",
            "com.evdevan.model_message.provider.IMessageCallbackService", M + "aicoach.provider.AiMessageCallbackCallbackService",
            "com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService", M + "aicoach.provider.AiChatService",
            "com.evdevan.xunoversea.mibrofit.base.interfaces.offline.IOffLineMapDataService", "com.evdevan.offline.interfaces.OffLineMapDataService",
            "com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService", "com.evdevan.traceroute.interfaces.impl.ITraceRouteImp",
            // Sole implementations with no annotation left, reached only by a lookup of their interface.
            "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService", M + "account.interfaces.impl.user.AtUserNetImpl",
            "com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportService", M + "sport.interfaces.impl.ISportServiceImpl",
            "com.evdevan.xunoversea.mibrofit.base.interfaces.menstrual.IMenstrualNetService", M + "menstrual.interfaces.impl.MenstrualNetServiceImpl",
    };

    /** The generated X__TheRouter__Autowired classes; each injects only instances of its X. */
    private static final String[] AUTOWIRED = {
            "com.evdevan.xunoversea.mibrofit.base.biz.manager.OffLineMapManager",
            M + "padel.ui.detail.PadelCourseDetailActivity",
            M + "mesecond.ui.info.UserInfoActivity",
            M + "mesecond.ui.setting.MineSettingActivity",
            M + "thirdsync.healthconnect.util.HealthConnectSyncRead",
            M + "menstrual.ui.MenstrualSettingActivity",
            M + "menstrual.ui.MenstrualInitActivity",
            M + "health.ui.weight.WeightDataFg",
            M + "weather.ui.WeatherActivity",
            "com.evdevan.offline.ui.MapSelectActivity",
    };

    /**
     * Invoke targets cached by autowiredInject. It is null until the first call fills it. Classes
     * that failed to load are left out, so the list can be shorter than AUTOWIRED.
     */
    private static List<Method> autowiredMethods;

    /**
     * The private constructor keeps other code from making instances; every member is static.
     */
    private TheRouterServiceProvideInjecter() {
    }

    /**
     * Adds one Interceptor to TheRouter's inject registry that answers service lookups from
     * SERVICES. The lookup map is built here, once per call, and captured by the interceptor, so
     * the interceptor only ever sees the pairs present at that moment.
     */
    public static void trojan() {
        final Map<String, String> services = new HashMap<>();
        // SERVICES is read in pairs: an even index holds the interface name and the next index its
        // implementation, e.g. 0 is IMemberService and 1 is MemberServiceImpl. An odd-length table
        // would throw ArrayIndexOutOfBoundsException on its last pair. A repeated interface keeps
        // the later implementation, because HashMap.put overwrites.
        for (int i = 0; i < SERVICES.length; i += 2) services.put(SERVICES[i], SERVICES[i + 1]);
        // The anonymous interceptor holds the only reference to the services map, so the map lives
        // as long as the interceptor is kept.
        TheRouter.getRouterInject().privateAddInterceptor(new Interceptor() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T interception(Class<T> clazz, Object... params) {
                // Matches on Class.getName, so keys must be fully qualified binary names, with $
                // for nested types. The params argument is never used.
                String impl = services.get(clazz.getName());
                // null tells the caller this interceptor has no provider for the requested type.
                if (impl == null) return null;
                try {
                    // Each call finds the no-argument constructor and makes a fresh instance.
                    // Nothing is cached, so two lookups of the same interface return two different
                    // objects.
                    return (T) Class.forName(impl).getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException | LinkageError e) {
                    // A missing or unlinkable implementation class is handled like an unknown
                    // interface: the lookup yields null. The stack trace is printed only when
                    // TheRouter.isDebug() is true.
                    if (TheRouter.isDebug()) e.printStackTrace();
                    return null;
                } catch (ReflectiveOperationException e) {
                    // Other reflective failures are rethrown unchecked with the cause kept. These
                    // include a class with no no-argument constructor, one that cannot be
                    // accessed, an abstract class, or a constructor that throws.
                    throw new IllegalStateException(e);
                }
            }

            // Empty: this interceptor adds no flow tasks to the digraph.
            @Override
            public void initFlowTask(Context context, Digraph digraph) {
            }
        });
    }

    /**
     * Adds one RouteItem per pair in ROUTES to TheRouter's route map, e.g. "/app/main" with APP +
     * "MainActivity". Both trailing arguments are empty strings for every route. The loop passes
     * class names as strings and loads no class itself.
     */
    public static void initDefaultRouteMap() {
        for (int i = 0; i < ROUTES.length; i += 2) {
            RouteMapKt.addRouteItem(new RouteItem(ROUTES[i], ROUTES[i + 1], "", ""));
        }
    }

    /** No @FlowTask in the code: nothing to add. */
    public static void addFlowTask(Context context, Digraph digraph) {
    }

    /**
     * Passes obj to every loaded autowiredInject method in AUTOWIRED order, whatever obj's class
     * is. Which fields get set therefore depends on each injector checking the object's type.
     */
    public static void autowiredInject(Object obj) {
        // The list is built on the first call only. A target that failed then is never retried,
        // even if its class could load later.
        if (autowiredMethods == null) {
            List<Method> methods = new ArrayList<>();
            for (String target : AUTOWIRED) {
                try {
                    // Appends the "__TheRouter__Autowired" suffix and looks up its public
                    // autowiredInject(Object), e.g. M + "weather.ui.WeatherActivity" becomes
                    // ...WeatherActivity__TheRouter__Autowired.
                    methods.add(Class.forName(target + "__TheRouter__Autowired").getMethod("autowiredInject", Object.class));
                } catch (ReflectiveOperationException | LinkageError e) {
                    // A missing class or method is skipped and only printed in debug mode, so
                    // injection quietly does nothing for that target.
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
            }
            // Assigned only after the loop ends, so the field never holds a half-filled list.
            autowiredMethods = methods;
        }
        for (Method method : autowiredMethods) {
            try {
                // The receiver is null, so each autowiredInject must be static; invoking an
                // instance method with a null receiver throws NullPointerException.
                method.invoke(null, obj);
            } catch (ReflectiveOperationException e) {
                // An exception thrown inside an injector arrives as InvocationTargetException and
                // is rethrown unchecked. This stops the loop before the remaining injectors run.
                throw new IllegalStateException(e);
            }
        }
    }
}
