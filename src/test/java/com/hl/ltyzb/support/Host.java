package com.hl.ltyzb.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hl.ltyzb.R;
import com.hl.ltyzb.function.MainAcitivy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's part in job tests: the stand-in server on the port the JS_URL setting names, the
 * device's location and media store, the system camera, and starting the app from its launcher.
 */
public final class Host {
    public static StubServer server;
    public static HostMediaStore mediaStore;

    private Host() {
    }

    /**
     * Starts the stand-in server with the test seed (src/test/resources/seed.json) plus, if named,
     * a test class's own additions (a resource whose arrays are appended and objects merged).
     */
    public static void startServer(String... additions) throws IOException {
        JsonObject base = readJson("/seed.json");
        for (String addition : additions) {
            merge(base, readJson(addition));
        }
        String seed = base.toString();
        Path dir = Files.createTempDirectory("stub");
        Path seedFile = dir.resolve("seed.json");
        Files.writeString(seedFile, seed);
        Files.write(dir.resolve("app.apk"), new byte[2048]);
        int port = Integer.parseInt(System.getProperty("ltyzb.server", "http://127.0.0.1:8090").replaceAll(".*:", ""));
        server = StubServer.start(port, seedFile, dir.resolve("data"));
        mediaStore = Robolectric.setupContentProvider(HostMediaStore.class, "media");
        location(125.3245, 43.8868, "吉林省", "长春市", "朝阳区", "吉林省长春市朝阳区人民大街1号");
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (InputStream in = Host.class.getResourceAsStream(resource)) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (String key : from.keySet()) {
            JsonElement value = from.get(key);
            JsonElement old = into.get(key);
            if (old != null && old.isJsonArray() && value.isJsonArray()) {
                old.getAsJsonArray().addAll(value.getAsJsonArray());
            } else if (old != null && old.isJsonObject() && value.isJsonObject()) {
                merge(old.getAsJsonObject(), value.getAsJsonObject());
            } else {
                into.add(key, value);
            }
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Where the device is (the AMap stand-in reads these on every fix). */
    public static void location(double longitude, double latitude, String province, String city, String district, String address) {
        System.setProperty("ltyzb.location.longitude", String.valueOf(longitude));
        System.setProperty("ltyzb.location.latitude", String.valueOf(latitude));
        System.setProperty("ltyzb.location.province", province);
        System.setProperty("ltyzb.location.city", city);
        System.setProperty("ltyzb.location.district", district);
        System.setProperty("ltyzb.location.address", address);
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending network answers and posted work land. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** Starts the app as the launcher does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Opens the activity an intent names. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next activity the given one started. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from);
        }
        return open(intent);
    }

    /** From the launcher: accepts the agreement if asked, logs in and opens the main screen. */
    public static MainAcitivy login(String loginName, String password) {
        Activity login = launch();
        waitFor(() -> true);
        View ok = findInDialogs(R.id.dialog_ok);
        if (ok != null) {
            ok.performClick();
        }
        type(login, R.id.username, loginName);
        type(login, R.id.password, password);
        login.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity shadow = shadowOf(login);
        waitFor(login::isFinishing);
        return (MainAcitivy) open(shadow.getNextStartedActivity());
    }

    /** A view in the latest shown dialog, or null. */
    public static View findInDialogs(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /** A view of a screen (an Activity), a dialog or a view tree. */
    public static View view(Object root, int id) {
        if (root instanceof Activity) {
            return ((Activity) root).findViewById(id);
        }
        return root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    /** The text a TextView of the root (an Activity, a dialog or a view tree) shows. */
    public static String text(Object root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    /** The user types into a field of the root (an Activity, a dialog or a view tree). */
    public static void type(Object root, int id, String text) {
        ((TextView) view(root, id)).setText(text);
    }

    /** Every view of a type under root, depth first. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The first view of a type under root (with this text, unless text is null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        for (T view : views(root, type)) {
            if (text == null || text.equals(String.valueOf(((TextView) view).getText()))) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    /** The shown CircleDialog of the screen, once pending work has landed. */
    public static Dialog circleDialog(Activity activity) {
        settle();
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("CircleDialog")).getDialog();
    }

    /**
     * Posts a form to the stand-in server, in a fresh session of loginName (password 123456) when one
     * is named; the JSON answer.
     */
    public static JsonObject call(String loginName, String path, String form) {
        try {
            String cookie = null;
            if (loginName != null) {
                HttpURLConnection login = post("/a/login", "username=" + loginName + "&password=123456", null);
                cookie = login.getHeaderField("Set-Cookie").split(";")[0];
                login.getInputStream().close();
            }
            try (InputStream in = post(path, form, cookie).getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static HttpURLConnection post(String path, String form, String cookie) throws IOException {
        HttpURLConnection c = connection(path);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /** A connection to a path of the stand-in server (a plain GET unless a body is sent). */
    public static HttpURLConnection connection(String path) throws IOException {
        return (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    }

    /** The system camera and crop: answer the app's next capture (or crop) request with a picture. */
    public static void answerCamera(Activity activity, int color) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** Takes a photo and crops it, as the system camera and crop apps would. */
    public static void takePhoto(Activity activity) throws IOException {
        answerCamera(activity, Color.rgb(90, 140, 200));
        settle();
        answerCamera(activity, Color.rgb(90, 140, 200));
        settle();
    }

    /** A file the host hands over (a video from the recorder, a picked file…). */
    public static File hostFile(String name, byte[] content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }
}
