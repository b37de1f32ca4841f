/*
 * Resets a forgotten password in three network steps, each sent through post and answered in
 * onHttpSuccess by request code. The user name is first exchanged for the account's phone number,
 * which fills the phone field and sets phoneFlag. A code request then sends an SMS code to that
 * number, records the number in phoneNum and keeps the returned code in smsCode. Submitting
 * compares the typed code with smsCode and the phone field with phoneNum, and only then sends the
 * user name and new password through the handler to forgetPwd.
 */
package com.hl.ltyzb.function.login_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.hl.ltyzb.R;
import com.hl.ltyzb.baseActivity.BaseActivity;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.network.ApiManager;
import com.hl.ltyzb.utiliy.CommonUtil;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.MyCountDownTimer;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码界面
 */
public class ForgetActivity extends BaseActivity implements View.OnClickListener {

	/**
	 *综合信息
	 */
	private final static String TAG = "ForgetActivity";


	/**
	 * 前期准备
	 **/
	private EditText forget_user_name, forget_pwd, forget_verification_code;//用户名，密码，验证码
	private Button forget_getCode_btn,forget_get_phone;//获取验证码,获取用户手机号
	private Button forget_btn;//提交
	private LinearLayout title_back;//返回
	private TextView title_name;//标题名称
	private TextView forget_login,forget_phone_number;//登陆界面,用户手机号
	private ImageView forget_phone_number_img,forget_password_img;//用于检测电话和密码
	//handler标志
	protected final int getCode = 1;//获取验证码
	protected final int sendCode = 2;//发送验证码成功
	protected final int btnClick = 3;//按钮不可用按钮可用
	/**标记请求的what **/
	private final int FORGETPWD = 10040;//提交数据
	private final int GETUSERPHONE = 10041;//获取用户手机号
	private final int GETSMSCODE = 10042;//获取短信验证码

	//提交信息
	private SharedPreferencesHelper mSharedPreferencesHelper;
	//其它
	private boolean phoneFlag = false,passwordFlag = false;
	//验证手机号
	private String phoneNum = "";
	//发到该手机号的验证码
	private String smsCode = "";

