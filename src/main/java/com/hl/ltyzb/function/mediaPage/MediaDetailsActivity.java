/*
 * Shows one media record: text fields, a video player and an image banner, plus a top-right menu
 * that can open media editing. The record id arrives in the "id" extra written by
 * startActivityMedia. initDate posts a details request; onHttpSuccess hands each successful
 * response to mHandler, which fills the views and then requests the list of MediaBM entries. That
 * second response builds the banner, so setBannerDate relies on both mMedia and mBMList being set
 * in that order. getShow reads the "show" preference to decide whether the edit menu item opens
 * the editor.
 */
package com.hl.ltyzb.function.mediaPage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Media;
import com.hl.ltyzb.beans.MediaBM;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.function.monitorPage.Activity_ModifyMedia;
import com.hl.ltyzb.function.monitorPage.JcTopPopWindow;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MediaDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MediaDetailsActivity";

    /**
     * Null when the screen is opened without the "id" extra, in which case initDate sends no
     * request.
     */
    private String mediaID;

    private TextView title_name;

    private ImageView title_bar_back, title_bar_chose;

    private Media mMedia;

    private TextView shopping_txt_video, shopping_txt_img, shopping_address, shopping_media_form,
            shopping_media_state, shopping_media_classification, shopping_area_city,
            shopping_media_lighting, shopping_area_attribute;
    private JzvdStd videoView;
    private Banner banner;

    /**
     * Created on the first menu tap and reused for later taps.
     */
    private JcTopPopWindow topPopWindow;
    private SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Request codes are also reused as Message.what values, so mHandler can route each response.
     */
    private final int MEDIA_DATE_CODE = 10032;
    private final int MEDIA_BM_LIST_CODE = 10033;

    /**
     * Stays null until the list response arrives; setBannerDate iterates it and so must run only
     * after that.
     */
    private List<MediaBM> mBMList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_details);

        mediaID = getIntent().getStringExtra("id");
        Log.d("TAG", "mediaID       " + mediaID);

        // Views must be found first, because initListener attaches to them and the responses later
        // fill them.
        initViews();
        initListener();
        initDate();
    }

    /**
     * The first slide is the media's own image titled "媒体", followed by one slide per MediaBM
     * titled with its bm plus "版"; two entries with bm "A" and "B" give three slides: "媒体", "A版",
     * "B版".
     */
    private void setBannerDate() {
        List<String> imgList = new ArrayList<>();
        List<String> list = new ArrayList<>();

        imgList.add(Constant.getImageUrl(mMedia.image));
        list.add("媒体");

        for (MediaBM mediaBM : mBMList) {
            imgList.add(Constant.getImageUrl(mediaBM.url));
            list.add(mediaBM.bm + "版");
        }

        Banner mBanner = findViewById(R.id.banner);
        mBanner.setBannerStyle(4);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(imgList);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setBannerTitles(list);
        mBanner.isAutoPlay(false);
        mBanner.setDelayTime(1500);
        mBanner.setIndicatorGravity(6);
        mBanner.start();

    }

    private void initListener() {
        title_bar_back.setOnClickListener(this);
        shopping_txt_img.setOnClickListener(this);
        shopping_txt_video.setOnClickListener(this);
    }

    private void initViews() {
        title_bar_back = findViewById(R.id.title_bar_back);
        title_name = findViewById(R.id.title_bar_title);
        shopping_address = findViewById(R.id.shopping_address);
        shopping_area_city = findViewById(R.id.shopping_area_city);
        shopping_area_attribute = findViewById(R.id.shopping_area_attribute);
        shopping_media_classification = findViewById(R.id.shopping_media_classification);
        shopping_media_form = findViewById(R.id.shopping_media_form);
        shopping_media_state = findViewById(R.id.shopping_media_state);
        shopping_media_lighting = findViewById(R.id.shopping_media_lighting);
        videoView = findViewById(R.id.videoView);
        banner = findViewById(R.id.banner);
        shopping_txt_img = findViewById(R.id.shopping_txt_img);
        shopping_txt_video = findViewById(R.id.shopping_txt_video);
        title_bar_chose = findViewById(R.id.title_bar_chose);
        title_bar_chose.setVisibility(View.VISIBLE);

        title_bar_chose.setOnClickListener(this);
    }

    private void initViewsDate(Media media) {
        title_name.setText(media.mtbh);
        shopping_address.setText(media.mtdz);
        // The area line joins three fields with ">", e.g. "A", "B" and "C" give "A>B>C".
        shopping_area_city.setText(media.sheng + ">" + media.shi + ">" + media.qu);
        shopping_area_attribute.setText(media.qysx);
        shopping_media_classification.setText(media.mtfl);
        shopping_media_form.setText(media.mtxs);
        shopping_media_state.setText(media.mtzt);
        // The preference helper is created here after media data arrives, or earlier by getShow,
        // and getShow reads through it.
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
        // Only zmzt equal to "1" shows the lit text; any other value, including null, shows the
        // unlit text.
        shopping_media_lighting.setText("1".equals(media.zmzt) ? "有照明" : "无照明");
        // The video URL is Constant.LUJING plus shiPin; the same URL feeds the 400 by 300
        // MINI_KIND thumbnail.
        videoView.setUp(Constant.LUJING + media.shiPin, "", 0);
        videoView.thumbImageView.setImageBitmap(getVideoThumbnail(
                Constant.LUJING + media.shiPin, 400, 300, MediaStore.Video.Thumbnails.MINI_KIND));
    }

    /**
     * Launcher used by other screens; the id must be passed, or the screen loads nothing.
     */
    public static void startActivityMedia(Context context, String id) {
        Intent intent = new Intent(context, MediaDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    private void initDate() {
        if (mediaID != null) {
            post(TAG, MEDIA_DATE_CODE,
                    ApiManager.getInstance().getApiService().getMediaDate(mediaID), this, true);
        }
    }

    /**
     * Called only from the details branch of mHandler, so mMedia is already set when its response
     * builds the banner.
     */
    private void getMediaBMList() {
        post(TAG, MEDIA_BM_LIST_CODE,
                ApiManager.getInstance().getApiService().getMediaBMList(mediaID), this, true);
    }

    /**
     * Created in a field initializer on the thread that builds the activity, so messages are
     * handled on that thread's looper; returning false lets Handler.handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_DATE_CODE:
                    mMedia = (Media) msg.obj;
                    LogUtil.i(TAG, "onHttpSuccess: " + mMedia.toString());
                    initViewsDate(mMedia);
                    // The list request is chained here so the banner, which starts with
                    // mMedia.image, is built only after the details exist.
                    getMediaBMList();
                    break;
                case MEDIA_BM_LIST_CODE:
                    mBMList = (List<MediaBM>) msg.obj;
                    LogUtil.i(TAG, "mBMList :" + mBMList);
                    setBannerDate();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void showTopRightPopMenu(View parent) {
        // On first use the popup is built and set to dismiss itself once its content view loses
        // focus.
        if (topPopWindow == null) {
            topPopWindow = new JcTopPopWindow(this, MediaDetailsActivity.this, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, 5);
            topPopWindow.getContentView().setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    topPopWindow.dismiss();
                }
            });
        }

        //设置默认获取焦点
        topPopWindow.setFocusable(true);
        // Shown below the menu button, shifted 10 px up.
        topPopWindow.showAsDropDown(parent, 0, -10);
        topPopWindow.update();

    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        // For a request code not listed below, what stays 0 and mHandler ignores the message.
        if ("1".equals(result.code)) {
            Message message = Message.obtain();
            switch (result.requestCode) {
                case MEDIA_DATE_CODE:
                    message.what = MEDIA_DATE_CODE;
                    message.obj = result.content;
                    break;
                case MEDIA_BM_LIST_CODE:
                    message.what = MEDIA_BM_LIST_CODE;
                    message.obj = result.content;
                    break;
                default:
                    break;
            }
            mHandler.sendMessage(message);
        }
        // The server message is shown for every response, successful or not.
        Show(result.message);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jc_popmenu_media_modify:
                topPopWindow.dismiss();
                // Only a stored "show" value of "1" opens the editor; any other value, including
                // the default "0", shows a notice instead.
                if ("1".equals(getShow())) {
                    Activity_ModifyMedia.stateModifyMediaActivity(this, mediaID);
                } else {
                    Show("请使用媒体纠错功能,该功能仅限内部人员使用");
                }
                break;
            case R.id.shopping_txt_img:
                // The image tab only hides the video; the banner stays visible, and the tab colors
                // mark the active choice.
                videoView.setVisibility(View.GONE);
                shopping_txt_img.setTextColor(getResources().getColor(R.color.black));
                shopping_txt_video.setTextColor(getResources().getColor(R.color.grey));
                break;

            case R.id.shopping_txt_video:
                videoView.setVisibility(View.VISIBLE);
                shopping_txt_video.setTextColor(getResources().getColor(R.color.black));
                shopping_txt_img.setTextColor(getResources().getColor(R.color.grey));
                break;
            case R.id.title_bar_back:
                finish();
                break;

            case R.id.title_bar_chose:
                showTopRightPopMenu(title_bar_chose);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpError(int code, int requestCode, String message) {

    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path must be a String because of the cast below; the URLs built in setBannerDate are
            // Strings.
            GlideApp.with(context).load(path).into(imageView);
            imageView.setImageURI(Uri.parse((String) path));
        }

        @Override
        public ImageView createImageView(Context context) {
            // A Fresco SimpleDraweeView is returned, so the setImageURI call in displayImage loads
            // the URL through Fresco.
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            return simpleDraweeView;
        }
    }

    /**
     * The helper is created here if initViewsDate has not run yet; a missing "show" key yields
     * "0".
     */
    private String getShow() {
        if (mSharedPreferencesHelper == null) {
            mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
        }
        return mSharedPreferencesHelper.getSharedPreference("show", "0").toString();
    }

}
