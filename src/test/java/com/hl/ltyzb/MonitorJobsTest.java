/*
 * Exercises the monitor tab's map of pending reports against a server seeded from maps.json and a
 * fixed device location. setUp logs in, switches to the monitor fragment and waits until the four
 * report markers r4, r6, r1 and r2 are on the map. Each test opens one report through
 * openReport(), which taps that marker's info window and waits until the report's board list
 * reaches a given size. From the report, a test takes photos or videos, uploads, corrects or marks
 * the medium as history. It passes each finished screen's result back with returnResult() so the
 * map can drop the report. boards() and tapBoard() lay out the board list again before each tap,
 * because tiles only exist as children after layout.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.circleDialog;
import static com.hl.ltyzb.support.Host.find;
import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.MapSteps.ids;
import static com.hl.ltyzb.support.MapSteps.map;
import static com.hl.ltyzb.support.MapSteps.menu;
import static com.hl.ltyzb.support.MapSteps.openForResult;
import static com.hl.ltyzb.support.MapSteps.recordVideo;
import static com.hl.ltyzb.support.MapSteps.returnResult;
import static com.hl.ltyzb.support.MapSteps.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.monitorPage.Activity_JcBM;
import com.hl.ltyzb.function.monitorPage.Activity_JiuCuo;
import com.hl.ltyzb.function.monitorPage.Activity_MonitorMedia;
import com.hl.ltyzb.function.monitorPage.Activity_ZhouWei;
import com.hl.ltyzb.function.monitorPage.MonitorClustersActivity;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.utiliy.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

/** The monitor tab, one report, one board, correction and history mark. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {
    /**
     * The logged-in main screen, the monitor fragment's view and its map are set in setUp and used
     * by every test; ids() reads the marker ids from this map.
     */
    private MainAcitivy main;
    private View tab;
    private AMap map;

    @Before
    public void setUp() throws Exception {
        Host.startServer("/seeds/maps.json");
        // AMap addresses name a nearby place after "靠近"; the board watermark keeps what comes before it.
        Host.location(125.3245, 43.8868, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号靠近人民广场");
        // Camera, storage and phone-state permissions are granted up front, so photo and video
        // capture run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Host.login("13800000001", "123456");
        main.findViewById(R.id.rbMonitor).performClick();
        // The monitor tab's fragment is looked up by its tag "flag4"; its view holds the map and
        // the title menu.
        tab = main.getSupportFragmentManager().findFragmentByTag("flag4").getView();
        map = map(tab, R.id.monitor_mapview);
        // Four markers means the seeded pending reports have loaded; every test starts from that
        // list.
        Host.waitFor(() -> ids(map).size() == 4);
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    // Pending reports near me; refresh, subway list, search, clusters; a marker's nearby points.
    @Test
    public void monitorTabShowsTasksNearbyWithMenuAndNearbyPoints() {
        assertEquals(List.of("r4", "r6", "r1", "r2"), ids(map));

        // A marker kept from before the refresh must disappear, which shows the refresh redraws
        // the markers instead of keeping the old ones.
        Marker before = map.getMapScreenMarkers().get(0);
        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_media);
        Host.waitFor(() -> !map.getMapScreenMarkers().contains(before) && ids(map).size() == 4);

        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_ditie);
        Activity subway = openForResult(main);
        assertTrue(subway instanceof Activity_ZhouWei);
        assertEquals(1, ((RecyclerView) subway.findViewById(R.id.zhouwei_recycler)).getAdapter().getItemCount());

        // The nearby points of r1's marker: r1 and r6, 46 m apart.
        window(map, "r1").findViewById(R.id.info_dianwei).performClick();
        Activity nearby = openForResult(main);
        assertEquals(2, ((RecyclerView) nearby.findViewById(R.id.zhouwei_recycler)).getAdapter().getItemCount());

        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_search);
        // The search button is tapped on the dialog as it opens, and the result narrows the map to
        // r4 alone.
        ShadowDialog.getLatestDialog().findViewById(R.id.search_dialog_btn).performClick();
        Host.waitFor(() -> ids(map).equals(List.of("r4")));

        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_cluster);
        Activity clusters = Host.next(main);
        assertTrue(clusters instanceof MonitorClustersActivity);
        assertEquals("监测点位汇总", text(clusters, R.id.title_name));
        AMap clusterMap = map(clusters.getWindow().getDecorView(), R.id.media_cluster_map);
        Host.waitFor(() -> clusterMap.getMapScreenMarkers().size() == 1);
        // All four reports fall into one cluster marker, whose object is the list of the reports
        // it groups.
        assertEquals(4, ((List<?>) clusterMap.getMapScreenMarkers().get(0).getObject()).size());
    }

    // One report (its only board uploaded from the board screen): newspaper and distant photos first, then the board;
    // the finished report leaves the map.
    @Test
    public void reportNeedsNewspaperAndDistantPhotosThenItsBoardLeavesTheMap() throws Exception {
        Activity report = openReport("r2", 1);
        assertEquals("人民大街120号", text(report, R.id.jc_address));
        assertEquals(View.VISIBLE, report.findViewById(R.id.activity_monitor_media_camera_phone).getVisibility());
        // Tapping the board before the newspaper photo exists is refused with a toast.
        tapBoard(report, 0);
        assertTrue(ShadowToast.showedToast("先拍摄报纸图片再拍摄版面"));

        report.findViewById(R.id.activity_monitor_media_camera_phone_btn).performClick();
        Host.takePhoto(report);
        report.findViewById(R.id.activity_monitor_media_certificates_update_btn).performClick();
        // Each upload button stores a local row for the report; the row count reaching one is how
        // the test knows that photo was kept.
        Host.waitFor(() -> SQLite.select().from(LongViewPicture.class).queryList().size() == 1);
        report.findViewById(R.id.activity_monitor_yj_camera_phone_btn).performClick();
        Host.takePhoto(report);
        report.findViewById(R.id.activity_monitor_yj_certificates_update_btn).performClick();
        Host.waitFor(() -> SQLite.select().from(LongViewPictureYj.class).queryList().size() == 1);
        LongViewPicture paper = SQLite.select().from(LongViewPicture.class).querySingle();
        assertEquals("r2", paper.jcbgId);
        // An updateState of "0" on the local row marks the newspaper photo as not yet sent.
        assertEquals("0", paper.updateState);
        assertTrue(new File(paper.longPicture).length() > 0);
        assertTrue(new File(SQLite.select().from(LongViewPictureYj.class).querySingle().longPictureYj).length() > 0);

        // Opened again, the report knows from the server that both photos are in. The device's
        // address now has no "靠近": the board photo's watermark takes it whole.
        report.findViewById(R.id.title_back).performClick();
        returnResult(main, report);
        Host.location(125.3245, 43.8868, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号");
        // Idling the main looper for three seconds lets pending location and map callbacks run
        // before the report is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity again = openReport("r2", 1);
        tapBoard(again, 0);
        Activity board = openForResult(again);
        assertTrue(board instanceof Activity_JcBM);
        board.findViewById(R.id.camera_phone_btn).performClick();
        Host.takePhoto(board);
        // The photo's preview view becomes visible once the photo is taken.
        assertEquals(View.VISIBLE, board.findViewById(R.id.certificates_yjimg_fd).getVisibility());
        board.findViewById(R.id.upload_JcBm_btn).performClick();
        Host.waitFor(board::isFinishing);
        returnResult(again, board);
        // Uploading the only board finishes the board screen and, through its result, the report
        // screen as well.
        assertTrue(again.isFinishing());
        returnResult(main, again);
        assertEquals(List.of("r4", "r6", "r1"), ids(map));

        // The server no longer lists it.
        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_media);
        Host.waitFor(() -> ids(map).size() == 3);
        assertEquals(List.of("r4", "r6", "r1"), ids(map));
    }

    // An LED board shows the last video's frame, takes a new video and is saved offline;
    // a new board (the add entry) gets its id from the server, then is uploaded.
    @Test
    public void ledBoardShowsLastFrameAndSavesVideoOffline() throws Exception {
        // A 40 by 30 frame is registered for the board's last video path, so a width of 40 on the
        // board screen proves the frame came from that video.
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(Constant.LUJING + "/files/seed/m6-1.mp4", new HashMap<>(), 2000000, frame);
        Activity report = openReport("r6", 2);
        // A tile that showed the add entry shows its board's label when the list reuses it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> tiles = (RecyclerView.Adapter<RecyclerView.ViewHolder>) boards(report).getAdapter();
        // One holder is bound first to position 0, the add entry, and then to position 1, a board,
        // the way a scrolled list reuses views; its label must end up visible.
        RecyclerView.ViewHolder tile = tiles.createViewHolder(boards(report), 0);
        tiles.bindViewHolder(tile, 0);
        tiles.bindViewHolder(tile, 1);
        assertEquals(View.VISIBLE, tile.itemView.findViewById(R.id.jc_bm_item_txt).getVisibility());
        tapBoard(report, 1);
        Activity board = openForResult(report);
        assertEquals("新车上市", text(board, R.id.bm_guanggao_centent));
        Bitmap shown = ((BitmapDrawable) ((ImageView) board.findViewById(R.id.camera_video_img)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());

        board.findViewById(R.id.save_JcBm_btn).performClick();
        // Saving before any video exists is refused with a toast, and the screen stays open.
        assertEquals("版面视频未拍摄^_^!!!", Host.lastToast());
        ((TextView) board.findViewById(R.id.bm_caigou_name)).setText("长春汽车城");
        recordVideo(board);
        board.findViewById(R.id.save_JcBm_btn).performClick();
        Host.waitFor(board::isFinishing);
        JCBanMian saved = SQLite.select().from(JCBanMian.class).querySingle();
        assertEquals("r6", saved.jcbgId);
        // A state of "0" marks the board as saved offline and waiting for upload; it carries the
        // customer name typed above.
        assertEquals("0", saved.state);
        assertEquals("长春汽车城", saved.kehuname);
        assertTrue(new File(saved.jcShipin).length() > 0);
        returnResult(report, board);
        // The saved board leaves the list, so one tile remains, the add entry, which the next tap
        // opens.
        assertEquals(1, boards(report).getAdapter().getItemCount());

        tapBoard(report, 0);
        Activity added = openForResult(report);
        // The add entry opens a board screen titled 增加版面; after a video is recorded, its upload
        // finishes that screen.
        assertEquals("增加版面", text(added, R.id.title_name));
        recordVideo(added);
        added.findViewById(R.id.upload_JcBm_btn).performClick();
        Host.waitFor(added::isFinishing);
        assertEquals("上传成功", Host.lastToast());
        // The add entry stays for further boards.
        returnResult(report, added);
        assertFalse(report.isFinishing());
        assertEquals(1, boards(report).getAdapter().getItemCount());
    }

    // A correction reason, then photo and video evidence (both required); the report leaves the map.
    @Test
    public void correctionNeedsPhotoAndVideoAndClosesTheReport() throws Exception {
        Activity report = openReport("r1", 3);
        menu(report.getWindow().getDecorView(), R.id.title_menu_img, R.id.jc_popmenu_media_error);
        // The reasons are a ListView inside a circle dialog; populateItems() builds its rows so
        // that position 2 can be read and clicked.
        ListView reasons = find(circleDialog(report).getWindow().getDecorView(), ListView.class, null);
        shadowOf(reasons).populateItems();
        assertEquals("信息错误", reasons.getItemAtPosition(2));
        shadowOf(reasons).performItemClick(2);
        Activity jiucuo = openForResult(report);
        assertTrue(jiucuo instanceof Activity_JiuCuo);

        jiucuo.findViewById(R.id.camera_phone_btn).performClick();
        Host.takePhoto(jiucuo);
        jiucuo.findViewById(R.id.jiucuo_btn).performClick();
        Host.settle();
        // A photo alone is not enough: the submit leaves the screen open until a video is recorded
        // too.
        assertFalse(jiucuo.isFinishing());
        recordVideo(jiucuo);
        jiucuo.findViewById(R.id.jiucuo_btn).performClick();
        Host.waitFor(jiucuo::isFinishing);
        assertEquals("提交成功", Host.lastToast());
        returnResult(report, jiucuo);
        assertTrue(report.isFinishing());
        returnResult(main, report);
        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_media);
        // After the refresh, r1 is gone and the other three remain in their order.
        Host.waitFor(() -> ids(map).equals(List.of("r4", "r6", "r2")));
    }

    // An internal user marks the medium historical; it leaves the monitor and media maps.
    @Test
    public void historyMarkRemovesTheMedium() {
        Activity report = openReport("r4", 2);
        menu(report.getWindow().getDecorView(), R.id.title_menu_img, R.id.jc_popmenu_media_lishi);
        Dialog confirm = circleDialog(report);
        // The confirm dialog's question is found by its text, and then its 确定 button is tapped.
        assertNotNull(find(confirm.getWindow().getDecorView(), TextView.class, "是否确认修改为历史媒体?"));
        find(confirm.getWindow().getDecorView(), TextView.class, "确定").performClick();
        Host.waitFor(report::isFinishing);
        assertEquals("已设为历史媒体", Host.lastToast());
        returnResult(main, report);
        assertEquals(List.of("r6", "r1", "r2"), ids(map));

        main.findViewById(R.id.rbMedia).performClick();
        // The media tab's fragment, tag "flag2", has its own map; after a refresh it shows four
        // markers.
        View mediaTab = main.getSupportFragmentManager().findFragmentByTag("flag2").getView();
        AMap media = map(mediaTab, R.id.home_MapView);
        menu(mediaTab, R.id.title_bar_chose, R.id.jc_popmenu_media);
        Host.waitFor(() -> media.getMapScreenMarkers().size() == 4);
    }

    // Long press on an LED board deletes it; the list comes back from the server.
    @Test
    public void longPressDeletesLedBoard() {
        Activity report = openReport("r1", 3);
        // Child 2 is the third of r1's three tiles; long-pressing it asks for confirmation, and
        // the list reloads from the server with two.
        boards(report).getChildAt(2).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> boards(report).getAdapter().getItemCount() == 2);
    }

    /** Opens a report from its marker's window and waits for its boards. */
    private Activity openReport(String id, int boards) {
        window(map, id).findViewById(R.id.info_windows).performClick();
        Activity report = openForResult(main);
        assertTrue(report instanceof Activity_MonitorMedia);
        // The expected count is every tile the adapter holds, so callers pass the count for that
        // report, for example 1 for r2 and 3 for r1.
        Host.waitFor(() -> boards(report).getAdapter().getItemCount() == boards);
        return report;
    }

    private static RecyclerView boards(Activity report) {
        RecyclerView boards = report.findViewById(R.id.jc_media_bm);
        // Measuring with spec 0 and laying out at 2000 by 400 attaches the tiles as children. This
        // runs on every call, so tiles added or removed since the last call are laid out before
        // getChildAt().
        boards.measure(0, 0);
        boards.layout(0, 0, 2000, 400);
        return boards;
    }

    private static void tapBoard(Activity report, int position) {
        // Settling before the tap lets the list's data land, and settling after it lets the toast
        // or the started screen appear.
        Host.settle();
        boards(report).getChildAt(position).performClick();
        Host.settle();
    }
}
