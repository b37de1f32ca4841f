package com.hl.ltyzb.support;

import static com.hl.ltyzb.support.Host.views;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.function.MainAcitivy;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The user's steps on the 我的 tab's record screens. */
public final class RecordsSteps {
    private RecordsSteps() {
    }

    /** Logs u1 in from the launcher, opens the 我的 tab and taps one of its entries; answers the screen it opens. */
    public static Activity openFromMe(int entry) {
        return tapOpen(meTab(), entry);
    }

    /** Logs u1 in from the launcher and opens the 我的 tab once the dictionaries are stored. */
    public static MainAcitivy meTab() {
        MainAcitivy main = Host.login("13800000001", "123456");
        Host.waitFor(() -> (boolean) ManyApplication.getSharedPreferencesHelper().getSharedPreference("AreaAttributeState", false)
                && (boolean) ManyApplication.getSharedPreferencesHelper().getSharedPreference("AdCategoryState", false)
                && (boolean) ManyApplication.getSharedPreferencesHelper().getSharedPreference("HuaMianFenLeiState", false));
        main.findViewById(R.id.rbMe).performClick();
        Host.settle();
        return main;
    }

    /** Taps a view and opens the screen it started. */
    public static Activity tapOpen(Activity from, int id) {
        from.findViewById(id).performClick();
        return Host.next(from);
    }

    /** In the shown two-date dialog, turns the pickers to the given days (yyyy-MM-dd) and confirms. */
    public static void pickRange(String begin, String end) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<DatePicker> pickers = views(decor, DatePicker.class);
        set(pickers.get(0), begin);
        set(pickers.get(1), end);
        for (Button b : views(decor, Button.class)) {
            if ("确定".contentEquals(b.getText())) b.performClick();
        }
        Host.settle();
    }

    private static void set(DatePicker picker, String day) {
        String[] p = day.split("-");
        picker.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
    }

    /** The list inside an MRefreshRecyclerMaterView. */
    public static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    /** The text of a view in the list's row at this position. */
    public static String rowText(RecyclerView list, int position, int id) {
        return Host.text(row(list, position), id);
    }

    /** The list's row at this position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user drags the list up as far as it goes (load-more), whether or not its rows fill it. */
    public static void scrollToEnd(RecyclerView list) {
        View frame = (View) list.getParent();
        float x = frame.getWidth() / 2f, y = frame.getHeight() - 1;
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y - 100000, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y - 100000, 0));
        Host.settle();
    }

    /** The class name of the next screen the activity started (consumed). */
    public static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
