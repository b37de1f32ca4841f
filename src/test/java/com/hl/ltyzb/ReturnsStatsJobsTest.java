/*
 * Checks records seeded from records.json through three screens of the 我的 tab: the returned list,
 * the revoked count and the performance charts. The returned list has a media tab and a monitoring
 * tab, paged by scrolling to the end. The other screens take a date range from pickRange and
 * redraw. Each expected count follows from the seed totals in the class comment. BASE must match
 * the server address the app uses, because picture and video extras are compared as full URLs.
 */
package com.hl.ltyzb;

import static com.hl.ltyzb.support.Host.text;
import static com.hl.ltyzb.support.RecordsSteps.list;
import static com.hl.ltyzb.support.RecordsSteps.nextScreen;
import static com.hl.ltyzb.support.RecordsSteps.openFromMe;
import static com.hl.ltyzb.support.RecordsSteps.pickRange;
import static com.hl.ltyzb.support.RecordsSteps.row;
import static com.hl.ltyzb.support.RecordsSteps.rowText;
import static com.hl.ltyzb.support.RecordsSteps.scrollToEnd;
import static com.hl.ltyzb.support.RecordsSteps.tapOpen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.support.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Returned records and statistics from the 我的 tab. The seed (seeds/records.json) holds, for u1 in June 2024, eight collected
 * media (six returned, one passed, one pending), seven monitoring captures (six returned, one passed)
 * and three corrections (pending, accepted, rejected); the base seed adds m2 and r3's board, returned in May.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnsStatsJobsTest {
    /**
     * Set the ltyzb.server property to override the default. It must match the address the app
     * requests files from.
     */
    private static final String BASE = System.getProperty("ltyzb.server", "http://127.0.0.1:8090");

    @Before
    public void setUp() throws Exception {
        Host.startServer("/seeds/records.json");
    }

    @After
    public void tearDown() {
        Host.stopServer();
    }

    /** On a large screen the first page fits: the rest comes with an upward drag at its end. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void returnedMediaAndMonitoringListPageByPageAndOpenPictureOrVideo() {
        Activity tuiHui = openFromMe(R.id.me_tuihui);
        RecyclerView rows = list(tuiHui, R.id.tuihui_recycler);
        // The first page holds the six June returns. The seventh, m2 from May, comes after
        // scrolling.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Newest first: row 0 is the sixth June record, and the May record ends the list at row 6.
        assertEquals("202406010006", rowText(rows, 0, R.id.tuihui_bianhao));
        assertEquals("画面不清6", rowText(rows, 0, R.id.tuihui_reason));
        scrollToEnd(rows);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 7);
        assertEquals("202405010002", rowText(rows, 6, R.id.tuihui_bianhao));
        assertEquals("照片模糊", rowText(rows, 6, R.id.tuihui_reason));
        row(rows, 0).findViewById(R.id.tuihui_simpledraweeview).performClick();
        Intent picture = shadowOf(tuiHui).getNextStartedActivity();
        assertEquals(Activity_Picture.class.getName(), picture.getComponent().getClassName());
        // Tapping the thumbnail opens the picture viewer with the file's full server URL.
        assertEquals(BASE + "/files/seed/x6.jpg", picture.getStringExtra("image"));

        tuiHui.findViewById(R.id.tuihui_jc_txt).performClick();
        // The address check stops the wait from passing on the media list, which also has six
        // rows.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 6 && "红旗街8号".equals(rowText(rows, 0, R.id.tuihui_address)));
        assertEquals("监测未拍全6", rowText(rows, 0, R.id.tuihui_reason));
        // Row 0 has a video, so its play button shows and tapping the row opens the player with
        // the video URL.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tuihui_play_btn).getVisibility());
        row(rows, 0).performClick();
        Intent video = shadowOf(tuiHui).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(BASE + "/files/seed/y6.mp4", video.getStringExtra("playVideoPath"));
        // Row 1 has no video, so its play button is hidden and tapping the row opens the picture
        // viewer.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.tuihui_play_btn).getVisibility());
        row(rows, 1).performClick();
        assertEquals(Activity_Picture.class.getName(), nextScreen(tuiHui));
        scrollToEnd(rows);
        // Six June monitoring returns plus r3's board, returned in May, make seven.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 7);
        assertEquals("地铁人民广场站", rowText(rows, 6, R.id.tuihui_address));
        assertEquals("未拍全画面", rowText(rows, 6, R.id.tuihui_reason));
    }

    @Test
    public void revokedMediaCountForTheChosenRange() {
        Activity revoke = openFromMe(R.id.me_revoke);
        revoke.findViewById(R.id.revoke_time_btn).performClick();
        pickRange("2024-06-01", "2024-06-30");
        TextView num = revoke.findViewById(R.id.revoke_num);
        // June counts the six returned media plus the six returned monitoring captures: 6 + 6 =
        // 12.
        Host.waitFor(() -> "12".contentEquals(num.getText()));
        // The button shows the chosen range as start 至 end.
        assertEquals("2024-06-01至2024-06-30", text(revoke, R.id.revoke_time_btn));
        revoke.findViewById(R.id.revoke_time_btn).performClick();
        pickRange("2024-05-01", "2024-05-31");
        // May holds only m2 and r3's board, so the count drops to 2.
        Host.waitFor(() -> "2".contentEquals(num.getText()));
    }

    @Test
    public void performanceChartsCountCollectionMonitoringCorrectionsAndReviews() {
        Activity page = openFromMe(R.id.me_jixiao);
        Activity counts = tapOpen(page, R.id.layout_one);
        assertEquals("张三", text(counts, R.id.jixiao_username));
        counts.findViewById(R.id.jixiao_time_btn).performClick();
        pickRange("2024-06-01", "2024-06-30");
        ColumnChartView chart = counts.findViewById(R.id.column_chart_cc);
        counts.findViewById(R.id.media_date_cj_rb).performClick();
        // Collection in June: the last column is the sum of the first three, 1 + 1 + 6 = 8, the
        // eight collected media.
        Host.waitFor(() -> "[1, 1, 6, 8]".equals(values(chart)));
        counts.findViewById(R.id.media_date_jc_rb).performClick();
        // Monitoring: 0 + 1 + 6 = 7 captures. Corrections: 1 + 1 + 1 = 3.
        Host.waitFor(() -> "[0, 1, 6, 7]".equals(values(chart)));
        counts.findViewById(R.id.media_jc_rb).performClick();
        Host.waitFor(() -> "[1, 1, 1, 3]".equals(values(chart)));

        Activity reviews = tapOpen(page, R.id.layout_two);
        reviews.findViewById(R.id.jixiao_time_btn).performClick();
        pickRange("2024-05-01", "2024-06-30");
        ColumnChartView reviewChart = reviews.findViewById(R.id.column_chart_cc);
        // The review chart covers both May and June.
        Host.waitFor(() -> "[2, 1, 2]".equals(values(reviewChart)));
    }

    private static String values(ColumnChartView chart) {
        List<Integer> out = new ArrayList<>();
        // Takes the first value of each column, truncated to an int, so the chart can be compared
        // as a text list.
        for (Column c : chart.getColumnChartData().getColumns()) out.add((int) c.getValues().get(0).getValue());
        return out.toString();
    }
}
