/*
 * Checks the main screen right after login for three seeded users. It covers which bottom tabs
 * show and which fragment and title each tab brings up, and that the dictionaries are stored in
 * SQLite with a done flag set in the userDateSet preferences. It also covers the new-version
 * dialog that starts the download service and the back key that must be pressed twice to leave.
 * Each test starts the server with the home seed and stops it afterwards. visibleTabs and
 * shownFragments turn views and fragments into plain strings and lists for the asserts.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.AreaAttribute;
import com.hl.ltyzb.beans.ErrorParam;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.MediaClassification;
import com.hl.ltyzb.beans.MediaForm;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.servise.download.DownloadService;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen after login: tabs by user, dictionaries and grade, version offer, back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Preference keys that turn true once each dictionary is stored; the first test waits for all
     * six before it counts the tables.
     */
    private static final String[] FLAGS = {"MediaFormState", "HuaMianFenLeiState", "MediaClassificationState",
            "AdCategoryState", "AreaAttributeState", "ErrorParam"};

    @Before
    public void setUp() throws Exception {
        Host.startServer("/seeds/home.json");
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void homeUserSeesAllTabsStoresDictionariesAndIsOfferedTheNewVersion() {
        // User 13800000001 sees every tab except rbCart and starts on home.
        MainAcitivy main = Host.login("13800000001", "123456");
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(main, "userDateSet");

        // rbCart is among the ids that visibleTabs checks, so its absence here means it is hidden.
        assertEquals("rbHome rbMedia rbGather rbMonitor rbMe rbReport", visibleTabs(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rbHome)).isChecked());
        assertEquals(List.of("flag1"), shownFragments(main));
        assertEquals("主页", text(main, R.id.title_bar_title));

        // Every flag must be true and parentIds must have reached its full value before the table
        // counts are read. A flag that is not yet set reads as false through the default.
        Host.waitFor(() -> {
            for (String flag : FLAGS) {
                if (!(boolean) prefs.getSharedPreference(flag, false)) {
                    return false;
                }
            }
            return "0,1,220000,220100,".equals(prefs.getSharedPreference("parentIds", ""));
        });
        assertEquals("A", prefs.getSharedPreference("grade", ""));
        // Each dictionary table must hold exactly the row count given in the seed.
        assertEquals(5, SQLite.select().from(MediaForm.class).queryList().size());
        assertEquals(3, SQLite.select().from(HuaMianFenLei.class).queryList().size());
        assertEquals(4, SQLite.select().from(MediaClassification.class).queryList().size());
        assertEquals(3, SQLite.select().from(AdCategory.class).queryList().size());
        assertEquals(3, SQLite.select().from(AreaAttribute.class).queryList().size());
        assertEquals(3, SQLite.select().from(ErrorParam.class).queryList().size());

        // The version offer follows a server call, so the test waits until a dialog exists and is
        // showing.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.1", shadowOf(offer).getTitle().toString());
        // Accepting the offer starts the download service with a url ending in the seeded apk
        // path.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("/files/app/app.apk"));

        // The three arrays are read in step: tapping tabs[i] must show fragment shown[i] and title
        // titles[i]. Since the test starts on home, the first tap switches away from it and the
        // last returns to it.
        int[] tabs = {R.id.rbMe, R.id.rbReport, R.id.rbGather, R.id.rbMonitor, R.id.rbMedia, R.id.rbHome};
        String[] shown = {"flag6", "flag7", "flag3", "flag4", "flag2", "flag1"};
        String[] titles = {"我的", "举报", "采集", "监测", "媒体", "主页"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Host.settle();
            assertEquals(List.of(shown[i]), shownFragments(main));
            assertEquals(titles[i], text(main, R.id.title_bar_title));
        }
    }

    @Test
    public void otherUsersStartOnMediaAndAreRefusedGatherWithoutCjjc() {
        // A dictionary whose flag is already set is not fetched again.
        RuntimeEnvironment.getApplication().getSharedPreferences("userDateSet", 0).edit().putBoolean("MediaFormState", true).commit();
        // User 13800000002 shows fewer tabs and starts on media. MediaFormState was already true,
        // so the MediaForm table stays empty while ErrorParam is filled.
        MainAcitivy main = Host.login("13800000002", "123456");
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(main, "userDateSet");
        // Only the ErrorParam flag is awaited; its table then holds three rows and the MediaForm
        // table none.
        Host.waitFor(() -> (boolean) prefs.getSharedPreference("ErrorParam", false));
        assertEquals(0, SQLite.select().from(MediaForm.class).queryList().size());
        assertEquals(3, SQLite.select().from(ErrorParam.class).queryList().size());
        assertEquals("rbMedia rbGather rbMe rbReport", visibleTabs(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rbMedia)).isChecked());
        assertEquals(List.of("flag2"), shownFragments(main));
        assertEquals("媒体", text(main, R.id.title_bar_title));

        // User 13800000004 shows the gather and monitor tabs, but each tap on them only shows a
        // refusal toast and leaves the media fragment shown.
        main = Host.login("13800000004", "123456");
        assertEquals("rbMedia rbGather rbMonitor rbMe rbReport", visibleTabs(main));
        main.findViewById(R.id.rbGather).performClick();
        Host.settle();
        assertEquals("没有开通采集功能", Host.lastToast());
        assertEquals(List.of("flag2"), shownFragments(main));
        main.findViewById(R.id.rbMonitor).performClick();
        Host.settle();
        assertEquals("没有开通监测功能", Host.lastToast());
        assertEquals(List.of("flag2"), shownFragments(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainAcitivy main = Host.login("13800000002", "123456");
        // The first press only shows the press-again toast.
        pressBack(main);
        assertEquals("再按一次退出程序", Host.lastToast());
        // 2100 ms passes, more than the two-second window, so the next press counts as a first
        // press again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        pressBack(main);
        assertFalse(main.isFinishing());
        // This press falls within the window opened by the one before, so the activity finishes.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends a back key down and then up through dispatchKeyEvent, as the window would.
     */
    private static void pressBack(MainAcitivy main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Returns the resource entry names of the visible tabs, joined by spaces in the fixed order of
     * ids, so the expected strings follow that order.
     */
    private static String visibleTabs(MainAcitivy main) {
        int[] ids = {R.id.rbHome, R.id.rbMedia, R.id.rbGather, R.id.rbMonitor, R.id.rbCart, R.id.rbMe, R.id.rbReport};
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            if (main.findViewById(id).getVisibility() == View.VISIBLE) {
                names.add(main.getResources().getResourceEntryName(id));
            }
        }
        return String.join(" ", names);
    }

    /**
     * Collects the tags of fragments that are not hidden and whose view exists and is visible; a
     * fragment without a view is left out.
     */
    private static List<String> shownFragments(MainAcitivy main) {
        List<String> tags = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE) {
                tags.add(f.getTag());
            }
        }
        return tags;
    }
}
