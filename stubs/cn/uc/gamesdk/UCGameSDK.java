// Stand-in for the UC game SDK, a sign-in and billing service: pay answers unpaid unless a test sets it.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

public class UCGameSDK {

	private static final String TAG = "UCGameSDK stand-in";
	private static final UCGameSDK sdk = new UCGameSDK();

	private UCCallbackListener<String> logoutListener;
	private String sid;
	private boolean paying;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	/** Only a test's own call sets pay to answer paid. */
	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.d(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType loginFace) {
		Log.d(TAG, "setLoginUISwitch " + loginFace);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		Log.d(TAG, "initSDK " + info + ", " + level + ", debug " + debug);
		listener.callback(0, "");
	}

	public void login(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		// Unlike the UC SDK, which shows its own login screen, this stub reports success at once
		// and makes a random UUID the sid.
		sid = UUID.randomUUID().toString();
		listener.callback(0, "");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
		logoutListener.callback(0, "");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		Log.d(TAG, "pay " + info + (paying ? ": paid" : ": unpaid"));
		if (paying) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount()));
		} else {
			listener.callback(-1, null);
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		// Here only a log line; the UC SDK creates the floating button.
		Log.d(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) {
		Log.d(TAG, "showFloatButton " + x + "," + y + " " + visible);
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) {
		Log.d(TAG, "enterUserCenter");
	}

	public void exitSDK() {
		Log.d(TAG, "exitSDK");
	}
}
