/*
 * Shows the worker's profile (photo, name, sex, service area, services) from a Waiter passed in
 * the launching intent and lets each row be edited. The name, sex, area and service rows open
 * separate screens with startActivityForResult. onActivityResult then copies the returned value
 * into the label and into mWaiter, and saveData also sends area and service changes to the server.
 * The photo row opens a popup whose camera or gallery choice leads to a crop request and then to
 * post_image, which uploads the cropped bitmap and stores the returned head address in
 * preferences. One MyOnClickListener class routes clicks for both the screen and the popup by view
 * id.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.lanlanex.workerclient.response.UploadHeadResponse;
import com.lanlanex.workerclient.util.BitmapUtils;
import com.lanlanex.workerclient.util.SharedPrefusUtil;

import java.io.File;

public class UserInfoActivity extends Activity {

    /**
     * Set in onCreate and used for dialogs, toasts, intents and preferences, so anything using it
     * before onCreate sees null.
     */
    private Context mContext;

    @InjectView(R.id.ry_header)
    RelativeLayout ry_header;

    @InjectView(R.id.ry_name)
    RelativeLayout ry_name;

    @InjectView(R.id.ry_sex)
    RelativeLayout ry_sex;

    @InjectView(R.id.ry_area)
    RelativeLayout ry_area;

    @InjectView(R.id.ry_project)
    RelativeLayout ry_project;

    @InjectView(R.id.iv_head)
    ImageView iv_head;

    @InjectView(R.id.tv_back)
    TextView tv_back;

    @InjectView(R.id.tv_name)
    TextView tv_name;

    @InjectView(R.id.tv_sex)
    TextView tv_sex;

    @InjectView(R.id.tv_area)
    TextView tv_area;

    @InjectView(R.id.tv_project)
    TextView tv_project;

    /**
     * Request codes for the photo flow: gallery pick, camera capture and crop. onActivityResult
     * tells results apart only by this value, so these must differ from each other and from the 11
     * to 14 codes below.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;

    /**
     * Codes for the edit screens. UserRealNameActivity also uses 14, but as its result code, while
     * this class matches its reply by the request code.
     */
    private static final int REQUEST_UPDATE_AREA_CODE = 11;
    private static final int REQUEST_UPDATE_SERVICE_CODE = 12;
    private static final int REQUEST_UPDATE_SEX_CODE = 13;
    private static final int REQUEST_UPDATE_NAME_CODE = 14;

    /**
     * The camera writes to DCIM/image.jpg and the result handler reads it back from there, so
     * opencamera and the camera branch of onActivityResult must build the same path.
     */
    private static final String IMAGE_FILE_NAME = "image.jpg";

    /**
     * Profile being edited. initUserInfo loads it from the intent and onActivityResult updates it
     * in place, so the next edit screen is launched with the current values.
     */
    private Waiter mWaiter;

    /**
     * Photo-source popup. A new one replaces it on each tap of the header row, and it is dismissed
     * by the cancel option or when any activity result arrives.
     */
    private PopupWindow photoPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        // Views must be injected before initUserInfo and initListener use them.
        ButterKnife.inject(this);
        mContext = this;
        initUserInfo();
        initListener();
    }

    private void initUserInfo() {
        // Requires a Waiter under the "data" extra. An intent with no extras makes getExtras()
        // return null, and this line then throws.
        mWaiter = (Waiter) getIntent().getExtras().getSerializable("data");
        tv_name.setText(mWaiter.getWaitername());
        tv_area.setText(mWaiter.getServerzone());
        tv_project.setText(mWaiter.getServices());
        // Sex is stored as a numeric string. "0" shows the male label and "1" the female label.
        // Any other number leaves the label as laid out, and a non-numeric value makes parseInt
        // throw.
        switch (Integer.parseInt(mWaiter.getSex())) {
            case 0:
                tv_sex.setText("男");
                break;
            case 1:
                tv_sex.setText("女");
                break;
        }
        // The head path from the Waiter is appended to PIC_URL to form the image address, and the
        // image is loaded through the application's shared BitmapUtils.
        MyApplication.getInstance().getBitmapUtils().display(iv_head,UrlConsts.PIC_URL+mWaiter.getHead());
    }

    private void initListener() {
        // Each view gets its own listener instance, but they all share one switch on view id.
        ry_header.setOnClickListener(new MyOnClickListener());
        tv_back.setOnClickListener(new MyOnClickListener());
        ry_name.setOnClickListener(new MyOnClickListener());
        ry_area.setOnClickListener(new MyOnClickListener());
        ry_sex.setOnClickListener(new MyOnClickListener());
        ry_project.setOnClickListener(new MyOnClickListener());
    }

    /**
     * The capture intent gets an output file only when external storage is mounted. When the
     * camera returns, the result handler checks the storage state again and shows a no-storage
     * toast instead of cropping if it is unmounted.
     */
    private void opencamera() {
        // 拍照
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(path, IMAGE_FILE_NAME)));
        }
        startActivityForResult(intentFromCapture,
                CAMERA_REQUEST_CODE);
    }

    private void openstorage() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery
                .setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery,
                IMAGE_REQUEST_CODE);
    }

    /**
     * 关闭pw
     */
    private void exit(){
        // The guard makes this harmless to call when the popup was never built or is already
        // closed.
        if (photoPop!=null&&photoPop.isShowing()){
            photoPop.dismiss();
        }
    }

    /**
     * Gallery and camera results both end here. The crop result is the last step before upload.
     */
    public void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪切
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        // Makes the crop result arrive as a Bitmap in the "data" extra rather than as a file,
        // which the RESULT_REQUEST_CODE branch relies on.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the popup on every result, cancelled ones included, so it is not left showing
        // after the user returns from the camera, gallery or crop.
        if (photoPop!=null&&photoPop.isShowing()){
            photoPop.dismiss();
        }
        // Any result code other than RESULT_CANCELED (0) counts here. For example,
        // UserRealNameActivity returns 14, which passes this test.
        if (resultCode != Activity.RESULT_CANCELED) {

            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    // The photo is read back from the DCIM file that opencamera asked the camera
                    // to write.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM);
                        File tempFile = new File(path, IMAGE_FILE_NAME);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // Only when both the intent and its extras exist is the Bitmap uploaded;
                    // otherwise this branch does nothing.
                    if (data != null) {

                        // 取得返回的Bitmap
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap photo = extras.getParcelable("data");
                            post_image(photo);
                        }
                    }
                    break;
                case REQUEST_UPDATE_AREA_CODE:
                    // Area result: the label, the server copy (saveData code 0) and mWaiter are
                    // all updated, so the next OpenZoneActivity launch starts from the new value.
                    tv_area.setText(data.getExtras().getString("data"));
                    saveData(0,data.getExtras().getString("data"));
                    mWaiter.setServerzone(data.getExtras().getString("data"));
                    break;
                case REQUEST_UPDATE_SERVICE_CODE:
                    // Services take the same path with saveData code 1.
                    tv_project.setText(data.getExtras().getString("data"));
                    saveData(1,data.getExtras().getString("data"));
                    mWaiter.setServices(data.getExtras().getString("data"));
                    break;
                case REQUEST_UPDATE_SEX_CODE:
                    // Sex is changed only locally here. Bundle.getInt gives 0 when the key is
                    // missing, so a result without "data" reads as 0, and values other than 0 and
                    // 1 change nothing.
                    if (data.getExtras().getInt("data") == 0) {
                        tv_sex.setText("男");
                        mWaiter.setSex("0");
                    } else if (data.getExtras().getInt("data") == 1) {
                        tv_sex.setText("女");
                        mWaiter.setSex("1");
                    }
                    break;
                case REQUEST_UPDATE_NAME_CODE:
                    // UserRealNameActivity already saved the name to the server before returning,
                    // so only the label and mWaiter change here.
                    tv_name.setText(data.getExtras().getString("data"));
                    mWaiter.setWaitername(data.getExtras().getString("data"));
                    break;
            }
        }
    }

    /**
     * Sends one profile field to the server. Code 0 fills the area argument and code 1 the project
     * argument, and every other field argument stays null. For example, saveData(1, s) sends
     * project s and area null, and any other code sends only the user id. The dialog shows when
     * the request starts and is dismissed on either outcome.
     */
    private void saveData(final int code, String data){
        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.setCancelable(false);
        String area=null;
        String project=null;
        if (code==0) area=data;
        if (code==1) project=data;
        MyApplication.getInstance().getMyHttpClient().update_user_info(UrlConsts.SERVER_URL,
                UrlConsts.UPDATE_USER_INFO,getCurrentUserId(), null,null, null, project, area, new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object result) {
                pd.dismiss();
                Response response = (Response) result;
                // A code that does not match the success code shows the server's own message
                // instead of the success toast.
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)){
                    Toast.makeText(mContext,"资料更新成功",Toast.LENGTH_SHORT).show();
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

    /**
     * Reads "user_id" from the "user" preferences. When none is stored, the default 0 comes back
     * as the string "0".
     */
    private String getCurrentUserId() {
        long waiter_id = SharedPrefusUtil.getValue(mContext, "user", "user_id", 0L);
        return String.valueOf(waiter_id);
    }

    /**
     * Uploads the cropped photo as the string made by BitmapUtils.bitmaptoString. On a success
     * code the bitmap is shown in iv_head and the returned path, prefixed with PIC_URL, is stored
     * as "user_head". On a failure code or connection error only a toast appears and the old photo
     * stays. The bitmap is final so the callback shows the same image that was sent.
     */
    private void post_image(final Bitmap bitmap){


        final ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage("正在上传");
        pd.setCancelable(false);
        MyApplication.getInstance().getMyHttpClient().userUploadHead(UrlConsts.SERVER_URL,UrlConsts.CLIENT_UPLOAD_HEAD_CODE,
                getCurrentUserId(),BitmapUtils.bitmaptoString(bitmap), new Callback() {
            @Override
            public void onStart() {
                pd.show();
            }

            @Override
            public void onSuccess(Object result) {
                pd.dismiss();
                UploadHeadResponse response = (UploadHeadResponse) result;
                if (response.getCode().equals(Config.SUCCESS_RESPONSE_CODE)){
                    Toast.makeText(mContext,"上传成功",Toast.LENGTH_LONG).show();
                    iv_head.setImageBitmap(bitmap);
                    SharedPrefusUtil.putValue(mContext, "user", "user_head", UrlConsts.PIC_URL+response.getResponse());
                }else{
                    Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                pd.dismiss();
                Toast.makeText(mContext,R.string.error_connection,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a new popup each time the header row is tapped. Its three options use
     * MyOnClickListener, whose switch also handles take_camera, take_storage and cancle.
     */
    private void makePhotoPopwindow() {
        View v = getLayoutInflater().inflate(R.layout.pop_takephoto, null);
        TextView take_camera = (TextView) v.findViewById(R.id.take_camera);
        TextView take_storage = (TextView) v.findViewById(R.id.take_storage);
        TextView cancle = (TextView) v.findViewById(R.id.cancle);

        take_camera.setOnClickListener(new MyOnClickListener());
        take_storage.setOnClickListener(new MyOnClickListener());
        cancle.setOnClickListener(new MyOnClickListener());

        photoPop = new PopupWindow(v,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        photoPop.setFocusable(true);
        photoPop.setOutsideTouchable(false);
        // 0x000000 has zero alpha, so the popup background is fully transparent.
        photoPop.setBackgroundDrawable(new ColorDrawable(0x000000));
        // Centred in the window that iv_head belongs to, with zero offsets.
        photoPop.showAtLocation(iv_head, Gravity.CENTER, 0, 0);
    }

    /**
     * Handles clicks for both the profile screen and the photo popup. Ids not listed are ignored.
     */
    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.ry_header:
                    makePhotoPopwindow();
                    break;
                // The name and sex screens get the whole Waiter, while the area and service
                // screens get only the current string.
                case R.id.ry_name:
                    startActivityForResult(new Intent(mContext, UserRealNameActivity.class)
                            .putExtra("data", mWaiter), REQUEST_UPDATE_NAME_CODE);
                    break;
                case R.id.ry_sex:
                    startActivityForResult(new Intent(mContext, UserSexActivity.class)
                            .putExtra("data", mWaiter), REQUEST_UPDATE_SEX_CODE);
                    break;
                case R.id.ry_area:
                    startActivityForResult(new Intent(mContext, OpenZoneActivity.class)
                            .putExtra("data", mWaiter.getServerzone()), REQUEST_UPDATE_AREA_CODE);
                    break;
                case R.id.ry_project:
                    startActivityForResult(new Intent(mContext, OpenSeverActivity.class)
                            .putExtra("data", mWaiter.getServices()), REQUEST_UPDATE_SERVICE_CODE);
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
            }
        }
    }

}
