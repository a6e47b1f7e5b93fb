/*
 * Receives one string; HttpConnect.post passes the reply body, or "" on failure.
 */
package com.ixnevio.gamecenter.net;

public interface CallBack {
	void callBack(String str);
}
