/*
 * Hosts two fragments switched by a bottom radio bar, uploads the push client id until a success
 * is stored in preferences, and closes itself on a custom broadcast. onCreate binds views,
 * recovers fragments restored under the tags "order" and "center", installs the radio listener,
 * tries the push upload, then checks the order tab, which reaches showFragment through the
 * listener. showFragment hides every existing fragment, then shows or lazily adds the requested
 * one in a single transaction. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.lanlanex.workerclient;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.util.LogUtils;
import com.lanlanex.workerclient.fragment.MyOrderFragment;
import com.lanlanex.workerclient.fragment.WorderCenterFragment;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import java.util.List;

@SuppressWarnings("deprecation")
public class MainActivity extends FragmentActivity {
	@InjectView(R.id.bottom_bar)
	 RadioGroup bottom_bar;
	 /**
	  * A non-null fragment field means that fragment is already added, either restored by tag in
	  * onCreate or created in showFragment.
	  */
	 MyOrderFragment mOrderFragment;
	WorderCenterFragment mWorderCenterFragment;
	/**
	 * Set true in onResume and back to false in onStop only when no foreground process of this
	 * package is found.
	 */
	private boolean isActive = false;
	/**
	 * Any broadcast with this action finishes the activity through Receiver.
	 */
	private static final String ACTION = "com.workclient.SENDBROADCAST";
	private Receiver mReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.fm_activity_main);
		ButterKnife.inject(this);
		// After a recreation the fragment manager has restored the fragments; take them up again.
		mOrderFragment = (MyOrderFragment) getSupportFragmentManager().findFragmentByTag("order");
		mWorderCenterFragment = (WorderCenterFragment) getSupportFragmentManager().findFragmentByTag("center");
		initData();
		initPushClient();
		bottom_bar.check(R.id.rb_my_order);
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		registerReceiver(mReceiver, filter);
	}

	/**
	 * Must run before bottom_bar.check in onCreate, because this listener is what shows the first
	 * fragment.
	 */
	private void initData() {
		bottom_bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
				case R.id.rb_my_order:
					showFragment(1);
					break;
				case R.id.rb_my_center:
					showFragment(2);
					break;
				}
			}
		});
		
		
	}
	
	 /**
	  * Index 1 selects the order fragment and 2 the center fragment; any other value commits a
	  * transaction that only hides. Example: the first tap on the center tab while the order
	  * fragment is shown hides it, creates the center fragment and adds it to ly_container under
	  * "center"; later taps just show it.
	  */
	 public void showFragment(int index) {
	        FragmentManager fm = getSupportFragmentManager();
	        FragmentTransaction ft = fm.beginTransaction();
	        hideFragments(ft);
	        switch (index) {

	            case 1:
	                if (mOrderFragment != null) {
	                    ft.show(mOrderFragment);
	                } else {
	                	mOrderFragment = new MyOrderFragment();
	                    // The tag must match the one passed to findFragmentByTag in onCreate, or a
	                    // restored fragment would be missed and a second copy added.
	                    ft.add(R.id.ly_container, mOrderFragment, "order");
	                }
	                
	                break;
	            case 2:
					if (mWorderCenterFragment != null) {
						ft.show(mWorderCenterFragment);
					} else {
						mWorderCenterFragment = new WorderCenterFragment();
						ft.add(R.id.ly_container, mWorderCenterFragment, "center");
					}
	                break;
	        }
	        ft.commit();
	    }
	    
	    /**
	     * Null checks are needed because each fragment exists only after its first selection or a
	     * restore.
	     */
	    public void hideFragments(FragmentTransaction ft) {
	        if (mOrderFragment != null) {
	            ft.hide(mOrderFragment);
	        }
	        if(mWorderCenterFragment!=null){
	        	ft.hide(mWorderCenterFragment);
	        }
	    }
		private String getCurrentUserId() {
			// A missing user_id yields 0L, so the id sent is then the string "0".
			long mParse = SharedPrefusUtil.getValue(this, "user", "user_id", 0L);
			return String.valueOf(mParse);
		}
		/**
		 * Skips the upload when no client id is set or the stored push flag is already true. The
		 * flag is written only on a success code, so a rejected or failed upload is tried again on
		 * the next onCreate.
		 */
		private void initPushClient() {
			if (TextUtils.isEmpty(MyApplication.clientId))
				return;
			if (SharedPrefusUtil.getValue(MainActivity.this, "user", "push", false))
				return;
			MyApplication.getInstance().getMyHttpClient().uploadPushId(UrlConsts.SERVER_URL, UrlConsts.CLIENT_UPLOAD_PUSH_CODE, MyApplication.clientId, getCurrentUserId(), Config.CLIENT_PUSH_FLAG, new Callback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object result) {
                    Response response = (Response) result;
                    if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
						SharedPrefusUtil.putValue(MainActivity.this, "user", "push", true);
                        LogUtils.e("~~~~~~~已成功上传clientId~~~~~");
                    } else {
						Toast.makeText(MainActivity.this,"推送初始化失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Object error) {
                }
            });
		}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isActive) {
			//程序切换到前台
			isActive = true;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppOnForeground()) {
			//程序切换到后台
			isActive = false;
		}
	}
	
	/**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Returns true on the first process whose name equals the package name and whose
        // importance is foreground; a list without such an entry falls through to false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(mReceiver);
	}
	class Receiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.e("收到广播,退出");
			finish();
		}
	}
}
