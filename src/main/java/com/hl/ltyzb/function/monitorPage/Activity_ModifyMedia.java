/*
 * Loads one existing media record by the id passed in the start intent and shows it mostly
 * read-only, so that its location, area, photo and video can be changed before it is sent back as
 * an update. The flow runs onCreate to inintViews, then getMediaDate. Each network reply reaches
 * onHttpSuccess, which forwards it as a Message to mHandler. The handler stores mMedia, fills the
 * views through inintDates, then fetches the board list for the RecyclerView. Later click, picker
 * and activity-result callbacks write into the shared mMedia, which is null until the first fetch
 * succeeds. Upload copies the view texts into mMedia and posts it through mHandler to
 * saveMediaDateRequest; a successful reply closes the screen.
 */
package com.hl.ltyzb.function.monitorPage;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.LocationBean;
import com.hl.ltyzb.beans.Media;
import com.hl.ltyzb.beans.MediaBM;
import com.hl.ltyzb.beans.MediaJcbgBM;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.camera_video.TakeVideoActivity;
import com.hl.ltyzb.function.camera_video.Utils;
import com.hl.ltyzb.function.camera_video.VideoActivity;
import com.hl.ltyzb.function.citychangecoder.Interface.OnCityItemClickListener;
import com.hl.ltyzb.function.citychangecoder.bean.CityBean;
import com.hl.ltyzb.function.citychangecoder.bean.DistrictBean;
import com.hl.ltyzb.function.citychangecoder.bean.ProvinceBean;
import com.hl.ltyzb.function.citychangecoder.citywheel.CityConfig;
import com.hl.ltyzb.function.citychangecoder.style.citypickerview.CityPickerView;
import com.hl.ltyzb.function.gatherPage.AttendanceViewMap;
import com.hl.ltyzb.function.gatherPage.MyArrayAdapter;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.request_parameters.RequestMap;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.hl.ltyzb.view.MarqueeTextView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交编辑
 */
public class Activity_ModifyMedia extends BaseActivity implements BaseInterface, View.OnClickListener {

    /**
     * Used both as the log tag and as the tag argument of every post call made here.
     */
    private static final String TAG = "Activity_ExamineMedia";

    private TextView title_name, media_type;
    private TextView media_style, media_ID, media_JCBG_ID, media_position;
    private LinearLayout layout_ID;
    private ImageView title_back;
    private AutoCompleteTextView media_attribute;//区域属性
    private EditText media_jgmc, media_jgdh, media_address;
    /**
     * These views show the video thumbnail and the photo; the fd/dele buttons beside them are
     * toggled only through showButton.
     */
    private ImageView camera_video_img, camera_phone_img;
    private ImageView certificates_yjvd_fd, certificates_yjvd_dele, certificates_yjimg_fd, certificates_yjimg_dele;
    private SimpleDraweeView camera_video_picture, camera_phone_picture;
    private MarqueeTextView marquee_Text;

    /**
     * These codes serve three roles: request codes for post, what values for mHandler, and result
     * codes compared in onActivityResult. Each must stay distinct within the switch that reads it.
     */
    private final int UP_PAGE_CODE = 10011;
    private final int ADD_PAGE_CODE = 10012;
    private final int BM_PAGE_CODE = 10027;
    private final int VIDEO_CODE = 10101;
    private final int YUNTAI_VIDEO = 10046;
    private final int YUNTAI_PHONE = 10047;
    private final int MEDIA_SEND_CODE = 10048;
    private final int MEDIA_SUCCESS_CODE = 10051;
    private final int MEDIA_SEND_SUCCESS_CODE = 10050;
    private final int MEDIA_BM_SEND_CODE = 10049;

    private SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Request code for every child activity opened for capture or map picking, so onActivityResult
     * tells those results apart by resultCode, not by requestCode.
     */
    private int GATHER_CODE = 10000;

    /**
     * Request codes for the two initial fetches, reused as the what values that mHandler switches
     * on.
     */
    private final int GET_MEDIA_DATE_CODE = 113;
    private final int GET_MEDIA_BMLIST_CODE = 114;

