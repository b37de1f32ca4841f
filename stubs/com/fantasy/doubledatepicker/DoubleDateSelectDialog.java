// Stand-in for DoubleDatePicker (not served by any registry): a dialog with a start and an end date picker and an OK button.
package com.fantasy.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DoubleDateSelectDialog extends Dialog {
    private static final String FORMAT = "yyyy-MM-dd";
    private final DatePicker start;
    private final DatePicker end;
    private OnDateSelectFinished listener;

    /** Dates are yyyy-MM-dd; an empty minDate or maxDate leaves that side open. */
    public DoubleDateSelectDialog(Context context, String minDate, String maxDate, String defaultDate) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        start = picker(context, minDate, maxDate, defaultDate);
        end = picker(context, minDate, maxDate, defaultDate);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.addView(label(context, "开始日期"));
        box.addView(start);
        box.addView(label(context, "结束日期"));
        box.addView(end);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onSelectFinished(format(start), format(end));
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        setContentView(scroll);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished listener) {
        this.listener = listener;
    }

    private static DatePicker picker(Context context, String minDate, String maxDate, String defaultDate) {
        // Widget.DatePicker: spinner mode, no calendar.
        DatePicker picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        Long min = parse(minDate);
        Long max = parse(maxDate);
        if (min != null) picker.setMinDate(min);
        if (max != null) picker.setMaxDate(max);
        Long initial = parse(defaultDate);
        if (initial != null) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(initial);
            picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        return picker;
    }

    private static Long parse(String date) {
        if (date == null || date.isEmpty()) return null;
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(DatePicker picker) {
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.DKGRAY);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, 0);
        return label;
    }

    /** Gets the chosen start and end dates as yyyy-MM-dd. */
    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }
}
