// Stand-in for the UC game SDK (sign-in and billing service): its answer listener.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T msg);
}
