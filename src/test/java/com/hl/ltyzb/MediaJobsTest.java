package com.hl.ltyzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapRouteActivity;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.function.mediaPage.MediaClustersActivity;
import com.hl.ltyzb.function.mediaPage.MediaDetailsActivity;
import com.hl.ltyzb.function.monitorPage.Activity_ModifyMedia;
import com.hl.ltyzb.support.Host;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The media tab (J9), one medium's details (J10) and its edit screen (J11), from the app's start. */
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

    // J9: nearby media as markers, a marker's window (navigation, details), search, cluster view.
    @Test
    public void mediaTabShowsNearbyMediaSearchesAndClusters() {
        MainAcitivy main = Host.login("13800000002", "123456");
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbMedia)).isChecked());
        Fragment media = main.getSupportFragmentManager().findFragmentByTag("flag2");
        AMap map = map(media.getView(), R.id.home_MapView);
        Host.waitFor(() -> ids(map).size() == 5);
        assertEquals(List.of("m3", "m6", "m1", "m2", "m4"), ids(map));

        View window = window(map, "m1");
        assertEquals("人民大街100号", text(window, R.id.info_address));
        assertEquals("LED", text(window, R.id.info_mtxs));
        window.findViewById(R.id.info_gps).performClick();
        Intent navi = shadowOf(main).getNextStartedActivity();
        assertEquals(AmapRouteActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(43.8802, navi.getDoubleExtra(AmapRouteActivity.EXTRA_END_LATITUDE, 0), 1e-6);
        window.findViewById(R.id.info_windows).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m1", details.getStringExtra("id"));

        // Search: the located 吉林省/长春市/朝阳区, any category and form.
        menu(media.getView(), R.id.jc_popmenu_search);
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals("朝阳区", text(search.getWindow().getDecorView(), R.id.search_dialog_district));
        search.findViewById(R.id.search_dialog_btn).performClick();
        Host.waitFor(() -> !search.isShowing());
        assertEquals(List.of("m3", "m4"), ids(map));

        menu(media.getView(), R.id.jc_popmenu_cluster);
        Activity clusters = Host.next(main);
        assertTrue(clusters instanceof MediaClustersActivity);
        AMap clusterMap = map(clusters.getWindow().getDecorView(), R.id.media_cluster_map);
        Host.waitFor(() -> clusterMap.getMapScreenMarkers().size() == 2);
        List<Integer> sizes = new ArrayList<>();
        for (Marker m : clusterMap.getMapScreenMarkers()) sizes.add(((List<?>) m.getObject()).size());
        assertEquals(List.of(4, 1), sizes);
        clusterMap.clickMarker(clusterMap.getMapScreenMarkers().get(1));
        navi = shadowOf(clusters).getNextStartedActivity();
        assertEquals(43.9050, navi.getDoubleExtra(AmapRouteActivity.EXTRA_END_LATITUDE, 0), 1e-6);
        assertEquals(43.8868, navi.getDoubleExtra(AmapRouteActivity.EXTRA_START_LATITUDE, 0), 1e-6);
    }

    // The media reload only after a move farther than "mediadistance" (default 380 m).
    @Test
    public void mediaMapReloadsOnlyAfterMovingFartherThanMediaDistance() {
        MainAcitivy main = Host.login("13800000002", "123456");
        AMap map = map(main.getSupportFragmentManager().findFragmentByTag("flag2").getView(), R.id.home_MapView);
        Host.waitFor(() -> ids(map).size() == 5);
        List<Marker> first = map.getMapScreenMarkers();

        Host.location(125.3245, 43.8898, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街3号");
        Host.settle();
        assertEquals(first, map.getMapScreenMarkers());

        Host.location(126.5530, 43.8440, "吉林省", "吉林市", "昌邑区", "吉林省吉林市昌邑区解放大路1号");
        Host.waitFor(() -> ids(map).equals(List.of("m5")));
    }

    // J10: the details of a medium reached from its marker: fields, banner of pictures, video.
    @Test
    public void markerOpensMediaDetailsWithBoardsAndVideo() {
        MainAcitivy main = Host.login("13800000002", "123456");
        AMap map = map(main.getSupportFragmentManager().findFragmentByTag("flag2").getView(), R.id.home_MapView);
        Host.waitFor(() -> ids(map).size() == 5);
        window(map, "m1").findViewById(R.id.info_windows).performClick();
        Activity details = Host.next(main);
        Banner banner = details.findViewById(R.id.banner);
        Host.waitFor(() -> pager(banner).getAdapter() != null);

        assertEquals("202405010001", text(details, R.id.title_bar_title));
        assertEquals("人民大街100号", text(details, R.id.shopping_address));
        assertEquals("吉林省>长春市>南关区", text(details, R.id.shopping_area_city));
        assertEquals("LED", text(details, R.id.shopping_media_form));
        assertEquals("户外媒体", text(details, R.id.shopping_media_classification));
        assertEquals("有照明", text(details, R.id.shopping_media_lighting));
        assertEquals(3, pager(banner).getAdapter().getCount());
        assertTrue(bannerTitles(banner).contains("媒体"));
        pager(banner).setCurrentItem(2);
        assertTrue(bannerTitles(banner).contains("2版"));
        cn.jzvd.JzvdStd video = details.findViewById(R.id.videoView);
        assertEquals(com.hl.ltyzb.utiliy.Constant.LUJING + "/files/seed/m1.mp4", video.jzDataSource.getCurrentUrl().toString());

        // Edit is for internal users (show "1") only.
        menu(details.getWindow().getDecorView(), R.id.jc_popmenu_media_modify);
        assertEquals("请使用媒体纠错功能,该功能仅限内部人员使用", Host.lastToast());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    // J11: an internal user changes the region and the map point; the server's detail shows it.
    @Test
    public void internalUserEditsMediaRegionAndPoint() {
        MainAcitivy main = Host.login("13800000001", "123456");
        main.findViewById(R.id.rbMedia).performClick();
        AMap map = map(main.getSupportFragmentManager().findFragmentByTag("flag2").getView(), R.id.home_MapView);
        Host.waitFor(() -> ids(map).size() == 5);
        window(map, "m2").findViewById(R.id.info_windows).performClick();
        Activity details = Host.next(main);
        Host.waitFor(() -> "人民大街120号".equals(text(details, R.id.shopping_address)));
        menu(details.getWindow().getDecorView(), R.id.jc_popmenu_media_modify);
        Activity modify = Host.next(details);
        assertTrue(modify instanceof Activity_ModifyMedia);
        Host.waitFor(() -> "南关区".equals(text(modify, R.id.media_new_district)));

        // Region: 长春市 朝阳区 in the city picker.
        modify.findViewById(R.id.media_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker district = findPickers(picker.getWindow().getDecorView()).get(2);
        district.setValue(java.util.Arrays.asList(district.getDisplayedValues()).indexOf("朝阳区"));
        ((android.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "朝阳区".equals(text(modify, R.id.media_new_district)));

        // Map point: the picker centres on the device, a tap there picks it.
        Host.location(125.3300, 43.8900, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区西安大路5号");
        modify.findViewById(R.id.choice_add_btn).performClick();
        Activity pickMap = Host.next(modify);
        Host.waitFor(() -> "吉林省长春市朝阳区西安大路5号".equals(text(pickMap, R.id.attendance_address)));
        pickMap.findViewById(R.id.attendance_confirm).performClick();
        shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivityForResult().intent,
                shadowOf(pickMap).getResultCode(), shadowOf(pickMap).getResultIntent());
        assertEquals("西安大路5号", text(modify, R.id.media_address));

        modify.findViewById(R.id.upload_mediaDate_btn).performClick();
        Host.waitFor(modify::isFinishing);

        // Back on the map, the medium's details come from the server again.
        map.getMapScreenMarkers().get(0).hideInfoWindow();
        window(map, "m2").findViewById(R.id.info_windows).performClick();
        Activity again = Host.next(main);
        Host.waitFor(() -> text(again, R.id.shopping_address).startsWith("西安大路5号"));
        assertEquals("西安大路5号,路东", text(again, R.id.shopping_address));
        assertEquals("吉林省>长春市>朝阳区", text(again, R.id.shopping_area_city));
    }

    private static AMap map(View root, int id) {
        return ((TextureMapView) root.findViewById(id)).getMap();
    }

    private static List<String> ids(AMap map) {
        List<String> ids = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) ids.add(((PointDate) m.getObject()).id);
        return ids;
    }

    private static View window(AMap map, String id) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (id.equals(((PointDate) m.getObject()).id)) {
                map.clickMarker(m);
                return map.getInfoWindowView();
            }
        }
        throw new AssertionError("no marker " + id);
    }

    /** Opens the screen's top-right menu and taps an entry. */
    private static void menu(View root, int item) {
        root.findViewById(R.id.title_bar_chose).performClick();
        View entry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Host.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ViewPager pager(Banner banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    private static List<String> bannerTitles(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(bannerTitles(group.getChildAt(i)));
        }
        return out;
    }

    private static List<android.widget.NumberPicker> findPickers(View root) {
        List<android.widget.NumberPicker> out = new ArrayList<>();
        if (root instanceof android.widget.NumberPicker) out.add((android.widget.NumberPicker) root);
        else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(findPickers(group.getChildAt(i)));
        }
        return out;
    }
}
