/*
 * Collects the second registration step: a name, an ID card number, a sex chosen from a radio
 * group, and a service area and service type picked in other screens. These are added to the
 * RegistRequest passed in by the launching intent. Clicks route through one listener class to
 * validation, dialing, closing, or the two picker screens, whose results come back through
 * onActivityResult and are written to both the labels and the request. Once the name and card are
 * non-blank, the request is submitted, and a successful reply opens RegisterOver.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.RegistRequest;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.StringResponse;
import com.lanlanex.workerclient.util.Config;

/**
 * 第二步 注册
 */
public class RegisterStep extends Activity {
    @InjectView(R.id.tv_step)
    TextView tv_step;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.rg_group)
    RadioGroup rg_group;
    @InjectView(R.id.et_card)
    EditText et_card;
    @InjectView(R.id.tv_server_area)
    TextView tv_server_area;
    @InjectView(R.id.tv_server_pro)
    TextView tv_server_pro;
    @InjectView(R.id.tv_call_server)
    TextView tv_call_server;
    @InjectView(R.id.tv_back)
    TextView tv_back;
    /**
     * Carries the earlier step's phone, password and SMS code. It is null until onCreate reads the
     * "data" extra, so the listeners rely on onCreate having run.
     */
    private RegistRequest inputRequest;
    private Context mContext;
    /**
     * Sex code sent with the request: 0 for the man button, 1 for the woman button.
     */
    private int sexTemp=0;
    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    private static final int REQUEST_UPDATE_AREA_CODE = 11;
    private static final int REQUEST_UPDATE_SERVICE_CODE = 12;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_step);
        mContext=this;
        // Injection must come after setContentView, because the views are found in that layout,
        // and before initListener uses the fields.
        ButterKnife.inject(this);
        inputRequest=(RegistRequest)getIntent().getExtras().getSerializable("data");
        initListener();
    }

    private void initListener() {
        tv_step.setOnClickListener(new MyOnClickListener());
        tv_server_area.setOnClickListener(new MyOnClickListener());
        tv_server_pro.setOnClickListener(new MyOnClickListener());
        tv_back.setOnClickListener(new MyOnClickListener());
        tv_call_server.setOnClickListener(new MyOnClickListener());
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_man:
                        sexTemp=0;
                        break;
                    case R.id.rb_woman:
                        sexTemp=1;
                        break;
                }
            }
        });
        // The check-change listener is registered first, so this default selection runs through it
        // and keeps sexTemp at 0 to match the checked button.
        rg_group.check(R.id.rb_man);
    }
  public class  MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_step:
                    goStepUi();
                    break;
                case R.id.tv_call_server:
                    callServer();
                    break;
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_server_area:
                    // The picker is expected to return its choice under the same "data" key that
                    // onActivityResult reads.
                    startActivityForResult(new Intent(mContext, OpenZoneActivity.class).putExtra("data",""), REQUEST_UPDATE_AREA_CODE);
                    break;
                case R.id.tv_server_pro:
                    startActivityForResult(new Intent(mContext,OpenSeverActivity.class).putExtra("data",""), REQUEST_UPDATE_SERVICE_CODE);
                    break;
            }
        }
    }
    private void callServer() {
        // ACTION_DIAL opens the dialer with the configured number filled in, and the user still
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ Config.SERVER_PHONE_NUMBER));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void goStepUi() {
        // Inputs are trimmed before the check, so a name made only of spaces counts as empty. The
        // name is checked before the card, so only one message shows per click.
        if(TextUtils.isEmpty(et_name.getText().toString().trim())){
            Toast.makeText(mContext,"姓名不能为空",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(et_card.getText().toString().trim())){
            Toast.makeText(mContext,"身份证号码不能为空",Toast.LENGTH_SHORT).show();
        }else{
            inputRequest.setUsername(et_name.getText().toString().trim());
            inputRequest.setCardId(et_card.getText().toString().trim());
            inputRequest.setSex(sexTemp);
            insertUser();
        }

    }

    private void insertUser() {
        final ProgressDialog pd=new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);
        // Service type and area are sent from the label texts, which onActivityResult keeps equal
        // to the values stored in the request. Sex is sent as text, so 1 becomes "1".
        MyApplication.getInstance().getMyHttpClient().userRegist(UrlConsts.SERVER_URL, UrlConsts.CLIENT_USER_RIGIST_CODE, inputRequest.getPhone(), inputRequest.getPassword(),inputRequest.getUsername(),String.valueOf(inputRequest.getSex()),
                inputRequest.getCardId(), tv_server_pro.getText().toString(),tv_server_area.getText().toString(),inputRequest.getSmscode(), new Callback() {
            @Override
            public void onStart() {
                // The dialog is not cancelable and is dismissed in both onSuccess and onFailure,
                // so it stays up until one of those callbacks runs.
                pd.show();
            }

            @Override
            public void onSuccess(Object obj) {
                pd.dismiss();
                StringResponse response = (StringResponse)obj;
                // The success code comes from the http package's Config, not the util Config
                // imported above. The reply's response string is passed on as the "id" extra.
                if(response.getCode().equals(com.lanlanex.workerclient.http.Config.SUCCESS_RESPONSE_CODE)){
                    startActivity(new Intent(mContext,RegisterOver.class).putExtra("id",response.getResponse()));
                }else{
                    Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object obj) {
                pd.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent res) {
        super.onActivityResult(requestCode, resultCode, res);
        // A cancelled picker leaves the label and the request unchanged.
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        switch (requestCode) {
            case REQUEST_UPDATE_AREA_CODE:
                tv_server_area.setText(res.getExtras().getString("data"));
                inputRequest.setServerArea(res.getExtras().getString("data"));
                break;
            case REQUEST_UPDATE_SERVICE_CODE:
                tv_server_pro.setText(res.getExtras().getString("data"));
                inputRequest.setServerPro(res.getExtras().getString("data"));
                break;
            default:
                break;

        }

    }
}
