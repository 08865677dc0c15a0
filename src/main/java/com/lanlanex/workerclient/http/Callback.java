/*
 * Listener told when a request starts and whether it then failed or succeeded, with a response
 * object for either outcome.
 */
package com.lanlanex.workerclient.http;

public interface Callback {
	void onStart();

	void onFailure(Object modelResponse);

	void onSuccess(Object modelResponse);
}
