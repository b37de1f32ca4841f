/*
 * Shows the signed-in user's personal details and sends edits to other screens. onCreate takes a
 * PersonalFiles from the intent, copies its payment name and bank card into the stored UserDate
 * for the "userid" in the userDateSet preferences, and fills the views from it. onResume then
 * re-reads that stored record and overwrites the payment name, phone and bank card views. Edits
 * open other activities, most of them through a phone-code confirmation screen whose target is
 * named by a "pageCode" extra.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.PersonalFiles;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

public class Activity_PersonalInformation extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PersonalInformationActivity";
    private LinearLayout title_back;
    private LinearLayout personPhoneNumberLayout;
    private LinearLayout personal_ll_zfb;
    private LinearLayout personBankNumberLayout;
    private TextView title_name;
    private TextView personal_name;
    private TextView personal_sex;
    private TextView personal_birthday;
    private TextView personal_numb;
    private TextView personal_zfb;
    private TextView personal_addr;
    private TextView personalPhoneNumber;
    private TextView personalBankNumber;
    private TextView personalOpenBank;
    /**
     * Null when the activity is started without a "PersonalFiles" extra; then the stored record is
     * not updated and setViewDate is skipped.
     */
    private PersonalFiles mPersonalFiles;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private String userId;
    private Button personUpdateInfoBtn;
    /**
     * Stored record for userId, reloaded in every onResume; its shzt picks the update button's
     * label and where that button leads.
     */
    private UserDate userDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
        mPersonalFiles = (PersonalFiles) getIntent().getSerializableExtra("PersonalFiles");
        initViews();
        initListener();

        userId = mSharedPreferencesHelper.getSharedPreference("userid", "").toString();

        userDate = DatabaseSaveMethod.getUserInfo(userId);
        // The intent's payName and bankcard are written to the stored record before the views are
        // filled, so the onResume that follows, which reads only the stored record, shows the same
        // values.
        if (mPersonalFiles != null) {
            userDate.payName = mPersonalFiles.payName;
            userDate.bankcard = mPersonalFiles.bankcard;
            userDate.save();
            setViewDate(mPersonalFiles);
        }
    }

    /**
     * Runs after onCreate and on every return to this screen, so the stored payment name and phone
     * replace what setViewDate set; the bank card view keeps its earlier text when the stored card
     * is null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userDate = DatabaseSaveMethod.getUserInfo(userId);
        personal_zfb.setText(userDate.payName);
        personalPhoneNumber.setText(userDate.phone);
        if(userDate.bankcard != null){
            personalBankNumber.setText(userDate.bankcard);
        }
    }

    private void initListener() {
        title_back.setOnClickListener(this);
        personal_ll_zfb.setOnClickListener(this);
        personPhoneNumberLayout.setOnClickListener(this);
        personUpdateInfoBtn.setOnClickListener(this);
        personBankNumberLayout.setOnClickListener(this);

    }

    private void initViews() {
        title_back = findViewById(R.id.title_back);
        title_name = findViewById(R.id.title_name);
        personal_name = findViewById(R.id.personal_name);
        personal_sex = findViewById(R.id.personal_sex);
        personal_birthday = findViewById(R.id.personal_birthday);
        personal_numb = findViewById(R.id.personal_numb);
        personal_zfb = findViewById(R.id.personal_zfb);
        personal_addr = findViewById(R.id.personal_addr);
        personal_ll_zfb = findViewById(R.id.personal_ll_zfb);
        personPhoneNumberLayout = findViewById(R.id.personal_phone_number);
        personalPhoneNumber = findViewById(R.id.personal_phone_number_text);
        personUpdateInfoBtn = findViewById(R.id.update_person_info_btn);
        personBankNumberLayout = findViewById(R.id.personal_bank_number);
        personalBankNumber = findViewById(R.id.personal_bank_number_text);
        personalOpenBank = findViewById(R.id.personal_open_bank_text);
        title_name.setText("个人信息");
    }

    /**
     * The detail views are filled only when the intent data's shzt is not "0"; otherwise only the
     * stored phone is shown. The button label uses the stored record's shzt, not mPersonalFiles.
     */
    private void setViewDate(PersonalFiles mPersonalFiles) {


        if (!"0".equals(mPersonalFiles.shzt)) {
            personal_name.setText(mPersonalFiles.xingming);
            String sex = "0";
            // "1" shows 男 (male); any other value, null included, shows 女 (female).
            if ("1".equals(mPersonalFiles.xbflid)) {
                sex = "男";
            } else {
                sex = "女";
            }
            personal_sex.setText(sex);
            personal_birthday.setText(mPersonalFiles.birthdate);
            int start = 3;
            if (mPersonalFiles.sfznumber != null) {
                // Keeps the first and last three characters and puts eight asterisks between them
                // whatever the middle length, so "ABC123456XYZ" becomes "ABC********XYZ"; under
                // six characters there is no match and the text is unchanged.
                String regEx = "(.{" + start + "})(.*)(.{" + start + "})";
                String numbStr = mPersonalFiles.sfznumber.replaceAll(regEx, "$1********$3");
                personal_numb.setText(numbStr);
                personal_zfb.setText(mPersonalFiles.payName);
            }
            personal_addr.setText(mPersonalFiles.nowaddress);
            personalPhoneNumber.setText(mPersonalFiles.tel);
            personalBankNumber.setText(mPersonalFiles.bankcard);
            personalOpenBank.setText(mPersonalFiles.openBank);
        } else {
            personalPhoneNumber.setText(userDate.phone);
        }

        // The same shzt test decides in onClick whether the update button needs phone-code
        // confirmation.
        personUpdateInfoBtn.setText("0".equals(userDate.shzt) ? "完善个人信息" : "修改个人信息");

    }


    /**
     * The profile travels as a Serializable extra under "PersonalFiles", the key onCreate reads
     * back; null makes onCreate skip filling the views.
     */
    public static void startPersonalInformation(Context mContext, PersonalFiles mPersonalFiles) {
        Intent mIntent = new Intent(mContext, Activity_PersonalInformation.class);
        mIntent.putExtra("PersonalFiles", mPersonalFiles);
        mContext.startActivity(mIntent);

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.personal_phone_number:
                intent = new Intent(this, UpdatePhoneActivity.class);
                // The number passed is whatever the phone view shows, which after onResume is the
                // stored record's phone.
                intent.putExtra("phoneNum", personalPhoneNumber.getText().toString());
                startActivity(intent);
                break;
            case R.id.personal_bank_number:
                //需要进行短信验证
                intent = new Intent(this, ConfirmPhoneCodeActivity.class);
                intent.putExtra("pageCode", "UpdateBankNumberActivity");
                intent.putExtra("phoneNum", personalPhoneNumber.getText().toString());
                startActivity(intent);
                break;
            case R.id.personal_ll_zfb:
                //需要进行短信验证
                intent = new Intent(this, ConfirmPhoneCodeActivity.class);
                intent.putExtra("pageCode", "UpdateAlipayNumberActivity");
                intent.putExtra("phoneNum", personalPhoneNumber.getText().toString());
                startActivity(intent);
                break;
            case R.id.update_person_info_btn:
                // A shzt of "0" opens the certificates screen directly, titled "self-service
                // completion of personal information" and given the displayed payment name.
                if ("0".equals(userDate.shzt)) {
                    //直接进入页面
                    Activity_Certificates.startCertificates(Activity_PersonalInformation.this, "自助完善个人信息", personal_zfb.getText().toString());
                } else {
                    //需要进行短信验证
                    intent = new Intent(this, ConfirmPhoneCodeActivity.class);
                    intent.putExtra("pageCode", "Activity_Certificates");
                    intent.putExtra("phoneNum", personalPhoneNumber.getText().toString());
                    startActivity(intent);
                }

                // This screen closes on either route, so it is rebuilt with fresh data only when
                // started again.
                finish();
                break;

            default:
                break;
        }

    }
}
