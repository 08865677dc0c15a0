/*
 * Registration screen where the user enters a phone number, an SMS code and a password twice, then
 * ticks an agreement checkbox. onCreate binds the views and gives four of them one click handler
 * that dispatches by view id. The send-code button checks the phone number and disables itself. It
 * then asks the shared HTTP client to send an SMS and starts a 60-second countdown that re-enables
 * the button; onDestroy cancels that countdown. The register button only validates locally, then
 * hands a RegistRequest to RegisterStep, which continues the flow.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.RegistRequest;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.SendSmsResponse;
import com.lanlanex.workerclient.util.Config;
import com.lanlanex.workerclient.util.MyStringUtils;

public class RegisterActivity extends Activity {
    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.et_pwd_one)
    EditText et_pwd_one;
    @InjectView(R.id.et_pwd_two)
    EditText et_pwd_two;
    @InjectView(R.id.cb_user_agreement)
    CheckBox cb_user_agreement;
    @InjectView(R.id.tv_regist)
    TextView tv_regist;
    @InjectView(R.id.tv_call_server)
    TextView tv_call_server;
    @InjectView(R.id.tv_back)
    TextView tv_back;
    @InjectView(R.id.tv_send_code)
    TextView tv_send_code;

    private String sendedCode = "0";

    /**
     * Holds the latest countdown so onDestroy can cancel it. A new timer can only be made while
     * the button is enabled, which happens after the previous one finished.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set to this in onCreate; used for toasts, including those shown from the SMS callback, and
     * for intents.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        mContext = this;
        // Must follow setContentView so the layout's views exist, and must precede initListener,
        // whose fields are null until injected.
        ButterKnife.inject(this);
        initListener();
    }

    private void initListener() {
        tv_regist.setOnClickListener(new MyOnClickListener());
        tv_call_server.setOnClickListener(new MyOnClickListener());
        tv_back.setOnClickListener(new MyOnClickListener());
        tv_send_code.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Clicks from any view other than the four listed ids fall through the switch and do nothing.
     */
    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_regist:
                    goRegister();
                    break;
                case R.id.tv_call_server:
                    callServer();
                    break;
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_send_code:
                    inCountDownTime();
                    break;
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows one toast and returns. For example, a valid
     * phone with code "12345" passes the empty and phone checks, then fails at length 5 != 6.
     * Values are trimmed before comparing, so passwords " abc" and "abc" count as equal. The code
     * is not compared with any sent code here.
     */
    private void goRegister() {
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())
                || TextUtils.isEmpty(et_code.getText().toString().trim())
                || TextUtils.isEmpty(et_pwd_one.getText().toString().trim())
                || TextUtils.isEmpty(et_pwd_two.getText().toString().trim())) {
            Toast.makeText(mContext, "输入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!MyStringUtils.isHandset(et_phone.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (et_code.getText().toString().trim().length() != 6) {
            Toast.makeText(mContext, "验证码长度不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!et_pwd_one.getText().toString().trim().equals(et_pwd_two.getText().toString().trim())) {
            Toast.makeText(mContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!cb_user_agreement.isChecked()) {
            Toast.makeText(mContext, "请先阅读我们的用户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        RegistRequest registRequest = new RegistRequest();
        // The request carries the field text as it was checked above (trimmed).
        registRequest.setPhone(et_phone.getText().toString().trim());
        registRequest.setPassword(et_pwd_one.getText().toString().trim());
        registRequest.setSmscode(et_code.getText().toString().trim());

        // putExtra with an object compiles only if RegistRequest is Serializable or Parcelable;
        // RegisterStep reads it under the key "data".
        startActivity(new Intent(mContext, RegisterStep.class).putExtra("data", registRequest));

    }

    private void callServer() {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Config.SERVER_PHONE_NUMBER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested. Cancelling stops onTick and onFinish from touching
        // views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //********************************************************************
    //获取验证码
    //********************************************************************
    private void inCountDownTime() {
        // An empty phone field does nothing and shows no toast. An invalid number shows a toast
        // and leaves the button enabled.
        if (!TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            if (!MyStringUtils.isHandset(et_phone.getText().toString().trim())) {
                Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }

            // Disabled before the request so repeated taps cannot send more SMS while the
            // countdown runs.
            tv_send_code.setEnabled(false);
            sendSmsCode();

            // Runs 60000 ms with a tick every 1000 ms; integer division shows whole seconds left,
            // e.g. 59400 ms gives 59.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_send_code.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    // Restores the label and the button once the full minute has passed.
                    tv_send_code.setText("再次发送验证码");
                    tv_send_code.setEnabled(true);
                }
            }.start();
        }
    }

    //********************************************************************
    //发验证码
    //********************************************************************
    private void sendSmsCode() {
        // The phone is read again here, the same trimmed value just validated. onFailure shows
        // nothing, so on failure the countdown still runs with no message.
        MyApplication.getInstance().getMyHttpClient().userSendSms(UrlConsts.SERVER_URL, UrlConsts.CLIENT_SEND_SMS_CODE, et_phone.getText().toString().trim(), new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object response) {
                SendSmsResponse sendSmsResponse = (SendSmsResponse) response;
                // Success is judged by the code from the http package's Config, not the util
                // Config used for the phone number. Any other code shows the server's message.
                if (sendSmsResponse.getCode().equals(com.lanlanex.workerclient.http.Config.SUCCESS_RESPONSE_CODE)) {
                    Toast.makeText(mContext, "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, sendSmsResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object error) {
            }
        });

    }

}
