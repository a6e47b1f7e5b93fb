/*
 * Connects the game's messaging layer (sendMessageToUnityPlayer and the hooks inherited from
 * Basic) to UCGameSDK for init, login, payment, user center and the float button, and adds a
 * social share panel and an in-app web page. onCreate starts SDK init behind a blocking progress
 * dialog, and onDestroy exits the SDK. Login stores the chosen server id, runs the SDK login,
 * looks up that server's centerurl, posts the SDK sid there and copies the reply into inherited
 * fields before sending the result to the game. Purchases read the product list that a successful
 * login reply filled in.
 */
package com.ixnevio.gamecenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.ixnevio.gamecenter.net.CallBack;
import com.ixnevio.gamecenter.net.HttpConnect;
import com.ixnevio.pvz.DK.R;
import com.ixnevio.sdk.activity.WebPageActivity;
import com.ixnevio.sdk.utils.BaseHelper;
import com.ixnevio.sdk.utils.DialogManager;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMainActivity extends Basic {

	private static final String TAG = "BaseMainActivity";
	private static final boolean debugMode = false;
	/**
	 * cpid, gameid and serverId go into the GameParamInfo for initSDK; serverId is also the
	 * PaymentInfo server id, while inside accountLogin and quickLogin the String parameter of the
	 * same name hides this field.
	 */
	private static final int cpid = 22502;
	private static final int gameid = 502720;
	private static final int serverId = 1566;
	
	
	private String uid = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}

	private void init() {
		BaseHelper.log(TAG, this.getResources().getString(R.string.app_name));
		ucSdkInit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so the SDK is shut down last.
		UCGameSDK.defaultSDK().exitSDK();
	}

	@Override
	protected void checkLoginStatus() {
		// Reports "false" unconditionally and never asks the SDK for a session.
		sendMessageToUnityPlayer("auth_status", "false");
	}

	@Override
	protected void accountLogin(String serverId) {
		// Must be set before login, because loginCallbackListener reads mCurrentServerId to find
		// the server's center URL.
		mCurrentServerId = serverId;
		try {
			// The result arrives later in loginCallbackListener; if this call throws, the
			// exception is only printed and no auth message reaches the game.
			UCGameSDK.defaultSDK().login(this, loginCallbackListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}


	UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

		@Override
		public void callback(int code, String msg) {
			Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code
					+ ",msg=" + msg);
			// Code 0 posts the sid; any other, such as a cancelled login, sends "auth_failed" to Unity.
			switch (code) {
			case 0:
				// 登录成功调用展示浮点按钮
				ucSdkFloatButton();
				String sid = UCGameSDK.defaultSDK().getSid();
				//服务器验证
				System.out.println("sid:"+sid);
				
				try {
					// A failed lookup or a missing "centerurl" key sends auth_failed and returns
					// before any request is made.
					JSONObject jsonObj = getJSONObjectByJSONArray("sid",
							mCurrentServerId, mServerList);
					mCurrentServerUrl = jsonObj.getString("centerurl");
				} catch (Exception e) {
					e.printStackTrace();
					sendMessageToUnityPlayer("auth_failed", "");
					return;
				}
				// The sid becomes a query parameter: a centerurl of X and sid S give X?sid=S.
				String str = mCurrentServerUrl + "?sid=" + sid;
				System.out.println("str:"+str);
				HttpConnect conn = new HttpConnect();
				conn.post(str, new CallBack() {
					public void callBack(String str) {
						try {
							JSONObject json = new JSONObject(str);
							BaseHelper.log("centerurl", json.toString());
							System.out.println("json:"+json);
							// Every key read below is required; a missing one throws JSONException
							// and sends auth_failed, but fields assigned before that key keep
							// their new values.
							JSONObject data = json.getJSONObject("data");
							mGameKey = data.getString("gamekey");
							mAppName = data.getString("gamename");
							mGameUserId = data.getString("userid");
							mGameUserName = data.getString("nickname");
							mPlatformUserId = data.getString("plateform_userid");
							mPaycallbackUrl = data.getString("paycallback");
							String goods_list = data.getString("goods_list");
							String game_tongji_id = data.getString("game_tongji_id");
							// goods_list arrives as a JSON string and is parsed into mProductList,
							// which buyCommodityById needs.
							mProductList = new JSONArray(goods_list);

							String loginurl = data.getString("loginurl");
							String game_base_url = data.getString("game_base_url");
							
							JSONObject jsonObj = new JSONObject();
							// The suffix starts with "&", so loginurl is expected to already carry
							// a query string.
							jsonObj.put("loginurl", loginurl+"&OS="+"Android"+"&version="+version);
							jsonObj.put("game_base_url", game_base_url);
							jsonObj.put("game_tongji_id", game_tongji_id);
							
							// The message name is sent exactly as spelled.
							sendMessageToUnityPlayer("auth_sucess", jsonObj.toString());

						} catch (JSONException e) {
							e.printStackTrace();
							sendMessageToUnityPlayer("auth_failed", "");
						}
					}
				});
 
				break;
			default:
				sendMessageToUnityPlayer("auth_failed", "");
				break;
			}
		}
	};


	@Override
	protected void quickLogin(String serverId) {
		// Quick login takes the same path as account login.
		accountLogin(serverId);

	}

	@Override
	protected void loginChange() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	@Override
	protected void buyCommodityById(String productId) {
		// mProductList stays null until a login reply has been parsed.
		if (mProductList == null) {
			DialogManager.showDialog(this, "系统提示", "没有商品列表信息,请先获取商品列表", 0);
			
		} else {
			String productName = null;
			String productAmount = null;
			String productRate = null;
			try {
				// If the product id is not found or lacks name, amount or rate, the method returns
				// with no dialog and no payment.
				JSONObject productJSON = getJSONObjectByJSONArray("id", productId, mProductList);
				productName = productJSON.getString("name");
				productAmount = productJSON.getString("amount");
				productRate = productJSON.getString("rate");

				String orderId = UUID.randomUUID().toString().replace("-", "");
			} catch (Exception e) {
				return;
			}
			// Only custom info (the game key), server id and amount are set on the payment.
			PaymentInfo pInfo = new PaymentInfo();
			pInfo.setCustomInfo(mGameKey); //开发商传递的自定义参数
			pInfo.setServerId(serverId);
			// productAmount must be an integer string such as "6"; it is parsed here, outside the
			// try above.
			pInfo.setAmount(Integer.valueOf(productAmount));
			try {
				// The result goes to payResultListener.
				UCGameSDK.defaultSDK().pay(getApplicationContext(), pInfo,
						payResultListener);
			} catch (UCCallbackListenerNullException e) {
			}
		}
	}
	
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			// Only a status of 0 with an order is handled, and then only printed; other status
			// codes are ignored.
			if (statuscode == 0 && null != orderInfo) {
				String orderId = orderInfo.getOrderId();
				/**
				 * 金额为小数的情况 强转后可能会有异常，建议使用 float
				 */
				float orderAmount = orderInfo.getOrderAmount();
				int payWay = orderInfo.getPayWay();
				String payWayName = orderInfo.getPayWayName();
				
				System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);
			}
		}
	};

	protected void ykEnterGame() {

	}

	@Override
	protected void showSocial() {
		try {
			// The callback takes no action for any status code.
			UCGameSDK.defaultSDK().enterUserCenter(getApplicationContext(), new UCCallbackListener<String>() {
				   
				@Override
				public void callback(int statuscode, String data) {
					switch (statuscode) {
					  default:
					     break;
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void ucSdkFloatButton() {
		// Runs on the UI thread because the caller is the SDK login callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 try {
					 //创建浮动按钮
					 UCGameSDK.defaultSDK().createFloatButton(BaseMainActivity.this,
							 new UCCallbackListener<String>() {
						        
						         public void callback(int statuscode, String data) {
						             Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode
							          + "  data == " + data);
						         }
					 });
					 //显示浮动按钮
					 UCGameSDK.defaultSDK().showFloatButton(BaseMainActivity.this,100.0,50.0,true) ;
					 	  
					} catch (UCCallbackListenerNullException e) {
						e.printStackTrace();
					} catch (UCFloatButtonCreateException e) {
						e.printStackTrace();
					}
			}
		});
		
	}
	
	private void ucSdkInit() {
		// The dialog cannot be cancelled and is dismissed only inside the initSDK callback.
		final ProgressDialog dialog = ProgressDialog.show(this, "", "正在初始化", true);
		dialog.setCancelable(false);
			//设置登录退出监听器
		try {
			// Registered before initSDK; the listener only logs the notice and status code.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {

						@Override
						public void callback(int statuscode, String msg) {
							msg = "游戏接收到用户退出通知。" + msg + statuscode;
							Log.e("UCGameSDK", msg);
						}
					});
		}catch (UCCallbackListenerNullException ne) {
		}
		try{
			/*
			*网游SDK初始化 
			*/
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(cpid);
			gpi.setGameId(gameid);
			gpi.setServerId(serverId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));
			// Orientation and login UI mode are set before initSDK is called.
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			//设置界面是否使用SDK自带的登录和充值界面
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			
			// The log level is always DEBUG, while the debugMode flag is passed separately.
			UCGameSDK.defaultSDK().initSDK(this, UCLogLevel.DEBUG, 
				debugMode, gpi, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						System.out.println("初始化回调");
						dialog.dismiss();
						Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:"
								+ msg + ",code:" + code 
								+ ",debug:" + debugMode + "\n");
            
			            // Codes 0 and -100 only print, any other code does nothing, and nothing
			            // else in this class waits on the init result.
			            switch (code) {
			            case 0:         //初始化成功
			            	System.out.println("UCGameSDKStatusCode.SUCCESS");
			                break;
			            case -100:        //初始化失败
			            	System.out.println("UCGameSDKStatusCode.INIT_FAIL");
			                break;
			            }
			           }
			});
		}catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created once with the activity and reused by every mShare call, so content and media from an
	 * earlier share stay set until overwritten.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);
	
	public void mShare(String message,String pic,String url)
	{
		System.out.println("message:"+message);
		System.out.println("pic:"+pic);
		System.out.println("url:"+url);
		if(url != null && !url.equals(""))
		{
			// The URL is appended after a space: message "Hi" and url "U" give "Hi U".
			message += " "+url;
		}
		
		// 设置分享内容
        mController.setShareContent(message);
		
		//设置腾讯微博SSO handler
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		
		if(pic != null && !pic.equals(""))
		{
			// Android's decodeFile returns null when the file cannot be read or decoded.
			Bitmap image = BitmapFactory.decodeFile(pic);
			mController.setShareMedia(new UMImage(BaseMainActivity.this, image));
		}
		
		// Platforms are set, ordered, then pruned before the panel opens, so the shown list
		// reflects all three calls.
		mController.getConfig().setPlatforms(
				SHARE_MEDIA.TENCENT,
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.QZONE,
				SHARE_MEDIA.RENREN);
		
		// 设置分享列表的平台显示顺序
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.TENCENT,SHARE_MEDIA.SINA,SHARE_MEDIA.QZONE,SHARE_MEDIA.RENREN);
		//部分平台不需要，屏蔽掉
		mController.getConfig().removePlatform( SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE);
		mController.openShare(BaseMainActivity.this,false);
	}
	
	public void showWeb(String url,int refresh)
	{
		// The url and refresh extras are passed to WebPageActivity under those key names.
		Intent intent = new Intent(this, WebPageActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("refresh", refresh);
		startActivity(intent);
	}

}
