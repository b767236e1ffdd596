/*
 * Receives push events through the GCM base service. On registration the id is broadcast, and when
 * c.conn is set the id is also saved and signalled to c.conn's handler as message 400. On each
 * message, if notifications are enabled in preferences, the arrival time is saved and a sound and
 * vibration play. It then posts a notification that opens Login with the message's title and flag.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import utils.C;
import utils.PreferenceManager;

public class GCMIntentService extends GCMBaseIntentService
{
	C c=C.getInstance();

	public GCMIntentService()
	{
		super("Teen Patti");
	}
	@Override
	protected void onRegistered(Context context, String registrationId) {

		Intent broadcastintent = new Intent("com.teenpattithreecardpoker.ON_REGISTERED");
		broadcastintent.putExtra("registration_id", registrationId);
		context.sendBroadcast(broadcastintent);
		try {
			if (c.conn != null) {
				// The id is saved only when c.conn exists, but the broadcast above goes out either
				// way. If getHandler returns null, the send throws into the catch below.
				PreferenceManager.setRegistrationId(registrationId);
				Message msg = new Message();
				msg.what = 400;
				c.conn.getHandler().sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId)
	{

		
	}
	@Override
	protected void onMessage( Context context, Intent intent)
	{
		try
		{
			PreferenceManager.setContext(context.getApplicationContext());
			
			if(PreferenceManager.getNotification()) {
				// Index 0 is the body, 1 the title and 2 the flag; prepareNotification reads them
				// in this order.
				String[] msg={intent.getExtras().getString("message"),intent.getExtras().getString("title"),intent.getExtras().getString("flag")};
				
				try {
					// The Calendar's zone does not change the instant it returns, and the
					// formatter renders that instant in GMT+05:30, so 12:00 GMT is saved as 17:30.
					Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
					Date currentLocalTime = cal.getTime();
					SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyy HH:mm:ss z");
					date.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
					String localTime = date.format(currentLocalTime);
					PreferenceManager.SetNoti_time(localTime+"");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				playMusic(context);
				
				NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = prepareNotification(context,msg);
				// Every message uses the same id, so each new notification replaces the previous
				// one instead of stacking.
				notificationManager.notify(R.id.notification_id, notification);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected String[] getSenderIds(Context context)
	{
	    
		String[] ids={c.SENDER_ID1};
		return ids;
	}
	private void playMusic(Context context)
	{
		try
		{
			// MediaPlayer.create returns null when the sound cannot be prepared, so start throws
			// and the default notification ringtone is tried instead.
			MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.chaal);
			mediaPlayer.start();
		}
		catch(Exception e)
		{
			try
			{
				Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
				r.play();
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
				// no sound could be played, so skip the vibration as well
				return;
			}

		}
		try
		{
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private Notification prepareNotification(Context context,String[] msg)
	{
		@SuppressWarnings("deprecation")
		Notification notification = new Notification(R.drawable.icon,msg[1],System.currentTimeMillis()+1000);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		try
		{
			// If the body extra is missing, toString throws and the ticker keeps the title given
			// to the constructor.
			notification.tickerText = (String)msg[0].toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Intent nintent = new Intent(context,Login.class);
		nintent.putExtra("msg", msg[1]);
		nintent.putExtra("noti_name", msg[2]);
		nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a newer
		// notification's extras overwrite the older ones.
		PendingIntent pintent = PendingIntent.getActivity(context, 0, nintent, PendingIntent.FLAG_UPDATE_CURRENT);
		String title=msg[1];
		notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon).setTicker(notification.tickerText).setWhen(notification.when)
				.setAutoCancel(true).setContentTitle(title).setContentText(msg[0]).setContentIntent(pintent).build();
		return notification;
	}
	@Override
	protected void onError(Context context, String errorId)
	{
		Toast.makeText(context, errorId,Toast.LENGTH_LONG).show();
	 
	}
	

}
