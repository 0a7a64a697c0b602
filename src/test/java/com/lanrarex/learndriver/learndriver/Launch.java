package com.lanrarex.learndriver.learndriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts the program" outside the test suite: starts the backend replacement (stubs/backend) on
 * 127.0.0.1, opens the manifest's launcher activity (or
 * -Dlaunch.activity=full.ClassName) under Robolectric, clicks the views named in
 * -Dlaunch.click=id1,id2 (following any activity they start), prints the view tree and saves
 * a PNG (-Dlaunch.png, default target/launch.png). Run it with `mvn -q test-compile exec:exec`.
 * Surefire does not pick it up: its name does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Launch.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    backend.BackendServer.start();
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    Intent intent;
    String name = System.getProperty("launch.activity", "");
    if (name.isEmpty()) {
      intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
      List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
      if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
      name = found.get(0).activityInfo.name;
    } else {
      intent = new Intent();
    }
    Activity activity = start(name, intent);
    for (String id : System.getProperty("launch.click", "").split(",")) {
      if (id.isEmpty()) continue;
      int resId = activity.getResources().getIdentifier(id, "id", pkg);
      View v = resId == 0 ? null : activity.findViewById(resId);
      if (v == null) throw new IllegalArgumentException("no view with id " + id + " on " + activity);
      while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
        v = (View) v.getParent(); // a list row's text: the row takes the tap
      }
      System.out.println("click " + id);
      v.performClick();
      TestSupport.settle();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        activity = start(next.getComponent().getClassName(), next);
      }
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("activity " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    dump(root, "  ");
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("launch.png", "target/launch.png")).getAbsoluteFile();
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + png);
  }

  @SuppressWarnings("unchecked")
  private static Activity start(String className, Intent intent) throws ClassNotFoundException {
    System.out.println("start " + className);
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    TestSupport.settle();
    return activity;
  }

  private static void dump(View v, String indent) {
    StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException e) {
        line.append(" #0x").append(Integer.toHexString(v.getId()));
      }
    }
    if (v.getVisibility() != View.VISIBLE) line.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
    line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      line.append(" \"").append(((TextView) v).getText()).append('"');
    }
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
