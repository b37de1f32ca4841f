/*
 * Shows a charts screen with a title bar and a radio group that switches the content area between
 * two ranking pages. initView binds the views, checks the place-rank tab and calls initFragment,
 * which puts the first page in place and then attaches the listener that swaps pages on each later
 * tab change. The back control finishes the activity.
 */
package com.hl.ltyzb.function.home_page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.chartspages.PlaceRankFragment;
import com.hl.ltyzb.chartspages.TypeRankFragment;

public class ChartsActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout title_back;
    private TextView title_name;

    private RadioGroup chartsRadioGroup;
    private RadioButton chartsPlaceRankBtn,chartsTypeRankBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        initView();

    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        title_back.setOnClickListener(this);
        title_name.setText(getResources().getText(R.string.chars_activity_title));

        chartsRadioGroup = findViewById(R.id.chars_radiogroup);
        chartsPlaceRankBtn = findViewById(R.id.chars_btn_placerank);
        chartsTypeRankBtn = findViewById(R.id.chars_btn_typerank);


        // This runs before initFragment attaches the change listener, so it fires no transaction.
        // initFragment then adds PlaceRankFragment itself unless a page is already restored, so the
        // checked tab and the shown page start out matching.
        chartsPlaceRankBtn.setChecked(true);
        initFragment();
    }

    /**
     * The null check matters after recreation: the fragment manager restores the page that was
     * showing, and adding another PlaceRankFragment would replace it. The fragmentManager local is
     * captured by the listener below and reused for every later switch.
     */
    private void initFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.charts_content) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.charts_content,new PlaceRankFragment());
            transaction.commit();
        }

        chartsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab change builds a new fragment and replaces the one in charts_content, so
                // neither page keeps its state across switches.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (checkedId == R.id.chars_btn_placerank){
                    transaction.replace(R.id.charts_content,new PlaceRankFragment());
                }else if (checkedId == R.id.chars_btn_typerank){
                    transaction.replace(R.id.charts_content,new TypeRankFragment());
                }
                transaction.commit();
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Only the title back area is registered with this listener, so title_back is the only
        // case.
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }
}
