/*
 * Lets the worker edit their name. The Waiter passed under "data" fills the text box, and the save
 * button sends the trimmed text to the server. Only after the server replies with the success code
 * does the activity return the same trimmed text to UserInfoActivity and finish. A failure leaves
 * the screen open with a toast, and the back button finishes without setting a result.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.Waiter;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

public class UserRealNameActivity extends Activity {

    private Context mContext;

    @InjectView(R.id.et_content)
    EditText et_content;

    @InjectView(R.id.tv_back)
    TextView tv_back;

    @InjectView(R.id.tv_save)
    TextView tv_save;

    private Waiter mWaiter;

    /**
     * Used here as the result code, not a request code. UserInfoActivity matches the reply by its
     * own request code 14 and only checks that the result is not RESULT_CANCELED.
     */
    private static final int REQUEST_UPDATE_NAME_CODE = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);
        ButterKnife.inject(this);
        mContext = this;
        initView();
        initListener();
    }

    private void initView() {
        mWaiter = (Waiter) getIntent().getExtras().getSerializable("data");
        // A null name shows as an empty box.
        et_content.setText(mWaiter.getWaitername() == null ? "" : mWaiter.getWaitername());
    }

    private void initListener() {
        tv_save.setOnClickListener(new MyOnClickListener());
        tv_back.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Returns "0" when no user id is stored in the "user" preferences.
     */
    private String getCurrentUserId(){
        long waiter_id=SharedPrefusUtil.getValue(mContext, "user", "user_id", 0L);
        return String.valueOf(waiter_id);
    }

    private void saveData(){
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);
        // The trimmed name goes in the argument right after the user id, and the other four field
        // arguments are null. UserInfoActivity makes the same call for area and services.
        MyApplication.getInstance().getMyHttpClient().update_user_info(UrlConsts.SERVER_URL,
                UrlConsts.UPDATE_USER_INFO,getCurrentUserId(),et_content.getText().toString().trim(), null, null, null, null, new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object result) {
                pd.dismiss();
                Response response = (Response) result;
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)){
                    // UserInfoActivity reads only the "data" extra of this intent, and the text is
                    // trimmed the same way as in the request.
                    setResult(REQUEST_UPDATE_NAME_CODE,new Intent(mContext,UserInfoActivity.class)
                            .putExtra("data",et_content.getText().toString().trim()));
                    finish();
                }else{
                    Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                pd.dismiss();
                Toast.makeText(mContext,R.string.error_connection,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_save:
                    saveData();
                    break;
            }
        }
    }

}
