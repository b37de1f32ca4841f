package com.hl.ltyzb.support;

import static com.hl.ltyzb.support.Host.find;
import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.Host.view;
import static com.hl.ltyzb.support.Host.views;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hl.ltyzb.R;
import com.hl.ltyzb.database.DatabaseSaveMethod;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** The user's and the host's steps on the capture screens (pickers, camera, recorder, results). */
public final class CaptureSteps {
    private CaptureSteps() {
    }

    /**
     * u1 allows every permission the capture screens ask for, logs in, and opens the tab (its
     * RadioButton, its fragment's tag) once the dictionaries and the located address are there.
     */
    public static View openTab(int tab, String tag) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FragmentActivity main = Host.login("13800000001", "123456");
        Host.waitFor(() -> DatabaseSaveMethod.getMediaForm().size() > 1 && DatabaseSaveMethod.getAdCategory().size() > 1);
        main.findViewById(tab).performClick();
        View view = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        Host.waitFor(() -> text(view, R.id.marquee_Text).length() > 0);
        return view;
    }

    public static void click(Object root, int id) {
        view(root, id).performClick();
    }

    public static boolean shown(Object root, int id) {
        return view(root, id).getVisibility() == View.VISIBLE;
    }

    /** Picks the item with this text in the shown option list (CircleDialog). */
    public static void pickOption(FragmentActivity activity, String text) {
        ListView list = find(circleDialog(activity), ListView.class, null);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                shadowOf(list).performItemClick(i);
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** Presses the button with this word in the shown CircleDialog. */
    public static void pressInCircleDialog(FragmentActivity activity, String word) {
        find(circleDialog(activity), TextView.class, word).performClick();
        Host.settle();
    }

    private static View circleDialog(FragmentActivity activity) {
        return Host.circleDialog(activity).getWindow().getDecorView();
    }

    /** Turns the three wheels of the region picker to these names and confirms. */
    public static void pickRegion(String province, String city, String district) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = views(dialog.getWindow().getDecorView(), NumberPicker.class);
        String[] names = {province, city, district};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(names[i]);
            // The user turning the wheel: the value changes and its listener hears it, as on a scroll.
            ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                    ReflectionHelpers.ClassParameter.from(int.class, index), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    /** Chooses an item of the latest plain list dialog (AlertDialog.setItems). */
    public static void chooseItem(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(which);
        Host.settle();
    }

    /** Runs the service the app started, as the system would (Robolectric only records the start). */
    public static <T extends Service> ServiceController<T> runStartedService(Class<T> type) {
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (!start.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + start);
        }
        ServiceController<T> service = Robolectric.buildService(type, start).create().startCommand(0, 1);
        Host.settle();
        return service;
    }

    /** Hands the finished child's result back to the screen that asked for it. */
    public static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        Host.settle();
    }

    /** The host answers the next request of this activity with RESULT_OK and the given data. */
    public static Intent answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        Host.settle();
        return request.intent;
    }

    /** The system recorder: writes a clip to the Uri the app passed and answers RESULT_OK. */
    public static void recordVideo(Activity videoActivity) throws IOException {
        Uri output = shadowOf(videoActivity).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = videoActivity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[4096]);
        }
        answer(videoActivity, null);
    }

    /** A picture in the device's gallery, as the host's picker hands it over. */
    public static Uri galleryPicture() throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "gallery.jpg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures");
        Uri uri = Host.mediaStore.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return uri;
    }
}
