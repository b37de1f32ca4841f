/*
 * Drives the three screens reached from the home grid against a seeded server. Each test taps one
 * grid item through openHomeItem and follows the screen it starts through maps, info windows,
 * started activities and replayed results. setUp starts the server with the home seed, logs in and
 * waits for the stored parentIds preference; tearDown stops the server. Markers carry PointDate
 * objects, which mediaIds and the monitoring test read to tell which media are drawn. tapInRow
 * sends a touch pair to a list row so that the click lands on one child view.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.MapSteps.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapRouteActivity;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.chartspages.PlaceRankFragment;
import com.hl.ltyzb.chartspages.TypeRankFragment;
import com.hl.ltyzb.function.HandlePage.HandleMediaDetailActivity;
import com.hl.ltyzb.function.HandlePage.RB_HandleActivity;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.home_page.ChartsActivity;
import com.hl.ltyzb.function.home_page.MonitorSituationActivity;
import com.hl.ltyzb.function.mediaPage.MediaDetailsActivity;
import com.hl.ltyzb.support.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

/** The home grid's three jobs (fenLei "1" users): clues and their handling, monitoring map, charts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The main screen returned by login in setUp; every openHomeItem call drives its home tab and
     * grid.
     */
    private MainAcitivy main;

    @Before
    public void setUp() throws Exception {
        Host.startServer("/seeds/home.json");
        main = Host.login("13800000001", "123456");
        // The grid screens read the stored region list, so the test waits until parentIds under
        // userDateSet differs from the empty default.
        Host.waitFor(() -> !"".equals(main.getSharedPreferences("userDateSet", 0).getString("parentIds", "")));
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    @Test
    public void cluesAreHandledWithPhotosUntilTheirMarkerLeavesTheMap() throws Exception {
        RB_HandleActivity handle = (RB_HandleActivity) openHomeItem(0);
        AMap map = map(handle, R.id.handle_MapView);
        // Markers come from a server call made after the screen opens, so the count is awaited
        // before the markers are read.
        Host.waitFor(() -> map.getMapScreenMarkers().size() == 2);
        assertEquals(List.of("m1", "m2"), mediaIds(map));

        // Index 1 is m2, the second id in the list just asserted.
        Marker m2 = map.getMapScreenMarkers().get(1);
        map.clickMarker(m2);
        View window = map.getInfoWindowView();
        assertEquals("202405010002", text(window, R.id.info_address));
        window.findViewById(R.id.info_gps).performClick();
        // The GPS button starts the route screen with the marker's latitude as the end point.
        Intent route = shadowOf(handle).getNextStartedActivity();
        assertEquals(AmapRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(43.8790, route.getDoubleExtra(AmapRouteActivity.EXTRA_END_LATITUDE, 0), 1e-6);

        // The details window is opened for a result; its request is kept so the detail's answer
        // can be replayed into the clue screen later.
        window.findViewById(R.id.info_windows).performClick();
        ShadowActivity.IntentForResult request = shadowOf(handle).getNextStartedActivityForResult();
        // The request is only recorded by the shadow, so the detail screen is opened here from its
        // intent.
        HandleMediaDetailActivity detail = (HandleMediaDetailActivity) Host.open(request.intent);
        RecyclerView list = detail.findViewById(R.id.handle_recycler);
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("WF001", text(list.getChildAt(0), R.id.handle_txt_number));

        // A crop the user cancels sends nothing: both cases stay.
        list.getChildAt(0).performClick();
        Host.answerCamera(detail, Color.GRAY);
        Host.settle();
        // The crop request is captured and answered with RESULT_CANCELED and no data, which must
        // leave the case list unchanged.
        ShadowActivity.IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        Host.waitForToast("取消裁剪");
        assertEquals(2, list.getAdapter().getItemCount());

        // The two cases are handled one at a time from the top row, and left is the row count
        // expected after each photo: 1, then 0. The last photo finishes the screen, so finishing
        // also ends the wait.
        for (int left = 1; left >= 0; left--) {
            tapInRow(list.getChildAt(0), R.id.handle_btn);
            Host.takePhoto(detail);
            // A copy of the loop counter, because the lambda can only capture an effectively final
            // local.
            int rows = left;
            Host.waitFor(() -> detail.isFinishing() || list.getChildCount() == rows);
        }
        assertEquals("处理成功", Host.lastToast());
        assertTrue(detail.isFinishing());
        // The detail's result code and intent are handed back to the clue screen by hand, and
        // after that only m1 stays on its map.
        shadowOf(handle).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(List.of("m1"), mediaIds(map));

        // The server no longer lists m2 among the clues: a fresh clue map shows m1 alone.
        AMap again = map(openHomeItem(0), R.id.handle_MapView);
        // The wait is for any marker on the fresh map; the next line then requires that m1 is the
        // only one.
        Host.waitFor(() -> !again.getMapScreenMarkers().isEmpty());
        assertEquals(List.of("m1"), mediaIds(again));
    }

    @Test
    public void monitoringMapColoursMediaByStateAndOpensTheirDetails() {
        MonitorSituationActivity monitor = (MonitorSituationActivity) openHomeItem(1);
        AMap map = map(monitor, R.id.handle_MapView);
        // Four media are expected around the seeded location, and their states decide which icon
        // each marker gets.
        Host.waitFor(() -> map.getMapScreenMarkers().size() == 4);
        // The blue ball drawable is decoded here so that each marker's bitmap can be compared with
        // it pixel by pixel through sameAs.
        Bitmap blue = android.graphics.BitmapFactory.decodeResource(monitor.getResources(), R.drawable.map_marker_ball_blue);
        List<String> blueOnes = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getIcon().getBitmap().sameAs(blue)) {
                blueOnes.add(((PointDate) m.getObject()).id);
            }
        }
        // Of the four markers, only r3 has the blue icon.
        assertEquals(List.of("r3"), blueOnes);

        // The marker is chosen by its PointDate id rather than by position.
        Marker m3 = map.getMapScreenMarkers().stream().filter(m -> "r3".equals(((PointDate) m.getObject()).id)).findFirst().get();
        map.clickMarker(m3);
        assertEquals("202405010003", text(map.getInfoWindowView(), R.id.info_address));
        map.getInfoWindowView().findViewById(R.id.info_windows).performClick();
        // The details window starts the media details screen with the medium id m3, and that
        // screen then loads its address from the server.
        Activity details = Host.next(monitor);
        assertTrue(details instanceof MediaDetailsActivity);
        assertEquals("m3", details.getIntent().getStringExtra("id"));
        Host.waitFor(() -> "地铁人民广场站".equals(text(details.getWindow().getDecorView(), R.id.shopping_address)));

        // Two steps of about 30 m: the second ends 60 m from where the points were fetched, so they
        // are fetched again and drawn anew.
        Marker first = map.getMapScreenMarkers().get(0);
        Host.location(125.32487, 43.8868, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号");
        // Three seconds of main-looper time pass so that delayed work after the first step runs
        // before the markers are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.settle();
        // assertSame shows that the first step caused no redraw: the same Marker object is still
        // first.
        assertSame(first, map.getMapScreenMarkers().get(0));
        Host.location(125.32524, 43.8868, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号");
        // After the second step the map is drawn anew: four markers again, but the first is a new
        // object.
        Host.waitFor(() -> map.getMapScreenMarkers().size() == 4 && map.getMapScreenMarkers().get(0) != first);

        // Moving more than 50 m reloads the map around the new place (吉林市: no media near).
        Host.location(126.5530, 43.8436, "吉林省", "吉林市", "昌邑区", "吉林省吉林市昌邑区解放大路1号");
        // The new place has no seeded media nearby, so the map ends with no markers.
        Host.waitFor(() -> map.getMapScreenMarkers().isEmpty());
    }

    @Test
    public void chartsSwitchBetweenPlaceAndTypeRanking() {
        // The third grid item opens the charts screen, which starts on the place ranking.
        ChartsActivity charts = (ChartsActivity) openHomeItem(2);
        Host.settle();
        assertTrue(chartFragment(charts) instanceof PlaceRankFragment);
        // The place ranking chart holds ten columns from the seed.
        assertEquals(10, ((ColumnChartView) charts.findViewById(R.id.place_rank_chart)).getColumnChartData().getColumns().size());

        // The type button swaps the fragment in charts_content. Its chart is stacked, and its
        // first column holds three values.
        charts.findViewById(R.id.chars_btn_typerank).performClick();
        Host.settle();
        assertTrue(chartFragment(charts) instanceof TypeRankFragment);
        ColumnChartView type = charts.findViewById(R.id.type_rank_chart);
        assertTrue(type.getColumnChartData().isStacked());
        assertEquals(3, type.getColumnChartData().getColumns().get(0).getValues().size());

        // The place button puts a place ranking fragment back into the container.
        charts.findViewById(R.id.chars_btn_placerank).performClick();
        Host.settle();
        assertTrue(chartFragment(charts) instanceof PlaceRankFragment);
    }

    /** Taps a home grid item and opens the screen it starts. */
    private Activity openHomeItem(int position) {
        // The home tab is selected on every call so that the grid is on screen before it is looked
        // up.
        main.findViewById(R.id.rbHome).performClick();
        GridView grid = main.findViewById(R.id.home_fragment_gridview);
        // The grid has no child views until its adapter's items are laid out; populateItems forces
        // that so getChildAt can return the item.
        shadowOf(grid).populateItems();
        // The position is passed as both the position and the id argument.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Host.next(main);
    }

    /** A finger on a view of a row: the row gets the touch at that view's place, as the window sends it. */
    private static void tapInRow(View row, int id) {
        Rect place = new Rect();
        View target = row.findViewById(id);
        target.getDrawingRect(place);
        ((ViewGroup) row).offsetDescendantRectToMyCoords(target, place);
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time and are 50 ms apart, which is a short tap.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY(), 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, place.centerX(), place.centerY(), 0));
        // Idling the main looper runs the click that the touch handling posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the mtzlId of each marker's PointDate in screen-marker order. A marker whose object
     * is not a PointDate would fail the cast.
     */
    private static List<String> mediaIds(AMap map) {
        List<String> ids = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            ids.add(((PointDate) m.getObject()).mtzlId);
        }
        return ids;
    }

    /**
     * Returns the fragment now filling charts_content, or null if none.
     */
    private static Fragment chartFragment(ChartsActivity charts) {
        return charts.getSupportFragmentManager().findFragmentById(R.id.charts_content);
    }
}
