package com.brivovia.teenpattithreecardspoker;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.NotifyUser;
import utils.Parameters;
import utils.PreferenceManager;

public class Dashboard extends Activity implements View.OnClickListener {

	C c = C.getInstance();

	protected void GotNotifications(JSONObject data) {
		try {
			// preparing notification array list
			JSONArray jArray = getNotificationArray(data);

			Intent i = new Intent(this, Activity_Notification.class);
			// The array is passed as a string, so the receiving screen has to parse it again.
			i.putExtra("DATA", jArray.toString());
			i.putExtra("isFromTable", false);

			startActivity(i);
			// The new screen slides in from the left and the current one has no exit animation.
			overridePendingTransition(android.R.anim.slide_in_left, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// prepare notification array list
	private JSONArray getNotificationArray(JSONObject data) throws JSONException {
		JSONArray FinalArray = new JSONArray();

		// This marks each request with reqSent, true only when its "s" value appears in the sent
		// array. It changes the objects inside the passed-in data.
		for (int i = 0; i < data.getJSONArray(Parameters.requests).length(); i++) {
			data.getJSONArray(Parameters.requests).getJSONObject(i)
					.put("reqSent", false);

			JSONArray sentArray = data.getJSONArray(c.parameters_obj.sent);
			for (int j = 0; j < sentArray.length(); j++) {
				if (sentArray.getString(j).equals(
						data.getJSONArray(Parameters.requests).getJSONObject(i)
								.getString("s"))) {
					data.getJSONArray(Parameters.requests).getJSONObject(i)
							.put("reqSent", true);
					break;
				}
			}

			// The resulting order is requests first, then tRequests, then chat entries.
			FinalArray.put(data.getJSONArray(Parameters.requests).getJSONObject(i));

		}

		for (int i = 0; i < data.getJSONArray(c.parameters_obj.tRequests).length(); i++) {
			FinalArray.put(data.getJSONArray(c.parameters_obj.tRequests).getJSONObject(i));
		}

		// Only chats that are both unread and visible are added.
		for (int i = 0; i < c.jsonData.getChatMessages().length(); i++) {
			if (c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread") &&
					c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible")) {
				JSONObject obj = new JSONObject();
				JSONObject currentObj = c.jsonData.getChatMessages().getJSONObject(i);
				obj.put(Parameters.User_Id,
						currentObj.getString(Parameters.User_Id));
				obj.put(c.parameters_obj.isChat, true);
				obj.put(c.parameters_obj.ProfilePicture,
						currentObj.getString(c.parameters_obj.ProfilePicture));
				// Name and message come from the last element of msg. An empty msg array makes
				// getJSONObject(-1) throw JSONException, which GotNotifications catches and
				// prints, so no screen opens.
				obj.put(
						Parameters.User_Name,
						currentObj
								.getJSONArray(c.parameters_obj.msg)
								.getJSONObject(
										currentObj.getJSONArray(c.parameters_obj.msg)
												.length() - 1)
								.getString(Parameters.User_Name));
				obj.put(
						c.parameters_obj.Message,
						currentObj
								.getJSONArray(c.parameters_obj.msg)
								.getJSONObject(
										currentObj.getJSONArray(c.parameters_obj.msg)
												.length() - 1)
								.getString(c.parameters_obj.Message));
				FinalArray.put(obj);
			}

		}
		return FinalArray;
	}

	public void setRepeatingAlarm(int RequestCode, int Time, String Message) {
		Calendar calendar = Calendar.getInstance();

		// If the hour has already started or passed today, schedule for tomorrow. For example, at
		// 14:30 with Time 14 the first alarm is tomorrow at 14:00. Calendar rolls day 31+1 over
		// into the next month.
		if (Time <= calendar.get(Calendar.HOUR_OF_DAY)) {
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		}

		calendar.set(Calendar.HOUR_OF_DAY, Time);
		calendar.set(Calendar.MINUTE, 0);

		Intent intent = new Intent(Dashboard.this, NotifyUser.class);
		intent.putExtra(c.parameters_obj.data, Message);
		intent.putExtra(Parameters.requests, RequestCode);

		// create a pending intent, that can be used with alarm manager to broadcast an intent
		// to receiver when the specified time is elapsed
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Dashboard.this, RequestCode,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);

		// get an instance of the alarm manager and call it am
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

		// set the repeated alarm with pendingIntent to be triggered at the date time
		// specified by calendar object, repeating once a day
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	// cancel the previously set alarm
	public void CancelNotificationAlarm(int requestCode) {
		Intent intent = new Intent(Dashboard.this, NotifyUser.class);
		// This builds the same component and request code as setRepeatingAlarm, so it matches that
		// alarm's PendingIntent. Extras are not part of PendingIntent matching.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Dashboard.this, requestCode,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	// set the alarms for local notifications
	protected void setLocalNotificationAlarm(JSONArray jArray) throws JSONException {

		// retrieving last set notification info
		if (PreferenceManager.getNotificationInfo().length() > 0) {
			JSONArray JsonArray = new JSONArray(PreferenceManager.getNotificationInfo());
			// Request codes are the array positions 0..n-1, the same codes
			// setLocalNotificationAlarm passes to setRepeatingAlarm.
			for (int i = 0; i < JsonArray.length(); i++) {
				// cancelling the previously set alarm
				CancelNotificationAlarm(i);
			}

			// saving notification information
			PreferenceManager.setNotificationInfo(jArray.toString());
		}

		// setting notification alarm
		for (int i = 0; i < jArray.length(); i++) {
			// Time is taken as an hour of day and the alarm fires at minute 0.
			setRepeatingAlarm(i, jArray.getJSONObject(i).getInt(c.parameters_obj.Time),
					jArray.getJSONObject(i).getString(c.parameters_obj.Message));

		}
	}

	protected void showAccountSuspendedPopup(String msg) {

		Intent i = new Intent(Dashboard.this, Activity_Suspend.class);
		i.putExtra("values", msg);
		startActivity(i);
	}
}
