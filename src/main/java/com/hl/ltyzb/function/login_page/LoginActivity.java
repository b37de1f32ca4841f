/*
 * Login screen that also prepares first-run data. On creation it prefills stored credentials from
 * the "userDateSet" preferences, seeds a "distance" default, fetches city areas unless
 * CityAreaState is set, and shows a protocol and privacy dialog until it is accepted. Logging in
 * posts the credentials directly through NetWorkRequest. A successful reply that carries a user
 * stores account fields in the same preferences, saves the user and opens MainAcitivy. The
 * city-area reply travels from onHttpSuccess through mHandler to DatabaseSaveMethod.saveDate.
 */
package com.hl.ltyzb.function.login_page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Login;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.ActivityCollector;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.hly.easyretrofit.retrofit.NetWorkRequest;
import com.hly.easyretrofit.retrofit.NetworkResponse;
import com.hss01248.dialog.StyledDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 综合信息
	 */
	private static final String TAG = "LoginActivity";

	/**
	 * 默认的请求码
	 **/
	private final int LOGIN_CODE = 12300;//用于登录的请求码
	/**
	 * Request code for the city-area fetch; onHttpSuccess ignores replies with any other code, and
	 * the constant is also passed to DatabaseSaveMethod.saveDate.
	 */
	private final int CITYAREA = 10021;//用于获取城市信息的请求码

	/**
	 * 前期准备
	 **/
	private EditText username, password;//用户名和密码
	private Button sign_in_button, dialog_cancel, dialog_ok;   //登录按钮,对话框按钮
	private TextView call, forget_the_password, register, dialog_privacy, dialog_protocol;//拨打电话,忘记密码,注册用户,用户隐私政策,用户协议

	/**
	 * 封装的数据
	 **/
	private SharedPreferencesHelper mSharedPreferencesHelper;//用于保存数据
	/**
	 * Created only while the protocol has not been accepted; the dialog_ok click dismisses it and
	 * so relies on it existing.
	 */
	private AlertDialog privacyDialog = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Must come before initViews and initDates, which both read from this helper.
		mSharedPreferencesHelper = new SharedPreferencesHelper(LoginActivity.this, "userDateSet");
		initViews();
		initListener();
		initDates();
	}

	/**
	 * 从网络获取数据
	 */
	private void initDates() {

		LogUtil.i(TAG, mSharedPreferencesHelper.getSharedPreference("CityAreaState", false).toString());
		// The fetch runs only while the stored CityAreaState flag is false, which is also the
		// default when the key is absent.
		if (!(boolean) (mSharedPreferencesHelper.getSharedPreference("CityAreaState", false))) {
			post(TAG, CITYAREA, ApiManager.getInstance().getApiService().getCityArea(), this, true);
		}

		//获得用户协议和隐私政策对话框
		if ("".equals(mSharedPreferencesHelper.getSharedPreference("showUserProtocol", ""))) {
			View view = View.inflate(this, R.layout.user_protocol_privacy_dialog, null);
			//创建对话框
			privacyDialog = new AlertDialog.Builder(this).create();
			privacyDialog.setView(view);
			dialog_cancel = view.findViewById(R.id.dialog_cancel);
			dialog_ok = view.findViewById(R.id.dialog_ok);
			dialog_protocol = view.findViewById(R.id.dialog_protocol);
			dialog_privacy = view.findViewById(R.id.dialog_privacy);
			dialog_privacy.setOnClickListener(this);
			dialog_ok.setOnClickListener(this);
			dialog_cancel.setOnClickListener(this);
			dialog_protocol.setOnClickListener(this);
			// Together with cancel calling ActivityCollector.finishAll, the user must pick one of
			// the two buttons.
			privacyDialog.setCanceledOnTouchOutside(false);//对话框点击外部不关闭
			privacyDialog.show();
		}
	}

	/**
	 * 获取Views
	 */
	private void initViews() {
		username = findViewById(R.id.username);
		password = findViewById(R.id.password);
		call = findViewById(R.id.call);
		forget_the_password = findViewById(R.id.forget_the_password);
		register = findViewById(R.id.register);
		sign_in_button = findViewById(R.id.sign_in_button);
		//设置数据
		username.setText(mSharedPreferencesHelper.getSharedPreference("loginname", "").toString().trim());
		password.setText(mSharedPreferencesHelper.getSharedPreference("password", "").toString().trim());

		int count = (int) mSharedPreferencesHelper.getSharedPreference("distance", 0);
		LogUtil.i(TAG, count + "");
		// A stored 0, or a missing key that defaults to 0, is replaced with 450 once; any non-zero
		// value is kept.
		if (count == 0) {
			mSharedPreferencesHelper.put("distance", 450);
		}
	}

	/**
	 * 设置监听
	 */
	private void initListener() {
		forget_the_password.setOnClickListener(this);
		register.setOnClickListener(this);
		sign_in_button.setOnClickListener(this);
		call.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onHttpError(int requestCode, int code, String message) {
		// Errors are left to the base class; the login request reports its own errors through its
		// NetworkResponse callback instead.
		super.onHttpError(requestCode, code, message);


	}

	@Override
	public <T> void onHttpSuccess(Result<T> result) {
		if (result.requestCode == CITYAREA) {
			// The content list is handed to mHandler as message 2, so saving happens in the
			// handler callback rather than inside this method.
			Message message = Message.obtain();
			message.obj = result.content;
			message.what = 2;
			mHandler.sendMessage(message);
		}
	}

	/*** 数据回调*/
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					//保存行政区域信息
					DatabaseSaveMethod.saveDate(CITYAREA, mSharedPreferencesHelper, (List) msg.obj);
					break;
			}
			return false;
		}
	});


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.forget_the_password:
				ForgetActivity.startForgetActivity(LoginActivity.this);
				break;
			case R.id.register:
				RegisterActivity.startRegisterActivity(LoginActivity.this);
				break;
			case R.id.sign_in_button:
				login();
				break;
			case R.id.call:
				// 用intent启动拨打电话
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + Constant.Call));
				startActivity(intent);
				break;
			case R.id.dialog_privacy://隐私政策
				UserProtocol_Activity.startUserProtocol(LoginActivity.this, "乐拍赚隐私政策", "http://app.example/privacypolicy-app.html");
				break;
			case R.id.dialog_protocol://用户协议
				UserProtocol_Activity.startUserProtocol(LoginActivity.this, "乐拍赚用户协议", "file:///android_asset/user_xieyi.html");
				break;
			case R.id.dialog_ok:
				mSharedPreferencesHelper.put("showUserProtocol", "1");
				privacyDialog.dismiss();
				break;
			case R.id.dialog_cancel:
				ActivityCollector.finishAll();
				break;
		}
	}


	/**
	 * Loading dialog of the current login attempt, shown in login and closed by both response
	 * callbacks.
	 */
	private Dialog dialog;

	/**
	 * 登录开始
	 */
	private void login() {
		String nameInput = username.getText().toString().trim();
		String pswInPut = password.getText().toString().trim();
		String version = CommonUtil.getVersion(this);
		// Both trimmed fields must be non-empty, so input made only of spaces counts as empty.
		if (nameInput.length() > 0 && pswInPut.length() > 0) {
			dialog = StyledDialog.buildLoading("正在登陆,请稍后……").show();
			Map<String, String> map = new HashMap<>();
			map.put("username", username.getText().toString().trim());
			map.put("password", password.getText().toString().trim());
			map.put("validateCode", "");
			map.put("mobileLogin", "true");
			map.put("versionNum", version);
			// Cookies are cleared before each attempt, so the request carries none from an earlier
			// session.
			NetWorkRequest.getInstance().clearCookie();
			NetWorkRequest.getInstance().asyncNetWork(TAG, LOGIN_CODE, ApiManager.getInstance().getApiService().login(map), new NetworkResponse<Login>() {
				@Override
				public void onDataReady(Login result) {
					dialog.dismiss();
					// A reply counts only for this request code with response code 200; anything
					// else just closes the loading dialog.
					if (LOGIN_CODE == result.requestCode) {
						Log.d("TAG", result.toString());
						if (200 == result.responseCode) {
							// Status "4" stops the login before any message is shown or any data
							// is saved.
							if ("4".equals(result.shzt)) {
								CommonUtil.showToast("你注册的账号未通过审核，请耐心等待!");
								return;
							}
							if (result.message != null) {
								Log.d("TAG", result.message);
								Show(result.message);
							} else {
								Show("登陆成功");
							}
							// When the reply asks for a validation-code login, the flow stops
							// after the message, with nothing saved and no navigation.
							if ("true".equals(result.isValidateCodeLogin)) {
								sign_in_button.setOnClickListener(LoginActivity.this);
								return;
							}
							// A null user ends here, with only the message shown.
							if (result.user != null) {
								mSharedPreferencesHelper.put("userid", result.id);
								mSharedPreferencesHelper.put("loginname", nameInput);
								mSharedPreferencesHelper.put("name", result.name);
								mSharedPreferencesHelper.put("password", pswInPut);
								mSharedPreferencesHelper.put("fenLei", result.fenLei);
								mSharedPreferencesHelper.put("show", result.show);
								// When the user has no cjjc, it is derived from fenLei: 1 gives
								// "0" and any other number gives "1". In that case fenLei must
								// parse as an integer, or Integer.parseInt throws.
								mSharedPreferencesHelper.put("cjjc", result.user.cjjc == null ? (Integer.parseInt(result.fenLei) == 1 ? "0" : "1") : result.user.cjjc);
								mSharedPreferencesHelper.put("sid", result.sid);
								mSharedPreferencesHelper.put("tid", result.tid);
								mSharedPreferencesHelper.put("trid", result.trid);

								// The user object is saved with the typed password, matching the
								// password written to preferences above.
								result.user.password = pswInPut;
								result.user.save();
								MainAcitivy.startMain(LoginActivity.this);
								sign_in_button.setOnClickListener(LoginActivity.this);
								// The login screen closes after MainAcitivy starts, so Back does
								// not return here.
								finish();
							}
						}
					}
				}

				@Override
				public void onDataError(int errorCode, int requestCode, String errorMessage) {
					// Shows the error and closes the loading dialog; nothing is stored.
					Show(errorMessage);
					sign_in_button.setOnClickListener(LoginActivity.this);
					dialog.dismiss();
					Log.d("TAG", errorCode + "");
				}
			});

		} else {
			Show("用户名或密码不能为空");
			sign_in_button.setOnClickListener(LoginActivity.this);
		}
	}

	/**
	 * Plain launcher with no extras; the screen reads everything it needs from preferences.
	 */
	public static void startLoginActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
}
