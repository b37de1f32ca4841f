package com.hl.ltyzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.report.PhotoActivity;
import com.hl.ltyzb.support.CaptureSteps;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.support.HostImageDecoder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** J19: the report tab reports an illegal advertisement, saved offline or uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostImageDecoder.class)
public class ReportJobsTest {
    private MainAcitivy main;
    private View report;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        CaptureSteps.grantCapturePermissions();
        main = Host.login("13800000001", "123456");
        Host.waitFor(() -> DatabaseSaveMethod.getMediaForm().size() > 1);
        main.findViewById(R.id.rbReport).performClick();
        report = main.getSupportFragmentManager().findFragmentByTag("flag7").getView();
        Host.waitFor(() -> text(R.id.marquee_Text).length() > 0);
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void reportWithPhotosBoardsAndVideoAndSaveOffline() throws Exception {
        assertEquals("吉林省长春市朝阳区人民大街1号", text(R.id.marquee_Text));
        assertEquals("朝阳区", text(R.id.report_new_district));
        assertEquals("人民大街1号", text(R.id.report_address));
        fillAndShoot();

        // The board list shows the camera shot and the gallery picture; a tile opens the picture.
        RecyclerView boards = report.findViewById(R.id.recyclerView);
        Host.waitFor(() -> boards.getChildCount() == 2);
        assertEquals("A版", ((TextView) boards.getChildAt(0).findViewById(R.id.bm_item_txt)).getText().toString());
        boards.getChildAt(1).performClick();
        Activity picture = Host.next(main);
        assertTrue(picture instanceof Activity_Picture);
        report.findViewById(R.id.certificates_yjvd_fd).performClick();
        Activity player = Host.next(main);
        assertTrue(player instanceof PlayVideoActivity);
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.play_video_layout)).getVideoPath().endsWith(".mp4"));

        report.findViewById(R.id.save_mediaDate_btn).performClick();
        Host.waitForToast("媒体保存成功!");

        JBMediaData media = SQLite.select().from(JBMediaData.class).querySingle();
        assertEquals("0", media.state);
        assertEquals("南关区", media.qu);
        assertEquals("人民大街1号,路西", media.mtdz);
        assertTrue(new File(media.img).isFile());
        assertTrue(new File(media.voide).isFile());
        List<JBBanMian> rows = SQLite.select().from(JBBanMian.class).queryList();
        assertEquals(2, rows.size());
        for (JBBanMian row : rows) {
            assertEquals("2", row.state);
            assertEquals("户外大牌", row.mtxx);
            assertTrue(row.uuID != null && !row.uuID.equals(media.uuID));
            assertTrue(row.img, new File(row.img).isFile());
        }
        // The form starts over.
        assertEquals(View.GONE, boards.getVisibility());
    }

    @Test
    public void reportAndUpload() throws Exception {
        fillAndShoot();
        report.findViewById(R.id.upload_mediaDate_btn).performClick();
        Host.waitForToast("举报上传成功");

        List<JBBanMian> rows = SQLite.select().from(JBBanMian.class).queryList();
        assertEquals(2, rows.size());
        String tipId = rows.get(0).mtjbId;
        Map<String, String> tip = null;
        for (Map<String, String> t : serverRows("tips")) {
            if (t.get("id").equals(tipId)) tip = t;
        }
        assertEquals("南关区", tip.get("qu"));
        assertEquals(200, ((HttpURLConnection) new URL(Host.server.baseUrl() + tip.get("image")).openConnection()).getResponseCode());
        int boardCount = 0;
        for (Map<String, String> b : serverRows("tipBoards")) {
            if (b.get("tipId").equals(tipId) && b.get("file").endsWith(".jpg")) boardCount++;
        }
        assertEquals(2, boardCount);
    }

    @Test
    public void saveIsRefusedWithoutRegion() throws Exception {
        fillAndShoot();
        // The user moves the point on the map to a place outside the known regions.
        Host.location(113.1214, 23.0215, "广东省", "佛山市", "禅城区", "广东省佛山市禅城区汾江中路1号");
        report.findViewById(R.id.choice_add_btn).performClick();
        Activity map = Host.next(main);
        Host.waitFor(() -> ((TextView) map.findViewById(R.id.attendance_address)).length() > 0);
        map.findViewById(R.id.attendance_confirm).performClick();
        CaptureSteps.returnResult(main, map);
        assertEquals("请选择", text(R.id.report_new_province));

        report.findViewById(R.id.save_mediaDate_btn).performClick();
        assertEquals("请选择行政区域!", Host.lastToast());
        assertNull(SQLite.select().from(JBMediaData.class).querySingle());
    }

    /** Form, position and region; the media photo, a board shot and a gallery board; the video. */
    private void fillAndShoot() throws Exception {
        report.findViewById(R.id.report_style).performClick();
        CaptureSteps.pickOption(main, "户外大牌");
        report.findViewById(R.id.report_position).performClick();
        CaptureSteps.pickOption(main, "路西");
        report.findViewById(R.id.report_area).performClick();
        CaptureSteps.pickRegion("吉林省", "长春市", "南关区");
        assertEquals("南关区", text(R.id.report_new_district));

        report.findViewById(R.id.camera_phone_btn).performClick();
        Activity camera = Host.next(main);
        assertTrue(camera instanceof PhotoActivity);
        View shutter = ((ViewGroup) camera.findViewById(R.id.jcameraview)).getChildAt(1);
        shutter.performClick();
        Host.settle();
        Host.answerCamera(camera, Color.rgb(60, 160, 90));
        shutter.performClick();
        Host.settle();
        Host.answerCamera(camera, Color.rgb(60, 160, 90));
        camera.findViewById(R.id.photo_btn_picture).performClick();
        CaptureSteps.answer(camera, new Intent().setData(CaptureSteps.galleryPicture()));
        camera.findViewById(R.id.photo_btn_success).performClick();
        CaptureSteps.returnResult(main, camera);
        assertEquals(View.VISIBLE, report.findViewById(R.id.certificates_yjimg_fd).getVisibility());

        report.findViewById(R.id.camera_video_btn).performClick();
        CaptureSteps.chooseItem(1);
        Activity recorder = Host.next(main);
        Host.waitFor(() -> "相机准备就绪".equals(Host.lastToast()));
        recorder.findViewById(R.id.take_photo_startBtn).performClick();
        Host.settle();
        recorder.findViewById(R.id.take_photo_startBtn).performClick();
        Host.waitFor(recorder::isFinishing);
        CaptureSteps.returnResult(main, recorder);
        assertEquals(View.VISIBLE, report.findViewById(R.id.certificates_yjvd_fd).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> serverRows(String table) {
        return (List<Map<String, String>>) ReflectionHelpers.getField(Host.server, table);
    }

    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }
}
