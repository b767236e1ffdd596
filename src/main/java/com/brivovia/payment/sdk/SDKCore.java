/*
 * Public entry points of the payment SDK. initSDK clears stale files and runs a native initializer
 * that fills security values into a Bundle. Then, on a background thread, it has DexLoader create
 * the dispatchers, and back on the main thread it starts SDKService and runs the InitSdk
 * dispatcher. pay, exitSDK and getProductList each look up the dispatcher for their command and
 * invoke it. Failures reach the caller through SDKCallbackListener, except a missing listener,
 * which is thrown as SDKError.
 */
package com.brivovia.payment.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.sdk.common.CommonConst;
import com.brivovia.payment.sdk.dex.DexLoader;
import com.brivovia.payment.sdk.utils.CommonUtil;
import com.brivovia.payment.sdk.utils.StreamUtil;
import com.brivovia.payment.service.SDKService;

import java.io.File;
import java.util.List;

/**
 * 核心类,SDK的功能Api
 */
public class SDKCore {

	private static final String PAY_PNG = "pay.png";
	private static final String IMAGES = "images";
	private static final String TAG = "SDKCore";
	private String mUserAgent;
	private static boolean sIsLoadNative = false;

	/**
	 * 清理过期文件
	 * @param context
	 */
	private static void clearOutdatedFiles(Context context){

		final String jarDirPath= context.getFilesDir().getAbsolutePath() + File.separator + "jars";
		final String xmlPath=jarDirPath+File.separator+"entry.xml";
		final String imagesPath =context.getFilesDir().getAbsolutePath() + File.separator + IMAGES + File.separator;
		final String payPngPath= imagesPath+PAY_PNG;
		File file=new File(payPngPath);

		String version=DexLoader.readVersionFromJar(xmlPath);

		// When no version is read from jars/entry.xml, the jars directory is kept, but the native
		// library tree and pay.png are deleted.
		if(TextUtils.isEmpty(version)){

			StreamUtil.deleteRecursive(StreamUtil.getSoFilePath(context));
			if(file.exists()){
				file.delete();
			}

		}else{

			// When compareVersion of CLIENT_PARAM_KEY_VE against the stored version is positive,
			// the jars directory, the native library tree and pay.png are all deleted. Otherwise
			// nothing is removed.
			if(CommonUtil.compareVersion(CommonConst.CLIENT_PARAM_KEY_VE,version) > 0){
				StreamUtil.deleteRecursive(jarDirPath);
				StreamUtil.deleteRecursive(StreamUtil.getSoFilePath(context));
				if(file.exists()){
					file.delete();
				}
			}

		}

	}

	private static void initNative(Context context, Bundle bundle){

		final String soNative = StreamUtil.getSoFilePath(context);
		final String soSrc = StreamUtil.getSdkFilePath();
		File dump= new File(soNative);
		// A zero-length file at the library path is deleted before the asset is copied there.
		if(dump.exists() && dump.length() < 1){
			dump.delete();
		}

		try{
			// sIsLoadNative makes System.load succeed at most once per process. If the copy fails,
			// loading is skipped and tried again on the next call.
			if(!sIsLoadNative){
				if(StreamUtil.copyAssetToFile(context,soSrc,soNative)){
					System.load(soNative);
					sIsLoadNative=true;
				}
			}
			int result = NativeApi.Initialize(context, bundle,
					context.getAssets(), context.getFilesDir()
							.getAbsolutePath());
			// Any nonzero result is only logged. initSDK goes on and then checks the Bundle for
			// the security values.
			switch (result) {
				default:
					if (result != 0) {
						Log.w(TAG, "初始化动态库失败!");
					}
			}
		}catch(Throwable e){
			// Catching Throwable also covers Errors such as UnsatisfiedLinkError from System.load.
			// These are only printed.
			e.printStackTrace();
		}
	}

	private static SDKCore mInstance = null;

	/**
	 * 获取sdk单例
	 *
	 * @return
	 */
	public static synchronized SDKCore getInstance() {
		// The method is synchronized, so concurrent first calls still create just one instance.
		if (mInstance == null) {
			mInstance = new SDKCore();
		}
		return mInstance;
	}

	/**
	 * 调试模式,debug
	 * @param debugMode
	 */
	public static void setDebugMode(boolean debugMode) {
		SharedVars.debugMode = debugMode;
	}

