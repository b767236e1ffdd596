package com.brivovia.teenpattithreecardspoker;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.facebook.login.LoginManager;

import java.io.File;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.Parameters;
import utils.PreferenceManager;

public class Dashboard extends Activity implements View.OnClickListener {
    C c = C.getInstance();

    TextView Username, level_txt, Chips_text, cointext;
    SeekBar progress;

    GlobalLoader_new loader;


    public boolean isLogout = false;

    private void FacebookLogOut() {
        PreferenceManager.set_FB_accessToken("");
        PreferenceManager.set_FbId("");

        PreferenceManager.set_id("");
        PreferenceManager.setUserName("");
        PreferenceManager.setUserEmail("");
        PreferenceManager.set_UserLoginType(Parameters.Guest);
        LoginManager.getInstance().logOut();
        PreferenceManager.setThreePermission(true);
        EmitManager.Process(new JSONObject(), c.events.Logout);

        isLogout = true;
        c.TotalSessionTime = SystemClock.elapsedRealtime();
        c.RoundPlayed = 0;
        c.claimedopen = true;

        // The first-time counter is bumped before the check, so StartTime is set only when it goes
        // from 0 to 1.
        PreferenceManager.set_FirstTime(PreferenceManager.get_FirstTime() + 1);
        if (PreferenceManager.get_FirstTime() == 1) {
            c.StartTime = SystemClock.elapsedRealtime();

        }

        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
            // Every account whose name matches the email pattern overwrites the stored email, so
            // the last matching account wins; with no match the email stays empty from the reset
            // above.
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String possibleEmail = account.name;
                    System.out.println("iiiiiiiiiiiiiii" + possibleEmail);
                    if (possibleEmail != null) {
                        PreferenceManager.setUserEmail(possibleEmail);
                    } else {
                        PreferenceManager.setUserEmail("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PreferenceManager.setUserEmail("");
        }

        // Runs after every preference reset above, so the guest login reads the cleared id and the
        // fresh email.
        LoginToGuest();
    }

    private void LoginToGuest() {
        // After a logout the id was just cleared, so this branch is taken only when an id is still
        // stored; otherwise a new guest is requested by device serial number.
        if (PreferenceManager.get_id().length() > 0) {

            try {
                loader.ShowMe("" + getResources().getString(R.string.logging_in));
            } catch (Exception e) {

            }

            JSONObject jOb = new JSONObject();
            try {
                jOb.put(Parameters.User_Id, PreferenceManager.getenc_UserID());
                jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
                jOb.put(c.parameters_obj.User_Email, PreferenceManager.getUserEmail());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EmitManager.Process(jOb, c.events.Check_UserValidOrNot);

        } else {
            try {
                loader.ShowMe("" + getResources().getString(R.string.logging_in));
            } catch (Exception e) {

            }

            JSONObject jOb = new JSONObject();
            try {
                jOb.put("SerialNumber", PreferenceManager.getUniqueId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EmitManager.Process(jOb, c.events.CUN);

        }

    }

    // Deletes everything in the app's data directory except the native "lib" folder.
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // The result of deleteDir is ignored, so one failed entry does not stop the rest
                // of the data directory from being cleared.
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                }
            }
        }
    }

    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Recursion returns false at the first child it fails to delete and stops there, leaving
        // later siblings in place; a plain file or null dir skips the loop and goes straight to
        // delete().
        return dir.delete();
    }

    public void setData() {
        Username.setText(PreferenceManager.getUserName());

        // English uses the short "lv" prefix; other languages take the localized level string.
        if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
            level_txt.setText("lv " + c.formatter.format(c.Level));
        } else {
            level_txt.setText("" + getResources().getString(R.string.level) + " " + c.formatter.format(c.Level));
        }


        progress.setProgress(c.ProgressPercentage);
        Chips_text.setText(" " + c.formatter.format(c.Chips));

        cointext.setText(" " + c.formatter.format(c.Coins));

        System.out.println("COINSSSSSS::::::5::" + c.Coins);
        CHIPTEXTSIZE();
    }
}
