/*
 * Drives the promotion, wallet, commission, withdrawal, team and recharge screens under
 * Robolectric against an in-process backend whose store each test reads and edits directly. The
 * @Before method builds a two-level invitation tree and logs in as its root. memberPays adds a
 * confirmed 1000 order by the deepest member, so commissions flow up both levels. Screens load
 * over HTTP, so every check first waits on the main looper through TestSupport, and rows lays a
 * list out before its children are read. Emptying the stored user_id makes the server refuse later
 * requests, which the tests use to check that refused reloads keep what is shown.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static com.lanrarex.learndriver.learndriver.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import backend.LoginApi;
import backend.PayApi;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.CodeImageActivity;
import com.lanrarex.learndriver.learndriver.views.CommissionActivity;
import com.lanrarex.learndriver.learndriver.views.RechargeActivity;
import com.lanrarex.learndriver.learndriver.views.TeamMineActivity;
import com.lanrarex.learndriver.learndriver.views.TiXianActivity;
import com.lanrarex.learndriver.learndriver.views.TuiGuangMineActivity;
import com.lei.skin.lib_common.uitls.SPUtils;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

  /**
   * Reset in team() before each test; its store is what the screens read and what the assertions
   * inspect.
   */
  private BackendServer server;
  /**
   * User 1's record; tests change its money to alter the balance the server sees between requests.
   */
  private JsonObject me;

  /** Logged in as 1 (wallet 50), who invited 2 and 3; 2 invited 4. */
  @Before
  public void team() {
    server = TestSupport.backend();
    // Inviter "0" makes user 1 the root of the tree; the phone built in user() ends in the id, so
    // 13800000001 below is this user.
    me = user("1", "0", "小明");
    // Starting balance 50; after memberPays adds 5 % of 1000, the wallet shows 100.00.
    me.addProperty("money", 50);
    user("2", "1", "李四");
    user("3", "1", "");
    user("4", "2", "王五");
    // The number is already registered by user(), so login finds user 1 rather than making a new
    // user.
    TestSupport.login("13800000001");
  }

  /** A user who logged in with an inviter (as the invitation link carries it). */
  private JsonObject user(String id, String inviter, String name) {
    // Appending the id keeps the phone eleven digits only for single-digit ids, e.g. "3" gives
    // 13800000003.
    JsonObject user = LoginApi.user(server.store, "1380000000" + id, inviter);
    user.addProperty("name", name);
    // The join time grows with the id, so user 3 is newer than user 2 in the team list.
    user.addProperty("time", "2026-12-0" + id);
    return user;
  }

  /** Member 4 pays 1000 for an order, confirmed: 10 % to 2, 5 % to 1. */
  private void memberPays() {
    JsonObject order = new JsonObject();
    order.addProperty("ordernum", "P1");
    order.addProperty("uid", 4);
    order.addProperty("title", "C1 普通班");
    order.addProperty("price", 1000);
    order.addProperty("pay_price", 1000);
    order.addProperty("status", 0);
    server.store.insert("orders", order);
    // Pays as user 4 through the app's own HTTP client, blocking until the answer so the order is
    // paid before it is confirmed.
    HttpRequest.getHttpInstance().doGotoPayMoney("4", "P1", 2).toBlocking().single();
    // Confirmation is what credits the inviters: 100 to user 2 and 50 to user 1 in the checks
    // below.
    PayApi.confirm(server.store, "P1");
  }

  /** Waits for the list's rows and lays them out. */
  private static RecyclerView rows(RecyclerView list, int count) {
    // Layout does not wait for HTTP, so the adapter's count is awaited first.
    TestSupport.waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
    // Measuring and laying out at a fixed 720 by 2000 size creates and binds the row views that
    // getChildAt reads.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 2000);
    return list;
  }

  /**
   * Pops the next intent the application started, or null if there is none; each call consumes
   * one, so each started screen is read once.
   */
  private static Intent started() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void invitationTabCountsFriendsAndSharingNeedsWeChat() {
    // The friend count is 2 because only users 2 and 3 were invited directly; user 4 is one level
    // below.
    memberPays();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main, R.id.nav_two);
    TestSupport.waitFor("the counts", () -> text(main, R.id.tv_friend_num).equals("2"));
    assertEquals("￥50.00", text(main, R.id.tv_price));

    // The invite choice is opened before each share option is tapped.
    click(main, R.id.tv_invite);
    click(main, R.id.ll_friend);
    // Robolectric has no WeChat installed, so sharing to friends ends in the not-installed toast.
    TestSupport.waitFor("WeChat's absence", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

    click(main, R.id.tv_invite);
    click(main, R.id.ll_code);
    // The code option only starts the poster screen, which the next test covers on its own.
    assertEquals(CodeImageActivity.class.getName(), started().getComponent().getClassName());
  }

  @Test
  public void posterShowsTheGiftAndSavesToTheGallery() throws Exception {
    CodeImageActivity poster = Robolectric.buildActivity(CodeImageActivity.class).setup().get();
    // The poster's figures arrive over HTTP; the price is awaited before the other fields are
    // read.
    TestSupport.waitFor("the poster", () -> text(poster, R.id.tv_code_image_price).equals("￥100"));
    assertEquals("新人学车礼包", text(poster, R.id.tv_code_image_title));
    assertTrue(text(poster, R.id.tv_code_image_stoptime).startsWith("有效期：20"));
    ConvenientBanner<?> banner = poster.findViewById(R.id.vp_banner_codeImage);
    // The banner's first child is its ViewPager, which must hold two pages.
    assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    // The QR image stored in the backend's files for user 1 is read, its ARGB pixels turned into
    // luminance, binarized and decoded with ZXing, to check that the shared link carries uid=1.
    BufferedImage qr = ImageIO.read(new ByteArrayInputStream(server.store.file("ewm/1.png")));
    int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
    assertEquals("http://share.example/lingquan?uid=1", new QRCodeReader().decode(bitmap).getText());

    // The title's right button saves the poster; the success toast appears only once the save has
    // finished.
    click(poster, R.id.tv_base_title_right);
    TestSupport.waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void walletAndPromotionPagesShowTheFigures() {
    memberPays();
    // Type "1" opens the page as the wallet: wallet title shown, promotion-type row hidden.
    Intent wallet = new Intent().putExtra("type", "1");
    TuiGuangMineActivity page = Robolectric.buildActivity(TuiGuangMineActivity.class, wallet).setup().get();
    // 100.00 is the starting 50 plus user 1's 50 commission; 50.00 is that commission accumulated;
    // 3 people counts both levels (users 2, 3 and 4).
    TestSupport.waitFor("the wallet", () -> text(page, R.id.tv_price).equals("100.00"));
    assertEquals("我的钱包", text(page, R.id.tv_base_title));
    assertEquals("50.00", text(page, R.id.tv_yongjin_leiji));
    assertEquals("3人", text(page, R.id.tv_nums_team));
    assertEquals(View.GONE, page.findViewById(R.id.lin_tui_guang_type).getVisibility());

    // The recharge screen receives the balance as its ketimoney extra.
    click(page, R.id.tv_chongzhi);
    Intent recharge = started();
    assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
    assertEquals("100.00", recharge.getStringExtra("ketimoney"));

    // Type "2" is the promotion page, which hides the withdraw button but links to the team and
    // commission screens.
    Intent promotion = new Intent().putExtra("type", "2");
    TuiGuangMineActivity mine = Robolectric.buildActivity(TuiGuangMineActivity.class, promotion).setup().get();
    assertEquals(View.GONE, mine.findViewById(R.id.tv_tixian).getVisibility());
    click(mine, R.id.ll_team_mine);
    assertEquals(TeamMineActivity.class.getName(), started().getComponent().getClassName());
    click(mine, R.id.ll_yongjin_leiji);
    assertEquals(CommissionActivity.class.getName(), started().getComponent().getClassName());

    // With user_id empty the server refuses the load, so the page never gets a balance; settle
    // lets that refusal arrive, and recharging then starts nothing.
    loggedOut();
    TuiGuangMineActivity unloaded = Robolectric.buildActivity(TuiGuangMineActivity.class, wallet).setup().get();
    TestSupport.settle();
    click(unloaded, R.id.tv_chongzhi);
    assertNull(started());
  }

  @Test
  public void commissionDetailsListIncomeOfBothLevelsAndWithdrawals() {
    memberPays();
    // User 2 got the direct 10 %: one row of +100.00, and a stored money of exactly 100.00;
    // toPlainString keeps the scale, so a stored 100 would fail.
    TestSupport.login("13800000002");
    CommissionActivity direct = Robolectric.buildActivity(CommissionActivity.class).setup().get();
    rows(direct.findViewById(R.id.rcv_orderform), 1);
    assertEquals("+100.00", text(direct, R.id.tv_price));
    assertEquals("直推返利", text(direct, R.id.tv_type));
    assertEquals("返利收入", text(direct, R.id.tv_state));
    assertEquals("100.00", server.store.find("users", "id", 2).get("money").getAsBigDecimal().toPlainString());

    // User 1's row is the indirect 5 % of the same 1000 order.
    TestSupport.login("13800000001");
    CommissionActivity indirect = Robolectric.buildActivity(CommissionActivity.class).setup().get();
    rows(indirect.findViewById(R.id.rcv_orderform), 1);
    assertEquals("+50.00", text(indirect, R.id.tv_price));
    assertEquals("间推返利", text(indirect, R.id.tv_type));
    // A refused refresh must still end the refresh header and leave the loaded list visible.
    loggedOut();
    TestSupport.refreshEnds(indirect.findViewById(R.id.refresh_orderform));
    assertEquals(View.VISIBLE, indirect.findViewById(R.id.rcv_orderform).getVisibility());
  }

  @Test
  public void withdrawingRefusesEmptyOrTooLargeAmountsAndDeductsAValidOne() {
    // No order is paid here, so the balance is the starting 50.00; the wallet page stays open to
    // be checked after the withdrawal.
    Intent wallet = new Intent().putExtra("type", "1");
    TuiGuangMineActivity page = Robolectric.buildActivity(TuiGuangMineActivity.class, wallet).setup().get();
    TestSupport.waitFor("the wallet", () -> text(page, R.id.tv_price).equals("50.00"));
    TiXianActivity form = Robolectric.buildActivity(TiXianActivity.class).setup().get();
    EditText amount = form.findViewById(R.id.et_input);
    // The amount field's hint carries the available balance, which the form checks against before
    // sending.
    TestSupport.waitFor("the limit", () -> amount.getHint() != null && amount.getHint().toString().contains("50.00"));
    ((EditText) form.findViewById(R.id.et_type_tixan)).setText("xiaoming@example.com");
    ((EditText) form.findViewById(R.id.et_name)).setText("小明");
    // Lets the text changes and any pending answers run before the first tap.
    TestSupport.settle();

    // The three local checks in turn: empty, a lone dot that is no number, and 60 above the 50
    // limit.
    click(form, R.id.btn_commit);
    assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
    amount.setText(".");
    TestSupport.settle();
    click(form, R.id.btn_commit);
    assertEquals("提现金额不正确", ShadowToast.getTextOfLatestToast());
    amount.setText("60");
    TestSupport.settle();
    click(form, R.id.btn_commit);
    assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());

    // The server's balance drops to 20 while the form still allows 50, so 30 passes the local
    // check and only the server refuses it; no ledger row is written.
    me.addProperty("money", 20);
    amount.setText("30");
    TestSupport.settle();
    // The refusal repeats the last toast's text, so a rise in the toast count is what shows the
    // new answer arrived.
    int shown = ShadowToast.shownToastCount();
    click(form, R.id.btn_commit);
    TestSupport.waitFor("the server's refusal", () -> ShadowToast.shownToastCount() > shown);
    assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
    assertTrue(server.store.table("ledger").isEmpty());

    // Back at 50 the same 30 succeeds: the form finishes, a pending ledger row (status 0) is made,
    // and the reloaded wallet shows 50 - 30 = 20.00 with 30.00 withdrawn.
    me.addProperty("money", 50);
    TestSupport.settle();
    click(form, R.id.btn_commit);
    TestSupport.waitFor("the request", form::isFinishing);
    assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    assertEquals("0", server.store.table("ledger").get(0).get("status").getAsString());
    TestSupport.waitFor("the wallet reloaded", () -> text(page, R.id.tv_price).equals("20.00"));
    assertEquals("30.00", text(page, R.id.tv_yongjin_yiti));
  }

  @Test
  public void teamListsDirectAndIndirectMembers() {
    // Page 0 of the pager lists direct members (users 2 and 3), page 1 indirect ones (user 4).
    TeamMineActivity team = Robolectric.buildActivity(TeamMineActivity.class).setup().get();
    ViewPager pager = team.findViewById(R.id.vp_discount);
    RecyclerView direct = rows(pager.getChildAt(0).findViewById(R.id.rcv_orderform), 2);
    RecyclerView indirect = rows(pager.getChildAt(1).findViewById(R.id.rcv_orderform), 1);
    View newest = direct.getChildAt(0);
    // The phone is masked to its first three and last four digits; user 3, the newest, comes first
    // and has invited nobody.
    assertEquals("138****0003", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
    assertEquals("推荐0人", ((TextView) newest.findViewById(R.id.tv_nums_tuijian)).getText().toString());
    assertEquals("推荐1人", ((TextView) direct.getChildAt(1).findViewById(R.id.tv_nums_tuijian)).getText().toString());
    // An indirect row names the member's inviter, user 2.
    assertEquals("推荐人：李四", ((TextView) indirect.getChildAt(0).findViewById(R.id.tv_time_join)).getText().toString());
    // After logging out, a refused refresh must keep both rows.
    loggedOut();
    TestSupport.refreshEnds((ViewGroup) pager.getChildAt(0));
    assertEquals(2, direct.getAdapter().getItemCount());
  }

  /** Logged out meanwhile: the server refuses this user's requests. */
  private static void loggedOut() {
    SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", "");
  }


  @Test
  public void rechargeListsTheOptionsAndStaysUnpaid() {
    // The balance is passed in as ketimoney and only displayed.
    Intent intent = new Intent().putExtra("ketimoney", "50.00");
    RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    RecyclerView options = rows(recharge.findViewById(R.id.rcv_recharge), 3);
    assertEquals("当前余额：￥50.00", text(recharge, R.id.tv_price));
    TestSupport.settle();
    // Paying before choosing an option is refused locally.
    click(recharge, R.id.ll_pay);
    assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

    // Chooses the second option, which the stored recharge shows as 1000.
    options.getChildAt(1).performClick();
    TestSupport.settle();
    click(recharge, R.id.ll_pay);
    // Alipay cannot complete under Robolectric, so the payment fails: the recharge stays pending
    // at status 0 and the balance unchanged at 50.
    TestSupport.waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    JsonObject pending = server.store.table("recharges").get(0);
    assertEquals("1000", pending.get("amount").getAsString());
    assertEquals(0, pending.get("status").getAsInt());
    assertEquals("50", me.get("money").getAsString());
  }
}
