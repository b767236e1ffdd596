/*
 * Builds and sends client requests over the shared socket connection. Process adds device, account
 * and version fields to the payload depending on the event name, and remembers the event and
 * payload in static fields. It then wraps them as an object with the event name and the payload
 * under the data key, encrypts the JSON text with session.encrypt and emits it on the Request
 * channel. recall resends the remembered pair unchanged, and CollectBonus also reschedules a
 * wake-up broadcast to MagicBonusNotify four hours ahead.
 */
package utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EmitManager {

    /**
     * Last payload sent, held by reference; Process puts fields into the caller's own object, so
     * later changes the caller makes also reach a recall.
     */
    public static JSONObject JObj = new JSONObject();
    static String event;
    public static boolean isReconnected = false;
    JSONObject JSON;
    static C session = C.getInstance();


    public static void Process(JSONObject jObject, String processName) {
        try {
            // CUN gets the stored user email only when the caller did not supply one.
            if (processName.equals(session.events.CUN)) {
                if (!jObject.has(session.parameters_obj.User_Email)) {
                    jObject.put(session.parameters_obj.User_Email, PreferenceManager.getUserEmail());
                }
            }
            if (processName.equals(session.events.Signup_Process)) {
                jObject.put(session.parameters_obj.Download_Source, PreferenceManager.getUTM_Source());
            }
            // These three events share serial number, app version, OS version, network type, the
            // default locale's language code such as "en", and the email if it is absent.
            if (processName.equals(session.events.AddSocketId) || processName.equals(session.events.Signup_Process) || processName.equals(session.events.Check_UserValidOrNot)) {
                jObject.put("SerialNumber", PreferenceManager.getUniqueId());
                jObject.put(session.parameters_obj.AndroidVersion, session.CurrentVersion);
                jObject.put(session.parameters_obj.AndroidOSVersion, session.OSVersion);
                jObject.put(session.parameters_obj.NetworkType, session.NetworkType);
                jObject.put(session.parameters_obj.LanguageCode, Locale.getDefault().getLanguage());
                if (!jObject.has(session.parameters_obj.User_Email)) {
                    jObject.put(session.parameters_obj.User_Email, PreferenceManager.getUserEmail());
                }
            }
            // Device id and type go out with these six events, so Signup_Process and AddSocketId
            // receive both enrichment blocks.
            if (processName.equals(session.events.Friends)
                    || processName.equals(session.events.Buddies)
                    || processName.equals(session.events.FeedBack)
                    || processName.equals(session.events.AddSocketId)
                    || processName.equals(session.events.Signup_Process)
                    || processName.equals(session.events.Check_UserValidOrNot)) {
                jObject.put(session.parameters_obj.Device_Id, PreferenceManager.getRegistrationId());
                jObject.put(session.parameters_obj.Device_Type, session.DeviceType);
            }
            if (processName.equals(session.events.AddSocketId)) {
                if (!session.rid.equals("")) {
                    jObject.put(session.parameters_obj.rid, session.rid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //store data for handling reconnection issues
        JObj = jObject;
        event = processName;
        if (event.equals(session.events.CollectBonus)) {
            SetAlarm();
        }
        //emit the required data
        JSONObject NewObj = new JSONObject();
        try {
            NewObj.put(session.events.EventName, processName);
            NewObj.put(session.parameters_obj.data, jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = NewObj.toString();
        // The body emitted under the Request name is the encrypted string, not a JSON object.
        session.conn.emit(session.events.Request, session.encrypt(s));
    }


    /**
     * Cancels any pending broadcast, then sets one for now plus 4*60*60*1000 = 14,400,000 ms. Both
     * methods use request code 0 and an identical Intent, so they address the same PendingIntent.
     * RTC_WAKEUP fires on wall-clock time and wakes the device.
     */
    public static void SetAlarm() {
        CancelAlarm();
        Calendar m_oCalendar = Calendar.getInstance();
        m_oCalendar.setTimeInMillis(System.currentTimeMillis());
        Intent intent1 = new Intent(session.conn.context, MagicBonusNotify.class);
        PendingIntent sender = PendingIntent.getBroadcast(session.conn.context, 0,
                intent1, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am1 = (AlarmManager) session.conn.context.getSystemService(Context.ALARM_SERVICE);
        am1.set(AlarmManager.RTC_WAKEUP, m_oCalendar.getTimeInMillis() + 4 * 60 * 60 * 1000, sender);
    }

    public static void CancelAlarm() {
        try {
            Intent intent = new Intent(session.conn.context, MagicBonusNotify.class);
            PendingIntent sender = PendingIntent.getBroadcast(session.conn.context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) session.conn.context
                    .getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
        } catch (Exception e) {
        }
    }

    //re-sends the last emitted event and its data
    public static void recall() {
        C session = C.getInstance();
        // Does nothing until Process has run at least once, since event starts null.
        if (event != null && JObj != null) {
            JSONObject NewObj = new JSONObject();
            try {
                NewObj.put(session.events.EventName, event);
                NewObj.put(session.parameters_obj.data, JObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String s = NewObj.toString();
            session.conn.emit(session.events.Request, session.encrypt(s));
        }
    }
}