	/**
	 * 初始化SDK
	 *
	 * @param activity
	 *            调用方Activity
	 * @param intent
	 *            初始化参数
	 * @param callback
	 *            监听器
	 * @throws SDKError
	 */
	public static void initSDK(final Activity activity,
                               final Intent intent, final SDKCallbackListener callback) throws SDKError {

		// Stale files are cleared before any argument check, so this runs even when the call then
		// fails on a null callback.
		if (activity != null) {
			clearOutdatedFiles(activity);
		}

		// Only a missing callback is thrown. Every later failure is passed to
		// callback.onErrorResponse, and the method returns.
		if (callback == null) {
			Log.e(TAG, "Init Fail For Listener Is Null");
			throw new SDKError("Init Fail For Listener Is Null");
		}

		if (activity == null) {
			Log.e(TAG, "Init Fail For Context Is Null");
			callback.onErrorResponse(new SDKError(
					"Init Fail For Context Is Null"));
			return;
		}

		if(intent == null){
			callback.onErrorResponse(new SDKError("Intent not allow empty.", SDKStatus.ERROR_CODE_PARAMS_INVALID));
			return;
		}

		// initNative fills this Bundle first, and APP_ID is added to it afterwards.
		final Bundle bundle = new Bundle();

		initNative(activity, bundle);

		String appId = intent.getStringExtra(SDKProtocolKeys.APP_ID);
		if (TextUtils.isEmpty(appId)) {
			Log.e(TAG, "Init Fail For AppId Is Null");
			callback.onErrorResponse(new SDKError("AppId not allow empty.", SDKStatus.ERROR_CODE_PARAMS_INVALID));
			return;
		}
		bundle.putString(SDKProtocolKeys.APP_ID, appId);

		// 以下参数由动态库初始化时写入bundle
		String appSecretKey = bundle.getString("m94KVRjnhtrdb4CCD1x5iQzLs=");
		String appPublicKey = bundle.getString("m90sejqeV9game.comkxH8Yt1n9oQ==");
		String vipapaSeed = bundle.getString("m90segame.comkxH8Yt0x9oQ==");
		String keyStroe = bundle.getString("m90ko9game.comkxH8Yt0x9AB==");

		// Only the secret and public keys are required. keyStroe and vipapaSeed may be null and
		// are stored as they are.
		if(TextUtils.isEmpty(appSecretKey) || TextUtils.isEmpty(appPublicKey)){
			Log.e(TAG, "Security parameter is empty!");
			callback.onErrorResponse(new SDKError("Security parameter not allow empty.", SDKStatus.ERROR_CODE_PARAMS_INVALID));
			return;
		}
		bundle.putString(SDKProtocolKeys.PRI_KEY,
				appSecretKey);
		bundle.putString(SDKProtocolKeys.PUB_KEY,
				appPublicKey);
		bundle.putBoolean(SDKProtocolKeys.DEBUG_MODE,
				SharedVars.debugMode);

		// The two seeds stay in SharedVars only until the InitSdk dispatcher returns. The context
		// stays for later calls.
		SharedVars.context = activity.getApplicationContext();
		SharedVars.keyStroe=keyStroe;
		SharedVars.vipapaSeed=vipapaSeed;



		// createDispatchers runs on a new thread. On failure the callback is invoked from that
		// thread, while success moves to the main thread through globalHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {

				if (DexLoader.getInstance().createDispatchers() != null) {

					// SdkListener keeps the Activity so it can later start SDKActivity from it.
					SdkListener.getInstance().setContext(activity);

					SharedVars.globalHandler.post(new Runnable() {

						@Override
						public void run() {

							{
								// SDKService is started through the application context before
								// InitSdk runs.
								Intent intent = new Intent(activity,
										SDKService.class);
								activity.getApplicationContext().startService(
										intent);
							}

							IDispatcher dispatcher = DexLoader.getInstance()
									.getDispatcher(Commands.InitSdk);
							if(dispatcher == null){
								Log.w(TAG,"dispatcher Is Null");
								return;
							}
							// InitSdk receives the Bundle holding APP_ID, both keys and the debug
							// flag, together with the caller's callback for the outcome.
							Bundle result = dispatcher.invoke(
									Commands.InitSdk, bundle,
									activity, callback);

							// The seeds and every Bundle entry, keys included, are cleared right
							// after invoke returns, before the result is checked.
							SharedVars.keyStroe = null;
							SharedVars.vipapaSeed = null;
							bundle.clear();
							if(result == null){
								Log.w(TAG,"result Is null");
								return;
							}

						}
					});

				} else {

					callback.onErrorResponse(new SDKError(
							"Load moudle occur error.", -1));

				}

			}
		}).start();

	}

	public static void exitSDK(Activity activity) {

		// A null activity makes this a no-op. Otherwise the ExitSdk dispatcher runs, if one
		// exists, before SDKService is stopped.
		if (activity != null) {

			IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(
					Commands.ExitSdk);
			if (dispatcher != null) {
				dispatcher.invoke(Commands.ExitSdk, null, activity, null);
			}
			// The service is stopped even when there is no dispatcher, and any exception is only
			// printed.
			try {
				Intent serviceIntent = new Intent(activity, SDKService.class);
				activity.getApplicationContext().stopService(
						serviceIntent);
			} catch (Exception localException1) {
				localException1.printStackTrace();
			}
		}

	}

	/**
	 * 调用SDK进行支付
	 *
	 * @param activity
	 *            调用方Activity
	 * @param intent
	 *            支付参数
	 * @param listener
	 *            结果监听器
	 */
	public static void pay(final Activity activity,
                           final Intent intent,
                           final SDKCallbackListener listener) throws Exception {

		// As in initSDK, a null listener is thrown. Each other check reports an SDKError with its
		// own SDKStatus code and returns.
		if (listener == null) {
			throw new SDKError("callBack is null",
					SDKStatus.ERROR_CODE_NULL_CALLBACK_METHOD);
		}

		if(activity == null){
			listener.onErrorResponse(
					new SDKError("context is null",
							SDKStatus.ERROR_CODE_CONTEXT_IS_NULL));
			return;
		}
		// The application context is stored before the intent checks, so it is set even when pay
		// then fails.
		SharedVars.context = activity.getApplicationContext();

		if (intent == null) {
			listener.onErrorResponse(
					new SDKError("intent is null",
							SDKStatus.ERROR_CODE_INTENT_IS_NULL));
			return;
		}

		// An intent with no extras at all gives ERROR_CODE_PARAMS_IS_NULL. One with extras but no
		// app_name gives ERROR_CODE_PARAMS_INVALID.
		if (intent.getExtras() == null) {
			listener.onErrorResponse(new SDKError("params is null",
					SDKStatus.ERROR_CODE_PARAMS_IS_NULL));
			return;
		}

		if (!intent.hasExtra(SDKProtocolKeys.APP_NAME)) {
			listener.onErrorResponse(new SDKError("appName is null",
					SDKStatus.ERROR_CODE_PARAMS_INVALID));
			return;
		}

		final Bundle bundle = new Bundle();
		//必传参数
		final String appName = intent.getStringExtra(SDKProtocolKeys.APP_NAME);
		// hasExtra also passes when app_name is present but empty or not a String, because
		// getStringExtra then returns null or empty. This check catches those cases.
		if (TextUtils.isEmpty(appName)) {
			listener.onErrorResponse(new SDKError("appName is empty",
					SDKStatus.ERROR_CODE_PARAMS_INVALID));
			return;
		}
		bundle.putString("app_name", appName);
		//可选
		if(intent.hasExtra(SDKProtocolKeys.PRODUCT_ID)){
			String productId = intent.getStringExtra(SDKProtocolKeys.PRODUCT_ID);
			if(!TextUtils.isEmpty(productId)){
				bundle.putString("product_id", productId);
			}
		}

		// The optional values are copied as they are, so a missing one becomes a null entry under
		// its key.
		bundle.putString("back_url", intent.getStringExtra(SDKProtocolKeys.BACK_URL));
		bundle.putString("attach_info", intent.getStringExtra(SDKProtocolKeys.ATTACH_INFO));
		bundle.putString("notify_url", intent.getStringExtra(SDKProtocolKeys.NOTIFY_URL));
		bundle.putString("cp_order_id",intent.getStringExtra(SDKProtocolKeys.CP_ORDER_ID));
		bundle.putBoolean(SDKProtocolKeys.DEBUG_MODE, SharedVars.debugMode);

		// A missing Pay dispatcher is reported as ERROR_CODE_UNAUTHRIZE.
		IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.Pay);
		if (dispatcher == null) {
			listener.onErrorResponse(new SDKError(
					"Unauthrize or authrize unsuccess,please authrize again",
					SDKStatus.ERROR_CODE_UNAUTHRIZE));
			return;
		}
		// The returned Bundle is ignored. The outcome reaches listener through the dispatcher.
		dispatcher.invoke(Commands.Pay, bundle, activity, listener);


	}

	public static List<Product> getProductList() {

		IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(
				Commands.GetProductList);
		// Returns null when there is no dispatcher or when its result has no "productlist" entry.
		if (dispatcher != null) {
			Bundle result = dispatcher.invoke(Commands.GetProductList, null,
					null, null);
			if (result != null && result.containsKey("productlist")) {
				// The product list is the first element of the parcelable list stored under
				// "productlist", cast unchecked to List<Product>.
				return (List<Product>) result.getParcelableArrayList("productlist").get(0);
			}
		}

		return null;

	}

	public String getUserAgent() {
		return mUserAgent;
	}


}
