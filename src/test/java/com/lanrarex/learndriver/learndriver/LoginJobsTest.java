/*
 * Drives LoginActivity against the backend given by TestSupport: each test types into the screen's
 * fields, taps, then checks the server's store, the saved user id and the latest toast. askForCode
 * taps the get-code view and reads back the code the server stored for that phone, so a login can
 * use a valid code without knowing it in advance. Logins counts EventBus login events only while
 * it is registered.
 */
package com.lanrarex.learndriver.learndriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import backend.BackendServer;
import backend.LoginApi;
import com.google.gson.JsonObject;
import com.lanrarex.learndriver.R;
import com.lei.skin.lib_common.event.EventLoginResult;
import com.lei.skin.lib_common.uitls.SPUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

  /**
   * Registered on the default EventBus just around the login, so count is the number of
   * EventLoginResult events that one login posted; the test expects exactly 1.
   */
  public static class Logins {
    int count;

    @Subscribe
    public void onLogin(EventLoginResult event) {
      count++;
    }
  }

  private BackendServer backend;
  private LoginActivity activity;

  @Before
  public void setUp() {
    backend = TestSupport.backend();
    activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  private String savedUserId() {
    // The empty default means no user is saved; the refusal test asserts exactly this.
    return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "user_id", "");
  }

  private String askForCode(String tel) {
    ((EditText) activity.findViewById(R.id.et_phone)).setText(tel);
    activity.findViewById(R.id.tv_get_code).performClick();
    // The code request completes asynchronously, so waitFor polls until the login_codes row for
    // this phone exists before its code is read.
    TestSupport.waitFor("the code", () -> backend.store.find("login_codes", "tel", tel) != null);
    return backend.store.find("login_codes", "tel", tel).get("code").getAsString();
  }

  @Test
  public void loggingInWithTheServersCodeSavesTheUserAndTellsTheTabs() {
    JsonObject inviter = LoginApi.user(backend.store, "13900000009", "0");
    Logins logins = new Logins();
    EventBus.getDefault().register(logins);
    ((EditText) activity.findViewById(R.id.et_parent_id)).setText(inviter.get("id").getAsString());
    ((EditText) activity.findViewById(R.id.et_code)).setText(askForCode("13800000001"));
    activity.findViewById(R.id.btn_login).performClick();
    TestSupport.waitFor("login", activity::isFinishing);
    EventBus.getDefault().unregister(logins);

    JsonObject user = backend.store.find("users", "tel", "13800000001");
    assertEquals(user.get("id").getAsString(), savedUserId());
    assertEquals(inviter.get("id").getAsInt(), user.get("parentid").getAsInt());
    assertEquals(1, logins.count);
  }

  @Test
  public void aWrongCodeIsRefusedAndNothingSaved() {
    String code = askForCode("13800000002");
    ((EditText) activity.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
    activity.findViewById(R.id.btn_login).performClick();
    TestSupport.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(activity.isFinishing());
    assertEquals("", savedUserId());
    assertTrue(backend.store.where("users", "tel", "13800000002").isEmpty());
  }

  @Test
  public void anEmptyOrBadPhoneIsRefusedWithoutARequest() {
    // The empty-phone refusal is checked right after the tap, with no waiting; settle then lets
    // the toast's work finish before the next tap.
    activity.findViewById(R.id.btn_login).performClick();
    assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    TestSupport.settle();
    ((EditText) activity.findViewById(R.id.et_phone)).setText("12345");
    activity.findViewById(R.id.tv_get_code).performClick();
    assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    TestSupport.settle();
    // An empty login_codes table shows neither refused tap reached the server.
    assertTrue(backend.store.table("login_codes").isEmpty());
  }
}
