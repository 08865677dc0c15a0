/*
 * Lets a worker pick male or female and saves the choice to the server. onCreate inflates the
 * layout, binds views through ButterKnife, then reads the current value from the Waiter passed as
 * the "data" extra and marks the matching row. Tapping a row only moves the mark and the pending
 * value in USER_SELECT_TEMP. Nothing is sent until save, which posts that value and, on a success
 * code, hands it back to the caller as a result before closing.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class UserSexActivity extends Activity {
    /**
     * Passed to setResult as the result code, not a request code, when the save succeeds.
     */
    private static final int REQUEST_UPDATE_SEX_CODE = 13;
    @InjectView(R.id.iv_man_select)
    ImageView iv_man_select;
    @InjectView(R.id.iv_woman_select)
    ImageView iv_woman_select;
    @InjectView(R.id.ry_man)
    RelativeLayout ry_man;
    @InjectView(R.id.ry_woman)
    RelativeLayout ry_woman;
    @InjectView(R.id.tv_save)
    TextView tv_save;
    @InjectView(R.id.tv_back)
    TextView tv_back;
    private  Context mContext;
    private Waiter mWaiter;
    /**
     * Pending selection: 0 for the man row, 1 for the woman row, matching the codes parsed in
     * initView and sent as text by saveData.
     */
    private int USER_SELECT_TEMP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_sex);
        // Must follow setContentView so the bound ids exist in the inflated layout, and precede
        // initView, which uses the bound views.
        ButterKnife.inject(this);
        mContext = this;
        initView();
        initListener();
    }

    private void initView() {
        mWaiter= (Waiter) getIntent().getExtras().getSerializable("data");
        // The sex arrives as a string: "0" shows the man mark and "1" the woman mark. Any other
        // number leaves both marks as the layout sets them and USER_SELECT_TEMP at its field
        // default 0.
        switch (Integer.parseInt(mWaiter.getSex())) {
            case 0:
                iv_man_select.setVisibility(View.VISIBLE);
                iv_woman_select.setVisibility(View.GONE);
                USER_SELECT_TEMP = 0;
                break;
            case 1:
                iv_man_select.setVisibility(View.GONE);
                iv_woman_select.setVisibility(View.VISIBLE);
                USER_SELECT_TEMP = 1;
                break;
            default:break;
        }
    }

    private void initListener(){
        tv_save.setOnClickListener(new MyOnClickListener());
        ry_man.setOnClickListener(new MyOnClickListener());
        ry_woman.setOnClickListener(new MyOnClickListener());
        tv_back.setOnClickListener(new MyOnClickListener());
    }


    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_save:
                    saveData();
                    break;
                case R.id.ry_man:
                    USER_SELECT_TEMP=0;
                    iv_man_select.setVisibility(View.VISIBLE);
                    iv_woman_select.setVisibility(View.GONE);
                    break;
                case R.id.ry_woman:
                    USER_SELECT_TEMP=1;
                    iv_man_select.setVisibility(View.GONE);
                    iv_woman_select.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    private String getCurrentUserId() {
        // Falls back to 0L when no id is stored, so the request then carries the user id "0".
        long waiter_id = SharedPrefusUtil.getValue(mContext, "user", "user_id", 0L);
        return String.valueOf(waiter_id);
    }

    private void saveData() {
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the user waits for onSuccess or onFailure, both of which dismiss it.
        pd.setCancelable(false);
        // Only the sex is sent, as the text of USER_SELECT_TEMP such as "1"; the other fields
        // after the user id are passed as null.
        MyApplication.getInstance().getMyHttpClient().update_user_info(UrlConsts.SERVER_URL, UrlConsts.UPDATE_USER_INFO, getCurrentUserId(), null, String.valueOf(USER_SELECT_TEMP), null, null, null, new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object result) {
                pd.dismiss();
                Response response = (Response) result;
                if(response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)){
                    // The caller gets the saved value as the int extra "data", e.g. 1 after
                    // choosing the woman row.
                    setResult(REQUEST_UPDATE_SEX_CODE,new Intent(mContext,UserInfoActivity.class).putExtra("data",USER_SELECT_TEMP));
                    finish();
                }else{
                    // The server rejected the update: its message is shown and the screen stays
                    // open so the user can try again.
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
}
