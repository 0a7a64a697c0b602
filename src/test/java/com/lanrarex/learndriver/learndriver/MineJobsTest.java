/*
 * Exercises the logged-in user's own screens: profile edits, avatar upload, the message list, the
 * course record and the my tab inside MainActivity. setUp logs in and keeps that user's row from
 * the backend store; the tests read its fields after the app's requests, so they rely on find
 * returning the stored row itself. Screens are chained by tapping with TestSupport.click and then
 * building the recorded activity with next. Lists and server answers arrive asynchronously, so
 * checks on them go through TestSupport.waitFor.
 */
package com.lanrarex.learndriver.learndriver;

import static com.lanrarex.learndriver.learndriver.TestSupport.text;
import static com.lanrarex.learndriver.learndriver.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.fragment.MineFragment;
import com.lanrarex.learndriver.learndriver.views.CourseActivity;
import com.lanrarex.learndriver.learndriver.views.MessageActivity;
import com.lanrarex.learndriver.learndriver.views.MineInfoMationActivity;
import com.lanrarex.learndriver.learndriver.views.SettingActivity;
import com.lanrarex.learndriver.learndriver.views.settting.PhotoheadActivity;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yanzhenjie.permission.PermissionActivity;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

  private BackendServer backend;
  private JsonObject user;

  @Before
  public void setUp() {
    backend = TestSupport.backend();
    // TestSupport.login returns the user's id, which is used here to find the users row.
    user = backend.store.find("users", "id", TestSupport.login("13800000001"));
  }

  private static String sp(String key) {
    // Reads the app's shared preferences through SPUtils; an empty string means the key is unset.
    return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
  }

  /** Starts the activity that the last click started. */
  private static <T extends Activity> T next(Class<T> type) {
    // getNextStartedActivity removes the intent, so each call sees the next started screen; the
    // class check fails clearly instead of building the wrong screen.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * The editing screens share the field et_pickname and use the title bar's right view as the save
   * button.
   */
  private static void save(Activity editor, String value) {
    ((EditText) editor.findViewById(R.id.et_pickname)).setText(value);
    click(editor, R.id.tv_base_title_right);
  }

  @Test
  public void profileChangesNicknameAndIdNumber() {
    MineInfoMationActivity info = Robolectric.buildActivity(MineInfoMationActivity.class).setup().get();

    click(info, R.id.rl_nick_name);
    Activity nickname = next(com.lanrarex.learndriver.learndriver.views.settting.ChangeNickNameActivity.class);
    // A single space is refused with a toast and the screen stays open, so blank input never
    // reaches the server.
    save(nickname, " ");
    assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    assertFalse(nickname.isFinishing());
    save(nickname, "小王");
    TestSupport.waitFor("the nickname saved", nickname::isFinishing);
    assertEquals("小王", user.get("name").getAsString());
    assertEquals("小王", text(info, R.id.tv_nick_name));

    click(info, R.id.rl_card);
    Activity idcard = next(com.lanrarex.learndriver.learndriver.views.settting.IdentityNumActivity.class);
    save(idcard, "12345");
    TestSupport.waitFor("the refusal", () -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(idcard.isFinishing());
    // The lower-case x is accepted: the server stores it upper-cased as ...123X, while the info
    // screen shows ...123x exactly as typed.
    save(idcard, "61010219900101123x");
    TestSupport.waitFor("the ID number saved", idcard::isFinishing);
    assertEquals("61010219900101123X", user.get("idcard").getAsString());
    assertEquals("61010219900101123x", text(info, R.id.tv_card));
  }

  @Test
  public void avatarIsPickedUploadedAndServed() throws Exception {
    // Only storage access is granted, not the camera, which is why the take-photo choice below
    // opens PermissionActivity instead of the camera.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // A blank 40x40 JPEG in the cache directory serves as the picked picture.
    File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
    android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(picture));
    PhotoheadActivity photo = Robolectric.buildActivity(PhotoheadActivity.class).setup().get();

    click(photo, R.id.iv_base_title_right);
    click(photo, R.id.tv_dialog_take); // no camera access yet: asked for, the camera stays shut
    assertEquals(PermissionActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    click(photo, R.id.iv_base_title_right);
    click(photo, R.id.tv_dialog_alburm);
    // The album choice starts the image picker; rather than driving the picker, the test hands the
    // screen the result it would return: RESULT_CODE_ITEMS with one ImageItem for the file.
    Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ArrayList<ImageItem> chosen = new ArrayList<>();
    chosen.add(new ImageItem(picture.getPath()));
    shadowOf(photo).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
        new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, chosen));
    click(photo, R.id.tv_base_title_right);
    TestSupport.waitFor("the upload", photo::isFinishing);

    String address = user.get("headimg").getAsString();
    assertEquals(address, sp("user_header_image"));
    // The part of the address from "uploads/" on is the key the store keeps the file under; the
    // bytes fetched over HTTP from the address must equal those stored bytes.
    byte[] stored = backend.store.file(address.substring(address.indexOf("uploads/")));
    try (InputStream served = new URL(address).openStream()) {
      assertArrayEquals(stored, readAll(served));
    }
  }

  private static byte[] readAll(InputStream in) throws Exception {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    // Loops until read stops returning a positive count, which at end of stream is -1.
    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }

  @Test
  public void messagesListTheUsersOwnNewestFirstByPage() {
    // Twelve rows for the user plus one for another uid, all with the same time; the first page
    // must hold 10 and start with the last one inserted, so the other user's row never shows.
    for (int i = 1; i <= 12; i++) message(user.get("id").getAsString(), "消息" + i);
    message("999", "别人的消息");
    MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
    RecyclerView list = activity.findViewById(R.id.rcv_message);
    TestSupport.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
    // A RecyclerView has no child rows until it is measured and laid out, so it is laid out at
    // 720x1280 before getChildAt(0) is read.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 1280);
    assertEquals("消息12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

    // With user_id cleared the server refuses the refresh, and the check is that the refresh still
    // ends.
    SPUtils.put(activity, "user_id", ""); // logged out meanwhile: the server refuses the refresh
    TestSupport.refreshEnds(activity.findViewById(R.id.refresh));
  }

  private void message(String uid, String title) {
    JsonObject row = new JsonObject();
    row.addProperty("uid", uid);
    row.addProperty("title", title);
    row.addProperty("content", title);
    row.addProperty("time", "2026-12-17 10:00:00");
    backend.store.insert("messages", row);
  }

  @Test
  public void courseRecordTakesAnEnteredValue() {
    CourseActivity course = Robolectric.buildActivity(CourseActivity.class).setup().get();
    click(course, R.id.ll_kemu2);
    Activity input = next(com.lanrarex.learndriver.learndriver.views.InputLiChengActivity.class);
    assertEquals("科目二", text(input, R.id.tv_base_title));
    save(input, " ");
    TestSupport.waitFor("the refusal", () -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(input.isFinishing());
    save(input, "90分");
    TestSupport.waitFor("the value saved", input::isFinishing);
    assertEquals("90分", user.getAsJsonObject("licheng").get("kemu2").getAsString());
    TestSupport.waitFor("the course reloaded", () -> "90分".equals(text(course, R.id.tv_kemu2)));
  }

  @Test
  public void myTabShowsTheServersFiguresThenLogsOutAndEveryEntryOpensTheLogin() {
    // The user row is changed before the screen opens, so the tab's request returns these figures.
    user.addProperty("name", "小王");
    user.addProperty("money", 12.5);
    // This user's existing coupons are removed so only the four below count. Only (type 2, status
    // 0, far end) should be counted: one differs in status, one has already ended, one is type 1,
    // giving the expected badge of 1.
    backend.store.table("user_coupons").removeIf(c -> c.get("uid").getAsString().equals(user.get("id").getAsString()));
    coupon(2, 0, "2099-12-31");
    coupon(2, 1, "2099-12-31");
    coupon(2, 0, "2000-01-01");
    coupon(1, 0, "2099-12-31");
    // Set so that the logout below can be seen clearing it.
    SPUtils.put(RuntimeEnvironment.getApplication(), "user_phonet", "13800000001");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.getNaVigation().setSelectedItemId(R.id.nav_mine);
    // Idling the main looper runs the pending tab change, so MineFragment exists before mineTab
    // looks for it.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    View tab = mineTab(main);
    TestSupport.waitFor("the figures", () -> "小王".equals(text(tab, R.id.tv_name)));
    // The stored 12.5 is shown with two decimals as ￥12.50.
    assertEquals("￥12.50", text(tab, R.id.tv_price));
    assertEquals("1", text(tab, R.id.tv_num_discount));
    click(tab, R.id.ll_course);
    next(CourseActivity.class);

    click(tab, R.id.ll_setting);
    // Both preferences are checked right after the tap, so the logout clears them without waiting
    // on the server.
    click(next(SettingActivity.class), R.id.tv_logout);
    assertEquals("", sp("user_id"));
    assertEquals("", sp("user_phonet"));
    TestSupport.waitFor("logged out", () -> "点击登陆".equals(text(tab, R.id.tv_name)));
    assertEquals("￥0.00", text(tab, R.id.tv_price));
    // After logout each of these entries must open LoginActivity; every click's intent is taken
    // off the queue, so each pass checks only its own.
    for (int id : new int[] {R.id.tv_name, R.id.ll_header, R.id.iv_message, R.id.ll_yueche, R.id.ll_jidi,
        R.id.ll_kaquan, R.id.ll_discount, R.id.ll_jindu, R.id.ll_his, R.id.ll_tuiguang, R.id.ll_commison,
        R.id.ll_course, R.id.ll_package, R.id.ll_setting}) {
      click(tab, id);
      Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
  }

  /** The home tab is there too, with ids of its own such as iv_message. */
  private static View mineTab(MainActivity main) {
    // Searches the attached fragments and fails the test when the my tab has not been added.
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof MineFragment) return fragment.getView();
    }
    throw new AssertionError("no my tab");
  }

  private void coupon(int type, int status, String endtime) {
    JsonObject row = new JsonObject();
    row.addProperty("uid", user.get("id").getAsInt());
    row.addProperty("type", type);
    row.addProperty("status", status);
    row.addProperty("endtime", endtime);
    backend.store.insert("user_coupons", row);
  }
}
