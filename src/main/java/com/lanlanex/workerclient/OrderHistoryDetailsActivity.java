/*
 * Shows the details of one past order. onCreate inflates the layout, binds the views, reads an
 * Sorder summary from the intent extra "data" and sends its order, user and oldman ids to the
 * server in initDetailData. A progress dialog covers the request. When the server answers with the
 * success code, the returned WOrderInfo is stored and initView fills the labels and head image.
 * Any other code shows the server's message, and a connection failure shows a generic error.
 * Tapping tv_back closes the screen.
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

public class OrderHistoryDetailsActivity extends Activity {
    private Context mContext;

    /**
     * Bound fields stay package-private so the generated injector in the same package can assign
     * them.
     */
    @InjectView(R.id.tv_order_id)
    TextView tv_order_id;

    @InjectView(R.id.tv_order_pro)
    TextView tv_order_pro;

    @InjectView(R.id.tv_order_duration)
    TextView tv_order_duration;

    @InjectView(R.id.tv_order_price)
    TextView tv_order_price;

    @InjectView(R.id.tv_order_date)
    TextView tv_order_date;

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

    /**
     * Caller-supplied summary; only its sorder_id, userid and oldman_id are used, as request
     * parameters.
     */
    private Sorder mSorderData;

    /**
     * Assigned only in the success branch of the detail request, so it stays null when the request
     * fails or returns another code.
     */
    private WOrderInfo mDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, because the injector looks the ids
        // up in the inflated layout and would fail if run first.
        setContentView(R.layout.activity_order_history);
        ButterKnife.inject(this);
        mContext = this;
        // Precondition: the starting intent carries extras with a Serializable Sorder under
        // "data"; without extras, getExtras returns null and this line throws.
        mSorderData = (Sorder) getIntent().getExtras().getSerializable("data");
        initDetailData();
        setListener();
    }

    /**
     * Does nothing when order is null; each label is a fixed prefix followed by the raw value.
     */
    private void initView(WOrderInfo order) {
        if (order != null) {
            tv_order_id.setText("工单编号:" + String.valueOf(order.getSorder_id()));
            tv_order_pro.setText("护理类型:" + order.getService_name());
            // Count and unit are joined with no separator; for example, counttime 2 and unit "h"
            // give "服务规格:2h".
            tv_order_duration.setText("服务规格:" + order.getCounttime() + order.getUnit());
            tv_order_price.setText("服务金额:" + String.valueOf(order.getPaymoney()));
            // A null start time shows a fixed message in place of a time.
            tv_order_date.setText(order.getStarttime() == null ? "开始时间:中心服务无需预约时间" : "开始时间:" + order.getStarttime());
            tv_custom_name.setText("姓名:" + order.getUsername());
            tv_remark.setText("备注:" + order.getSremark());
            tv_custom_age.setText("年龄:" + order.getAge());
            tv_custon_phone.setText("联系电话:" + order.getPhone());
            tv_urgency_name.setText("紧急联系人:" + order.getChildren());
            tv_urgency_phone.setText("紧急联系人电话:" + order.getChildphone());
            tv_order_add.setText("服务地点:" + order.getAddress());

            // Sex arrives as a string code. 0 and 1 select the two texts below. Any other number,
            // or an empty or null value, leaves the layout's text unchanged. A non-numeric value
            // throws NumberFormatException from parseInt.
            if (!TextUtils.isEmpty(order.getSex())) {
                switch (Integer.parseInt(order.getSex())) {
                    case 0:
                        tv_custom_sex.setText("性别:男");
                        break;
                    case 1:
                        tv_custom_sex.setText("性别:女");
                        break;
                }
            }

            // The image address is PIC_URL with the head-image path appended.
            MyApplication.getInstance().getBitmapUtils().display(iv_icon, UrlConsts.PIC_URL + order.getOldmanheadimg());
        }
    }

    /**
     * Handles only tv_back; clicks on other ids fall through the switch unhandled.
     */
    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
            }
        }
    }

    private void setListener() {
        tv_back.setOnClickListener(new MyOnClickListener());
    }

    private void initDetailData() {
        // The dialog cannot be cancelled, so it blocks the screen until the request ends; it is
        // shown in onStart and dismissed in both onSuccess and onFailure.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);
        // All three ids are sent as strings.
        MyApplication.getInstance().getMyHttpClient().orderDetail(UrlConsts.SERVER_URL, UrlConsts.CLIENT_ORDER_DETAIL_CODE, String.valueOf(mSorderData.getSorder_id()), String.valueOf(mSorderData.getUserid()), String.valueOf(mSorderData.getOldman_id()), new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object object) {
                pd.dismiss();
                // The cast assumes the HTTP client delivers an OrderDetailResponse for this
                // request.
                OrderDetailResponse response = (OrderDetailResponse) object;
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                    mDetails = response.getResponse();
                    initView(mDetails);
                } else Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Object object) {
                pd.dismiss();
                Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }


        });
    }
}
