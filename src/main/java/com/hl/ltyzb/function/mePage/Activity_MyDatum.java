/*
 * A screen with no layout of its own. It requests the personal file in onCreate and, on success,
 * passes it to Activity_PersonalInformation. On success, on a failure code or on a network error
 * it finishes itself, so it only bridges the caller and the information screen.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.PersonalFiles;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;

/**
 * 个人资料：取回个人档案后打开个人信息
 */
public class Activity_MyDatum extends BaseActivity {
    private static final String TAG = "Activity_MyDatum";
    private final int PERSONALFILES = 10062;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setContentView is called, so only the loading display from post is visible while the
        // request runs.
        post(TAG, PERSONALFILES, ApiManager.getInstance().getApiService().getPersonalFiles(), this, true);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        if ("1".equals(result.code)) {
            Activity_PersonalInformation.startPersonalInformation(this, (PersonalFiles) result.content);
        } else {
            Show(result.message);
        }
        // Finishing after the start call removes this empty screen from the back stack, so Back
        // from the information page skips it.
        finish();
    }

    @Override
    public void onHttpError(int requestCode, int responseCode, String message) {
        Show(message);
        finish();
    }

    public static void startMyDatum(Context context) {
        context.startActivity(new Intent(context, Activity_MyDatum.class));
    }
}
