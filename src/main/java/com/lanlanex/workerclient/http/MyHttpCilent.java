/*
 * Declares the client's server calls. Three generic methods send a prebuilt RequestParams by POST
 * or GET and return an HttpHandler. Each named operation instead takes a target url, an operate
 * code and its own fields, and reports its result through a Callback rather than returning
 * anything. The caller picks both url and operate, so nothing here ties a method to one endpoint
 * or code.
 */
package com.lanlanex.workerclient.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

public interface MyHttpCilent {

	<T> HttpHandler<T> post(String url, RequestParams params,
			MyRequestCallBack<T> callback);

	<T> HttpHandler<T> postTest(String url, RequestParams params,
			MyRequestCallBack<T> callback);

	<T> HttpHandler<T> get(String url, RequestParams params,
			MyRequestCallBack<T> callback);

	void userLogin(String url, String operate, String phone, String password,
			Callback callback);

	/**
	 * pageNo and pageSize are passed as text, matching string constants such as
	 * Config.ONLY_PAGE_SIZE.
	 */
	void notReceiverOrder(String url, String operate, String waiter_id,
			String pageNo, String pageSize, Callback callback);

	/**
	 * The implementation sends orderid under the body field name sorder_id.
	 */
	void worderGetOrder(String url, String operate, String waiter_id,
			String orderid, Callback callback);

	void orderDetail(String url, String operate, String sorder_id,
			String userid, String oldman_id, Callback callback);

	// 开始服务
	void worderBegin(String url, String operate, String waiter_id,
			String sorder_id, Callback callback);

	// 完成服务
	void worderFinish(String url, String operate, String waiter_id,
			String sorder_id, Callback callback);

	// 个人中心
	void worderCenter(String url, String operate, String waiter_id,
			Callback callback);

	// 支付
	void userPay(String url, String operate, String sorder_id,
			String paymoney, String gotmoney, String payremark,
			String paytype, String olderman_id, Callback callback);

	void userRegist(String url, String operate, String phone, String password,
			String name, String sex, String idcard, String serverproj,
			String serverzone, String smscode, Callback callback);

	void userUploadHead(String url, String operate, String imgid,
			String img_header, Callback callback);

	/**
	 * Argument order matters: devicetoken comes before userid here, but after it in unBindPush,
	 * although both send the same body fields.
	 */
	void uploadPushId(String url, String operate, String devicetoken,
			String userid, String flag, Callback callback);

	void unBindPush(String url, String operate, String userid,
			String devicetoken, String flag, Callback callback);

	void userSendSms(String url, String operate, String phone,
			Callback callback);

	void loadZoneList(String url, String operate, Callback callback);

	void loadSeverList(String url, String operate, Callback callback);

	/**
	 * certpath is sent as a string field, not as an uploaded file.
	 */
	void uploadUserCard(String url, String operate, String waiter_id,
			String certtype, String certpath, Callback callback);

	void update_app_version(String url, String operate, String version,
			String id, Callback callback);

	void update_user_info(String url, String operate, String waiter_id,
			String waitername, String sex, String phone, String services,
			String serverzone, Callback callback);
}
