// Stand-in for the Unity engine: logs under tag "Unity" what the game would get.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
