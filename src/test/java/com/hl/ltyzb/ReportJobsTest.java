/*
 * Exercises the report tab: picking the advertisement type, position and region; taking the media
 * photo and board pictures; recording a video; then saving offline or uploading. setUp starts an
 * empty test server and opens the tab, and every test builds the same report through fillAndShoot.
 * The offline test checks the JBMediaData and JBBanMian rows and their files. The upload test
 * reads the server's tips and tipBoards tables by reflection. The last test moves the map point
 * outside the known regions and expects the save to be refused.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.CaptureSteps.click;
import static com.hl.ltyzb.support.CaptureSteps.shown;
import static com.hl.ltyzb.support.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaData;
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
import java.util.List;
import java.util.Map;

/** The report tab reports an illegal advertisement, saved offline or uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostImageDecoder.class)
public class ReportJobsTest {
    /**
     * Taken from the report view's context in setUp and used as the parent whose next started
     * screen each step inspects.
     */
    private MainAcitivy main;
    private View report;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        report = CaptureSteps.openTab(R.id.rbReport, "flag7");
        // The tab view lives inside the main screen, so its context can be cast to it.
        main = (MainAcitivy) report.getContext();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void reportWithPhotosBoardsAndVideoAndSaveOffline() throws Exception {
        // The marquee shows the full current address, while district and street fill their own
        // fields.
        assertEquals("吉林省长春市朝阳区人民大街1号", text(report, R.id.marquee_Text));
        assertEquals("朝阳区", text(report, R.id.report_new_district));
        assertEquals("人民大街1号", text(report, R.id.report_address));
        fillAndShoot();

        // The board list shows the camera shot and the gallery picture; a tile opens the picture.
        RecyclerView boards = report.findViewById(R.id.recyclerView);
        // Two tiles: the second camera shot and the gallery picture. The first camera shot is the
        // media photo, which is shown separately.
        Host.waitFor(() -> boards.getChildCount() == 2);
        assertEquals("A版", text(boards.getChildAt(0), R.id.bm_item_txt));
        boards.getChildAt(1).performClick();
        assertTrue(Host.next(main) instanceof Activity_Picture);
        click(report, R.id.certificates_yjvd_fd);
        Activity player = Host.next(main);
        assertTrue(player instanceof PlayVideoActivity);
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.play_video_layout)).getVideoPath().endsWith(".mp4"));

        // Saving offline stores the report locally and leaves it waiting for upload.
        click(report, R.id.save_mediaDate_btn);
        Host.waitForToast("媒体保存成功!");
        JBMediaData media = SQLite.select().from(JBMediaData.class).querySingle();
        assertEquals("0", media.state);
        // The district is the one picked in the form, 南关区, not the 朝阳区 taken from the location.
        assertEquals("南关区", media.qu);
        // The stored address is the street, a comma, and the chosen position 路西.
        assertEquals("人民大街1号,路西", media.mtdz);
        assertTrue(new File(media.img).isFile());
        assertTrue(new File(media.voide).isFile());
        List<JBBanMian> rows = SQLite.select().from(JBBanMian.class).queryList();
        assertEquals(2, rows.size());
        for (JBBanMian row : rows) {
            assertEquals("2", row.state);
            assertEquals("户外大牌", row.mtxx);
            assertEquals("吉林省长春市朝阳区人民大街1号", row.address);
            // Each board row gets its own uuID, distinct from the media row's.
            assertTrue(row.uuID != null && !row.uuID.equals(media.uuID));
            // The image path is the failure message, so a missing file names itself.
            assertTrue(row.img, new File(row.img).isFile());
        }
        // After a successful save the board list is hidden.
        assertEquals(View.GONE, boards.getVisibility());
    }

    @Test
    public void reportAndUpload() throws Exception {
        fillAndShoot();
        click(report, R.id.upload_mediaDate_btn);
        Host.waitForToast("举报上传成功");

        // After upload the local board row carries the server's tip id in mtjbId, which links the
        // rows below.
        String tipId = SQLite.select().from(JBBanMian.class).querySingle().mtjbId;
        Map<String, String> tip = null;
        // If no tip matches, tip stays null and the next line fails with a NullPointerException
        // instead of an assertion.
        for (Map<String, String> t : serverRows("tips")) {
            if (t.get("id").equals(tipId)) tip = t;
        }
        assertEquals("南关区", tip.get("qu"));
        assertEquals(200, Host.connection(tip.get("image")).getResponseCode());
        int boards = 0;
        for (Map<String, String> b : serverRows("tipBoards")) {
            // Only this tip's board files ending in .jpg are counted. Both board pictures must
            // arrive.
            if (b.get("tipId").equals(tipId) && b.get("file").endsWith(".jpg")) boards++;
        }
        assertEquals(2, boards);
    }

    @Test
    public void saveIsRefusedWithoutRegion() throws Exception {
        fillAndShoot();
        // The user moves the point on the map to a place outside the known regions.
        Host.location(113.1214, 23.0215, "广东省", "佛山市", "禅城区", "广东省佛山市禅城区汾江中路1号");
        // The map screen is opened from the report form, and its result is handed back to main
        // below.
        click(report, R.id.choice_add_btn);
        Activity map = Host.next(main);
        Host.waitFor(() -> text(map, R.id.attendance_address).length() > 0);
        click(map, R.id.attendance_confirm);
        CaptureSteps.returnResult(main, map);
        // Outside the known regions the province picker resets to 请选择.
        assertEquals("请选择", text(report, R.id.report_new_province));

        click(report, R.id.save_mediaDate_btn);
        assertEquals("请选择行政区域!", Host.lastToast());
        // The refused save writes no media row.
        assertNull(SQLite.select().from(JBMediaData.class).querySingle());
    }

    /** Form, position and region; the media photo, a board shot and a gallery board; the video. */
    private void fillAndShoot() throws Exception {
        click(report, R.id.report_style);
        CaptureSteps.pickOption(main, "户外大牌");
        click(report, R.id.report_position);
        CaptureSteps.pickOption(main, "路西");
        click(report, R.id.report_area);
        CaptureSteps.pickRegion("吉林省", "长春市", "南关区");

        click(report, R.id.camera_phone_btn);
        Activity camera = Host.next(main);
        assertTrue(camera instanceof PhotoActivity);
        // The shutter is the second child of the camera view, so this depends on that layout
        // order.
        View shutter = ((ViewGroup) camera.findViewById(R.id.jcameraview)).getChildAt(1);
        // First shot: the media photo. Second shot: a board.
        for (int shot = 0; shot < 2; shot++) {
            shutter.performClick();
            Host.settle();
            // Completes the pending capture with a picture of this colour.
            Host.answerCamera(camera, Color.rgb(60, 160, 90));
        }
        click(camera, R.id.photo_btn_picture);
        // The gallery request is answered with the gallery picture as its data URI.
        CaptureSteps.answer(camera, new Intent().setData(CaptureSteps.galleryPicture()));
        click(camera, R.id.photo_btn_success);
        CaptureSteps.returnResult(main, camera);
        assertTrue(shown(report, R.id.certificates_yjimg_fd));

        click(report, R.id.camera_video_btn);
        // Index 1 is the second entry of the choice dialog, which leads to the video recorder.
        CaptureSteps.chooseItem(1);
        Activity recorder = Host.next(main);
        // Start is tapped only once the recorder has reported that the camera is ready.
        Host.waitFor(() -> "相机准备就绪".equals(Host.lastToast()));
        click(recorder, R.id.take_photo_startBtn);
        // The recorder counts 100 ms ticks in real time and takes a clip of 3 s or more.
        long threeSeconds = System.currentTimeMillis() + 3100;
        // This waits on the wall clock so real time passes. 3100 ms is the 3 s minimum plus one
        // 100 ms tick.
        Host.waitFor(() -> System.currentTimeMillis() > threeSeconds);
        click(recorder, R.id.take_photo_startBtn);
        // The second tap stops recording, and the recorder closes itself with the clip as its
        // result.
        Host.waitFor(recorder::isFinishing);
        CaptureSteps.returnResult(main, recorder);
        assertTrue(shown(report, R.id.certificates_yjvd_fd));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> serverRows(String table) {
        // Reads a private list field of the test server by name. The unchecked cast assumes each
        // row is a map of string columns.
        return (List<Map<String, String>>) ReflectionHelpers.getField(Host.server, table);
    }
}
