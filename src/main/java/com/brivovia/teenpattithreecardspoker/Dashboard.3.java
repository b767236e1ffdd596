package com.brivovia.teenpattithreecardspoker;

import DataStore.Item_Dealer;
import DataStore.Item_GiftCategories;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;
import java.util.ArrayList;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.NewConnection;
import utils.NotifyUser;
import utils.PreferenceManager;
import utils.ServerError;

public class Dashboard extends Activity implements OnClickListener {
    GlobalLoader_new loader;
    boolean showError = false;

    boolean EXIT = false;
    boolean PING_ERROR = false;
    C c = C.getInstance();
    Music_Manager music_Manager = Music_Manager.getInstance();

    /**
     * Rebuilds dealer, gift and daily-bonus data from stored preference strings. An empty string
     * skips that block and leaves the previous value in C untouched; a parse error is only
     * printed, so dealer data can end up as a partly filled list.
     */
    private void setPrefrenceData() {

        if (!PreferenceManager.getDealerData().equals("")) {
            try {

                JSONObject Dealer_Data = new JSONObject(PreferenceManager.getDealerData());
                JSONArray array = Dealer_Data.getJSONArray(c.parameters_obj.data);
                // The dealer list is replaced rather than appended to, so calling this again does
                // not duplicate entries.
                c.jsonData.Dealer_array = new ArrayList<Item_Dealer>();
                for (int i = 0; i < array.length(); i++) {
                    Item_Dealer item = new Item_Dealer();

                    item.setDealerId(array.getJSONObject(i).getString(c.parameters_obj._id));
                    item.setDealerName(array.getJSONObject(i).getString("DealerName"), array.getJSONObject(i).getJSONObject("DealerNames"));
                    item.setDealerPrice(array.getJSONObject(i).getInt("DealerPrice"));
                    item.setDealerImage(array.getJSONObject(i).getString("DealerImage"));
                    c.jsonData.Dealer_array.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!PreferenceManager.getGiftData().equals("")) {
            try {
                JSONObject GiftData = new JSONObject(PreferenceManager.getGiftData());

                JSONArray data = GiftData.getJSONArray(c.parameters_obj.data);

                ArrayList<Item_GiftCategories> AllGiftData = new ArrayList<Item_GiftCategories>();

                for (int i = 0; i < data.length(); i++) {

                    Item_GiftCategories item = new Item_GiftCategories(data.getJSONObject(i));
                    AllGiftData.add(item);

                }

                // The first gift category starts selected so the gift screen has a default; an
                // empty list stays with none selected.
                if (AllGiftData.size() > 0)
                    AllGiftData.get(0).setSelected(true);

                c.jsonData.setGift_array(AllGiftData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!PreferenceManager.getDBDData().equals("")) {
            try {
                c.DBD = new JSONObject(PreferenceManager.getDBDData());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    Dialog dialog3;

    AlarmManager am;
    TextView LuckyDrawBtn;
    TextView freechips_btn;
    TextView BonusPot;

    FrameLayout NO_LIMIT_TABLE;
    FrameLayout PLAY_NOW;
    FrameLayout PLAY_HUKUM;
    FrameLayout PLAY_ROYAL;
    FrameLayout CREATE_PRIVATE_TABLE_BTN_LAYOUT;
    FrameLayout PLAY_ON_TABLE_TXT_LAYOUT;
    ImageView REAL_LUCKY_LAYOUT;

    Animation LuckyAnim;
    Animation scale_anim;
    Animation BonusPotAnim;

    /**
     * If starting the animation throws, the animation is reloaded and retried once; any failure of
     * the retry is ignored.
     */
    private void startRealAnim() {
        try {
            if (c.isShowRealButton) {
                REAL_LUCKY_LAYOUT.startAnimation(LuckyAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (c.isShowRealButton) {
                    LuckyAnim = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);
                    REAL_LUCKY_LAYOUT.startAnimation(LuckyAnim);
                }
            } catch (Exception e2) {
            }

        }
    }

    /**
     * With no daily bonus data yet, the data is requested from the server. With data and an
     * unclaimed bonus (_isClaimed 0) the bonus screen opens; otherwise the data is requested
     * again.
     */
    private void OpenDailyBonus() {
        try {
            if (c.DBD == null) {
                EmitManager.Process(new JSONObject(), c.events.Dailybonusdata);
            } else {

                if (c._isClaimed == 0 && c.DBD != null) {
                    Intent int_2 = new Intent(Dashboard.this, Activity_dailyBonus.class);
                    startActivity(int_2);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    EmitManager.Process(new JSONObject(), c.events.Dailybonusdata);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setMagicAlarm() {
        // three seconds per missing bonus chip
        int interval = (int) ((c.MaxBonusChips - c.BonusChips) * 3L);

        // The delay grows with the bonus shortfall: a shortfall of 20 chips gives interval 60 s,
        // so the first alarm fires one minute from now. A negative shortfall puts the first
        // trigger in the past, which AlarmManager fires at once.
        long after = System.currentTimeMillis() + (interval * 1000);

        Calendar calendar = Calendar.getInstance();
        am = (AlarmManager) getSystemService(ALARM_SERVICE);

        calendar.setTimeInMillis(System.currentTimeMillis());

        Intent intent = new Intent(this, NotifyUser.class);
        intent.putExtra(c.parameters_obj.requests, 5);
        intent.putExtra(c.parameters_obj.data, "Your Magic box is ready!! Please collect it!!");
        PendingIntent sender = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // FLAG_NO_CREATE returns null unless a matching PendingIntent (same request code 1 and an
        // equal intent) already exists, so this only detects an earlier alarm and never creates
        // one.
        boolean alarmUp = (PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_NO_CREATE) != null);

        // Cancelling the matching sender drops any earlier schedule, so repeated calls keep a
        // single magic-box alarm instead of stacking them.
        if (alarmUp) {
            am.cancel(sender);
        }
        sender = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Repeats hourly after the first trigger until cancelled with an equal PendingIntent.
        am.setRepeating(AlarmManager.RTC_WAKEUP, after, 60 * 60 * 1000, sender);
    }

    /**
     * Chains the two bounces: the second button animates only after the first button's animation
     * ends.
     */
    private void AnimateWeeklyContestButton() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
        freechips_btn.startAnimation(anim);

        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                AnimateFreeChipsButton();
            }
        });
    }

    protected void AnimateFreeChipsButton() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
        LuckyDrawBtn.startAnimation(anim);

        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    protected void AnimateEarnChipsButton() {
        try {
            BonusPot.startAnimation(BonusPotAnim);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayout DashboardSlide1;
    LinearLayout DashboardSlide2;
    LinearLayout DashboardSlide3;
    int collepsHeight = 0;

    public void expand(final View v) {
        // Starts from height 0 and visible so the first frame grows from nothing rather than
        // flashing at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Snaps to the exact target height on the last frame so float rounding cannot
                // leave the view a pixel short, e.g. collepsHeight 300 at 0.5 gives 150, at 1
                // gives 300.
                v.getLayoutParams().height = interpolatedTime == 1 ? collepsHeight : (int) (collepsHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration scales with height in dp, about one millisecond per dp: 300 px at density 2.0
        // runs 150 ms. A zero height gives a zero-length animation.
        a.setDuration((int) (collepsHeight / v.getContext().getResources().getDisplayMetrics().density));

        v.startAnimation(a);

        // The opened slide keeps its own entry at full alpha and dims every other entry to a
        // quarter, so the choice stands out; collapse restores all of them.
        if (v == DashboardSlide1) {
            ViewHelper.setAlpha(NO_LIMIT_TABLE, 0.25f);
            ViewHelper.setAlpha(PLAY_HUKUM, 0.25f);
            ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ROYAL, 0.25f);
            ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_NOW, 1.0f);

        } else if (v == DashboardSlide2) {
            ViewHelper.setAlpha(NO_LIMIT_TABLE, 0.25f);
            ViewHelper.setAlpha(PLAY_NOW, 0.25f);
            ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ROYAL, 0.25f);
            ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_HUKUM, 1.0f);

        } else if (v == DashboardSlide3) {
            ViewHelper.setAlpha(NO_LIMIT_TABLE, 0.25f);
            ViewHelper.setAlpha(PLAY_HUKUM, 0.25f);
            ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_NOW, 0.25f);
            ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ROYAL, 1.0f);
        }

    }

    public void collapse(final View v) {

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of set to height 0; its layout
                // height is left as the last partial value, which is why expand resets it to 0
                // first.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = collepsHeight - (int) (collepsHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (collepsHeight / v.getContext().getResources().getDisplayMetrics().density));

        v.startAnimation(a);

        ViewHelper.setAlpha(PLAY_NOW, 1.0f);
        ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 1.0f);
        ViewHelper.setAlpha(NO_LIMIT_TABLE, 1.0f);
        ViewHelper.setAlpha(PLAY_HUKUM, 1.0f);
        ViewHelper.setAlpha(PLAY_ROYAL, 1.0f);
        ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 1.0f);
        ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 1.0f);
    }

