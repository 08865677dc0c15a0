/*
 * Shows a splash screen for three seconds, then routes the user by the username saved in the
 * "user" preferences. Without a saved name it opens the login screen. With one it logs in again
 * using the stored username and password and, depending on the reply, opens the main screen, the
 * document upload screen for unreviewed accounts, or the login screen. Each route that opens a
 * screen also finishes this activity, so back does not return to the splash.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanlanex.workerclient.MainActivity;
import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.LoginResponse;
import com.lanlanex.workerclient.util.BottomCustomAlertDialog;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

public class WelcomeActivity extends Activity{
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        initStatu();
    }

    private void initStatu() {
        // 判断是否已保存登录账号
        final String exitName = SharedPrefusUtil.getValue(mContext, "user", "username", "");
        final Intent targetIntent;
        if (!TextUtils.isEmpty(exitName)) {
            targetIntent = new Intent(mContext,MainActivity.class);
        } else {
            targetIntent=new Intent(mContext,Login_Activity.class);
        }

        // The Handler is created on the main thread, so the task runs there after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // left with back during the delay
                if (isFinishing()) {
                    return;
                }
                // Set before the branch, so the intent handed to login carries the flag too.
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(exitName)) {
                    login(targetIntent);
                }else{
                    startActivity(targetIntent);
                    finish();
                }
            }
        }, 3000);
    }

    /**
     * Only called with the MainActivity intent, since initStatu calls it only when a username is
     * saved. onStart does nothing, so the splash stays up with no progress indicator while the
     * request runs.
     */
    protected void login(final Intent intent) {
        MyApplication.getInstance().getMyHttpClient().userLogin(UrlConsts.SERVER_URL, UrlConsts.CLIENT_WORKER_LOGIN_CODE, SharedPrefusUtil.getValue(mContext,"user","username",""), SharedPrefusUtil.getValue(mContext,"user","password",""), new Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                final LoginResponse response= (LoginResponse) result;
                if(response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)){
                    // Certstatus "0" is the unreviewed state: the dialog lets the user go on to
                    // upload documents or return to login. Any other status opens the intent
                    // passed in.
                    if(response.getResponse().getCertstatus().equals("0")){
                        final BottomCustomAlertDialog dialog  =  new  BottomCustomAlertDialog(mContext);
                        dialog.setCancelable(false);
                        dialog.setMessage("你的账户尚未通过审核,继续上传证件?");
                        dialog.setTitle("温馨提示");
                        dialog.setOnPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void  onClick(View v) {
                                dialog.dismiss();
                                // RegisterOver receives the waiter id as the string extra "id",
                                // e.g. "42" for id 42.
                                startActivity(new Intent(mContext,RegisterOver.class).putExtra("id",String.valueOf(response.getResponse().getWaiter_id())));
                                finish();
                            }
                        });
                        dialog.setOnCloseButton(new View.OnClickListener() {
                            @Override
                            public void  onClick(View v) {
                                dialog.dismiss();
                                startActivity(new Intent(mContext,Login_Activity.class));
                                finish();
                            }
                        });
                        dialog.show();

                    }else{

                        startActivity(intent);
                        finish();
                    }

                }else{

                    // A non-success code shows the server message and falls back to manual login.
                    Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext,Login_Activity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Object result) {
                // A network or request failure also falls back to the login screen rather than
                // retrying.
                Toast.makeText(mContext,R.string.error_connection,Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mContext,Login_Activity.class));
                finish();
            }
        });
    }
}
