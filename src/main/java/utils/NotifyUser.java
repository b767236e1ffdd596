/*
 * A broadcast receiver that posts a reminder with the text from the "data" extra. The int extra
 * named by Parameters.requests serves as the notification id. It acts only when both GameisOn and
 * isAppIsInBackground return false. It first records the current time through PreferenceManager,
 * then plays a sound, vibrates, and posts a legacy notification below API 16 or a BigTextStyle one
 * above. Tapping opens Login with noti_type set to local, and sendBigPictureStyleNotification
 * builds a banner variant with the same tap target.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.brivovia.teenpattithreecardspoker.Login;
import com.brivovia.teenpattithreecardspoker.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class NotifyUser extends BroadcastReceiver{
	NotificationManager notificationManager;
	private String[] myString;
	@Override
	public void onReceive(final Context context, Intent intent) {
		// The application context is stored because a receiver's own context is valid only during
		// onReceive. It is stored first so that the SetNoti_time call below has a context.
		PreferenceManager.setContext(context.getApplicationContext());

		if(!GameisOn(context) && !isAppIsInBackground(context)) {
			try {
				// The Calendar's zone does not change the instant that getTime returns. Only the
				// formatter's GMT+05:30 zone decides which time is printed.
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				Date currentLocalTime = cal.getTime();
				DateFormat date = new SimpleDateFormat("dd-MM-yyy HH:mm:ss z");
				date.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
				String localTime = date.format(currentLocalTime);
				PreferenceManager.SetNoti_time(localTime);

			}catch(Exception e) {
				e.printStackTrace();
			}
			myString = context.getResources().getStringArray(R.array.notify_user_text);
			String messageText= intent.getStringExtra("data");
			// The id defaults to 0 when the extra is absent. Notifications with the same id
			// replace each other, and different ids stack.
			int value= intent.getIntExtra(Parameters.requests, 0);
			playMusic(context);
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			if(Build.VERSION.SDK_INT < 16) {
				int index = new Random().nextInt(myString.length);
				CharSequence from = "Teen Patti - Three Cards Poker";
				String selectedText = myString[index];
				PendingIntent contentIntent = getPendingIntent(context);
				Notification notif = new Notification(R.drawable.ic_stat_notify, messageText,
						System.currentTimeMillis());
				notif.setLatestEventInfo(context, from, messageText, contentIntent);
				notificationManager.notify(value, notif);
			}else {
				String from = "Teen Patti - Three Cards Poker";
				sendBigTextStyleNotification(context, notificationManager, from, messageText,value);
			}

		}

	}

	/**
	 * If MediaPlayer.create returns null, start throws and the default notification ringtone plays
	 * instead. If that fails too, the method returns before the 500 ms vibration.
	 */
	private void playMusic(Context context){
		try {
			MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.chaal);
			mediaPlayer.start();
		}catch(Exception e){
			try {
				Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(context, notification);
				r.play();
			} catch (Exception eee) {
				eee.printStackTrace();
				return;
			}
		}
		try {
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Uses request code 0 and flags 0, so an existing matching PendingIntent is returned. Extras
	 * do not count when the system matches PendingIntents.
	 */
	public PendingIntent getPendingIntent(Context context){
		int uniqueInt = 0;
		PendingIntent contentIntent = PendingIntent.getActivity(
				context, 
				uniqueInt,
				new Intent(context, Login.class).putExtra("noti_type", "local"),
				0);
		return contentIntent;
	}
	@SuppressLint("NewApi")
	public void sendBigTextStyleNotification(Context context,NotificationManager nm, String title,String message,int UniqueId){
		String msgText=message;
		String Notificationtitle=title;
		NotificationManager notificationManager=nm;
		try{
			PendingIntent pi = getPendingIntent(context);
			Notification.Builder builder = new Notification.Builder(context);
			builder.setContentTitle(Notificationtitle)
			.setContentText(message)
			.setSmallIcon(R.drawable.ic_stat_notify)
			.setAutoCancel(true)
			.setContentIntent(pi)
			;
			// setAutoCancel makes the notification clear when tapped. Any failure is swallowed and
			// nothing is posted.
			Notification notification = new Notification.BigTextStyle(builder).bigText(msgText).build();
			notificationManager.notify(UniqueId, notification);
		}catch(Exception e){}
	}

	@SuppressLint("NewApi")
	public void sendBigPictureStyleNotification(Context context,NotificationManager nm,String title,String message,int bannerType)
	{
		try
		{
			PendingIntent pi=getPendingIntent(context);
			Notification.Builder builder = new Notification.Builder(context);
			builder.setContentTitle(title).setContentText(message).setContentIntent(pi).setTicker(message).setSmallIcon(R.drawable.ic_stat_notify);
			// Any bannerType other than 0 or 1 keeps notify_banner2.
			int drawable=R.drawable.notify_banner2;
			if(bannerType==0)
			{
				drawable=R.drawable.notify_banner1;
			}
			if(bannerType==1)
			{
				drawable=R.drawable.notify_banner2;
			}
			Notification notification =new Notification.BigPictureStyle(builder).bigPicture(BitmapFactory.decodeResource(context.getResources(), drawable)).build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Posted with id 0, so it replaces any notification with that id, including a reminder
			// posted without a requests extra.
			nm.notify(0,notification);
		}catch(Exception e)
		{
		}
	}
	/**
	 * Takes the first entry from getRunningTasks as the current task. Any exception, such as one
	 * from an empty list, yields false.
	 */
	private boolean GameisOn(Context context)
	{
		boolean isActivityFound=false;
		try{

			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE); 
			List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
			if(taskInfo.get(0).topActivity.getPackageName().toString().equalsIgnoreCase(context.getPackageName().toString())) { // compares the top task with this app's package
				isActivityFound=true;
			}

			if(isActivityFound) {
				return true;
			} 
		}catch(Exception e){}
		return false;
	}
	private boolean isAppIsInBackground(Context context) {
		// Starts from true, so an exception or an empty process list reports the app as in the
		// background.
		boolean isInBackground=true;
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Above API 19, it looks for a foreground process whose package list contains this
			// app. Otherwise it checks the top activity of the most recent task.
			if(android.os.Build.VERSION.SDK_INT > 19) {
				List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
				for (RunningAppProcessInfo processInfo : runningProcesses) {
					if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						for (String activeProcess : processInfo.pkgList) {
							if (activeProcess.equals(context.getPackageName())) {
								isInBackground=false;
							}
						}
					}
				}
			} else {
				List<RunningTaskInfo> taskInfo = am.getRunningTasks(1);
				ComponentName componentInfo = taskInfo.get(0).topActivity;
				if (componentInfo.getPackageName().equals(context.getPackageName())) {
					isInBackground = false;
				}
			}

		}catch(Exception e){}
		return isInBackground;
	}
}
