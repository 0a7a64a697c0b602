/*
 * Covers the pay screen and the order lists against the backend store. order writes order rows for
 * the logged-in user, payScreen opens GotoPayActivity through UtilsMain.jumpPayAct as the app
 * does, and PayTask.paidForTests decides whether the Alipay task reports success; tearDown resets
 * that static flag so one test's success does not carry into the next. After a reported success
 * the tests call PayApi.confirm themselves to settle the order in the store, then open lists whose
 * rows load asynchronously and are counted with shown. click waits out the tap guard before each
 * tap, and next follows the screen the tapped activity started.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import backend.PayApi;
import java.time.Duration;
import backend.Store;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.BaoMingDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.BaoMingHisActivity;
import com.lanrarex.learndriver.learndriver.views.GotoPayActivity;
import com.lanrarex.learndriver.learndriver.views.OrderDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.ShopDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.ShopMainActivity;
import com.lanrarex.learndriver.learndriver.views.ShopOrderActivity;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

  private Store store;
  private String uid;

  @Before
  public void setUp() {
    store = TestSupport.backend().store;
    uid = TestSupport.login("13800000001");
  }

  @After
  public void tearDown() {
    PayTask.paidForTests = false;
  }

  @Test
  public void payingAnOrderWithAlipay() {
    // A package order at deposit price: pay_price 500, shown on the pay screen as ¥500.00.
    order("P1", 1, 1, 0, 0);
    GotoPayActivity pay = payScreen("P1");
    assertEquals("¥500.00", text(pay, R.id.tv_price_pay));

    click(pay, R.id.ll_pay);
    // With the flag still false the payment reports failure: a toast appears and the order's
    // status stays 0.
    TestSupport.waitFor("the stand-in's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(0, store.find("orders", "ordernum", "P1").get("status").getAsInt());

    PayTask.paidForTests = true;
    click(pay, R.id.ll_pay);
    TestSupport.waitFor("the success dialog", () -> pay.findViewById(R.id.btn_sure) != null);
    assertEquals("C1 普通班", text(pay, R.id.tv_result));
    // The app has only seen the client-side success; confirm settles P1 in the store, after which
    // the list shows the deposit paid.
    PayApi.confirm(store, "P1");
    pay.findViewById(R.id.btn_sure).performClick();
    BaoMingHisActivity list = next(pay, BaoMingHisActivity.class);
    RecyclerView rows = list.findViewById(R.id.rcv_message);
    TestSupport.waitFor("the paid order", () -> shown(rows) == 1);
    assertEquals("已支付定金", text(rows.getChildAt(0), R.id.tv_price_type));
    // The remainder is price minus deposit: 3980 - 500 = 3480.00.
    assertEquals("支付剩余¥3480.00元", text(rows.getChildAt(0), R.id.tv_yuyue));
  }

  @Test
  public void payingWithWeChatPaysNothing() {
    order("P2", 1, 2, 0, 0);
    GotoPayActivity pay = payScreen("P2");
    // Ticks the WeChat choice; the server records a wxpay payment, yet the order stays unpaid, the
    // screen stays open and no success dialog appears.
    pay.findViewById(R.id.cbx_wx).performClick();
    click(pay, R.id.ll_pay);
    TestSupport.waitFor("the WeChat payload", () -> !store.where("payments", "channel", "wxpay").isEmpty());
    // Settling after the payment row appears gives the app time to react before the no-change
    // checks.
    TestSupport.settle();
    assertEquals(0, store.find("orders", "ordernum", "P2").get("status").getAsInt());
    assertFalse(pay.isFinishing());
    assertNull(pay.findViewById(R.id.btn_sure));
  }

  @Test
  public void myRegistrationOrdersAndPayingTheRemainder() {
    // P3 has its deposit paid, P4 is fully paid and P5 is unpaid; the list shows only the two paid
    // orders, the fully paid one first and without the pay-the-rest link.
    order("P3", 1, 1, 1, 500);
    order("P4", 1, 2, 2, 3980);
    order("P5", 1, 1, 0, 0);
    BaoMingHisActivity list = Robolectric.buildActivity(BaoMingHisActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.rcv_message);
    TestSupport.waitFor("the paid orders", () -> shown(rows) == 2);
    assertEquals("已全额支付", text(rows.getChildAt(0), R.id.tv_price_type));
    assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_yuyue).getVisibility());

    rows.getChildAt(1).findViewById(R.id.tv_yuyue).performClick();
    GotoPayActivity pay = next(list, GotoPayActivity.class);
    // The pay screen receives the remainder of the deposit order: 3980 - 500 = 3480.00.
    assertEquals("3480.00", text(pay, R.id.tv_price));
    PayTask.paidForTests = true;
    click(pay, R.id.ll_pay);
    TestSupport.waitFor("the success dialog", () -> pay.findViewById(R.id.btn_sure) != null);
    PayApi.confirm(store, "P3");
    JsonObject paid = store.find("orders", "ordernum", "P3");
    assertEquals(2, paid.get("status").getAsInt());
    // After confirm the order is fully paid: status 2 and paid 500 + 3480 = 3980.
    assertEquals(3980, paid.get("paid").getAsDouble(), 0.001);
  }

  @Test
  public void anOrdersDetails() {
    order("P6", 1, 1, 1, 500);
    BaoMingHisActivity list = Robolectric.buildActivity(BaoMingHisActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.rcv_message);
    TestSupport.waitFor("the order", () -> shown(rows) == 1);
    rows.getChildAt(0).performClick();
    BaoMingDetailsActivity details = next(list, BaoMingDetailsActivity.class);
    TestSupport.waitFor("the details", () -> "P6".equals(text(details, R.id.tv_order_num)));
    assertEquals("已支付定金", text(details, R.id.tv_price_type));
    assertEquals("¥500.00", text(details, R.id.tv_price_pay));
    assertEquals("张三", text(details, R.id.tv_name));
  }

  @Test
  public void theShopAnItemsDetailsAndPurchase() {
    ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
    RecyclerView items = shop.findViewById(R.id.rcv_message);
    // The test expects three shop items to be listed.
    TestSupport.waitFor("the shop items", () -> shown(items) == 3);
    items.getChildAt(0).performClick();
    ShopDetailsActivity details = next(shop, ShopDetailsActivity.class);
    TestSupport.waitFor("the item", () -> !text(details, R.id.tv_title).isEmpty());
    String title = text(details, R.id.tv_title);
    click(details, R.id.btn_commit);
    GotoPayActivity pay = next(details, GotoPayActivity.class);
    // The order number shown on the pay screen finds the order that the commit created: unpaid,
    // with the item's title.
    JsonObject order = store.find("orders", "ordernum", text(pay, R.id.tv_order_num));
    assertEquals(title, order.get("title").getAsString());
    assertEquals(0, order.get("status").getAsInt());
  }

  @Test
  public void myShopOrders() {
    // Twelve fully paid shop orders at 39 plus S13 with only its deposit of 10 paid; the first
    // page holds 10 rows with S13 on top, and its remainder is 39 - 10 = 29.00.
    for (int i = 1; i <= 12; i++) {
      order("S" + i, 2, 2, 2, 39);
    }
    order("S13", 2, 1, 1, 10);
    ShopOrderActivity list = Robolectric.buildActivity(ShopOrderActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.rcv_message);
    TestSupport.waitFor("page 1", () -> shown(rows) > 0 && rows.getAdapter().getItemCount() == 10);
    assertEquals("S13", text(rows.getChildAt(0), R.id.tv_order_num));

    rows.getChildAt(0).findViewById(R.id.tv_yuyue).performClick();
    GotoPayActivity pay = next(list, GotoPayActivity.class);
    assertEquals("29.00", text(pay, R.id.tv_price));
    assertEquals("易商城商品", pay.getIntent().getStringExtra("order_title"));

    // After scrolling to the last row of page 1, an upward drag of 600 px starting 10 px above the
    // bottom loads page 2, bringing the count to 13.
    rows.scrollToPosition(9);
    shown(rows);
    View refresh = list.findViewById(R.id.refresh);
    TestSupport.pull(refresh, refresh.getHeight() - 10, refresh.getHeight() - 610);
    TestSupport.waitFor("page 2", () -> rows.getAdapter().getItemCount() == 13);

    rows.scrollToPosition(0);
    shown(rows);
    rows.getChildAt(1).performClick();
    OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
    // The row after S13 is S12, a full-price order shown as ¥39 with no decimals.
    TestSupport.waitFor("the details", () -> "S12".equals(text(details, R.id.tv_order_num)));
    assertEquals("已全额支付", text(details, R.id.tv_price_type));
    assertEquals("¥39", text(details, R.id.tv_price_pay));
  }

  @Test
  public void theServerRefusesWhatCantBePaid() throws Exception {
    // P7 is already fully paid and P8 has nothing to pay, so the pay request and the remainder
    // lookup are both refused with messages; once P8 belongs to another user, the pay request
    // reports it as missing.
    order("P7", 1, 2, 2, 3980);
    order("P8", 1, 1, 0, 0);
    assertEquals("订单已支付", post("P7", 2).optString("msg"));
    assertEquals("该订单无需支付", new JSONObject(
        HttpRequest.getHttpInstance().doGetShengYuPrice("P8").toBlocking().first().string()).optString("msg"));
    JsonObject other = new JsonObject();
    // The empty row gets its id from insert, which is read right after.
    store.insert("users", other);
    store.find("orders", "ordernum", "P8").addProperty("uid", other.get("id").getAsInt());
    assertEquals("订单不存在", post("P8", 2).optString("msg"));
    try {
      PayApi.confirm(store, "P8");
      throw new AssertionError("confirmed without a payment");
    } catch (RuntimeException refused) {
      assertEquals("没有待支付的订单", refused.getMessage());
    }
  }

  /** An order of the user: type 1 package, 2 shop; pricetype 1 deposit, 2 full. */
  private void order(String ordernum, int type, int pricetype, int status, double paid) {
    JsonObject order = new JsonObject();
    order.addProperty("ordernum", ordernum);
    order.addProperty("uid", uid);
    order.addProperty("type", type);
    order.addProperty("pid", type == 1 ? 1 : 101);
    order.addProperty("title", type == 1 ? "C1 普通班" : "易商城商品");
    order.addProperty("price", type == 1 ? 3980 : 39);
    order.addProperty("pay_price", pricetype == 1 ? (type == 1 ? 500 : 10) : (type == 1 ? 3980 : 39));
    order.addProperty("pricetype", pricetype);
    order.addProperty("status", status);
    order.addProperty("paid", paid);
    order.addProperty("yhqid", "");
    order.addProperty("name", "张三");
    order.addProperty("tel", "13800000001");
    order.addProperty("idcard", "610102199001011234");
    order.addProperty("time", "2026-12-01 10:00:00");
    store.insert("orders", order);
  }

  private GotoPayActivity payScreen(String ordernum) {
    JsonObject order = store.find("orders", "ordernum", ordernum);
    // A plain activity launches the pay screen, so next can read the intent it started.
    Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    // The amount goes in with two decimals, e.g. 500 becomes "500.00".
    UtilsMain.jumpPayAct(context, ordernum, String.format("%.2f", order.get("pay_price").getAsDouble()),
        order.get("title").getAsString(), order.get("pricetype").getAsString());
    return next(context, GotoPayActivity.class);
  }

  private JSONObject post(String ordernum, int paytype) throws Exception {
    return new JSONObject(HttpRequest.getHttpInstance()
        .doGotoPayMoney(uid, ordernum, paytype).toBlocking().first().string());
  }

  /** Starts the screen that the activity started last. */
  private static <T extends Activity> T next(Activity from, Class<T> type) {
    // The screen may be started only after async work, so waitFor peeks without consuming;
    // getNextStartedActivity then takes the intent.
    TestSupport.waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Waits out the screens' guard against quick repeated taps, then taps. */
  private static void click(Activity activity, int id) {
    try {
      // Every tap therefore costs over a second of real time.
      Thread.sleep(1100);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    activity.findViewById(id).performClick();
  }

  /** The rows on screen, once a frame has laid out what the list holds. */
  private static int shown(RecyclerView list) {
    // Moving the main looper's clock forward 20 ms lets a pending frame lay out rows;
    // getChildCount counts rows laid out on screen, not the adapter's items.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    return list.getChildCount();
  }
}
