/*
 * Shows and edits two distance settings kept in the app's shared preferences, under
 * "mediadistance" (default 380) and "jiancedistance" (default 50). onStart reads both values and
 * writes them into their rows with a "米" suffix. A tap on a row opens a numeric input dialog, and
 * its confirm handler stores the parsed number under the matching key and updates that row's text.
 * The view id passed to showCircleDialog is the only thing that tells the confirm handler which
 * key to write.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.ltyzb.ManyApplication;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.InputParams;

public class Activity_tongyong extends BaseActivity implements View.OnClickListener {
    private LinearLayout title_back;
    private TextView title_name;
    private LinearLayout media_distance;
    private LinearLayout jiance_distance;
    private TextView media_distance_txt;
    private TextView jiance_distance_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongyong);

        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        jiance_distance = findViewById(R.id.jiance_distance);
        media_distance = findViewById(R.id.media_distance);
        jiance_distance_txt = findViewById(R.id.jiance_distance_txt);
        media_distance_txt = findViewById(R.id.media_distance_txt);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Title, listeners and texts are set in onStart rather than onCreate, so both values are
        // read from preferences again each time the screen becomes visible.
        title_name.setText("通用设置");

        title_back.setOnClickListener(this);
        media_distance.setOnClickListener(this);
        jiance_distance.setOnClickListener(this);

        // getSharedPreference returns an Object that is turned into text; with nothing stored yet
        // this row shows "380米".
        String mediadistance = ManyApplication.getSharedPreferencesHelper().getSharedPreference("mediadistance", 380).toString();
        mediadistance = mediadistance + "米";
        String jiancedistance = ManyApplication.getSharedPreferencesHelper().getSharedPreference("jiancedistance", 50).toString();
        jiancedistance = jiancedistance + "米";
        jiance_distance_txt.setText(jiancedistance);
        media_distance_txt.setText(mediadistance);
    }

    public static void startTongyong(Context mCxt) {
        Intent mIntent = new Intent(mCxt, Activity_tongyong.class);
        mCxt.startActivity(mIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.media_distance:
                showCircleDialog(R.id.media_distance);
                break;
            case R.id.jiance_distance:
                showCircleDialog(R.id.jiance_distance);
                break;
            default:

        }
    }

    /**
     * id should be R.id.media_distance or R.id.jiance_distance; any other id reaches the default
     * branch, saves nothing, yet still shows the success toast.
     */
    private void showCircleDialog(int id) {
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("刷新距离")
                .setInputHint("请输入距离,如:200")
                .setInputHeight(300)
                .setInputCounter(4)
                .configInput((InputParams params) -> {
                    // Number-class input keeps the text to digits, which the Integer.parseInt
                    // calls below depend on.
                    params.inputType = InputType.TYPE_CLASS_NUMBER;
                    params.styleText = Typeface.BOLD;
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", (text, v) -> {
                    // Empty input stores nothing and only shows a prompt toast.
                    if (TextUtils.isEmpty(text)) {
                        Show("请输入内容");
                    } else {
                        // The row shows the raw text while the preference holds the parsed int, so
                        // typing "0200" shows "0200米" now and "200米" after the next onStart.
                        String distance = text + "米";
                        switch (id) {
                            case R.id.jiance_distance:
                                jiance_distance_txt.setText(distance);
                                ManyApplication.getSharedPreferencesHelper().put("jiancedistance", Integer.parseInt(text));
                                break;
                            case R.id.media_distance:
                                ManyApplication.getSharedPreferencesHelper().put("mediadistance", Integer.parseInt(text));
                                media_distance_txt.setText(distance);
                                break;
                            default:
                                break;
                        }
                        Show("设置成功！");
                    }
                })
                .show(getSupportFragmentManager());
    }
}
