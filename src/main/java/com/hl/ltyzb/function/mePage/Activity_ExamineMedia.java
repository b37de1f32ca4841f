/*
 * Shows one stored media record and its boards so they can be checked, edited, saved locally or
 * uploaded. onCreate reads the CJMediaBM extra, inintViews binds the views and click targets, and
 * inintDates fills them from mMediaData and builds bmList for the horizontal board list. Clicks go
 * through onClick to pickers, child activities and saveMediaDate, and results from the map,
 * camera, crop and board editor come back through onActivityResult to update mMediaData, bmList
 * and the views. An upload is a chain run through mHandler: the media request goes first, then one
 * board request per success in onHttpSuccess, with upBMNum as the shared cursor into bmList.
 */
package com.hl.ltyzb.function.mePage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaBM;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.beans.CJMediaValue;
import com.hl.ltyzb.beans.LocationBean;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.citychangecoder.Interface.OnCityItemClickListener;
import com.hl.ltyzb.function.citychangecoder.bean.CityBean;
import com.hl.ltyzb.function.citychangecoder.bean.DistrictBean;
import com.hl.ltyzb.function.citychangecoder.bean.ProvinceBean;
import com.hl.ltyzb.function.citychangecoder.citywheel.CityConfig;
import com.hl.ltyzb.function.citychangecoder.style.citypickerview.CityPickerView;
import com.hl.ltyzb.function.gatherPage.Activity_AddBM;
import com.hl.ltyzb.function.gatherPage.AttendanceViewMap;
import com.hl.ltyzb.function.gatherPage.MyArrayAdapter;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.hl.ltyzb.view.MarqueeTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Network replies for the two upload requests arrive in onHttpSuccess and onHttpError, and all
 * view clicks set in inintViews arrive in onClick.
 */
public class Activity_ExamineMedia extends BaseActivity implements BaseInterface, View.OnClickListener {
    private static final String TAG = "Activity_ExamineMedia";
    private MarqueeTextView marquee_Text;
    private ImageButton imageButton;
    private Button camera_video;
    private Button camera_phone;
    private SimpleDraweeView camera_phone_img;
    private ImageView camera_video_img;
    private ImageView certificates_yjimg_fd, certificates_yjimg_dele, certificates_yjvd_dele, certificates_yjvd_fd;
    private TextView media_style, media_type, media_position, media_new_province, media_new_city, media_new_district, media_ID, media_JCBG_ID, media_new_street;
    private AutoCompleteTextView media_attribute;
    private LinearLayout layout_ID, media_area;
    private EditText media_jgmc, media_jgdh, media_address;
    private ImageView title_bar_back;
    private RecyclerView recyclerView;
    private Adapter_ShowBM adapter;
    private Intent intent1;
    /**
     * Each row of streetList is a map with "name" and "id" keys for the current province, city and
     * district; streetNameList holds the same names in the same order for the street picker, and
     * both are rebuilt together whenever the region changes.
     */
    List<Map> streetList = new ArrayList<>();
    private List<String> streetNameList = new ArrayList<>();
    //当前选中的街道的名字
    private String streetName = "";
    //当前选中的街道的编号
    private String streetId = "0";

    /**
     * Index 0 of this dialog opens VideoActivity and index 1 opens TakeVideoActivity; both receive
     * filePath and report back under GATHER_CODE.
     */
    private String[] arrayPhotos = {"不带水印拍摄", "带水印拍摄"};
    private final int UP_PAGE_CODE = 10011;//修改版面
    private final int ADD_PAGE_CODE = 10012;//新增版面
    /**
     * The board editor's result is matched against UP_PAGE_CODE or ADD_PAGE_CODE in
     * onActivityResult, where the returned board either replaces an entry or is appended.
     */
    private final int BM_PAGE_CODE = 10027;
    /**
     * VIDEO_CODE is compared with the result code, not the request code, of a GATHER_CODE reply,
     * and such a reply carries the recorded video's path under "path".
     */
    private final int VIDEO_CODE = 10101;
    /**
     * 云台摄像
     */
    private final int YUNTAI_VIDEO = 10046;
    /**
     * 云台拍照
     */
    private final int YUNTAI_PHONE = 10047;
    //上传媒体信息
    private final int MEDIA_SEND_CODE = 10048;
    //成功上传媒体后，返回信息，用于接下来上传版面
    private final int MEDIA_SEND_SUCCESS_CODE = 10050;
    //上传版面信息
    private final int MEDIA_BM_SEND_CODE = 10049;
    /**
     * GATHER_CODE is the request code for both the map picker and the two video activities;
     * onActivityResult tells them apart by result code, VIDEO_CODE for a video and 10026 for a
     * picked location.
     */
    private int GATHER_CODE = 10000;
    /**
     * 地理位置类
     */
    private LocationBean lb = null;
    /**
     * mCJMediaBM comes from the intent; mMediaData is its media record, edited in place and saved
     * or uploaded as is, and bmList is the working list of its boards that the adapter shows,
     * which may begin with an add-new slot whose count is "27".
     */
    private CJMediaBM mCJMediaBM = null;
    private List<CJBanMian> bmList = null;
    private CJMediaData mMediaData = null;
    /**
     * filePath is a folder path relative to shared storage, built in inintDates from inputtime and
     * passed to the camera, the video activities and the board editor so their files share one
     * folder.
     */
    private String filePath = "";

    CityPickerView mPicker = new CityPickerView();

