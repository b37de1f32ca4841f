package com.hl.ltyzb.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.PointDate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A user's steps on the map screens (media and monitor tabs) and the screens they open. */
public final class MapSteps {
    private static final Map<Activity, Intent> requests = new HashMap<>();

    private MapSteps() {
    }

    public static AMap map(Object root, int id) {
        return ((TextureMapView) Host.view(root, id)).getMap();
    }

    /** The ids of the points the map's markers stand for, in marker order. */
    public static List<String> ids(AMap map) {
        List<String> ids = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) ids.add(((PointDate) m.getObject()).id);
        return ids;
    }

    /** Taps the marker of a point and returns its info window. */
    public static View window(AMap map, String id) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (id.equals(((PointDate) m.getObject()).id)) {
                map.clickMarker(m);
                return map.getInfoWindowView();
            }
        }
        throw new AssertionError("no marker " + id);
    }

    /** Opens a screen's top-right menu (its button) and taps an entry. */
    public static void menu(View root, int button, int item) {
        root.findViewById(button).performClick();
        View entry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Host.settle();
    }

    /** Opens the activity the given one (or its fragment) started for a result. */
    public static Activity openForResult(Activity from) {
        Host.settle();
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started by " + from, request);
        Activity opened = Host.open(request.intent);
        requests.put(opened, request.intent);
        return opened;
    }

    /** Hands a finished activity's result back to the one that started it. */
    public static void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(requests.remove(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Host.settle();
    }

    /** 不带水印拍摄: the screen's recorder runs the system camera, which records into the Uri it is given. */
    public static void recordVideo(Activity activity) throws Exception {
        activity.findViewById(R.id.camera_video_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity recorder = openForResult(activity);
        ShadowActivity.IntentForResult capture = shadowOf(recorder).getNextStartedActivityForResult();
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = recorder.getContentResolver().openOutputStream(out)) {
            os.write(new byte[4096]);
        }
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_OK, null);
        returnResult(activity, recorder);
    }
}
