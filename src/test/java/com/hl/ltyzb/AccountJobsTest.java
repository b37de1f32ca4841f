/*
 * Robolectric tests of the account flows started from the launcher, each run against a server that
 * Host starts from the account seed before the test and stops after it. Most tests first accept
 * the agreement dialog through launchAccepted, then drive real views by id and check the outcome
 * by the last toast, the activity started next, and what was stored in SharedPreferences or the
 * UserDate table. Toasts shown straight after a click are read with lastToast; later ones are
 * awaited with waitForToast or waitFor.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.beans.UserDate_Table;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.login_page.UserProtocol_Activity;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Agreement dialog, log in, hotline, register, forgotten password, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer("/seeds/account.json");
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /**
     * The same helper the app writes through, so assertions see the app's stored values.
     */
    private static SharedPreferencesHelper prefs() {
        return ManyApplication.getSharedPreferencesHelper();
    }

    /** The launcher with the agreement accepted. */
    private static Activity launchAccepted() {
        Activity login = Host.launch();
        // The agreement must be accepted before the login form is used.
        Host.findInDialogs(R.id.dialog_ok).performClick();
        return login;
    }

    @Test
    public void agreementDialogShowsUntilAcceptedAndOpensBothPages() {
        Activity login = Host.launch();

        // Each link in the dialog opens UserProtocol_Activity; Host.next gives the activity
        // started from the launcher, and its WebView's last loaded URL shows which page was
        // opened.
        Host.findInDialogs(R.id.dialog_protocol).performClick();
        Activity page = Host.next(login);
        assertTrue(page instanceof UserProtocol_Activity);
        assertEquals("乐拍赚用户协议", text(page, R.id.title_name));
        assertEquals("file:///android_asset/user_xieyi.html", shadowOf((WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl());
        Host.findInDialogs(R.id.dialog_privacy).performClick();
        page = Host.next(login);
        assertEquals("乐拍赚隐私政策", text(page, R.id.title_name));
        assertEquals("http://app.example/privacypolicy-app.html", shadowOf((WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl());

        // Accepting stores "1" under showUserProtocol and closes the dialog.
        Host.findInDialogs(R.id.dialog_ok).performClick();
        assertEquals("1", prefs().getSharedPreference("showUserProtocol", ""));
        assertNull(Host.findInDialogs(R.id.dialog_ok));
        // A second launch with the flag stored must show no dialog at all.
        Host.launch();
        Host.settle();
        assertNull(Host.findInDialogs(R.id.dialog_ok));
    }

    @Test
    public void decliningTheAgreementLeavesTheApp() {
        Activity login = Host.launch();
        Host.findInDialogs(R.id.dialog_cancel).performClick();
        // Cancel finishes the launcher and stores nothing, so the "" default comes back.
        assertTrue(login.isFinishing());
        assertEquals("", prefs().getSharedPreference("showUserProtocol", ""));
    }

    @Test
    public void logInRefusesEmptyWrongAndUnapprovedThenStoresTheUser() {
        Activity login = launchAccepted();
        // An empty form is refused at once, so the toast is read straight after the click.
        login.findViewById(R.id.sign_in_button).performClick();
        assertEquals("用户名或密码不能为空", Host.lastToast());

        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "000000");
        login.findViewById(R.id.sign_in_button).performClick();
        // The wrong password and the unapproved account need the server's answer, so their toasts
        // are awaited.
        Host.waitForToast("用户名或密码错误");
        type(login, R.id.username, "13800000003");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.sign_in_button).performClick();
        Host.waitForToast("你注册的账号未通过审核，请耐心等待!");
        assertFalse(login.isFinishing());
        // A refused account leaves no userid behind.
        assertEquals("", prefs().getSharedPreference("userid", ""));

        // Only the name is retyped; the password field still holds the value typed for the
        // unapproved account.
        type(login, R.id.username, "13800000001");
        login.findViewById(R.id.sign_in_button).performClick();
        // Success finishes the login activity and starts MainAcitivy.
        Host.waitFor(login::isFinishing);
        assertEquals("登录成功", Host.lastToast());
        assertEquals(MainAcitivy.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferencesHelper p = prefs();
        assertEquals("u1", p.getSharedPreference("userid", ""));
        assertEquals("13800000001", p.getSharedPreference("loginname", ""));
        assertEquals("张三", p.getSharedPreference("name", ""));
        assertEquals("123456", p.getSharedPreference("password", ""));
        assertEquals("1", p.getSharedPreference("fenLei", ""));
        assertEquals("1", p.getSharedPreference("show", ""));
        assertEquals("1", p.getSharedPreference("cjjc", ""));
        // The default "x" makes this pass only if sid was stored as an empty string, not merely
        // left absent.
        assertEquals("", p.getSharedPreference("sid", "x"));
        // The account is also saved as a UserDate row keyed by the user id, with its login name
        // and password.
        UserDate user = SQLite.select().from(UserDate.class).where(UserDate_Table.id.eq("u1")).querySingle();
        assertEquals("13800000001", user.loginName);
        assertEquals("123456", user.password);
    }

    @Test
    public void hotlineDialsTheServiceNumber() {
        Activity login = launchAccepted();
        login.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        // The hotline opens the dialer with a tel: URI of Constant.Call instead of placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** The SMS the phone receives: the stand-in server tells the same code again within its lifetime. */
    static String smsFor(String phone) {
        return Host.call(null, "/a/mobile/mobileNew/smsCode", "phone=" + phone).get("message").getAsString();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        Activity login = launchAccepted();
        login.findViewById(R.id.register).performClick();
        Activity reg = Host.next(login);
        reg.findViewById(R.id.register_user_protocol).performClick();
        // The agreement link on the register screen passes the same asset page in the "url" extra.
        assertEquals("file:///android_asset/user_xieyi.html", shadowOf(reg).getNextStartedActivity().getStringExtra("url"));

        type(reg, R.id.phone_number, "13900000009");
        // Checks run in this order: password length (five characters refused, six passed), then a
        // missing code, then the agreement box, then the code itself.
        type(reg, R.id.password, "abc12");
        reg.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入大于6位密码！", Host.lastToast());
        type(reg, R.id.password, "abc123");
        reg.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入验证码！", Host.lastToast());
        Button getCode = reg.findViewById(R.id.getCode_btn);
        // Asking for a code starts the countdown, with the seconds left on the button and the
        // button unclickable.
        getCode.performClick();
        Host.settle();
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isClickable());
        // Sixty-one seconds of main-looper time carry the countdown to its end, restoring the
        // button's text and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The real code is fetched from the server; appending "1" makes a wrong one.
        String code = smsFor("13900000009");
        type(reg, R.id.verification_code, code + "1");
        reg.findViewById(R.id.register_btn).performClick();
        // A wrong code is first stopped by the unticked agreement box; only once it is ticked is
        // the code itself rejected.
        assertEquals("您未查看并同意《用户注册协议》", Host.lastToast());
        ((CheckBox) reg.findViewById(R.id.register_iknow)).setChecked(true);
        reg.findViewById(R.id.register_btn).performClick();
        assertEquals("您输入的验证码不正确，请重新输入！", Host.lastToast());
        type(reg, R.id.verification_code, code);
        reg.findViewById(R.id.register_btn).performClick();
        // A correct code registers and closes the screen; logging in with the new account then
        // succeeds and stores its login name.
        Host.waitFor(reg::isFinishing);

        assertNotNull(Host.login("13900000009", "abc123"));
        assertEquals("13900000009", prefs().getSharedPreference("loginname", ""));
    }

    @Test
    public void forgottenPasswordIsResetAndWorksAtTheNextLogin() {
        Activity login = launchAccepted();
        login.findViewById(R.id.forget_the_password).performClick();
        // The forgotten-password screen is opened from the login form.
        Activity forget = Host.next(login);
        // An unknown user gets no phone, so no code is asked for, even for a typed number.
        type(forget, R.id.forget_user_name, "13800000099");
        forget.findViewById(R.id.forget_get_user_phone).performClick();
        Host.waitForToast("用户不存在");
        type(forget, R.id.forget_phone_number, "13800000099");
        forget.findViewById(R.id.forget_getCode_btn).performClick();
        assertEquals("电话号码输入有误！！", Host.lastToast());
        type(forget, R.id.forget_user_name, "13800000002");
        forget.findViewById(R.id.forget_get_user_phone).performClick();
        // A known user's phone is filled in from the server, after which a code can be asked for.
        Host.waitFor(() -> "13800000002".equals(text(forget, R.id.forget_phone_number)));
        forget.findViewById(R.id.forget_getCode_btn).performClick();
        Host.settle();
        assertTrue(text(forget, R.id.forget_getCode_btn).endsWith("秒后重新获取"));
        String code = smsFor("13800000002");
        // Code plus "1" is wrong; the new password is typed once and kept for the rest of the
        // test.
        type(forget, R.id.forget_verification_code, code + "1");
        type(forget, R.id.forget_pwd, "654321");
        forget.findViewById(R.id.forget_btn).performClick();
        assertEquals("您输入的验证码不正确，请重新输入！", Host.lastToast());
        // The correct code stays in place through the refused attempt below.
        type(forget, R.id.forget_verification_code, code);
        // A refused reset takes its loading dialog away and leaves the screen usable.
        type(forget, R.id.forget_user_name, "13800000099");
        forget.findViewById(R.id.forget_btn).performClick();
        Host.waitForToast("用户不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(forget.isFinishing());
        type(forget, R.id.forget_user_name, "13800000002");
        // With the known user back in the name field, the reset succeeds, closes the screen, and
        // the new password then logs in as u2.
        forget.findViewById(R.id.forget_btn).performClick();
        Host.waitFor(forget::isFinishing);
        assertEquals("密码重置成功", Host.lastToast());

        assertNotNull(Host.login("13800000002", "654321"));
        assertEquals("u2", prefs().getSharedPreference("userid", ""));
    }
}