    SharedPreferencesHelper mSharedPreferencesHelper;
    private String imageName = "";
    private String videoName = "";
    /**
     * 拍照
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    /**
     * 裁剪
     */
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;
    /**
     * Prefixed to stored absolute file paths to make the file URIs that SimpleDraweeView loads.
     */
    private String fileTitle = "file://";
    private RelativeLayout fragmentGatherCameraPhone;
    private SimpleDraweeView fragmentGatherCameraPhotoImg;
    private Button fragmentGatherCameraPhoneBtn;
    private String mFileSuffix = ".png";
    private Button save_mediaDate_btn, upload_mediaDate_btn;
    /**
     * adWZList backs the position picker; areaAttributes backs the suggestions of media_attribute
     * and is reloaded on every inintDates call.
     */
    private List<String> adWZList = null;
    private String[] areaAttributes = null;
    /**
     * Shown while saving or uploading; a save dismisses it in saveMediaDate, an upload in
     * onHttpSuccess or onHttpError.
     */
    LoadingDailog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_media);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this
                , "userDateSet");
        // The city picker needs init with this activity before showCityConfig can configure and
        // show it.
        mPicker.init(this);
        dialog = createDialog("正在上传/保存媒体和版面......", Activity_ExamineMedia.this);
        // The key "cjmediabm" is the one stateExamineMedia writes; inintViews must run before
        // inintDates, because inintDates writes into the views and relies on the street watcher
        // registered there.
        mCJMediaBM = (CJMediaBM) getIntent().getSerializableExtra("cjmediabm");
        LogUtil.i(TAG, mCJMediaBM.toString());
        inintViews();
        inintDates();
    }

    /**
     * Opens this screen for one record; the record travels as a serializable extra under
     * "cjmediabm", so the screen edits a copy of the caller's object.
     */
    public static void stateExamineMedia(Context context, CJMediaBM mCJMediaBM) {
        Intent loading = new Intent(context, Activity_ExamineMedia.class);
        loading.putExtra("cjmediabm", mCJMediaBM);
        context.startActivity(loading);
    }

    /**
     * Copies mMediaData into lb and every field, rebuilds bmList, and wires the board list, the
     * form watcher and the street data; it runs again after a fully successful save, so it resets
     * bmList instead of appending.
     */
    private void inintDates() {
        if (mCJMediaBM == null)
            return;
        mMediaData = mCJMediaBM.mCJMediaData;
        // lb is built from the record so the board editor receives coordinates even if the map
        // picker is never opened.
        if (lb == null)
            lb = new LocationBean();
        lb.province = mMediaData.sheng;
        lb.city = mMediaData.shi;
        lb.district = mMediaData.qu;
        // Double.parseDouble throws NumberFormatException for text that is not a number; a null
        // coordinate leaves lb's existing value in place.
        if (mMediaData.weiDu != null)
            lb.latitude = Double.parseDouble(mMediaData.weiDu);
        if (mMediaData.jingDu != null)
            lb.longitude = Double.parseDouble(mMediaData.jingDu);
        lb.address = mMediaData.sheng + mMediaData.shi + mMediaData.qu + mMediaData.mtdz;
        lb.address_detail = mMediaData.mtdz;
        media_new_province.setText(mMediaData.sheng);
        media_new_city.setText(mMediaData.shi);
        media_new_district.setText(mMediaData.qu);
        marquee_Text.setText(mMediaData.mtdz);
        media_style.setText(mMediaData.mtxs);
        media_type.setText(mMediaData.mtfl);
        media_attribute.setText(mMediaData.qysx);
        media_jgmc.setText(mMediaData.jgmc);
        media_jgdh.setText(mMediaData.jgTel);
        media_ID.setText(mMediaData.id);
        media_JCBG_ID.setText(mMediaData.jcbgId);
        // mtdz is stored as the address, "," and the position (saving appends it again): the
        // address shows without that suffix and the position starts from it ("路东" when there is
        // none).
        int positionAt = mMediaData.mtdz == null ? -1 : mMediaData.mtdz.lastIndexOf(",");
        media_position.setText(positionAt < 0 ? "路东" : mMediaData.mtdz.substring(positionAt + 1));
        camera_phone_img.setImageURI(fileTitle + mMediaData.file1);
        if (mMediaData.file != null)
            camera_video_img.setImageBitmap(getVideoThumbnail(mMediaData.file, 400, 300, MediaStore.Video.Thumbnails.MINI_KIND));
        media_address.setText(positionAt < 0 ? mMediaData.mtdz : mMediaData.mtdz.substring(0, positionAt));
        // bmList is cleared rather than replaced on a reload, so the adapter keeps the same list
        // object and boards are not added twice.
        if (bmList == null)
            bmList = new ArrayList<>();
        else
            bmList.clear();
        // When the first board's form is "印刷品", an add-new slot with count "27" is put in front;
        // it shows at position 0, the long-click handler ignores that position, and saveMediaDate
        // drops it before writing.
        if (mCJMediaBM.mCJBanMianList.size() > 0) {
            if ("印刷品".equals(mCJMediaBM.mCJBanMianList.get(0).mtxx))
                mCJMediaBM.mCJBanMianList.add(0, new CJBanMian("27", Utils.getDateNumber(), "印刷品"));
        }
        bmList.addAll(mCJMediaBM.mCJBanMianList);
        // Built once and kept across reloads, since adWZList is only null on the first call.
        if (adWZList == null)
            adWZList = new ArrayList<String>() {
                {
                    add("路东");
                    add("路南");
                    add("路西");
                    add("路北");
                    add("东南角");
                    add("西南角");
                    add("东北角");
                    add("西北角");
                    add("路中");
                    add("地铁一层东");
                    add("地铁一层东南");
                    add("地铁一层南");
                    add("地铁一层西南");
                    add("地铁一层西");
                    add("地铁一层西北");
                    add("地铁一层北");
                    add("地铁一层东北");
                    add("地铁一层中");
                    add("地铁二层东");
                    add("地铁二层东南");
                    add("地铁二层南");
                    add("地铁二层西南");
                    add("地铁二层西");
                    add("地铁二层西北");
                    add("地铁二层北");
                    add("地铁二层东北");
                    add("地铁二层中");
                    add("地铁三层东南");
                    add("地铁三层南");
                    add("地铁三层西南");
                    add("地铁三层西");
                    add("地铁三层西北");
                    add("地铁三层北");
                    add("地铁三层东北");
                    add("地铁三层中");
                    add("地铁四层东");
                    add("地铁四层东南");
                    add("地铁四层南");
                    add("地铁四层西南");
                    add("地铁四层西");
                    add("地铁四层西北");
                    add("地铁四层北");
                    add("地铁四层东北");
                    add("地铁四层中");
                }
            };

        // These are the names the save check accepts: getAreaAttributeID returns null for any
        // other text, which blocks the save even though the field accepts free typing.
        areaAttributes = DatabaseSaveMethod.getAreaAttributes();
        LogUtil.i("区域属性", "" + areaAttributes.length);
        MyArrayAdapter mArrayAdapter = new MyArrayAdapter(this, android.R.layout.simple_list_item_1, areaAttributes);
        media_attribute.setAdapter(mArrayAdapter);
        // inputtime must contain a space, or indexOf returns -1 and substring throws; "YYYY-MM-DD
        // hh:mm:ss" gives "Download/LTY_ZB/caiji/YYYYMMDD/YYYY-MM-DD hh:mm:ss/".
        filePath = "Download/LTY_ZB/caiji/" + mMediaData.inputtime.substring(0, mMediaData.inputtime.indexOf(" ")).replace("-", "") + "/" + mMediaData.inputtime + "/";
        LogUtil.i("文件路径 ", filePath);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        adapter = new Adapter_ShowBM(bmList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new Adapter_ShowBM.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view) {
                // The adapter reports the clicked view, and the RecyclerView maps it back to its
                // index in bmList.
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG, itemPosition + ",setOnItemClickListener");
                // Any click, whether editing or adding, is refused once bmList holds 27 entries,
                // slot included.
                if (bmList.size() < 27) {
                    Intent intent = new Intent(Activity_ExamineMedia.this, Activity_AddBM.class);
                    intent.putExtra("dataType", "add");
                    // Clicking the slot starts a new board whose count is the current list size:
                    // with [slot, A, B] it gets "3", which is the index it takes when appended on
                    // return.
                    if (bmList.get(itemPosition).count.equals("27")) {
                        CJBanMian banMian = new CJBanMian("" + bmList.size(), mMediaData.inputtime, mMediaData.mtxs);
                        banMian.address = marquee_Text.getText().toString().trim();
                        intent.putExtra("CJBanMian", banMian);
                    } else {
                        // An existing board's count is set to its position before editing, because
                        // onActivityResult uses that count as the index to replace.
                        bmList.get(itemPosition).count = "" + itemPosition;
                        intent.putExtra("CJBanMian", bmList.get(itemPosition));
                    }
                    // lb is non-null here, since inintDates created it before wiring this
                    // listener.
                    intent.putExtra("jingdu", lb.longitude);
                    intent.putExtra("weidu", lb.latitude);
                    intent.putExtra("filePath", filePath);
                    intent.putExtra("state", 1);
                    // The request code depends on whether the clicked entry is the slot, so
                    // onActivityResult knows whether to append or replace.
                    startActivityForResult(intent, bmList.get(itemPosition).count.equals("27") ? ADD_PAGE_CODE : UP_PAGE_CODE);
                } else
                    Toast.makeText(Activity_ExamineMedia.this, "您的版面已到峰值，无法添加新版面！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void setOnItemLongClickListener(View view) {
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG, itemPosition + ",setOnItemLongClickListener");
                // Position 0 is never deleted, which protects the add-new slot when there is one.
                if (itemPosition == 0)
                    return;
                delBanMian(itemPosition);
            }
        });

        // Registered after media_style was filled above, so on the first call that fill leaves the
        // boards alone; later changes rewrite every board's form.
        media_style.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i(TAG, s.toString());
                // A changed media form is copied to every entry, the "27" slot included, whenever
                // there is one. saveMediaDate then checks the board files against the new form.
                if (bmList.size() > 0) {
                    for (CJBanMian banMian : bmList) {
                        banMian.mtxx = s.toString();
                        LogUtil.i(TAG, "采集版面:" + banMian.toString());
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        });

        // Both preview buttons start visible; the delete buttons are hidden just below, so only
        // the view buttons remain.
        showButton(1, true);
        showButton(2, true);

        // State "1" is written once an upload completes, so an uploaded record opens without save
        // or upload buttons.
        if ("1".equals(mMediaData.state)) {
            upload_mediaDate_btn.setVisibility(View.GONE);
            save_mediaDate_btn.setVisibility(View.GONE);
        }
        certificates_yjvd_dele.setVisibility(View.GONE);
        certificates_yjimg_dele.setVisibility(View.GONE);

        // The street list is loaded before the street text is set, so the street watcher can
        // resolve the stored name into streetId.
        streetList.clear();
        streetNameList.clear();
        streetList = DatabaseSaveMethod.getStreetList(mMediaData.sheng, mMediaData.shi, mMediaData.qu);
        for (Map map : streetList) {
            streetNameList.add(map.get("name").toString());
        }
        media_new_street.setText(mMediaData.streetName);
        // The optional third picture is shown only when file2 is set, and saveMediaDateRequest
        // sends it only in that case.
        if (mMediaData.file2 != null) {
            fragmentGatherCameraPhone.setVisibility(View.VISIBLE);
            fragmentGatherCameraPhotoImg.setImageURI(fileTitle + mMediaData.file2);
        }

    }

    /**
     * Asks for confirmation and removes the board at itemPosition; the title letter is 'A' plus
     * itemPosition minus one, so position 1 reads A and position 3 reads C.
     */
    private void delBanMian(int itemPosition) {
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .configDialog(params -> {
                    //设置背景色
                    params.backgroundColor = Color.WHITE;
                    //设置按钮按下背景色
                    params.backgroundColorPress = Color.GRAY;
                })
                .setTitle("删除版面")
                .setText("确定删除" + (char) ('A' + itemPosition - 1) + "+版面(> _ <)?")
                .configText(params -> {
                    //内边距 [左,上,右,下]
                    params.padding = new int[]{100, 0, 100, 50};
                })
                .setNegative("取消", null)
                .setPositive("确定", v -> {
                    // The board leaves bmList only on confirm, and later boards keep their old
                    // counts until an edit click or saveMediaDate renumbers them.
                    bmList.remove(itemPosition);
                    adapter.notifyDataSetChanged();
                })
                .configPositive(params -> {
                    //设置按钮按下背景色
                    params.backgroundColorPress = Color.RED;
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Binds the views and registers this activity as the click handler; the capture buttons for
     * video and photo and the third-picture button are hidden, so this screen edits existing files
     * rather than recording new ones.
     */
    private void inintViews() {
        marquee_Text = findViewById(R.id.marquee_Text);
        imageButton = findViewById(R.id.choice_add_btn);
        camera_video = findViewById(R.id.camera_video_btn);
        camera_video.setVisibility(View.GONE);
        camera_phone = findViewById(R.id.camera_phone_btn);
        camera_phone.setVisibility(View.GONE);
        camera_video_img = findViewById(R.id.camera_video_img);
        camera_phone_img = findViewById(R.id.camera_phone_img);
        certificates_yjimg_fd = findViewById(R.id.certificates_yjimg_fd);
        certificates_yjimg_dele = findViewById(R.id.certificates_yjimg_dele);
        certificates_yjvd_dele = findViewById(R.id.certificates_yjvd_dele);
        certificates_yjvd_fd = findViewById(R.id.certificates_yjvd_fd);
        media_style = findViewById(R.id.media_style);
        media_type = findViewById(R.id.media_type);
        media_attribute = findViewById(R.id.media_attribute);
        media_position = findViewById(R.id.media_position);
        layout_ID = findViewById(R.id.layout_ID);
        media_jgmc = findViewById(R.id.media_jgmc);
        media_jgdh = findViewById(R.id.media_jgdh);
        media_JCBG_ID = findViewById(R.id.media_JCBG_ID);
        title_bar_back = findViewById(R.id.title_bar_back);
        title_bar_back.setVisibility(View.VISIBLE);
        media_ID = findViewById(R.id.media_ID);
        media_new_province = findViewById(R.id.media_new_province);
        media_new_city = findViewById(R.id.media_new_city);
        media_new_district = findViewById(R.id.media_new_district);
        media_area = findViewById(R.id.media_area);
        media_address = findViewById(R.id.media_address);
        recyclerView = findViewById(R.id.recyclerView);
        save_mediaDate_btn = findViewById(R.id.save_mediaDate_btn);
        upload_mediaDate_btn = findViewById(R.id.upload_mediaDate_btn);

        imageButton.setOnClickListener(this);
        camera_video.setOnClickListener(this);
        camera_phone.setOnClickListener(this);
        certificates_yjimg_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);
        certificates_yjvd_dele.setOnClickListener(this);
        certificates_yjvd_fd.setOnClickListener(this);
        media_style.setOnClickListener(this);
        media_type.setOnClickListener(this);
        media_area.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
        save_mediaDate_btn.setOnClickListener(this);
        media_position.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);
        //街道选择
        media_new_street = findViewById(R.id.media_street);
        fragmentGatherCameraPhone = findViewById(R.id.fragment_gather_camera_phone);
        fragmentGatherCameraPhotoImg = findViewById(R.id.fragment_gather_camera_phone_img);
        media_new_street.setOnClickListener(this);
        fragmentGatherCameraPhoneBtn = findViewById(R.id.fragment_gather_camera_phone_btn);
        fragmentGatherCameraPhoneBtn.setVisibility(View.GONE);
        // Tracks the street text so streetName always mirrors it and streetId follows whenever the
        // text matches a known street.
        media_new_street.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When no row matches, streetId keeps its previous value; if two rows share the
                // name, the later row's id wins because the loop does not stop.
                streetName = s.toString();
                for (Map map : streetList) {
                    if (streetName.equals(map.get("name"))) {
                        streetId = map.get("id").toString();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each branch either opens a picker or child activity, views or deletes a file, or starts
        // saving with state 1 or uploading with state 2.
        switch (v.getId()) {
            case R.id.media_street:
                showOption(streetNameList, media_new_street, getSupportFragmentManager());
                break;
            case R.id.choice_add_btn:
                // The map picker reports back under GATHER_CODE with result code 10026 and a
                // LocationBean under "modifyaddress".
                if (lb != null)
                    startActivityForResult(new Intent(this, AttendanceViewMap.class), GATHER_CODE);
                break;
            case R.id.camera_video_btn:
                new AlertDialog.Builder(this).setItems(arrayPhotos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                intent1 = new Intent(Activity_ExamineMedia.this, VideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, GATHER_CODE);
                                break;
                            case 1:
                                intent1 = new Intent(Activity_ExamineMedia.this, TakeVideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, GATHER_CODE);
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
                break;
            case R.id.camera_phone_btn:
                takePhoto();
                break;
            case R.id.certificates_yjvd_fd:
                Intent intent = new Intent(this, PlayVideoActivity.class);
                intent.putExtra("playVideoPath", mMediaData.file);
                this.startActivity(intent);
                break;
            case R.id.certificates_yjvd_dele:
                // When deleteFile reports true, the video's view and delete buttons are hidden;
                // mMediaData.file itself is not changed here.
                if (deleteFile(mMediaData.file, camera_video_img))
                    showButton(1, false);
                break;
            case R.id.certificates_yjimg_fd:
                // The full-screen picture view opens only when a photo path is set.
                if (mMediaData.file1 != null) {
                    LogUtil.i(TAG, "图片路径" + mMediaData.file1);
                    Activity_Picture.startPicture(this, mMediaData.file1, null);
                }
                break;
            case R.id.certificates_yjimg_dele:
                if (deleteFile(mMediaData.file1, camera_phone_img))
                    showButton(2, false);
                break;
            case R.id.media_area:
                showCityConfig();
                break;
            case R.id.media_position:
                // Position, form and classification each open the shared option picker with their
                // own list, and media_style changes reach the boards through its watcher.
                showOption(adWZList, media_position, getSupportFragmentManager());
                break;
            case R.id.media_style:
                showOption(DatabaseSaveMethod.getMediaForm(), media_style, getSupportFragmentManager());
                break;
            case R.id.media_type:
                showOption(DatabaseSaveMethod.getMediaClassification(), media_type, getSupportFragmentManager());
                break;
            case R.id.save_mediaDate_btn:
                saveMediaDate(1);
                break;
            case R.id.upload_mediaDate_btn:
                saveMediaDate(2);
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * True when bmList holds at least one board besides the "27" add-new slot.
     */
    private boolean hasBanMian() {
        // With only the slot, [count "27"], this is false; with one real board, [count "3"], or
        // any two entries, it is true.
        if (bmList.size() > 1 || bmList.size() == 1 && !"27".equals(bmList.get(0).count))
            return true;
        else
            return false;
    }

    /**
     * 保存或者上传媒体和版面信息
     *
     * @param whatState 1：保存，2：上传
     */
    private void saveMediaDate(int whatState) {
        // Both buttons are detached while the form is checked and written, and reattached at the
        // end on every path, since no branch returns early.
        save_mediaDate_btn.setOnClickListener(null);
        upload_mediaDate_btn.setOnClickListener(null);
        String provinceState;
        String cityState;
        String districtState;
        String areaNameState;

        provinceState = media_new_province.getText().toString();
        cityState = media_new_city.getText().toString();
        districtState = media_new_district.getText().toString();
        areaNameState = media_attribute.getText().toString();

        // "请选择" is the placeholder left in a region field that has not been chosen or that
        // setContentToEditOrText could not match.
        if (!provinceState.equals("请选择") && !cityState.equals("请选择") && !districtState.equals("请选择")) {

            // The area attribute must be filled and must name a known attribute; both checks stop
            // before any file is touched.
            if (areaNameState.isEmpty()) {
                Toast.makeText(this, "区域属性不能为空,请填写!", Toast.LENGTH_SHORT).show();
            } else if (DatabaseSaveMethod.getAreaAttributeID(areaNameState) == null) {
                Toast.makeText(this, "区域属性不正确,请填写!", Toast.LENGTH_SHORT).show();
            } else {
                // File's constructor throws NullPointerException on a null path, so the record
                // must have a photo path by this point.
                File file = new File(mMediaData.file1);
                if (mMediaData.file != null) {
                    File videoFile = new File(mMediaData.file);
                    if (!videoFile.isFile() || !videoFile.exists()) {
                        Toast.makeText(this, "视频缺失", Toast.LENGTH_SHORT).show();
                    }
                }
                if (!file.isFile() || !file.exists()) {
                    Toast.makeText(this, "照片缺失", Toast.LENGTH_SHORT).show();
                } else if (hasBanMian()) {
                    // Each real board must have its upload file on disk: forms in Constant.ledList
                    // need file1, all others need file, matching what saveBMDateRequest sends.
                    boolean isNull = false;
                    //判断版面图片或者 视频的文件是否存在
                    for (CJBanMian banMian : bmList) {
                        if ("27".equals(banMian.count))
                            continue;
                        else if (Constant.ledList.contains(banMian.mtxx)) {
                            if (banMian.file1 != null) {
                                File file1 = new File(banMian.file1);
                                if (!file1.isFile() || !file1.exists()) {
                                    isNull = true;
                                }
                            } else {
                                isNull = true;
                            }
                        } else {
                            if (banMian.file != null) {
                                File file1 = new File(banMian.file);
                                if (!file1.isFile() || !file1.exists()) {
                                    isNull = true;
                                }
                            } else {

                                isNull = true;
                            }
                        }
                    }
                    // A form change through the watcher can switch a board between the two kinds,
                    // leaving it without the file its new form needs, so saving waits until each
                    // board is completed.
                    if (isNull) {
                        Toast.makeText(this, "由于您修改了媒体形式,请完善版面图片或视频,在保存或上传数据!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.show();
                        // The add-new slot is no board: it is dropped before saving or uploading.
                        if ("27".equals(bmList.get(0).count))
                            bmList.remove(0);
                        // Counts are renumbered to list positions before saving or uploading.
                        for (int i = 0; i < bmList.size(); i++) {
                            // With [slot, A with count 2, B with count 3], removing the slot
                            // leaves A and B at "0" and "1".
                            bmList.get(i).count = "" + i;
                        }
                        LogUtil.i(TAG, bmList.size() + " 版面个数" + bmList.toString());
                        // Names typed or picked in the views are copied back and each is paired
                        // with its ID from the database lookups.
                        mMediaData.mtxs = media_style.getText().toString();
                        mMediaData.mtxsId = DatabaseSaveMethod.getMediaForm(mMediaData.mtxs);
                        mMediaData.mtfl = media_type.getText().toString();
                        mMediaData.mtflId = DatabaseSaveMethod.getMediaClassification(mMediaData.mtfl);
                        mMediaData.qysx = media_attribute.getText().toString();
                        mMediaData.qysxId = DatabaseSaveMethod.getAreaAttributeID(mMediaData.qysx);
                        mMediaData.zmzt = "1";
                        // The address and position are joined with a comma, the form inintDates
                        // splits back at the last comma.
                        mMediaData.mtdz = media_address.getText().toString() + "," + media_position.getText().toString();
                        mMediaData.jgmc = media_jgmc.getText().toString();
                        mMediaData.jgTel = media_jgdh.getText().toString();
                        // 街道选项
                        mMediaData.streetID = streetId;
                        mMediaData.streetName = streetName;

                        LogUtil.i(TAG, "媒体:" + mMediaData.toString());
                        switch (whatState) {
                            case 1:
                                // The media row is saved first; each board is then marked state
                                // "2" and saved, and saveBmNum counts successes.
                                if (mMediaData.save()) {
                                    int saveBmNum = 0;
                                    for (int i = 0; i < bmList.size(); i++) {
                                        bmList.get(i).count = "" + i;
                                        bmList.get(i).state = "2";
                                        if (bmList.get(i).save())
                                            saveBmNum++;
                                    }
                                    // A full success reloads the screen from the saved data; a
                                    // partial board failure only reports it.
                                    if (saveBmNum == bmList.size()) {
                                        Toast.makeText(this, "媒体保存成功!", Toast.LENGTH_SHORT).show();
                                        inintDates();
                                    } else
                                        Toast.makeText(this, "版面保存部分失败!", Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(this, "媒体保存失败!", Toast.LENGTH_SHORT).show();
                                // The dialog closes and the screen finishes after a save, whatever
                                // its outcome.
                                dialog.dismiss();
                                finish();
                                break;
                            case 2:
                                // An upload continues through mHandler, and the dialog stays open
                                // until the reply handlers close it.
                                Message msg = Message.obtain();
                                msg.obj = mMediaData;
                                msg.what = MEDIA_SEND_CODE;
                                mHandler.sendMessage(msg);
                                break;
                        }
                    }
                } else {
                    Toast.makeText(this, "该媒体没有版面请删除 !", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "请选择行政区域!", Toast.LENGTH_SHORT).show();
        }
        save_mediaDate_btn.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
    }

    /**
     * Sends the media fields with file and file1 as multipart parts, adding file2 only when it is
     * set; the reply comes back to onHttpSuccess under MEDIA_SEND_CODE.
     */
    private void saveMediaDateRequest(CJMediaData data) {
        post(TAG, MEDIA_SEND_CODE, ApiManager.getInstance().getApiService().saveMtzlMobile(RequestMap.saveMediaDateMap(data),
                RequestMap.toRequestMultipartBody(data.file, "file"),
                RequestMap.toRequestMultipartBody(data.file1, "file1"),
                data.file2 == null ? null : RequestMap.toRequestMultipartBody(data.file2, "file2")), this, false);

    }

    /**
     * Sends one board with the file its form needs, file1 as "file1" for forms in Constant.ledList
     * and file as "file" otherwise, plus each licence image that is set.
     */
    private void saveBMDateRequest(CJBanMian banMian) {
        post(TAG, MEDIA_BM_SEND_CODE,
                ApiManager.getInstance().getApiService().saveMtzlMobileBM(RequestMap.saveMediaBMMap(banMian),
                        RequestMap.toRequestMultipartBody(Constant.ledList.contains(banMian.mtxx) ?
                                banMian.file1 : banMian.file,
                                Constant.ledList.contains(banMian.mtxx) ? "file1" : "file"),
                        banMian.licenceImage1 != null ? RequestMap.toRequestMultipartBody(banMian.licenceImage1, "licenceOne") : null,
                        banMian.licenceImage2 != null ? RequestMap.toRequestMultipartBody(banMian.licenceImage2, "licenceTwo") : null
                ), this, false);
    }

    /**
     * Index in bmList of the board whose upload reply is awaited, reset to 0 by getMediaValue
     * before the first board goes out.
     */
    int upBMNum = 0;

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG, result.toString());
        // Code "1" means success; any other code shows the server message, closes the dialog and
        // stops the chain.
        if ("1".equals(result.code)) {
            Message msg = Message.obtain();
            switch (result.requestCode) {
                case MEDIA_SEND_CODE:
                    // The reply content is handed on as a CJMediaValue, whose ids the boards need
                    // before they can be sent.
                    msg.obj = result.content;
                    msg.what = MEDIA_SEND_SUCCESS_CODE;
                    mHandler.sendMessage(msg);
                    // The loading dialog stays until the last board is answered.
                    return;
                case MEDIA_BM_SEND_CODE:
                    // Each answered board is marked uploaded and saved locally at once, so boards
                    // sent before a later failure keep state "1".
                    bmList.get(upBMNum).state = "1";
                    bmList.get(upBMNum).save();
                    upBMNum++;
                    // With two boards, the first reply moves upBMNum to 1 and sends the second,
                    // and the second reply moves it to 2, which ends the chain.
                    if (upBMNum < bmList.size()) {
                        msg.what = MEDIA_BM_SEND_CODE;
                        msg.obj = bmList.get(upBMNum);
                        mHandler.sendMessage(msg);
                        return;
                    } else {
                        // Once every board is answered, the media record is marked "1", which
                        // hides the save and upload buttons if it is opened again.
                        mMediaData.state = "1";
                        mMediaData.save();
                        finish();
                    }
                    break;
            }
        } else {
            LogUtil.e(TAG, result.message);
            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
        }
        // Reached after the last board, on a failure code, or for any other request code.
        dialog.dismiss();
    }

    @Override
    public void onHttpError(int requestCode, int subCode, String errorMsg) {
        LogUtil.i(TAG, errorMsg.toString());
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case MEDIA_SEND_CODE:
                saveMediaDateRequest((CJMediaData) msg.obj);
                break;
            case MEDIA_SEND_SUCCESS_CODE:
                getMediaValue((CJMediaValue) msg.obj);
                break;
            case MEDIA_BM_SEND_CODE:
                saveBMDateRequest((CJBanMian) msg.obj);
                break;
        }
        return false;
    });

    /**
     * 成功上传媒体数据，更新版面的主键ID
     *
     * @param value
     */
    private void getMediaValue(CJMediaValue value) {
        LogUtil.i(TAG, "   返回" + value.id + "   " + value.jcbgId);
        LogUtil.i(TAG, "更新" + bmList.toString());
        mMediaData.id = value.id;
        mMediaData.jcbgId = value.jcbgId;
        for (CJBanMian banMian : bmList) {
            banMian.jcbgId = value.jcbgId;
            banMian.mtzlId = value.id;
            LogUtil.i("版面更新", banMian.toString());
        }
        upBMNum = 0;
        Message msg = Message.obtain();
        msg.what = MEDIA_BM_SEND_CODE;
        msg.obj = bmList.get(upBMNum);
        mHandler.sendMessage(msg);
    }

    /**
     * Opens the region picker preset to the current province, city and district, skipping any that
     * still show "请选择".
     */
    private void showCityConfig() {
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setTitle("请选择行政区域");
        if (!"请选择".equals(media_new_province.getText().toString()))
            cityConfig.setDefaultProvinceName(media_new_province.getText().toString());
        if (!"请选择".equals(media_new_city.getText().toString()))
            cityConfig.setDefaultCityName(media_new_city.getText().toString());
        if (!"请选择".equals(media_new_district.getText().toString()))
            cityConfig.setDefaultDistrict(media_new_district.getText().toString());
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each selected level updates both its view and mMediaData; a null level keeps the
                // previous value in both.
                if (province != null) {
                    media_new_province.setText(province.getName());
                    mMediaData.sheng = province.getName();
                }
                if (city != null) {
                    media_new_city.setText(city.getName());
                    mMediaData.shi = city.getName();
                }
                if (district != null) {
                    media_new_district.setText(district.getName());
                    mMediaData.qu = district.getName();
                }
                // The record is passed along with the three names, as in setContentToEditOrText.
                DatabaseSaveMethod.districtExistence(
                        mMediaData.sheng,
                        mMediaData.shi,
                        mMediaData.qu,
                        mMediaData);

                // Streets belong to a district, so their list is rebuilt for the new region; the
                // street text itself is left as it was.
                streetList.clear();
                streetNameList.clear();
                streetList = DatabaseSaveMethod.getStreetList(mMediaData.sheng, mMediaData.shi, mMediaData.qu);
                for (Map map : streetList) {
                    streetNameList.add(map.get("name").toString());
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(Activity_ExamineMedia.this, "已取消", Toast.LENGTH_SHORT).show();
            }
        });

        mPicker.showCityPicker();
    }

    //拍照回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult");
        // GATHER_CODE replies are handled only when they carry data, and the result code picks
        // between a recorded video and a picked location.
        if (GATHER_CODE == requestCode) {
            if (data != null) {
                switch (resultCode) {
                    /*视频拍摄回调返回保存地地址*/
                    case VIDEO_CODE:
                        mMediaData.file = data.getStringExtra("path");
                        LogUtil.i(TAG, mMediaData.file);
                        camera_video_img.setImageBitmap(getVideoThumbnail(mMediaData.file, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
                        showButton(1, true);
                        break;
                    // 10026 carries the LocationBean picked on the map, which
                    // setContentToEditOrText applies to the fields.
                    case 10026:
                        lb = (LocationBean) data.getSerializableExtra("modifyaddress");
                        LogUtil.i("返回逆地理编码：", lb.address + "," + lb.longitude + "," + lb.latitude + "," + lb.province + "," + lb.city + "," + lb.district);
                        setContentToEditOrText(lb);
                        break;
                }
            }
        } else if (REQUEST_IMAGE_CAPTURE == requestCode) {
            // Only a completed capture goes on to cropping.
            if (resultCode != RESULT_OK) {
                return;
            }
            // The captured image is cropped in place: imageUri is both input and output, with a
            // 4:3 aspect and a 300 by 300 output, and a ClipData carries the write grant to the
            // crop activity.
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");

            Bundle bundle = new Bundle();
            bundle.putString(Intent.EXTRA_TITLE, "QuantumCrop");
            bundle.putInt("aspectX", 4);//宽高的比例
            bundle.putInt("aspectY", 3);
            bundle.putInt("outputX", 300);//输出图片的大小
            bundle.putInt("outputY", 300);
            //打开照相机裁剪后的图片，设为保存路径
            bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);
            bundle.putBoolean("return-data", false);
            //设置可读和可被打开
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.putExtras(bundle);

            //需要在裁剪时设置一个写入的权限
            intent.setClipData(ClipData.newRawUri("", imageUri));

            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);

        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {

            // Only RESULT_CANCELED ends the crop step; any other result code is treated as a
            // finished crop.
            if (resultCode == RESULT_CANCELED) {
                CommonUtil.showToast("取消裁剪");
                return;
            }

            // The cropped file's content URI is turned into a file path and kept as file1, the
            // path the save check and the upload read.
            String path = CommonUtil.getRealPathFromURI(imageUri, this);

            camera_phone_img.setImageURI(imageUri);
            showButton(2, true);
            mMediaData.file1 = path;
        }

        // Result code 15 comes from the board editor with the saved board under "save_banmian".
        if (15 == resultCode && data != null) {
            LogUtil.i(TAG, "保存后返回的版面：" + data.getSerializableExtra("save_banmian").toString());
            CJBanMian banMian = (CJBanMian) data.getSerializableExtra("save_banmian");
            if (UP_PAGE_CODE == requestCode) {
                // The returned count is the index set before editing, so with [slot, A, B] an
                // edited B comes back with "2" and replaces index 2.
                int index = Integer.parseInt(banMian.count);
                bmList.set(index, banMian);
            } else if (ADD_PAGE_CODE == requestCode)
                bmList.add(banMian);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Which 1 toggles the video's view and delete buttons, which 2 the photo's.
     */
    private void showButton(int which, boolean islook) {
        switch (which) {
            case 1:
                certificates_yjvd_fd.setVisibility(islook ? View.VISIBLE : View.GONE);
                certificates_yjvd_dele.setVisibility(islook ? View.VISIBLE : View.GONE);
                break;
            case 2:
                certificates_yjimg_fd.setVisibility(islook ? View.VISIBLE : View.GONE);
                certificates_yjimg_dele.setVisibility(islook ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Writes a location picked on the map into the record and the views, changing only the parts
     * that differ; a province, city or district the database does not know becomes "请选择", which
     * blocks saving until a region is chosen.
     */
    private void setContentToEditOrText(LocationBean lb) {
        mMediaData.jingDu = lb.longitude + "";
        mMediaData.weiDu = lb.latitude + "";
        String mAddress = marquee_Text.getText().toString().trim();
        if (!lb.address.equals(mAddress)) {
            marquee_Text.setText(lb.address);
        }
        String mProvince = media_new_province.getText().toString();
        if (!lb.province.equals(mProvince)) {
            String province = "请选择";
            if (DatabaseSaveMethod.provinceExistence(lb.province))
                province = lb.province;
            LogUtil.i(TAG, "省" + province + "  " + lb.province);
            media_new_province.setText(province);
            mMediaData.sheng = province;
        }
        String mCity = media_new_city.getText().toString();
        // The province field is read again after its update, so a city is accepted only under a
        // province that was accepted.
        mProvince = media_new_province.getText().toString();
        if (!lb.city.equals(mCity)) {
            String city = "请选择";
            if (!"请选择".equals(mProvince) && DatabaseSaveMethod.cityExistence(lb.province, lb.city))
                city = lb.city;
            LogUtil.i(TAG, "市" + city + "  " + lb.city);
            media_new_city.setText(city);
            mMediaData.shi = city;
        }
        String mDistrict = media_new_district.getText().toString();
        mCity = media_new_city.getText().toString();
        if (!lb.district.equals(mDistrict)) {
            String district = "请选择";
            // The district check follows the same rule using the city field just written, and
            // passes mMediaData along with the names.
            if (!"请选择".equals(mCity) && DatabaseSaveMethod.districtExistence(lb.province, lb.city, lb.district, mMediaData))
                district = lb.district;
            LogUtil.i(TAG, "区" + district + "  " + lb.district);
            media_new_district.setText(district);
            mMediaData.qu = district;
        }
        String mDetail = media_address.getText().toString();
        // The detail address replaces mtdz whole, so a position suffix stored there is dropped
        // until saveMediaDate rebuilds it.
        if (!lb.address_detail.equals(mDetail)) {
            media_address.setText(lb.address_detail);
            mMediaData.mtdz = lb.address_detail;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private Intent intent = null;
    private Uri imageUri;

    /**
     * Creates a media entry named by the current time plus ".png" in filePath under Downloads and
     * asks the camera to write into it; below API 29 nothing happens.
     */
    public void takePhoto() {
        imageName = System.currentTimeMillis() + mFileSuffix;
        if (Build.VERSION.SDK_INT >= 29) {
            // 创建 ContentValues 对象，用于存储媒体文件的元数据
            ContentValues contentValues = new ContentValues();
            // 指定文件的显示名称
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            // 指定文件的存储路径
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, filePath);

            // 获取ContentResolver实例
            ContentResolver resolver = getContentResolver();
            // 将ContentValues对象和外部内容URI传递给ContentResolver的insert()方法
            // 用于在外部存储区域（如下载目录）中创建一个新的媒体文件条目
            imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            LogUtil.i(TAG, "2");
            Log.d("TAG", imageUri + "");
            //将需要写入图片的数据写入imageUri对应的文件中
            try {
                // insert can return null, in which case nothing is written but the camera is still
                // started.
                if (imageUri != null) {
                    // 获取对应 Uri 的输出流
                    try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                        if (outputStream != null) {
                            outputStream.write("Hello World".getBytes());
                        }
                    }
                    // 清空ContentValues
                    contentValues.clear();
                    // IS_PENDING is set to 0 so the entry is visible to other apps, which the
                    // camera and crop activities need to open imageUri.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                    // 更新文件的IS_PENDING状态
                    resolver.update(imageUri, contentValues, null, null);
                    Log.d("TAG", "文件已创建: " + imageUri.toString());
                }
            } catch (IOException e) {
                Log.e("TAG", "文件创建失败: " + e.getMessage());
            }
            // imageUri is kept in its field because the capture and crop results in
            // onActivityResult read it again.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }
}
