/*
 * Robolectric tests of the gather tab in MainAcitivy, each opening the tab fresh against a server
 * Host starts before the test and stops after it. The tests fill the medium form through
 * CaptureSteps and MapSteps, add boards through Activity_AddBM, and then check either the rows
 * written by an offline save, the upload state together with the server's own listing, or the
 * toasts that refuse an incomplete form. openBoard, choose and tap are shared steps; choose also
 * asserts that the picked option shows in its field.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.CaptureSteps.click;
import static com.hl.ltyzb.support.CaptureSteps.shown;
import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.gatherPage.Activity_AddBM;
import com.hl.ltyzb.function.gatherPage.AttendanceViewMap;
import com.hl.ltyzb.servise.TimerService;
import com.hl.ltyzb.support.CaptureSteps;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.support.MapSteps;
import com.king.zxing.CaptureActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The gather tab: a medium with its boards, saved offline or uploaded, and one board. */
@RunWith(RobolectricTestRunner.class)
public class GatherJobsTest {
    private MainAcitivy main;
    private View gather;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        // openTab yields the tab's root view; its Context is the hosting MainAcitivy, which later
        // steps use to find started activities.
        gather = CaptureSteps.openTab(R.id.rbGather, "flag3");
        main = (MainAcitivy) gather.getContext();
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void collectMediumWithBoardsAndSaveOffline() throws Exception {
        // The located address and district are shown before anything is edited.
        assertEquals("吉林省长春市朝阳区人民大街1号", text(gather, R.id.marquee_Text));
        assertEquals("朝阳区", text(gather, R.id.media_new_district));

        // The map point, picked where the user now stands: a point far away has no address; one
        // beside the device takes the device's address and stays through the next fixes.
        Host.location(125.3301, 43.8902, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区西安大路5号");
        // Choosing a point opens AttendanceViewMap, which first shows the device's address.
        click(gather, R.id.choice_add_btn);
        Activity map = Host.next(main);
        assertTrue(map instanceof AttendanceViewMap);
        Host.waitFor(() -> text(map, R.id.attendance_address).endsWith("西安大路5号"));
        AMap picker = MapSteps.map(map, R.id.attendance_map);
        // 43.9000 is 0.0098 degrees of latitude north of the device, about 1.1 km, and a tap there
        // yields no address.
        picker.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(43.9000, 125.3301)));
        tap(map.findViewById(R.id.attendance_map));
        assertEquals("地址解析失败，请重新选点！", Host.lastToast());
        // 43.8904 is 0.0002 degrees, about 22 m, from the device, so it takes the device's
        // address.
        picker.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(43.8904, 125.3302)));
        tap(map.findViewById(R.id.attendance_map));
        assertEquals("吉林省长春市朝阳区西安大路5号", text(map, R.id.attendance_address));
        // After five more seconds of location fixes, the single marker still sits at the picked
        // latitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, picker.getMapScreenMarkers().size());
        assertEquals(43.8904, picker.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        click(map, R.id.attendance_confirm);
        // Confirming returns the address to the form, whose short address field keeps only the
        // street part.
        CaptureSteps.returnResult(main, map);
        assertEquals("吉林省长春市朝阳区西安大路5号", text(gather, R.id.marquee_Text));
        assertEquals("西安大路5号", text(gather, R.id.media_address));

        choose(R.id.media_style, "户外大牌");
        choose(R.id.media_type, "户外媒体");
        choose(R.id.media_position, "路南");
        click(gather, R.id.media_area);
        // Picking a region replaces the district shown on the form.
        CaptureSteps.pickRegion("吉林省", "长春市", "南关区");
        assertEquals("南关区", text(gather, R.id.media_new_district));
        choose(R.id.media_street, "南岭街道");
        type(gather, R.id.media_attribute, "住宅区");
        type(gather, R.id.media_jgmc, "长春广告公司");
        type(gather, R.id.media_jgdh, "043188886666");

        click(gather, R.id.code_add_btn);
        // The scanner is answered with a SCAN_RESULT extra, and the launched activity is checked
        // to be the zxing CaptureActivity.
        Intent scan = CaptureSteps.answer(main, new Intent().putExtra("SCAN_RESULT", "MT-220102-0007"));
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("MT-220102-0007", text(gather, R.id.code_marquee_Text));

        click(gather, R.id.camera_phone_btn);
        Host.takePhoto(main);
        // A taken photo shows its thumbnail.
        assertTrue(shown(gather, R.id.certificates_yjimg_fd));
        click(gather, R.id.camera_video_btn);
        // Item 0 of the video choice opens VideoActivity for the medium's own video.
        CaptureSteps.chooseItem(0);
        Activity recorder = Host.next(main);
        assertTrue(recorder instanceof VideoActivity);
        CaptureSteps.recordVideo(recorder);
        CaptureSteps.returnResult(main, recorder);
        assertTrue(shown(gather, R.id.certificates_yjvd_fd));

        // Board A with its photo and a licence photo, then board B, which the user deletes.
        RecyclerView boards = gather.findViewById(R.id.recyclerView);
        // Child 0 of the board list is the add tile, so each openBoard starts a new board.
        Activity_AddBM board = openBoard(boards);
        type(board, R.id.bm_caigou_name, "某某地产");
        type(board, R.id.bm_jigou_phone, "13900000009");
        type(board, R.id.bm_guanggao_centent, "新楼盘开盘");
        click(board, R.id.bm_guang_style);
        CaptureSteps.pickOption(board, "房地产广告");
        click(board, R.id.bm_huamian_type);
        CaptureSteps.pickOption(board, "画面破损");
        click(board, R.id.camera_phone_btn);
        Host.takePhoto(board);
        // This second photo goes to the licence slot.
        click(board, R.id.gather_camera_picture_licence1);
        Host.takePhoto(board);
        click(board, R.id.bm_save);
        CaptureSteps.returnResult(main, board);
        board = openBoard(boards);
        click(board, R.id.camera_phone_btn);
        Host.takePhoto(board);
        click(board, R.id.bm_save);
        CaptureSteps.returnResult(main, board);
        // Three children: the add tile plus boards A and B, in that order.
        Host.waitFor(() -> boards.getChildCount() == 3);
        assertEquals("添加版面", text(boards.getChildAt(0), R.id.bm_item_txt));
        assertEquals("B版", text(boards.getChildAt(2), R.id.bm_item_txt));
        // A long press on board B asks for confirmation, and pressing 确定 removes it, leaving two
        // children.
        boards.getChildAt(2).performLongClick();
        CaptureSteps.pressInCircleDialog(main, "确定");
        Host.waitFor(() -> boards.getChildCount() == 2);

        // Saving offline stores the medium with state "0" and its board with state "2".
        click(gather, R.id.save_mediaDate_btn);
        Host.waitForToast("媒体保存成功!");
        CJMediaData media = SQLite.select().from(CJMediaData.class).querySingle();
        assertEquals("0", media.state);
        assertEquals("户外大牌", media.mtxs);
        assertEquals("南岭街道", media.streetName);
        assertEquals("住宅区", media.qysx);
        assertEquals("长春广告公司", media.jgmc);
        // inJustDecodeBounds reads only the image size; the saved far photo must be 2048 px wide,
        // the same number as Constant.TAKEPHOTO_MAXPIXEL.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(media.file1, size);
        assertEquals(2048, size.outWidth);
        assertTrue(new File(media.file).isFile());
        List<CJBanMian> rows = SQLite.select().from(CJBanMian.class).queryList();
        // Only board A is stored, because B was deleted before saving.
        assertEquals(1, rows.size());
        assertEquals("2", rows.get(0).state);
        assertEquals("某某地产", rows.get(0).kehuName);
        assertEquals("房地产广告", rows.get(0).gglb);
        assertEquals("1", rows.get(0).hmflId);
        assertTrue(new File(rows.get(0).licenceImage1).isFile());
        // The form starts over; its area attribute list (built anew, now that the dictionary has
        // come) matches the typed text anywhere in a name.
        assertEquals(1, boards.getAdapter().getItemCount());
        // One character from the middle of a stored name must leave exactly one suggestion.
        AutoCompleteTextView attribute = gather.findViewById(R.id.media_attribute);
        attribute.requestFocus();
        attribute.setText("宅");
        Host.waitFor(() -> attribute.getAdapter().getCount() == 1);
        assertEquals("住宅区", attribute.getAdapter().getItem(0));
    }

    @Test
    public void collectLedMediumWithVideoBoardAndUpload() throws Exception {
        // LED is in Constant.ledList, so boards of this medium are video boards.
        choose(R.id.media_style, "LED");
        choose(R.id.media_type, "高速媒体");
        click(gather, R.id.camera_phone_btn);
        Host.takePhoto(main);

        // A board of a video form: the board is recorded with the watermarking recorder.
        Activity_AddBM board = openBoard(gather.findViewById(R.id.recyclerView));
        // The board shows its video field.
        assertTrue(shown(board, R.id.camera_video));
        type(board, R.id.bm_guanggao_centent, "滚动广告");
        click(board, R.id.camera_video_btn);
        // Item 1 of the choice opens TakeVideoActivity instead of VideoActivity.
        CaptureSteps.chooseItem(1);
        Activity recorder = Host.next(board);
        assertTrue(recorder instanceof TakeVideoActivity);
        Host.waitFor(() -> "相机准备就绪".equals(Host.lastToast()));
        // The watermark clock the recorder started ticks while it records.
        ServiceController<TimerService> clock = CaptureSteps.runStartedService(TimerService.class);
        // The first press starts recording.
        click(recorder, R.id.take_photo_startBtn);
        Host.settle();
        // A clip under 3 s is refused and the recording goes on.
        click(recorder, R.id.take_photo_startBtn);
        // A second press right away is refused.
        Host.waitForToast("不能少于3秒");
        Host.settle();
        assertFalse(recorder.isFinishing());
        // The recorder counts 100 ms ticks in real time and takes a clip of 3 s or more.
        long threeSeconds = System.currentTimeMillis() + 3100;
        Host.waitFor(() -> System.currentTimeMillis() > threeSeconds);
        click(recorder, R.id.take_photo_startBtn);
        // The third press accepts the clip and closes the recorder.
        Host.waitFor(recorder::isFinishing);
        clock.destroy();
        CaptureSteps.returnResult(board, recorder);
        assertTrue(shown(board, R.id.certificates_yjvd_fd));
        click(board, R.id.bm_save);
        CaptureSteps.returnResult(main, board);

        // Uploading sets the board state to "1" and keeps the clip as an .mp4 file.
        click(gather, R.id.upload_mediaDate_btn);
        Host.waitForToast("采集上传成功");
        CJBanMian row = SQLite.select().from(CJBanMian.class).querySingle();
        assertEquals("1", row.state);
        assertEquals("滚动广告", row.ggnr);
        assertTrue(row.file1.endsWith(".mp4"));
        // The server's upload list, asked for as the first user, must show the uploaded medium's
        // id and a board count of 1.
        String listed = Host.call("13800000001", "/a/mobile/mobileNew/getUploadMtzl", "pageNo=0&pageSize=6").toString();
        assertTrue(listed, listed.contains("\"id\":\"" + row.mtzlId + "\""));
        assertTrue(listed, listed.contains("\"bmCount\":\"1\""));
    }

    @Test
    public void saveIsRefusedWhileRequiredPartsAreMissing() {
        // Without a located address nothing is accepted.
        Host.location(125.3245, 43.8868, "吉林省", "长春市", "朝阳区", "");
        // An empty located address clears the marquee, and saving is then refused.
        Host.waitFor(() -> text(gather, R.id.marquee_Text).isEmpty());
        click(gather, R.id.save_mediaDate_btn);
        assertEquals("请确认是否定位成功,在添加版面!", Host.lastToast());
        // Restoring the address lets the later checks be reached.
        Host.location(125.3245, 43.8868, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号");
        Host.waitFor(() -> text(gather, R.id.marquee_Text).length() > 0);

        // The bus media type with the bus-body style makes route and plate number required.
        choose(R.id.media_type, "公交媒体");
        choose(R.id.media_style, "公交车体");
        click(gather, R.id.save_mediaDate_btn);
        assertEquals("公交线路和车牌号不能为空", Host.lastToast());
        type(gather, R.id.media_gjxl, "62路");
        type(gather, R.id.media_cphm, "吉A12345");
        // With both filled, upload is still refused for the missing far photo.
        click(gather, R.id.upload_mediaDate_btn);
        assertEquals("请拍摄远景照片!", Host.lastToast());
        // None of the refused attempts wrote a medium row.
        assertNull(SQLite.select().from(CJMediaData.class).querySingle());
    }

    private Activity_AddBM openBoard(RecyclerView boards) {
        // Waits for the add tile to be bound before clicking it.
        Host.waitFor(() -> boards.getChildCount() > 0);
        boards.getChildAt(0).performClick();
        return (Activity_AddBM) Host.next(main);
    }

    private void choose(int field, String option) {
        click(gather, field);
        // The option list is shown over MainAcitivy.
        CaptureSteps.pickOption(main, option);
        assertEquals(option, text(gather, field));
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at (10, 10), 50 ms apart, sent straight to the map view as a short tap
        // rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.settle();
    }
}
