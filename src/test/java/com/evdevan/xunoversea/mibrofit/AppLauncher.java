package com.evdevan.xunoversea.mibrofit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stub.backend.BackendServer;

/**
 * Starts the app the way a launcher would (Application, then the MAIN/LAUNCHER activity of the manifest) with
 * Robolectric as its host, saves a PNG of the activity's window, then follows the screens the app opens by itself
 * and saves each beside it (1-<Activity>.png, ...).
 *
 *   mvn -q test -Dtest=AppLauncher [-Dapp.screenshot=target/screenshots/launcher.png]
 *   mvn -q test-compile exec:exec@run-app      (main() below, outside surefire)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    String name = System.getProperty("app.activity", "");
    if (name.isEmpty()) name = launch.getComponent().getClassName();
    else launch.setClassName(app, name);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(name);
    System.out.println("[app] application " + app.getClass().getName() + ", launcher " + activityClass.getName());

    MainScreen.startProviders(app);
    // the back end's stand-in, on AppInfo's default address, for as long as the app runs
    BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
    try {
      run(app, activityClass, launch);
    } finally {
      server.stop();
    }
  }

  private static void run(Application app, Class<? extends Activity> activityClass, Intent launch) throws Exception {
    File out = new File(System.getProperty("app.screenshot", "target/screenshots/launcher.png"));
    Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
    save(activity, out);
    // follow the screens the app opens by itself (the launcher's timed jump, then what that screen opens at once)
    for (int hop = 1; hop <= 5; hop++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next == null) break;
      @SuppressWarnings("unchecked")
      Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      activity = Robolectric.buildActivity(nextClass, next).setup().get();
      save(activity, new File(out.getParentFile(), hop + "-" + nextClass.getSimpleName() + ".png"));
    }
  }

  private static void save(Activity activity, File out) throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream o = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
    System.out.println("[app] " + activity.getClass().getName() + ": screenshot " + out.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }

  /** Outside surefire: java -cp <test class path> com.evdevan.xunoversea.mibrofit.AppLauncher */
  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(AppLauncher.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
