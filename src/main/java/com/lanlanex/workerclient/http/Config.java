/*
 * Shared string constants: a success code, order state codes, payment type codes, a push flag, key
 * names and a page size. They are all strings so they can be compared with string fields and sent
 * as text request fields.
 */
package com.lanlanex.workerclient.http;

public class Config {
	public static final String SUCCESS_RESPONSE_CODE = "1";
	/**
	 * Values repeat across groups ("1" is both SUCCESS_RESPONSE_CODE and ORDER_WAITBEGIN_CODE; "2"
	 * is ORDER_ING_CODE, ORDER_PAY_CASH_CODE and HOME_NOT_PAY_CODE), so a value only means
	 * something against the field it is compared with.
	 */
	public static final String ORDER_WAITBEGIN_CODE = "1";
	public static final String ORDER_ING_CODE = "2";
	public static final String ORDER_WAITRECIVER_CODE = "3";
	public static final String ORDER_PAY_CASH_CODE = "2";
	public static final String ORDER_PAY_CARD_CODE = "3";
	public static final String CLIENT_PUSH_FLAG = "1";
	public static final String SPD_REMEMBER_ACOUNT_KEY = "remember";
	public static final String SPD_USER_KEY = "username";
	public static final String SPD_PWD_KEY = "password";
	public static final String SPD_USERID_KEY = "user_id";
	public static final String SPD_IS_UPLOAD_PUSH_KEY = "push";
	public static final String SPD_PUSH_CLIENT_ID_KEY = "pushId";
	public static final String SPD_USER_HEADER_KEY = "user_head";
	public static final String SPD_USER_NAME = "user";
	public static final String SPD_CLOCK_MANAGER_KEY = "clock";

	public static final String HOME_NOT_PAY_CODE = "2";
	/**
	 * Kept as text because page sizes go into request bodies as strings, e.g. the pageSize
	 * argument of notReceiverOrder.
	 */
	public static final String ONLY_PAGE_SIZE = "8";
}
