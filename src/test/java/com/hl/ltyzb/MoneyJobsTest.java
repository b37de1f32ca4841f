/*
 * Drives the withdraw flow against a server seeded from money.json. Each test logs in with me(),
 * opens the money hub with openHub() and waits until the hub's balance label matches the seed.
 * From the hub it opens either the withdraw form with putForward() or the record list with
 * history(). Each helper waits on a screen value before returning, so the next tap acts on loaded
 * data. serverUser() reads the balance back from the server, so the assertions cover both what the
 * screen shows and what the server stored.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.mePage.Activity_Money;
import com.hl.ltyzb.function.mePage.Activity_Put_Forward;
import com.hl.ltyzb.support.Host;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的 → 提现: withdraw and its history. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly seeded server, so a withdrawal in one test never changes the
        // balance another test starts from.
        Host.startServer("/seeds/money.json");
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** Logs in and shows the 我的 tab. */
    static MainAcitivy me(String loginName) {
        MainAcitivy main = Host.login(loginName, "123456");
        main.findViewById(R.id.rbMe).performClick();
        // Lets the tab switch finish before the caller taps a view on it.
        Host.settle();
        return main;
    }

    /** Opens the money hub from the 我的 tab; waits for the balance. */
    private static Activity openHub(MainAcitivy main, String balance) {
        main.findViewById(R.id.me_money).performClick();
        Activity hub = Host.next(main);
        assertTrue(hub instanceof Activity_Money);
        Host.settle();
        // Polls until the balance label holds the expected text, for example "128.00", so later
        // taps act on a hub whose data has arrived.
        Host.waitFor(() -> balance.equals(text(hub, R.id.money_balance)));
        return hub;
    }

    /**
     * Opens the withdraw form and waits for its amount prefill, which is the whole-yuan part of
     * the balance: "128.00" shows "128" and "8.50" shows "8".
     */
    private static Activity putForward(Activity hub, String prefill) {
        hub.findViewById(R.id.money_put_forward).performClick();
        Activity put = Host.next(hub);
        assertTrue(put instanceof Activity_Put_Forward);
        Host.waitFor(() -> prefill.equals(text(put, R.id.put_forward_money_ext)));
        return put;
    }

    private static RecyclerView history(Activity hub) {
        hub.findViewById(R.id.money_record).performClick();
        Activity record = Host.next(hub);
        RecyclerView list = record.findViewById(R.id.record_recycler);
        Host.waitFor(() -> list.getAdapter() != null);
        // Rows are only attached as children after a measure and layout pass, and getChildAt(0) in
        // the tests needs them; the 1080 by 1920 box is laid out exactly.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void withdrawTheWholeBalanceThenItIsListedAndTheBalanceDrops() {
        MainAcitivy main = me("13800000001");
        Activity put = putForward(openHub(main, "128.00"), "128");
        // The tax shown, 12.80, is a tenth of the 128 balance.
        assertEquals("可用余额 128元,需扣除的税款12.80元", text(put, R.id.put_forward_balance_txt));
        assertEquals("z****n@example.com", text(put, R.id.put_forward_accountnumber_txt));

        // Clearing the field and then tapping the whole-amount link shows that the field is
        // refilled from the balance.
        put.findViewById(R.id.put_forward_clear_img).performClick();
        assertEquals("", text(put, R.id.put_forward_money_ext));
        put.findViewById(R.id.put_forward_all_txt).performClick();
        assertEquals("128", text(put, R.id.put_forward_money_ext));
        put.findViewById(R.id.put_forward_btn).performClick();
        Host.waitForToast("提现申请已提交");
        // After the submit the field resets to "0"; waiting for it means the order has been
        // handled before the hub is reopened.
        Host.waitFor(() -> "0".equals(text(put, R.id.put_forward_money_ext)));

        Activity again = openHub(main, "0.00");
        RecyclerView list = history(again);
        // Two rows: the seeded earlier order plus the new one, which the list shows first at child
        // 0.
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("128.00", text(newest, R.id.tixian_money));
        assertEquals("12.80", text(newest, R.id.shuihou_money));
        assertEquals("提现成功", text(newest, R.id.tixian_state));
        assertEquals("支付宝", text(newest, R.id.tixian_type));
        assertEquals("0.00", serverUser("13800000001").get("yue").getAsString());
    }

    @Test
    public void historyShowsTheEarlierOrder() {
        RecyclerView list = history(openHub(me("13800000001"), "128.00"));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("TX202404300001", text(row, R.id.tixian_number));
        assertEquals("税款金额", text(row, R.id.tixian));
        assertEquals("50.00", text(row, R.id.tixian_money));
        assertEquals("5.00", text(row, R.id.shuihou_money));
        assertEquals("2024-04-30 12:00:00", text(row, R.id.tixian_time));
        assertEquals("支付宝", text(row, R.id.tixian_type));
    }

    @Test
    public void withdrawalUnderTenIsRefused() {
        // 8.50 is below the 10 yuan minimum, so the submit is refused and the server balance stays
        // at 8.50.
        Activity put = putForward(openHub(me("13800000061"), "8.50"), "8");
        put.findViewById(R.id.put_forward_btn).performClick();
        Host.waitForToast("提现金额不得少于10元");
        Host.settle();
        assertEquals("8.50", serverUser("13800000061").get("yue").getAsString());
    }

    /** The user as the stand-in server now holds it (its login answer). */
    static JsonObject serverUser(String loginName) {
        // Logs in again with the seeded password and returns the answer's "user" object; its "yue"
        // field is the balance the server now holds.
        return Host.call(null, "/a/login", "username=" + loginName + "&password=123456").getAsJsonObject("user");
    }
}
