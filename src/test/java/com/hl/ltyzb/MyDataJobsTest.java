/*
 * Covers the upload-record screens behind the 我的 tab. These are the not-uploaded list of local
 * rows, the server's uploaded list, single uploads from an examine screen, batch uploads through
 * the background upload service and the server's upload log. Each test seeds the server from
 * records.json and stores local rows and their files with the saved* helpers. It then opens the
 * not-uploaded screen through notUploaded() and acts on the first row through look(). Results are
 * checked in three ways: what the screens and toasts show, the rows' state fields read back with
 * one() and all() ("0" waiting, "1" sent), and the server's own answers fetched with call() for
 * today's range.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.call;
import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.RecordsSteps.list;
import static com.hl.ltyzb.support.RecordsSteps.meTab;
import static com.hl.ltyzb.support.RecordsSteps.nextScreen;
import static com.hl.ltyzb.support.RecordsSteps.pickRange;
import static com.hl.ltyzb.support.RecordsSteps.row;
import static com.hl.ltyzb.support.RecordsSteps.rowText;
import static com.hl.ltyzb.support.RecordsSteps.scrollToEnd;
import static com.hl.ltyzb.support.RecordsSteps.tapOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.function.gatherPage.AttendanceViewMap;
import com.hl.ltyzb.function.mePage.Activity_ExamineJcBM;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.report.ReportDetailsActivity;
import com.hl.ltyzb.servise.Service.UpdateIntentService;
import com.hl.ltyzb.support.CaptureSteps;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.utiliy.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * The 我的 tab's 上传记录 and what lies behind it. The local rows these screens start from are put
 * in place as the gather, monitor and report screens store them (the beans' save(),
 * files under the host's Download/LTY_ZB folders); those screens are tested on their own.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataJobsTest {
    /**
     * TODAY comes from the app's own date helper, so the server queries and the saved report times
     * use the same day text; TODAY_RANGE asks for today only.
     */
    private static final String TODAY = Constant.getDateTime(), TODAY_RANGE = "beginDate=" + TODAY + "&endDate=" + TODAY;

    @Before
    public void setUp() throws Exception {
        // A fresh seeded server per test keeps one test's uploads out of another test's counts.
        Host.startServer("/seeds/records.json");
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void notUploadedRecordsShowByKindAndDeleteWithTheirFiles() throws IOException {
        MainAcitivy main = meTab();
        CJMediaData medium = savedMedium();
        JCBanMian board = savedBoard("tz1");
        JCBanMian otherBoard = savedBoard("tz2");
        JBMediaData report = savedReport("08:00:00");
        JBMediaData otherReport = savedReport("09:00:00");
        // Together these fill every tab: one medium, two boards, two reports, and one newspaper
        // and one distant photo.
        savedPictures();
        Activity local = notUploaded(main);
        assertEquals("未上传媒体管理", text(local, R.id.title_name));
        RecyclerView rows = local.findViewById(R.id.media_date_recycler);
        assertEquals("采集媒体 1", text(local, R.id.media_date_cj_txt));
        assertEquals("人民大街1号", rowText(rows, 0, R.id.offline_address));
        assertEquals("未上传", rowText(rows, 0, R.id.offline_state));
        // Uploading is done from a record's screen or the menu: the row has no upload button.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.offline_commit).getVisibility());
        int[] tabs = {R.id.media_date_jc_txt, R.id.media_date_jb_txt, R.id.media_date_bz_txt, R.id.media_date_yj_txt};
        String[] labels = {"监测版面 2", "举报媒体 2", "报纸图片 1", "远景图片 1"};
        for (int i = 0; i < tabs.length; i++) {
            local.findViewById(tabs[i]).performClick();
            assertEquals(labels[i], text(local, tabs[i]));
            // Each tab label ends with its row count after a space. For example, in "监测版面 2",
            // substring(5) skips the four-character name and the space and leaves "2", which must
            // match the adapter's count.
            assertEquals(Integer.parseInt(labels[i].substring(5)), rows.getAdapter().getItemCount());
        }
        // After the loop the distant-photo tab is showing, and its row names the report it belongs
        // to.
        assertEquals("监测:rz", rowText(rows, 0, R.id.long_view_adapter_textview));
        row(rows, 0).findViewById(R.id.long_view_adapter_simpledrawee).performClick();
        // Tapping a picture row's image starts the picture viewer; nextScreen() returns the
        // started class name.
        assertEquals(Activity_Picture.class.getName(), nextScreen(local));

        local.findViewById(R.id.media_date_cj_txt).performClick();
        // Deleting the medium removes its whole folder, which is named by its inputtime, and its
        // board rows with it.
        row(rows, 0).findViewById(R.id.offline_del).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertFalse(new File(medium.file1).getParentFile().exists());
        assertEquals(0, all(CJMediaData.class).size());
        assertEquals(0, all(CJBanMian.class).size());
        // A board or a report takes only its own files; the others in the same folders stay.
        local.findViewById(R.id.media_date_jc_txt).performClick();
        // Row 0 here is board tz1; tz2 shares the jiance/rz folder, so only tz1's own image may be
        // removed.
        row(rows, 0).findViewById(R.id.offline_del).performClick();
        assertFalse(new File(board.jcImg).exists());
        assertTrue(new File(otherBoard.jcImg).exists());
        assertEquals(1, all(JCBanMian.class).size());
        local.findViewById(R.id.media_date_jb_txt).performClick();
        // Row 0 is the 08:00 report; the photo, video and board of the 09:00 report lie in the
        // same day folders and must stay.
        row(rows, 0).findViewById(R.id.offline_del).performClick();
        assertFalse(new File(report.img).exists() || new File(report.voide).exists());
        assertTrue(new File(otherReport.img).exists() && new File(otherReport.voide).exists());
        assertEquals(otherReport.inputtime, one(JBMediaData.class).inputtime);
        // The 09:00 report keeps its board row and that board's image file.
        assertEquals(1, all(JBBanMian.class).size());
        assertTrue(new File(one(JBBanMian.class).img).exists());
    }

    @Test
    public void uploadedMediaComeFromTheServerForTheChosenRangeAndLoadMore() {
        // The 我的 tab leads to the records page, whose uploaded entry opens the list that the
        // server fills.
        Activity uploaded = tapOpen(tapOpen(meTab(), R.id.me_date), R.id.media_page_uploaded);
        assertEquals("已上传媒体管理", text(uploaded, R.id.title_name));
        uploaded.findViewById(R.id.my_media_time_btn).performClick();
        pickRange("2024-06-01", "2024-06-30");
        RecyclerView rows = list(uploaded, R.id.media_date_mrecyclerview);
        // Six rows is the first page of the seeded June records; scrolling to the end loads the
        // remaining two.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("2024-06-08 09:00:00", rowText(rows, 0, R.id.offline_creattime));
        assertEquals("解放大路8号", rowText(rows, 0, R.id.offline_address));
        scrollToEnd(rows);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 8);
        // After the second page, the tab label gives the total of 8.
        assertEquals("采集媒体 8", text(uploaded, R.id.media_date_cj_txt));
        assertEquals("解放大路1号", rowText(rows, 7, R.id.offline_address));
    }

    @Test
    public void savedMediumIsReEditedSavedThenUploadedAndFoundInTheServerList() throws IOException {
        MainAcitivy main = meTab();
        savedMedium();
        Activity page = tapOpen(main, R.id.me_date);
        // Opened under a controller so it can be paused and resumed later, which makes it reload
        // its rows after the save.
        ActivityController<?> local = controller(page, R.id.media_page_not_uploaded);
        RecyclerView rows = local.get().findViewById(R.id.media_date_recycler);
        Activity examine = look(local.get(), rows);
        assertEquals("印刷品", text(examine, R.id.media_style));
        ((EditText) examine.findViewById(R.id.media_jgmc)).setText("乙广告公司");
        examine.findViewById(R.id.save_mediaDate_btn).performClick();
        // The save shows its toast and closes the examine screen.
        assertEquals("媒体保存成功!", Host.lastToast());
        assertTrue(examine.isFinishing());
        CJMediaData stored = one(CJMediaData.class);
        assertEquals("乙广告公司", stored.jgmc);
        // The save stores the address and the position joined by a comma, here 人民大街1号 and 路东.
        assertEquals("人民大街1号,路东", stored.mtdz);
        assertEquals(1, all(CJBanMian.class).size());

        // Pause and resume reload the list from the database before the row is opened again.
        local.pause().resume();
        examine = look(local.get(), rows);
        // When the row is opened again, the joined value is split at the comma back into the
        // address and position fields.
        assertEquals("人民大街1号", text(examine, R.id.media_address));
        assertEquals("路东", text(examine, R.id.media_position));
        examine.findViewById(R.id.upload_mediaDate_btn).performClick();
        // The loading dialog stays up from the media record to the last board.
        boolean[] dialogGone = {false};
        Activity uploading = examine;
        // Polls until the screen finishes, and records whether the latest dialog was ever seen
        // hidden along the way; any such moment fails the assert below.
        Host.waitFor(() -> {
            if (uploading.isFinishing()) return true;
            dialogGone[0] |= !ShadowDialog.getLatestDialog().isShowing();
            return false;
        });
        assertFalse(dialogGone[0]);
        stored = one(CJMediaData.class);
        // Both the medium and its board are marked sent, and the stored address keeps its joined
        // form.
        assertEquals("1", stored.state);
        assertEquals("人民大街1号,路东", stored.mtdz);
        assertEquals("1", one(CJBanMian.class).state);

        Activity uploaded = tapOpen(page, R.id.media_page_uploaded);
        uploaded.findViewById(R.id.my_media_time_btn).performClick();
        pickRange(TODAY, TODAY);
        RecyclerView serverRows = list(uploaded, R.id.media_date_mrecyclerview);
        Host.waitFor(() -> serverRows.getAdapter().getItemCount() == 1);
        assertEquals(stored.mtdz, rowText(serverRows, 0, R.id.offline_address));
        assertEquals("版面数：1", rowText(serverRows, 0, R.id.offline_bm_count));
        row(serverRows, 0).findViewById(R.id.offline_look).performClick();
        Activity again = Host.next(uploaded);
        // The server copy opened from the uploaded list carries the same id as the local row and
        // has no upload button.
        assertEquals(stored.id, text(again, R.id.media_ID));
        assertEquals("乙广告公司", text(again, R.id.media_jgmc));
        assertEquals(View.GONE, again.findViewById(R.id.upload_mediaDate_btn).getVisibility());
    }

    @Test
    public void printedMediumWhoseOnlyBoardIsRemovedIsNotUploaded() throws IOException {
        MainAcitivy main = meTab();
        savedMedium();
        Activity local = notUploaded(main);
        Activity examine = look(local, local.findViewById(R.id.media_date_recycler));
        RecyclerView boards = examine.findViewById(R.id.recyclerView);
        // The test waits for two children, then long-presses child 1 and confirms with 确定, which
        // leaves the medium with no board.
        Host.waitFor(() -> boards.getChildCount() == 2);
        boards.getChildAt(1).performLongClick();
        CaptureSteps.pressInCircleDialog((FragmentActivity) examine, "确定");
        examine.findViewById(R.id.upload_mediaDate_btn).performClick();
        Host.settle();
        // With no board left, the upload is refused, the screen stays open and the row stays in
        // state "0".
        assertEquals("该媒体没有版面请删除 !", Host.lastToast());
        assertFalse(examine.isFinishing());
        assertEquals("0", one(CJMediaData.class).state);
    }

    @Test
    public void reEditRefusesASavedMediumWhosePhotoIsGone() throws IOException {
        MainAcitivy main = meTab();
        CJMediaData medium = savedMedium();
        // The medium's file1 photo is removed from disk before the screen opens.
        new File(medium.file1).delete();
        Activity local = notUploaded(main);
        Activity examine = look(local, local.findViewById(R.id.media_date_recycler));
        examine.findViewById(R.id.upload_mediaDate_btn).performClick();
        Host.settle();
        assertEquals("照片缺失", Host.lastToast());
        ((TextView) examine.findViewById(R.id.media_attribute)).setText("工业区");
        examine.findViewById(R.id.save_mediaDate_btn).performClick();
        assertEquals("区域属性不正确,请填写!", Host.lastToast());
        assertFalse(examine.isFinishing());
        assertEquals("0", one(CJMediaData.class).state);
        assertEquals("[]", call("13800000001", "/a/mobile/mobileNew/getUploadMtzl", TODAY_RANGE).get("content").toString());
    }

    @Test
    public void savedMonitoringBoardIsUploaded() throws IOException {
        MainAcitivy main = meTab();
        savedBoard("tz1");
        Activity local = notUploaded(main);
        local.findViewById(R.id.media_date_jc_txt).performClick();
        Activity examine = look(local, local.findViewById(R.id.media_date_recycler));
        assertTrue(examine instanceof Activity_ExamineJcBM);
        // The board's id becomes the examine screen's title, and its ad text is shown.
        assertEquals("tz1", text(examine, R.id.title_name));
        assertEquals("夏季促销", text(examine, R.id.bm_guanggao_centent));
        examine.findViewById(R.id.upload_JcBm_btn).performClick();
        Host.waitFor(examine::isFinishing);
        assertEquals("上传成功", Host.lastToast());
        assertEquals("1", one(JCBanMian.class).state);
        // The server's monitoring counts for today now show one board under auditing.
        assertTrue(call("13800000001", "/a/mobile/mobileNew/getJcbgNumber", TODAY_RANGE).toString()
                .contains("\"auditing\":\"1\""));
    }

    @Test
    public void savedReportIsUploaded() throws IOException {
        MainAcitivy main = meTab();
        JBMediaData report = savedReport("08:00:00");
        Activity local = notUploaded(main);
        local.findViewById(R.id.media_date_jb_txt).performClick();
        Activity details = look(local, local.findViewById(R.id.media_date_recycler));
        assertTrue(details instanceof ReportDetailsActivity);
        // The stored "address,position" shows as its two parts and is sent unchanged.
        assertEquals("人民大街9号", text(details, R.id.report_address));
        assertEquals("路西", text(details, R.id.report_position));
        // The add-location button starts the map picker for a result; the test checks only which
        // screen was asked for.
        details.findViewById(R.id.choice_add_btn).performClick();
        assertEquals(AttendanceViewMap.class.getName(),
                shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
        details.findViewById(R.id.upload_mediaDate_btn).performClick();
        Host.waitFor(details::isFinishing);
        assertEquals("上传成功", Host.lastToast());
        assertEquals("1", one(JBMediaData.class).state);
        assertEquals("人民大街9号,路西", one(JBMediaData.class).mtdz);
        // The id stored on the board row must match what the server answers for the same mtuid
        // below.
        String mtjbId = one(JBBanMian.class).mtjbId;
        // The stand-in keeps a report once per mtuid: sending it again answers the stored report's id.
        assertTrue(call("13800000001", "/a/mobile/mobileReport/MobileReportSave", "mtuid=" + report.uuID).toString()
                .contains("\"id\":\"" + mtjbId + "\""));
    }

    @Test
    public void aReportBoardAfterTheFirstIsRemovedByLongPress() throws IOException {
        MainAcitivy main = meTab();
        JBMediaData report = savedReport("08:00:00");
        JBBanMian second = new JBBanMian();
        // A count of "1" and a second image file make this the report's second board; it shares
        // the report's input_time and appears in that report's list.
        second.count = "1";
        second.img = file(folder("jubao/" + Utils.getDateNumbers() + "/banmian"), "080000bm2.png");
        second.mtxx = "户外大牌";
        second.input_time = report.inputtime;
        second.state = "2";
        second.uuID = "jbbm2-" + report.inputtime;
        second.save();
        Activity local = notUploaded(main);
        local.findViewById(R.id.media_date_jb_txt).performClick();
        Activity details = look(local, local.findViewById(R.id.media_date_recycler));
        RecyclerView boards = details.findViewById(R.id.recyclerView);
        Host.waitFor(() -> boards.getChildCount() == 2);
        boards.getChildAt(1).performLongClick();
        CaptureSteps.pressInCircleDialog((FragmentActivity) details, "确定");
        // After 确定 the second board is gone and the list holds one.
        assertEquals(1, boards.getAdapter().getItemCount());
    }

    @Test
    public void menuBatchUploadsSendEveryWaitingRowAndReportTheCounts() throws IOException {
        MainAcitivy main = meTab();
        savedMedium();
        savedBoard("tz1");
        savedReport("08:00:00");
        savedPictures();
        Activity local = notUploaded(main);
        // There is one entry per kind of waiting row; each entry starts the upload service, which
        // runService() then runs.
        int[] entries = {R.id.ll_popmenu_record, R.id.ll_popmenu_book, R.id.ll_popmenu_report, R.id.ll_popmenu_longview,
                R.id.ll_popmenu_yuanjing};
        for (int entry : entries) {
            // The toast history is reset, so each wait sees only this entry's count toast.
            ShadowToast.reset();
            menu(local, entry);
            UpdateIntentService service = runService();
            // Only the distant-photo entry words its count as 远景图片; the other four say 媒体.
            Host.waitForToast((entry == R.id.ll_popmenu_yuanjing ? "远景图片" : "媒体") + "共:1个;成功:1个,失败:0个");
            // The finished upload takes the service out of the foreground.
            assertTrue(shadowOf(service).isForegroundStopped());
        }
        assertEquals("1", one(CJMediaData.class).state);
        assertEquals("1", one(CJBanMian.class).state);
        assertEquals("1", one(JCBanMian.class).state);
        assertEquals("1", one(JBMediaData.class).state);
        assertEquals("1", one(LongViewPicture.class).updateState);
        assertEquals("1", one(LongViewPictureYj.class).updateState);
        Notification done = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Constant.UPDATECJSERVICEID);
        // The notification left behind belongs to the last upload, the distant photos, and its
        // progress is at 100.
        assertEquals("远景图片共:1个;成功:1个,失败:0个", done.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));

        assertTrue(call("13800000001", "/a/mobile/mobileNew/getUploadMtzl", TODAY_RANGE).toString().contains("\"bmCount\":\"1\""));
        assertTrue(call("13800000001", "/a/mobile/mobileNew/getJcbgNumber", TODAY_RANGE).toString().contains("\"sum\":\"1\""));
        String rz = call("13800000001", "/a/mobile/mobileNew/getMobileJcbg", "id=rz").toString();
        // Report rz now holds server file paths for both of its pictures, in url and url1.
        assertTrue(rz.matches(".*\"url\":\"/files/.+\\.png\".*\"url1\":\"/files/.+\\.png\".*"));
    }

    @Test
    public void batchMonitoringUploadCountsARefusedBoardAsFailedAndKeepsItWaiting() throws IOException {
        MainAcitivy main = meTab();
        savedBoard("tz1");
        // The server refuses board "gone" and it is counted as failed, while tz1 goes through.
        savedBoard("gone");
        Activity local = notUploaded(main);
        menu(local, R.id.ll_popmenu_book);
        runService();
        Host.waitForToast("媒体共:2个;成功:1个,失败:1个");
        List<JCBanMian> boards = all(JCBanMian.class);
        // Checked as one string, so a failure shows the ids and states of both boards at once.
        assertEquals("tz1=1 gone=0", boards.get(0).id + "=" + boards.get(0).state + " " + boards.get(1).id + "=" + boards.get(1).state);
    }

    @Test
    public void uploadLogListsTheServersRecordsAndClearsThemAfterConfirming() throws IOException {
        // Posting a media upload directly creates the one log entry the screen should list.
        call("13800000001", "/a/mobile/mobileNew/mtzlMobileSave", "mtuid=log-1");
        MainAcitivy main = meTab();
        Activity log = tapOpen(tapOpen(main, R.id.me_date), R.id.media_page_upload_record);
        RecyclerView rows = list(log, R.id.upload_record_recycler);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The record number must be exactly twelve digits, and the detail must be the
        // upload-success message.
        assertTrue(rowText(rows, 0, R.id.upload_record_mtbh).matches("\\d{12}"));
        assertEquals("媒体资料上传成功", rowText(rows, 0, R.id.upload_record_detail));
        menu(log, R.id.jc_popmenu_deleteall);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // With the log empty, the title menu is hidden and the server's state list is empty too.
        assertEquals(View.GONE, log.findViewById(R.id.title_menu_img).getVisibility());
        assertEquals("[]", call("13800000001", "/a/mobile/mobileNew/getMtzlState", "").get("content").toString());
    }

    // ---- rows as the capture screens store them (files under the host's Download/LTY_ZB)

    /** A medium the gather screen saved offline: state "0", one photo board in state "2". */
    private static CJMediaData savedMedium() throws IOException {
        // The folder caiji/<day>/<inputtime> holds the medium's photo, its video and its board
        // image, which is why deleting the medium removes that whole folder.
        CJMediaData m = new CJMediaData();
        m.inputtime = Utils.getDateNumber();
        File dir = folder("caiji/" + Utils.getDateNumbers() + "/" + m.inputtime);
        m.userID = ManyApplication.getUserID();
        m.state = "0";
        m.uuID = "cj-" + m.inputtime;
        m.file1 = file(dir, "yj.png");
        m.file = file(dir, "sp.mp4");
        m.sheng = "吉林省";
        m.shi = "长春市";
        m.qu = "朝阳区";
        m.mtdz = "人民大街1号";
        m.mtxs = "印刷品";
        m.mtfl = "户外媒体";
        m.qysx = "商业区";
        m.jgmc = "甲广告公司";
        m.save();
        // The board is built with "0", the medium's inputtime and its form, and is kept in state
        // "2" with its own uuID.
        CJBanMian b = new CJBanMian("0", m.inputtime, m.mtxs);
        b.file = file(dir, "bm1.png");
        b.hmfl = "完好无损";
        b.state = "2";
        b.uuID = "cjbm-" + m.inputtime;
        b.save();
        return m;
    }

    /** A board of report rz the monitoring screen saved offline after the server took its offline mark. */
    private static JCBanMian savedBoard(String id) throws IOException {
        JCBanMian b = new JCBanMian();
        b.id = id;
        b.jcbgId = "rz";
        b.inputtime = Utils.getDateNumber();
        // Every board shares report rz and the folder jiance/rz; only the file name differs, by
        // id.
        b.jcImg = file(folder("jiance/rz"), id + ".png");
        b.mtxx = "户外大牌";
        b.ggnr = "夏季促销";
        b.hmfl = "完好无损";
        b.state = "0";
        b.userID = ManyApplication.getUserID();
        b.save();
        return b;
    }

    /**
     * A report the report screen saved offline at this time today: state "0", one photo board in
     * state "2". Its photos lie in the day's folder (boards in its banmian folder), its video in its own.
     */
    private static JBMediaData savedReport(String time) throws IOException {
        JBMediaData r = new JBMediaData();
        r.inputtime = TODAY + " " + time;
        String day = "jubao/" + Utils.getDateNumbers();
        // The time becomes the file prefix: "08:00:00" gives 080000yj.png and 080000bm1.png, while
        // the video sits in a folder named by the full inputtime.
        String name = time.replace(":", "");
        r.userID = ManyApplication.getUserID();
        r.state = "0";
        r.uuID = "jb-" + r.inputtime;
        r.img = file(folder(day), name + "yj.png");
        r.voide = file(folder(day + "/" + r.inputtime), "sp.mp4");
        r.mtdz = "人民大街9号,路西";
        r.save();
        JBBanMian b = new JBBanMian();
        b.count = "0";
        b.img = file(folder(day + "/banmian"), name + "bm1.png");
        b.mtxx = "户外大牌";
        b.input_time = r.inputtime;
        b.state = "2";
        b.uuID = "jbbm-" + r.inputtime;
        b.save();
        return r;
    }

    /** The newspaper and distant photos the monitoring screen keeps for report rz. */
    private static void savedPictures() throws IOException {
        LongViewPicture p = new LongViewPicture();
        p.jcbgId = "rz";
        p.longPicture = file(folder("jiance/rz"), "baozhi.png");
        p.save();
        LongViewPictureYj y = new LongViewPictureYj();
        y.jcbgId = "rz";
        y.longPictureYj = file(folder("jiance/rz"), "yuanjing.png");
        y.save();
    }

    private static File folder(String under) {
        // Files go under the host's external storage, where the deletion checks look for them.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/LTY_ZB/" + under);
        dir.mkdirs();
        return dir;
    }

    private static String file(File dir, String name) throws IOException {
        File f = new File(dir, name);
        // Each file gets 2048 bytes, so the length checks find it non-empty.
        Files.write(f.toPath(), new byte[2048]);
        return f.getPath();
    }

    // ---- steps

    private static Activity notUploaded(MainAcitivy main) {
        // Opens the records page, then its not-uploaded entry.
        return tapOpen(tapOpen(main, R.id.me_date), R.id.media_page_not_uploaded);
    }

    /** Opens the screen's title menu (a popup) and taps one of its entries. */
    private static void menu(Activity screen, int entry) {
        screen.findViewById(R.id.title_menu_img).performClick();
        // The entry is found in the latest popup window the app showed, not among the screen's own
        // views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** Taps 查看 on the first row and opens the screen it starts. */
    private static Activity look(Activity from, RecyclerView rows) {
        row(rows, 0).findViewById(R.id.offline_look).performClick();
        return Host.next(from);
    }

    /** Taps a view and opens the screen it starts under a controller, to bring it back to the front later. */
    private static ActivityController<?> controller(Activity from, int id) {
        from.findViewById(id).performClick();
        // The intent started by the tap is read back, and its class is built with setup(), which
        // creates, starts and resumes it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            // If the started class cannot be loaded, the test fails.
            throw new AssertionError(e);
        }
    }

    /** The system starts the upload service the app asked for. */
    private static UpdateIntentService runService() {
        // The app only asks for the service; it runs once this builds the service from that intent
        // and delivers one start command.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateIntentService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(UpdateIntentService.class, intent).create().startCommand(0, 1).get();
    }

    private static <T> T one(Class<T> table) {
        // Returns one row of the table; the tests call it only where a single row is expected.
        return SQLite.select().from(table).querySingle();
    }

    private static <T> List<T> all(Class<T> table) {
        // Returns every row of the table, which the tests use to count rows after deletions and
        // uploads.
        return SQLite.select().from(table).queryList();
    }
}
