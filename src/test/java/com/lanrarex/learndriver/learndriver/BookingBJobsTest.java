/*
 * Drives the base-booking screens end to end under Robolectric against the test backend. It checks
 * what the screens show, which intents they start and what ends up in the backend store. Tests
 * click through real activities and pump the paused main looper with waitFor, idle() and row(), so
 * replies and layout land before each assertion. Helpers seed the store directly and build each
 * next activity from the intent the previous one started.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static com.lanrarex.learndriver.learndriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import backend.BackendServer;
import com.amap.api.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.JiaoLianConfirmOrderActivity;
import com.lanrarex.learndriver.learndriver.views.YuOrderDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.YuYueJiaoLianActivity;
import com.lanrarex.learndriver.learndriver.views.YuYueJiaoLianDetailActivity;
import com.lanrarex.learndriver.learndriver.views.YueCheJiDiActivity;
import com.lanrarex.learndriver.learndriver.views.add.YuYueSuccessActivity;
import com.lei.skin.lib_common.uitls.SPUtils;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingBJobsTest {

  /**
   * Tomorrow in ISO yyyy-MM-dd form, computed once when the class loads; it is the date of the
   * timetable's second day column and of the seeded bookings.
   */
  private static final String TOMORROW = LocalDate.now().plusDays(1).toString();
  private BackendServer server;

  @Before
  public void start() {
    // The store's rows are live JsonObjects, so editing one (as the payment test does with a
    // user's money) changes what the backend answers to the next request.
    server = TestSupport.backend();
  }

  /** Lets ButterKnife's click debouncing open again and dialogs finish closing. */
  @After
  public void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  public void theMapTabShowsEveryBaseAsAMarkerAndTheNearestFiveBelow() {
    MainActivity main = mapTab();
    // the markers come with the map's own request, apart from the list's
    waitFor("every marker", () -> ((MapView) main.findViewById(R.id.map)).getMap().getMapScreenMarkers().size() == 6);
    RecyclerView bases = main.findViewById(R.id.rcv_base_yue_driver);
    assertEquals("小寨训练基地", text(row(bases, 0), R.id.tv_title));
    assertEquals("未央训练基地", text(row(bases, 4), R.id.tv_title));
    // logged out, a base asks for the login first
    row(bases, 0).performClick();
    assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theDistanceFilterKeepsTheBasesNearEnough() {
    MainActivity main = mapTab();
    RecyclerView bases = main.findViewById(R.id.rcv_base_yue_driver);
    int[] choices = {R.id.tv_dialog_juli2, R.id.tv_dialog_juli5, R.id.tv_dialog_juli8, R.id.tv_dialog_juliAll, R.id.tv_dialog_tuijian};
    String[] labels = {"附近2公里", "附近5公里", "附近8公里", "全部基地", "推荐基地"};
    // The counts follow the order of choices: 2, 5 and 8 km keep 2, 3 and 4 bases, all keeps 6,
    // and recommended gives back the 5 shown on first load.
    int[] counts = {2, 3, 4, 6, 5};
    for (int i = 0; i < choices.length; i++) {
      // The label opens the choice dialog. idle() after each click lets the dialog finish opening
      // or closing and lets click debouncing lapse before the next click.
      main.findViewById(R.id.tv_yue_che1).performClick();
      idle();
      main.findViewById(choices[i]).performClick();
      idle();
      assertEquals(labels[i], text(main, R.id.tv_yue_che1));
      assertEquals(labels[i], counts[i], bases.getAdapter().getItemCount());
    }
  }

  @Test
  public void aDistanceChosenBeforeTheBasesArriveFiltersThemWhenTheyDo() {
    // Built by hand rather than through mapTab, because mapTab would wait for the bases to arrive
    // before any choice could be made.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.nav_yueche).performClick();
    main.getSupportFragmentManager().executePendingTransactions();
    View screen = main.getWindow().getDecorView();
    // A forced measure and layout at 720 by 1280 builds the page without idling the looper, so the
    // distance is chosen while the bases' reply is still pending.
    screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 720, 1280); // the tab's page is made, and asks for the bases
    main.findViewById(R.id.tv_yue_che1).performClick();
    main.findViewById(R.id.tv_dialog_juliAll).performClick();
    assertEquals("全部基地", text(main, R.id.tv_yue_che1));
    RecyclerView bases = main.findViewById(R.id.rcv_base_yue_driver);
    // The filter chosen earlier must be applied when the list arrives: all six bases, not the five
    // the tab shows unfiltered.
    waitFor("every base", () -> bases.getAdapter() != null && bases.getAdapter().getItemCount() == 6);
  }

  @Test
  public void aBaseListsItsCoachesOnlineFirstAndTheUserFollowsOne() {
    // Logged in first, because a logged-out click on a base starts the login screen instead.
    TestSupport.login("13800000001");
    MainActivity main = mapTab();
    row(main.findViewById(R.id.rcv_base_yue_driver), 0).performClick();
    YuYueJiaoLianActivity base = (YuYueJiaoLianActivity) next(main);
    assertEquals("3名教练", text(base, R.id.tv_num));
    RecyclerView coaches = base.findViewById(R.id.rcv_list);
    waitFor("the coaches", () -> coaches.getAdapter().getItemCount() == 3);
    assertEquals("杨教练", text(row(coaches, 0), R.id.tv_coach));
    assertEquals("黄教练", text(row(coaches, 2), R.id.tv_coach));
    // The wait is on that row's own label, which shows the follow reply was applied to the row
    // that was clicked.
    row(coaches, 1).findViewById(R.id.tv_follow).performClick();
    waitFor("the follow", () -> "已关注".equals(text(row(coaches, 1), R.id.tv_follow)));
    // tv_sort opens the sort choices, and tv_wdgz, clicked after idle(), narrows the list to
    // followed coaches, which must be only the one followed above.
    base.findViewById(R.id.tv_sort).performClick();
    idle();
    base.findViewById(R.id.tv_wdgz).performClick();
    waitFor("the followed coaches", () -> coaches.getAdapter().getItemCount() == 1);
    assertEquals("陈教练", text(row(coaches, 0), R.id.tv_coach));
    // Opening a coach passes the coach id and a unit price of 100 to the timetable; the timetable
    // tests below multiply this price by the number of slots.
    row(coaches, 0).performClick();
    Intent timetable = shadowOf(base).getNextStartedActivity();
    assertEquals("211", timetable.getStringExtra("coachId"));
    assertEquals("100", timetable.getStringExtra("unit"));
  }

  @Test
  public void theTimetableCountsBothFlowsBookingsAndOrdersTheChosenSlots() {
    // A paid booking of flow Make already holds tomorrow's 08:00-09:00 slot, which this timetable
    // must count as taken.
    booking("Make", TOMORROW, "08:00-09:00");
    YuYueJiaoLianDetailActivity timetable = timetable("13800000001");
    RecyclerView day = tomorrow(timetable);
    // Eight slots a day with one taken leaves 7 free, and row 0 is that 08:00 slot.
    assertEquals("空闲7课时", text(timetable, R.id.tv_num2));
    assertEquals("已约满", text(row(day, 0), R.id.tv_status));
    row(day, 1).performClick();
    row(day, 2).performClick();
    // Two slots at a unit price of 100 give 200.00, and the count and the fee appear on two lines.
    assertEquals("已选择2课时\n费用200.00元", text(timetable, R.id.tv_order));
    Intent confirm = sign(timetable);
    assertEquals(TOMORROW, confirm.getStringExtra("date"));
    assertEquals("09:00-10:00,10:00-11:00", confirm.getStringExtra("time"));
    assertEquals("200.00", confirm.getStringExtra("price"));
    // a second user now finds those slots held by the unpaid order
    YuYueJiaoLianDetailActivity other = timetable("13800000002");
    tomorrow(other);
    // The 7 free slots minus the two held by the first user's unpaid order leave 5.
    assertEquals("空闲5课时", text(other, R.id.tv_num2));
  }

  @Test
  public void confirmingPaysFromTheWalletOnlyWhenTheBalanceIsEnough() {
    YuYueJiaoLianDetailActivity timetable = timetable("13800000001");
    row(tomorrow(timetable), 3).performClick();
    Intent request = sign(timetable);
    // sign() only peeks at the started intent, so the confirm screen is built here from that
    // intent, which carries the order number the timetable created.
    JiaoLianConfirmOrderActivity confirm = Robolectric.buildActivity(JiaoLianConfirmOrderActivity.class, request).setup().get();
    JsonObject user = server.store.find("users", "tel", "13800000001");
    // 99 is one short of the 100 price, so the first wallet payment below must be refused.
    user.addProperty("money", 99);
    // a coupon worth the whole price is refused on the screen and not sent with the payment
    JsonObject coupon = new JsonObject();
    for (String[] field : new String[][] {{"uid", user.get("id").getAsString()}, {"type", "2"}, {"title", "练车券"},
        {"facevalue", "100"}, {"mprice", "0"}, {"status", "0"}, {"endtime", "2099-12-31"}}) {
      coupon.addProperty(field[0], field[1]);
    }
    // This user's existing coupons are cleared first, so the chooser lists only the inserted
    // coupon and a child count of 1 is exact.
    server.store.table("user_coupons").removeIf(c -> c.get("uid").getAsString().equals(user.get("id").getAsString()));
    server.store.insert("user_coupons", coupon);
    confirm.findViewById(R.id.rel_confirm_order_kaquan).performClick();
    idle();
    Activity coupons = next(confirm);
    waitFor("the coupon", () -> coupons.findViewById(R.id.rcv_orderform) != null
        && ((RecyclerView) coupons.findViewById(R.id.rcv_orderform)).getChildCount() == 1);
    ((RecyclerView) coupons.findViewById(R.id.rcv_orderform)).getChildAt(0).performClick();
    // A coupon worth the whole 100 price is refused with a toast saying the order amount must
    // exceed the coupon amount, and the coupon stays at status 0, as checked at the end.
    assertEquals("订单金额需大于卡券金额", ShadowToast.getTextOfLatestToast());
    confirm.findViewById(R.id.ll_wallet).performClick();
    idle();
    confirm.findViewById(R.id.btn_pay).performClick();
    waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    user.addProperty("money", 150);
    idle();
    confirm.findViewById(R.id.btn_pay).performClick();
    // The looper is pumped in 100 ms steps inside the wait, because the screen finishes some time
    // after the payment reply.
    waitFor("the payment", () -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return confirm.isFinishing();
    });
    // Result code 50 marks success; the same code handed to the timetable below makes it open the
    // success screen.
    assertEquals(50, shadowOf(confirm).getResultCode());
    String number = request.getStringExtra("orderNum");
    assertEquals(1, server.store.find("bookings", "teain_number", number).get("status").getAsInt());
    assertEquals(50, user.get("money").getAsInt());
    assertEquals("0", coupon.get("status").getAsString());
    // Separately built activities do not pass results to each other, so the confirm screen's
    // result is delivered to the timetable by hand.
    shadowOf(timetable).receiveResult(request, 50, shadowOf(confirm).getResultIntent());
    Intent success = shadowOf(timetable).getNextStartedActivity();
    assertEquals(YuYueSuccessActivity.class.getName(), success.getComponent().getClassName());
    assertEquals(number, success.getStringExtra("orderNum"));
  }

  @Test
  public void theBaseRecordsListByStateOpenOneAndNavigateToItsBase() {
    TestSupport.login("13800000001");
    // A booking dated yesterday counts as trained; its order number is kept to check the details
    // intent.
    String done = booking("Makes", LocalDate.now().minusDays(1).toString(), "08:00-09:00");
    booking("Makes", TOMORROW, "08:00-09:00");
    // A booking of the other flow, which this screen must leave out: the all tab counts only the
    // two Makes bookings.
    booking("Make", TOMORROW, "09:00-10:00");
    FragmentActivity records = Robolectric.buildActivity(YueCheJiDiActivity.class).setup().get();
    int[] counts = {2, 1, 1};
    for (int tab = 0; tab < 3; tab++) {
      ((android.support.v4.view.ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(tab);
      int i = tab;
      waitFor("tab " + tab, () -> list(records, i) != null && list(records, i).getAdapter() != null && list(records, i).getAdapter().getItemCount() == counts[i]);
    }
    View trained = row(list(records, 2), 0);
    assertEquals("小寨训练基地", text(trained, R.id.tv_item_yue_driver_cangdi));
    trained.findViewById(R.id.tv_item_yue_driver_ddxq).performClick();
    Intent details = shadowOf(records).getNextStartedActivity();
    assertEquals(YuOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
    assertEquals(done, details.getStringExtra("orderNum"));
    assertEquals("1", details.getStringExtra("zt"));
    // no map app is installed here, and the navigation dialog says so
    trained.findViewById(R.id.lin_dingdan_daohang).performClick();
    idle();
    records.findViewById(R.id.tv_dialog_ditu_gaode).performClick();
    assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Opens the main screen on the booking tab and waits for its unfiltered list of five recommended
   * bases, so each test starts from a loaded list.
   */
  private static MainActivity mapTab() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.nav_yueche).performClick();
    waitFor("the recommended bases", () -> {
      RecyclerView bases = main.findViewById(R.id.rcv_base_yue_driver);
      return bases != null && bases.getAdapter() != null && bases.getAdapter().getItemCount() == 5;
    });
    return main;
  }

  /** Coach 211's timetable for this user, with a name and an ID number. */
  private YuYueJiaoLianDetailActivity timetable(String tel) {
    // The name and ID number are set on both the backend user row and the local preferences, so
    // the two agree.
    JsonObject user = server.store.find("users", "id", TestSupport.login(tel));
    user.addProperty("name", "张三");
    user.addProperty("idcard", "610102199001011234");
    SPUtils.put(RuntimeEnvironment.getApplication(), "user_nick_name", "张三");
    SPUtils.put(RuntimeEnvironment.getApplication(), "user_identity_num", "610102199001011234");
    Intent intent = new Intent().putExtra("coachId", "211").putExtra("unit", "100");
    return Robolectric.buildActivity(YuYueJiaoLianDetailActivity.class, intent).setup().get();
  }

  /**
   * Switches to the second day column and waits for that day's eight slots, then returns the list
   * for row().
   */
  private static RecyclerView tomorrow(YuYueJiaoLianDetailActivity timetable) {
    timetable.findViewById(R.id.rl_table2).performClick();
    RecyclerView day = timetable.findViewById(R.id.rcv_table2);
    waitFor("tomorrow's slots", () -> day.getAdapter() != null && day.getAdapter().getItemCount() == 8);
    return day;
  }

  /**
   * Clicks sign and waits for an activity started for result. Peeking leaves the intent queued,
   * and the intent must target the confirm screen.
   */
  private static Intent sign(YuYueJiaoLianDetailActivity timetable) {
    timetable.findViewById(R.id.ll_sign).performClick();
    waitFor("the order", () -> shadowOf(timetable).peekNextStartedActivityForResult() != null);
    Intent confirm = shadowOf(timetable).peekNextStartedActivityForResult().intent;
    assertEquals(JiaoLianConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
    return confirm;
  }

  /** A paid booking of the logged-in user with coach 211 (base 小寨), of flow Make (A) or Makes (B). */
  private String booking(String flow, String date, String time) {
    JsonObject slot = new JsonObject();
    // Slot ids and the order number are built from flow, date and time, so seeded bookings stay
    // distinct as long as those differ.
    slot.addProperty("xoid", flow + date + time + "-1");
    slot.addProperty("date", date);
    slot.addProperty("time", time);
    slot.addProperty("state", 0);
    slot.addProperty("paid", 100);
    JsonArray slots = new JsonArray();
    slots.add(slot);
    JsonObject row = new JsonObject();
    row.addProperty("teain_number", flow + date + time);
    row.addProperty("flow", flow);
    // uid is read from the preferences, so it belongs to whichever user logged in last, and it is
    // "0" when no user_id is saved.
    row.addProperty("uid", SPUtils.get(RuntimeEnvironment.getApplication(), "user_id", "0").toString());
    row.addProperty("jid", "211");
    row.addProperty("price", 100);
    row.addProperty("zprice", 100);
    row.addProperty("status", 1);
    row.addProperty("evaluate", 0);
    row.add("slots", slots);
    server.store.insert("bookings", row);
    return flow + date + time;
  }

  /**
   * Maps tabs 0, 1 and 2 to the type arguments 2, 0 and 1, and returns null until the matching
   * fragment has a view.
   */
  private static RecyclerView list(FragmentActivity records, int tab) {
    for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
      if (fragment.getArguments().getInt("type") == new int[]{2, 0, 1}[tab] && fragment.getView() != null) {
        return fragment.getView().findViewById(R.id.rcv_list);
      }
    }
    return null;
  }

  /**
   * Scrolls the row into view, runs 100 ms of looper time for layout, and fails with the row index
   * if no holder is bound at that position.
   */
  private static View row(RecyclerView list, int i) {
    list.scrollToPosition(i);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
    assertNotNull("row " + i, holder);
    return holder.itemView;
  }

  /**
   * Builds and sets up the activity that the given one last started, using the intent's component
   * class, and fails if nothing was started or the class cannot be loaded.
   */
  private static Activity next(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull(intent);
    try {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(type, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

}
