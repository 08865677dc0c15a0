/*
 * Implements the client on one xUtils HttpUtils instance. Each named operation logs its call and
 * copies its arguments into form body parameters under the server's field names. It then hands
 * them to post with a MyRequestCallBack that carries the caller's Callback and the response class
 * for that operation. post appends the device id before sending, so every named operation carries
 * it, while postTest and get send params unchanged. Requests run asynchronously, and the named
 * operations discard the returned handler.
 */
package com.lanlanex.workerclient.http;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lanlanex.workerclient.response.LoginResponse;
import com.lanlanex.workerclient.response.NotReceiverResponse;
import com.lanlanex.workerclient.response.OrderDetailResponse;
import com.lanlanex.workerclient.response.SendSmsResponse;
import com.lanlanex.workerclient.response.ServerListResponse;
import com.lanlanex.workerclient.response.StringResponse;
import com.lanlanex.workerclient.response.UpdateVersionResponse;
import com.lanlanex.workerclient.response.UploadHeadResponse;
import com.lanlanex.workerclient.response.ZoneListResponse;
import com.lanlanex.workerclient.util.MyStringUtils;

public class MyHttpCilentImpl implements MyHttpCilent {
	/**
	 * One HttpUtils per client object, so the timeout and retry settings made in the constructor
	 * apply to every request this object sends.
	 */
	private HttpUtils mHttpUtils = new HttpUtils();
	private Context mContext;

	/**
	 * The context is kept both for reading the device id in post and for each MyRequestCallBack.
	 */
	public MyHttpCilentImpl(Context context) {
		mContext = context;
		// The timeout is 5000 ms. With a retry count of 1, a failing request is retried at most
		// once before the failure is reported.
		mHttpUtils.configTimeout(5000);
		mHttpUtils.configRequestRetryCount(1);
	}

	@Override
	public <T> HttpHandler<T> post(String url, RequestParams params,
			MyRequestCallBack<T> callback) {
		// This adds the field to the caller's own RequestParams object, not a copy, so it remains
		// on that object after the call.
		params.addBodyParameter("szImei",
				MyStringUtils.showDeviceId(mContext));
		// send starts the request asynchronously. The returned handler is the only way for a
		// caller of post to track or cancel it.
		HttpHandler<T> handler = mHttpUtils.send(HttpRequest.HttpMethod.POST,
				url, params, callback);
		return handler;
	}

	@Override
	public <T> HttpHandler<T> postTest(String url, RequestParams params,
			MyRequestCallBack<T> callback) {
		// Identical to post except that no szImei field is added.
		HttpHandler<T> handler = mHttpUtils.send(HttpRequest.HttpMethod.POST,
				url, params, callback);
		return handler;
	}

	@Override
	public <T> HttpHandler<T> get(String url, RequestParams params,
			MyRequestCallBack<T> callback) {
		// Sends the given params with GET and adds nothing to them.
		HttpHandler<T> handler = mHttpUtils.send(HttpRequest.HttpMethod.GET,
				url, params, callback);
		return handler;
	}

	@Override
	public void userLogin(String url, String operate, String phone,
			String password, Callback callback) {
		// Logs url, operate and phone, but never the password.
		LogUtils.e("userLogin=" + url + "operate=" + operate + "phone=" + phone);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("password", password);
		// The login reply is typed as LoginResponse, the same type that worderCenter uses for its
		// reply.
		post(url, params, new MyRequestCallBack<LoginResponse>(mContext,
				callback, LoginResponse.class));
	}

	@Override
	public void notReceiverOrder(String url, String operate, String waiter_id,
			String pageNo, String pageSize, Callback callback) {
		LogUtils.e("notReceiverOrder=" + url + "operate=" + operate
				+ "waiter_id=" + waiter_id + "pageNo=" + pageNo + "pageSize="
				+ pageSize);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("waiter_id", waiter_id);
		params.addBodyParameter("pageNo", pageNo);
		params.addBodyParameter("pageSize", pageSize);
		post(url, params, new MyRequestCallBack<>(mContext, callback,
				NotReceiverResponse.class));

	}

