package com.brivovia.teenpattithreecardspoker;

import DataStore.Chat_Data;
import DataStore.Item_Dealer;
import DataStore.Table_Info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.ServerError;

public class Table_Screen extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public static ArrayList<Chat_Data> Chat_ArrayList;
    public static Handler handler;
    FrameLayout Action_buttons;
    FrameLayout BackMenuFrame;
    Button BlindandChalButton;
    CheckBox Chaal_Chk;
    FrameLayout CheckBtns;
    float Chips_CenterX;
    float Chips_CenterY;
    TextView Chips_center;
    int ClickedIndex;
    int DealerNo;
    LinearLayout Hukam_bg;
    TextView MaintainanceNotificationTxtView;
    String New_TableId;
    Button PackButton;
    CheckBox Pack_Chk;
    ProgressBar Progress_Patti;
    FrameLayout Req_layout;
    public int[] RotatedArray;
    Button ShowOrSideShow;
    CheckBox Show_Chk;
    ImageView Stand_NextIcon;
    TextView Stand_NextText;
    FrameLayout Stand_title_layout;
    TextView Totle_Chips_tv;
    long Totle_chips;
    public int[][] UIArray;
    TextView User_chal_chips;
    Button User_see;
    TextView buddies_cnt;
    ImageView crownImage;
    float dealerX;
    float dealerY;
    TextView gift_time;
    Button go_lobby;
    ImageView hilowopen;
    ImageView hukam_patti;
    boolean isChaalLongClick;
    FrameLayout level_up_layout;
    GlobalLoader_new loader;
    FrameLayout mainLayout;
    TextView minus_btn;
    TextView plus_btn;
    Animation scale_anim;
    int second;
    Animation see_rotate;
    JSONObject sendGiftData;
    TextView showNotification;
    FrameLayout sideshow_layout;
    Table_Info table_Info;
    ImageView trans_img_level;
    TextView wait_txt;
    TextView welcome_level_txt;
    TextView you_got_value;
    TextView you_have_to_txt;
    TextView[] UserChips = new TextView[9];
    ImageView[] UserGift = new ImageView[9];
    ImageView[] User_D = new ImageView[9];
    FrameLayout[] userFrame = new FrameLayout[9];
    ImageView[][] User_patti;
    ImageView[] Site_here_bg;
    float[] center_possitionX;
    float[] center_possitionY;
    TextView[] chips_anim;
    TextView[] winner_txt;
    ImageView[] User_Chaal_img;
    public boolean hasJoinedTable;
    JSONObject SideShowObject;
    int index;
    int MaxSeat;
    Music_Manager music_Manager;
    int CurrentDealer;
    int UserJoiningSeatIndex;
    int CrownIndex;
    JSONArray Seats;
    boolean Card_see_for_patti;
    boolean isCardseen;
    boolean seecard11111;
    boolean isAnimating;
    Timer timer;
    boolean isUserTurn;
    boolean requestHandle;
    int BlindCounter;
    int TurnCounter;
    int TurnTimeOutCounter;
    String HukamString;
    int GiftCounter;
    Timer GiftTimer;
    TextView[] User_Message;
    private String ThemeId;
    private String DealerId;
    private boolean giftSend;
    boolean isSeeClicked;
    C c;
    String[] user_gift_name;
    boolean isStandNext;
    ImageView[] star_level;
    int Total_Rounds_Played_table;
    int Blind_table;
    int Pack_table;
    int Chaal_table;
    int Show_table;
    String[] win_status_data;
    int Blind_round;
    int Pack_round;
    int Chaal_round;
    int Show_round;
    boolean isSwitchTable;
    int cnt;
    int UserWidth;
    int plus;

    // Routes each server response, by its response code, to the matching table update.
    private void initHandler() {
        // Each branch below matches one server response code in msg.what. msg.obj carries that
        // response as JSON text, except 510 and 21, where it is used as a plain string. The
        // handler only ever returns false.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Level-up popup. It is shown only while this user is seated, because it overlays
                // the own seat frame, userFrame[4].
                if (msg.what == 2011) {

                    try {
                        if (HasJoinedTable()) {
                            String resp = msg.obj.toString();
                            JSONObject jObj111 = new JSONObject(resp);
                            jObj111 = jObj111
                                    .getJSONObject(c.parameters_obj.data);
                            trans_img_level.setVisibility(0);
                            level_up_layout.setVisibility(0);
                            c.Level = jObj111
                                    .getInt(c.parameters_obj.LevelCompleted);
                            c.ProgressPercentage = jObj111
                                    .getInt(c.parameters_obj.ProgressPercentage);
                            welcome_level_txt.setText(getResources().getString(
                                    R.string.welcome_level)
                                    + " " + c.Level);
                            you_got_value.setText(" " + jObj111.getInt("rw"));
                            String text = getResources().getString(
                                    R.string.you_have_to_won);
                            // The localized template holds a literal "50", and the server value
                            // "rp" is put in its place. If the template text stops containing
                            // "50", the sentence is shown unchanged.
                            you_have_to_txt.setText(text.replace("50",
                                    jObj111.getInt("rp") + ""));

                            Animation star_right = AnimationUtils.loadAnimation(
                                    Table_Screen.this, R.anim.star_right);
                            Animation star_left = AnimationUtils.loadAnimation(
                                    Table_Screen.this, R.anim.star_left);
                            Animation star_right2 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_right);
                            Animation star_left2 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_left);
                            Animation star_right3 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_right);
                            Animation star_left3 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_left);
                            Animation star_left4 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_left);
                            // Seven stars get alternating left/right animations. Each view needs
                            // its own Animation instance, so the same two are not reused across
                            // stars.
                            star_level[0].startAnimation(star_left);
                            star_level[1].startAnimation(star_right);
                            star_level[2].startAnimation(star_left2);
                            star_level[3].startAnimation(star_right2);
                            star_level[4].startAnimation(star_left3);
                            star_level[5].startAnimation(star_right3);
                            star_level[6].startAnimation(star_left4);
                            // Bring the dim overlay forward first, then the own seat frame, so the
                            // player's seat stays drawn above the overlay.
                            trans_img_level.bringToFront();
                            userFrame[4].bringToFront();
                            // The popup is hidden after 4 s. onTick has nothing to do; only
                            // onFinish matters.
                            new CountDownTimer(4000, 1000) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    // The timer can fire after the activity is closing. The check
                                    // keeps views of a dead screen from being touched.
                                    if (!isFinishing()) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                try {
                                                    trans_img_level
                                                            .setVisibility(View.GONE);
                                                    level_up_layout
                                                            .setVisibility(View.GONE);
                                                    for (int i = 0; i < star_level.length; i++) {
                                                        if (star_level[i]
                                                                .getAnimation() != null) {
                                                            star_level[i]
                                                                    .clearAnimation();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }.start();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1098) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject OnlineFrdCountResp = new JSONObject(resp);
                        OnlineFrdCountResp = OnlineFrdCountResp
                                .getJSONObject(c.parameters_obj.data);
                        c.ofc = OnlineFrdCountResp
                                .getInt("ofc");
                        // A zero count hides the badge instead of showing "0".
                        if (c.ofc != 0) {
                            buddies_cnt.setText("" + c.ofc);
                            buddies_cnt.setVisibility(View.VISIBLE);
                            buddies_cnt.startAnimation(scale_anim);
                        } else {
                            buddies_cnt.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1035) {

                    try {
                        String resp = msg.obj.toString();
                        JSONObject HandleObj = new JSONObject(resp);
                        New_TableId = HandleObj.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj.TableId);

                        // If the server sends back the table already shown, and no switch is in
                        // progress, only the loader is closed. Any other table id is fetched and
                        // replaces the current view.
                        if (New_TableId.equals(c.jsonData
                                .getTableInfo().getTableId()) && !isSwitchTable) {
                            try {
                                loader.FinishMe();
                            } catch (Exception e) {
                            }
                        } else {
                            getTableInfo(New_TableId, true);
                        }

                        System.gc();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 20) {
                    RequestCount();
                } else if (msg.what == 1100) {

                    try {
                        String resp = msg.obj.toString();
                        JSONObject Obj = new JSONObject(resp);
                        int toSit = Obj.getJSONObject(c.parameters_obj.data)
                                .getInt("tsi");
                        // Side-show requests for the seat this user occupies are skipped here. The
                        // 1022 branch handles those with its own flag.
                        if (toSit != UserJoiningSeatIndex) {
                            SideShowRequest(Obj, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 510) {
                    // For this code msg.obj is the bare table id, not JSON.
                    New_TableId = msg.obj.toString();

                    // Moving to another table is done in two steps. LeaveTable is sent now and
                    // requestHandle is set. The 1009 leave acknowledgement then sees the flag and
                    // loads New_TableId. Setting the flag after LeaveTable is enough, because the
                    // acknowledgement arrives later on this same handler.
                    if (!New_TableId.equals(c.jsonData.getTableInfo()
                            .getTableId())) {
                        try {

                            loader.ShowMe("" + getResources().getString(R.string.loading));
                        } catch (Exception e) {
                        }
                        LeaveTable(c.parameters_obj.LeavingTable);
                        requestHandle = true;
                    } else {
                        try {
                            loader.FinishMe();
                        } catch (Exception e) {
                        }
                    }

                } else if (msg.what == 21) {
                    ShowConfirmationPopUp(msg.obj.toString());

                } else if (msg.what == 503) {
                    // START CHAT SCREEN
                    try {
                        String resp = msg.obj.toString();
                        JSONObject Jobj = new JSONObject(resp);
                        String ToUserId = Jobj
                                .getString(c.parameters_obj.User_Id);
                        String ToUserName = Jobj
                                .getString(c.parameters_obj.User_Name);

                        Intent intent = new Intent(Table_Screen.this,
                                Chat_screen.class);
                        intent.putExtra("isFromTable", true);
                        intent.putExtra("buddyChat", true);
                        intent.putExtra("id", ToUserId);
                        intent.putExtra(
                                c.parameters_obj.User_Name,
                                ToUserName);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    } catch (Exception e) {
                    }

                } else if (msg.what == 1052) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject CountObj = new JSONObject(resp);
                        int count = CountObj.getJSONObject(
                                c.parameters_obj.data).getInt(
                                c.parameters_obj.ct);
                        c.RequestCount = count;
                        RequestCount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                else if (msg.what == 1086) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);
                        jObj = jObj.getJSONObject(c.parameters_obj.data);
                        // The request badge is reset only when both request lists are empty, the
                        // cached count is zero, and the request panel is closed. Otherwise the
                        // notifications are shown.
                        if (jObj.getJSONArray(c.parameters_obj.requests)
                                .length() <= 0
                                && jObj.getJSONArray(
                                c.parameters_obj.tRequests)
                                .length() <= 0
                                && c.RequestCount <= 0
                                && Req_layout.getVisibility() != View.VISIBLE) {
                            c.RequestCount = 0;
                            RequestCount();
                        } else {
                            GotNotifications(jObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The loader is closed whether or not parsing succeeded.
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                } else if (msg.what == 1053) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject HandleObj = new JSONObject(resp);
                        New_TableId = HandleObj.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj.TableId);

                        // Same leave-then-join sequence as code 510. The join happens in the 1009
                        // branch once requestHandle is seen.
                        if (!New_TableId
                                .equals(c.jsonData.getTableInfo()
                                        .getTableId())) {

                            LeaveTable(c.parameters_obj.LeavingTable);
                            requestHandle = true;
                        } else {
                            try {
                                loader.FinishMe();
                            } catch (Exception e) {
                            }
                        }

                        System.gc();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 502) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject Obj = new JSONObject(resp);
                        New_TableId = Obj.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj._id);

                        // Same sequence as 1053, but the target table id comes from "_id".
                        if (!New_TableId
                                .equals(c.jsonData.getTableInfo()
                                        .getTableId())) {
                            LeaveTable(c.parameters_obj.LeavingTable);
                            requestHandle = true;
                        } else {
                            try {
                                loader.FinishMe();
                            } catch (Exception e) {
                            }
                        }

                        System.gc();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1057) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jodata = new JSONObject(resp);
                        JSONObject jo = new JSONObject();
                        jo.put(c.parameters_obj.Text, jodata
                                .getString(c.parameters_obj.msg));

                        EmitManager.Process(jo, c.events.ChatOnTable);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1068) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject P_jodata = new JSONObject(resp);
                        JSONObject P_jo = new JSONObject();
                        P_jo.put(c.parameters_obj.Text, P_jodata
                                .getString(c.parameters_obj.msg));
                        P_jo.put(c.parameters_obj.ToUser,
                                P_jodata.getString(c.parameters_obj.User_Id));
                        // A private message is addressed to the seat last clicked, ClickedIndex,
                        // so that must be set before this message arrives.
                        P_jo.put(c.parameters_obj.ToSeatIndex, ClickedIndex);
                        EmitManager.Process(P_jo, c.events.ChatOnTable);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1007) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    System.gc();
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObject = new JSONObject(resp);
                        // A false Flag means the seat was refused. The server message and
                        // errorCode are shown, and nothing is changed locally.
                        if (!jObject.getBoolean(c.parameters_obj.Flag)) {
                            ShowDialogBox(jObject
                                            .getString(c.parameters_obj.msg),
                                    getResources().getString(R.string.ok),
                                    jObject.getString("errorCode"), false);
                        } else {
                            int seatIndex = jObject
                                    .getJSONObject(c.parameters_obj.data)
                                    .getInt(c.parameters_obj.SeatIndex);

                            try {
                                // Any crown drawn on the screen slot of the joining seat is
                                // removed before that seat is filled.
                                // UIArray[RotatedArray[seat]][0] turns a server seat index into
                                // the on-screen slot index.
                                if (crownImage != null)
                                    userFrame[UIArray[RotatedArray[seatIndex]][0]]
                                            .removeView(crownImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Build a fresh player record for the seat, with an empty status and
                            // zero chips, so setViewData can draw it before the next full table
                            // update.
                            JSONObject jOb = new JSONObject();
                            JSONObject userinfo = jObject
                                    .getJSONObject(c.parameters_obj.data);
                            jOb.put(c.parameters_obj.SeatIndex, seatIndex);
                            jOb.put(c.parameters_obj.JoinTime,
                                    getTimeStamp(System.currentTimeMillis()));
                            jOb.put(c.parameters_obj.Status, "");
                            jOb.put(c.parameters_obj.User_Info,
                                    userinfo);
                            jOb.put(c.parameters_obj.Total_User_Chips, 0);
                            c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info()
                                    .put(seatIndex, jOb);
                            setViewData(false);

                            // If the joined seat is this user's, the gift countdown restarts at 1,
                            // and the own seat index is recorded both here and in c.
                            if (isUserTurn(seatIndex)) {
                                GiftCounter = 1;
                                if (HasJoinedTable()) {
                                    setOwnuserChips();
                                    UserChips[4].setVisibility(View.VISIBLE);
                                    UserChips[4]
                                            .setText(c
                                                    .numDifferentiation(c.Chips)
                                                    + "");
                                }

                                startGiftTimer(GiftCounter);
                                UserJoiningSeatIndex = seatIndex;
                                c.UserSeatIndex = seatIndex;
                            }

                            if (userinfo
                                    .get(c.parameters_obj._id)
                                    .equals(PreferenceManager
                                            .get_id())) {

                                // During the first-time tutorial, joining a seat records tutorial
                                // step "31".
                                if (PreferenceManager.get_FirstTime() == 1) {
                                    c.SaveTutStep("31");
                                }

                                isStandNext = false;
                                Stand_title_layout
                                        .setVisibility(View.GONE);
                                ViewHelper.setAlpha(Stand_NextIcon, 1f);
                                ViewHelper.setAlpha(Stand_NextText, 1f);
                                clearWinnerAnim(false);
                                ResetTurnImages();
                                Chaal_Chk.setChecked(false);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                CheckBtns.setVisibility(View.GONE);
                                RemoveCurrentCrownImage();
                                // c.isWaitShow is cleared only when this is not a table switch.
                                // During a switch it keeps the value set by the 1006 branch.
                                if (HasJoinedTable()) {
                                    if (!isSwitchTable)
                                        c.isWaitShow = false;
                                    wait_txt.setText(""
                                            + getResources().getString(
                                            R.string.Wait_for_next));
                                    wait_txt.setVisibility(View.VISIBLE);
                                }

                                mainLayout.invalidate();

                                try {
                                    for (int i = 0; i < User_Message.length; i++) {
                                        User_Message[i]
                                                .setVisibility(View.GONE);
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                TurnTimeOutCounter = 0;
                                // Every slot's cards and dealer badge are hidden first. Only
                                // players still in the hand are then redrawn below.
                                for (int i = 0; i < User_patti.length; i++) {
                                    User_D[i].setVisibility(View.INVISIBLE);
                                    for (int j = 0; j < 3; j++) {
                                        setPattiRes(i, j);
                                        User_patti[i][j]
                                                .setVisibility(View.INVISIBLE);
                                    }
                                }

                                for (int i = 0; i < Seats.length(); i++) {
                                    JSONObject jsonObject = c.jsonData
                                            .getTableInfo()
                                            .getUnChangedplayer_info()
                                            .getJSONObject(Seats.getInt(i));
                                    // Cards are redrawn only for seated players who have not
                                    // packed or timed out, and never for the seat just joined,
                                    // which has no cards yet.
                                    if (jsonObject
                                            .has(c.parameters_obj.Status)
                                            && !jsonObject
                                            .get(c.parameters_obj.Status)
                                            .toString()
                                            .equals(c.parameters_obj.PACK)
                                            && !jsonObject
                                            .get(c.parameters_obj.Status)
                                            .toString()
                                            .equals(c.parameters_obj.TIME_OUT)
                                            && hasJoinedTable
                                            && jsonObject
                                            .getInt(c.parameters_obj.SeatIndex) != UserJoiningSeatIndex) {
                                        for (int j = 0; j < 3; j++) {

                                            // The visibility is set both before and after
                                            // setPattiRes, so the card stays shown whatever that
                                            // call does to it.
                                            User_patti[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]][j]
                                                    .setVisibility(View.VISIBLE);
                                            setPattiRes(
                                                    UIArray[RotatedArray[Seats
                                                            .getInt(i)]][0],
                                                    j);
                                            User_patti[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]][j]
                                                    .setVisibility(View.VISIBLE);

                                        }

                                        // MaxSeat / 2 is integer division, so Math.floor changes
                                        // nothing. With MaxSeat 9 this gives row 4, whose slot is
                                        // the one compared against here.
                                        if (HasJoinedTable()
                                                && (UIArray[RotatedArray[Seats
                                                .getInt(i)]][0] == UIArray[(int) Math
                                                .floor(MaxSeat / 2)][0])) {
                                            for (int j = 0; j < 3; j++) {
                                                setPattiRes(
                                                        UIArray[(int) Math
                                                                .floor(MaxSeat / 2)][0],
                                                        j);
                                                User_patti[UIArray[(int) Math
                                                        .floor(MaxSeat / 2)][0]][j]
                                                        .setVisibility(View.VISIBLE);

                                            }
                                        }

                                        // If a result label other than "winner" is still showing
                                        // on a slot, the cards just redrawn there are hidden
                                        // again.
                                        if (winner_txt[UIArray[RotatedArray[Seats
                                                .getInt(i)]][0]]
                                                .getVisibility() == View.VISIBLE
                                                && !winner_txt[UIArray[RotatedArray[Seats
                                                .getInt(i)]][0]]
                                                .getText()
                                                .equals(getResources()
                                                        .getString(R.string.winner))) {
                                            for (int j = 0; j < 3; j++) {
                                                User_patti[UIArray[RotatedArray[Seats
                                                        .getInt(i)]][0]][j]
                                                        .setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }

                                setViewData(false);
                            }

                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any failure while applying the join is recovered by reloading the whole
                        // table state from the server.
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }
                } else if (msg.what == 1048) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject chatobj = new JSONObject(resp);

                        int index = chatobj
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        String User_msg;
                        // An "mi" index other than -1 selects a preset text from c.Texts. If that
                        // lookup fails, the free text in Text is used instead.
                        if (chatobj.getJSONObject(c.parameters_obj.data)
                                .has("mi")
                                && chatobj
                                .getJSONObject(c.parameters_obj.data)
                                .getInt("mi") != -1) {
                            try {
                                User_msg = c.Texts[chatobj
                                        .getJSONObject(
                                                c.parameters_obj.data).getInt(
                                                "mi")].toString();
                            } catch (Exception e) {

                                e.printStackTrace();
                                User_msg = chatobj
                                        .getJSONObject(
                                                c.parameters_obj.data)
                                        .getString(
                                                c.parameters_obj.Text)
                                        .toString();
                            }
                        } else {
                            User_msg = chatobj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getString(c.parameters_obj.Text)
                                    .toString();
                        }

                        // Messages that Bedword flags are dropped entirely: they are not stored
                        // and not shown.
                        if (!Bedword(User_msg)) {
                            String Sender_User_name = chatobj.getJSONObject(
                                    c.parameters_obj.data).getString(
                                    c.parameters_obj.fu).toString();
                            // Without ToSeatIndex the chat is public and is shown at the sender's
                            // seat. With it, the message is stored either way, but a bubble
                            // appears only when this user is the sender or the recipient.
                            if (!chatobj
                                    .getJSONObject(c.parameters_obj.data)
                                    .has(c.parameters_obj.ToSeatIndex)) {
                                Chat_Data chat = new Chat_Data();
                                chat.setText(User_msg);
                                chat.setUserName(Sender_User_name);
                                Chat_ArrayList.add(chat);
                                // The notification strip is used only when GameisOn() is false.
                                if (!GameisOn()) {
                                    showNotification(Sender_User_name + ": "
                                            + User_msg);
                                }
                                Chat_Event(index, User_msg, Sender_User_name,
                                        false);
                            } else {
                                Chat_Data chat = new Chat_Data();
                                chat.setText(User_msg);
                                chat.setUserName(Sender_User_name);
                                Chat_ArrayList.add(chat);
                                int seatIndex = chatobj
                                        .getJSONObject(
                                                c.parameters_obj.data)
                                        .getInt(c.parameters_obj.ToSeatIndex);
                                if (index == UserJoiningSeatIndex
                                        || seatIndex == UserJoiningSeatIndex) {
                                    Chat_Event(index, User_msg,
                                            Sender_User_name, true);

                                }
                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                } else if (msg.what == 1009) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    System.gc();
                    boolean isNotShow = false;
                    // requestHandle means this leave was the first step of moving to New_TableId,
                    // so the new table is fetched now and the flag is cleared. isNotShow then
                    // stops the leave from being treated as a return to the lobby.
                    if (requestHandle) {
                        try {
                            loader.ShowMe(""
                                    + getResources().getString(R.string.loading));
                        } catch (Exception e) {
                        }
                        getTableInfo(New_TableId, true);
                        requestHandle = false;
                        isNotShow = true;
                    }
                    if (isSwitchTable) {
                        isNotShow = true;
                        try {
                            loader.ShowMe(""
                                    + getResources().getString(R.string.loading));
                        } catch (Exception e) {
                        }
                    }

                    clearWinnerAnim(false);
                    mainLayout.invalidate();
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);


                        String subType = jObj
                                .getString("SubType");
                        // A leave event that names neither a user nor a seat has nothing to clear,
                        // so it is ignored.
                        if (!jObj.has(c.parameters_obj.User_Id)
                                && !jObj.has(c.parameters_obj.SeatIndex)
                                && (subType.equalsIgnoreCase(c.parameters_obj.LeavingTable))) {
                            return false;
                        }
                        // The leave belongs to this user.
                        if (jObj.has(c.parameters_obj.User_Id)
                                && jObj.getString(
                                c.parameters_obj.User_Id).equals(
                                PreferenceManager.get_id())) {
                            // On the user's own leave, "auto" set to 1 marks that the server
                            // removed them. The win/lose summary is skipped during a table switch.
                            if ((subType.equalsIgnoreCase(c.parameters_obj.LeavingTable))) {
                                if (jObj.has("auto")) {
                                    if (jObj.getInt("auto") == 1)
                                        c.isThrownOutByServer = true;
                                }
                                if (!isNotShow)
                                    Dashboard.isFromPlaying = true;
                                if (!isSwitchTable)
                                    ShowAlertWinLose(jObj);
                                return false;
                            }

                            // The user stays on the table but loses the seat. Crown, own gift and
                            // turn markers are cleared, and all empty-seat buttons become
                            // clickable again.
                            CrownIndex = -1;
                            user_gift_name[4] = "";
                            RemoveCurrentCrownImage();
                            ResetTurnImages();
                            try {
                                UserGift[4].setImageResource(0);
                                c.jsonData
                                        .getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(
                                                jObj.getInt(c.parameters_obj.SeatIndex))
                                        .getJSONObject(
                                                c.parameters_obj.User_Info)
                                        .remove("GiftId");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            for (int i = 0; i < Site_here_bg.length; i++) {
                                Site_here_bg[i].setEnabled(true);
                            }
                        }

                        JSONObject blankObject = new JSONObject();
                        // Both seat and user are known, so only that seat is cleared.
                        if (jObj.has(c.parameters_obj.SeatIndex)
                                && jObj.has(c.parameters_obj.User_Id)) {
                            int seatIndex = jObj.getInt(c.parameters_obj.SeatIndex);
                            if (seatIndex == CrownIndex) {
                                CrownIndex = -1;
                                try {
                                    userFrame[UIArray[RotatedArray[seatIndex]][0]]
                                            .removeView(crownImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            winner_txt[UIArray[RotatedArray[seatIndex]][0]]
                                    .setVisibility(View.GONE);

                            try {
                                c.jsonData
                                        .getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(seatIndex)
                                        .getJSONObject(
                                                c.parameters_obj.User_Info)
                                        .remove("GiftId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (sideshow_layout.getVisibility() == View.VISIBLE) {
                                if (jObj.getString(
                                        c.parameters_obj.User_Id)
                                        .equals(PreferenceManager.get_id())
                                        || seatIndex == UserJoiningSeatIndex) {
                                    HideSideShow();
                                }
                            }

                            // The seat record is blanked only if it still holds the leaving user.
                            // If the record already belongs to someone who joined since, it is
                            // kept.
                            if (c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info()
                                    .getJSONObject(seatIndex).length() > 0) {
                                String string = c.jsonData.getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(seatIndex)
                                        .getJSONObject(c.parameters_obj.User_Info)
                                        .getString(c.parameters_obj._id);
                                if (string.equals(jObj.getString(c.parameters_obj.User_Id))) {
                                    c.jsonData
                                            .getTableInfo()
                                            .getUnChangedplayer_info()
                                            .put(seatIndex, blankObject);
                                    for (int j = 0; j < 3; j++) {
                                        User_patti[UIArray[RotatedArray[seatIndex]][0]][j]
                                                .setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            if (isUserTurn) {
                                ButtonCheck();
                            }
                            JSONArray array = new JSONArray();
                            // Seats is rebuilt without the leaving seat. For example, [0,2,5]
                            // minus seat 2 becomes [0,5].
                            for (int i = 0; i < Seats.length(); i++) {
                                if (Seats.getInt(i) != seatIndex)
                                    array.put(Seats.getInt(i));
                            }
                            Seats = new JSONArray();
                            Seats = array;
                            // With one player left, the back menu and the lobby button are enabled
                            // again.
                            if (Seats.length() == 1) {
                                BackMenuFrame.setEnabled(true);
                                go_lobby.setEnabled(true);
                            }

                            // This user left their own seat. Chat bubbles and the gift timer are
                            // cleared, and the cards of players still in the hand are redrawn.
                            // UserJoiningSeatIndex -1 then marks "not seated".
                            if (seatIndex == UserJoiningSeatIndex) {
                                wait_txt.setVisibility(View.GONE);
                                if (crownImage != null)
                                    userFrame[4].removeView(crownImage);

                                for (int i = 0; i < User_Message.length; i++) {
                                    User_Message[i]
                                            .setVisibility(View.GONE);
                                }

                                TurnTimeOutCounter = 0;
                                if (GiftTimer != null) {
                                    GiftTimer.cancel();
                                    // The gift label is reset one second later rather than at
                                    // once, and not at all if the activity is closing.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing())
                                                gift_time.setText("00:00");

                                        }
                                    }, 1000);
                                }

                                User_see.setVisibility(View.GONE);
                                for (int i = 0; i < User_patti.length; i++) {
                                    User_D[i].setVisibility(View.INVISIBLE);
                                    for (int j = 0; j < 3; j++) {
                                        setPattiRes(i, j);
                                        User_patti[i][j]
                                                .setVisibility(View.INVISIBLE);
                                    }
                                }

                                for (int i = 0; i < Seats.length(); i++) {
                                    if (c.jsonData.getTableInfo()
                                            .getUnChangedplayer_info()
                                            .getJSONObject(Seats.getInt(i))
                                            .length() > 0) {
                                        JSONObject jsonObject = c.jsonData.getTableInfo()
                                                .getUnChangedplayer_info()
                                                .getJSONObject(Seats.getInt(i));
                                        if (jsonObject
                                                .has(c.parameters_obj.Status)) {

                                            if (jsonObject
                                                    .get(c.parameters_obj.Status)
                                                    .toString()
                                                    .equals(c.parameters_obj.PACK)
                                                    || jsonObject
                                                    .get(c.parameters_obj.Status)
                                                    .toString()
                                                    .equals(c.parameters_obj.TIME_OUT)) {

                                            } else {
                                                for (int j = 0; j < 3; j++) {

                                                    User_patti[UIArray[RotatedArray[Seats
                                                            .getInt(i)]][0]][j]
                                                            .setVisibility(View.VISIBLE);
                                                    setPattiRes(
                                                            UIArray[RotatedArray[Seats
                                                                    .getInt(i)]][0],
                                                            j);
                                                    User_patti[UIArray[RotatedArray[Seats
                                                            .getInt(i)]][0]][j]
                                                            .setVisibility(View.VISIBLE);

                                                }
                                                if (HasJoinedTable()
                                                        && (UIArray[RotatedArray[Seats
                                                        .getInt(i)]][0] == UIArray[(int) Math
                                                        .floor(MaxSeat / 2)][0])) {
                                                    for (int j = 0; j < 3; j++) {
                                                        setPattiRes(
                                                                UIArray[(int) Math
                                                                        .floor(MaxSeat / 2)][0],
                                                                j);
                                                        User_patti[UIArray[(int) Math
                                                                .floor(MaxSeat / 2)][0]][j]
                                                                .setVisibility(View.VISIBLE);

                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                UserJoiningSeatIndex = -1;
                            }

                            int cntr = 0;
                            // The slots whose UIArray flag [1] is 1 are counted. If only one is
                            // left, the turn timer is stopped with second = -1 and the turn
                            // markers are cleared.
                            for (int i = 0; i < UIArray.length; i++) {
                                if (UIArray[i][1] == 1) {
                                    cntr++;
                                }
                            }
                            if (cntr == 1) {
                                if (timer != null) {
                                    second = -1;
                                    cnt = 0;
                                    timer.cancel();
                                    ResetTurnImages();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing())
                                                showNotification
                                                        .setVisibility(View.GONE);
                                        }
                                    }, 200);
                                }
                            }
                        } else {
                            // Only a user id is known, so the table is searched for that user's
                            // seat. The first match is blanked and the search stops.
                            for (int i = 0; i < c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info().length(); i++) {
                                if (jObj.has(c.parameters_obj.User_Id)
                                        && c.jsonData.getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(i).length() > 0) {
                                    String string = c.jsonData.getTableInfo()
                                            .getUnChangedplayer_info()
                                            .getJSONObject(i)
                                            .getJSONObject(c.parameters_obj.User_Info)
                                            .getString(c.parameters_obj._id);
                                    if (string.equals(jObj.getString(c.parameters_obj.User_Id))) {
                                        c.jsonData
                                                .getTableInfo()
                                                .getUnChangedplayer_info()
                                                .put(i, blankObject);
                                        for (int j = 0; j < 3; j++) {
                                            User_patti[UIArray[RotatedArray[i]][0]][j]
                                                    .setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        setViewData(false);
                        mainLayout.invalidate();
                        System.gc();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any failure while applying the leave is recovered by reloading the table
                        // state.
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }

                } else if (msg.what == 1008) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObject = new JSONObject(resp);
                        String key = jObject
                                .getJSONObject(c.parameters_obj.data)
                                .getString(c.parameters_obj.Key);
                        String Message1 = jObject
                                .getJSONObject(c.parameters_obj.data)
                                .getString(c.parameters_obj.Message);
                        try {
                            // Localized notification text: the placeholders in the
                            // template are filled with the values from "ui".
                            if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")
                                    && c.NotimsgList != null
                                    && c.NotimsgList.has(key)) {
                                JSONObject JOJ = jObject
                                        .getJSONObject(c.parameters_obj.data)
                                        .getJSONObject("ui");
                                Message1 = c.NotimsgList.getString(key);
                                // Every key in "ui" is replaced in the template. For example, "[n]
                                // won [c]" with ui {"n":"A","c":"10"} becomes "A won 10". The keys
                                // are used as regular expressions, and the brackets are stripped
                                // again on every pass.
                                for (int i = 0; i < JOJ.names().length(); i++) {
                                    Message1 = Message1.replaceAll("\\[", "");
                                    Message1 = Message1.replaceAll("\\]", "");
                                    Message1 = Message1.replaceAll(
                                            JOJ.names().getString(i),
                                            JOJ.getString(JOJ.names().getString(i)));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A side-show request is shown and tagged in the notification strip. The
                        // 1012 branch clears it by this tag when the next turn starts.
                        if (key.equals(c.parameters_obj.SIDESHOW_REQUEST)) {
                            showNotification.setVisibility(View.VISIBLE);
                            showNotification.setTag(c.parameters_obj.SIDESHOW_REQUEST);
                            showNotification.setText(Message1);
                        } else if (!key.equals(c.parameters_obj.SIDE_SHOW_REQUEST_ACCEPT)
                                && !key.equals(c.parameters_obj.SIDE_SHOW_REQUEST_DECLINE)) {
                            showToast(Message1, 0);
                        } else {
                            showNotification.setVisibility(View.GONE);
                            showNotification.setTag("");
                            showNotification.setText("");
                            showToast(Message1, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1006) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }

                    try {
                        String resp = msg.obj.toString();

                        JSONObject jObj = new JSONObject(resp);
                        // A false Flag means the table could not be joined. The server message is
                        // shown with errorCode.
                        if (!jObj.getBoolean(c.parameters_obj.Flag)) {
                            try {
                                ShowDialogBox(jObj
                                                .getString(c.parameters_obj.msg),
                                        getResources().getString(R.string.ok),
                                        jObj.getString("errorCode"), true);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            // This screen is finished and a new Table_Screen is started on the new
                            // table data. c.isWaitShow is set before the new screen starts so it
                            // can read it.
                            table_Info = c.jsonData.getTableInfo();
                            finish();
                            c.isWaitShow = true;
                            JSONObject jsonObject = jObj
                                    .getJSONObject(c.parameters_obj.data);
                            Table_Info tableinfo = new Table_Info(jsonObject);
                            c.jsonData.setTableInfo(tableinfo);
                            Intent tableIntent = new Intent(Table_Screen.this,
                                    Table_Screen.class);

                            startActivity(tableIntent);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }
                } else if (msg.what == 1013) {
                    isSeeClicked = false;
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }

                    wait_txt.setVisibility(View.GONE);
                    // Tutorial step "32" is recorded when the round-start event arrives during the
                    // first-time tutorial.
                    if (PreferenceManager.get_FirstTime() == 1) {
                        c.SaveTutStep("32");
                    }
                    Pack_Chk.setChecked(false);
                    Show_Chk.setChecked(false);
                    Pack_Chk.setText(""
                            + getResources().getString(R.string.pack));
                    Chaal_Chk.setText(""
                            + getResources().getString(R.string.blind));
                    Show_Chk.setText(""
                            + getResources().getString(R.string.show));
                    System.gc();
                    clearWinnerAnim(true);
                    setUserName();
                    mainLayout.invalidate();
                    // A player who cannot cover the boot value is taken out of the table and sent
                    // to the coin store.
                    if (!HasChips(c.jsonData.getTableInfo().getBootValue())) {
                        if (HasJoinedTable()) {
                            LeaveTable("");
                            StartCoinStore();
                        }

                    } else {

                        if (!GameisOn()) {
                            showNotification("New round started!!");
                        }
                        if (hukam_patti.getVisibility() == View.VISIBLE) {
                            HukamString = "";
                            hukam_patti
                                    .setBackgroundResource(R.drawable.back_side);

                            if (c.jsonData.getTableInfo().isRoyalTable()) {
                                hukam_patti.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.back_side_royal));
                            }
                        }
                        if (Progress_Patti.getVisibility() == View.VISIBLE) {
                            Progress_Patti.setVisibility(View.INVISIBLE);
                        }

                        clearWinnerAnim(true);
                        mainLayout.invalidate();

                        TurnCounter = 0;
                        BlindCounter = 0;
                        if (HasJoinedTable()) {
                            setOwnuserChips();
                            UserChips[4].setVisibility(View.VISIBLE);
                            UserChips[4]
                                    .setText(c
                                            .numDifferentiation(c.Chips)
                                            + "");
                        }

                        try {
                            // The round-start countdown runs only when c.ROUND_START_TIMER is
                            // positive. The seat index -1 means no player's turn.
                            int TotalSecond = c.ROUND_START_TIMER;
                            second = TotalSecond;

                            if (second > 0) {

                                ResetProgressBars();
                                ResetTurnImages();
                                showNotification.setVisibility(View.VISIBLE);

                                startTimer(getResources().getString(
                                        R.string.round_start) + " ", second, second,
                                        -1, false);
                            }

                            SetAllInvisible();
                            UpdateView();
                            setViewData(true);

                            for (int i = 0; i < userFrame.length; i++) {

                                setAlphaToUser(i, 1);
                            }
                            mainLayout.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTableInfo(c.jsonData.getTableInfo()
                                    .getTableId(), false);
                        }
                    }

                } else if (msg.what == 1010) {
                    isSeeClicked = false;
                    BackMenuFrame.setVisibility(View.GONE);
                    BackMenuFrame.setEnabled(false);
                    go_lobby.setEnabled(false);
                    wait_txt.setVisibility(View.GONE);
                    setPattiSize();
                    if (PreferenceManager.get_FirstTime() == 1) {
                        c.SaveTutStep("33");
                    }
                    // The boot is collected only if this device can pay it. Otherwise a seated
                    // user leaves for the coin store.
                    if (HasChips(c.jsonData.getTableInfo().getBootValue())) {
                        for (int i = 0; i < Site_here_bg.length; i++) {
                            Site_here_bg[i].setEnabled(false);
                        }
                        try {
                            String resp = msg.obj.toString();
                            JSONObject bootValueObj = new JSONObject(resp);
                            Seats = bootValueObj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getJSONArray(c.parameters_obj.Seats);
                            CurrentDealer = bootValueObj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getInt(c.parameters_obj.CurrentDealer);
                            try {
                                new CountDownTimer(2000, 1000) {

                                    public void onTick(long millisUntilFinished) {
                                        if (!isFinishing()) {
                                            showNotification.setText(""
                                                    + getResources().getString(
                                                    R.string.Collecting_Initial));
                                        }
                                    }

                                    public void onFinish() {
                                        if (!isFinishing()) {
                                            showNotification
                                                    .setVisibility(View.GONE);
                                        }
                                    }
                                }.start();
                                // The previous turn timer is cancelled and the dealer badge is
                                // moved to the current dealer's screen slot.
                                timer.cancel();
                                ResetProgressBars();
                                ResetTurnImages();
                                cnt = 0;
                                // The dealer's server seat index is mapped to its screen slot, in
                                // the same way as every seat in this handler.
                                int RotatedDealerValue = UIArray[RotatedArray[CurrentDealer]][0];
                                User_D[RotatedDealerValue]
                                        .setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setUserName();
                            // One boot coin animation runs from each occupied slot, flag [1] == 1,
                            // toward the pot at Chips_CenterX/Y. The start point is shifted left
                            // by a third of a seat width.
                            for (int i = 0; i < Seats.length(); i++) {
                                if (UIArray[RotatedArray[Seats.getInt(i)]][1] == 1) {
                                    startAnimation_for_coin(
                                            c.jsonData.getTableInfo()
                                                    .getBootValue(),
                                            chips_anim[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]],
                                            center_possitionX[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]]
                                                    - UserWidth / 3,
                                            center_possitionY[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]],
                                            Chips_CenterX, Chips_CenterY, 0,
                                            700, "");
                                }
                            }
                            // For the seated user, the boot is taken off the local chip count at
                            // once. With 5000 chips and a boot of 100, the display shows 4900
                            // before any server chip update. Round and game counters are also
                            // increased here.
                            if (HasJoinedTable()) {
                                try {
                                    c.Loss_game++;
                                } catch (Exception e) {
                                }
                                clearAllRoundData();
                                Total_Rounds_Played_table++;
                                c.RoundPlayed++;
                                c.Chips = c.Chips
                                        - c.jsonData.getTableInfo()
                                        .getBootValue();
                                setOwnuserChips();
                                UserChips[4].setVisibility(View.VISIBLE);
                                UserChips[4]
                                        .setText(c
                                                .numDifferentiation(c.Chips)
                                                + "");
                                try {
                                    PreferenceManager.SetGameCount(PreferenceManager
                                            .getGameCount() + 1L);
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTableInfo(c.jsonData.getTableInfo()
                                    .getTableId(), false);
                        }
                    } else if (HasJoinedTable()) {
                        LeaveTable("");
                        StartCoinStore();
                    }
                    for (int i = 0; i < userFrame.length; i++) {
                        setAlphaToUser(i, 1);
                    }

                } else if (msg.what == 1011) {
                    isSeeClicked = false;
                    try {
                        for (int i = 0; i < Site_here_bg.length; i++) {
                            Site_here_bg[i].setEnabled(false);
                        }

                        BackMenuFrame.setVisibility(View.GONE);
                        BackMenuFrame.setEnabled(false);
                        go_lobby.setEnabled(false);

                        JSONObject startDealingObj = new JSONObject(msg
                                .obj.toString());
                        Seats = startDealingObj
                                .getJSONObject(c.parameters_obj.data)
                                .getJSONArray(c.parameters_obj.Seats);

                        if (startDealingObj
                                .getJSONObject(c.parameters_obj.data).has(
                                        c.parameters_obj.HukumCard)) {
                            HukamString = startDealingObj.getJSONObject(
                                    c.parameters_obj.data).getString(
                                    c.parameters_obj.HukumCard);
                        }
                        // CrownIndex can come as absent, JSON null, the text "null" or an empty
                        // string. All of these mean "no crown".
                        if (startDealingObj
                                .getJSONObject(c.parameters_obj.data).has(
                                        c.parameters_obj.CrownIndex)
                                && startDealingObj.getJSONObject(
                                c.parameters_obj.data).get(
                                c.parameters_obj.CrownIndex) != null
                                && !startDealingObj
                                .getJSONObject(
                                        c.parameters_obj.data)
                                .getString(
                                        c.parameters_obj.CrownIndex)
                                .equals("null")
                                && !startDealingObj
                                .getJSONObject(
                                        c.parameters_obj.data)
                                .getString(
                                        c.parameters_obj.CrownIndex)
                                .equals("")) {
                            CrownIndex = startDealingObj.getJSONObject(
                                    c.parameters_obj.data).getInt(
                                    c.parameters_obj.CrownIndex);
                            AddCrownImage(CrownIndex);
                        } else {
                            CrownIndex = -1;
                            RemoveCurrentCrownImage();
                        }

                        // When GameisOn() is true, the cards are dealt one by one starting from
                        // the dealer. Otherwise they appear at once.
                        if (GameisOn()) {
                            InitAnimationVars();
                            setStartPoint(DealerNo);
                            NextAnimation(0);
                        } else {
                            if (Hukam_bg.getVisibility() == View.VISIBLE) {
                                HukamPatti(HukamString);
                            }
                            for (int i = 0; i < Seats.length(); i++) {
                                for (int j = 0; j < 3; j++) {
                                    User_patti[UIArray[RotatedArray[Seats
                                            .getInt(i)]][0]][j]
                                            .setVisibility(View.VISIBLE);
                                    setPattiRes(
                                            UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0],
                                            j);
                                    User_patti[UIArray[RotatedArray[Seats
                                            .getInt(i)]][0]][j]
                                            .setVisibility(View.VISIBLE);

                                }
                                if (HasJoinedTable()
                                        && (UIArray[RotatedArray[Seats.getInt(i)]][0] == UIArray[(int) Math
                                        .floor(MaxSeat / 2)][0])) {
                                    for (int j = 0; j < 3; j++) {
                                        User_patti[UIArray[(int) Math
                                                .floor(MaxSeat / 2)][0]][j]
                                                .setVisibility(View.VISIBLE);

                                    }
                                }
                                // At the start of a hand, this user's cards count as unseen. The
                                // See button is shown at once only on tables where FlagIsBlind is
                                // 0. Where it is 1, the button waits until BlindCounter reaches 5.
                                if (HasJoinedTable()
                                        && (UserJoiningSeatIndex == Seats.getInt(i))) {

                                    Card_see_for_patti = false;
                                    isCardseen = false;
                                    seecard11111 = false;
                                    if (!Card_see_for_patti) {
                                        User_see.setVisibility(View.GONE);
                                    }

                                    if (c.jsonData.getTableInfo().getFlagIsBlind() == 1
                                            && BlindCounter >= 5) {
                                        User_see.setVisibility(View.VISIBLE);
                                    }
                                    if (c.jsonData.getTableInfo().getFlagIsBlind() == 0) {
                                        User_see.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);

                    }

                } else if (msg.what == 1012) {

                    try {
                        if (hasJoinedTable) {
                            // The show pre-select stays hidden until this user has had more than
                            // one turn.
                            if (TurnCounter > 1) {
                                CheckForButtons(false);
                            } else {
                                Show_Chk.setVisibility(View.GONE);
                            }
                            if (UserIsPlaying()) {
                                CheckBtns.setVisibility(View.VISIBLE);
                            }
                        }
                        mainLayout.invalidate();
                        TurnTakenProcess(msg.obj.toString());
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying())
                            music_Manager.stopMediaPlayer();
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying())
                                music_Manager.stopMediaPlayer();
                        } catch (Exception e1) {
                        }
                    }

                    // A pending side-show notice is cleared when any new turn starts.
                    if (showNotification.getVisibility() == View.VISIBLE
                            && showNotification.getTag().equals(
                            c.parameters_obj.SIDESHOW_REQUEST)) {
                        showNotification.setVisibility(View.GONE);
                        showNotification.setTag("");
                        showNotification.setText("");
                    }
                    if (sideshow_layout.getVisibility() == View.VISIBLE) {
                        HideSideShow();
                    }
                    BackMenuFrame.setEnabled(true);
                    go_lobby.setEnabled(true);
                    for (int i = 0; i < Site_here_bg.length; i++) {
                        Site_here_bg[i].setEnabled(true);
                    }

                    try {

                        JSONObject UserTurnStarted = new JSONObject(msg
                                .obj.toString());
                        int seatIndex = UserTurnStarted
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.NextTurn);
                        String Username = c.jsonData.getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(seatIndex)
                                .getJSONObject(c.parameters_obj.User_Info)
                                .getString(c.parameters_obj.User_Name);
                        // The turn length depends on the table speed: "fast" uses the fast timer,
                        // anything else the slow one.
                        if (c.jsonData.getTableInfo().getTableSpeed()
                                .equals("fast")) {
                            second = c.FAST_TABLE_TIMER;
                        } else {
                            second = c.SLOW_TABLE_TIMER;
                        }
                        startTimer(Username + " turn, Remaining Time : ",
                                second, second, seatIndex, false);
                        if (isUserTurn(seatIndex)) {
                            wait_txt.setVisibility(View.GONE);
                            music_Manager.play_UserTurn();
                            plus = 0;

                            if (!GameisOn()) {
                                showNotification("Its your turn, Please take your turn...");
                            }

                            // Every own turn taken without seeing the cards counts as a blind
                            // turn. On the 5th, the cards are opened automatically if FlagIsBlind
                            // is 0. If FlagIsBlind is 1, the See button is shown instead.
                            TurnCounter++;
                            if (!isCardseen) {
                                BlindCounter++;
                                if (BlindCounter >= 5) {
                                    if (c.jsonData.getTableInfo().getFlagIsBlind() == 0) {
                                        See_My_Card();
                                    } else {
                                        if (c.jsonData.getTableInfo().getFlagIsBlind() == 1) {
                                            User_see.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            }

                            isUserTurn = true;

                            plus = 0;
                            ViewHelper.setAlpha(Action_buttons, 1);
                            minus_btn.setEnabled(false);
                            ViewHelper.setAlpha(minus_btn, 0.5f);
                            plus_btn.setEnabled(true);
                            ViewHelper.setAlpha(plus_btn, 1);
                            Action_buttons.setEnabled(true);
                            ShowOrSideShow.setEnabled(true);
                            BlindandChalButton.setEnabled(true);

                            PackButton.setEnabled(true);

                            // On limited tables, the stake is read back from the label by keeping
                            // digits only. "₹1,000" gives 1000.
                            if (c.jsonData.getTableInfo()
                                    .getFlagIsNoLimit() != 1) {
                                long userChalChips = Long
                                        .parseLong(User_chal_chips
                                                .getText()
                                                .toString()
                                                .replaceAll(
                                                        "[^\\d]",
                                                        ""));
                                // At or above the max boot, the stake cannot be changed. While
                                // blind, the limit is half: with a max of 1000, a blind stake of
                                // 500 already disables the plus and minus buttons.
                                if (userChalChips >= c.jsonData.getTableInfo()
                                        .getMaxBootValue()) {
                                    minus_btn.setEnabled(false);
                                    plus_btn.setEnabled(false);
                                    ViewHelper.setAlpha(minus_btn,
                                            0.6f);
                                    ViewHelper.setAlpha(plus_btn,
                                            0.6f);
                                } else {
                                    if (!isCardseen) {
                                        if (userChalChips >= c.jsonData
                                                .getTableInfo()
                                                .getMaxBootValue() / 2) {
                                            minus_btn.setEnabled(false);
                                            plus_btn.setEnabled(false);
                                            ViewHelper.setAlpha(
                                                    minus_btn, 0.6f);
                                            ViewHelper.setAlpha(
                                                    plus_btn, 0.6f);
                                        }

                                    }
                                }
                            }

                            ButtonCheck();
                            try {
                                if (PreferenceManager.getVibrate()) {
                                    // Vibrate for 500 milliseconds

                                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                    v.vibrate(500);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BlindandChalButton.setEnabled(true);
                            PackButton.setEnabled(true);

                            // A pre-selected action runs on its own 500 ms after the turn starts.
                            // The buttons are disabled first so the user cannot act a second time
                            // in between.
                            if (Pack_Chk.isChecked()) {
                                ViewHelper.setAlpha(Action_buttons,
                                        0.5f);
                                minus_btn.setEnabled(false);
                                plus_btn.setEnabled(false);
                                Action_buttons.setEnabled(false);
                                ShowOrSideShow.setEnabled(false);
                                BlindandChalButton.setEnabled(false);
                                PackButton.setEnabled(false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            Pack_round++;
                                            Pack_table++;
                                            Pack();
                                        }
                                    }
                                }, 500);
                                Chaal_Chk.setChecked(false);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                CheckBtns.setVisibility(View.GONE);
                                mainLayout.invalidate();

                                return false;
                            } else if (Show_Chk.isChecked()) {
                                // Show and chaal first check that the user has the stake shown in
                                // the label. If not, the coin store opens and no move is sent.
                                if (!HasChips(Long
                                        .parseLong(User_chal_chips
                                                .getText()
                                                .toString()
                                                .replaceAll(
                                                        "[^\\d]",
                                                        "")))) {
                                    StartCoinStore();
                                    return false;
                                }
                                ViewHelper.setAlpha(Action_buttons,
                                        0.5f);
                                minus_btn.setEnabled(false);
                                plus_btn.setEnabled(false);
                                Action_buttons.setEnabled(false);
                                ShowOrSideShow.setEnabled(false);
                                BlindandChalButton.setEnabled(false);
                                PackButton.setEnabled(false);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            Show_round++;
                                            Show_table++;
                                            Show_Event();
                                        }
                                    }
                                }, 500);
                                Chaal_Chk.setChecked(false);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                CheckBtns.setVisibility(View.GONE);
                                mainLayout.invalidate();

                                return false;
                            } else if (Chaal_Chk.isChecked()
                                    || isChaalLongClick) {
                                if (!HasChips(Long.parseLong(User_chal_chips
                                        .getText().toString().replaceAll("[^\\d]", "")))) {
                                    StartCoinStore();
                                    return false;
                                }
                                ViewHelper.setAlpha(Action_buttons,
                                        0.5f);
                                minus_btn.setEnabled(false);
                                plus_btn.setEnabled(false);
                                Action_buttons.setEnabled(false);
                                ShowOrSideShow.setEnabled(false);
                                BlindandChalButton.setEnabled(false);
                                PackButton.setEnabled(false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            long Chips = Long
                                                    .parseLong(User_chal_chips
                                                            .getText()
                                                            .toString()
                                                            .replaceAll(
                                                                    "[^\\d]", ""));

                                            long chalAmount = Chips;
                                            // The button label decides whether the move is sent as
                                            // BLIND or CHAAL.
                                            if (BlindandChalButton.getText()
                                                    .equals(getResources()
                                                            .getString(R.string.blind))) {
                                                Blind_table++;
                                                Blind_round++;

                                                TurnTaken(
                                                        c.parameters_obj.BLIND,
                                                        chalAmount);
                                            } else {
                                                Chaal_table++;
                                                Chaal_round++;

                                                TurnTaken(
                                                        c.parameters_obj.CHAAL,
                                                        chalAmount);
                                            }
                                            AnimateView(Action_buttons, false);
                                        }
                                    }
                                }, 500);
                                // After a long press, chaal stays pre-selected so it repeats on
                                // later turns.
                                if (!isChaalLongClick) {
                                    Chaal_Chk.setChecked(false);
                                }
                                CheckBtns.setVisibility(View.GONE);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                return false;
                            }

                            Action_buttons.setEnabled(true);
                            ShowOrSideShow.setEnabled(true);
                            BlindandChalButton.setEnabled(true);
                            PackButton.setEnabled(true);
                            isAnimating = false;
                            AnimateView(Action_buttons, true);
                        } else {
                            ViewHelper.setAlpha(Action_buttons,
                                    0.5f);
                            minus_btn.setEnabled(false);
                            plus_btn.setEnabled(false);
                            Action_buttons.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            isAnimating = false;
                            AnimateView(Action_buttons, false);
                            isUserTurn = false;
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);

                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }
                } else if (msg.what == 1015) {
                    System.gc();
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        TurnTakenProcess(msg.obj.toString());
                    } catch (Exception e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);

                        e.printStackTrace();
                    }
                } else if (msg.what == 1014) {

                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }

                    try {
                        JSONObject TurnTimeOut = new JSONObject(msg.obj.toString());
                        // The seat index arrives as a string and is parsed. The timed-out seat is
                        // marked TIME_OUT, so later redraws skip its cards.
                        int SeatIndex = Integer.parseInt(TurnTimeOut.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj.SeatIndex).toString());
                        c.jsonData.getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(SeatIndex)
                                .put(c.parameters_obj.Status,
                                        c.parameters_obj.TIME_OUT);

                        HideUserPatti(SeatIndex);
                        if (SeatIndex != -1) {
                            try {
                                start_Img_Anim(
                                        UIArray[RotatedArray[SeatIndex]][0],
                                        1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        setViewData(false);
                        // Only this user's own timeouts are counted in TurnTimeOutCounter. No
                        // timeout toast is shown when the server has already removed the user.
                        if (isUserTurn(SeatIndex)) {
                            TurnTimeOutCounter++;
                            if (!c.isThrownOutByServer)
                                showToast(
                                        ""
                                                + getResources().getString(
                                                R.string.your_turn_timeout),
                                        1);

                            ViewHelper.setAlpha(Action_buttons,
                                    0.5f);
                            minus_btn.setEnabled(false);
                            plus_btn.setEnabled(false);
                            Action_buttons.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            isAnimating = false;
                            AnimateView(Action_buttons, false);
                        }

                        try {
                            timer.cancel();
                            ResetProgressBars();
                            ResetTurnImages();
                            cnt = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();
                    }

                } else if (msg.what == 1016) {
                    // This user's own cards were opened. After this, the bet button reads Chaal
                    // and the user's seat status becomes CARD_SEEN.
                    Card_see_for_patti  = true;
                    isCardseen = true;
                    isSeeClicked = false;
                    seecard11111 = true;
                    Chaal_Chk.setText(""
                            + getResources().getString(R.string.Chaal));


                    try {
                        JSONObject Card_value = new JSONObject(msg
                                .obj.toString());
                        OpenCard(Card_value);
                        if (Progress_Patti.getVisibility() == View.VISIBLE) {
                            Progress_Patti.setVisibility(View.INVISIBLE);
                        }
                        if (UserJoiningSeatIndex != -1) {
                            c.jsonData
                                    .getTableInfo()
                                    .getUnChangedplayer_info()
                                    .getJSONObject(UserJoiningSeatIndex)
                                    .put(c.parameters_obj.Status,
                                            c.parameters_obj.CARD_SEEN);
                        }

                        if (isUserTurn) {
                            ButtonCheck();
                        }
                        setViewData(false);
                    } catch (JSONException e) {
                        try {
                            getTableInfo(c.jsonData.getTableInfo()
                                    .getTableId(), false);
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                } else if (msg.what == 1017) {

                    try {
                        JSONObject CardSeen = new JSONObject(msg
                                .obj.toString());
                        int seatIndex = CardSeen
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        // Another seat saw its cards. Its status is recorded and a see animation
                        // plays on its slot.
                        c.jsonData
                                .getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(seatIndex)
                                .put(c.parameters_obj.Status,
                                        c.parameters_obj.CARD_SEEN);
                        try {
                            User_Chaal_img[UIArray[RotatedArray[seatIndex]][0]]
                                    .startAnimation(see_rotate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (isUserTurn) {
                            ButtonCheck();
                        }
                        setViewData(false);
                    } catch (JSONException e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();
                    }

                } else if (msg.what == 1018) {
                    try {

                        music_Manager.play_Pack();
                        JSONObject PackObject = new JSONObject(msg
                                .obj.toString());
                        int seatIndex = PackObject
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        // The packed seat is marked PACK, so later redraws leave its cards hidden.
                        c.jsonData
                                .getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(seatIndex)
                                .put(c.parameters_obj.Status,
                                        c.parameters_obj.PACK);
                        HideUserPatti(seatIndex);
                        if (seatIndex != -1) {
                            try {
                                start_Img_Anim(
                                        UIArray[RotatedArray[seatIndex]][0],
                                        0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (isUserTurn) {
                            ButtonCheck();
                        }
                        setViewData(false);

                    } catch (JSONException e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();
                    }

                } else if (msg.what == 1022) {
                    try {
                        showNotification.setTag("");
                        JSONObject SideShowRequestRespObject = new JSONObject(msg
                                .obj.toString());
                        SideShowObject = SideShowRequestRespObject;
                        music_Manager.play_SideShow();
                        SideShowRequest(SideShowRequestRespObject, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1023) {
                    try {
                        JSONObject SideShowAcceptedObject = new JSONObject(msg
                                .obj.toString());
                        SideShowAccepted(SideShowAcceptedObject
                                .getJSONObject(c.parameters_obj.data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1020) {
                    hilowopen.setClickable(true);
                    System.gc();
                    BackMenuFrame.setEnabled(true);
                    go_lobby.setEnabled(true);
                    for (int i = 0; i < Site_here_bg.length; i++) {
                        Site_here_bg[i].setEnabled(true);
                    }
                    CheckBtns.setVisibility(View.GONE);
                    mainLayout.invalidate();
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        timer.cancel();
                        cnt = 0;
                    } catch (Exception e) {
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                ResetProgressBars();
                                ResetTurnImages();
                            }
                        }
                    }, 200);

                    try {
                        // Winner declared: the seat list is cleared and all action controls are
                        // disabled until the next round.
                        Seats = new JSONArray();
                        ViewHelper.setAlpha(Action_buttons,
                                0.5f);
                        minus_btn.setEnabled(false);
                        plus_btn.setEnabled(false);
                        Action_buttons.setEnabled(false);
                        ShowOrSideShow.setEnabled(false);
                        BlindandChalButton.setEnabled(false);
                        PackButton.setEnabled(false);
                        isAnimating = false;
                        AnimateView(Action_buttons, false);
                        String resp = msg.obj.toString();
                        JSONObject WinnerDeclaredObj = new JSONObject(resp);
                        int index = Integer
                                .parseInt(WinnerDeclaredObj.getJSONObject(
                                        c.parameters_obj.data).getString(
                                        c.parameters_obj.SeatIndex));
                        long userChips = WinnerDeclaredObj.getJSONObject(
                                c.parameters_obj.data).getLong(
                                c.parameters_obj.UserChips);

                        setUserChipsFor(index, userChips, false);
                        // The Cards array is read by server seat index, so its entry at the
                        // winner's index holds the winner's data.
                        JSONObject jsonObject = WinnerDeclaredObj
                                .getJSONObject(c.parameters_obj.data)
                                .getJSONArray(c.parameters_obj.Cards)
                                .getJSONObject(index)
                                .getJSONObject(c.parameters_obj.User_Info);

                        final String winnerName = jsonObject
                                .getString(c.parameters_obj.User_Name);
                        if (!GameisOn()) {
                            showNotification(c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info()
                                    .getJSONObject(index)
                                    .getJSONObject(c.parameters_obj.User_Info)
                                    .getString(c.parameters_obj.User_Name)
                                    .toString()
                                    + " has won this round");
                        }

                        try {
                            String winner_status = WinnerDeclaredObj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getJSONArray(c.parameters_obj.Cards)
                                    .getJSONObject(index).getString("cht");
                            // An empty or missing "cht" result text is replaced by a random entry
                            // from win_status_data.
                            if (winner_status.equals("")) {
                                winner_status = win_status_data[new Random()
                                        .nextInt(win_status_data.length)];
                            }
                            setRoundEndEvent(
                                    WinnerDeclaredObj
                                            .getJSONObject(c.parameters_obj.data)
                                            .getJSONArray(c.parameters_obj.Cards)
                                            .getJSONObject(index)
                                            .getJSONObject(c.parameters_obj.User_Info)
                                            .getString(c.parameters_obj.User_Name),
                                    winner_status);

                        } catch (Exception e) {
                            try {
                                setRoundEndEvent(
                                        WinnerDeclaredObj
                                                .getJSONObject(c.parameters_obj.data)
                                                .getJSONArray(c.parameters_obj.Cards)
                                                .getJSONObject(index)
                                                .getJSONObject(c.parameters_obj.User_Info)
                                                .getString(c.parameters_obj.User_Name),
                                        ""
                                                + win_status_data[new Random()
                                                .nextInt(win_status_data.length)]);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        if (HaveToShowCards(WinnerDeclaredObj.getJSONObject(
                                c.parameters_obj.data).getJSONArray(
                                c.parameters_obj.Cards))) {

                            Show_Patti(
                                    WinnerDeclaredObj
                                            .getJSONObject(
                                                    c.parameters_obj.data)
                                            .getJSONArray(
                                                    c.parameters_obj.Cards),
                                    winnerName);
                        } else {
                            // When no cards are shown, all slots' cards are hidden after 3 s, but
                            // only if the pot label has been zeroed.
                            new CountDownTimer(3000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    try {

                                        if (!isFinishing()
                                                && Totle_Chips_tv.getText().equals(" 0")) {
                                            BlindandChalButton.setEnabled(false);
                                            PackButton.setEnabled(false);
                                            ShowOrSideShow.setEnabled(false);

                                            for (int i = 0; i < User_patti.length; i++) {
                                                HideUserPattiAfterWin(i);
                                            }

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }

                        setUserName();
                        if (GameisOn()) {
                            // Timing depends on the 1 s timer below. It sets the pot label to " 0"
                            // and moves the pot to the winner. The 2 s timer runs Winner_Animation
                            // only once it sees that " 0".
                            new CountDownTimer(2000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    if (!isFinishing()
                                            && Totle_Chips_tv.getText().equals(" 0")) {
                                        Winner_Animation(index);
                                    }
                                }
                            }.start();
                        }
                        if (GameisOn()) {
                            new CountDownTimer(1000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    try {

                                        if (!isFinishing()) {
                                            Totle_Chips_tv.setText(" 0");
                                            startAnimation_for_coin(
                                                    Totle_chips,
                                                    Chips_center,
                                                    Chips_CenterX,
                                                    Chips_CenterY,
                                                    center_possitionX[UIArray[RotatedArray[index]][0]]
                                                            - UserWidth / 3,
                                                    center_possitionY[UIArray[RotatedArray[index]][0]],
                                                    1, 1200, "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }.start();

                        } else {
                            // Without animations the pot is cleared, the cards are hidden and the
                            // chips are refreshed at once.
                            Totle_Chips_tv.setText(" 0");
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);
                            if (Progress_Patti.getVisibility() == View.VISIBLE) {
                                Progress_Patti
                                        .setVisibility(View.INVISIBLE);
                            }
                            for (int i = 0; i < User_patti.length; i++) {
                                for (int j = 0; j < 3; j++) {
                                    User_patti[i][j]
                                            .setVisibility(View.INVISIBLE);
                                }
                            }

                            if (HasJoinedTable()) {
                                setOwnuserChips();
                                UserChips[4].setVisibility(View.VISIBLE);
                                UserChips[4]
                                        .setText(c
                                                .numDifferentiation(c.Chips)
                                                + "");
                            }
                            User_see.setVisibility(View.GONE);
                            setViewData(false);
                        }

                    } catch (Exception e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();

                    }
                } else if (msg.what == 1036) {
                    BackMenuFrame.setEnabled(true);
                    go_lobby.setEnabled(true);
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        timer.cancel();
                        cnt = 0;
                    } catch (Exception e) {
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                ResetProgressBars();
                                ResetTurnImages();
                            }
                        }
                    }, 200);
                    try {
                        JSONObject AutoShowObj = new JSONObject(msg
                                .obj.toString());

                        AutoShow(AutoShowObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1002) {

                    // On a connection error the gift countdown is stopped and reset before the
                    // reconnect dialog opens.
                    if (GiftTimer != null) {
                        GiftTimer.cancel();
                        gift_time.setText("00:00");
                    }

                    c.isErrorPopup = false;
                    String Message = getResources().getString(
                            R.string.Try_to_connect);
                    new ServerError(Table_Screen.this, Message);

                } else if (msg.what == 1077) {
                    try {
                        loader.updateText("Fetching Table Status..");
                    } catch (Exception e) {
                    }
                    getTableInfo(c.jsonData.getTableInfo().getTableId(),
                            false);
                } else if (msg.what == 1044) {
                    try {
                        sendGiftData = new JSONObject(msg
                                .obj.toString());
                        sendGift(sendGiftData
                                .getJSONObject(c.parameters_obj.data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1046) {
                    try {
                        JSONObject GiveTipData = new JSONObject(msg
                                .obj.toString());
                        Tip(GiveTipData.getJSONObject(c.parameters_obj.data)
                                .getString("SenderName").toString()
                                + ", "
                                + getResources()
                                .getString(R.string.thnx_tip));
                        int SeatIndex = GiveTipData
                                .getJSONObject(c.parameters_obj.data).getInt(
                                        c.parameters_obj.SeatIndex);
                        // TipAmount is read as an int. The tip coins move from the tipping seat to
                        // the dealer at dealerX/Y.
                        long tipAmount = GiveTipData.getJSONObject(
                                c.parameters_obj.data).getInt("TipAmount");
                        long userChips = GiveTipData.getJSONObject(
                                c.parameters_obj.data).getLong(
                                c.parameters_obj.UserChips);

                        setUserChipsFor(SeatIndex, userChips,
                                false);
                        startAnimation_for_coin(
                                tipAmount,
                                chips_anim[UIArray[RotatedArray[SeatIndex]][0]],
                                center_possitionX[UIArray[RotatedArray[SeatIndex]][0]]
                                        - UserWidth / 3,
                                center_possitionY[UIArray[RotatedArray[SeatIndex]][0]],
                                dealerX, dealerY, 2, 800, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1041) {
                    try {
                        music_Manager.play_MagicBoxCollectCoin();
                        JSONObject MagicBonusData = new JSONObject(msg
                                .obj.toString());
                        c.Chips = MagicBonusData
                                .getJSONObject(c.parameters_obj.data).getLong(
                                        c.parameters_obj.UserChips);

                        if (HasJoinedTable()) {
                            setOwnuserChips();
                            UserChips[4].setVisibility(View.VISIBLE);
                            UserChips[4]
                                    .setText(c
                                            .numDifferentiation(c.Chips)
                                            + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1045) {
                    try {
                        JSONObject BuyTheDealerData = new JSONObject(msg
                                .obj.toString());
                        String DealerId = BuyTheDealerData.getJSONObject(
                                c.parameters_obj.data).getString("DealerId");
                        int SeatIndex = BuyTheDealerData
                                .getJSONObject(c.parameters_obj.data).getInt(
                                        c.parameters_obj.SeatIndex);
                        long UserChips = BuyTheDealerData.getJSONObject(
                                c.parameters_obj.data).getInt(
                                c.parameters_obj.UserChips);

                        setUserChipsFor(SeatIndex, UserChips,
                                false);
                        // If the bought dealer can be found in the cached dealer list, it is
                        // applied at once. Otherwise its id is kept in DealerId and the full list
                        // is requested. The 1043 reply then applies it.
                        if (!c.isDealerChange && !PreferenceManager.getDealerData().equals("")
                                && c.jsonData.getDealer_array().size() > 0) {
                            for (int i = 0; i < c.jsonData
                                    .getDealer_array().size(); i++) {
                                if (((Item_Dealer) c.jsonData.getDealer_array().get(i))
                                        .getDealerId().equals(DealerId)) {
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealer_id(((Item_Dealer) c.jsonData
                                                    .getDealer_array().get(i))
                                                    .getDealerId());
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealerName(
                                                    ((Item_Dealer) c.jsonData
                                                            .getDealer_array()
                                                            .get(i))
                                                            .getDealerName(),
                                                    ((Item_Dealer) c.jsonData
                                                            .getDealer_array()
                                                            .get(i)).DealerObj);
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealerImage(
                                                    ((Item_Dealer) c.jsonData
                                                            .getDealer_array()
                                                            .get(i))
                                                            .getDealerImage());
                                    c.jsonData.getTableInfo()
                                            .setDealerTip(0);
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealerStartTime(
                                                    getTimeStamp(System
                                                            .currentTimeMillis()));
                                }
                            }
                            UpdateDealer();
                        } else {
                            Table_Screen.this.DealerId = DealerId;
                            EmitManager.Process(new JSONObject(),
                                    c.events.GetAllDealers);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1004) {

                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(Table_Screen.this,
                            Activity_Profile.class);
                    intent.putExtra(c.parameters_obj.User_Info, msg
                            .obj.toString());
                    intent.putExtra("FromDashboard", false);
                    intent.putExtra("hasjoin", HasJoinedTable());
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }

                else if (msg.what == 1061) {

                    try {
                        JSONObject d = new JSONObject(msg.obj.toString());
                        ThemeId = d.getJSONObject(
                                c.parameters_obj.data).getString(
                                "ThemeId");
                        int seatIndex = d.getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        long UserChips = d.getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.UserChips);
                        setUserChipsFor(seatIndex, UserChips, false);
                        c.jsonData.getTableInfo().setCurrentTheme(ThemeId);
                        setTheme();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1051) {
                    Intent inviteIntent = new Intent(Table_Screen.this,
                            Invite_playscreen.class);
                    inviteIntent.putExtra(c.parameters_obj.data, msg
                            .obj.toString());
                    startActivity(inviteIntent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                    try {

                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                } else if (msg.what == 1065) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);
                        c.jsonData.setChipStore(jObj);
                        Intent intent = new Intent(Table_Screen.this, Store.class);
                        intent.putExtra("isChips", true);
                        intent.putExtra("DATA", jObj.toString());
                        intent.putExtra("isTableScreen", true);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1063) {

                    if (HasJoinedTable()) {
                        setOwnuserChips();
                        UserChips[4].setVisibility(View.VISIBLE);
                        UserChips[4]
                                .setText(c
                                        .numDifferentiation(c.Chips)
                                        + "");
                    }
                } else if (msg.what == 1043) {
                    // DealerId "0" means no dealer purchase is waiting, so this dealer-list reply
                    // opens the tip screen. Otherwise the waiting dealer is applied and DealerId
                    // is set back to "0".
                    if (!DealerId.equals("0")) {
                        for (int i = 0; i < c.jsonData.getDealer_array().size(); i++) {
                            if (((Item_Dealer) c.jsonData.getDealer_array().get(i))
                                    .getDealerId().equals(DealerId)) {
                                c.jsonData
                                        .getTableInfo()
                                        .setDealer_id(((Item_Dealer) c.jsonData
                                                .getDealer_array().get(i))
                                                .getDealerId());
                                c.jsonData
                                        .getTableInfo()
                                        .setDealerName(
                                                ((Item_Dealer) c.jsonData
                                                        .getDealer_array().get(i))
                                                        .getDealerName(),
                                                ((Item_Dealer) c.jsonData
                                                        .getDealer_array().get(i)).DealerObj);
                                c.jsonData
                                        .getTableInfo()
                                        .setDealerImage(
                                                ((Item_Dealer) c.jsonData
                                                        .getDealer_array().get(i))
                                                        .getDealerImage());
                                c.jsonData.getTableInfo().setDealerTip(0);
                                c.jsonData
                                        .getTableInfo()
                                        .setDealerStartTime(
                                                getTimeStamp(System.currentTimeMillis()));

                            }
                        }
                        UpdateDealer();
                        DealerId = "0";
                    } else {
                        try {
                            loader.FinishMe();
                        } catch (Exception e) {
                        }

                        startActivityForResult(new Intent(Table_Screen.this,
                                Activity_Tip.class), 101);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }

                } else if (msg.what == 1032) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    // A gift that was waiting for chips is sent again once the chip update
                    // arrives.
                    if (giftSend) {
                        try {
                            sendGift(sendGiftData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (msg.what == 1071) {
                    // The maintenance banner shows the time until maintenance, taken from
                    // c.conn.Maintainance_Start.
                    MaintainanceNotificationTxtView.setVisibility(View.VISIBLE);
                    MaintainanceNotificationTxtView.setText(getResources()
                            .getString(R.string.Server_is)
                            + " "
                            + c.conn.getDurationString((int) c.conn.Maintainance_Start)
                            + " "
                            + getResources().getString(R.string.minutes));

                } else if (msg.what == 1072) {
                    RequestCount();
                } else if (msg.what == 1062) {

                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);

                        if (!jObj.getBoolean(c.parameters_obj.Flag)) {

                            ShowDialogBox(jObj
                                            .getString(c.parameters_obj.msg),
                                    getResources().getString(R.string.ok), "-1",
                                    false);

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (msg.what == 10012) {

                    try {
                        loader.FinishMe();
                    } catch (Exception e) {

                    }

                }

                return false;
            }
        });
    }

}
