/*
 * Checks the cold start from the launcher against a server Host starts before the test and stops
 * after it. Login details put into SharedPreferences before launch must appear in the login form;
 * the launch must also have initialised Fresco and the API service, shown the agreement dialog,
 * and downloaded region data into the CityArea table, which the test awaits through the
 * CityAreaState flag.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hl.ltyzb.beans.CityArea;
import com.hl.ltyzb.function.login_page.LoginActivity;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.support.Host;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void launcherShowsLoginPrefilledWithPrivacyDialogAndDownloadsRegions() {
        // Stored before launch so the login form can be filled from them.
        ManyApplication.getSharedPreferencesHelper().put("loginname", "13800000001");
        ManyApplication.getSharedPreferencesHelper().put("password", "123456");

        Activity activity = Host.launch();

        assertTrue(activity instanceof LoginActivity);
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(ApiManager.getInstance().getApiService());
        assertEquals("13800000001", text(activity, R.id.username));
        assertEquals("123456", text(activity, R.id.password));
        assertNotNull(Host.findInDialogs(R.id.dialog_ok));
        // The false default makes the helper use getBoolean; the cast unboxes the returned Object,
        // and the wait ends once the flag turns true.
        Host.waitFor(() -> (boolean) ManyApplication.getSharedPreferencesHelper().getSharedPreference("CityAreaState", false));
        // More than five rows are required, so a near-empty table fails.
        assertTrue(SQLite.select().from(CityArea.class).queryList().size() > 5);
    }
}
