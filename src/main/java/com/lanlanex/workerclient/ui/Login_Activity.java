/*
 * Shows the worker login screen, restores the remembered credentials and saved avatar, and signs
 * in through the app's shared HTTP client. onCreate injects the views, starts the push service,
 * fills the fields from the "user" preferences and then wires the listeners. The later steps need
 * the injected views, so this order matters. On a successful login the credentials, worker id,
 * avatar URL and remember flag are written back to the same "user" preferences. The worker then
 * goes to MainActivity, or to a RegisterOver offer when certstatus is "0".
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.igexin.sdk.PushManager;
import com.lanlanex.workerclient.MainActivity;
import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.LoginResponse;
import com.lanlanex.workerclient.util.BottomCustomAlertDialog;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

/**
 * 服务者登录界面
 */
public class Login_Activity extends Activity {

	@InjectView(R.id.bt_login)
	Button bt_login;// 登录按钮
	@InjectView(R.id.et_phone)
	EditText et_phone;// 用户名控件
	@InjectView(R.id.et_pwd)
	EditText et_pwd;// 密碼控件
	@InjectView(R.id.cb_remember)
	CheckBox cb_remember;
	@InjectView(R.id.iv_head)
	ImageView iv_head;// 用户头像
	@InjectView(R.id.tv_join)
	TextView tv_join;// 立即加入
	/**
	 * Mirrors cb_remember and is saved as the "remember" preference on a successful login, which
	 * decides whether the next launch prefills the fields.
	 */
	boolean isSelected = false;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mContext = this;
		// Must run after setContentView, because the injector looks the views up in the inflated
		// layout, and before any method below touches a widget.
		ButterKnife.inject(this);
		initPush();
		isRememberAcount();
		initUserHead();
		addListener();
	}

	/**
	 * 開啟推送服務
	 */
	private void initPush() {
		PushManager.getInstance().initialize(getApplicationContext());
	}

	// check是否记住用户名
	private boolean isRememberAcount() {
		// The "remember" flag defaults to false when it was never stored. When it is true, the
		// checkbox and isSelected are set before the saved name and password are loaded.
		if (SharedPrefusUtil.getValue(mContext, "user", "remember", false)) {
			cb_remember.setChecked(true);
			isSelected = true;
			initSpdValue();
		}
		return false;
	}

	// check是否有存用户头像，有的话设置
	private void initUserHead() {
		// Holds the full avatar URL saved at the last successful login, PIC_URL plus the server's
		// head path, and is empty before any login.
		String userHead = SharedPrefusUtil.getValue(mContext, "user",
				"user_head", "");
		MyApplication.getInstance().getBitmapUtils().display(iv_head, userHead);
	}

	// 读取用户记住信息
	private void initSpdValue() {
		String exitName = SharedPrefusUtil
				.getValue(mContext, "user", "username", "");
		String exitPwd = SharedPrefusUtil.getValue(mContext, "user", "password",
				"");
		if (!TextUtils.isEmpty(exitName)) {
			et_phone.setText(exitName);
		}
		if (!TextUtils.isEmpty(exitPwd)) {
			et_pwd.setText(exitPwd);
		}
	}

	// 初始化控件事件监听
	private void addListener() {

		bt_login.setOnClickListener(new ViewClickListener());
		tv_join.setOnClickListener(new ViewClickListener());

		// Attached after isRememberAcount has already checked the box, which is why that method
		// sets isSelected itself instead of relying on this listener.
		cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isSelected = isChecked;
			}
		});
	}

	/**
	 * view点击事件
	 */
	public class ViewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.tv_join:
				startActivity(new Intent(mContext, RegisterActivity.class));
				break;

			case R.id.bt_login:
				login();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 登录操作
	 */

	protected void login() {
		// Both checks trim first, so input made only of spaces counts as empty and shows its toast
		// without sending any request.
		if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
			Toast.makeText(mContext, R.string.login_name_isempty,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
			Toast.makeText(mContext, R.string.login_pwd_isempty,
					Toast.LENGTH_SHORT).show();
			return;
		}
		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage(getResources().getString(R.string.logining));
		// Not cancelable, so the dialog stays up from onStart until onSuccess or onFailure
		// dismisses it.
		pd.setCancelable(false);
		// These trimmed values are what get sent and, on success, stored for the next prefill.
		final String userName = et_phone.getText().toString().trim();
		final String passWord = et_pwd.getText().toString().trim();
		MyApplication.getInstance().getMyHttpClient()
				.userLogin(UrlConsts.SERVER_URL, UrlConsts.CLIENT_WORKER_LOGIN_CODE, userName, passWord, new Callback() {

					@Override
					public void onStart() {
						pd.show();
					}

					@Override
					public void onSuccess(Object data) {
						pd.dismiss();
						final LoginResponse response = (LoginResponse) data;
						// Only the success code stores anything. Any other code shows the server's
						// message and leaves the saved preferences unchanged.
						if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
							SharedPrefusUtil.putValue(mContext, "user",
									"username", userName);
							SharedPrefusUtil.putValue(mContext, "user",
									"password", passWord);
							SharedPrefusUtil.putValue(mContext, "user",
									"user_id", response.getResponse()
											.getWaiter_id());
							SharedPrefusUtil
									.putValue(mContext, "user", "user_head",
											UrlConsts.PIC_URL
													+ response.getResponse()
															.getHead());
							SharedPrefusUtil.putValue(mContext, "user",
									"remember", isSelected);
							// Certstatus "0" keeps this activity open behind the dialog. Any other
							// value opens MainActivity and finishes the login screen, so back does
							// not return here.
							if (response.getResponse().getCertstatus()
									.equals("0")) {
								final BottomCustomAlertDialog dialog = new BottomCustomAlertDialog(
										mContext);
								dialog.setCancelable(false);
								dialog.setMessage("你的账户尚未通过审核,继续上传证件?");
								dialog.setTitle("温馨提示");
								dialog.setOnPositiveButton("确定",
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// The worker id is converted to a string and passed
												// as the "id" extra.
												startActivity(new Intent(
														mContext,
														RegisterOver.class)
														.putExtra(
																"id",
																String.valueOf(response
																		.getResponse()
																		.getWaiter_id())));
											}
										});
								dialog.setOnCloseButton(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.show();
							} else {
								startActivity(new Intent(mContext,
										MainActivity.class));
								finish();
							}
						} else {
							Toast.makeText(mContext, response.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Object data) {
						// Dismisses the progress dialog and shows a generic connection error. The
						// failure payload is not inspected.
						pd.dismiss();
						Toast.makeText(mContext, R.string.error_connection,
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