	private LoadingDailog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forget);
		initViews();
		initListeners();
		// Created once here; submission shows it, and both the reset reply and any HTTP error
		// dismiss it.
		dialog = createDialog("请稍后......",this);
		mSharedPreferencesHelper = new SharedPreferencesHelper(this, "userDateSet");
	}

	/**
	 * 数据回调
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		// getCode only confirms that the SMS code arrived; sendCode runs forgetPwd after onClick
		// has shown the dialog. Returning false lets the Handler's own handleMessage also receive
		// the message.
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case getCode:
					Show("获取成功");
					break;
				case sendCode:
					forgetPwd();
					break;
			}
			return false;
		}
	});

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 初始化监听
	 */
	private void initListeners() {
		title_back.setOnClickListener(this);
		forget_getCode_btn.setOnClickListener(this);
		forget_btn.setOnClickListener(this);
		forget_login.setOnClickListener(this);
		forget_phone_number_img.setOnClickListener(this);
		forget_password_img.setOnClickListener(this);
		forget_get_phone.setOnClickListener(this);

		forget_pwd.addTextChangedListener(new TextWatcher() {
			/**
			 * @param s     变化前字符序列的原
			 * @param start 字符序列中即将发生改变字符的索引值
			 * @param count s字符序列中即将被新的长度为after的文本替换掉的字符个数
			 * @param after 被新的文本替换的长度
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			/**
			 * @param s      改变后的新的字符序列
			 * @param start  序列中发生改变的起始索引值
			 * @param before 被替换掉的旧文本长度
			 * @param count  新文本的长度
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Validity is judged on the trimmed text. Empty clears the icon, and fewer than
				// six characters marks an error, so "abc12" fails and "abc123" passes;
				// passwordFlag mirrors the result and is one of the two flags submission requires.
				String psd = s.toString().trim();
				if (psd.isEmpty()) {
					passwordFlag = false;
					forget_password_img.setImageBitmap(null);
					return;
				}
				if (psd.length() < 6) {
					passwordFlag = false;//密码长度错误
					forget_password_img.setImageResource(R.drawable.error_btn);
				} else {
					passwordFlag = true;
					forget_password_img.setImageResource(R.drawable.success_btn);
				}
			}
		});
	}

	/**
	 * 初始化 View
	 */
	private void initViews() {
		title_back = findViewById(R.id.title_back);
		title_name = findViewById(R.id.title_name);
		forget_login = findViewById(R.id.forget_login);
		forget_user_name = findViewById(R.id.forget_user_name);
		forget_phone_number = findViewById(R.id.forget_phone_number);
		forget_pwd = findViewById(R.id.forget_pwd);
		forget_verification_code = findViewById(R.id.forget_verification_code);
		forget_getCode_btn = findViewById(R.id.forget_getCode_btn);
		forget_btn = findViewById(R.id.forget_btn);
		forget_phone_number_img = findViewById(R.id.forget_phone_number_img);
		forget_password_img = findViewById(R.id.forget_password_img);
		forget_get_phone = findViewById(R.id.forget_get_user_phone);

		title_name.setText("忘记密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_back:
			case R.id.forget_login:
				finish();
				break;
			case R.id.forget_getCode_btn:
				// Only the length is checked here, so any text of 11 or more characters passes;
				// getForgetCode still refuses unless phoneFlag was set by a successful user-phone
				// lookup.
				if(forget_phone_number.getText().length()==0){
					CommonUtil.showToast("手机号不能为空");
					return;
				}
				if(forget_phone_number.getText().length()<11){
					CommonUtil.showToast("请输入正确手机号");
					return;
				}
				getForgetCode();//开始验证码倒计时
				break;
			case R.id.forget_btn:
				//确定提交按钮
				if(forget_verification_code.getText().toString().trim().isEmpty()){
					Show("请输入验证码!");
					return;
				}
				// The code must exactly match the message text of the last successful SMS reply.
				// Before any reply smsCode is empty, and an empty entry is rejected above, so
				// submission cannot pass without a code.
				if (!forget_verification_code.getText().toString().trim().equals(smsCode)) {
					Show("您输入的验证码不正确，请重新输入！");
					return;
				}
				if (phoneFlag && passwordFlag) {
					//验证手机号是否相同
					if(forget_phone_number.getText().toString().trim().equals(phoneNum)){
						dialog.show();
						mHandler.sendEmptyMessage(sendCode);
					}else {
						Show("当前手机号跟验证手机号不一致，请重新输入！");
					}
				} else {
					Show("手机号或密码填写有误!");
				}
				break;
			case R.id.forget_phone_number_img:
				// The status icons also act as clear buttons, but only while their field is marked
				// invalid.
				if (!phoneFlag) {
					forget_phone_number.setText("");
				}
				break;
			case R.id.forget_password_img:
				if (!passwordFlag) {
					forget_pwd.setText("");
				}
				break;
			case R.id.forget_get_user_phone:
				//获取用户手机号
				if(forget_user_name.getText().length()==0){
					CommonUtil.showToast("用户名不能为空");
					return;
				}
				post(TAG, GETUSERPHONE, ApiManager.getInstance().getApiService()
								.getUserPhone(forget_user_name.getText().toString()),
						this, false);
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 校验手机号，开始验证码倒计时并获取验证码
	 */
	private void getForgetCode() {
		String num = forget_phone_number.getText().toString().trim();
		LogUtil.i(TAG, "getForgetCode" + phoneFlag);
		if (phoneFlag) {
			//开始倒计时
			MyCountDownTimer mCountDown = new MyCountDownTimer(60 * 1000, 1000, forget_getCode_btn);
			mCountDown.start();
			// Records the number the code is sent to, for the comparison at submit time.
			phoneNum = num;
			post(TAG, GETSMSCODE, ApiManager.getInstance().getApiService().smsCode(num), this, false);
		} else {
			Show("电话号码输入有误！！");
		}
	}

	/**
	 * 根据用户名修改为新密码
	 */
	private void forgetPwd()  {
		// Sends the untrimmed user name and password text, while the watcher's length check used
		// the trimmed password.
		Map<String, String> map = new HashMap<>();
		map.put("loginName",forget_user_name.getText().toString());
		map.put("newPassword",forget_pwd.getText().toString());
		post(TAG,FORGETPWD,ApiManager.getInstance().getApiService().userForgetPassword(map),this,false);
	}

	public static void startForgetActivity(Context context) {
		Intent intent = new Intent(context, ForgetActivity.class);
		context.startActivity(intent);
	}

	@Override
	public <T> void onHttpSuccess(Result<T> result) {
		switch (result.requestCode){
			case FORGETPWD:
				dialog.dismiss();
				CommonUtil.showToast(result.message);
				// Only a result code of "1" closes the screen; otherwise the server message is
				// shown and the user can submit again.
				if ("1".equals(result.code)) {
					finish();
				}
				break;
			case GETUSERPHONE:
				CommonUtil.showToast(result.message);
				// Any other code, or null content, sets phoneFlag to false, which blocks code
				// requests and submission until a lookup succeeds.
				if ("1".equals(result.code) && result.content != null) {
					forget_phone_number.setText(result.content.toString());
					phoneFlag = true;
				} else {
					phoneFlag = false;
				}
				break;
			case GETSMSCODE:
				if ("1".equals(result.code)) {
					// The server returns the SMS code in the message field; on failure that
					// message is shown instead.
					smsCode = result.message;
					mHandler.sendEmptyMessage(getCode);
				} else {
					CommonUtil.showToast(result.message);
				}
				break;
		}
	}

	@Override
	public void onHttpError(int requestCode, int code, String message) {
		// Dismisses the loading dialog after every failed request, including the lookups that
		// never showed it.
		dialog.dismiss();
		CommonUtil.showToast(message);
	}
}
