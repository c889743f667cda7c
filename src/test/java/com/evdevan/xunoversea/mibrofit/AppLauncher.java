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
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way a launcher would (Application, then the MAIN/LAUNCHER activity of the manifest) with
 * Robolectric as its host, and saves a PNG of the activity's window.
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

    try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup()) {
      shadowOf(Looper.getMainLooper()).idle();
      View root = controller.get().getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File out = new File(System.getProperty("app.screenshot", "target/screenshots/launcher.png"));
      out.getAbsoluteFile().getParentFile().mkdirs();
      try (OutputStream o = new FileOutputStream(out)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
      }
      System.out.println("[app] screenshot " + out.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
  }

  /** Outside surefire: java -cp <test class path> com.evdevan.xunoversea.mibrofit.AppLauncher */
  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(AppLauncher.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