    /**
     * Stays null until inintDates or a map result sets it; the map button ignores clicks while it
     * is null.
     */
    private LocationBean locationBean = null;

    /**
     * Relative folder built in inintDates from inputtime and empty before that. It is passed to
     * the video activities and used as the MediaStore RELATIVE_PATH in takePhoto.
     */
    private String filePath = "";
    // 城市联级
    CityPickerView mPicker = new CityPickerView();
    private TextView media_new_province;
    private TextView media_new_city;
    private TextView media_new_district;

    /**
     * Set by takePhoto to the current milliseconds followed by mFileSuffix, for example
     * "<millis>.png".
     */
    private String imageName = "";
    private String videoName = "";
    private String fileTitle = "file://";
    private String mFileSuffix = ".png";


    private Button save_mediaDate_btn, upload_mediaDate_btn;

    /**
     * The nine fixed side-of-road choices offered for media_position, created once on first use.
     */
    private List<String> adWZList = null;//广告位置
    // 区域属性数组
    private String[] areaAttributes = null;

    /**
     * Shown in saveMediaDate and dismissed in both onHttpSuccess and onHttpError, so it also
     * closes after the initial fetches.
     */
    private LoadingDailog dialog = null;
    private int upBMNum = 0;
    /**
     * Id read from the "modifybm" extra and sent with both fetch requests.
     */
    private String mediaId = "";

    /**
     * Null until GET_MEDIA_DATE_CODE is handled; the save and area paths return early while it is
     * null.
     */
    private Media mMedia = null;//媒体相关信息
    /**
     * Replaced as a whole each time the board list arrives.
     */
    private List<MediaBM> mBMList = null;//媒体版面信息

    private RecyclerView recyclerView;
    private Adapter_MotifyBM adapter;

    /**
     * Dialog items for video capture: index 0 opens VideoActivity and index 1 opens
     * TakeVideoActivity.
     */
    private String[] arrayPhotos = {"不带水印拍摄", "带水印拍摄"};
    /**
     * Reused for the camera intent and then for the crop intent.
     */
    private Intent intent = null;

    /**
     * Set by takePhoto. It is the camera's output target, then both the crop input and the crop
     * output, and is finally resolved to a file path.
     */
    private Uri imageUri;
    /**
     * Kept apart from GATHER_CODE so that onActivityResult routes camera and crop results to their
     * own branches.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_IMAGE_CROP_FROM_CAMERA = 102;
    private Intent intent1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog is created before any request because the HTTP callbacks dismiss it.
        // inintViews must run before getMediaDate, since the reply writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_media);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
        // The picker must be initialised here before showCityConfig can show it.
        mPicker.init(this);
        dialog = createDialog("正在上传媒体", this);
        mediaId = getIntent().getStringExtra("modifybm");
        inintViews();
        getMediaDate();
    }

    /**
     * Starts this screen with the media id under the same "modifybm" key that onCreate reads back.
     */
    public static void stateModifyMediaActivity(Context context, String addData) {
        Intent intent = new Intent(context, Activity_ModifyMedia.class);
        intent.putExtra("modifybm", addData);
        context.startActivity(intent);
    }

    //获取元数据信息
    private void getMediaDate() {
        // The reply comes back through onHttpSuccess with requestCode GET_MEDIA_DATE_CODE.
        post(TAG, GET_MEDIA_DATE_CODE, ApiManager.getInstance().getApiService().getMediaDate(mediaId), this, true);
    }

    //获取媒体版面列表
    private void getMediaBMList() {
        // Called only from the handler after the media data has been applied, so the two fetches
        // run in sequence.
        post(TAG, GET_MEDIA_BMLIST_CODE, ApiManager.getInstance().getApiService().getMediaBMList(mediaId), this, true);
    }

