// Stand-in for the Unity engine's activity: a plain Activity, nothing more.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}
