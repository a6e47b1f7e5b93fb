/*
 * Base Unity activity holding the game-center session: server, game and user keys, app version,
 * and server and product lists as JSON arrays. Login, purchase, account switch and social actions
 * are left to subclasses, which answer Unity through sendMessageToUnityPlayer and look entries up
 * with getJSONObjectByJSONArray.
 */
package com.ixnevio.gamecenter;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Basic extends UnityPlayerActivity {

	protected String mCurrentServerId, mCurrentServerUrl, mGameKey, mAppName, mGameUserId,
			mGameUserName, mPlatformUserId, mPaycallbackUrl, version;
	protected JSONArray mServerList, mProductList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If the lookup fails, version stays null.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** Unity's server list: a JSON array of servers with "sid" and "centerurl". */
	public void setServerList(String json) {
		try {
			// Malformed JSON is only printed; mServerList keeps its old value, null before the
			// first call.
			mServerList = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected abstract void checkLoginStatus();

	protected abstract void accountLogin(String serverId);

	protected abstract void quickLogin(String serverId);

	protected abstract void loginChange();

	protected abstract void buyCommodityById(String productId);

	protected abstract void showSocial();

	protected void sendMessageToUnityPlayer(String head, String msg) {
		UnityPlayer.UnitySendMessage("GameCenter", head, msg);
	}

	/** The first object in array whose string at key equals value, else null. */
	protected JSONObject getJSONObjectByJSONArray(String key, String value, JSONArray array)
			throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			// A missing key reads as "", matching only value ""; key "sid", value "2" on the
			// test's list returns its second server.
			if (value.equals(obj.optString(key))) {
				return obj;
			}
		}
		return null;
	}
}
