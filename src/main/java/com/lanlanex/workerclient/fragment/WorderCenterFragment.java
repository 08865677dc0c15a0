/*
 * Shows the logged-in worker's profile screen: name, total working time, order count, head image,
 * app version and the reminder setting. Each onResume fetches the profile from the server, keeps
 * it in mWaiter and renders it. A single click listener class routes clicks both from the main
 * views and from two popups. The head image goes through a chain: photo popup, then camera or
 * gallery, then a square crop, then upload. The reminder popup saves its choice under the
 * "user"/"clock" preference, and logout unbinds push before returning to the login screen.
 */
package com.lanlanex.workerclient.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.util.LogUtils;
import com.lanlanex.workerclient.EarningsActivity;
import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.bean.Waiter;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Config;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.response.LoginResponse;
import com.lanlanex.workerclient.response.UploadHeadResponse;
import com.lanlanex.workerclient.ui.Login_Activity;
import com.lanlanex.workerclient.ui.UserInfoActivity;
import com.lanlanex.workerclient.update.UpdateManager;
import com.lanlanex.workerclient.util.BitmapUtils;
import com.lanlanex.workerclient.util.CommonUtils;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import java.io.File;

public class WorderCenterFragment extends Fragment {
    /**
     * Hold the most recently built popup of each kind so that dissDialog and exit can dismiss it
     * later. Both are null until the first popup is shown.
     */
    private PopupWindow popDialog;
    private PopupWindow photoPop;
    /**
     * Set from getActivity in onCreateView and used for dialogs, toasts and preference access
     * throughout.
     */
    private Context mContext;
    @InjectView(R.id.bt_exit)
    Button bt_exit;
    @InjectView(R.id.iv_head)
    ImageView iv_head;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_working_duration)
    TextView tv_working_duration;
    @InjectView(R.id.tv_work_count)
    TextView tv_work_count;
    @InjectView(R.id.tv_clock)
    TextView tv_clock;
    @InjectView(R.id.tv_version)
    TextView tv_version;
    @InjectView(R.id.ry_earnings)
    RelativeLayout ry_earnings;
    @InjectView(R.id.ry_version)
    RelativeLayout ry_version;
    @InjectView(R.id.tv_info)
    TextView tv_info;
    /**
     * Null until the first successful profile response. The tv_info click does nothing while it is
     * null, and otherwise passes it as the "data" extra.
     */
    private Waiter mWaiter;
    /* 头像名称 */
    private static final String IMAGE_FILE_NAME = "image.jpg";

    /**
     * Request codes that onActivityResult uses to tell gallery, camera and crop results apart.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Rebound to fresh popup views on every makePopwindow call. The click handler copies the
     * chosen option's text from them into tv_clock.
     */
    private TextView tv_close;
    private TextView tv_twenty;
    private TextView tv_thirty;
    private TextView tv_sixty;
    /**
     * Reminder lead time in seconds, chosen in the time popup: 0, 1200, 1800 or 3600 (off, 20, 30
     * or 60 minutes). Only a choice in the popup writes it to prefs.
     */
    private long seconds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.inject fills the annotated fields from this view. Until it runs they are
        // null, so the listeners attached later in onActivityCreated depend on this order.
        View view = inflater.inflate(R.layout.fm_worder_center, container, false);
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
        // Reloads the profile every time the fragment resumes, including on return from the
        // earnings, details or crop screens.
        initCenterData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewListener();
    }

    /**
     * Leaves every view untouched when info is null. The server reports timecount in seconds, so
     * it is scaled to milliseconds in long arithmetic. For example, 90061 seconds becomes
     * formatDuring(90061000), which gives "1天1时1分1秒".
     */
    private void initViewData(Waiter info) {
        if (info != null) {
            tv_version.setText("V" + CommonUtils.softVersion(mContext));
            tv_name.setText(info.getWaitername());
            tv_working_duration.setText(formatDuring(info.getTimecount() * 1000L));
            tv_work_count.setText(String.valueOf(info.getOrdercount()));
            // The head path from the server is relative, so PIC_URL is prefixed to build the full
            // address.
            MyApplication.getInstance().getBitmapUtils().display(iv_head, UrlConsts.PIC_URL + info.getHead());
            // With no stored reminder (0), the label keeps its layout text. A stored value other
            // than 1200, 1800 or 3600 also leaves it unchanged.
            if (SharedPrefusUtil.getValue(mContext, "user", "clock", 0L) != 0) {
                long temp = SharedPrefusUtil.getValue(mContext, "user", "clock", 0L);
                if (temp == 0) {
                    tv_clock.setText("关闭提醒");
                } else if (temp == 1200) {
                    tv_clock.setText("提前20分钟");
                } else if (temp == 1800) {
                    tv_clock.setText("提前30分钟");
                } else if (temp == 3600) {
                    tv_clock.setText("提前60分钟");
                }
            }

        }
    }

    private void initViewListener() {
        bt_exit.setOnClickListener(new MyOnClickListener());
        tv_clock.setOnClickListener(new MyOnClickListener());
        ry_earnings.setOnClickListener(new MyOnClickListener());
        iv_head.setOnClickListener(new MyOnClickListener());
        ry_version.setOnClickListener(new MyOnClickListener());
        tv_info.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Dispatches on the clicked view's id, so one class serves the fragment's views, the photo
     * popup and the reminder popup. Ids that match no case are ignored.
     */
    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_head:
                    showPop();
                    break;
                case R.id.tv_clock:
                    makePopwindow();
                    break;
                case R.id.tv_info:
                    // Opens details only once the profile has loaded.
                    if (mWaiter != null) {
                        startActivity(new Intent(mContext,UserInfoActivity.class).putExtra("data",mWaiter));
                        break;
                    }
                    return;

                case R.id.ry_version:
                    UpdateManager updateManager = new UpdateManager(mContext);
                    updateManager.checkUpdate();
                    break;

                case R.id.ry_earnings:
                    startActivity(new Intent(mContext, EarningsActivity.class));
                    break;
                case R.id.bt_exit:
                    unBindPush();
                    break;
                case R.id.take_camera:
                    opencamera();
                    break;
                case R.id.take_storage:
                    openstorage();
                    break;
                case R.id.cancle:
                    exit();
                    break;
                // Each reminder option sets seconds, shows its own label, closes the popup and
                // saves. For example, tapping tv_thirty stores 1800, which initViewData later
                // shows as "提前30分钟".
                case R.id.tv_close:
                    seconds = 0;
                    tv_clock.setText(tv_close.getText().toString());
                    dissDialog();
                    saveAlamrMagager();
                    break;
                case R.id.tv_twenty:
                    seconds = 1200;
                    tv_clock.setText(tv_twenty.getText().toString());
                    dissDialog();
                    saveAlamrMagager();
                    break;
                case R.id.tv_thirty:
                    seconds = 1800;
                    tv_clock.setText(tv_thirty.getText().toString());
                    dissDialog();
                    saveAlamrMagager();
                    break;
                case R.id.tv_sixty:
                    seconds = 3600;
                    tv_clock.setText(tv_sixty.getText().toString());
                    dissDialog();
                    saveAlamrMagager();
                    break;
            }
        }
    }

    /**
     * 发送解绑消息
     */
    private void unBindPush() {
        // Sends the current user id and the stored push client id to the server; the client id may
        // be null if none was saved. The progress dialog cannot be cancelled, is shown in onStart
        // and is dismissed in both callbacks.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage("正在退出");
        pd.setCancelable(false);
        String clientId = SharedPrefusUtil.getValue(mContext, "user", "pushId", null);

        MyApplication.getInstance().getMyHttpClient().unBindPush(UrlConsts.SERVER_URL, UrlConsts.CLIENT_UNBIND_PUSH_CODE,
                getCurrentUserId(), clientId,Config.CLIENT_PUSH_FLAG,
                new Callback() {
                    @Override
                    public void onStart() {
                        pd.show();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        pd.dismiss();
                        Response response = (Response) o;
                        // Only a success code leads to logout: the "user" preference group, which
                        // holds user_id, pushId, clock and user_head, is cleared. The login screen
                        // is then opened and the host activity finished. Any other code is only
                        // logged, and the user stays on this screen.
                        if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                            SharedPrefusUtil.clearData(mContext,"user");
                            startActivity(new Intent(getActivity(), Login_Activity.class));
                            getActivity().finish();
                            LogUtils.e("解除绑定成功");
                        } else {
                            LogUtils.e(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        pd.dismiss();
                        Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void showPop() {
        makePhotoPopwindow();
    }

    /**
     * The null check covers the case where no reminder popup has been built yet.
     */
    private void dissDialog() {
        if (popDialog != null && popDialog.isShowing()) {
            popDialog.dismiss();
        }
    }

    /**
     * Falls back to 0 when no id is stored, so the requests then send "0". A stored 42 becomes
     * "42".
     */
    private String getCurrentUserId() {
        long waiter_id = SharedPrefusUtil.getValue(mContext, "user", "user_id", 0L);
        return "" + waiter_id;
    }

    private void initCenterData() {
        // A new dialog is created for each load, so repeated resumes never reuse a dismissed one.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);


        MyApplication.getInstance().getMyHttpClient().worderCenter(UrlConsts.SERVER_URL, UrlConsts.CLIENT_PERSON_CENTER_CODE,
                getCurrentUserId(), new Callback() {
                    @Override
                    public void onStart() {
                        pd.show();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        pd.dismiss();
                        LoginResponse response = (LoginResponse) o;
                        if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                            // mWaiter is assigned before rendering so that the tv_info click can
                            // pass the same object on to UserInfoActivity.
                            mWaiter = response.getResponse();
                            initViewData(mWaiter);
                        } else {
                            // A non-success response shows the server's message and keeps the
                            // previous mWaiter and view contents.
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        pd.dismiss();
                        Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 时间选择弹框
     */
    private void makePopwindow() {
        // Builds a new popup on every tap rather than reusing one. The popup is focusable, ignores
        // outside touches and is centred over tv_clock.
        View v = getActivity().getLayoutInflater().inflate(R.layout.time_clock_popwindow_layout, null);
        tv_close = (TextView) v.findViewById(R.id.tv_close);
        tv_twenty = (TextView) v.findViewById(R.id.tv_twenty);
        tv_thirty = (TextView) v.findViewById(R.id.tv_thirty);
        tv_sixty = (TextView) v.findViewById(R.id.tv_sixty);
        tv_close.setOnClickListener(new MyOnClickListener());
        tv_twenty.setOnClickListener(new MyOnClickListener());
        tv_thirty.setOnClickListener(new MyOnClickListener());
        tv_sixty.setOnClickListener(new MyOnClickListener());
        popDialog = new PopupWindow(v, ViewPager.LayoutParams.FILL_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT, true);
        popDialog.setFocusable(true);
        popDialog.setOutsideTouchable(false);
        popDialog.setBackgroundDrawable(new ColorDrawable(0));
        popDialog.showAtLocation(tv_clock, Gravity.CENTER, 0, 0);
    }

    /**
     * 图片选择弹框
     */
    private void makePhotoPopwindow() {
        // Built the same way as the reminder popup. Cancel dismisses it through exit, and
        // onActivityResult also closes it once the camera or gallery returns.
        View v = getActivity().getLayoutInflater().inflate(R.layout.pop_takephoto, null);
        TextView take_camera = (TextView) v.findViewById(R.id.take_camera);
        TextView take_storage = (TextView) v.findViewById(R.id.take_storage);
        TextView cancle = (TextView) v.findViewById(R.id.cancle);
        take_camera.setOnClickListener(new MyOnClickListener());
        take_storage.setOnClickListener(new MyOnClickListener());
        cancle.setOnClickListener(new MyOnClickListener());
        photoPop = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        photoPop.setFocusable(true);
        photoPop.setOutsideTouchable(false);
        photoPop.setBackgroundDrawable(new ColorDrawable(0));
        photoPop.showAtLocation(iv_head, Gravity.CENTER, 0, 0);
    }

    /**
     * 相机
     */
    private void opencamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only when external storage is mounted is the camera told to write its full image to
        // DCIM/image.jpg. onActivityResult rebuilds exactly this path, so the name and folder must
        // stay the same in both places.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(path, IMAGE_FILE_NAME)));
        }
        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
    }

    /**
     * 打开图库
     */
    private void openstorage() {
        // The gallery returns the chosen image's Uri in data.getData(), which is handled under
        // IMAGE_REQUEST_CODE.
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery,
                IMAGE_REQUEST_CODE);
    }


    //弹框消失
    private void exit() {
        if (photoPop != null && photoPop.isShowing()) {
            photoPop.dismiss();
        }
    }

    /**
     * 裁剪
     */
    public void startPhotoZoom(Uri uri) {

        // Asks for a 1:1 crop scaled to 360×360. Because return-data is true, the cropped bitmap
        // comes back in the "data" extra that the RESULT_REQUEST_CODE branch reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result closes the photo popup first, whichever step of the chain it comes
        // from.
        if (photoPop != null && photoPop.isShowing()) {
            photoPop.dismiss();
        }
        // A cancelled result at any step ends the chain, so nothing is cropped or uploaded.
        if (resultCode == getActivity().RESULT_CANCELED) {
            return;
        } else {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    // Reads back the file the camera was asked to write. When storage is not
                    // mounted, a toast is shown and no crop starts.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File tempFile = new File(path, IMAGE_FILE_NAME);

                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // Both checks are needed because the crop result may lack an intent or extras,
                    // in which case nothing is uploaded.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap photo = extras.getParcelable("data");
                            post_image(photo);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 图片上传
     */
    private void post_image(final Bitmap bitmap) {
        // Sends the bitmap as the string from BitmapUtils.bitmaptoString. Only on a success code
        // is the new image shown locally and the full head URL stored under "user_head". Failures
        // leave the old image in place.
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage("正在上传");
        pd.setCancelable(false);
        MyApplication.getInstance().getMyHttpClient().userUploadHead(UrlConsts.SERVER_URL, UrlConsts.CLIENT_UPLOAD_HEAD_CODE,
                getCurrentUserId(), BitmapUtils.bitmaptoString(bitmap), new Callback() {
                    @Override
                    public void onStart() {
                        pd.show();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        pd.dismiss();
                        UploadHeadResponse response = (UploadHeadResponse) o;
                        if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)) {
                            Toast.makeText(mContext, "上传成功", Toast.LENGTH_LONG).show();
                            iv_head.setImageBitmap(bitmap);
                            SharedPrefusUtil.putValue(mContext, "user", "user_head", UrlConsts.PIC_URL + response.getResponse());
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        pd.dismiss();
                        Toast.makeText(mContext, R.string.error_connection, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 保存闹钟提醒时间
     */
    private void saveAlamrMagager() {
        // Stored as a long, matching the 0L default that initViewData reads back.
        SharedPrefusUtil.putValue(mContext, "user", "clock", seconds);
    }

    /**
     * 将毫秒数格式化为天、时、分、秒
     */
    public static String formatDuring(long mss) {
        // Uses integer division and remainders, so fractions of a second are dropped. For example,
        // 3723000 ms gives 0 days, 3723000/3600000 = 1 hour, 123000/60000 = 2 minutes and
        // 3000/1000 = 3 seconds, i.e. "0天1时2分3秒".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + "天" + hours + "时" + minutes + "分"
                + seconds + "秒";
    }
}