	@Override
	public void worderGetOrder(String url, String operate, String waiter_id,
			String sorder_id, Callback callback) {
		LogUtils.e("worderGetOrder=" + url + "operate=" + operate
				+ "waiter_id=" + waiter_id + "sorder_id=" + sorder_id);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("waiter_id", waiter_id);
		params.addBodyParameter("sorder_id", sorder_id);
		// Calls with no payload of their own use the plain Response type: taking an order, begin,
		// finish, pay, push binding, card upload and info update.
		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

	@Override
	public void orderDetail(String url, String operate, String sorder_id,
			String userid, String oldman_id, Callback callback) {
		LogUtils.e("orderDetail=" + url + "operate=" + operate + "sorder_id="
				+ sorder_id + "userid=" + userid + "oldman_id=" + oldman_id);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("sorder_id", sorder_id);
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("oldman_id", oldman_id);
		post(url, params, new MyRequestCallBack<>(mContext, callback,
				OrderDetailResponse.class));
	}

	@Override
	public void worderBegin(String url, String operate, String waiter_id,
			String sorder_id, Callback callback) {
		LogUtils.e("worderBegin=" + url + "operate=" + operate + "waiter_id="
				+ waiter_id + "sorder_id=" + sorder_id);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("waiter_id", waiter_id);
		params.addBodyParameter("sorder_id", sorder_id);
		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

	@Override
	public void worderFinish(String url, String operate, String waiter_id,
			String sorder_id, Callback callback) {
		LogUtils.e("worderFinish=" + url + "operate=" + operate + "waiter_id="
				+ waiter_id + "sorder_id=" + sorder_id);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("waiter_id", waiter_id);
		params.addBodyParameter("sorder_id", sorder_id);
		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

	@Override
	public void worderCenter(String url, String operate, String waiter_id,
			Callback callback) {
		LogUtils.e("worderCenter=" + url + "operate=" + operate + "waiter_id="
				+ waiter_id);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("waiter_id", waiter_id);
		post(url, params,
				new MyRequestCallBack<LoginResponse>(mContext, callback,
						LoginResponse.class));
	}

	@Override
	public void userPay(String url, String operate, String sorder_id,
			String paymoney, String gotmoney, String payremark, String paytype,

	String olderman_id, Callback callback) {
		LogUtils.e("userPay=" + url + "operate=" + operate + "sorder_id="
				+ sorder_id + "paymoney=" + paymoney + "gotmoney=" + gotmoney
				+ "payremark=" + payremark + "paytype=" + paytype);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("sorder_id", sorder_id);
		params.addBodyParameter("paymoney", paymoney);
		params.addBodyParameter("gotmoney", gotmoney);
		params.addBodyParameter("payremark", payremark);
		params.addBodyParameter("paytype", paytype);
		// The olderman_id argument goes out under the field name oldman_id, the same field that
		// orderDetail sends.
		params.addBodyParameter("oldman_id", olderman_id);

		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

	@Override
	public void userRegist(String url, String operate, String phone,
			String password, String name, String sex, String idcard,
			String serverproj, String serverzone, String smscode,
			Callback callback) {
		LogUtils.e("userPay=" + url + "operate=" + operate + "phone=" + phone);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("password", password);
		// Body field names differ from the argument names here. name is sent as waitername and
		// serverproj as services, the same field names that update_user_info sends.
		params.addBodyParameter("waitername", name);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("idcard", idcard);
		params.addBodyParameter("services", serverproj);
		params.addBodyParameter("serverzone", serverzone);
		params.addBodyParameter("smscode", smscode);

		post(url, params, new MyRequestCallBack<StringResponse>(mContext,
				callback, StringResponse.class));
	}

	@Override
	public void userUploadHead(String url, String operate, String imgid,
			String img_header, Callback callback) {
		LogUtils.e("userPay=" + url + "operate=" + operate + "imgid=" + imgid
				+ "img_header=" + img_header);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("imgid", imgid);
		params.addBodyParameter("img_header", img_header);
		post(url, params, new MyRequestCallBack<UploadHeadResponse>(mContext,
				callback, UploadHeadResponse.class));
	}

	@Override
	public void uploadPushId(String url, String operate, String devicetoken,
			String userid, String flag, Callback callback) {
		LogUtils.e("userPay=" + url + "operate=" + operate + "devicetoken="
				+ devicetoken + "userid=" + userid);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("devicetoken", devicetoken);
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("flag", flag);
		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

	@Override
	public void unBindPush(String url, String operate, String userid,
			String devicetoken, String flag, Callback callback) {
		LogUtils.e("userPay=" + url + "operate=" + operate + "devicetoken="
				+ devicetoken + "flag=" + flag);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		// Sends the same body fields as uploadPushId; only the position of userid and devicetoken
		// in the arguments differs.
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("devicetoken", devicetoken);
		params.addBodyParameter("flag", flag);
		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

	@Override
	public void userSendSms(String url, String operate, String phone,
			Callback callback) {
		LogUtils.e("userSendSms=" + url + "operate=" + operate + "phone="
				+ phone);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("phone", phone);
		post(url, params,
				new MyRequestCallBack<SendSmsResponse>(mContext, callback,
						SendSmsResponse.class));

	}

	@Override
	public void loadZoneList(String url, String operate, Callback callback) {
		LogUtils.e("loadZoneList=" + url + "operate=" + operate);
		RequestParams params = new RequestParams();
		// Only operate is sent besides szImei, so the two list requests depend on nothing but the
		// url and the code.
		params.addBodyParameter("operate", operate);
		post(url, params,
				new MyRequestCallBack<ZoneListResponse>(mContext, callback,
						ZoneListResponse.class));
	}

	@Override
	public void loadSeverList(String url, String operate, Callback callback) {
		LogUtils.e("loadSeverList=" + url + "operate=" + operate);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		post(url, params,
				new MyRequestCallBack<ServerListResponse>(mContext, callback,
						ServerListResponse.class));
	}

	@Override
	public void uploadUserCard(String url, String operate, String waiter_id,
			String certtype, String certpath, Callback callback) {
		LogUtils.e("uploadUserCard=" + url + "operate=" + operate
				+ "waiter_id=" + waiter_id + "certtype=" + certtype
				+ "certpath=" + certpath);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("waiter_id", waiter_id);
		params.addBodyParameter("certtype", certtype);
		params.addBodyParameter("certpath", certpath);
		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

	@Override
	public void update_app_version(String url, String operate, String version,
			String id, Callback callback) {
		LogUtils.e("update_app_versionurl=" + url + "operate=" + operate
				+ "version=" + version);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("version", version);
		params.addBodyParameter("id", id);
		post(url, params, new MyRequestCallBack<UpdateVersionResponse>(
				mContext, callback, UpdateVersionResponse.class));
	}

	@Override
	public void update_user_info(String url, String operate, String waiter_id,
			String waitername, String sex, String phone, String services,
			String serverzone, Callback callback) {
		// waiter_id is sent in the body but left out of this log line.
		LogUtils.e("update_user_infourl=" + url + "operate=" + operate
				+ "waitername=" + waitername + "sex=" + sex + "phone=" + phone
				+ "services=" + services + "serverzone=" + serverzone);
		RequestParams params = new RequestParams();
		params.addBodyParameter("operate", operate);
		params.addBodyParameter("waiter_id", waiter_id);
		params.addBodyParameter("waitername", waitername);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("services", services);
		params.addBodyParameter("serverzone", serverzone);
		post(url, params,
				new MyRequestCallBack<Response>(mContext, callback,
						Response.class));
	}

}
