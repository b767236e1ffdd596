package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.view.View;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.Parameters;
import utils.PreferenceManager;

public class Dashboard extends Activity implements View.OnClickListener {


	GlobalLoader_new loader;
	C c = C.getInstance();
	// Returns true when the name matches none of the blocked words, ignoring case.
	private boolean Bedword(String name) {
		int ban = 0;
		boolean allow = false;
		String[] str_bedword = { "ass hole", "ass", "Badirchand",
				"Bahen Chod", "Bahen ke laude", "Bahen ke takke", "Bakland",
				"Bastard", "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye",
				"Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit",
				"Chinaal", "Chodra", "Chodu", "Chut", "Chutan", "Chutia",
				"Chutiya", "Cock", "connard", "Dick", "Faggot", "Gaandu",
				"Ghondoo", "Haraam Zaada", "Haraami", "Hijda", "Hijra",
				"Jaan var", "Jhalla", "Khotey ki aulad", "Kutta", "Kutte ki jat", "kutti",
				"Kuttiya", "land", "loda", "lodo", "Lund","Maadher chod", "madar",
				"madarchod ", "motherfucker",  "Muth maar", "Najayaz paidaish",
				"Najayaz", "niang", "Padma", "Parichod", "piki padel",
				"Pucchi", "Pussy", "Randhwa", "Rundi", "Saala",
				"Soover", "Soower ke bachche", "tari ben no lodo","tari mano lodo","tari mano pikko", "Tatti", "Toto",
				"Ullu ke pathe", "waghri", "bhainchod", "penchod","bhain ki chut",
				"bhain ki choot", "makichut", "ma ki chut", "maakichut",
				"maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod", "bhosada",
				"randi", "lun", "bitch", "chudegi", "chodunga", "bhosda", "bhain ka",
				"maa ka", "maa ki", "ma ki", "gand", "choot", "fuck", "gandu", "betichod",
				"gaand", "haramzada","haramzade", "harami", "sala", "kutte",
				};
		// A name is blocked only when it equals a whole entry, ignoring case; a word inside a
		// longer name does not match. An entry with a trailing space matches only a name with that
		// same space. No entry is empty, so an empty name is allowed.
		for (int i = 0; i < str_bedword.length; i++) {
			if (str_bedword[i].toLowerCase().equals(name.toLowerCase())
					&& str_bedword[i].toUpperCase().equals(name.toUpperCase())) {
				ban++;
			}
		}
		// Any match count above zero blocks the name; duplicates just raise the count.
		if (ban <= 0)
			allow = true;
		else
			allow = false;

		return allow;

	}
	String UserName=new String();
	private void LoginAsGuest() {
		try {
			// A failure to show the loader is swallowed, so the signup request is still sent.
			loader.ShowMe(getResources().getString(R.string.logging_in));
		} catch (Exception e) {}
		JSONObject jobj = new  JSONObject();
		try {
			// The user id is sent only when one is stored, so a first guest login goes out without
			// it.
			if(PreferenceManager.get_id().length()>0)
				jobj.put(c.parameters_obj.User_Id,PreferenceManager.get_id());
			jobj.put(c.parameters_obj.User_Name,UserName);
			jobj.put(c.parameters_obj.User_LoginType,c.parameters_obj.Guest);
			jobj.put(c.parameters_obj.Device_Type,c.DeviceType);
			jobj.put(c.parameters_obj.ReferrerCode,c.ReferrerCode);
			jobj.put(c.parameters_obj.User_Email, PreferenceManager.getUserEmail());
			jobj.put(c.parameters_obj.Device_Id, PreferenceManager.getRegistrationId());


		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(".......... devname......... LoginAsGuest");
		// This is also reached after a JSONException, so the request may carry only the fields put
		// before the failure.
		EmitManager.Process( jobj,c.events.Signup_Process);




	}
}
