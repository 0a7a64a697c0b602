/*
 * Exercises the base list, coach follow, slot booking, order confirmation with coupons and wallet,
 * booking records, slot cancelling, rating and coupon lists, each through its real activity under
 * Robolectric against the test backend. Every test starts logged in as one user whose backend row
 * gets a name, an ID number and a wallet of 100, with no coupons, and whose location is saved in
 * the preferences. Some setup bypasses the screens: post() sends forms straight to the backend
 * port, and helpers insert bookings and coupons into the store.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static com.lanrarex.learndriver.learndriver.TestSupport.click;
import static com.lanrarex.learndriver.learndriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import backend.BackendServer;
import backend.LoginApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.AboutCouponsActivity;
import com.lanrarex.learndriver.learndriver.views.YuOrderDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.YueCheActivity;
import com.lanrarex.learndriver.learndriver.views.add.ConfirmOrderActivity;
import com.lanrarex.learndriver.learndriver.views.add.JiaoLianDetialsActivity;
import com.lanrarex.learndriver.learndriver.views.add.ServiceEvaluationActivity;
import com.lanrarex.learndriver.learndriver.views.add.YuYueCoachActivity;
import com.lanrarex.learndriver.learndriver.views.add.YuYueCoachDetailActivity;
import com.lanrarex.learndriver.learndriver.views.add.YueCheHisActivity;
import com.lei.skin.lib_common.uitls.SPUtils;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Coach booking, flow A (考场练车), and the practice coupons, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

  /**
   * Tomorrow in ISO form, the date of the booking grid's second day column, rl_table2.
   */
  private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

  private BackendServer backend;
  /**
   * The logged-in user's live backend row; setting money on it changes what the next wallet
   * payment sees.
   */
  private JsonObject user;

  @Before
  public void logIn() {
    backend = TestSupport.backend();
    user = backend.store.user(TestSupport.login("13800000001"));
    user.addProperty("name", "张三");
    user.addProperty("idcard", "610102199001011234");
    user.addProperty("money", 100);
    // Removes any coupons the store already holds for this user, so the coupon counts in each test
    // come only from the coupons that test inserts.
    backend.store.table("user_coupons").removeIf(coupon -> coupon.get("uid").getAsString().equals(uid()));
    Context context = RuntimeEnvironment.getApplication();
    SPUtils.put(context, "user_nick_name", "张三");
    SPUtils.put(context, "user_identity_num", "610102199001011234");
    SPUtils.put(context, "lat", "34.2230");
    SPUtils.put(context, "lng", "108.9480");
  }

  @Test
  public void basesNearestFirstWithTheirDistanceOpenTheirCoaches() {
    YueCheActivity activity = Robolectric.buildActivity(YueCheActivity.class).setup().get();
    RecyclerView list = activity.findViewById(R.id.rcv_base_yue_driver);
    // Three rows are bound, so getChildAt reaches each base by its screen position, nearest first.
    waitFor("bases", () -> list.getChildCount() == 3);
    assertEquals("曲江考场", text(list.getChildAt(0), R.id.tv_title));
    assertEquals("4.2km", text(list.getChildAt(0), R.id.tv_distance));
    assertEquals("3名教练", text(list.getChildAt(0), R.id.tv_num));
    assertEquals("西安东考场", text(list.getChildAt(2), R.id.tv_title));

    // Clicking the first base starts the coach list with that base's id, 101.
    list.getChildAt(0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(YuYueCoachActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("101", next.getStringExtra("id"));
  }

  @Test
  public void aRecreatedBaseScreenHoldsOneList() {
    ActivityController<YueCheActivity> controller = Robolectric.buildActivity(YueCheActivity.class).setup();
    // After recreation, the container must hold exactly one child view, not a restored fragment's
    // view plus a newly added one.
    controller.recreate();
    assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fragment_container)).getChildCount());
  }

  @Test
  public void followingAndUnfollowingACoach() {
    // Built with the extras a base row would pass for base 101.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuYueCoachActivity.class)
        .putExtra("id", "101").putExtra("title", "曲江考场").putExtra("address", "雁塔区曲江池东路")
        .putExtra("num", "3").putExtra("distance", "4.2km").putExtra("lat", "34.2010").putExtra("lng", "108.9850");
    YuYueCoachActivity activity = Robolectric.buildActivity(YuYueCoachActivity.class, intent).setup().get();
    RecyclerView list = activity.findViewById(R.id.rcv_list);
    // Waits for the three rows and for the first row's follow label, so the initial follow state
    // has been applied before the first click.
    waitFor("coaches", () -> count(list) == 3 && "+关注".equals(text(list.getChildAt(0), R.id.tv_follow)));
    assertEquals("王教练", text(list.getChildAt(0), R.id.tv_coach));

    list.getChildAt(0).findViewById(R.id.tv_follow).performClick();
    waitFor("followed", () -> "已关注".equals(text(list.getChildAt(0), R.id.tv_follow)));
    // The follow is checked in the backend's follows table as well as on the label, and the second
    // click must remove that row.
    assertEquals(1, backend.store.where("follows", "uid", user.get("id").getAsString()).size());

    list.getChildAt(0).findViewById(R.id.tv_follow).performClick();
    waitFor("unfollowed", () -> "+关注".equals(text(list.getChildAt(0), R.id.tv_follow)));
    assertTrue(backend.store.where("follows", "uid", user.get("id").getAsString()).isEmpty());
  }

  @Test
  public void aCoachsDetails() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaoLianDetialsActivity.class)
        .putExtra("coachId", "201");
    Activity activity = Robolectric.buildActivity(JiaoLianDetialsActivity.class, intent).setup().get();
    // The wait is on the name, which arrives with the coach reply; the other fields are then read
    // without a further wait.
    waitFor("coach", () -> "王教练".equals(text(activity, R.id.tv_name)));
    assertEquals("3级", text(activity, R.id.tv_grade));
    assertEquals("128人", text(activity, R.id.tv_num));
    // The address text is the base title and its street, joined by a space.
    assertEquals("曲江考场 雁塔区曲江池东路", text(activity, R.id.tv_address));
  }

  @Test
  public void choosingFreeSlotsAndBookingThem() {
    // A second user, taken from the store through LoginApi.user, books tomorrow's 09:00 slot of
    // coach 201 by a direct post, so the grid shows that slot as taken.
    String other = LoginApi.user(backend.store, "13800000002", "0").get("id").getAsString();
    post("Make/order", "uid=" + other + "&jid=201&sums=1&year=" + TOMORROW + "&ytime=09:00-10:00");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuYueCoachDetailActivity.class)
        .putExtra("coachId", "201").putExtra("unit", "120");
    YuYueCoachDetailActivity activity = Robolectric.buildActivity(YuYueCoachDetailActivity.class, intent).setup().get();
    click(activity.findViewById(R.id.rl_table2));
    RecyclerView grid = activity.findViewById(R.id.rcv_table2);
    waitFor("tomorrow's slots", () -> grid.getChildCount() == 8);
    // Eight slots less the one booked by the other user leaves 7.
    assertEquals("空闲7课时", text(activity, R.id.tv_num2));
    View taken = grid.getChildAt(1);
    assertEquals("已约满", text(taken, R.id.tv_status));
    // A taken slot is disabled as well as labelled.
    assertFalse(taken.isEnabled());

    grid.getChildAt(0).performClick();
    grid.getChildAt(2).performClick();
    // Two slots at a unit price of 120 give 240.00.
    assertEquals("已选择2课时\n费用240.00元", text(activity, R.id.tv_order));
    click(activity.findViewById(R.id.ll_sign));
    waitFor("confirm screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    Intent confirm = shadowOf(activity).getNextStartedActivity();
    assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
    assertEquals(TOMORROW, confirm.getStringExtra("date"));
    // Rows 0 and 2 are 08:00-09:00 and 10:00-11:00, and the taken 09:00 slot between them is left
    // out of the time extra.
    assertEquals("08:00-09:00,10:00-11:00", confirm.getStringExtra("time"));
    assertEquals("240.00", confirm.getStringExtra("price"));
    // Signing has already created the booking in the store, with one slot entry per chosen slot.
    JsonObject booking = backend.store.find("bookings", "teain_number", confirm.getStringExtra("orderNum"));
    assertEquals(2, booking.getAsJsonArray("slots").size());

    // back from the confirm screen, the same slots are booked again, in place of the first booking
    click(activity.findViewById(R.id.ll_sign));
    waitFor("the retry", () -> shadowOf(activity).peekNextStartedActivity() != null);
    String retry = shadowOf(activity).getNextStartedActivity().getStringExtra("orderNum");
    // Status 0 is an unpaid booking (payment sets 1, as the coupon test waits for), and the
    // replaced first booking is left at status 2.
    assertEquals(0, backend.store.find("bookings", "teain_number", retry).get("status").getAsInt());
    assertEquals(2, booking.get("status").getAsInt());
  }

  @Test
  public void confirmingWithACouponAndPayingFromTheWallet() {
    // A coupon of 30 with no minimum price; it is the only one the chooser will list.
    JsonObject coupon = coupon(30, "2099-12-31", 0);
    // The order is made by a direct post, so its number can be handed to the confirm screen as the
    // grid screen would hand it.
    JsonObject order = post("Make/order", "uid=" + uid() + "&jid=201&sums=1&year=" + TOMORROW + "&ytime=14:00-15:00")
        .getAsJsonObject("data");
    JsonObject forPackages = coupon(20, "2099-12-31", 0);
    forPackages.addProperty("type", 1);
    // A coupon of type 1 sent to makepay for this order is refused, and the refusal comes as a msg
    // in the JSON reply rather than as an HTTP error.
    assertEquals("该卡券不可用", post("makepay", "uid=" + uid() + "&type=1&teain_number="
        + order.get("teain_number").getAsString() + "&yhid=" + forPackages.get("id").getAsString()).get("msg").getAsString());
    // 50 is below the 90 due after the coupon, so the first wallet payment must fail.
    user.addProperty("money", 50);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
        .putExtra("orderNum", order.get("teain_number").getAsString()).putExtra("date", TOMORROW)
        .putExtra("time", "14:00-15:00").putExtra("unit", "120").putExtra("price", "120.00");
    ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();

    click(activity.findViewById(R.id.rel_confirm_order_kaquan));
    Intent choose = shadowOf(activity).getNextStartedActivity();
    AboutCouponsActivity coupons = Robolectric.buildActivity(AboutCouponsActivity.class, choose).setup().get();
    // Only the coupon of 30 is listed; the type 1 coupon is left out.
    waitFor("coupons", () -> rows(coupons) != null && rows(coupons).getChildCount() == 1);
    rows(coupons).getChildAt(0).performClick();
    // 120 less the 30 coupon shows as 90.0, with one decimal place.
    assertEquals("￥90.0", text(activity, R.id.tv_price));

    click(activity.findViewById(R.id.ll_wallet));
    click(activity.findViewById(R.id.btn_pay));
    waitFor("refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    // A refused payment leaves the order unpaid, at status 0.
    assertEquals(0, booking(order).get("status").getAsInt());

    user.addProperty("money", 100);
    click(activity.findViewById(R.id.btn_pay));
    // Payment is checked in the store first, because the screen closes some time after the reply.
    waitFor("paid", () -> booking(order).get("status").getAsInt() == 1);
    waitForFinish(activity);
    assertEquals(50, shadowOf(activity).getResultCode());
    // 100 less 90 leaves 10 in the wallet, and the coupon is marked used, at status 1.
    assertEquals(10, user.get("money").getAsDouble(), 0.001);
    assertEquals(1, coupon.get("status").getAsInt());
  }

  @Test
  public void bookingRecordsByState() {
    // A booking on a past date is trained and one dated tomorrow is not, so the all page holds
    // both.
    paidBooking("2020-01-06", "09:00-10:00");
    paidBooking(TOMORROW, "10:00-11:00");
    YueCheHisActivity activity = Robolectric.buildActivity(YueCheHisActivity.class).setup().get();
    ViewPager pager = activity.findViewById(R.id.viewPager);
    // Pages 0 and 1 need no setCurrentItem, because a ViewPager already keeps the page next to the
    // current one.
    waitFor("all", () -> pageRows(pager, 0) == 2);
    waitFor("not trained", () -> pageRows(pager, 1) == 1);
    // Page 2 is created only once it is selected or becomes next to the selected page.
    pager.setCurrentItem(2);
    waitFor("trained", () -> pageRows(pager, 2) == 1);
    RecyclerView trained = pager.getChildAt(2).findViewById(R.id.rcv_list);
    assertEquals("状态：已完成", text(trained.getChildAt(0), R.id.tv_item_yue_driver_record_type));
    // For this trained booking with evaluate 0, the tv_item_yue_driver_ljpj view is shown.
    assertEquals(View.VISIBLE, trained.getChildAt(0).findViewById(R.id.tv_item_yue_driver_ljpj).getVisibility());
  }

  @Test
  public void anOrdersDetailsAndCancellingOneSlot() {
    // Two consecutive slots, each paid 120.
    JsonObject booking = paidBooking(TOMORROW, "10:00-11:00,11:00-12:00");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuOrderDetailsActivity.class)
        .putExtra("orderNum", booking.get("teain_number").getAsString()).putExtra("zt", "0").putExtra("evaluate", "0");
    YuOrderDetailsActivity activity = Robolectric.buildActivity(YuOrderDetailsActivity.class, intent).setup().get();
    RecyclerView slots = activity.findViewById(R.id.rv_order_details_ytime);
    waitFor("details", () -> slots.getChildCount() == 2);
    assertEquals("2课时", text(activity, R.id.tv_order_details_teain_sums));

    // Selects only the second slot, and settle() lets that selection apply before the cancel
    // button is clicked.
    slots.getChildAt(1).performClick();
    TestSupport.settle();
    click(activity.findViewById(R.id.btn_order_details_tuidan));
    // The latest dialog, opened by btn_order_details_tuidan, is confirmed through its positive
    // view.
    ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
    waitFor("cancelled", () -> ShadowToast.getTextOfLatestToast() != null);
    // Only the selected slot is cancelled, and its 120 is refunded.
    assertEquals("退订成功，退款120.00元已到余额", ShadowToast.getTextOfLatestToast());
    JsonArray left = booking.getAsJsonArray("slots");
    assertEquals(0, left.get(0).getAsJsonObject().get("state").getAsInt());
    assertEquals(1, left.get(1).getAsJsonObject().get("state").getAsInt());
    // The wallet goes from 100 to 220 with that one refund.
    assertEquals(220, user.get("money").getAsDouble(), 0.001);
  }

  @Test
  public void ratingATrainedBookingOnce() {
    JsonObject untrained = paidBooking(TOMORROW, "10:00-11:00");
    JsonObject trained = paidBooking("2020-01-06", "09:00-10:00");
    // Rating the booking dated tomorrow is refused with a toast.
    rate(untrained, R.id.iv_star4);
    waitFor("refusal", () -> "该订单不可评价".equals(ShadowToast.getTextOfLatestToast()));

    Activity activity = rate(trained, R.id.iv_star4);
    waitFor("rated", () -> trained.get("evaluate").getAsInt() == 1);
    assertEquals(4, trained.get("stars").getAsInt());
    // The rating also updates coach 201's score in the store, which is compared as a double within
    // 0.001.
    assertEquals(100 / 21.0, backend.store.find("coaches", "id", "201").get("score").getAsDouble(), 0.001);
    // The screen closes only some time after the rating is saved, so waitForFinish comes last.
    waitForFinish(activity);
  }

  @Test
  public void myCouponsByState() {
    // One usable coupon of 20, one used of 10, one expired of 5 and one of type 1 worth 40. The
    // first three tabs show one each, and the all tab shows three, leaving out the type 1 coupon.
    coupon(20, "2099-12-31", 0);
    coupon(10, "2099-12-31", 1);
    coupon(5, "2020-01-01", 0);
    coupon(40, "2099-12-31", 0).addProperty("type", 1);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutCouponsActivity.class)
        .putExtra("intentType", "mine");
    AboutCouponsActivity activity = Robolectric.buildActivity(AboutCouponsActivity.class, intent).setup().get();
    ViewPager pager = activity.findViewById(R.id.vp_discount);
    int[] counts = {1, 1, 1, 3};
    // Each page is selected before the wait so that the pager creates it.
    for (int tab = 0; tab < counts.length; tab++) {
      final int page = tab;
      pager.setCurrentItem(page);
      waitFor("tab " + page, () -> pageRows(pager, page) == counts[page]);
    }
    RecyclerView usable = pager.getChildAt(0).findViewById(R.id.rcv_orderform);
    assertEquals("￥20.00", text(usable.getChildAt(0), R.id.tv_describe_price));

    // a pull-down refresh the server refuses (the login is gone there) ends, and the rows stay
    SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "999");
    TestSupport.refreshEnds(pager.getChildAt(0).findViewById(R.id.refresh_orderform));
    assertEquals(View.VISIBLE, usable.getVisibility());
  }

  @Test
  public void scrollingAllCouponsStampsOnlyTheExpired() {
    // Five expired coupons of 5, then five usable coupons of 20.
    for (int i = 0; i < 10; i++) {
      coupon(i < 5 ? 5 : 20, i < 5 ? "2020-01-01" : "2099-12-31", 0);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutCouponsActivity.class)
        .putExtra("intentType", "mine");
    AboutCouponsActivity activity = Robolectric.buildActivity(AboutCouponsActivity.class, intent).setup().get();
    ViewPager pager = activity.findViewById(R.id.vp_discount);
    pager.setCurrentItem(3);
    waitFor("all coupons", () -> pageRows(pager, 3) == 10);
    RecyclerView all = pager.getChildAt(3).findViewById(R.id.rcv_orderform);
    // Scrolling 2000 px in 100 px steps makes rows bind and recycle, so a holder reused from an
    // expired coupon must have its stamp hidden again for the last, unexpired row.
    for (int step = 0; step < 20; step++) {
      all.scrollBy(0, 100);
    }
    View last = all.findViewHolderForAdapterPosition(9).itemView;
    assertEquals("￥20.00", text(last, R.id.tv_describe_price));
    assertEquals(View.GONE, last.findViewById(R.id.iv_guoqi).getVisibility());
  }

  /**
   * Opens the rating screen for a booking, taps one star and then the finish button, and returns
   * the screen without waiting for the reply.
   */
  private Activity rate(JsonObject booking, int star) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceEvaluationActivity.class)
        .putExtra("orderNum", booking.get("teain_number").getAsString());
    Activity activity = Robolectric.buildActivity(ServiceEvaluationActivity.class, intent).setup().get();
    click(activity.findViewById(star));
    click(activity.findViewById(R.id.btn_finish));
    return activity;
  }

  /** A booking of coach 201 for the user, paid 120 a slot from the wallet; dates in the past are trained. */
  private JsonObject paidBooking(String date, String times) {
    JsonObject booking = new JsonObject();
    // Inserted empty first so the store assigns the id that the order number is built from; the
    // fields are then filled into the same object the store keeps.
    backend.store.insert("bookings", booking);
    String number = "M" + booking.get("id").getAsString();
    JsonArray slots = new JsonArray();
    for (String time : times.split(",")) {
      JsonObject slot = new JsonObject();
      // Slot ids are the order number plus a 1-based index, for example M7-1 and M7-2.
      slot.addProperty("xoid", number + "-" + (slots.size() + 1));
      slot.addProperty("date", date);
      slot.addProperty("time", time);
      slot.addProperty("state", 0);
      slot.addProperty("paid", 120);
      slots.add(slot);
    }
    // zprice and pay_price are 120 per slot written as text, so two slots give "240.00".
    for (String[] field : new String[][] {{"teain_number", number}, {"flow", "Make"}, {"uid", uid()}, {"jid", "201"},
        {"price", "120"}, {"zprice", 120 * slots.size() + ".00"}, {"pay_price", 120 * slots.size() + ".00"},
        {"ttime", date + " 08:00:00"}, {"paytime", date + " 08:00:00"}, {"mode", "余额支付"}}) {
      booking.addProperty(field[0], field[1]);
    }
    booking.addProperty("status", 1);
    booking.addProperty("evaluate", 0);
    booking.addProperty("made", 0);
    booking.add("slots", slots);
    return booking;
  }

  /**
   * Inserts a type 2 coupon for the user with no minimum price and returns the stored row, so
   * tests can later change its type or read its id and status.
   */
  private JsonObject coupon(int value, String end, int status) {
    JsonObject coupon = new JsonObject();
    coupon.addProperty("uid", uid());
    coupon.addProperty("type", 2);
    coupon.addProperty("title", "练车优惠券");
    coupon.addProperty("facevalue", value);
    coupon.addProperty("mprice", 0);
    coupon.addProperty("status", status);
    coupon.addProperty("endtime", end);
    return backend.store.insert("user_coupons", coupon);
  }

  private String uid() {
    return user.get("id").getAsString();
  }

  /**
   * Looks the order up again in the store by its number, because the object post() returned is
   * only a parsed copy of the reply.
   */
  private JsonObject booking(JsonObject order) {
    return backend.store.find("bookings", "teain_number", order.get("teain_number").getAsString());
  }

  /**
   * The first page's coupon list, or null while the pager has no page yet.
   */
  private static RecyclerView rows(AboutCouponsActivity activity) {
    ViewPager pager = activity.findViewById(R.id.vp_discount);
    return pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.rcv_orderform);
  }

  /** The rows shown on a pager's page (its fragments' lists are its children in page order). */
  private static int pageRows(ViewPager pager, int page) {
    if (pager.getChildCount() <= page) {
      return -1;
    }
    View root = pager.getChildAt(page);
    RecyclerView list = root.findViewById(R.id.rcv_list);
    return count(list == null ? (RecyclerView) root.findViewById(R.id.rcv_orderform) : list);
  }

  /**
   * -1 when no adapter is set yet, which keeps that case apart from a real empty list of 0.
   */
  private static int count(RecyclerView list) {
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  /** Waits for a screen that closes a while after its answer. */
  private static void waitForFinish(Activity activity) {
    waitFor("closing", () -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      return activity.isFinishing();
    });
  }

  /** Posts a form to the backend as the app does, answering its JSON. */
  private static JsonObject post(String path, String form) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + "/" + path)
          .openConnection();
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
      }
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
