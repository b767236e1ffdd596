/*
 * A process-wide singleton that answers callbacks. For LISTENER_CALLSDKACTIVITY it launches
 * SDKActivity from the Intent stored under "intent". Every callback type gets back an empty
 * Bundle.
 */
package com.brivovia.payment.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovia.payment.face.listener.CallbackListener;

public class SdkListener implements CallbackListener {

	private static SdkListener instance=null;
	private Context context =null;

	public static SdkListener getInstance(){
		if(instance==null){
			instance=new SdkListener();
		}
		return instance;
	}

	public Bundle handleCallback(int callbackType,Bundle bundle){

		Bundle result = new Bundle();

		switch (callbackType){

			case SdkCallbackType.LISTENER_CALLSDKACTIVITY:
			{
				// setContext must have been called first. The intent is pointed at SDKActivity and
				// given FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is not
				// an Activity.
				Intent intent=(Intent)bundle.getParcelable("intent");
				if(intent !=null){
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(context,SDKActivity.class);
					context.startActivity(intent);
				}
			}
			break;

			default:
				break;

		}
		return result;
	}

	public SdkListener setContext(Context context){
		this.context=context;
		// Returns the singleton rather than this, so chaining only works on the instance
		// getInstance created.
		return instance;
	}

	@Override
	public Object callback(int callbackType, Object params) {
		return this.handleCallback(callbackType,(Bundle)params);
	}



}
