/*
 * Lists the worker's orders in three tabs (not received, doing and history) over one AutoListView
 * and one shared row list, and opens a different details screen for each tab. A tab change sets
 * tempStatu, the adapter and LOAD_DATA_STYLE_CODE, then calls firstLoad. firstLoad pages through
 * the server's results, appends each reply and drops any reply that a newer load has overtaken.
 * Pull-to-refresh and load-more wait on a background thread and then post to handler, which calls
 * firstLoad. Grabbing an order in the first tab sends a request and, on success, may set an
 * AlarmManager reminder ahead of the order's start time.
 */
package com.lanlanex.workerclient.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.util.LogUtils;
import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.OrderDetailsActivity;
import com.lanlanex.workerclient.OrderDoingDetailsActivity;
import com.lanlanex.workerclient.OrderHistoryDetailsActivity;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.adapter.OrderDoingAdapter;
import com.lanlanex.workerclient.adapter.OrderFinishAdapter;
import com.lanlanex.workerclient.adapter.OrderItemAdapter;
import com.lanlanex.workerclient.bean.Sorder;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.receiver.AlarmReceiver;
import com.lanlanex.workerclient.response.NotReceiverResponse;
import com.lanlanex.workerclient.util.AutoListView;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MyOrderFragment extends Fragment implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {



	@InjectView(R.id.lv_list)
	AutoListView lv_list;
	/**
	 * The three adapters are all given mViewDatas, but only the one matching tempStatu is on the
	 * list and gets setData after a load.
	 */
	OrderItemAdapter adapter;
	OrderDoingAdapter mDoingAdapter;
	OrderFinishAdapter mFinishAdapter;
	/**
	 * Rows of the current tab: every refresh clears it and every successful reply appends to it.
	 */
	private List<Sorder> mViewDatas;
	/**
	 * Request code sent with each list request; the checked tab must set it before its first load.
	 */
	private String LOAD_DATA_STYLE_CODE;
	@InjectView(R.id.rg_group)
	RadioGroup rg_group;
	@InjectView(R.id.rb_none)
	RadioButton rb_none;
	@InjectView(R.id.rb_mine)
	RadioButton rb_mine;
	@InjectView(R.id.rb_hitory)
	RadioButton rb_hitory;

	private Context mContext;
	/**
	 * 1-based index of the last page asked for: a refresh sets it to 1, load-more adds 1, and a
	 * failed load-more takes it back.
	 */
	private int pageNumber = 1;
	/**
	 * Counts the requests of firstLoad; a reply to any but the latest is dropped.
	 */
	private int loadCount = 0;
	/**
	 * Current tab: 0 not received, 1 doing, 2 history. It picks the adapter that gets data and the
	 * screen a row click opens.
	 */
	private int tempStatu = 0;
	private final int REFERESH_TEMP = 0;
	private final int LOADMORE_TEMP = 1;
	/**
	 * Milliseconds that onLoad and onRefresh sleep on a background thread before asking for data.
	 */
	private final long SLEEP_SECOND = 2000;
	/**
	 * Bound to the looper of the thread that creates the fragment, so firstLoad runs there and not
	 * on the sleeping threads.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A refresh or load-more that comes due after the fragment is gone does nothing.
			if (!isAdded()) {
				return;
			}
			switch (msg.what) {
				case REFERESH_TEMP:
					MyOrderFragment.this.firstLoad(REFERESH_TEMP);
					break;
				case LOADMORE_TEMP:
					MyOrderFragment.this.firstLoad(LOADMORE_TEMP);
					break;
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_tab_home, container, false);
		ButterKnife.inject(this, view);
		mContext = getActivity();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initData and initListener must run before rb_mine is checked, because checking it fires
		// the tab listener, whose load uses the adapters, mViewDatas and the list listeners set up
		// here.
		initData();
		initListener();
		// Checking rb_mine, when it is not already checked, makes the group's listener open the
		// doing tab and load its page 1.
		final RadioButton radioButton = (RadioButton) rg_group.findViewById(rb_mine.getId());
		radioButton.setChecked(true);
	}


	private void initData() {
		adapter = new OrderItemAdapter(getActivity(), callBack);
		mDoingAdapter = new OrderDoingAdapter(getActivity());
		mFinishAdapter = new OrderFinishAdapter(getActivity());
		mViewDatas = new ArrayList<>();

		// A ColorDrawable with no color is transparent, so a pressed row shows no highlight.
		lv_list.setSelector(new ColorDrawable());
		lv_list.setOnRefreshListener(this);
		lv_list.setOnLoadListener(this);
	}

	private void initListener() {

		// 条目点击事件
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = null;
				// List positions run one ahead of mViewDatas, so the row at position 1 opens
				// mViewDatas[0].
				switch (tempStatu) {
					case 0:
						intent = new Intent(mContext, OrderDetailsActivity.class);
						intent.putExtra("data", mViewDatas.get(position - 1));
						break;
					case 1:
						intent = new Intent(mContext, OrderDoingDetailsActivity.class);
						intent.putExtra("data", mViewDatas.get(position - 1));
						break;
					case 2:
						intent = new Intent(mContext, OrderHistoryDetailsActivity.class);
						intent.putExtra("data", mViewDatas.get(position - 1));
						break;
				}
				startActivity(intent);

			}
		});

		rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Each tab sets tempStatu, its adapter and its request code, then reloads page 1;
				// firstLoad reads these values, so they must be set before it is called.
				switch (checkedId) {
					case R.id.rb_none:
						//未接收订单
						tempStatu = 0;
						lv_list.setAdapter(adapter);
						LOAD_DATA_STYLE_CODE = UrlConsts.CLIENT_NOT_RECEIVE_ORDER_CODE;
						firstLoad(REFERESH_TEMP);
						break;
					case R.id.rb_mine:
						//我的订单
						tempStatu = 1;
						lv_list.setAdapter(mDoingAdapter);
						LOAD_DATA_STYLE_CODE = UrlConsts.CLIENT_IS_DOING_ORDER_CODE;
						firstLoad(REFERESH_TEMP);
						break;
					case R.id.rb_hitory:
						//历史订单
						tempStatu = 2;
						LOAD_DATA_STYLE_CODE = UrlConsts.CLIENT_IS_FINISH_ORDER_CODE;
						lv_list.setAdapter(mFinishAdapter);
						firstLoad(REFERESH_TEMP);
						break;
				}
			}
		});

	}

	private String getCurrentUserId() {
		// Falls back to 0, so with no stored id the requests go out with user "0".
		long waiter_id = SharedPrefusUtil.getValue(mContext, "user", "user_id", 0l);
		return String.valueOf(waiter_id);
	}

	/**
	 * For example, a refresh followed by two load-mores leaves pageNumber at 3 and mViewDatas
	 * holding pages 1 to 3 in order.
	 */
	private void firstLoad(final int scrolltemp) {
		switch (scrolltemp) {
			case REFERESH_TEMP:
				pageNumber = 1;
				if (mViewDatas != null) {
					mViewDatas.clear();
				}
				break;
			case LOADMORE_TEMP:
				pageNumber++;
				break;
		}
		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage(getResources().getString(R.string.loading));
		pd.setCancelable(false);
		// Kept as a final local so the callback can compare its own number with loadCount when the
		// reply arrives.
		final int load = ++loadCount;

		MyApplication.getInstance().getMyHttpClient().notReceiverOrder(UrlConsts.SERVER_URL, LOAD_DATA_STYLE_CODE, getCurrentUserId(), String.valueOf(pageNumber), Config.ONLY_PAGE_SIZE, new com.lanlanex.workerclient.http.Callback() {
			@Override
			public void onStart() {
				pd.show();
			}

			@Override
			public void onSuccess(Object result) {
				// The dialog is dismissed before the stale check, so a dropped reply still closes
				// its own dialog.
				pd.dismiss();
				// a newer refresh, load-more or tab has taken over the list
				if (load != loadCount) {
					return;
				}

				List<Sorder> onlyData = new ArrayList<>();
				NotReceiverResponse response = (NotReceiverResponse) result;
				// Any other code marks the list as holding no results, 0 and 0, but leaves the
				// rows already in mViewDatas as they are.
				if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
					onlyData = response.getResponse();
					// Each page follows the rows already held, in the server's order.
					if (mViewDatas != null)
						mViewDatas.addAll(onlyData);

					switch (tempStatu) {
						case 0:
							adapter.setData(mViewDatas);
							adapter.notifyDataSetChanged();
							break;
						case 1:
							mDoingAdapter.setData(mViewDatas);
							mDoingAdapter.notifyDataSetChanged();
							break;
						case 2:
							mFinishAdapter.setData(mViewDatas);
							mFinishAdapter.notifyDataSetChanged();
							break;
					}

					hasDataListStop();

				} else {
					noDataListStop();
				}

			}

			@Override
			public void onFailure(Object result) {
				pd.dismiss();
				Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
				// A stale failure still shows the toast, but leaves pageNumber and the list state
				// to the newer request.
				if (load == loadCount) {
					// the page that failed is asked for again next time
					if (scrolltemp == LOADMORE_TEMP) {
						// For example, a load-more that raised pageNumber from 2 to 3 and then
						// failed sets it back to 2.
						pageNumber--;
					}
					hasDataListStop();
				}
			}
		});
	}

	private void hasDataListStop() {
		lv_list.setFooterState(false);
		lv_list.setResultSize(mViewDatas.size(), pageNumber);
		lv_list.onRefreshComplete();
		lv_list.onLoadComplete();
	}

	private void noDataListStop() {
		lv_list.setFooterState(false);
		lv_list.setResultSize(0, 0);
		lv_list.onRefreshComplete();
		lv_list.onLoadComplete();
	}

	/**
	 * Handed to the not-received adapter in initData; the adapter calls it with a row position and
	 * that row's button.
	 */
	OrderItemAdapter.CallBack callBack = new OrderItemAdapter.CallBack() {
		@Override
		public void getOrderAction(int position, Button button) {
			//抢单
			workerGetOrder(button, position);
		}
	};

	/**
	 * Grabs the order at mViewDatas[position]. On the success code it sets the button's text and
	 * may set a reminder alarm; on any other code it shows the server's msg.
	 */
	private void workerGetOrder(final Button button, final int position) {

		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage(getResources().getString(R.string.loading));
		pd.setCancelable(false);
		MyApplication.getInstance().getMyHttpClient().worderGetOrder(UrlConsts.SERVER_URL, UrlConsts.CLIENT_WORKER_GETORDER_CODE, getCurrentUserId(), String.valueOf(mViewDatas.get(position).getSorder_id()), new com.lanlanex.workerclient.http.Callback() {
			@Override
			public void onStart() {
				pd.show();
			}

			@Override
			public void onSuccess(Object result) {
				pd.dismiss();
				Response response = (Response) result;
				if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
					button.setText(R.string.order_success);
					setAlarmManager(mViewDatas.get(position));
				} else {
					Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Object result) {
				pd.dismiss();
				Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * With a clock of 1800 and a start 3600 seconds away, 3600 > 1800, so an alarm is set to fire
	 * 3600 − 1800 = 1800 seconds from now. With a start 1000 seconds away, no alarm is set.
	 */
	private void setAlarmManager(Sorder sorder) {

		// A stored clock of 0, which is also the default, turns reminders off.
		if (SharedPrefusUtil.getValue(mContext, "user", "clock", 0L) == 0) {
			return;
		} else if ((int) dateToSeconds(sorder.getStarttime()) - System.currentTimeMillis() / 1000 > SharedPrefusUtil.getValue(mContext, "user", "clock", 0L)) {
			Intent intent = new Intent(getActivity(), AlarmReceiver.class);
			intent.putExtra("content", sorder.getSorder_id() + "号工单即将开始");
			// The order id as request code gives each order a PendingIntent, and so an alarm, of its
			// own; FLAG_UPDATE_CURRENT gives it this order's extras.
			PendingIntent sender = PendingIntent.getBroadcast(getActivity(), (int) sorder.getSorder_id(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			// Moves now forward to clock seconds before the start, so the alarm fires that long
			// ahead of starttime.
			calendar.add(Calendar.SECOND, getClockSecond(sorder));
			// 获取闹钟管理的实例
			AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);


		}
	}

	private int getClockSecond(Sorder sorder) {
		long tempSecond = (int) dateToSeconds(sorder.getStarttime()) - System.currentTimeMillis() / 1000 - SharedPrefusUtil.getValue(mContext, "user", "clock", 0L);
		LogUtils.e("tempSecond" + tempSecond);
		return (int) tempSecond;
	}

	/**
	 * Parses starttime as date-and-time text in the device's default zone and returns whole
	 * seconds since the epoch, dropping the milliseconds.
	 */
	private long dateToSeconds(String startTime) {
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		try {
			date = sdf.parse(startTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime() / 1000;
	}

	@Override
	public void onLoad() {

		// Sleeps off the main thread, then posts LOADMORE_TEMP to handler, which runs firstLoad on
		// the handler's thread.
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(SLEEP_SECOND);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(LOADMORE_TEMP);
			}
		}.start();

	}

	@Override
	public void onRefresh() {
		// Works like onLoad but posts REFERESH_TEMP, so the reload starts again at page 1.
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(SLEEP_SECOND);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(REFERESH_TEMP);
			}
		}.start();

	}
}
