/*
 * Shows a worker one service order and moves it through its work stages: start, timed work, finish
 * and cash payment. onCreate reads the order summary passed in the intent, wires the buttons and
 * requests the full details from the server. The reply is kept in mDetails and rendered by
 * initView, which also chooses between a running clock and the pay panel. Starting work resets a
 * clock that a Handler advances each second. Finishing posts a delayed message that either opens
 * PayCashActivity for cash orders or closes the screen.
 */
package com.lanlanex.workerclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.bean.WOrderInfo;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.OrderDetailResponse;

public class OrderDoingDetailsActivity extends Activity {
    @InjectView(R.id.tv_action)
    TextView tv_action;
    @InjectView(R.id.ry_work_time)
    RelativeLayout ry_work_time;
    @InjectView(R.id.ry_work_nomal)
    RelativeLayout ry_work_nomal;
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
    @InjectView(R.id.tv_clock)
    TextView tv_clock;
    @InjectView(R.id.tv_finish)
    TextView tv_finish;
    @InjectView(R.id.tv_dial)
    TextView tv_dial;
    @InjectView(R.id.ry_to_pay)
    RelativeLayout ry_to_pay;
    @InjectView(R.id.tv_pay)
    TextView tv_pay;
    @InjectView(R.id.tv_back)
    TextView tv_back;
    @InjectView(R.id.tv_order_add)
    TextView tv_order_add;
    /**
     * Summary order from the launching intent. Its ids go into every server request, and its phone
     * number into the dial button.
     */
    private Context mContext;
    private Sorder mSorderData;
    /**
     * Full details from the server. It stays null until initDetailData succeeds and is handed on
     * to PayCashActivity.
     */
    private WOrderInfo mDetails;
    /**
     * Elapsed work time in milliseconds shown by the clock. sendMsgClock sets it and each tick
     * adds to it.
     */
    long mStatTime;
    /**
     * Created while the activity is built on the main thread, so its messages run on the UI thread
     * and may touch views. Message what 1 is a clock tick; what 0 is the finish step.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Clock tick: adds one second, redraws and queues the next tick. The chain runs
                // until what=1 messages are removed (on a cash finish and in onDestroy).
                case 1:
                    mStatTime += 1000;
                    tv_clock.setText(formatLongToTimeStr(mStatTime));
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                    break;
                // Finish step, posted one second after the server accepts the finish request. Cash
                // orders stop the clock and open PayCashActivity with the details while this
                // screen stays open. Other pay types show a toast and close the screen, whose
                // onDestroy then stops the clock.
                case 0:
                    if (mSorderData.getPaytype().equals(Config.ORDER_PAY_CASH_CODE)) {
                        handler.removeMessages(1);
                        Intent intent = new Intent(mContext, PayCashActivity.class);
                        intent.putExtra("data", mDetails);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, R.string.order_finished, Toast.LENGTH_SHORT).show();
                        OrderDoingDetailsActivity.this.finish();
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tostart);
        ButterKnife.inject(this);
        mContext = this;
        // The launching intent must carry a Sorder under the key data, because the ids used by
        // every later request come from it.
        mSorderData = (Sorder) getIntent().getExtras().getSerializable("data");
        // Listeners are set before the details arrive, so a button can be tapped while mDetails is
        // still null.
        setListener();
        initDetailData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the clock's tick chain, which would otherwise outlive this screen.
        handler.removeMessages(1);
    }

    /**
     * Fills the views from the server details and picks the work-stage panel. Null data leaves
     * every view as the layout defined it.
     */
    private void initView(WOrderInfo data) {

        if (data != null) {
            tv_order_id.setText("工单编号:" + String.valueOf(data.getSorder_id()));
            tv_order_pro.setText("护理类型:" + data.getService_name());
            tv_order_duration.setText("服务规格:" + data.getCounttime() + data.getUnit());
            tv_order_price.setText("服务金额:" + String.valueOf(data.getPaymoney()));
            // A null start time is shown as a fixed note instead of a date.
            if (data.getStarttime() == null) {
                tv_order_date.setText("开始时间:中心服务无需预约时间");
            } else {
                tv_order_date.setText("开始时间:" + data.getStarttime());
            }
            tv_custom_name.setText("姓名:" + data.getUsername());
            tv_remark.setText("备注:" + data.getSremark());
            tv_custom_age.setText("年龄:" + data.getAge());
            tv_custon_phone.setText("联系电话:" + data.getPhone());
            tv_urgency_name.setText("紧急联系人:" + data.getChildren());
            tv_urgency_phone.setText("紧急联系人电话:" + data.getChildphone());
            tv_order_add.setText("服务地点:" + data.getAddress());
            //check sex
            if (!TextUtils.isEmpty(data.getSex())) {
                switch (Integer.parseInt(data.getSex())) {
                    case 0:
                        tv_custom_sex.setText("性别:男");
                        break;
                    case 1:
                        tv_custom_sex.setText("性别:女");
                        break;
                }
            }
            //start the work clock or show the pay view, depending on the process state
            if (!TextUtils.isEmpty(data.getStartworktime()) && data.getProcess().equals(Config.ORDER_ING_CODE)) {
                long ss = System.currentTimeMillis() - Long.parseLong(data.getStartworktime());
                sendMsgClock(ss);
            } else if (data.getProcess().equals(Config.ORDER_WAITRECIVER_CODE)) {
                showPayView();
            }
            //set photo
            MyApplication.getInstance().getBitmapUtils().display(iv_icon, UrlConsts.PIC_URL + data.getOldmanheadimg());
        }

    }

