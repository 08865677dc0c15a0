/*
 * Holds the operate codes that select a server action and the base addresses used for requests and
 * pictures.
 */
package com.lanlanex.workerclient.http;

/**
 * The codes are strings sent as the operate field. UPTATE_APP_VERSION must stay the text "057",
 * since a numeric form would drop the leading zero.
 */
public class UrlConsts {
	// 保姆登陆码
	public static final String CLIENT_WORKER_LOGIN_CODE = "154";
	// 还未接受订单
	public static final String CLIENT_NOT_RECEIVE_ORDER_CODE = "155";
	// 还在做订单
	public static final String CLIENT_IS_DOING_ORDER_CODE = "156";
	// 完成的订单
	public static final String CLIENT_IS_FINISH_ORDER_CODE = "157";
	// 保姆端订单详情
	public static final String CLIENT_ORDER_DETAIL_CODE = "158";
	// 保姆服务开始
	public static final String CLIENT_WORKER_BEGIN_CODE = "159";
	// 保姆完成服务
	public static final String CLIENT_WORKER_FINISH_CODE = "160";
	// 个人中心
	public static final String CLIENT_PERSON_CENTER_CODE = "182";
	// 获取订单
	public static final String CLIENT_WORKER_GETORDER_CODE = "180";
	// 支付
	public static final String CLIENT_USER_PAY_CODE = "188";
	// 更新app版本号
	public static final String UPTATE_APP_VERSION = "057";
	// 更新保姆信息
	public static final String UPDATE_USER_INFO = "212";
	// 用户注册
	public static final String CLIENT_USER_RIGIST_CODE = "211";
	// 用户上传头像
	public static final String CLIENT_UPLOAD_HEAD_CODE = "213";
	// 上传push id
	public static final String CLIENT_UPLOAD_PUSH_CODE = "214";
	// 解除设备绑定
	public static final String CLIENT_UNBIND_PUSH_CODE = "215";
	// 保姆上传证件
	public static final String CLIENT_USER_CRAD_CODE = "216";
	// 获取服务列表
	public static final String CLIENT_SERVER_LIST_CODE = "217";
	// 注册发送验证码
	public static final String CLIENT_SEND_SMS_CODE = "218";
	// 获取地区列表
	public static final String CLIENT_ZONE_LIST_CODE = "219";

	/**************************** 用于保姆端 ************************/
	public static String SERVER_URL = "http://203.0.113.10:8080/EnjoyLiveHome/MainRequest";
	/**
	 * Neither address is final, so either can be reassigned at runtime. PIC_URL is SERVER_URL
	 * without its trailing MainRequest segment.
	 */
	public static String PIC_URL = "http://203.0.113.10:8080/EnjoyLiveHome/";
}
