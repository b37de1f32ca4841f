/*
 * Drives the settings screen end to end under Robolectric, against the server Host starts before
 * each test and stops after it. Each test logs in through settings(), which waits for the update
 * offer shown at start, switches to the me tab and opens the settings activity. Helpers then click
 * rows, handle CircleDialog fragments and AlertDialogs, and check the outcome in the DBFlow
 * tables, the shared preferences, toasts and the activities started. The field main keeps the main
 * activity of the latest login so tests can check that it finishes, or can drive its map tabs.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.find;
import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.CityArea;
import com.hl.ltyzb.beans.CityArea_Table;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.MediaClassification;
import com.hl.ltyzb.beans.MediaForm;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.UserGrade;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.login_page.LoginActivity;
import com.hl.ltyzb.function.mePage.Activity_Seting;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.servise.download.DownloadService;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

/** The settings screen reached from the 我的 tab, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Reassigned by every settings() call, so after a second login in one test it refers to the
     * newer main screen.
     */
    private MainAcitivy main;

    @Before
    public void setUp() throws Exception {
        // Without additions only the base seed is loaded; startServer also resets the media store
        // and the device location, so each test starts from the same data and place.
        Host.startServer();
    }

    @After
    public void tearDown() {
        // stopServer nulls the static server, so tearDown does not throw when startServer failed
        // before assigning it.
        Host.stopServer();
    }

    private static SharedPreferencesHelper prefs() {
        return ManyApplication.getSharedPreferencesHelper();
    }

    /** Logs in (the start's update offer comes up: the seed's version is newer), opens the 我的 tab and its 设置 row. */
    private Activity settings(String loginName, String password) {
        main = Host.login(loginName, password);
        // Null matches any showing AlertDialog, so this blocks until the update offer appears; it
        // stays the latest dialog until another opens, which is what confirm and the about test
        // compare against.
        nextAlert(null);
        main.findViewById(R.id.rbMe).performClick();
        Host.settle();
        main.findViewById(R.id.me_seting).performClick();
        Activity settings = Host.next(main);
        assertTrue(settings instanceof Activity_Seting);
        return settings;
    }

    private static View circleDialog(Activity activity) {
        // Idling lets a pending fragment transaction commit first; otherwise findFragmentByTag
        // could still return null.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((CircleDialog) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("CircleDialog")).getDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The newest AlertDialog, once it is another than the given one. */
    private static AlertDialog nextAlert(AlertDialog before) {
        // A dialog counts as new only if it is a different object from before and is showing;
        // waitFor fails after 10 s otherwise.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(Activity activity, int row, String title) {
        // Taking the latest dialog before the click makes nextAlert return the one this row opens,
        // not the update offer still on record.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(row).performClick();
        AlertDialog dialog = nextAlert(before);
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle gives posted work such as finishing activities and network answers 600 ms to land
        // before the caller checks them.
        Host.settle();
    }

    private static <T extends BaseModel> long count(Class<T> table) {
        // Loads the whole table and counts the rows in memory.
        return SQLite.select().from(table).queryList().size();
    }

    @Test
    public void manualSyncReplacesEachListAndMarksItsOwnState() {
        Activity settings = settings("13800000001", "123456");
        // Waits for the sync that runs after login: the category flag set and three categories
        // stored.
        Host.waitFor(() -> (boolean) prefs().getSharedPreference("AdCategoryState", false) && count(AdCategory.class) == 3);
        // Rows with id 99 are not in the seed, so they show whether a manual sync replaces a table
        // or only adds to it.
        MediaForm form = new MediaForm();
        form.id = "99";
        form.name = "旧形式";
        form.save();
        AdCategory category = new AdCategory();
        category.id = "99";
        category.name = "旧类别";
        category.save();
        CityArea area = new CityArea();
        area.id = "99";
        area.name = "旧区域";
        area.save();
        // Clearing both flags shows which sync sets its own flag again.
        prefs().put("AdCategoryState", false);
        prefs().put("AreaAttributeState", false);

        // Only the array's length is used; index i picks the i-th item of the dialog's list, so
        // the list is expected to have at least five items.
        Class<?>[] tables = {CityArea.class, MediaForm.class, MediaClassification.class, HuaMianFenLei.class, AdCategory.class};
        for (int i = 0; i < tables.length; i++) {
            settings.findViewById(R.id.setting_UpdateDate).performClick();
            ListView list = find(circleDialog(settings), ListView.class, null);
            // populateItems makes the ListView build its item views so performItemClick has a row
            // to click.
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(i);
            Host.waitForToast("数据更新成功");
            // After the reset lastToast is null, so the next waitForToast only passes on a toast
            // from the next item, not on the one just seen.
            org.robolectric.shadows.ShadowToast.reset();
        }
        // Three categories again means the stale id 99 category is gone; five media forms likewise
        // exclude the stale form.
        Host.waitFor(() -> count(AdCategory.class) == 3 && count(MediaForm.class) == 5
                && (boolean) prefs().getSharedPreference("AdCategoryState", false));
        assertEquals(4, count(MediaClassification.class));
        assertEquals(3, count(HuaMianFenLei.class));
        assertNull(SQLite.select().from(CityArea.class).where(CityArea_Table.id.eq("99")).querySingle());
        assertTrue(count(CityArea.class) > 5);
        // The default true makes a missing key fail too; no item of the loop sets this flag back.
        assertFalse((boolean) prefs().getSharedPreference("AreaAttributeState", true));
    }

    private static List<Marker> markers(AMap map) {
        return map.getMapScreenMarkers();
    }

    /** Moves the device north by the given metres from the start point. */
    private static void moveNorth(double metres) {
        // One degree of latitude is about 111 km, so 700 m north adds about 0.0063 to the
        // latitude. Host.location stores the fix in system properties that are read on each
        // location update.
        Host.location(125.3245, 43.8868 + metres / 111_000, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号");
    }

    /** The map keeps its markers for a move shorter than the distance and reloads after a longer one. */
    private static void assertRefreshesBeyond(AMap map, double from, double distance) {
        // The settle lets any reload from the first fix land, so loaded is the set the map keeps.
        Host.waitFor(() -> !markers(map).isEmpty());
        Host.settle();
        List<Marker> loaded = markers(map);
        // With from 0 and distance 1000 this is 700 m, under the threshold; the two settles give
        // the map time to react, and assertSame then proves the markers were not rebuilt.
        moveNorth(from + distance * 0.7);
        Host.settle();
        Host.settle();
        assertSame(loaded.get(0), markers(map).get(0));
        // 1300 m in the same example, past the threshold, so the first marker must become a
        // different object.
        moveNorth(from + distance * 1.3);
        Host.waitFor(() -> !markers(map).isEmpty() && markers(map).get(0) != loaded.get(0));
    }

    @Test
    public void refreshDistancesAreStoredAndUsedByTheMaps() {
        Activity settings = settings("13800000001", "123456");
        settings.findViewById(R.id.setting_tongyong).performClick();
        Activity general = Host.next(settings);
        // The values before any change: 380 m for media and 50 m for monitoring.
        assertEquals("380米", text(general, R.id.media_distance_txt));
        assertEquals("50米", text(general, R.id.jiance_distance_txt));
        // Each row holds the row to click, the text view that shows the distance, and the new
        // value in metres.
        int[][] rows = {{R.id.media_distance, R.id.media_distance_txt, 1000}, {R.id.jiance_distance, R.id.jiance_distance_txt, 500}};
        for (int[] row : rows) {
            general.findViewById(row[0]).performClick();
            View dialog = circleDialog(general);
            find(dialog, EditText.class, null).setText(String.valueOf(row[2]));
            find(dialog, TextView.class, "确定").performClick();
            assertEquals(row[2] + "米", text(general, row[1]));
        }
        // Only the latest toast is checked, that is, the one from the second row.
        assertEquals("设置成功！", Host.lastToast());
        assertEquals(1000, prefs().getSharedPreference("mediadistance", 0));
        assertEquals(500, prefs().getSharedPreference("jiancedistance", 0));

        // main still runs under the settings screens, so its tabs can be driven directly.
        main.findViewById(R.id.rbMedia).performClick();
        assertRefreshesBeyond(((TextureMapView) main.findViewById(R.id.home_MapView)).getMap(), 0, 1000);
        main.findViewById(R.id.rbMonitor).performClick();
        // The device already stands 1300 m north from the media check, so the monitor map is
        // tested at 1650 m and then 1950 m.
        assertRefreshesBeyond(((TextureMapView) main.findViewById(R.id.monitor_mapview)).getMap(), 1300, 500);
    }

    @Test
    public void changedPasswordWorksAtTheNextLoginAndAWrongOldOneIsRefused() {
        Activity settings = settings("13800000001", "123456");
        settings.findViewById(R.id.setting_updatepassword).performClick();
        Activity change = Host.next(settings);
        ((EditText) change.findViewById(R.id.update_old_password)).setText("000000");
        ((EditText) change.findViewById(R.id.update_new_password)).setText("654321");
        ((EditText) change.findViewById(R.id.update_confirm_password)).setText("654320");
        // The old password and the confirmation are both wrong here; the mismatch is the message
        // expected.
        change.findViewById(R.id.update_pwd_button).performClick();
        Host.waitForToast("新密码和确认密码不一致");
        ((EditText) change.findViewById(R.id.update_confirm_password)).setText("654321");
        change.findViewById(R.id.update_pwd_button).performClick();
        Host.waitForToast("原密码错误");
        // A wrong old password keeps the screen open so the user can retry.
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.update_old_password)).setText("123456");
        change.findViewById(R.id.update_pwd_button).performClick();
        Host.waitFor(change::isFinishing);
        Host.waitForToast("密码修改成功");

        // Host.login waits for the login screen to finish, so a refused password fails with a
        // timeout rather than returning null.
        assertNotNull(Host.login("13800000001", "654321"));
    }

    @Test
    public void aboutShowsVersionsOffersTheUpdateAndDownloadsIt() throws Exception {
        Activity settings = settings("13800000001", "123456");
        settings.findViewById(R.id.setting_about_us).performClick();
        Activity about = Host.next(settings);
        assertEquals("1.0", text(about, R.id.current_version));
        // The installed version is 1.0; the newer one is read from the server's seed.
        Host.waitFor(() -> "1.0.1".equals(text(about, R.id.new_version)));

        AlertDialog startOffer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.1", shadowOf(startOffer).getTitle().toString());
        about.findViewById(R.id.setting_UpdateSoftware).performClick();
        AlertDialog offer = nextAlert(startOffer);
        assertEquals("发现新版本 1.0.1", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        // Robolectric only records the service start, so the test builds the IntentService and
        // runs handleIntent itself.
        Intent download = shadowOf(about).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        Host.waitFor(() -> Host.lastToast() != null && Host.lastToast().startsWith("新版本已下载："));
        // The toast carries the saved path after its prefix; Host wrote a 2048-byte app.apk, so
        // the length shows the whole file arrived.
        File apk = new File(Host.lastToast().substring("新版本已下载：".length()));
        assertEquals(2048, apk.length());

        about.findViewById(R.id.setting_call).performClick();
        assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.lishi_banben).performClick();
        Activity history = Host.next(about);
        assertEquals("历史更新", text(history, R.id.title_name));
        // Only the start is checked, since the history text may hold more entries.
        assertTrue(text(history, R.id.lishi_gengxin).startsWith("1.0"));
    }

    @Test
    public void agreementAndPrivacyPagesOpenFromSettings() {
        Activity settings = settings("13800000001", "123456");
        settings.findViewById(R.id.setting_protocol).performClick();
        Activity page = Host.next(settings);
        assertEquals("乐拍赚用户协议", text(page, R.id.title_name));
        // The agreement comes from the app's assets, while the privacy page is loaded from the
        // server.
        assertEquals("file:///android_asset/user_xieyi.html", shadowOf((WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl());
        settings.findViewById(R.id.setting_privacy).performClick();
        page = Host.next(settings);
        assertEquals("乐拍赚隐私政策", text(page, R.id.title_name));
        assertEquals("http://app-site.example/privacypolicy-app.html", shadowOf((WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl());
    }

    @Test
    public void switchAccountReturnsToLoginAndExitClosesEverything() {
        Activity settings = settings("13800000001", "123456");
        confirm(settings, R.id.setting_quite, "切换账号");
        // Switching account finishes the settings and the main screen and starts the login screen.
        assertTrue(settings.isFinishing() && main.isFinishing());
        Activity login = Host.next(settings);
        assertTrue(login instanceof LoginActivity);

        // A second account logs in from the launcher; settings() reassigns main to its main
        // screen.
        settings = settings("13800000002", "123456");
        confirm(settings, R.id.setting_app, "退出应用");
        assertTrue(settings.isFinishing() && main.isFinishing() && login.isFinishing());
        // Exiting finishes every open screen, including the earlier login screen, and starts none.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void deregisterEndsTheSessionAndShowsLogin() throws Exception {
        Activity settings = settings("13800000001", "123456");
        confirm(settings, R.id.setting_loginout, "注销账号");
        Host.waitFor(settings::isFinishing);
        assertTrue(main.isFinishing());
        Activity login = Host.next(settings);
        assertTrue(login instanceof LoginActivity);

        // The app's own API client asks for the user grade; code 0 with the expired-login message
        // shows the server dropped the session.
        Result<UserGrade> answer = ApiManager.getInstance().getApiService().getUserGrade().execute().body();
        assertEquals("0", answer.code);
        assertEquals("登录已失效，请重新登录", answer.message);
        // The account is gone: its login is refused like an unknown user's.
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "123456");
        // A refused login leaves the screen open, so the toast is the only answer to wait for.
        login.findViewById(R.id.sign_in_button).performClick();
        Host.waitForToast("用户名或密码错误");
    }
}