    /**
     * Each button gets its own listener instance, and every instance dispatches on the clicked
     * view's id.
     */
    private void setListener() {
        tv_dial.setOnClickListener(new MyOnClickListener());
        tv_action.setOnClickListener(new MyOnClickListener());
        tv_finish.setOnClickListener(new MyOnClickListener());
        tv_pay.setOnClickListener(new MyOnClickListener());
        tv_back.setOnClickListener(new MyOnClickListener());
    }

    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dial://dial phone number
                    // The number comes from the intent's summary, so dialling works before the
                    // details have loaded.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mSorderData.getCphone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.tv_action://begin work
                    // Only an order whose process code equals the waiting-to-begin code may start.
                    // While mDetails is null the check is skipped and the begin request is sent
                    // anyway.
                    if (mDetails != null && !mDetails.getProcess().equals(Config.ORDER_WAITBEGIN_CODE)) {
                        Toast.makeText(mContext, R.string.order_status_erro, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        beginWork();
                    }
                    break;
                case R.id.tv_finish://finish work
                    finishWork();
                    break;
                case R.id.tv_back://back
                    OrderDoingDetailsActivity.this.finish();
                    break;
                case R.id.tv_pay://goto pay
                    // Hands the loaded details on; before they arrive, the extra is null.
                    Intent intent2 = new Intent(mContext, PayCashActivity.class);
                    intent2.putExtra("data", mDetails);
                    startActivity(intent2);
                    break;
            }
        }
    }

    /**
     * The progress dialog appears when the request starts and is dismissed on both success and
     * failure. It cannot be cancelled, so the screen is blocked until the reply. A non-success
     * code shows the server's message and leaves mDetails unchanged.
     */
    private void initDetailData() {
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);
        MyApplication.getInstance().getMyHttpClient().orderDetail(UrlConsts.SERVER_URL, UrlConsts.CLIENT_ORDER_DETAIL_CODE, String.valueOf(mSorderData.getSorder_id()), String.valueOf(mSorderData.getUserid()), String.valueOf(mSorderData.getOldman_id()), new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object object) {
                pd.dismiss();
                OrderDetailResponse response = (OrderDetailResponse) object;
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                    mDetails = response.getResponse();
                    initView(mDetails);
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object object) {
                pd.dismiss();
                Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the waiter and order ids from the summary. On success the clock restarts from zero and
     * the work panel replaces the others. mDetails is not refreshed here.
     */
    private void beginWork() {
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);
        MyApplication.getInstance().getMyHttpClient().worderBegin(UrlConsts.SERVER_URL, UrlConsts.CLIENT_WORKER_BEGIN_CODE, String.valueOf(mSorderData.getWaiter_id()), String.valueOf(mSorderData.getSorder_id()), new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object object) {
                pd.dismiss();
                Response response = (Response) object;
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                    sendMsgClock(0L);
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object object) {
                pd.dismiss();
                Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success the finish step runs through the handler one second later rather than at once. A
     * failed or refused request leaves the clock running.
     */
    private void finishWork() {
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);
        MyApplication.getInstance().getMyHttpClient().worderFinish(UrlConsts.SERVER_URL, UrlConsts.CLIENT_WORKER_FINISH_CODE, String.valueOf(mSorderData.getWaiter_id()), String.valueOf(mSorderData.getSorder_id()), new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object object) {
                pd.dismiss();
                Response response = (Response) object;
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                    sendMsgFinish();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object object) {
                pd.dismiss();
                Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendMsgFinish() {
        Message message = handler.obtainMessage(0);
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * hide time_view and show paycash view
     */

    private void showPayView() {
        // Each change is made only when the visibility differs, and the normal panel is hidden
        // too, so the pay panel is the only one left.
        if (ry_work_time.getVisibility() == View.VISIBLE) {
            ry_work_time.setVisibility(View.GONE);
        }
        if (ry_to_pay.getVisibility() == View.GONE) {
            ry_to_pay.setVisibility(View.VISIBLE);
        }
        if (ry_work_nomal.getVisibility() == View.VISIBLE) {
            ry_work_nomal.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the clock panel and hides the pay and normal panels, the reverse of showPayView. It
     * then sets the start value and queues the first tick one second later, so the first time
     * shown is statTime plus one second.
     */
    private void sendMsgClock(long statTime) {
        if (ry_work_time.getVisibility() == View.GONE) {
            ry_work_time.setVisibility(View.VISIBLE);
        }
        if (ry_to_pay.getVisibility() == View.VISIBLE) {
            ry_to_pay.setVisibility(View.GONE);
        }
        if (ry_work_nomal.getVisibility() == View.VISIBLE) {
            ry_work_nomal.setVisibility(View.GONE);
        }
        mStatTime = statTime;
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping leftover milliseconds.
     * Example: 3,725,000 ms gives second = 3725, then minute = 62 and second = 5, then hour = 1
     * and minute = 2, printed as 01:02:05. Hours have no upper limit, so 100 hours prints as 100.
     * The long is narrowed to int first, so values above Integer.MAX_VALUE ms (about 24.8 days)
     * wrap.
     */
    private static String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue() / 1000;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second));
    }

    /**
     * Adds a leading zero to values below 10, so 7 becomes 07 while 12 stays 12.
     */
    private static String getTwoLength(final int data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }

}
