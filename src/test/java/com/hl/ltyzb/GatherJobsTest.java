package com.hl.ltyzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.gatherPage.Activity_AddBM;
import com.hl.ltyzb.function.gatherPage.AttendanceViewMap;
import com.hl.ltyzb.servise.TimerService;
import com.hl.ltyzb.support.CaptureSteps;
import com.hl.ltyzb.support.Host;
import com.king.zxing.CaptureActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;

/** J12 (gather tab: a medium with its boards, saved offline or uploaded) and J13 (one board). */
@RunWith(RobolectricTestRunner.class)
public class GatherJobsTest {
    private MainAcitivy main;
    private View gather;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        CaptureSteps.grantCapturePermissions();
        main = Host.login("13800000001", "123456");
        Host.waitFor(() -> DatabaseSaveMethod.getMediaForm().size() > 1 && DatabaseSaveMethod.getAdCategory().size() > 1);
        main.findViewById(R.id.rbGather).performClick();
        gather = main.getSupportFragmentManager().findFragmentByTag("flag3").getView();
        Host.waitFor(() -> text(R.id.marquee_Text).length() > 0);
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void collectMediumWithBoardsAndSaveOffline() throws Exception {
        assertEquals("吉林省长春市朝阳区人民大街1号", text(R.id.marquee_Text));
        assertEquals("朝阳区", text(R.id.media_new_district));
        assertEquals("人民大街1号", text(R.id.media_address));

        // The map point: the user taps the map where the medium stands and confirms.
        gather.findViewById(R.id.choice_add_btn).performClick();
        Activity map = Host.next(main);
        assertTrue(map instanceof AttendanceViewMap);
        TextView mapAddress = map.findViewById(R.id.attendance_address);
        Host.waitFor(() -> mapAddress.length() > 0);
        Host.location(125.3301, 43.8902, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区西安大路5号");
        tap(map.findViewById(R.id.attendance_map));
        Host.waitFor(() -> mapAddress.getText().toString().endsWith("西安大路5号"));
        map.findViewById(R.id.attendance_confirm).performClick();
        CaptureSteps.returnResult(main, map);
        assertEquals("吉林省长春市朝阳区西安大路5号", text(R.id.marquee_Text));
        assertEquals("西安大路5号", text(R.id.media_address));

        choose(R.id.media_style, "户外大牌");
        choose(R.id.media_type, "户外媒体");
        choose(R.id.media_position, "路南");
        gather.findViewById(R.id.media_area).performClick();
        CaptureSteps.pickRegion("吉林省", "长春市", "南关区");
        assertEquals("南关区", text(R.id.media_new_district));
        choose(R.id.media_street, "南岭街道");
        AutoCompleteTextView attribute = gather.findViewById(R.id.media_attribute);
        attribute.setText("住宅区");
        ((EditText) gather.findViewById(R.id.media_jgmc)).setText("长春广告公司");
        ((EditText) gather.findViewById(R.id.media_jgdh)).setText("043188886666");

        gather.findViewById(R.id.code_add_btn).performClick();
        Intent scan = CaptureSteps.answer(main, new Intent().putExtra("SCAN_RESULT", "MT-220102-0007"));
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("MT-220102-0007", text(R.id.code_marquee_Text));

        gather.findViewById(R.id.camera_phone_btn).performClick();
        Host.takePhoto(main);
        assertEquals(View.VISIBLE, gather.findViewById(R.id.certificates_yjimg_fd).getVisibility());

        gather.findViewById(R.id.camera_video_btn).performClick();
        CaptureSteps.chooseItem(0);
        Activity recorder = Host.next(main);
        assertTrue(recorder instanceof VideoActivity);
        CaptureSteps.recordVideo(recorder);
        CaptureSteps.returnResult(main, recorder);
        assertEquals(View.VISIBLE, gather.findViewById(R.id.certificates_yjvd_fd).getVisibility());

        // J13: board A with its photo and a licence photo, then board B, which the user deletes.
        RecyclerView boards = gather.findViewById(R.id.recyclerView);
        Activity_AddBM board = openBoard(boards);
        ((EditText) board.findViewById(R.id.bm_caigou_name)).setText("某某地产");
        ((EditText) board.findViewById(R.id.bm_jigou_phone)).setText("13900000009");
        ((EditText) board.findViewById(R.id.bm_guanggao_centent)).setText("新楼盘开盘");
        board.findViewById(R.id.bm_guang_style).performClick();
        CaptureSteps.pickOption(board, "房地产广告");
        board.findViewById(R.id.bm_huamian_type).performClick();
        CaptureSteps.pickOption(board, "画面破损");
        board.findViewById(R.id.camera_phone_btn).performClick();
        Host.takePhoto(board);
        board.findViewById(R.id.gather_camera_picture_licence1).performClick();
        Host.takePhoto(board);
        board.findViewById(R.id.bm_save).performClick();
        CaptureSteps.returnResult(main, board);
        board = openBoard(boards);
        board.findViewById(R.id.camera_phone_btn).performClick();
        Host.takePhoto(board);
        board.findViewById(R.id.bm_save).performClick();
        CaptureSteps.returnResult(main, board);
        Host.waitFor(() -> boards.getChildCount() == 3);
        assertEquals("添加版面", boardLabel(boards, 0));
        assertEquals("B版", boardLabel(boards, 2));
        boards.getChildAt(2).performLongClick();
        CaptureSteps.pressInCircleDialog(main, "确定");
        Host.waitFor(() -> boards.getChildCount() == 2);

        gather.findViewById(R.id.save_mediaDate_btn).performClick();
        Host.waitForToast("媒体保存成功!");

        CJMediaData media = SQLite.select().from(CJMediaData.class).querySingle();
        assertEquals("0", media.state);
        assertEquals("户外大牌", media.mtxs);
        assertEquals("南关区", media.qu);
        assertEquals("南岭街道", media.streetName);
        assertEquals("住宅区", media.qysx);
        assertEquals("长春广告公司", media.jgmc);
        assertNotNull(media.uuID);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(media.file1, size);
        assertEquals(2048, size.outWidth);
        assertTrue(new File(media.file).isFile());
        List<CJBanMian> rows = SQLite.select().from(CJBanMian.class).queryList();
        assertEquals(1, rows.size());
        CJBanMian saved = rows.get(0);
        assertEquals("2", saved.state);
        assertEquals("某某地产", saved.kehuName);
        assertEquals("房地产广告", saved.gglb);
        assertEquals("1", saved.hmflId);
        assertEquals(media.inputtime, saved.input_time);
        assertNotNull(saved.uuID);
        assertTrue(new File(saved.licenceImage1).isFile());
        // The form starts over for the next medium; its area attribute list (filled from the
        // dictionary that came after the first form was built) matches typed text anywhere in a name.
        assertEquals(1, boards.getAdapter().getItemCount());
        attribute.requestFocus();
        attribute.setText("宅");
        Host.waitFor(() -> attribute.getAdapter().getCount() == 1);
        assertEquals("住宅区", attribute.getAdapter().getItem(0));
    }

    @Test
    public void collectLedMediumWithVideoBoardAndUpload() throws Exception {
        choose(R.id.media_style, "LED");
        choose(R.id.media_type, "高速媒体");
        gather.findViewById(R.id.camera_phone_btn).performClick();
        Host.takePhoto(main);

        // J13 for a video form: the board is recorded with the watermarking recorder.
        RecyclerView boards = gather.findViewById(R.id.recyclerView);
        Activity_AddBM board = openBoard(boards);
        assertEquals(View.VISIBLE, board.findViewById(R.id.camera_video).getVisibility());
        ((EditText) board.findViewById(R.id.bm_guanggao_centent)).setText("滚动广告");
        board.findViewById(R.id.camera_video_btn).performClick();
        CaptureSteps.chooseItem(1);
        Activity recorder = Host.next(board);
        assertTrue(recorder instanceof TakeVideoActivity);
        Host.waitFor(() -> "相机准备就绪".equals(Host.lastToast()));
        // The watermark clock the recorder started ticks while it records.
        ServiceController<TimerService> clock = CaptureSteps.runStartedService(TimerService.class);
        recorder.findViewById(R.id.take_photo_startBtn).performClick();
        Host.settle();
        recorder.findViewById(R.id.take_photo_startBtn).performClick();
        Host.waitFor(recorder::isFinishing);
        clock.destroy();
        CaptureSteps.returnResult(board, recorder);
        assertEquals(View.VISIBLE, board.findViewById(R.id.certificates_yjvd_fd).getVisibility());
        board.findViewById(R.id.bm_save).performClick();
        CaptureSteps.returnResult(main, board);

        gather.findViewById(R.id.upload_mediaDate_btn).performClick();
        Host.waitForToast("采集上传成功");

        CJBanMian row = SQLite.select().from(CJBanMian.class).querySingle();
        assertEquals("1", row.state);
        assertEquals("滚动广告", row.ggnr);
        assertNotNull(row.mtzlId);
        assertTrue(row.file1.endsWith(".mp4"));
        String listed = CaptureSteps.serverPost("13800000001", "/a/mobile/mobileNew/getUploadMtzl", "pageNo=0&pageSize=6");
        assertTrue(listed, listed.contains("\"id\":\"" + row.mtzlId + "\""));
        assertTrue(listed, listed.contains("\"bmCount\":\"1\""));
    }

    @Test
    public void saveIsRefusedWhileRequiredPartsAreMissing() {
        // Without a located address nothing is accepted.
        Host.location(125.3245, 43.8868, "吉林省", "长春市", "朝阳区", "");
        Host.waitFor(() -> text(R.id.marquee_Text).isEmpty());
        gather.findViewById(R.id.save_mediaDate_btn).performClick();
        assertEquals("请确认是否定位成功,在添加版面!", Host.lastToast());
        Host.location(125.3245, 43.8868, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号");
        Host.waitFor(() -> text(R.id.marquee_Text).length() > 0);

        choose(R.id.media_type, "公交媒体");
        choose(R.id.media_style, "公交车体");
        gather.findViewById(R.id.save_mediaDate_btn).performClick();
        assertEquals("公交线路和车牌号不能为空", Host.lastToast());

        ((TextView) gather.findViewById(R.id.media_gjxl)).setText("62路");
        ((TextView) gather.findViewById(R.id.media_cphm)).setText("吉A12345");
        gather.findViewById(R.id.upload_mediaDate_btn).performClick();
        assertEquals("请拍摄远景照片!", Host.lastToast());
        assertNull(SQLite.select().from(CJMediaData.class).querySingle());
    }

    private Activity_AddBM openBoard(RecyclerView boards) {
        Host.waitFor(() -> boards.getChildCount() > 0);
        boards.getChildAt(0).performClick();
        return (Activity_AddBM) Host.next(main);
    }

    private static String boardLabel(RecyclerView boards, int position) {
        return ((TextView) boards.getChildAt(position).findViewById(R.id.bm_item_txt)).getText().toString();
    }

    private void choose(int field, String option) {
        gather.findViewById(field).performClick();
        CaptureSteps.pickOption(main, option);
        assertEquals(option, text(field));
    }

    private String text(int id) {
        return ((TextView) gather.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.settle();
    }
}
