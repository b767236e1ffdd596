/*
 * Reacts to connectivity broadcasts. When neither Wi-Fi nor mobile data is connected, it sends
 * message 1049 through the shared connection. If this app's task is also on top, it opens the
 * Maintenance screen with value 1. Both branches lead to the same outcome: the first handles
 * devices that report both radios, the second devices that lack one.
 */
package utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivovia.teenpattithreecardspoker.Maintenance;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {
	C appConfig=C.getInstance();

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// With both radios present, the device is offline only when both report not connected.
		if (wifi != null && mobile != null) {
			if (!wifi.isConnected() && !mobile.isConnected()) {
				appConfig.conn.sendMessage(1049, null, false);
				if (GameisOn(context)) { 
					Maintainance_Mode(context,1);
				} 
			}
		} else {
			// Devices without one of the radios report null for it
			boolean connected = (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
			if (!connected) {
				appConfig.conn.sendMessage(1049, null, false);
				if (GameisOn(context)) { 
					Maintainance_Mode(context,1);
				} 
			}
		}
	}
	private void Maintainance_Mode(Context context,int value) {
		Intent i= new Intent(context,Maintenance.class);
		i.putExtra("value", value);
		// A receiver's context is not an activity, so the started activity needs a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	/**
	 * Takes the first entry from getRunningTasks as the current task and compares its top
	 * activity's package with this app's, ignoring case. Any exception, such as one from an empty
	 * list, yields false.
	 */
	private boolean GameisOn(Context context){
		boolean isActivityFound=false;
		try{
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE); 
			List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
			if( taskInfo.get(0).topActivity.getPackageName().toString().equalsIgnoreCase(context.getPackageName().toString())){
				isActivityFound=true;
			}
			if(isActivityFound){
				return true;
			} 
		}catch(Exception e){}
		return false;
	}
}
