/*
 * Final registration step, in which the user uploads photos of up to four documents. A tap on one
 * of the four tip labels stores a type code from 0 to 3 in UPLOAD_CARD_TYPE and opens a popup
 * offering camera or gallery. The chosen app's result comes back through onActivityResult, which
 * decodes the image and hands it to uploadImage. uploadImage saves a JPEG copy under ALBUM_PATH
 * and sends the image with waiter_id and the type code. A success code updates that type's flag
 * and label, and the done label closes the screen only once the required flags are set.
 */
package com.lanlanex.workerclient.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.util.LogUtils;
import com.lanlanex.workerclient.MyApplication;
import com.lanlanex.workerclient.R;
import com.lanlanex.workerclient.http.Callback;
import com.lanlanex.workerclient.http.Response;
import com.lanlanex.workerclient.http.UrlConsts;
import com.lanlanex.workerclient.util.BitmapUtils;
import com.lanlanex.workerclient.util.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 注册最后一步：上传各类证件照片
 */
public class RegisterOver extends Activity {
	/* 上传的证件类型 */
	private String UPLOAD_CARD_TYPE;
	/* 各图片的上传状态记录 */
	private boolean cardIsSucc;
	/**
	 * Together with cardIsSucc there is one flag per type code: biye is 1, huli 2 and health 3.
	 * Each is set only by a success response and never reset.
	 */
	private boolean biyeIsSucc;
	private boolean huliIsSucc;
	private boolean healthIsSucc;
	private Context mContext;
	private Bitmap bitmap;
	private PopupWindow photoPop;

	/**
	 * These request codes let onActivityResult tell a gallery pick (0) from a camera capture (1).
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	/**
	 * Name of the camera output in the public DCIM folder. opencamera asks for it and
	 * onActivityResult reads it back, so each capture replaces the previous one.
	 */
	private static final String IMAGE_FILE_NAME = "image.jpg";

	@InjectView(R.id.tv_tip_card)
	TextView tv_tip_card;
	@InjectView(R.id.tv_tip_biye)
	TextView tv_tip_biye;
	@InjectView(R.id.tv_tip_huli)
	TextView tv_tip_huli;
	@InjectView(R.id.tv_tip_health)
	TextView tv_tip_health;
	@InjectView(R.id.tv_back)
	TextView tv_back;
	@InjectView(R.id.tv_done)
	TextView tv_done;
	@InjectView(R.id.tv_call_server)
	TextView tv_call_server;
	@InjectView(R.id.bt_card_view)
	Button bt_card_view;

	private ArrayList<File> photoFiles = new ArrayList<File>();
	/**
	 * Folder for the JPEG copies saved before each upload; createSDCardDir creates it when it is
	 * missing.
	 */
	public final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/workclient/";
	private String photoPath = "";

	/**
	 * Read from the starting intent and sent with every upload.
	 */
	private String waiter_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载视图
		setContentView(R.layout.activity_regist_over);
		mContext = this;
		ButterKnife.inject(this);
		// The starting intent must carry extras holding the id; without extras getExtras returns
		// null and this line throws.
		waiter_id = getIntent().getExtras().getString("id");
		// Initialize all click listener