    /**
     * Copies mMedia into locationBean and the views, and derives filePath; it does nothing when no
     * media has been loaded.
     */
    private void inintDates() {
        if (mMedia == null) return;
        if (null == locationBean) {
            locationBean = new LocationBean();
        }

        locationBean.province = mMedia.sheng;
        locationBean.city = mMedia.shi;
        locationBean.district = mMedia.qu;
        // Double.parseDouble throws on a null or non-numeric coordinate string, which would abort
        // everything below in this method.
        locationBean.latitude = Double.parseDouble(mMedia.weiDu);
        locationBean.longitude = Double.parseDouble(mMedia.jingDu);
        // The parts are joined with no separator, so the result is sheng, shi, qu and mtdz written
        // back to back.
        locationBean.address = mMedia.sheng + mMedia.shi + mMedia.qu + mMedia.mtdz;
        locationBean.address_detail = mMedia.mtdz;

        media_new_province.setText(mMedia.sheng);
        media_new_city.setText(mMedia.shi);
        media_new_district.setText(mMedia.qu);
        marquee_Text.setText(mMedia.mtdz);
        //录入日期初始化
        mMedia.inputtime = Utils.getDateNumber();

        if (null == adWZList) {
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
                }
            };
        }

        // The area list comes from the local database and fills the drop-down, although the field
        // itself is disabled in inintViews.
        areaAttributes = DatabaseSaveMethod.getAreaAttributes();
        LogUtil.i("区域属性", areaAttributes.length + "");
        MyArrayAdapter adapter = new MyArrayAdapter(this, android.R.layout.simple_list_item_1, areaAttributes);
        media_attribute.setAdapter(adapter);

        // For an inputtime shaped like "yyyy-MM-dd HH:mm:ss", the part before the first space
        // loses its dashes and gives "Download/LTY_ZB/xiugai/yyyyMMdd/<inputtime>/". Without a
        // space, indexOf returns -1 and substring throws.
        filePath = "Download/LTY_ZB/xiugai/" + mMedia.inputtime.substring(0, mMedia.inputtime.indexOf(" ")).replace("-", "") + "/" + mMedia.inputtime + "/";
        LogUtil.i("文件路径 ", filePath);

        media_style.setText(mMedia.mtxs);
        title_name.setText("修改媒体");
        media_type.setText(mMedia.mtfl);
        media_attribute.setText(mMedia.qysx);
        media_jgmc.setText(mMedia.jgmc);
        media_jgdh.setText(mMedia.jgTel);
        // mtdz is stored as the address, "," and the position: the address shows without that
        // suffix and the position starts from it ("路东" when there is none).
        int positionAt = mMedia.mtdz == null ? -1 : mMedia.mtdz.lastIndexOf(",");
        media_position.setText(positionAt < 0 ? "路东" : mMedia.mtdz.substring(positionAt + 1));

        //视频截图并显示
        if ("http://192.168.1.248:7090".equals(Constant.JS_URL)) {
            // Takes the local 400x300 MINI_KIND thumbnail only when Constant.JS_URL equals the
            // hard-coded server string; otherwise getNetVideoBitmap loads the frame.
            camera_video_img.setImageBitmap(getVideoThumbnail(Constant.LUJING + mMedia.shiPin, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            Bitmap netVideoBitmap = getNetVideoBitmap(Constant.LUJING + mMedia.shiPin);
            camera_video_img.setImageBitmap(netVideoBitmap);
        }

        camera_phone_picture.setImageURI(Constant.getImageUrl(mMedia.image));
        // Uses the same split point as media_position, so saveMediaDate can join address and
        // position back into mtdz.
        media_address.setText(positionAt < 0 ? mMedia.mtdz : mMedia.mtdz.substring(0, positionAt));

        // Both preview/delete pairs start hidden for loaded media; only a new capture or crop
        // result shows them again.
        showButton(1, false);
        showButton(2, false);
    }

    /**
     * Each arrival of the list builds a new horizontal adapter over mBMList.
     */
    private void initBMListDate() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Adapter_MotifyBM(mBMList);
        //设置Adapter
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new Adapter_MotifyBM.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is
                // no longer bound.
                int position = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG, position + ",setOnItemClickListener");
            }

            @Override
            public void setOnItemLongClickListener(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                LogUtil.i(TAG, position + ",setOnItemLongClickListener");
                // A long press on the first item returns early; on any other item the handler only
                // logs the position.
                if (position == 0) return;
            }
        });
    }

    /**
     * The capture buttons are hidden and the text inputs disabled, so most fields only display
     * data. Listeners are still registered so the remaining controls keep working.
     */
    private void inintViews() {
        marquee_Text = findViewById(R.id.marquee_Text);
        ImageButton choice_add_btn = findViewById(R.id.choice_add_btn);
        Button camera_video_btn = findViewById(R.id.camera_video_btn);
        camera_video_btn.setVisibility(View.GONE);
        Button camera_phone_btn = findViewById(R.id.camera_phone_btn);
        camera_phone_btn.setVisibility(View.GONE);
        camera_video_img = findViewById(R.id.camera_video_img);
        camera_phone_img = findViewById(R.id.camera_phone_img);
        title_name = findViewById(R.id.title_bar_title);
        certificates_yjimg_fd = findViewById(R.id.certificates_yjimg_fd);
        certificates_yjimg_dele = findViewById(R.id.certificates_yjimg_dele);
        certificates_yjvd_dele = findViewById(R.id.certificates_yjvd_dele);
        certificates_yjvd_fd = findViewById(R.id.certificates_yjvd_fd);

        camera_video_picture = findViewById(R.id.camera_video_picture);
        camera_phone_picture = findViewById(R.id.camera_phone_picture);
        media_style = findViewById(R.id.media_style);
        media_type = findViewById(R.id.media_type);
        media_attribute = findViewById(R.id.media_attribute);
        media_attribute.setEnabled(false);
        media_position = findViewById(R.id.media_position);
        layout_ID = findViewById(R.id.layout_ID);
        title_back = findViewById(R.id.title_bar_back);
        media_jgmc = findViewById(R.id.media_jgmc);
        media_jgmc.setEnabled(false);
        media_jgdh = findViewById(R.id.media_jgdh);
        media_jgdh.setEnabled(false);
        media_JCBG_ID = findViewById(R.id.media_JCBG_ID);
        media_ID = findViewById(R.id.media_ID);

        // 联动三级控件
        media_new_province = findViewById(R.id.media_new_province);
        media_new_city = findViewById(R.id.media_new_city);
        media_new_district = findViewById(R.id.media_new_district);
        LinearLayout media_area = findViewById(R.id.media_area);
        media_address = findViewById(R.id.media_address);
        media_address.setEnabled(false);
        recyclerView = findViewById(R.id.recyclerView);
        save_mediaDate_btn = findViewById(R.id.save_mediaDate_btn);
        upload_mediaDate_btn = findViewById(R.id.upload_mediaDate_btn);

        // The ID row and the save button are hidden, so upload is the only submit action a user
        // can reach.
        layout_ID.setVisibility(View.GONE);
        save_mediaDate_btn.setVisibility(View.GONE);
        choice_add_btn.setOnClickListener(this);
        media_area.setOnClickListener(this);
        camera_video_btn.setOnClickListener(this);
        camera_phone_btn.setOnClickListener(this);
        certificates_yjimg_fd.setOnClickListener(this);
        certificates_yjimg_dele.setOnClickListener(this);
        certificates_yjvd_dele.setOnClickListener(this);
        certificates_yjvd_fd.setOnClickListener(this);
        title_back.setOnClickListener(this);
        // Removing these listeners means the media_style, media_type and media_position cases in
        // onClick are never reached from these views.
        media_style.setOnClickListener(null);
        media_type.setOnClickListener(null);
        upload_mediaDate_btn.setOnClickListener(this);
        save_mediaDate_btn.setOnClickListener(this);

        media_position.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_phone_btn://拍摄照片
                takePhoto();
                break;
            case R.id.camera_video_btn://拍摄视频
                new AlertDialog.Builder(this).setItems(arrayPhotos, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                intent1 = new Intent(Activity_ModifyMedia.this, VideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                // Both capture modes use GATHER_CODE; onActivityResult tells them
                                // apart by the resultCode each video activity returns.
                                startActivityForResult(intent1, GATHER_CODE);
                                break;
                            }
                            case 1: {
                                intent1 = new Intent(Activity_ModifyMedia.this, TakeVideoActivity.class);
                                intent1.putExtra("videoPath", filePath);
                                startActivityForResult(intent1, GATHER_CODE);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
            case R.id.certificates_yjimg_dele:
                // The preview/delete pair is hidden only when deleteFile returns true.
                if (deleteFile(mMedia.file1, camera_phone_img)) showButton(2, false);
                break;
            case R.id.certificates_yjvd_dele:
                if (deleteFile(mMedia.file, camera_video_img)) showButton(1, false);
                break;
            case R.id.choice_add_btn:
                // Map picking opens only after inintDates has created locationBean.
                if (locationBean != null) {
                    Intent intent = new Intent(Activity_ModifyMedia.this, AttendanceViewMap.class);
                    startActivityForResult(intent, GATHER_CODE);
                }
                break;
            case R.id.media_area:
                // The picker callback writes into mMedia, so the picker opens only once the record
                // is loaded.
                if (mMedia != null) showCityConfig();
                break;
            case R.id.media_position:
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
     * 重置媒体 1-保存 2-申请
     */
    private void saveMediaDate(int flag) {
        // Flag 1 only copies the view values into mMedia. Flag 2 also queues MEDIA_SEND_CODE,
        // which mHandler turns into the update request.
        if (mMedia == null) return;
        // Both buttons are detached while mMedia is rebuilt and reattached at the end. Because the
        // send goes through mHandler, they are active again before the request starts.
        save_mediaDate_btn.setOnClickListener(null);
        upload_mediaDate_btn.setOnClickListener(null);


        String media_province = media_new_province.getText().toString();
        String media_city = media_new_city.getText().toString();
        String media_district = media_new_district.getText().toString();

        dialog.show();
        mMedia.mtxs = media_style.getText().toString();//媒体形式
        // Each id is looked up in the local database by the display text just read, so the text
        // must match a stored entry.
        mMedia.mtxsId = DatabaseSaveMethod.getMediaForm(mMedia.mtxs);
        mMedia.mtfl = media_type.getText().toString();//媒体分类
        mMedia.mtflId = DatabaseSaveMethod.getMediaClassification(mMedia.mtfl);
        mMedia.qysx = media_attribute.getText().toString();//区域属性
        mMedia.qysxId = DatabaseSaveMethod.getAreaAttributeID(mMedia.qysx);
        mMedia.zmzt = "1";
        //详细地址
        mMedia.mtdz = media_address.getText().toString() + "," + media_position.getText().toString();
        mMedia.jgmc = media_jgmc.getText().toString();
        mMedia.jgTel = media_jgdh.getText().toString();
        LogUtil.i(TAG, "媒体:" + mMedia.toString());
        Message message = null;
        switch (flag) {
            case 1:
                break;
            case 2:
                message = Message.obtain();
                message.obj = mMedia;
                message.what = MEDIA_SEND_CODE;
                // Posting through mHandler defers the request until the handler runs, after this
                // method has returned.
                mHandler.sendMessage(message);
                break;
        }
        save_mediaDate_btn.setOnClickListener(this);
        upload_mediaDate_btn.setOnClickListener(this);
    }

    private void saveMediaDateRequest(Media media) {
        // A successful reply comes back as MEDIA_SUCCESS_CODE, and mHandler then finishes the
        // activity.
        post(TAG, MEDIA_SUCCESS_CODE, ApiManager.getInstance().getApiService().updateMedia(RequestMap.saveMediaDateMap(media)), this, false);
    }

    @Override
    public <T> void onHttpSuccess(Result<T> result) {
        LogUtil.i(TAG, result.code + ":" + result.toString());
        // Only the code "1" counts as success; any other code shows the server message and sends
        // nothing to the handler. For MEDIA_BM_SEND_CODE the message keeps what = 0, which no
        // handler case matches.
        if ("1".equals(result.code)) {
            Message message = Message.obtain();
            switch (result.requestCode) {
                case GET_MEDIA_DATE_CODE:
                    message.obj = result.content;
                    message.what = GET_MEDIA_DATE_CODE;
                    break;
                case GET_MEDIA_BMLIST_CODE:
                    message.obj = result.content;
                    message.what = GET_MEDIA_BMLIST_CODE;
                    break;
                case MEDIA_BM_SEND_CODE:

                    break;
                case MEDIA_SUCCESS_CODE:
                    message.what = MEDIA_SUCCESS_CODE;
                    break;
            }
            mHandler.sendMessage(message);
        } else {
            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
        }
        // Dismissed after every reply, successful or not, including the two initial fetches.
        dialog.dismiss();
    }

    @Override
    public void onHttpError(int requestCode, int error, String msg) {
        LogUtil.i(TAG, msg.toString());
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Created with the no-Looper Handler constructor while the activity is being built, so it is
     * bound to the looper of the constructing thread. Returning false also lets
     * Handler.handleMessage run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_SEND_CODE:
                    saveMediaDateRequest((Media) msg.obj);
                    break;
                case GET_MEDIA_DATE_CODE:
                    // Unchecked cast: the reply content for this request must be a Media.
                    mMedia = (Media) msg.obj;
                    inintDates();
                    // The board list is requested only after the record has filled the views.
                    getMediaBMList();
                    break;
                case GET_MEDIA_BMLIST_CODE:
                    mBMList = (List<MediaBM>) msg.obj;
                    LogUtil.i(TAG, "mBMList :" + mBMList);
                    initBMListDate();
                    break;
                case MEDIA_SUCCESS_CODE:
                    finish();
                    break;
            }
            return false;
        }
    });

    /**
     * 显示城市联级控件
     */
    private void showCityConfig() {
        CityConfig cityConfig = new CityConfig.Builder()
                .build();
        cityConfig.setTitle("请选择行政区域");

        // Each level is preselected only when it holds a real name rather than the "请选择"
        // placeholder.
        if (!"请选择".equals(media_new_province.getText().toString())) {
            cityConfig.setDefaultProvinceName(media_new_province.getText().toString());
        }
        if (!"请选择".equals(media_new_city.getText().toString())) {
            cityConfig.setDefaultCityName(media_new_city.getText().toString());
        }
        if (!"请选择".equals(media_new_district.getText().toString())) {
            cityConfig.setDefaultDistrict(media_new_district.getText().toString());
        }

        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份province
                if (province != null) {
                    media_new_province.setText(province.getName());
                    mMedia.sheng = province.getName();
                }
                //城市city
                if (city != null) {
                    media_new_city.setText(city.getName());
                    mMedia.shi = city.getName();
                }
                //地区district
                if (district != null) {
                    media_new_district.setText(district.getName());
                    mMedia.qu = district.getName();
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(Activity_ModifyMedia.this, "已取消", Toast.LENGTH_SHORT).show();
            }
        });

        //显示
        mPicker.showCityPicker();
    }


    /**
     * 保存整改信息后，返回的信息
     *
     * @param requestCode 存储的requestCode码
     * @param resultCode  存储的resultCode码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult");
        // For GATHER_CODE the branch is chosen by the resultCode each child activity returns, and
        // only when it sent back data.
        if (GATHER_CODE == requestCode) {// 当拍摄正常读取
            if (data != null) {
                switch (resultCode) {
                    case VIDEO_CODE:
                        // Stores the returned path as the new video, shows its local thumbnail and
                        // reveals the video preview/delete pair.
                        mMedia.file = data.getStringExtra("path");
                        LogUtil.i(TAG, mMedia.file);
                        camera_video_img.setImageBitmap(getVideoThumbnail(mMedia.file, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
                        showButton(1, true);
                        break;
                    case 10026://地图选点
                        // Reads the LocationBean returned under "modifyaddress" and pushes it into
                        // mMedia and the views.
                        locationBean = (LocationBean) data.getSerializableExtra("modifyaddress");
                        LogUtil.i("返回逆地理编码：", locationBean.address + "," + locationBean.longitude + "," + locationBean.latitude + "," + locationBean.province + "," + locationBean.city + "," + locationBean.district);

                        setContentToEditOrText(locationBean);
                        break;
                    case YUNTAI_VIDEO:
                        // Same as VIDEO_CODE except that the preview/delete pair stays as it was.
                        mMedia.file = data.getStringExtra("path");
                        LogUtil.i(TAG, "视频:" + mMedia.file);
                        camera_video_img.setImageBitmap(getVideoThumbnail(mMedia.file, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
                        break;
                    case 10047:// 云台拍图片
                        mMedia.file1 = data.getStringExtra("path");
                        LogUtil.i(TAG, "图片:" + mMedia.file1);
                        // decodeFile returns null for a missing or undecodable file, which leaves
                        // the view empty.
                        Bitmap bitmap = BitmapFactory.decodeFile(mMedia.file1);
                        camera_phone_img.setImageBitmap(bitmap);
                        break;
                }
            }
        } else if (REQUEST_IMAGE_CAPTURE == requestCode) {// 裁剪图片
            // If the camera was cancelled or failed, no crop is started.
            if (resultCode != RESULT_OK) {
                return;
            }
            // Crops the captured image in place: a 4:3 box with 300x300 output, written back to
            // imageUri, and no bitmap returned in the intent.
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");
            Bundle bundle = new Bundle();
            // 裁剪界面标题
            bundle.putString(Intent.EXTRA_TITLE, "QuantumCrop");
            // 设置比例
            bundle.putInt("aspectX", 4);
            bundle.putInt("aspectY", 3);
            // 对输出图片大小是否有限制 - 设置调整后图片的限制
            bundle.putInt("outputX", 300);
            bundle.putInt("outputY", 300);
            //裁剪后输出到 imageUri
            bundle.putParcelable(MediaStore.EXTRA_OUTPUT, imageUri);

            // 是否将数据保留在Bitmap中返回
            bundle.putBoolean("return-data", false);
            //添加读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtras(bundle);
            // 设置裁剪区域的数据和输出的方法
            intent.setClipData(ClipData.newRawUri("", imageUri));
            startActivityForResult(intent, REQUEST_IMAGE_CROP_FROM_CAMERA);
        } else if (REQUEST_IMAGE_CROP_FROM_CAMERA == requestCode) {//显示已裁剪的图片
            if (resultCode == RESULT_CANCELED) {
                //取消
                CommonUtil.showToast("取消裁剪");
                return;
            }
            // The cropped image is shown and its buttons are revealed before the size check, so an
            // oversized image appears but does not replace mMedia.file1.
            String picPath = CommonUtil.getRealPathFromURI(imageUri, this);
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            camera_phone_img.setImageBitmap(bitmap);
            showButton(2, true);
            try {
                File mMediaFile = new File(picPath);

                long size = Constant.getFileSize(mMediaFile);
                // The limit is 10 × 1024 × 1024 = 10485760 bytes. A size of 0 is also rejected, so
                // a file that is missing or empty never replaces file1.
                long s_size = 10 * 1024 * 1024;
                if (s_size >= size && size != 0) {
                    mMedia.file1 = picPath;
                } else {
                    Toast.makeText(Activity_ModifyMedia.this, "当前媒体图片质量大于10M，请调整照相机拍摄质量在进行采集", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked for every request code: a resultCode of 15 with data logs the returned
        // "save_banmian" board and redraws the existing list.
        if (15 == resultCode && null != data) {
            LogUtil.i(TAG, "保存后返回的版面：" + data.getSerializableExtra("save_banmian").toString());
            MediaJcbgBM mediaJcbgBM = (MediaJcbgBM) data.getSerializableExtra("save_banmian");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flag 1 toggles the video pair and flag 2 the image pair; any other flag changes nothing.
     */
    private void showButton(int flag, boolean b) {
        switch (flag) {
            case 1://视频
                certificates_yjvd_fd.setVisibility(b ? View.VISIBLE : View.GONE);
                certificates_yjvd_dele.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
            case 2://图片
                certificates_yjimg_fd.setVisibility(b ? View.VISIBLE : View.GONE);
                certificates_yjimg_dele.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
        }
    }

    //为选址信息编辑框和文本框设置内容
    private void setContentToEditOrText(LocationBean locationBean) {
        // Coordinates are stored as strings by concatenation, so 116.4 becomes "116.4".
        mMedia.jingDu = locationBean.longitude + "";
        mMedia.weiDu = locationBean.latitude + "";

        // 详细地址
        String marquee_Text_Str = marquee_Text.getText().toString().trim();
        // The address, province, city, district and address_detail of locationBean are all
        // receivers of equals below, so none may be null.
        if (!locationBean.address.equals(marquee_Text_Str)) {
            marquee_Text.setText(locationBean.address);
        }

        // 省
        String province = media_new_province.getText().toString();
        if (!locationBean.province.equals(province)) {
            String provinceString;
            if (DatabaseSaveMethod.provinceExistence(locationBean.province)) {
                provinceString = locationBean.province;
            } else {
                provinceString = "请选择";
            }
            LogUtil.i(TAG, "省" + provinceString + "  " + locationBean.province);
            media_new_province.setText(provinceString);
            mMedia.sheng = provinceString;
        }

        // 市
        String province_string = media_new_province.getText().toString();
        String city = media_new_city.getText().toString();
        if (!locationBean.city.equals(city)) {
            String cityString;
            if ("请选择".equals(province_string)) {
                cityString = "请选择";
            } else {
                // A name is kept only if the local database confirms it under its parent;
                // otherwise the level falls back to "请选择".
                if (DatabaseSaveMethod.cityExistence(locationBean.province, locationBean.city)) {
                    cityString = locationBean.city;
                } else {
                    cityString = "请选择";
                }
            }
            LogUtil.i(TAG, "市" + cityString + "  " + locationBean.city);
            media_new_city.setText(cityString);
            mMedia.shi = cityString;
        }

        // 区
        String city_String = media_new_city.getText().toString();
        String distinct = media_new_district.getText().toString();
        if (!locationBean.district.equals(distinct)) {
            String districtString;
            if ("请选择".equals(city_String)) {
                districtString = "请选择";
            } else {
                if (DatabaseSaveMethod.districtExistence(locationBean.province, locationBean.city, locationBean.district, mMedia)) {
                    districtString = locationBean.district;
                } else {
                    districtString = "请选择";
                }
            }
            LogUtil.i(TAG, "区" + districtString + "  " + locationBean.district);
            media_new_district.setText(districtString);
            mMedia.qu = districtString;
        }

        // 详细地址
        String address = media_address.getText().toString();
        // The editable address is replaced only when it differs from the picked detail address.
        if (!locationBean.address_detail.equals(address)) {
            media_address.setText(locationBean.address_detail);
        }
    }


    /**
     * 拍照
     */
    public void takePhoto() {
        // A capture starts only on Android 10 (API 29) and above; on lower levels only imageName
        // changes.
        imageName = System.currentTimeMillis() + mFileSuffix;
        // 检查 API 版本，如果是 API 29 或更高版本，使用新的存储访问方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 获取内容解析器
            ContentResolver resolver = this.getContentResolver();

            // 创建内容值对象，用于存储文件信息
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
            // The entry is created in the Downloads collection, under the relative folder built in
            // inintDates.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, filePath);

            // 插入文件并获取 Uri
            imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            LogUtil.i(TAG, "2");
            Log.d("TAG", "" + imageUri);
            // 写入内容到文件
            if (imageUri != null) {
                // try-with-resources closes the stream even if the write fails.
                try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                    if (outputStream != null) {
                        outputStream.write("Hello World".getBytes());
                    }
                    // 标记文件为已完成状态
                    values.clear();
                    // Setting IS_PENDING to 0 marks the entry as complete so other apps can see
                    // it.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(imageUri, values, null, null);

                    Log.d("TAG", "文件已创建: " + imageUri.toString());
                } catch (IOException e) {
                    Log.e("TAG", "文件创建失败: " + e.getMessage());
                }
            }

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //启动系统拍照并将拍照后的图片存储在imageUri里面
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The result returns as REQUEST_IMAGE_CAPTURE, which starts the crop step on the same
            // imageUri.
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }
}
