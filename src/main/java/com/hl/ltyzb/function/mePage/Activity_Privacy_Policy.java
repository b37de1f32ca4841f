/*
 * Shows a fixed layout with no state, listeners or data loading; everything displayed comes from
 * activity__privacy__policy.
 */
package com.hl.ltyzb.function.mePage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hl.ltyzb.R;

public class Activity_Privacy_Policy extends AppCompatActivity {
    /*
    * 隐私视图
    *
    * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__privacy__policy);


    }

}
