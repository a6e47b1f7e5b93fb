/*
 * Robolectric tests of BaseMainActivity's lifecycle: setup() must log "Game Center", set up and
 * init the UCGameSDK and leave its init progress dialog closed; destroy must call exitSDK; and a
 * new activity must tell Unity auth_status(false).
 */
package com.ixnevio.gamecenter;

import static com.ixnevio.gamecenter.BaseMainActivityTest.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Android starts the activity as its launcher entry; Unity asks its login status. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startInitialisesTheSdkAndDestroyExitsIt() {
		var controller = Robolectric.buildActivity(BaseMainActivity.class).setup();
		// "Game Center" must be the first message under this tag.
		assertEquals("Game Center", ShadowLog.getLogsForTag("BaseMainActivity").get(0).msg);
		assertTrue(logged("setOrientation LANDSCAPE") && logged("setLoginUISwitch USE_WIDGET"));
		assertTrue(logged("initSDK cp 22502, game 502720, server 1566, DEBUG, debug false"));
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在初始化", shadowOf(dialog).getMessage());
		// The dialog was made during setup but must be closed by its end.
		assertFalse(dialog.isShowing());
		controller.destroy();
		assertTrue(logged("exitSDK"));
	}

	@Test
	public void loginStatusIsFalse() {
		Robolectric.buildActivity(BaseMainActivity.class).setup().get().checkLoginStatus();
		// Likewise the status must be the first Unity message after setup.
		assertEquals("GameCenter.auth_status(false)", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}
}