		initListener();

	}

	private void initListener() {
		tv_tip_card.setOnClickListener(new MyOnClickListener());
		tv_tip_health.setOnClickListener(new MyOnClickListener());
		tv_tip_huli.setOnClickListener(new MyOnClickListener());
		tv_tip_biye.setOnClickListener(new MyOnClickListener());
		tv_back.setOnClickListener(new MyOnClickListener());
		tv_done.setOnClickListener(new MyOnClickListener());
		tv_call_server.setOnClickListener(new MyOnClickListener());
	}

	/**
	 * Opens the dialer with the service number filled in; the user still has to place the call.
	 */
	private void callServer() {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ Config.SERVER_PHONE_NUMBER));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	// 各种按键监听器
	public class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The popup's camera, gallery and cancel buttons share this listener, so their ids are
			// handled here too.
			switch (v.getId()) {
			case R.id.tv_back:
				RegisterOver.this.finish();
				break;
			// Each tip label stores its type code before the popup opens. uploadImage later reads
			// this field to send the type and to choose which label to update.
			case R.id.tv_tip_card:
				UPLOAD_CARD_TYPE = "0";
				makePopwindow();
				break;
			case R.id.tv_tip_huli:
				UPLOAD_CARD_TYPE = "2";
				makePopwindow();
				break;
			case R.id.tv_tip_health:
				UPLOAD_CARD_TYPE = "3";
				makePopwindow();
				break;
			case R.id.tv_tip_biye:
				UPLOAD_CARD_TYPE = "1";
				makePopwindow();
				break;
			case R.id.tv_done:
				// Only types 0, 3 and 2 are checked here; the flag for type 1 is not, so the
				// screen can close without that upload.
				if (cardIsSucc && healthIsSucc && huliIsSucc) {
					Toast.makeText(mContext, "审核成功后会通过短信通知您",
							Toast.LENGTH_SHORT).show();
					RegisterOver.this.finish();
				} else {
					Toast.makeText(mContext, "请确认所有证件已上传成功",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_call_server:
				callServer();
				break;
			case R.id.take_camera:
				opencamera();
				break;
			case R.id.take_storage:
				opengallrey();
				break;
			case R.id.cancle:
				photoPop.dismiss();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo popup is closed whenever a result arrives, cancelled or not.
		if ((photoPop != null) && (photoPop.isShowing())) {
			photoPop.dismiss();
		}
		// A cancelled pick or capture does nothing beyond closing the popup.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				// 将uri转成bitmap
				try {
					// Frees the bitmap from the previous gallery pick before the new one is
					// decoded into the same field.
					if(null!=bitmap){
						bitmap.recycle();
						bitmap = null;
					}
					InputStream in = cr.openInputStream(uri);
					// Decodes at full size, whereas the camera branch scales through ratio.
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bitmap != null) {
					uploadImage(bitmap);
				} else
					Toast.makeText(getApplicationContext(),
							"bitmap is null!", Toast.LENGTH_SHORT).show();
				break;
			case CAMERA_REQUEST_CODE:
				// Reads the file that opencamera asked the camera app to write, at the same DCIM
				// path and name, and scales it to roughly 720 by 1280 before uploading.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File path = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File tempFile = new File(path, IMAGE_FILE_NAME);
					String real_adress = Uri.fromFile(tempFile).getPath();
					// 按尺寸压缩图片
					Bitmap bitmapcamera = ratio(real_adress, 720, 1280);
					if (bitmapcamera != null) {
						uploadImage(bitmapcamera);
					} else
						Toast.makeText(getApplicationContext(),
								"bitmap is null!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Decodes a file scaled down by a whole-number factor. The first decode only fills outWidth
	 * and outHeight, and the factor comes from the longer side. A 4000x3000 image gives
	 * (int)(4000/720) = 5 and a 3000x4000 one gives (int)(4000/1280) = 3, while a square or
	 * already small image keeps 1. The result is null if the second decode fails.
	 */
	public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, newOpts);// 此时返回bm为空
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = pixelH;
		float ww = pixelW;
		int be = 1;
		if (w > h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;
		bitmap = BitmapFactory.decodeFile(imgPath, newOpts);
		return bitmap;
	}

	/**
	 * Saves a timestamp-named copy first, then sends the image. The progress dialog shows on start
	 * and is dismissed on either outcome. The callback reads UPLOAD_CARD_TYPE when the response
	 * arrives, so the label and flag it updates belong to whatever type is selected at that
	 * moment.
	 */
	private void uploadImage(final Bitmap bitmap) {
		// 加时间戳防止选取相同文件时文件覆盖
		String currentMillions = System.currentTimeMillis() + "";
		createSDCardDir(bitmap, currentMillions);
		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage(getResources().getString(R.string.loading));
		pd.setCancelable(false);
		MyApplication.getInstance()
				.getMyHttpClient()
				.uploadUserCard(UrlConsts.SERVER_URL, UrlConsts.CLIENT_USER_CRAD_CODE, waiter_id,
						UPLOAD_CARD_TYPE, BitmapUtils.bitmaptoString(bitmap),
						new Callback() {
							@Override
							public void onStart() {
								pd.show();
							}

							@Override
							public void onSuccess(Object result) {
								pd.dismiss();
								Response mResponse = (Response) result;
								// Any code other than the success code counts as a failure: the
								// server message is shown, the label reads failed, and that type's
								// flag keeps its value.
								if (mResponse.getCode().equals(com.lanlanex.workerclient.http.Config.SUCCESS_RESPONSE_CODE)) {
									LogUtils.e("~~~~~~上传成功~~~~~~");
									if (UPLOAD_CARD_TYPE.equals("0")) {
										tv_tip_card.setText("上传成功");
										cardIsSucc = true;
										tv_tip_card.setVisibility(View.VISIBLE);
									} else if (UPLOAD_CARD_TYPE.equals("1")) {
										tv_tip_biye.setText("上传成功");
										biyeIsSucc = true;
										tv_tip_biye.setVisibility(View.VISIBLE);
									} else if (UPLOAD_CARD_TYPE.equals("2")) {
										tv_tip_huli.setText("上传成功");
										huliIsSucc = true;
										tv_tip_huli.setVisibility(View.VISIBLE);
									} else if (UPLOAD_CARD_TYPE.equals("3")) {
										tv_tip_health.setText("上传成功");
										healthIsSucc = true;
										tv_tip_health.setVisibility(View.VISIBLE);
									}
								} else {
									Toast.makeText(mContext,
											mResponse.getMsg(),
											Toast.LENGTH_SHORT).show();
									if (UPLOAD_CARD_TYPE.equals("0")) {
										tv_tip_card.setText("上传失败");
										tv_tip_card.setVisibility(View.VISIBLE);
									} else if (UPLOAD_CARD_TYPE.equals("1")) {
										tv_tip_biye.setText("上传失败");
										tv_tip_biye.setVisibility(View.VISIBLE);
									} else if (UPLOAD_CARD_TYPE.equals("2")) {
										tv_tip_huli.setText("上传失败");
										tv_tip_huli.setVisibility(View.VISIBLE);
									} else if (UPLOAD_CARD_TYPE.equals("3")) {
										tv_tip_health.setText("上传失败");
										tv_tip_health.setVisibility(View.VISIBLE);
									}
								}
							}

							@Override
							public void onFailure(Object error) {
								// A connection failure only shows a toast and changes no label or
								// flag, so tapping the same label again starts a new upload.
								pd.dismiss();
								Toast.makeText(mContext,
										R.string.error_connection,
										Toast.LENGTH_SHORT).show();
							}
						});
	}

	/**
	 * Makes sure ALBUM_PATH exists, then writes the bitmap there under bitName.
	 */
	public void createSDCardDir(Bitmap mBitmap, String bitName) {
		File path = new File(ALBUM_PATH);
		if (!path.exists()) {
			path.mkdirs();
		}
		saveMyBitmap(mBitmap, bitName);
	}

	public void saveMyBitmap(Bitmap mBitmap, String bitName) {
		// Without mounted storage no copy is written, and uploadImage still sends the image.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 保存路径
			photoPath = ALBUM_PATH + bitName + ".jpg";
			File f = new File(photoPath);
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// no copy is kept; the upload goes on without it
				return;
			}
			// The copy is written as JPEG at quality 70; photoPath holds the path of the last file
			// written.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
			try {
				fOut.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(mContext, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/*
	 *  打开相机
	 */
	private void opencamera() {
		// When storage is not mounted the intent carries no output file. The same storage check in
		// onActivityResult then shows a toast instead of uploading.
		Intent intentFromCapture = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{    
			File path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path,IMAGE_FILE_NAME)));
		}
		startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
	}

	/*
	 *  打开相册
	 */
	private void opengallrey() {
		Intent intentFromGallery = new Intent();
		// 设置文件类型
		intentFromGallery.setType("image/*");
		intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
	}

	/*
	 *  popupwindow
	 */
	private void makePopwindow() {
		// A new popup replaces photoPop on each tap. It is shown at the bottom of the window,
		// anchored through bt_card_view.
		View v = getLayoutInflater().inflate(R.layout.pop_takephoto, null);
		photoPop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		photoPop.setFocusable(true);
		photoPop.setOutsideTouchable(false);
		// Gives the popup a transparent background.
		photoPop.setBackgroundDrawable(new ColorDrawable(0));
		photoPop.showAtLocation(bt_card_view, Gravity.BOTTOM, 0, 0);
		Button bt_camera = (Button) v.findViewById(R.id.take_camera);
		Button bt_gallrey = (Button) v.findViewById(R.id.take_storage);
		Button cancle = (Button) v.findViewById(R.id.cancle);
		bt_camera.setOnClickListener(new MyOnClickListener());
		bt_gallrey.setOnClickListener(new MyOnClickListener());
		cancle.setOnClickListener(new MyOnClickListener());
	}
}
