/*
 * Drives the profile screens reached from the 我的 tab against a local test server seeded from
 * money.json, checking each change both in the local DBFlow table and in the server's user record.
 * Each editing test first opens personal information through personalInformation. Alipay and
 * bank-card changes then go through throughConfirm, which needs an SMS code for the logged-in
 * phone. The identity test feeds recognised ID-card fields in through ltyzb.ocr.* system
 * properties, which tearDown clears. The photos are taken through shoot and compared with the
 * server copies through download.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.AccountJobsTest.smsFor;
import static com.hl.ltyzb.MoneyJobsTest.serverUser;
import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.beans.UserDate_Table;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.mePage.Activity_Certificates;
import com.hl.ltyzb.function.mePage.Activity_ConfirmPersonalFile;
import com.hl.ltyzb.function.mePage.Activity_PersonalInformation;
import com.hl.ltyzb.function.mePage.UpdateAlipayNumberActivity;
import com.hl.ltyzb.function.mePage.UpdateBankNumberActivity;
import com.hl.ltyzb.function.mePage.UpdatePhoneActivity;
import com.hl.ltyzb.support.Host;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** 我的 → 个人资料: personal information, phone, Alipay, bank card, identity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Keys of the ltyzb.ocr.* system properties. System properties live for the whole JVM, so
     * tearDown clears every key here to stop one test's recognised ID data leaking into the next.
     */
    private static final String[] OCR = {"idNumber", "name", "address", "gender", "ethnic", "birthday"};

    @Before
    public void setUp() throws Exception {
        // Every test in this class starts from the same seed, so users 13800000001 (u1) and
        // 13800000002 (u2) begin unchanged in each test.
        Host.startServer("/seeds/money.json");
    }

    @After
    public void tearDown() {
        Host.stopServer();
        for (String key : OCR) {
            System.clearProperty("ltyzb.ocr." + key);
        }
    }

    /** 我的 → 个人资料: the profile is fetched, then the personal information screen opens. */
    private static Activity personalInformation(String loginName) {
        // Logs in and returns the main screen on the 我的 tab. Then the setting entry is tapped,
        // which starts an intermediate screen.
        MainAcitivy main = MoneyJobsTest.me(loginName);
        main.findViewById(R.id.me_mysetting).performClick();
        // The intermediate screen closes itself. Host.next(datum) is called only after it is
        // finishing, so the screen it started on the way out already exists.
        Activity datum = Host.next(main);
        Host.waitFor(datum::isFinishing);
        Activity info = Host.next(datum);
        assertTrue(info instanceof Activity_PersonalInformation);
        return info;
    }

    /** Taps an entry that goes through the (skipped) code confirmation to its editing screen. */
    private static Activity throughConfirm(Activity info, int entry) {
        // The entry opens a confirmation screen bound to the logged-in phone, which must match the
        // number asserted below.
        info.findViewById(entry).performClick();
        Activity confirm = Host.next(info);
        assertEquals("13800000001", text(confirm, R.id.confirm_phone_number));
        confirm.findViewById(R.id.confirm_phone_getCode_btn).performClick();
        Host.settle();
        String code = smsFor("13800000001");
        // Appending a digit makes the code wrong for sure. The screen must reject it with a toast
        // and stay open before the right code is tried.
        type(confirm, R.id.confirm_phone_verification_code, code + "1");
        confirm.findViewById(R.id.confirm_next_btn).performClick();
        assertEquals("您输入的验证码不正确，请重新输入！", Host.lastToast());
        assertFalse(confirm.isFinishing());
        type(confirm, R.id.confirm_phone_verification_code, code);
        confirm.findViewById(R.id.confirm_next_btn).performClick();
        Host.waitFor(confirm::isFinishing);
        // The editing screen is the one the confirmation screen started just before it finished.
        return Host.next(confirm);
    }

    /**
     * Reads the stored user row directly, so assertions check what the app persisted rather than
     * what a screen shows.
     */
    private static UserDate localUser(String id) {
        return SQLite.select().from(UserDate.class).where(UserDate_Table.id.eq(id)).querySingle();
    }

    @Test
    public void personalInformationShowsTheFileWithTheIdNumberMasked() {
        Activity info = personalInformation("13800000001");
        assertEquals("张三", text(info, R.id.personal_name));
        assertEquals("男", text(info, R.id.personal_sex));
        assertEquals("1990-01-01", text(info, R.id.personal_birthday));
        // Only the start and end of the ID number stay visible, and the middle is replaced by
        // asterisks.
        assertEquals("220********011", text(info, R.id.personal_numb));
        assertEquals("zhangsan@example.com", text(info, R.id.personal_zfb));
        assertEquals("13800000001", text(info, R.id.personal_phone_number_text));
        assertEquals("6222000000000001", text(info, R.id.personal_bank_number_text));
        assertEquals("工商银行长春分行", text(info, R.id.personal_open_bank_text));
        // A user who already has a file gets 修改个人信息 on this button. The identity test below
        // expects 完善个人信息 for a user without one.
        assertEquals("修改个人信息", text(info, R.id.update_person_info_btn));
    }

    @Test
    public void changePhoneStoresTheNewNumber() {
        Activity info = personalInformation("13800000001");
        info.findViewById(R.id.personal_phone_number).performClick();
        Activity phone = Host.next(info);
        assertTrue(phone instanceof UpdatePhoneActivity);
        assertEquals("13800000001", text(phone, R.id.update_phone_number));
        phone.findViewById(R.id.update_phone_getCode_btn).performClick();
        Host.settle();
        String code = smsFor("13800000001");
        // The code is typed wrong while the new number is filled in, so the refusal comes from the
        // code check and not from an empty number field.
        type(phone, R.id.update_phone_verification_code, code + "1");
        type(phone, R.id.update_new_phone, "13900000009");
        phone.findViewById(R.id.update_phone_btn).performClick();
        assertEquals("您输入的验证码不正确，请重新输入！", Host.lastToast());
        type(phone, R.id.update_phone_verification_code, code);
        phone.findViewById(R.id.update_phone_btn).performClick();
        Host.waitForToast("修改成功");
        assertTrue(phone.isFinishing());
        // The change must reach both stores: the local row of u1 and the server record still
        // looked up by the old login name.
        assertEquals("13900000009", localUser("u1").phone);
        assertEquals("13900000009", serverUser("13800000001").get("phone").getAsString());
    }

    @Test
    public void changeAlipayAccount() {
        Activity alipay = throughConfirm(personalInformation("13800000001"), R.id.personal_ll_zfb);
        assertTrue(alipay instanceof UpdateAlipayNumberActivity);
        type(alipay, R.id.update_alipay_num_edit, "zs2024@example.com");
        alipay.findViewById(R.id.update_alipay_num_button).performClick();
        Host.waitForToast("修改成功");
        // The Alipay field of the user is payName, both locally and on the server.
        assertEquals("zs2024@example.com", localUser("u1").payName);
        assertEquals("zs2024@example.com", serverUser("13800000001").get("payName").getAsString());
        // 个人资料 opened again shows the new account and keeps it in the local record.
        assertEquals("zs2024@example.com", text(personalInformation("13800000001"), R.id.personal_zfb));
        // Fetching the profile again must not replace the local value with an older one.
        assertEquals("zs2024@example.com", localUser("u1").payName);
    }

    @Test
    public void changeBankCardNamesTheBankFromTheCardNumber() {
        Activity bank = throughConfirm(personalInformation("13800000001"), R.id.personal_bank_number);
        assertTrue(bank instanceof UpdateBankNumberActivity);
        type(bank, R.id.update_bank_num_edit, "6228480012345678");
        // The bank name is filled in from the typed card number before anything is submitted.
        assertEquals("中国农业银行", text(bank, R.id.update_bank_name));
        type(bank, R.id.update_bank_name_sub, "长春人民大街支行");
        bank.findViewById(R.id.update_bank_num_button).performClick();
        Host.waitForToast("修改成功");
        assertEquals("6228480012345678", localUser("u1").bankcard);
        assertEquals("6228480012345678", serverUser("13800000001").get("bankcard").getAsString());
        Activity again = personalInformation("13800000001");
        assertEquals("6228480012345678", text(again, R.id.personal_bank_number_text));
        // The opening-bank text is the bank name followed by the branch: 中国农业银行 + 长春人民大街支行.
        assertEquals("中国农业银行长春人民大街支行", text(again, R.id.personal_open_bank_text));
        assertEquals("6228480012345678", localUser("u1").bankcard);
    }

    @Test
    public void completeIdentityFromTheIdCardPhotos() throws IOException {
        // These values come back as the recognised ID-card fields once the photos are taken. The
        // confirm screen later shows name, number and address from them.
        System.setProperty("ltyzb.ocr.idNumber", "220104199205050022");
        System.setProperty("ltyzb.ocr.name", "李四");
        System.setProperty("ltyzb.ocr.address", "吉林省长春市朝阳区红旗街8号");
        System.setProperty("ltyzb.ocr.gender", "女");
        System.setProperty("ltyzb.ocr.ethnic", "汉");
        System.setProperty("ltyzb.ocr.birthday", "19920505");
        // User 13800000002 has no ID number on file, so the number shows blank and the button
        // offers to complete the file.
        Activity info = personalInformation("13800000002");
        assertEquals("13800000002", text(info, R.id.personal_phone_number_text));
        assertEquals("", text(info, R.id.personal_numb));
        assertEquals("完善个人信息", text(info, R.id.update_person_info_btn));
        info.findViewById(R.id.update_person_info_btn).performClick();
        Activity cert = Host.next(info);
        assertTrue(cert instanceof Activity_Certificates);
        assertEquals("自助完善个人信息", text(cert, R.id.title_name));

        shoot(cert, R.id.certificates_zm_btn);
        shoot(cert, R.id.certificates_bm_btn);
        // The front photo is kept on external storage. Its byte length is later compared with the
        // server copy to show the same image was uploaded.
        File front = new File(Environment.getExternalStorageDirectory(), "Download/LTY_ZB/personal/zhengmianzhao.jpg");
        assertTrue(front.length() > 0);
        cert.findViewById(R.id.certificates_next_btn).performClick();
        Activity confirm = Host.next(cert);
        assertTrue(confirm instanceof Activity_ConfirmPersonalFile);
        assertEquals("李四", text(confirm, R.id.personal_name));
        assertEquals("220104199205050022", text(confirm, R.id.personal_numb));
        assertEquals("吉林省长春市朝阳区红旗街8号", text(confirm, R.id.personal_addr));

        type(confirm, R.id.personal_zfbnumb, "lisi@example.com");
        type(confirm, R.id.personal_banknumber, "6222021234567890");
        // As in the bank-card test, typing the card number fills in the bank name.
        assertEquals("中国工商银行", text(confirm, R.id.person_bank_name));
        type(confirm, R.id.person_bank_name_sub, "朝阳支行");
        confirm.findViewById(R.id.personal_request_btn).performClick();
        Host.waitForToast("提交成功");

        UserDate user = localUser("u2");
        // After submission the review field shzt reads "3", both in the local row of u2 and in the
        // server file.
        assertEquals("3", user.shzt);
        assertEquals("lisi@example.com", user.payName);
        assertEquals("李四", user.realName);
        JsonObject file = Host.call("13800000002", "/a/mobile/mobileNew/getZhiGongDangAn", "").getAsJsonObject("content");
        assertEquals("3", file.get("shzt").getAsString());
        assertEquals("220104199205050022", file.get("sfznumber").getAsString());
        // openBank is stored as bank name plus branch: 中国工商银行 + 朝阳支行.
        assertEquals("中国工商银行朝阳支行", file.get("openBank").getAsString());
        // The front image downloaded from the server has exactly the byte length of the local
        // photo. The back image only has to be non-empty.
        assertEquals(front.length(), download(file.get("sfzimage").getAsString()));
        assertTrue(download(file.get("sfzfimage").getAsString()) > 0);
    }

    /** Taps a camera button of the ID-card screen, shoots in the OCR camera and hands the result back. */
    private static void shoot(Activity cert, int button) {
        cert.findViewById(button).performClick();
        // Robolectric does not really launch the camera. The intent it records is opened by hand
        // and its result is passed back below.
        Intent request = shadowOf(cert).getNextStartedActivity();
        Activity camera = Host.open(request);
        ((ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The camera's result code and intent are delivered to the ID-card screen as the answer to
        // the original request, then pending work is run.
        shadowOf(cert).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Host.settle();
    }

    private static long download(String path) throws IOException {
        try (InputStream in = Host.connection(path).getInputStream()) {
            // Returns the size of the served file in bytes. The stream is closed by
            // try-with-resources even when reading fails.
            return in.readAllBytes().length;
        }
    }
}
