package com.lanrarex.learndriver.learndriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import backend.LoginApi;
import com.lei.skin.lib_common.uitls.SPUtils;
import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;

/** The tests' one helper: the backend replacement, and waiting for answers that land on the main looper. */
public final class TestSupport {

  private TestSupport() {}

  /** The running backend, its state reset to the seed. */
  public static BackendServer backend() {
    BackendServer server = BackendServer.start();
    server.store.reset();
    return server;
  }

  /** Logs this phone in as the login screen would: the user (made on first login) and SP user_id. */
  public static String login(String tel) {
    String uid = LoginApi.user(BackendServer.start().store, tel, "0").get("id").getAsString();
    SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", uid);
    return uid;
  }

  /** The text of the TextView with this id on the screen. */
  public static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** The text of the TextView with this id below root (a row, a page, a dialog). */
  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Taps the view and runs what the tap posts (ButterKnife takes one click per looper pass). */
  public static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void click(Activity activity, int id) {
    click(activity.getWindow().getDecorView(), id);
  }

  public static void click(View root, int id) {
    click(root.findViewById(id));
  }

  /** Drags a finger over the refresh layout from one height to another. */
  public static void pull(View refresh, int from, int to) {
    long now = SystemClock.uptimeMillis();
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    int[] ys = {from, (from + to) / 2, to, to};
    for (int i = 0; i < actions.length; i++) {
      refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, actions[i], 100, ys[i], 0));
    }
  }

  /** Pulls the refresh layout down, sees the refresh run, and waits for it to end. */
  public static void refreshEnds(ViewGroup refresh) {
    pull(refresh, 10, refresh.getHeight() - 10);
    TextView header = (TextView) refresh.getChildAt(0);
    if (!"正在刷新...".equals(header.getText().toString())) throw new AssertionError("no refresh started");
    waitFor("the refresh ended", () -> "下拉刷新".equals(header.getText().toString()));
  }

  /** Idles the main looper until the condition holds; fails after 10 s. */
  public static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lets HTTP answers arrive: idles the main looper for a short while. */
  public static void settle() {
    long end = System.currentTimeMillis() + 1_500;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
