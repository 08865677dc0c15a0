/*
 * Records payment for a finished order. The WOrderInfo passed as extra "data" supplies the amount
 * due. The radio group keeps PAY_TYPE_CODE at the cash or card code. Tapping bt_pay checks the
 * entered amount against the amount due, then sends order id, amounts, remark, payment type and
 * oldman id to the server. A success response shows a confirmation and closes the screen.
 */
package com.lanlanex.workerclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlanex.workerclient.bean.WOrderInfo;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;

public class PayCashActivity extends Activity {
    private Context mContext;
    @InjectView(R.id.tv_paymoney)
    TextView tv_paymoney;
    @InjectView(R.id.et_do_pay)
    EditText et_do_pay;
    @InjectView(R.id.rb_group)
    RadioGroup rb_group;
    @InjectView(R.id.et_remark)
    TextView et_remark;
    @InjectView(R.id.bt_pay)
    Button bt_pay;
    @InjectView(R.id.tv_back)
    TextView tv_back;
    private WOrderInfo mWorderInfo;

    /**
     * Set only by the radio group listener; it stays null until a known radio button becomes
     * checked.
     */
    private String PAY_TYPE_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_pay);
        ButterKnife.inject(this);
        mContext = this;
        // The listener must be installed before initData, because checking rb_cash there fires
        // onCheckedChanged and sets PAY_TYPE_CODE to the cash code; the reverse order would leave
        // it null until the user changed the selection.
        initListener();
        initData();
    }

    private void initData() {
        // Precondition: the intent carries a Serializable WOrderInfo under "data".
        mWorderInfo = (WOrderInfo) getIntent().getExtras().getSerializable("data");
        // For example, a paymoney of 120 is shown as "￥120".
        tv_paymoney.setText("￥" + mWorderInfo.getPaymoney());
        RadioButton mRadioButton = (RadioButton) rb_group.findViewById(R.id.rb_cash);
        mRadioButton.setChecked(true);
    }

    private void initListener() {
        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than rb_cash and rb_card leave PAY_TYPE_CODE unchanged.
                switch (checkedId) {
                    case R.id.rb_cash:
                        PAY_TYPE_CODE = Config.ORDER_PAY_CASH_CODE;
                        break;
                    case R.id.rb_card:
                        PAY_TYPE_CODE = Config.ORDER_PAY_CARD_CODE;
                        break;
                }
            }
        });

        bt_pay.setOnClickListener(new MyOnClickListener());
        tv_back.setOnClickListener(new MyOnClickListener());
    }

    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.bt_pay:
                    isPayMoney();
                    break;
            }
        }
    }

    /**
     * Payment goes ahead when the raw entered text exactly equals String.valueOf of the amount
     * due, or when a remark is given. For example, with a due amount of 120, entering "120"
     * passes, while entering "100" without a remark shows the pay_remark toast. The comparison
     * does not trim, although toPay sends the trimmed text.
     */
    private void isPayMoney() {
        if (et_do_pay.getText().toString().equals(String.valueOf(mWorderInfo.getPaymoney())) || !TextUtils.isEmpty(et_remark.getText().toString())) {
            toPay();
        } else Toast.makeText(mContext, R.string.pay_remark, Toast.LENGTH_SHORT).show();
    }

    private void toPay() {
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);

        // The entered amount is sent trimmed, next to the order's own paymoney, so the server
        // receives both values.
        MyApplication.getInstance().getMyHttpClient().userPay(UrlConsts.SERVER_URL, UrlConsts.CLIENT_USER_PAY_CODE, String.valueOf(mWorderInfo.getSorder_id()), String.valueOf(mWorderInfo.getPaymoney()), et_do_pay.getText().toString().trim(), et_remark.getText().toString(), PAY_TYPE_CODE, String.valueOf(mWorderInfo.getOldman_id()), new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object object) {
                pd.dismiss();
                Response response = (Response) object;
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                    Toast.makeText(mContext, R.string.order_finished, Toast.LENGTH_SHORT).show();
                    // The screen closes only on the success code; other codes and failures keep it
                    // open with a toast, so the user can try again.
                    finish();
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
