/*
 * Shows one order's details: onCreate binds views, takes a Sorder passed under the extra "data",
 * and requests the full WOrderInfo using that order's id, user id and oldman id. While the request
 * runs a non-cancelable progress dialog is shown. On a success code the result is kept and written
 * into the labels by initView; otherwise a toast shows the server message or a connection error.
 * The back label finishes the activity.
 */
package com.lanlanex.workerclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.bean.WOrderInfo;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.OrderDetailResponse;

public class OrderDetailsActivity extends Activity {
    private Context mContext;

    /**
     * The summary passed in by the caller; only its three ids are read, to build the detail
     * request.
     */
    private Sorder mSorderData;
    /**
     * Set from a success response; null until then.
     */
    private WOrderInfo mDetails;
    @InjectView(R.id.tv_order_id)
    TextView tv_order_id;//工单id
    @InjectView(R.id.tv_order_pro)
    TextView tv_order_pro;//工单项目
    @InjectView(R.id.tv_order_duration)
    TextView tv_order_duration;//工单时长
    @InjectView(R.id.tv_order_price)
    TextView tv_order_price;//工单价格
    @InjectView(R.id.tv_order_date)
    TextView tv_order_date;//工单时间
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_custom_name)
    TextView tv_custom_name;
    @InjectView(R.id.tv_custom_sex)
    TextView tv_custom_sex;
    @InjectView(R.id.tv_custom_age)
    TextView tv_custom_age;
    @InjectView(R.id.tv_custon_phone)
    TextView tv_custon_phone;
    @InjectView(R.id.tv_urgency_name)
    TextView tv_urgency_name;
    @InjectView(R.id.tv_urgency_phone)
    TextView tv_urgency_phone;
    @InjectView(R.id.tv_remark)
    TextView tv_remark;
    @InjectView(R.id.tv_back)
    TextView tv_back;
    @InjectView(R.id.tv_order_add)
    TextView tv_order_add;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_robbing);
        ButterKnife.inject(this);
        mContext =this;
        // getExtras is dereferenced directly, so the starting intent must carry extras, and the
        // "data" value must be a Sorder or the cast throws.
        mSorderData= (Sorder) getIntent().getExtras().getSerializable("data");
        initDetailData();
        setListener();
    }

    private void initView(WOrderInfo sorderData) {
        if(sorderData!=null){
            tv_order_id.setText("工单编号:" + String.valueOf(sorderData.getSorder_id()));
            tv_order_pro.setText("护理类型:" + sorderData.getService_name());
            tv_order_duration.setText("服务规格:" + sorderData.getCounttime()+sorderData.getUnit());
            tv_order_price.setText("服务金额:" + String.valueOf(sorderData.getPaymoney()));
            // A null start time shows a fixed notice instead of a time.
            tv_order_date.setText(sorderData.getStarttime()==null?"开始时间:中心服务无需预约时间":"开始时间:" + sorderData.getStarttime());
            tv_custom_name.setText("姓名:" + sorderData.getUsername());
            // String concatenation renders a null field as the text "null".
            tv_remark.setText("备注:"+sorderData.getSremark());
            tv_custom_age.setText("年龄:"+sorderData.getAge());
            tv_custon_phone.setText("联系电话:"+sorderData.getPhone());
            tv_urgency_name.setText("紧急联系人:"+sorderData.getChildren());
            tv_urgency_phone.setText("紧急联系人电话:"+sorderData.getChildphone());
            tv_order_add.setText("服务地点:"+sorderData.getAddress());
            // Sex is held as a numeric string: "0" shows male and "1" female. Any other number
            // leaves the label as the layout set it, and a non-numeric value makes parseInt throw
            // NumberFormatException.
            if(!TextUtils.isEmpty(sorderData.getSex())){
                switch (Integer.parseInt(sorderData.getSex())) {
                    case 0:
                        tv_custom_sex.setText("性别:男");
                        break;
                    case 1:
                        tv_custom_sex.setText("性别:女");
                        break;
                }
            }

            // The avatar URL is PIC_URL followed by the head image value; the shared loader shows
            // its configured loading and failure images for it.
            MyApplication.getInstance().getBitmapUtils().display(iv_icon, UrlConsts.PIC_URL+sorderData.getOldmanheadimg());
        }

    }

    private void setListener() {
        tv_back.setOnClickListener(new MyOnClickListener());
    }

    private void initDetailData() {
        final ProgressDialog pd=new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        // Non-cancelable so the user cannot dismiss it before the request reports back; both
        // result callbacks dismiss it.
        pd.setCancelable(false);
        MyApplication.getInstance().getMyHttpClient().orderDetail(UrlConsts.SERVER_URL, UrlConsts.CLIENT_ORDER_DETAIL_CODE, String.valueOf(mSorderData.getSorder_id()), String.valueOf(mSorderData.getUserid()), String.valueOf(mSorderData.getOldman_id()), new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object result) {
                pd.dismiss();
                OrderDetailResponse mResponse = (OrderDetailResponse) result;
                // Only this branch updates the screen; a non-success code leaves the labels as
                // laid out.
                if (mResponse.getCode().equals(Config.SUCCESS_RESPONSE_CODE)){
                    mDetails = mResponse.getResponse();
                    initView(mDetails);
                }else{
                    Toast.makeText(mContext, mResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object error) {
                pd.dismiss();
                Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only tv_back is handled; clicks from any other id do nothing.
            switch (v.getId()) {

                case R.id.tv_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
