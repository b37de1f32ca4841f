/*
 * Walks the media tab and the screens it leads to against the map seed. It covers nearby markers
 * and their info windows, the search dialog, the cluster screen, the reload distance, a medium's
 * details, and an internal user's edit. Each test logs in and waits in mediaTab until the tab's
 * map shows five markers. Menus, info windows and the map picker are then driven through MapSteps,
 * where markers are named by medium id. The edit test uploads changes and reads them back, both
 * through a reopened details screen and by calling the server directly, so each of its steps
 * depends on the earlier upload.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.find;
import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.Host.views;
import static com.hl.ltyzb.support.MapSteps.ids;
import static com.hl.ltyzb.support.MapSteps.map;
import static com.hl.ltyzb.support.MapSteps.menu;
import static com.hl.ltyzb.support.MapSteps.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapRouteActivity;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.mediaPage.MediaClustersActivity;
import com.hl.ltyzb.function.mediaPage.MediaDetailsActivity;
import com.hl.ltyzb.function.monitorPage.Activity_ModifyMedia;
import com.hl.ltyzb.support.Host;
import com.hl.ltyzb.support.MapSteps;
import com.hl.ltyzb.utiliy.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.JzvdStd;

/** The media tab, one medium's details and its edit screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer("/seeds/maps.json");
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /**
     * Returns the view of the fragment tagged flag2 once its map shows five markers; callers rely
     * on the map being loaded.
     */
    private static View mediaTab(MainAcitivy main) {
        View tab = main.getSupportFragmentManager().findFragmentByTag("flag2").getView();
        Host.waitFor(() -> ids(map(tab, R.id.home_MapView)).size() == 5);
        return tab;
    }

    // Nearby media as markers, a marker's window (navigation, details), search, cluster view.
    @Test
    public void mediaTabShowsNearbyMediaSearchesAndClusters() {
        // User 13800000002 starts on the media tab.
        MainAcitivy main = Host.login("13800000002", "123456");
        assertTrue(((RadioButton) main.findViewById(R.id.rbMedia)).isChecked());
        View tab = mediaTab(main);
        AMap map = map(tab, R.id.home_MapView);
        // The ids follow the screen-marker order, not sorted order.
        assertEquals(List.of("m3", "m6", "m1", "m2", "m4"), ids(map));

        View window = window(map, "m1");
        assertEquals("人民大街100号", text(window, R.id.info_address));
        assertEquals("LED", text(window, R.id.info_mtxs));
        window.findViewById(R.id.info_gps).performClick();
        // The GPS button starts the route screen with m1's latitude as the end point.
        Intent navi = shadowOf(main).getNextStartedActivity();
        assertEquals(AmapRouteActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(43.8802, navi.getDoubleExtra(AmapRouteActivity.EXTRA_END_LATITUDE, 0), 1e-6);
        window.findViewById(R.id.info_windows).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m1", details.getStringExtra("id"));

        // Search: the located 吉林省/长春市/朝阳区, any category and form.
        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_search);
        // The search dialog is prefilled with the located district. Searching without any other
        // choice closes it and leaves only m3 and m4 on the map.
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals("朝阳区", text(search, R.id.search_dialog_district));
        search.findViewById(R.id.search_dialog_btn).performClick();
        Host.waitFor(() -> !search.isShowing());
        assertEquals(List.of("m3", "m4"), ids(map));

        // The cluster menu item opens the cluster screen, where the five media fall into two
        // groups.
        menu(tab, R.id.title_bar_chose, R.id.jc_popmenu_cluster);
        Activity clusters = Host.next(main);
        assertTrue(clusters instanceof MediaClustersActivity);
        AMap clusterMap = map(clusters.getWindow().getDecorView(), R.id.media_cluster_map);
        Host.waitFor(() -> clusterMap.getMapScreenMarkers().size() == 2);
        List<Integer> sizes = new ArrayList<>();
        // Each cluster marker carries the list of its members, and the sizes come out as 4 and 1.
        for (Marker m : clusterMap.getMapScreenMarkers()) sizes.add(((List<?>) m.getObject()).size());
        assertEquals(List.of(4, 1), sizes);
        // Tapping the one-member cluster starts navigation, and both its start and end latitudes
        // are checked.
        clusterMap.clickMarker(clusterMap.getMapScreenMarkers().get(1));
        navi = shadowOf(clusters).getNextStartedActivity();
        assertEquals(43.9050, navi.getDoubleExtra(AmapRouteActivity.EXTRA_END_LATITUDE, 0), 1e-6);
        assertEquals(43.8868, navi.getDoubleExtra(AmapRouteActivity.EXTRA_START_LATITUDE, 0), 1e-6);
    }

    // The media reload only after a move farther than "mediadistance" (default 380 m).
    @Test
    public void mediaMapReloadsOnlyAfterMovingFartherThanMediaDistance() {
        // mediaTab returns only after five markers are drawn; that list is kept to compare after a
        // short move.
        AMap map = map(mediaTab(Host.login("13800000002", "123456")), R.id.home_MapView);
        List<Marker> first = map.getMapScreenMarkers();

        Host.location(125.3245, 43.8898, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街3号");
        Host.settle();
        // A nearby point within the reload distance leaves the marker list equal to the first one.
        assertEquals(first, map.getMapScreenMarkers());

        // A move to another city is well beyond the distance, and only m5 lies near the new point.
        Host.location(126.5530, 43.8440, "吉林省", "吉林市", "昌邑区", "吉林省吉林市昌邑区解放大路1号");
        Host.waitFor(() -> ids(map).equals(List.of("m5")));
    }

    // The details of a medium reached from its marker: fields, banner of pictures, video.
    @Test
    public void markerOpensMediaDetailsWithBoardsAndVideo() {
        MainAcitivy main = Host.login("13800000002", "123456");
        window(map(mediaTab(main), R.id.home_MapView), "m1").findViewById(R.id.info_windows).performClick();
        Activity details = Host.next(main);
        // The banner's ViewPager is found among its descendants. Its adapter is set only after the
        // details load, which is what the wait covers.
        ViewPager banner = views(details.findViewById(R.id.banner), ViewPager.class).get(0);
        Host.waitFor(() -> banner.getAdapter() != null);

        assertEquals("202405010001", text(details, R.id.title_bar_title));
        assertEquals("人民大街100号", text(details, R.id.shopping_address));
        assertEquals("吉林省>长春市>南关区", text(details, R.id.shopping_area_city));
        assertEquals("LED", text(details, R.id.shopping_media_form));
        assertEquals("户外媒体", text(details, R.id.shopping_media_classification));
        // The lighting comes from the lighting state (zmzt "0"), not the media state (mtzt "1").
        assertEquals("无照明", text(details, R.id.shopping_media_lighting));
        // There are three banner pages; after paging to index 2, the label for that page must be
        // shown.
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(find(details.findViewById(R.id.banner), TextView.class, "媒体") != null);
        banner.setCurrentItem(2);
        assertTrue(find(details.findViewById(R.id.banner), TextView.class, "2版") != null);
        JzvdStd video = details.findViewById(R.id.videoView);
        // The video url is the base address followed by the seeded file path.
        assertEquals(Constant.LUJING + "/files/seed/m1.mp4", video.jzDataSource.getCurrentUrl().toString());

        // Edit is for internal users (show "1") only.
        menu(details.getWindow().getDecorView(), R.id.title_bar_chose, R.id.jc_popmenu_media_modify);
        // For this user the edit item shows the refusal toast, and no edit screen starts.
        assertEquals("请使用媒体纠错功能,该功能仅限内部人员使用", Host.lastToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // An internal user changes the region and the map point; the server's detail shows it.
    @Test
    public void internalUserEditsMediaRegionAndPoint() {
        // User 13800000001 starts on home, so the media tab is selected first.
        MainAcitivy main = Host.login("13800000001", "123456");
        main.findViewById(R.id.rbMedia).performClick();
        AMap map = map(mediaTab(main), R.id.home_MapView);
        window(map, "m2").findViewById(R.id.info_windows).performClick();
        Activity details = Host.next(main);
        Host.waitFor(() -> "人民大街120号".equals(text(details, R.id.shopping_address)));
        menu(details.getWindow().getDecorView(), R.id.title_bar_chose, R.id.jc_popmenu_media_modify);
        Activity modify = Host.next(details);
        assertTrue(modify instanceof Activity_ModifyMedia);
        // The edit screen loads the medium's current district before anything is changed.
        Host.waitFor(() -> "南关区".equals(text(modify, R.id.media_new_district)));

        // Region: 长春市 朝阳区 in the city picker.
        modify.findViewById(R.id.media_area).performClick();
        // The city picker is an AlertDialog whose third NumberPicker holds the districts; its
        // value is set to the index of the wanted name among the displayed values.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker district = views(picker.getWindow().getDecorView(), NumberPicker.class).get(2);
        district.setValue(Arrays.asList(district.getDisplayedValues()).indexOf("朝阳区"));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "朝阳区".equals(text(modify, R.id.media_new_district)));

        // Map point: the picker centres on the device; confirming takes that point.
        Host.location(125.3300, 43.8900, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区西安大路5号");
        // The map picker is opened for a result, and MapSteps opens it and later hands its result
        // back to the edit screen.
        modify.findViewById(R.id.choice_add_btn).performClick();
        Activity pickMap = MapSteps.openForResult(modify);
        Host.waitFor(() -> "吉林省长春市朝阳区西安大路5号".equals(text(pickMap, R.id.attendance_address)));
        pickMap.findViewById(R.id.attendance_confirm).performClick();
        MapSteps.returnResult(modify, pickMap);
        // Only the street part of the picked address fills the address field: 吉林省长春市朝阳区西安大路5号
        // becomes 西安大路5号.
        assertEquals("西安大路5号", text(modify, R.id.media_address));

        modify.findViewById(R.id.upload_mediaDate_btn).performClick();
        // The upload ends by finishing the edit screen, so the wait covers the server round trip.
        Host.waitFor(modify::isFinishing);

        // Back on the map, the medium's details come from the server again.
        window(map, "m2").findViewById(R.id.info_windows).performClick();
        // A new details screen loads m2 from the server and shows the address joined to the
        // position with a comma.
        Activity again = Host.next(main);
        Host.waitFor(() -> text(again, R.id.shopping_address).startsWith("西安大路5号"));
        assertEquals("西安大路5号,路东", text(again, R.id.shopping_address));
        assertEquals("吉林省>长春市>朝阳区", text(again, R.id.shopping_area_city));

        // Edited again, the stored "address,position" shows as its two parts and is sent unchanged.
        menu(again.getWindow().getDecorView(), R.id.title_bar_chose, R.id.jc_popmenu_media_modify);
        // Editing again splits the stored value at the comma into the address and position fields.
        Activity modifyAgain = Host.next(again);
        Host.waitFor(() -> "朝阳区".equals(text(modifyAgain, R.id.media_new_district)));
        assertEquals("西安大路5号", text(modifyAgain, R.id.media_address));
        assertEquals("路东", text(modifyAgain, R.id.media_position));
        modifyAgain.findViewById(R.id.upload_mediaDate_btn).performClick();
        Host.waitFor(modifyAgain::isFinishing);
        // The server is called directly, and mtdz must still equal the joined value, so a second
        // upload keeps the address and the position as they were.
        assertEquals("西安大路5号,路东", Host.call("13800000001", "/a/mobile/mobileNew/getMobileMtzl", "id=m2")
                .getAsJsonObject("content").get("mtdz").getAsString());
    }
}
