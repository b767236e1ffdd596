/*
 * A broadcast receiver that tells the user a bonus can be collected. It plays a sound, vibrates,
 * then posts a notification that opens Login when tapped. Devices below API 16 get the legacy
 * Notification constructor. Newer ones get a BigTextStyle notification from
 * sendBigTextStyleNotification. Both paths post with id 0, so each new alert replaces the previous
 * one.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.brivovia.teenpattithreecardspoker.Login;
import com.brivovia.teenpattithreecardspoker.R;

public class MagicBonusNotify  extends BroadcastReceiver{
	NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		playMusic(context);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Notification.Builder.build and BigTextStyle need API 16, so older devices use the
		// deprecated constructor and setLatestEventInfo.
		if(Build.VERSION.SDK_INT < 16) {
			
			CharSequence from = "Teen Patti - Three Cards Poker";
			CharSequence message = "Magic Box Bonus is ready, Collect it Now!!";
			PendingIntent contentIntent = getPendingIntent(context);
			Notification notif = new Notification(R.drawable.ic_stat_notify, message,
					System.currentTimeMillis());
			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			notif.setLatestEventInfo(context, from, message, contentIntent);
			notificationManager.notify(0, notif);
		} else {

			String from = "Teen Patti - Three Cards Poker";
			String message = "Your Magic Box Bonus is ready, Collect it Now!!";
			sendBigTextStyleNotification(context, notificationManager, from, message);
		}
	}

	/**
	 * MediaPlayer.create returns null when the sound cannot be loaded. start then throws, and the
	 * default notification ringtone plays instead. If that also fails, the method returns without
	 * vibrating. Otherwise it vibrates for 500 ms.
	 */
	private void playMusic(Context context) {
		try {
			MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.chaal);
			mediaPlayer.start();
		}catch(Exception e)
		{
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
	 * Builds the intent that opens the Login screen when the notification is tapped.
	 */
	public PendingIntent getPendingIntent(Context context) {
		// With request code 0 and flags 0, a matching PendingIntent that already exists for this
		// Login intent is returned rather than a new one.
		int uniqueInt = 0;
		PendingIntent contentIntent = PendingIntent.getActivity(
				context, 
				uniqueInt,
				new Intent(context, Login.class),
				0);
		return contentIntent;
	}
	@SuppressLint("NewApi")
	public void sendBigTextStyleNotification(Context context,NotificationManager nm, String title,String message){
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
			// BigTextStyle shows the whole message when the notification is expanded, while the
			// plain content text may be cut to one line.
			Notification notification = new Notification.BigTextStyle(builder).bigText(msgText).build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Any failure is swallowed, so no notification appears and the caller is not told.
			notificationManager.notify(0, notification);
		}catch(Exception e)
		{

		}
	}
}
