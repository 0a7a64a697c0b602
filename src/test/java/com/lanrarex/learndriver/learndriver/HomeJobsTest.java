/*
 * Exercises the home tab, the package list, package sign-up with its payment options and coupons,
 * and the driving guide in Robolectric, against the TestSupport backend whose store each test
 * edits. Lists are checked by adapter item count. Rows are reached by scrolling and then forcing a
 * measure and layout 720 px wide, so their view holders exist. Sign-up checks that validation
 * toasts leave the orders table empty, that a valid commit writes an unpaid order and finishes the
 * screen, and that the payment screen receives that order's number and price.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.pull;
import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static com.lanrarex.learndriver.learndriver.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.DiscountActivity;
import com.lanrarex.learndriver.learndriver.views.GotoPayActivity;
import com.lanrarex.learndriver.learndriver.views.PackageMainActivity;
import com.lanrarex.learndriver.learndriver.views.XueChePackageActivity;
import com.lanrarex.learndriver.learndriver.views.XueCheZhiNanActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab, the package list, signing up for a package with or without a coupon, the guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

  private BackendServer mServer;

  @Before
  public void setUp() {
    // A fresh backend for every test, made before any activity is built.
    mServer = TestSupport.backend();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen, where the list was clipped
  public void homeTabShowsTheLocatedCitysBannerTilesAndPackages() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView packages = activity.findViewById(R.id.rcv_package);
    TestSupport.waitFor("the packages", () -> count(packages) == 3);
    // With this screen size all three package rows are laid out, not just counted by the adapter.
    assertEquals(3, packages.getChildCount());
    assertEquals("雁塔区", text(activity, R.id.tv_city));
    assertEquals(3, count(activity.findViewById(R.id.rcv_three_type)));
    assertEquals(2, count(activity.findViewById(R.id.rcv_server)));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    // The package count is 3 both before and after the reload. Comparing adapters is what tells
    // the reload apart.
    RecyclerView.Adapter<?> loaded = packages.getAdapter();
    // the reload shows the tiles as the server has them now
    JsonObject tiles = mServer.store.table("home_tiles").get(0);
    // Dropping one entry from each image array should shrink the tile list from 3 to 2 and the
    // service list from 2 to 1 once the reload shows the store as it is now.
    tiles.getAsJsonArray("img1").remove(2);
    tiles.getAsJsonArray("img2").remove(1);
    packages.scrollBy(0, 200);
    // A downward drag on the refresh layout from y 300 to 1100, made after scrolling the packages
    // away from their top.
    pull(activity.findViewById(R.id.refresh), 300, 1100);
    TestSupport.waitFor("the reload", () -> packages.getAdapter() != loaded && count(packages) == 3);
    assertEquals(2, count(activity.findViewById(R.id.rcv_three_type)));
    assertEquals(1, count(activity.findViewById(R.id.rcv_server)));

    click(row(activity.findViewById(R.id.rcv_three_type), 1));
    // The second tile opens the guide, and the "more" link opens the full package list.
    assertEquals(XueCheZhiNanActivity.class.getName(), next(activity).getComponent().getClassName());
    click(activity.findViewById(R.id.rl_more_package));
    assertEquals(PackageMainActivity.class.getName(), next(activity).getComponent().getClassName());
  }

  @Test
  public void aCityNotServedGetsItsNotice() {
    // This property changes the located city for the run, as the notice below shows. It is cleared
    // in finally so later tests see the default city.
    System.setProperty("location.city", "北京市");
    try {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      TestSupport.waitFor("the notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
      AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("该地区暂未开放", shadowOf(notice).getMessage().toString());
      // 0 means an adapter is set but empty. The count helper returns -1 when no adapter has been
      // set.
      assertEquals(0, count(activity.findViewById(R.id.rcv_package)));
    } finally {
      System.clearProperty("location.city");
    }
  }

  @Test
  public void packageListLoadsEveryPageAndOpensAPackage() {
    PackageMainActivity activity = Robolectric.buildActivity(PackageMainActivity.class).setup().get();
    RecyclerView list = activity.findViewById(R.id.rcv_message);
    // Page 1 has 6 packages and page 2 adds 2, making 8. Row 7 is therefore the last one and
    // carries id "8".
    TestSupport.waitFor("page 1", () -> count(list) == 6);
    pullUp(activity, list);
    TestSupport.waitFor("page 2", () -> count(list) == 8);

    click(row(list, 7));
    Intent details = next(activity);
    assertEquals(XueChePackageActivity.class.getName(), details.getComponent().getClassName());
    assertEquals("8", details.getStringExtra("id"));
  }

  @Test
  public void signingUpMakesAnUnpaidOrderAndOpensItsPayment() {
    String uid = login();
    XueChePackageActivity activity = openPackage("1");
    EditText name = activity.findViewById(R.id.et_name);
    EditText phone = activity.findViewById(R.id.et_phone);
    // The form starts filled from the profile that login() wrote into the store.
    assertEquals("张三", name.getText().toString());
    ((CheckBox) activity.findViewById(R.id.cbx_xieyi)).setChecked(true);

    name.setText("");
    click(activity.findViewById(R.id.btn_commit));
    assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
    name.setText("李四");
    phone.setText("1390000");
    click(activity.findViewById(R.id.btn_commit));
    assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
    // Neither failed commit wrote an order.
    assertTrue(mServer.store.where("orders", "uid", uid).isEmpty());

    phone.setText("13900000002");
    ((CheckBox) activity.findViewById(R.id.cbx_zfb)).setChecked(true);
    click(activity.findViewById(R.id.btn_commit));
    TestSupport.waitFor("the order", () -> activity.isFinishing());
    JsonObject order = mServer.store.where("orders", "uid", uid).get(0);
    assertEquals("李四", order.get("name").getAsString());
    assertEquals(1, order.get("pricetype").getAsInt());
    assertEquals(0, order.get("status").getAsInt());
    Intent pay = next(activity);
    assertEquals(GotoPayActivity.class.getName(), pay.getComponent().getClassName());
    assertEquals(order.get("ordernum").getAsString(), pay.getStringExtra("order_num"));
    assertEquals("500.00", pay.getStringExtra("price_order"));
  }

  @Test
  public void aCouponIsChosenForTheFullPriceAndRefusedWithADeposit() {
    String uid = login();
    // Gives every seeded coupon to this user so the coupon screen lists them as theirs.
    for (JsonObject coupon : mServer.store.table("user_coupons")) {
      coupon.addProperty("uid", uid);
    }
    XueChePackageActivity activity = openPackage("1");
    ((CheckBox) activity.findViewById(R.id.cbx_zfb)).setChecked(true);
    click(activity.findViewById(R.id.ll_discount));
    // With a deposit chosen, tapping the discount row only shows a toast and starts nothing.
    assertEquals("定金支付无法使用优惠券哦！", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());

    ((CheckBox) activity.findViewById(R.id.cbx_wx)).setChecked(true);
    click(activity.findViewById(R.id.ll_discount));
    DiscountActivity coupons = Robolectric.buildActivity(DiscountActivity.class, next(activity)).setup().get();
    // Each of the three fragment tabs has its own list; the expected counts are 2, 1 and 1. A
    // coupon is picked from the first tab.
    List<android.support.v4.app.Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
    RecyclerView usable = tabs.get(0).getView().findViewById(R.id.rcv_orderform);
    TestSupport.waitFor("the coupons", () -> count(usable) == 2
        && count(tabs.get(1).getView().findViewById(R.id.rcv_orderform)) == 1
        && count(tabs.get(2).getView().findViewById(R.id.rcv_orderform)) == 1);
    // Picking a coupon closes the coupon screen, and its name appears on the package screen.
    click(row(usable, 0));
    assertTrue(coupons.isFinishing());
    assertEquals("已选择：报名立减券", text(activity, R.id.tv_discount));

    ((CheckBox) activity.findViewById(R.id.cbx_xieyi)).setChecked(true);
    click(activity.findViewById(R.id.btn_commit));
    TestSupport.waitFor("the order", () -> activity.isFinishing());
    JsonObject order = mServer.store.where("orders", "uid", uid).get(0);
    // The order records the chosen coupon's id and a pay price of 3780.
    assertEquals("1", order.get("yhqid").getAsString());
    assertEquals(3780, order.get("pay_price").getAsInt());
  }

  @Test
  public void theAgreementLinkWaitsForTheDetails() {
    // The activity is only created here, so the first click lands before the package details load.
    ActivityController<XueChePackageActivity> controller = Robolectric.buildActivity(XueChePackageActivity.class,
        new Intent().putExtra("id", "1")).create();
    XueChePackageActivity activity = controller.get();
    click(activity.findViewById(R.id.tv_xieyi)); // before the details have come
    controller.start().resume().visible();
    // The early click started nothing. Only the click after the title has loaded opens the
    // agreement.
    assertNull(next(activity));
    TestSupport.waitFor("the package", () -> "C1 普通班".equals(text(activity, R.id.tv_title)));
    click(activity.findViewById(R.id.tv_xieyi));
    assertEquals("培训协议", next(activity).getStringExtra("title"));
  }

  @Test
  public void couponsRefusedToALoggedOutUserStillEndTheRefresh() {
    // No user is logged in, so the coupon request is refused. The first tab's refresh must still
    // end.
    DiscountActivity coupons = Robolectric.buildActivity(DiscountActivity.class).setup().get();
    ViewGroup refresh = coupons.getSupportFragmentManager().getFragments().get(0).getView()
        .findViewById(R.id.refresh_orderform);
    TestSupport.settle();
    TestSupport.refreshEnds(refresh);
  }

  @Test
  public void theGuideShowsEachEntryUnderItsTitle() {
    XueCheZhiNanActivity activity = Robolectric.buildActivity(XueCheZhiNanActivity.class).setup().get();
    ExpandableListView guide = activity.findViewById(R.id.expand_view);
    TestSupport.waitFor("the guide", () -> guide.getExpandableListAdapter() != null);
    ExpandableListAdapter entries = guide.getExpandableListAdapter();
    // The guide has 4 groups, and the first child under group 1 is a bracketed list of steps.
    assertEquals(4, entries.getGroupCount());
    assertEquals("报名须知", entries.getGroup(0));
    assertTrue(entries.getChild(1, 0).toString().startsWith("[报名 → 体检"));
  }

  /** A logged-in user whose profile has a name and an ID number. */
  private String login() {
    // Also writes a name and an ID number into the stored user record so the sign-up form starts
    // filled.
    String uid = TestSupport.login("13800000001");
    JsonObject user = mServer.store.find("users", "id", uid);
    user.addProperty("name", "张三");
    user.addProperty("idcard", "610102199001011234");
    return uid;
  }

  private XueChePackageActivity openPackage(String id) {
    XueChePackageActivity activity = Robolectric.buildActivity(XueChePackageActivity.class,
        new Intent().putExtra("id", id)).setup().get();
    TestSupport.waitFor("the package", () -> "C1 普通班".equals(text(activity, R.id.tv_title)));
    return activity;
  }

  private static int count(RecyclerView list) {
    // -1 marks a list with no adapter yet, which keeps it apart from a loaded but empty list.
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  private static Intent next(Activity activity) {
    // Each call takes the next intent this activity started, or null if it started none.
    return shadowOf(activity).getNextStartedActivity();
  }

  private static View row(RecyclerView list, int position) {
    // Scrolls, then measures and lays the list out by hand (720 px wide, up to 1280 px tall), so
    // the holder for the position exists without waiting for a frame.
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 720, list.getMeasuredHeight());
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Scrolls the list to its end and pulls it up past the footer, as a finger would. */
  private static void pullUp(Activity activity, RecyclerView list) {
    // Lays out the last row first so the list sits at its end, then drags up on the refresh layout
    // from y 900 to 100.
    row(list, count(list) - 1);
    pull(activity.findViewById(R.id.refresh), 900, 100);
  }
}
