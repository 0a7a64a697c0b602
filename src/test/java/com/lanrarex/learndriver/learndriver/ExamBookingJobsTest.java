/*
 * Drives the exam-session tab, the booking form and the learning-progress list in Robolectric
 * against the TestSupport backend, whose store each test edits to shape its case. Helpers open
 * activities, find the one visible RecyclerView by walking the view tree, and read row texts after
 * idling the main looper for one frame so the rows are laid out. The booking steps check three
 * things: validation toasts leave the store untouched, a server refusal keeps the form open, and a
 * success finishes the form and rebuilds the main tab.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.pull;
import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static com.lanrarex.learndriver.learndriver.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import java.time.Duration;
import com.google.gson.JsonObject;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.JinDuXueCheActivity;
import com.lanrarex.learndriver.learndriver.views.YuYueNowActivity;
import com.lei.skin.lib_common.uitls.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExamBookingJobsTest {

  /**
   * Built with each test instance, which JUnit creates anew for every test method, so store edits
   * in one test do not reach another.
   */
  private final BackendServer mServer = TestSupport.backend();

  /**
   * Taps the third nav tab and waits for the 5 sessions that the unfiltered tab shows from the
   * seeded store. Callers that switch subject must wait again for their own count.
   */
  private static MainActivity openExamTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main.findViewById(R.id.nav_three));
    TestSupport.waitFor("the sessions", () -> rows(main) == 5);
    return main;
  }

  /**
   * Passes the session id as the "id" extra and waits until the loaded title matches. Callers
   * therefore act only after the session data has arrived.
   */
  private static YuYueNowActivity openSession(String id, String title) {
    YuYueNowActivity now = Robolectric.buildActivity(YuYueNowActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), YuYueNowActivity.class).putExtra("id", id)).setup().get();
    TestSupport.waitFor("the session", () -> title.equals(text(now, R.id.tv_title)));
    return now;
  }

  /**
   * Only sets the three fields and does not submit. The values stay in place for any later commit.
   */
  private static void fill(Activity form, String name, String phone, String card) {
    ((EditText) form.findViewById(R.id.et_name)).setText(name);
    ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
    ((EditText) form.findViewById(R.id.et_card)).setText(card);
  }

  /** The list on show (hidden tabs and pages left out). */
  private static RecyclerView list(View view) {
    // Hidden subtrees are skipped, so a list on a hidden tab or page is never returned. The
    // depth-first walk returns the first visible RecyclerView it meets.
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof RecyclerView) return (RecyclerView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = list(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static int rows(Activity activity) {
    RecyclerView list = list(activity.getWindow().getDecorView());
    // When no list is visible yet, the count is 0 rather than a null error, so waitFor keeps
    // polling until the list appears.
    return list == null ? 0 : list.getAdapter().getItemCount();
  }

  private static View row(Activity activity, int row, int id) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: lays the list out
    // The row index counts laid-out children, not adapter positions, so it only reaches rows that
    // are on screen.
    return list(activity.getWindow().getDecorView()).getChildAt(row).findViewById(id);
  }

  private static String rowText(Activity activity, int row, int id) {
    return ((TextView) row(activity, row, id)).getText().toString();
  }

  /**
   * Takes the next intent the application was asked to start, checks its target class, and builds
   * the activity from that same intent so its extras arrive. Each call consumes one started
   * intent.
   */
  private static <T extends Activity> T next(Class<T> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  @Test
  public void examSessionsOfEachSubject() {
    MainActivity main = openExamTab();
    assertEquals("长安区考场", rowText(main, 0, R.id.tv_title));
    // Subject tabs filter the list: all shows 5 sessions, rl_2 shows 1, rl_1 shows 2.
    click(main.findViewById(R.id.rl_2));
    TestSupport.waitFor("科目二", () -> rows(main) == 1);
    assertEquals("高新区场地考场", rowText(main, 0, R.id.tv_title));
    assertEquals("科目二", rowText(main, 0, R.id.tv_type));
    click(main.findViewById(R.id.rl_1));
    TestSupport.waitFor("科目一", () -> rows(main) == 2);
    assertEquals("2", rowText(main, 1, R.id.tv_now_num));
    assertEquals("/2", rowText(main, 1, R.id.tv_num_plan));
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi") // the rows' buttons hold their text, so the list can end
  public void sessionsPastTheFirstTenComeOnPullingUp() {
    // Six copies of session 1, each with its id removed and a new exam time, raise the total from
    // 5 to 11. Page 1 then shows 10 and the pull-up brings the 11th.
    for (int day = 1; day <= 6; day++) {
      JsonObject session = mServer.store.find("exam_sessions", "id", 1).deepCopy();
      session.remove("id");
      session.addProperty("kaotime", "2028-01-0" + day + " 09:00");
      mServer.store.insert("exam_sessions", session);
    }
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main.findViewById(R.id.nav_three));
    TestSupport.waitFor("page 1", () -> rows(main) == 10);
    RecyclerView list = list(main.getWindow().getDecorView());
    // The list must sit at its last row before the upward drag, or the pull is not taken as
    // loading more.
    list.scrollToPosition(9);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: lays the list out at its end
    // The list's parent is the refresh layout. The 600 px upward drag starts 10 px above its
    // bottom.
    View refresh = (View) list.getParent();
    pull(refresh, refresh.getHeight() - 10, refresh.getHeight() - 610);
    TestSupport.waitFor("page 2", () -> rows(main) == 11);
  }

  @Test
  public void bookingAPlace() {
    TestSupport.login("13800000001");
    MainActivity main = openExamTab();
    click(main.findViewById(R.id.rl_1));
    TestSupport.waitFor("科目一", () -> rows(main) == 2);
    click(row(main, 0, R.id.tv_yuyue));
    YuYueNowActivity now = next(YuYueNowActivity.class);
    TestSupport.waitFor("the session", () -> "长安区考场".equals(text(now, R.id.tv_title)));
    // Session 1 starts with 12 places taken. A successful booking raises this to 13, as checked
    // below.
    assertEquals("12", text(now, R.id.tv_now_num));

    // An empty form gives the name toast, and a short phone gives the phone toast. The empty
    // bookings table shows that neither reached the store.
    click(now.findViewById(R.id.btn_commit));
    assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
    fill(now, "张三", "1380000", "610113200001011234");
    click(now.findViewById(R.id.btn_commit));
    assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
    assertTrue(mServer.store.table("exam_bookings").isEmpty());

    fill(now, "张三", "13800000001", "610113200001011234");
    click(now.findViewById(R.id.btn_commit));
    TestSupport.waitFor("the booking", now::isFinishing);
    assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    // The badge is awaited because it only appears once the booking result has come back.
    TestSupport.waitFor("the badge", () -> main.findViewById(R.id.tv_dot) != null);
    assertEquals("1", text(main, R.id.tv_dot));
    // the rebuilt tab shows 全部, and says so
    TestSupport.waitFor("the booked session", () -> rows(main) == 5
        && "已预约，点击查看详情".equals(rowText(main, 0, R.id.tv_yuyue)));
    // The all-sessions label takes the primary colour, showing that the rebuilt tab reset any
    // subject filter.
    assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) main.findViewById(R.id.tv_all)).getCurrentTextColor());
    assertEquals("13", rowText(main, 0, R.id.tv_now_num));
    assertEquals("立即预约", rowText(main, 1, R.id.tv_yuyue));
    // A booked row opens the progress screen instead of the booking form.
    click(row(main, 0, R.id.tv_yuyue));
    next(JinDuXueCheActivity.class);
  }

  @Test
  public void aFullOrAlreadyBookedSessionIsRefused() {
    String uid = TestSupport.login("13800000001");
    // Session 2 is already full in the seeded store, so its commit button is disabled with its
    // closed text.
    YuYueNowActivity full = openSession("2", "雁塔区理论考场");
    assertEquals("预约结束", text(full, R.id.btn_commit));
    assertFalse(full.findViewById(R.id.btn_commit).isEnabled());

    YuYueNowActivity now = openSession("5", "雁塔区理论考场");
    // The taken count is raised to 40 after the form has loaded, so the refusal comes from the
    // server's check at commit time. The form stays open.
    mServer.store.find("exam_sessions", "id", 5).addProperty("shijinum", 40);
    fill(now, "张三", "13800000001", "610113200001011234");
    click(now.findViewById(R.id.btn_commit));
    TestSupport.waitFor("the refusal", () -> "名额已满".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(now.isFinishing());

    // A booking of session 1 by this user, written straight into the store, makes the next commit
    // a duplicate. Session 1's count stays at 12.
    JsonObject booking = new JsonObject();
    booking.addProperty("uid", uid);
    booking.addProperty("pid", 1);
    mServer.store.insert("exam_bookings", booking);
    YuYueNowActivity again = openSession("1", "长安区考场");
    fill(again, "张三", "13800000001", "610113200001011234");
    click(again.findViewById(R.id.btn_commit));
    TestSupport.waitFor("the refusal", () -> "您已预约该场次".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(12, mServer.store.find("exam_sessions", "id", 1).get("shijinum").getAsInt());
  }

  @Test
  public void learningProgressByState() {
    String uid = TestSupport.login("13800000001");
    // Copies session 4 as id 9 with a past exam time, so a booking on it shows the ended state.
    JsonObject past = mServer.store.find("exam_sessions", "id", 4).deepCopy();
    past.addProperty("id", 9);
    past.addProperty("kaotime", "2020-01-01 09:00");
    mServer.store.insert("exam_sessions", past);
    // Twelve bookings: ten on session 1, then one on 9, then one on 3. Page 1 holds 10 rows, and
    // row 1 shows the past copy, so the latest bookings are expected first.
    for (int pid : new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 9, 3}) {
      JsonObject booking = new JsonObject();
      booking.addProperty("uid", uid);
      booking.addProperty("pid", pid);
      booking.addProperty("name", "张三");
      booking.addProperty("tel", "13800000001");
      booking.addProperty("idcard", "610113200001011234");
      mServer.store.insert("exam_bookings", booking);
    }
    JinDuXueCheActivity jindu = Robolectric.buildActivity(JinDuXueCheActivity.class).setup().get();
    TestSupport.waitFor("the records", () -> rows(jindu) == 10);
    assertEquals("高新区场地考场", rowText(jindu, 0, R.id.tv_changdi));
    assertEquals("已预约", rowText(jindu, 0, R.id.tv_state));
    assertEquals("张三", rowText(jindu, 0, R.id.tv_name));
    assertEquals("未央区道路考场", rowText(jindu, 1, R.id.tv_changdi));
    assertEquals("已结束", rowText(jindu, 1, R.id.tv_state));

    ViewGroup refresh = jindu.findViewById(R.id.refresh_orderform);
    SPUtils.put(jindu, "user_id", ""); // logged out meanwhile: the server refuses the refresh
    // The refresh indicator must stop even when the server refuses, and the 10 rows already shown
    // stay.
    TestSupport.refreshEnds(refresh);
    assertEquals(10, rows(jindu));
    // Logging back in first lets the pull-up load page 2, which brings the remaining 2 of 12
    // bookings.
    TestSupport.login("13800000001");
    list(refresh).scrollToPosition(9);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    pull(refresh, refresh.getHeight() - 10, 10);
    TestSupport.waitFor("page 2", () -> rows(jindu) == 12);
  }
}
