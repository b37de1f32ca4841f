/*
 * Location-driven collection form: onCreateView inflates and wires the view, and location fixes
 * from the base class fill an address into a scrolling marquee and an editable address box. A
 * LocationBean holds the current place, filled either from a fix by setLocationBeanDetaile or from
 * another page through onActivityResult with request code 2. Once an address comes back from that
 * page, the inherited flag is set, and later resumes or unhides no longer start location, so the
 * manual choice stays. Location starts only while slot 2 of the inherited fragmentStyle list is
 * true, stops on pause or hide, and is destroyed with the fragment.
 */
package com.hl.ltyzb.function.fragmentPages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseFragment.LocationFragment;
import com.hl.ltyzb.beans.LocationBean;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.view.MarqueeTextView;

public class RB_GatherFragment extends LocationFragment implements View.OnClickListener {

    private static final String TAG = "RB_GatherFragment";
    /**
     * Full address last shown; empty until the first successful fix, which is how the listener
     * tells a first fix from a repeat.
     */
    private String locationStr = "";
    private View mRb_Gather;
    private MarqueeTextView marquee_Text;
    private ImageButton choice_add_btn;
    private Button camera_video_btn, camera_phone_btn;
    private TextView camera_video_txt;
    private ImageView camera_video_img, camera_phone_img;
    private AppCompatSpinner media_style, media_type, media_attribute, media_position, media_lighting;
    private EditText media_administration, media_jgmc, media_jgdh, media_address;
    /**
     * Current place, created on the first fix and then reused; replaced wholesale by the bean
     * returned from the address page.
     */
    private LocationBean lb = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        mRb_Gather = inflater.inflate(R.layout.fragment_rb_gather, container, false);

        // Hands the listener to the base class's location setup; in this class startLocation is
        // called only from onResume and onHiddenChanged, which run after the views below are
        // found.
        initLocation(getActivity(), locationListener);

        inintViews();
        inintDates();


        return mRb_Gather;
    }


    /**
     * Receives fixes from the base class location client. A null result and a non-zero error code
     * both put a message in the marquee and stop location, so no further fixes arrive until
     * onResume or unhiding starts it again.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // Only a fix whose full address differs from the last one rewrites the fields.
                    if (locationStr.length() == 0) {
                        locationStr = aMapLocation.getAddress();
                        setLocationBeanDetaile(aMapLocation);
                    } else if (!locationStr.equals(aMapLocation.getAddress())) {
                        locationStr = aMapLocation.getAddress();
                        setLocationBeanDetaile(aMapLocation);
                    }

                    LogUtil.e(TAG, "成功" + aMapLocation.getLatitude() + "    " + aMapLocation.getLongitude() + aMapLocation.getAddress() + "     " + locationStr);

                } else {
//定位失败
                    LogUtil.e(TAG, "失败");
                    marquee_Text.setText("遇到了点儿问题，无法定位当前位置，请手动修改位置信息！");
                    stopLocation();
                }
            } else {
                LogUtil.e(TAG, "失败");
                marquee_Text.setText("定位启动异常，无法定位当前位置，请手动修改位置信息！");
                stopLocation();
            }
        }
    };


    /**
     * Looks up the form's views in the inflated root and routes clicks on the two camera buttons,
     * their two images and the address button to onClick; it must run after mRb_Gather is
     * inflated.
     */
    private void inintViews() {
        marquee_Text = mRb_Gather.findViewById(R.id.marquee_Text);
        choice_add_btn = mRb_Gather.findViewById(R.id.choice_add_btn);
        camera_video_btn = mRb_Gather.findViewById(R.id.camera_video_btn);
        camera_phone_btn = mRb_Gather.findViewById(R.id.camera_phone_btn);
        camera_video_img = mRb_Gather.findViewById(R.id.camera_video_img);
        camera_phone_img = mRb_Gather.findViewById(R.id.camera_phone_img);
        media_style = mRb_Gather.findViewById(R.id.media_style);

        media_type = mRb_Gather.findViewById(R.id.media_type);
        media_attribute = mRb_Gather.findViewById(R.id.media_attribute);
        media_position = mRb_Gather.findViewById(R.id.media_position);
        media_lighting = mRb_Gather.findViewById(R.id.media_lighting);
        media_jgmc = mRb_Gather.findViewById(R.id.media_jgmc);
        media_jgdh = mRb_Gather.findViewById(R.id.media_jgdh);
        media_address = mRb_Gather.findViewById(R.id.media_address);

        choice_add_btn.setOnClickListener(this);
        camera_video_btn.setOnClickListener(this);
        camera_phone_btn.setOnClickListener(this);
        camera_video_img.setOnClickListener(this);
        camera_phone_img.setOnClickListener(this);


    }

    private void inintDates() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.choice_add_btn: {
                break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "onActivityResult");
        // Only request code 2 is handled; a result with no Intent leaves the current address and
        // flag untouched.
        switch (requestCode) {
            case 2: {
                if (null == data) {
                    return;
                } else {
                    lb = data.getParcelableExtra("other_page_modifyaddress");
                    LogUtil.e("返回逆地理编码：", lb.address + "," + lb.longitude + "," + lb.latitude + "," + lb.province + "," + lb.city + "," + lb.district);
                    setContentToEditOrText(lb);

                    // Setting the inherited flag keeps onResume and onHiddenChanged from
                    // restarting location, so a later fix cannot overwrite the address picked on
                    // the other page.
                    flag = true;
                }
                break;
            }
        }


    }


    /**
     * The marquee shows the full address, and the edit box shows the part without province, city
     * and district. locationStr follows the full address.
     */
    private void setContentToEditOrText(LocationBean data) {
        marquee_Text.setText(data.address);
        media_address.setText(data.address_detail);
        // Because locationStr now equals this address, the listener ignores a later fix at the
        // same address.
        locationStr = data.address;

    }

    private void setLocationBeanDetaile(AMapLocation data) {
        if (lb == null) {
            lb = new LocationBean();
        }
        lb.province = data.getProvince();
        lb.city = data.getCity();
        lb.district = data.getDistrict();
        lb.latitude = data.getLatitude();
        lb.longitude = data.getLongitude();
        lb.address = data.getAddress();
        // Each replace removes every occurrence, not only a leading one. Example: address
        // XProvYCityZDistRoad 5 with province XProv, city YCity and district ZDist gives Road 5.
        lb.address_detail = data.getAddress().replace(data.getProvince(),"").replace(data.getCity(),"").replace(data.getDistrict(),"");
        setContentToEditOrText(lb);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        // Starts location only when slot 2 marks this page as shown and no address has come back
        // from the other page.
        if (fragmentStyle.get(2) == true) {
            if (!flag) {
                startLocation(locationListener);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause");
        // Stopping on every pause means location runs only while the page is resumed; onResume
        // decides whether to restart it.
        stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        destroyLocation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing a fragment does not call onPause/onResume. This flag is how onResume
        // tells whether this page is the one in front; location follows it here as in
        // onResume/onPause.
        super.onHiddenChanged(hidden);
        if (hidden) {
            fragmentStyle.set(2, false);
            stopLocation();
        } else {
            fragmentStyle.set(2, true);
            if (!flag) {
                startLocation(locationListener);
            }
        }
        LogUtil.e(TAG, "onHiddenChanged" + String.valueOf(fragmentStyle.get(2)));
    }
}
