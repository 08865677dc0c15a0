package com.lanlanex.workerclient.response;

import com.lanlanex.workerclient.http.Response;

/**
 * Reply to the SMS code request (218); code and msg only.
 */
public class SendSmsResponse extends Response {
}