    private int dipsToPixels(double dips) {
        float scale = getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 1.5 gives 15.5, which becomes 15.
        return (int) ((dips * scale) + 0.5);

    }

    TextView Req_cnt;
    FrameLayout Req_layout;

    /**
     * Shows the request badge when there are pending requests, then forces it visible again for
     * each unread visible chat message. The count shown in that case is RequestCount + 1
     * regardless of how many unread messages there are.
     */
    public void RequestCount() {

        if (c.RequestCount > 0) {
            Req_layout.setVisibility(View.VISIBLE);
            try {
                Req_layout.startAnimation(scale_anim);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Req_cnt.setText("" + c.RequestCount);

            // The notification sound plays on every call while the count is above zero, not only
            // when the count changes.
            music_Manager.play_Notification();

        } else {
            Req_layout.setVisibility(View.GONE);
        }

        try {
            for (int i = 0; i < c.jsonData.getChatMessages().length(); i++) {
                if (c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread") && c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible")) {
                    Req_layout.setVisibility(View.VISIBLE);

                    try {
                        Req_layout.startAnimation(scale_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Req_cnt.setText("" + (c.RequestCount + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks whether to rejoin the previous table. Yes loads that table's info; No leaves it,
     * sending seat index -1 when the stored seat index is an empty string. The third button is
     * hidden here.
     */
    protected void PreviousTable(final JSONObject obj1) throws JSONException {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {

            // Only one such dialog is kept; an earlier one is dismissed before the field is
            // replaced so it does not stay on screen unreachable.
            if (dialog3 != null) {
                if (dialog3.isShowing()) {
                    dialog3.dismiss();
                }
            }

        } catch (Exception e) {
        }
        dialog3 = new Dialog(this, R.style.Theme_TransparentBuddies);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog3.setContentView(R.layout.message_popup);
        // Not cancelable, so the player has to answer Yes or No.
        dialog3.setCancelable(false);
        final Button okButton1 = (Button) dialog3.findViewById(R.id.btn_alert1);
        final Button okButton2 = (Button) dialog3.findViewById(R.id.btn_alert2);
        final Button okButton3 = (Button) dialog3.findViewById(R.id.btn_alert3);
        TextView text = (TextView) dialog3.findViewById(R.id.text_alert);
        TextView title = (TextView) dialog3.findViewById(R.id.title_alert);
        okButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Backgrounds are cleared before dismiss so their drawables can be released,
                    // followed by a garbage-collection hint.
                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog3.findViewById(R.id.popup).setBackgroundResource(0);

                    dialog3.dismiss();
                    System.gc();

                } catch (Exception e) {
                }

                try {
                    try {
                        loader.ShowMe("" + Dashboard.this.getResources().getString(R.string.loading));
                    } catch (Exception e) {
                    }
                    getTableInfo(obj1.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.TableId), c.events.GetTableInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        okButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog3.findViewById(R.id.popup).setBackgroundResource(0);

                    dialog3.dismiss();
                    System.gc();
                } catch (Exception e) {
                }

                try {
                    if (obj1.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.SeatIndex).equals("")) {
                        LeaveTable(c.parameters_obj.LeavingTable, -1, c.events.LeaveTable);
                    } else {
                        LeaveTable(c.parameters_obj.LeavingTable, obj1.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.SeatIndex), c.events.LeaveTable);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        okButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog3.findViewById(R.id.popup).setBackgroundResource(0);

                    dialog3.dismiss();
                    System.gc();
                } catch (Exception e) {
                }


            }

        });

        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.popup).getLayoutParams();
        fl.width = c.getWidth(600);
        fl.height = c.getHeight(400);

        title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        text.setTextColor(getResources().getColor(R.color.text_yellow_color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

        okButton1.setTextColor(Color.WHITE);
        okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        okButton2.setTextColor(Color.WHITE);
        okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        okButton3.setTextColor(Color.WHITE);
        okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        title.setText("" + getResources().getString(R.string.join));
        text.setText("" + getResources().getString(R.string.do_you_join));
        okButton1.setText("" + getResources().getString(R.string.yes));
        okButton2.setText("" + getResources().getString(R.string.no));
        okButton3.setVisibility(View.GONE);

        title.setTypeface(c.tf);
        text.setTypeface(c.tf);
        okButton1.setTypeface(c.tf);
        okButton2.setTypeface(c.tf);
        okButton3.setTypeface(c.tf);

        FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title.getLayoutParams();
        fl1.topMargin = c.getHeight(22);

        FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.btn_layout).getLayoutParams();
        fl2.bottomMargin = c.getHeight(30);

        FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text.getLayoutParams();
        fl3.topMargin = c.getHeight(150);
        fl3.leftMargin = c.getWidth(20);
        fl3.rightMargin = c.getWidth(20);

        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
        ll.width = c.getWidth(180);
        // Buttons keep a 180:55 aspect ratio: a scaled width of 360 gives a height of 110.
        ll.height = ((c.getWidth(180) * 55) / 180);

        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
        ll1.width = c.getWidth(180);
        ll1.height = ((c.getWidth(180) * 55) / 180);
        ll1.leftMargin = c.getHeight(10);
        ll1.rightMargin = c.getHeight(10);

        LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
        ll2.width = c.getWidth(180);
        ll2.height = ((c.getWidth(180) * 55) / 180);

        okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
        okButton1.setEllipsize(TruncateAt.MARQUEE);
        okButton1.setHorizontallyScrolling(true);
        okButton1.setSelected(true);

        okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
        okButton2.setEllipsize(TruncateAt.MARQUEE);
        okButton2.setHorizontallyScrolling(true);
        okButton2.setSelected(true);

        okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
        okButton3.setEllipsize(TruncateAt.MARQUEE);
        okButton3.setHorizontallyScrolling(true);
        okButton3.setSelected(true);

        try {
            // Showing a dialog on a finishing activity can throw, so it is skipped then.
            if (!isFinishing()) {
                dialog3.show();
            }
        } catch (Exception e) {
        }

    }

    private void LeaveTable(String subType, int seatIndex, String Event) {
        JSONObject jobj = new JSONObject();
        try {
            // OnSeat is 1 only when a real seat index is given, and the seat index key is sent
            // only in that case.
            jobj.put("OnSeat", (seatIndex == -1 ? 0 : 1));
            jobj.put("SubType", subType);
            if (seatIndex != -1)
                jobj.put(c.parameters_obj.SeatIndex, seatIndex);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        EmitManager.Process(jobj, Event);
    }

    /**
     * Flags come from the intent that re-launched this activity. ShowError shows a server error;
     * EXIT with PING_ERROR shows a connect-retry error, and EXIT without it opens a new
     * connection. Both flags can act on the same intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showError = intent.getBooleanExtra("ShowError", false);
        EXIT = intent.getBooleanExtra("EXIT", false);
        PING_ERROR = intent.getBooleanExtra("PING_ERROR", false);

        if (showError) {
            // Clears the error-popup flag before showing a new server error dialog.
            c.isErrorPopup = false;

            try {
                loader.FinishMe();
            } catch (Exception e) {
            }
            String Message = getResources().getString(R.string.Looks_like_you);
            new ServerError(Dashboard.this, Message);
        }

        if (EXIT) {

            try {
                loader.FinishMe();
            } catch (Exception e) {
            }
            if (!PING_ERROR) {

                new NewConnection(Dashboard.this);

            } else {
                String Message = getResources().getString(R.string.Try_to_connect);
                new ServerError(Dashboard.this, Message);
            }
        }

    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW; a parse failure or no handler is caught
     * and only printed.
     */
    public void StartConnection(String link) {
        try {
            Uri uriUrl2 = Uri.parse(link);
            Intent launchBrowser2 = new Intent(Intent.ACTION_VIEW, uriUrl2);
            startActivity(launchBrowser2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
