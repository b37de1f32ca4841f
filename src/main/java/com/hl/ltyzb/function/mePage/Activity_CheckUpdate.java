/*
 * Shows the check-update layout and nothing more; startCheckUpdate opens it with a plain intent
 * from any Context, with no extras or results.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;

public class Activity_CheckUpdate extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkupdate);
    }

    public static void startCheckUpdate(Context context){
        context.startActivity(new Intent(context,Activity_CheckUpdate.class));
    }
}
