/*
 * Lets the player choose settings for a private table (speed, seat count, game variant, blind
 * play, pot limit and a boot amount picked on a slider), shows the derived maximum boot and pot,
 * and asks the server to create the table. FindViewByIds builds and styles the form. After that,
 * onCheckedChanged and onProgressChanged keep the fields NumberOfPlayer, boot, isBlind, isNoLimit,
 * GameType, TableSpeed, MaxBootvalue and PotValue in step with the widgets. CreateTable packs
 * those fields into a TableData object and sends it through EmitManager. Replies arrive on the
 * Handler that onResume registers with appSession.conn. A table id reply triggers a table info
 * request, and a successful info reply stores a Table_Info in appSession and opens Table_Screen in
 * place of this activity.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Table_Info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.Parameters;
import utils.PreferenceManager;
import utils.Utils;

/**
 * The activity is also the click, seek bar and radio group listener for its own views, so this one
 * instance receives every control callback on the form.
 */
public class PrivateTable extends Activity implements OnClickListener, OnSeekBarChangeListener, OnCheckedChangeListener {


    /**
     * Form state read by CreateTable. NumberOfPlayer picks the pot multiplier in
     * CalculatePotAndBootValue. boot holds the last value passed to that method and is compared
     * with appSession.Chips on Create. isBlind and isNoLimit are sent as 0/1 flags.
     */
    int NumberOfPlayer=5,boot=2,isBlind=0,isNoLimit = 0;

    /**
     * One radio button per option. onCheckedChanged recolours each group so the checked button is
     * white and the rest use text_yellow_color_light.
     */
    RadioButton normal, hukam, royal, fast, Ordinary,player_3,player_5,player_7,player_9,blind_yes,blind_no,pot_yes,pot_no;
    RadioGroup tableSpeed, NoOfPlayers, TableType, IsBlind, IsNoLimit;
    /**
     * Strings sent as Game_Type and TableSpeed. onCheckedChanged replaces them with "normal",
     * "hukum" or "royal" and with "slow" or "fast".
     */
    String  GameType = "normal", TableSpeed="slow";
    TextView Pot_Limit_tv,txtfivec,txtpotlimit,service_msg;
    TextView Chips_Value_tv;
    ImageView close_btn;
    LinearLayout.LayoutParams ll;
    /**
     * Derived by CalculatePotAndBootValue: MaxBootvalue is boot times 128, and PotValue is
     * MaxBootvalue times 64 for three seats or times 16 otherwise. At the top slider step this
     * reaches 16777216 and 1073741824, which long holds with room to spare.
     */
    long MaxBootvalue,PotValue;
    TextView Create_btn;
    C appSession = C.getInstance();
    SeekBar initialBotSlider;
    /**
     * Progress overlay shown by CreateTable while a create request is pending. The handler hides
     * it on codes 1006 and 10012, and onDestroy destroys it.
     */
    GlobalLoader_new loader;

    /**
     * Only one dialog of each kind is kept. ShowDialogBox reuses dialog1 for server errors and
     * ShowAlertDialog reuses dialog2 for local checks; each dismisses its previous dialog before
     * building a new one.
     */
    Dialog dialog1;
    Dialog dialog2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before setContentView so the inflated layout and the getString
        // calls in FindViewByIds resolve in the chosen locale.
        Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());

        setContentView(R.layout.privatetable);
        loader=new GlobalLoader_new(PrivateTable.this);
        FindViewByIds();
        // initHandler only builds the Handler. onResume is what hands it to appSession.conn, so
        // replies reach this screen once it has been resumed.
        initHandler();


    }

    @Override
    protected void onStop(){
        super.onStop();
        try{
            // onTrimMemory exists from API 14, hence the version check. UI_HIDDEN is passed
            // because the activity has just left the screen, and any error is only logged.
            if (Build.VERSION.SDK_INT >= 14) {
                this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }}catch (Exception e){
            e.printStackTrace();
        }
        // System.gc is only a request; the runtime may ignore it.
        System.gc();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        try{
            // Showing dialogs are dismissed so their windows do not outlive the activity.
            // Exceptions are swallowed in case a dialog is already detached.
            if(dialog1!=null && dialog1.isShowing()){
                dialog1.dismiss();
            }

            if(dialog2!=null && dialog2.isShowing()){
                dialog2.dismiss();
            }
        }catch (Exception e){}
        try{
            // Clearing backgrounds drops this activity's references to the layout drawables. The
            // whole block shares one try, so an exception on any view skips the clears after it.
            close_btn.setBackgroundResource(0);
            initialBotSlider.setBackgroundResource(0);
            tableSpeed.setBackgroundResource(0);
            TableType.setBackgroundResource(0);
            IsBlind.setBackgroundResource(0);
            IsNoLimit.setBackgroundResource(0);
            NoOfPlayers.setBackgroundResource(0);
            player_3.setBackgroundResource(0);
            player_5.setBackgroundResource(0);
            player_7.setBackgroundResource(0);
            player_9.setBackgroundResource(0);
            Ordinary.setBackgroundResource(0);
            fast.setBackgroundResource(0);
            blind_yes.setBackgroundResource(0);
            blind_no.setBackgroundResource(0);
            pot_yes.setBackgroundResource(0);
            pot_no.setBackgroundResource(0);
            normal.setBackgroundResource(0);
            hukam.setBackgroundResource(0);
            royal.setBackgroundResource(0);
        }catch (Exception e){e.printStackTrace();}


        try{
            // loader is nulled after Destroy. Any later handler message that calls loader.FinishMe
            // then throws inside its own try and is ignored.
            loader.Destroy();
            loader=null;
        }catch (Exception e){}
        System.gc();
        try{
            if (Build.VERSION.SDK_INT >= 14) {
                // COMPLETE is the strongest trim level, passed here because the activity is being
                // destroyed.
                this.onTrimMemory(TRIM_MEMORY_COMPLETE);
            }}catch (Exception e){
            e.printStackTrace();
        }



    }



    /**
     * Created in initHandler and attached to appSession.conn in onResume. It runs on the main
     * thread, so the branches below may touch views directly.
     */
    Handler handler;
    private void initHandler(){
        // Messages are dispatched by msg.what, and msg.obj is parsed as a JSON string. Returning
        // false lets Handler's own handleMessage run after this callback as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                // reply carrying a table id: request that table's info
                if(msg.what==1042){
                    // The table id sits under the data key. Any parse failure is dropped silently
                    // and no info request is sent.
                    try {
                        JSONObject jObject = new JSONObject(msg.obj.toString());
                        JSONObject jsonDataObject = jObject.getJSONObject(appSession.parameters_obj.data);
                        String TableID = jsonDataObject.getString(appSession.parameters_obj.TableId);
                        getTableInfo(TableID);
                    }catch(Exception e){}
                } else if (msg.what == 1006) {
                    // The loader is hidden first so it goes away whether the reply reports success
                    // or failure.
                    try {
                        loader.FinishMe();
                    }catch (Exception e){}
                    try {
                        JSONObject jObject = new JSONObject(msg.obj.toString());

                        // A false Flag means the request failed, and its msg text is shown in
                        // dialog1 with an OK label. A true Flag means the data object holds the
                        // table description.
                        boolean flag = jObject.getBoolean(appSession.parameters_obj.Flag);

                        if (!flag) {
                            try {
                                ShowDialogBox(jObject.getString(appSession.parameters_obj.msg), getResources().getString(R.string.ok), jObject.getString("errorCode"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            // The parsed Table_Info, isWaitShow and Selected_Table_Start are
                            // stored in appSession before Table_Screen is started, so they are in
                            // place when that screen opens.
                            Table_Info tableinfo = new Table_Info(jObject.getJSONObject(appSession.parameters_obj.data));
                            appSession.jsonData.setTableInfo(tableinfo);
                            appSession.isWaitShow=true;
                            appSession.Selected_Table_Start="PrivateTable";
                            // Starting Table_Screen and then finishing this activity replaces the
                            // form. The two transition calls slide the new screen in from the left
                            // and this one out to the right.
                            startActivity(new Intent(PrivateTable.this, Table_Screen.class));
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                            finish();
                            overridePendingTransition(0, android.R.anim.slide_out_right);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (msg.what == 10012) {
                    // Code 10012 only hides the loader; no other state changes.
                    try {
                        loader.FinishMe();
                    }catch(Exception e){e.printStackTrace();}
                }


                return false; }
        });}

    /**
     * Builds a one-button message dialog from R.layout.message_popup and shows it unless the
     * activity is finishing. ButtonValue becomes the label of the visible button. The layout holds
     * three buttons, and every one of them dismisses the dialog.
     */
    protected void ShowDialogBox(String message,String ButtonValue,String errorCode) throws  Exception{
        try{
            if (Build.VERSION.SDK_INT >= 14) {
                // RUNNING_LOW is passed before inflating a new popup, and any error from the call
                // is only logged.
                this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // A showing dialog1 is dismissed before the field is overwritten, so the old window is
            // not left on screen without a reference.
            if(dialog1!=null && dialog1.isShowing())
            {
                dialog1.dismiss();
            }
        }catch (Exception e){}
        dialog1 = new Dialog(this,R.style.Theme_TransparentBuddies);
        // requestWindowFeature must come before setContentView, or the framework throws.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.message_popup);
        // Not cancelable: back presses and outside taps leave it open, so only a button closes it.
        dialog1.setCancelable(false);
        final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
        final Button okButton2=(Button) dialog1.findViewById(R.id.btn_alert2);
        final Button okButton3=(Button) dialog1.findViewById(R.id.btn_alert3);
        TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
        TextView title = (TextView) dialog1.findViewById(R.id.title_alert);
        // All three button listeners do the same thing: clear the button and popup backgrounds,
        // dismiss, and request a GC.
        okButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog1.findViewById(R.id.popup).setBackgroundResource(0);
                    dialog1.dismiss();
                    System.gc();
                }catch (Exception e){}
            }
        });
        okButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog1.findViewById(R.id.popup).setBackgroundResource(0);
                    dialog1.dismiss();
                    System.gc();
                }catch (Exception e){}
            }
        });
        okButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog1.findViewById(R.id.popup).setBackgroundResource(0);
                    dialog1.dismiss();
                    System.gc();
                }catch (Exception e){}
            }
        });

        // The popup frame is resized by editing its existing LayoutParams in place. This takes
        // effect because show() has not laid the view out yet.
        FrameLayout.LayoutParams params0 = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
        params0.width = appSession.getWidth(600);
        params0.height = appSession.getHeight(400);

        title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
        text.setTextColor(getResources().getColor(R.color.text_yellow_color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));
        okButton1.setTextColor(Color.WHITE);
        okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
        okButton2.setTextColor(Color.WHITE);
        okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
        okButton3.setTextColor(Color.WHITE);
        okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

        title.setText(""+getResources().getString(R.string.Message));
        text.setText(message);
        okButton1.setText(ButtonValue);
        // Only the first button is visible. The others are GONE, so they take no space in
        // btn_layout.
        okButton2.setVisibility(View.GONE);
        okButton3.setVisibility(View.GONE);
        title.setTypeface(appSession.tf);
        text.setTypeface(appSession.tf);
        okButton1.setTypeface(appSession.tf);
        okButton2.setTypeface(appSession.tf);
        okButton3.setTypeface(appSession.tf);


        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) title.getLayoutParams();
        params5.topMargin = appSession.getHeight(22);

        FrameLayout.LayoutParams params00 = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
        params00.bottomMargin = appSession.getHeight(30);


        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) text.getLayoutParams();
        // The large top margin places the message text below the title inside the 400-high popup.
        params2.topMargin = appSession.getHeight(150);
        params2.leftMargin = appSession.getWidth(20);
        params2.rightMargin = appSession.getWidth(20);

        LayoutParams ll = (LayoutParams) okButton1.getLayoutParams();
        ll.width = (appSession.getWidth(180));
        // Height is width*55/180, so buttons keep a 180:55 shape. The multiplication happens
        // before the integer division; for example, a width of 360 gives 360*55/180 = 110.
        ll.height = (appSession.getWidth(180) * (55) / (180));

        ll = (LayoutParams) okButton2.getLayoutParams();
        ll.width = (appSession.getWidth(180));
        ll.height = (appSession.getWidth(180) * (55) / (180));
        ll.leftMargin=(appSession.getHeight(10));
        ll.rightMargin=(appSession.getHeight(10));

        ll = (LayoutParams) okButton3.getLayoutParams();
        ll.width = (appSession.getWidth(180));
        ll.height = (appSession.getWidth(180) * (55) / (180));


        okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
        // Marquee ellipsizing scrolls labels too long for the button. setSelected(true) is what
        // starts the marquee, and horizontal scrolling keeps the text on one line.
        okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        okButton1.setHorizontallyScrolling(true);
        okButton1.setSelected(true);
        okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
        okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        okButton2.setHorizontallyScrolling(true);
        okButton2.setSelected(true);
        okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
        okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        okButton3.setHorizontallyScrolling(true);
        okButton3.setSelected(true);


        try{
            // show() is skipped while the activity is finishing, because showing a dialog for a
            // finishing activity can fail on its window token. The try absorbs any remaining
            // failure.
            if(!(((Activity)PrivateTable.this).isFinishing()))
            {
                dialog1.show();
            }}catch(Exception e){}

    }


    /**
     * Sends a GetTableInfo event carrying the user name, user id and the given table id. The
     * handler's 1006 branch is the one that parses returned table data into a Table_Info.
     */
    private void getTableInfo(String tableid) {

        JSONObject jobj = new JSONObject();
        try {
            jobj.put(Parameters.User_Name, PreferenceManager.getUserName());
            jobj.put(Parameters.User_Id, PreferenceManager.get_id());
            jobj.put(appSession.parameters_obj.TableId, tableid);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the event is still emitted with whatever fields
            // were already put.
            e.printStackTrace();
        }

        EmitManager.Process(jobj, appSession.events.GetTableInfo);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }


    @Override
    protected void onResume() {
        // Each resume cancels the appSession timer, records this page's class name, reapplies the
        // language and makes this activity the target of appSession.conn.
        super.onResume();
        try{
            appSession.CancelTimer();
        }catch(Exception e){}
        try
        {
            appSession.lastOpenPage = this.getLocalClassName();
            appSession.lastOpenPageForStore = this.getLocalClassName();
        }catch (Exception e)
        {

        }
        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        // The connection keeps one handler, context and activity, so messages go to whichever
        // screen set them most recently.
        appSession.conn.setHandler(handler);
        appSession.conn.context = PrivateTable.this;
        appSession.conn.activity = PrivateTable.this;

        // With no connection, Maintenance is opened with value 1 on top of this screen; this
        // activity itself is not finished.
        if(!PreferenceManager.isInternetConnected()){
            Maintainance_Mode(1);
        }

    }
    /**
     * Starts Maintenance with the given integer under the extra "value". FLAG_ACTIVITY_NEW_TASK is
     * set on the intent, and a slide-in transition is applied.
     */
    private void Maintainance_Mode(int value){
        Intent intent=new Intent(PrivateTable.this,Maintenance.class);
        intent.putExtra("value",value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    /**
     * Finds, labels and styles every control, hides seat options above appSession.MTSA, checks the
     * defaults, and finally sizes the layout and wires the slider. Listeners are attached before
     * the defaults are checked, so default selections pass through onCheckedChanged.
     */
    private void FindViewByIds() {
        Pot_Limit_tv = (TextView) findViewById(R.id.max_boot_value);
        close_btn=(ImageView)findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
        txtpotlimit=(TextView)findViewById(R.id.textView72);
        txtfivec = (TextView) findViewById(R.id.service_msg12);
        // txtfivec and service_msg start hidden. onCheckedChanged shows them only when the No
        // option of the pot limit group is chosen.
        txtfivec.setVisibility(View.GONE);

        tableSpeed = (RadioGroup) findViewById(R.id.speed);
        NoOfPlayers = (RadioGroup) findViewById(R.id.player);
        TableType = (RadioGroup) findViewById(R.id.type);
        IsBlind = (RadioGroup) findViewById(R.id.blind);
        IsNoLimit = (RadioGroup) findViewById(R.id.pot_limit);
        service_msg= (TextView) findViewById(R.id.service_msg);
        service_msg.setVisibility(View.INVISIBLE);

        tableSpeed.setOnCheckedChangeListener(this);
        NoOfPlayers.setOnCheckedChangeListener(this);
        TableType.setOnCheckedChangeListener(this);
        IsBlind.setOnCheckedChangeListener(this);
        IsNoLimit.setOnCheckedChangeListener(this);

        // Chips_Value_tv shows boot / max boot, and Pot_Limit_tv shows the pot limit; both are
        // filled by CalculatePotAndBootValue.
        Chips_Value_tv = (TextView) findViewById(R.id.value);
        Create_btn = (TextView) findViewById(R.id.create_btn);



        Pot_Limit_tv.setTypeface(appSession.tf);
        Pot_Limit_tv.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        Pot_Limit_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(35));

        Chips_Value_tv.setTypeface(appSession.tf);
        Chips_Value_tv.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        Chips_Value_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(35));

        txtfivec.setTypeface(appSession.tf);
        txtfivec.setTextColor(getResources().getColor(R.color.text_yellow_color));
        txtfivec.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(14));

        service_msg.setTypeface(appSession.tf);
        service_msg.setTextColor(Color.WHITE);
        service_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(14));

        txtpotlimit.setTypeface(appSession.tf);
        txtpotlimit.setTextColor(getResources().getColor(R.color.text_yellow_color));
        txtpotlimit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        initialBotSlider = (SeekBar) findViewById(R.id.private_slider);
        player_3=(RadioButton) findViewById(R.id.three_player);
        player_5=(RadioButton) findViewById(R.id.five_player);
        player_7=(RadioButton) findViewById(R.id.seven_player);
        player_9=(RadioButton) findViewById(R.id.nine_player);

        Ordinary=(RadioButton) findViewById(R.id.ordinary);
        fast=(RadioButton) findViewById(R.id.fast);

        blind_yes=(RadioButton) findViewById(R.id.yes_blind);
        blind_no=(RadioButton) findViewById(R.id.no_blind);

        pot_yes=(RadioButton) findViewById(R.id.yes_pot);
        pot_no=(RadioButton) findViewById(R.id.no_pot);

        normal = (RadioButton) findViewById(R.id.normal);
        hukam = (RadioButton) findViewById(R.id.hukam);
        royal = (RadioButton) findViewById(R.id.royal);


        Ordinary.setText(" "+getResources().getString(R.string.ordinary));
        fast.setText(" "+getResources().getString(R.string.fast));
        blind_yes.setText(" "+getResources().getString(R.string.yes));
        blind_no.setText(" "+getResources().getString(R.string.no));
        pot_yes.setText(" "+getResources().getString(R.string.yes));
        pot_no.setText(" "+getResources().getString(R.string.no));

        normal.setText(" "+getResources().getString(R.string.normal));
        hukam.setText(" "+getResources().getString(R.string.hukam));
        royal.setText(" "+getResources().getString(R.string.royal));


        // Every option after the first in a row gets the same left margin of getWidth(22), spacing
        // it from its neighbour.
        RadioGroup.LayoutParams params11 = (RadioGroup.LayoutParams) fast.getLayoutParams();
        params11.leftMargin = appSession.getWidth(22);

        RadioGroup.LayoutParams params8 = (RadioGroup.LayoutParams) blind_no.getLayoutParams();
        params8.leftMargin = appSession.getWidth(22);

        RadioGroup.LayoutParams params18 = (RadioGroup.LayoutParams) player_5.getLayoutParams();
        params18.leftMargin = appSession.getWidth(22);

        RadioGroup.LayoutParams params9 = (RadioGroup.LayoutParams) player_7.getLayoutParams();
        params9.leftMargin = appSession.getWidth(22);

        RadioGroup.LayoutParams params10 = (RadioGroup.LayoutParams) player_9.getLayoutParams();
        params10.leftMargin = appSession.getWidth(22);

        RadioGroup.LayoutParams params14 = (RadioGroup.LayoutParams) pot_no.getLayoutParams();
        params14.leftMargin = appSession.getWidth(22);

        RadioGroup.LayoutParams params12 = (RadioGroup.LayoutParams) hukam.getLayoutParams();
        params12.leftMargin = appSession.getWidth(22);

        RadioGroup.LayoutParams params13 = (RadioGroup.LayoutParams) royal.getLayoutParams();
        params13.leftMargin = appSession.getWidth(22);


        Ordinary.setTypeface(appSession.tf);
        Ordinary.setTextColor(Color.WHITE);
        Ordinary.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        fast.setTypeface(appSession.tf);
        fast.setTextColor(Color.WHITE);
        fast.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        blind_yes.setTypeface(appSession.tf);
        blind_yes.setTextColor(Color.WHITE);
        blind_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        blind_no.setTypeface(appSession.tf);
        blind_no.setTextColor(Color.WHITE);
        blind_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        pot_yes.setTypeface(appSession.tf);
        pot_yes.setTextColor(Color.WHITE);
        pot_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        pot_no.setTypeface(appSession.tf);
        pot_no.setTextColor(Color.WHITE);
        pot_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        normal.setTypeface(appSession.tf);
        normal.setTextColor(Color.WHITE);
        normal.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        hukam.setTypeface(appSession.tf);
        hukam.setTextColor(Color.WHITE);
        hukam.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        royal.setTypeface(appSession.tf);
        royal.setTextColor(Color.WHITE);
        royal.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));


        player_3.setTypeface(appSession.tf);
        player_3.setTextColor(Color.WHITE);
        player_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        player_5.setTypeface(appSession.tf);
        player_5.setTextColor(Color.WHITE);
        player_5.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        player_7.setTypeface(appSession.tf);
        player_7.setTextColor(Color.WHITE);
        player_7.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        player_9.setTypeface(appSession.tf);
        player_9.setTextColor(Color.WHITE);
        player_9.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        fast.setText(" "+getResources().getString(R.string.fast));
        blind_yes.setText(" "+getResources().getString(R.string.yes));
        blind_no.setText(" "+getResources().getString(R.string.no));
        pot_yes.setText(" "+getResources().getString(R.string.yes));
        pot_no.setText(" "+getResources().getString(R.string.no));
        normal.setText(" "+getResources().getString(R.string.normal));
        hukam.setText(" "+getResources().getString(R.string.hukam));
        royal.setText(" "+getResources().getString(R.string.royal));

        // appSession.MTSA caps the seat options: 7 hides nine seats, 5 hides seven and nine, and 3
        // leaves only three. Any other value leaves all four visible.
        if(appSession.MTSA==7){
            player_9.setVisibility(View.GONE);
        }
        if(appSession.MTSA==5){
            player_9.setVisibility(View.GONE);
            player_7.setVisibility(View.GONE);
        }
        if(appSession.MTSA==3){
            player_9.setVisibility(View.GONE);
            player_7.setVisibility(View.GONE);
            player_5.setVisibility(View.GONE);
        }

        // Defaults are five seats, ordinary speed, blind yes, pot limit yes and normal game. Each
        // setChecked that changes a group's selection runs onCheckedChanged; for five seats and
        // pot yes that recomputes values from the slider's current step.
        player_3.setChecked(false);
        player_5.setChecked(true);
        player_5.setTextColor(Color.WHITE);
        player_3.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        player_9.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        player_7.setTextColor(getResources().getColor(R.color.text_yellow_color_light));

        Ordinary.setChecked(true);
        fast.setChecked(false);
        Ordinary.setTextColor(Color.WHITE);
        fast.setTextColor(getResources().getColor(R.color.text_yellow_color_light));

        blind_yes.setChecked(true);
        blind_no.setChecked(false);
        blind_yes.setTextColor(Color.WHITE);
        blind_no.setTextColor(getResources().getColor(R.color.text_yellow_color_light));

        pot_yes.setChecked(true);
        pot_no.setChecked(false);
        pot_yes.setTextColor(Color.WHITE);
        pot_no.setTextColor(getResources().getColor(R.color.text_yellow_color_light));

        normal.setChecked(true);
        hukam.setChecked(false);
        royal.setChecked(false);
        normal.setTextColor(Color.WHITE);
        hukam.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        royal.setTextColor(getResources().getColor(R.color.text_yellow_color_light));


        Create_btn.setOnClickListener(this);


        Create_btn.setTypeface(appSession.tf);
        Create_btn.setTextColor(Color.WHITE);
        Create_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        DrawScreen();
        // Max 16 gives steps 0 to 16, which getSliderValue maps to boots 2 up to 131072.
        // setProgress only notifies the listener if the progress actually changes, so at step 0
        // the first labels come from the default checks above.
        initialBotSlider.setMax(16);
        initialBotSlider.setOnSeekBarChangeListener(this);
        initialBotSlider.setProgress(0);
    }

    /**
     * Sets sizes, fonts and colours for the top bar, title, close button, section labels and
     * Create button. The bar, title, close button and Create button get new LayoutParams, which
     * replace those from the layout file.
     */
    void DrawScreen() {

        FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
        // The field ll is reused throughout. For line1 to line3 it points at their existing
        // params, which are then edited in place.
        ll = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, appSession.getHeight(75));
        top_bar.setLayoutParams(ll);
        top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

        TextView title = (TextView) findViewById(R.id.textView1);

        FrameLayout.LayoutParams params10 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        title.setLayoutParams(params10);

        title.setTypeface(appSession.tf);
        title.setTextColor(getResources().getColor(R.color.text_yellow_color));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));

        // The close button is square, getHeight(75) on each side, matching the bar height and
        // pinned to its top right.
        FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(appSession.getHeight(75), appSession.getHeight(75), Gravity.TOP | Gravity.RIGHT);
        close_btn.setLayoutParams(params11);

        TextView textView5 = (TextView) findViewById(R.id.textView5);

        textView5.setTypeface(appSession.tf);
        textView5.setTextColor(getResources().getColor(R.color.text_yellow_color));
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        TextView textView55 = (TextView) findViewById(R.id.textView55);

        textView55.setTypeface(appSession.tf);
        textView55.setTextColor(getResources().getColor(R.color.text_yellow_color));
        textView55.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        TextView textView70 = (TextView) findViewById(R.id.textView70);

        textView70.setTypeface(appSession.tf);
        textView70.setTextColor(getResources().getColor(R.color.text_yellow_color));
        textView70.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        TextView textView50 = (TextView) findViewById(R.id.textView50);

        textView50.setTypeface(appSession.tf);
        textView50.setTextColor(getResources().getColor(R.color.text_yellow_color));
        textView50.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        TextView textView51 = (TextView) findViewById(R.id.textView51);

        textView51.setTypeface(appSession.tf);
        textView51.setTextColor(getResources().getColor(R.color.text_yellow_color));
        textView51.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        TextView textView52 = (TextView) findViewById(R.id.textView52);

        textView52.setTypeface(appSession.tf);
        textView52.setTextColor(getResources().getColor(R.color.text_yellow_color));
        textView52.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

        // The Create button is given a fixed size of getWidth(200) by getHeight(60), with a top
        // margin separating it from the option rows above.
        ll = new LayoutParams(appSession.getWidth(200), appSession.getHeight(60));
        ll.topMargin = appSession.getHeight(60);
        Create_btn.setLayoutParams(ll);

        LinearLayout line1=(LinearLayout) findViewById(R.id.line1);
        ll = (LayoutParams) line1.getLayoutParams();
        ll.topMargin = appSession.getHeight(30);

        LinearLayout line2=(LinearLayout) findViewById(R.id.line2);
        ll = (LayoutParams) line2.getLayoutParams();
        ll.topMargin = appSession.getHeight(30);

        LinearLayout line3=(LinearLayout) findViewById(R.id.line3);
        ll = (LayoutParams) line3.getLayoutParams();
        ll.topMargin = appSession.getHeight(30);

    }

    /**
     * Maps slider step n to 2^(n+1): step 0 gives 2, step 3 gives 16, and step 16 gives 131072.
     * Math.pow returns a double, and the int cast is exact for these powers of two.
     */
    public int getSliderValue(int value){
        int value0=(int)(Math.pow(2,(value+1)));
        return value0;}


    /**
     * The parameter is the boot amount from getSliderValue, not the raw slider step. The method
     * derives max boot and pot limit from it, updates both labels and stores it in boot. Example:
     * boot 8 with five seats gives max boot 1024 and pot 16384; with three seats the pot is 65536.
     */
    public void CalculatePotAndBootValue(int progress){
        try{
            int  MaxSeat;

            MaxBootvalue=progress;
            MaxSeat=NumberOfPlayer;
            // Seven doublings multiply the boot by 128.
            for(int i=0 ; i<8-1 ; i++){
                MaxBootvalue=(MaxBootvalue*2);
            }

            PotValue=MaxBootvalue;
            // Three-seat tables double six more times (x64). Every other seat count doubles four
            // more times (x16).
            if(MaxSeat==3){
                for (int i=0;i<6;i++)
                    PotValue=PotValue*2;
            }
            else {
                for (int i=0;i<4;i++)
                    PotValue=PotValue*2;
            }


            // With the pot limit off, the label shows the No Limit string but PotValue is still
            // computed; CreateTable sends 0 instead in that case.
            if(pot_yes.isChecked()){
                Pot_Limit_tv.setText(""+appSession.formatter.format(PotValue));
            }else {
                Pot_Limit_tv.setText(getResources().getString(R.string.act_privatetab_No_Limit));
            }

            // Formatted as boot / max boot, for example "2 / 256" at step 0.
            String chipss=appSession.formatter.format(progress)+" / "+appSession.formatter.format(MaxBootvalue);
            Chips_Value_tv.setText(""+chipss);

            // boot changes only here, so Create uses the boot from the most recent calculation.
            boot=progress;
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity with a slide-out. Create first checks that appSession.Chips
        // covers boot, and otherwise shows a local alert without sending anything.
        switch (v.getId()) {
            case R.id.close_btn:
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
                break;
            case R.id.create_btn:
                try {


                    // Equal chips are enough because the check is >=; for example, 2 chips allow a
                    // boot of 2.
                    if (appSession.Chips >= boot){
                        CreateTable();

                    }else{
                        ShowAlertDialog("You dont have enough Chips to Create Private Table");
                    }
                } catch (JSONException e) {

                    // JSONException from CreateTable is only logged. By then the loader may
                    // already be showing.
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Same popup as ShowDialogBox but built on dialog2, with a fixed OK label. Used for local
     * checks made before any request is sent.
     */
    private void ShowAlertDialog(String message) {
        try{
            if (Build.VERSION.SDK_INT >= 14) {
                this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // As with dialog1, a showing dialog2 is dismissed before the field is replaced.
            if(dialog2!=null && dialog2.isShowing())
            {
                dialog2.dismiss();
            }
        }catch (Exception e){}
        dialog2 = new Dialog(this,R.style.Theme_TransparentBuddies);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.message_popup);
        dialog2.setCancelable(false);
        final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
        final Button okButton2=(Button) dialog2.findViewById(R.id.btn_alert2);
        final Button okButton3=(Button) dialog2.findViewById(R.id.btn_alert3);
        TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
        TextView title = (TextView) dialog2.findViewById(R.id.title_alert);
        okButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog2.findViewById(R.id.popup).setBackgroundResource(0);
                    dialog2.dismiss();
                    System.gc();
                }catch (Exception e){}
            }
        });
        okButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog2.findViewById(R.id.popup).setBackgroundResource(0);
                    dialog2.dismiss();
                    System.gc();
                }catch (Exception e){}
            }
        });
        okButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog2.findViewById(R.id.popup).setBackgroundResource(0);
                    dialog2.dismiss();
                    System.gc();
                }catch (Exception e){}
            }
        });

        FrameLayout.LayoutParams params0 = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
        params0.width = appSession.getWidth(600);
        params0.height = appSession.getHeight(400);

        title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
        text.setTextColor(getResources().getColor(R.color.text_yellow_color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));
        okButton1.setTextColor(Color.WHITE);
        okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
        okButton2.setTextColor(Color.WHITE);
        okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
        okButton3.setTextColor(Color.WHITE);
        okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

        title.setText(""+getResources().getString(R.string.Message));
        text.setText(message);
        // The label here is always the ok string, whereas ShowDialogBox takes it as an argument.
        okButton1.setText(""+getResources().getString(R.string.ok));
        okButton2.setVisibility(View.GONE);
        okButton3.setVisibility(View.GONE);
        title.setTypeface(appSession.tf);
        text.setTypeface(appSession.tf);
        okButton1.setTypeface(appSession.tf);
        okButton2.setTypeface(appSession.tf);
        okButton3.setTypeface(appSession.tf);


        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) title.getLayoutParams();
        params5.topMargin = appSession.getHeight(22);

        FrameLayout.LayoutParams params00 = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
        params00.bottomMargin = appSession.getHeight(30);


        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) text.getLayoutParams();
        params2.topMargin = appSession.getHeight(150);
        params2.leftMargin = appSession.getWidth(20);
        params2.rightMargin = appSession.getWidth(20);

        LayoutParams ll = (LayoutParams) okButton1.getLayoutParams();
        ll.width = (appSession.getWidth(180));
        ll.height = (appSession.getWidth(180) * (55) / (180));

        ll = (LayoutParams) okButton2.getLayoutParams();
        ll.width = (appSession.getWidth(180));
        ll.height = (appSession.getWidth(180) * (55) / (180));
        ll.leftMargin=(appSession.getHeight(10));
        ll.rightMargin=(appSession.getHeight(10));

        ll = (LayoutParams) okButton3.getLayoutParams();
        ll.width = (appSession.getWidth(180));
        ll.height = (appSession.getWidth(180) * (55) / (180));


        okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
        okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        okButton1.setHorizontallyScrolling(true);
        okButton1.setSelected(true);
        okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
        okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        okButton2.setHorizontallyScrolling(true);
        okButton2.setSelected(true);
        okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
        okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        okButton3.setHorizontallyScrolling(true);
        okButton3.setSelected(true);


        try{
            if(!(((Activity)PrivateTable.this).isFinishing()))
            {
                dialog2.show();
            }}catch(Exception e){}

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // If the group has no checked button, getCheckedRadioButtonId returns -1, no case matches
        // and nothing changes.
        int checkedid=group.getCheckedRadioButtonId();
        switch (checkedid) {
            case R.id.normal:
                GameType = "normal";
                normal.setTextColor(Color.WHITE);
                hukam.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                royal.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.ordinary:
                TableSpeed="slow";
                Ordinary.setTextColor(Color.WHITE);
                fast.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.fast:
                TableSpeed="fast";
                fast.setTextColor(Color.WHITE);
                Ordinary.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.yes_blind:
                isBlind=1;
                blind_yes.setTextColor(Color.WHITE);
                blind_no.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.no_blind:
                isBlind=0;
                blind_no.setTextColor(Color.WHITE);
                blind_yes.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.three_player:
                // NumberOfPlayer is set before recomputing because CalculatePotAndBootValue reads
                // it to choose between x64 and x16.
                NumberOfPlayer=3;

                int value0=getSliderValue(initialBotSlider.getProgress());
                CalculatePotAndBootValue(value0);
                player_3.setTextColor(Color.WHITE);
                player_5.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_7.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_9.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.five_player:
                NumberOfPlayer=5;

                int value2=getSliderValue(initialBotSlider.getProgress());
                CalculatePotAndBootValue(value2);
                player_5.setTextColor(Color.WHITE);
                player_3.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_7.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_9.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.seven_player:
                NumberOfPlayer=7;
                int value3=getSliderValue(initialBotSlider.getProgress());
                CalculatePotAndBootValue(value3);
                player_7.setTextColor(Color.WHITE);
                player_5.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_3.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_9.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.nine_player:
                NumberOfPlayer=9;
                int value1=getSliderValue(initialBotSlider.getProgress());
                CalculatePotAndBootValue(value1);
                player_9.setTextColor(Color.WHITE);
                player_5.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_7.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                player_3.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;

            case R.id.yes_pot:
                // Pot limit on: isNoLimit becomes 0, the pot limit label shows and the extra
                // messages hide. Recomputing makes Pot_Limit_tv show the numeric pot again.
                txtpotlimit.setVisibility(View.VISIBLE);
                txtfivec.setVisibility(View.GONE);

                isNoLimit=0;
                service_msg.setVisibility(View.INVISIBLE);
                int value4=getSliderValue(initialBotSlider.getProgress());
                CalculatePotAndBootValue(value4);
                pot_yes.setTextColor(Color.WHITE);
                pot_no.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.no_pot:
                // Pot limit off: isNoLimit becomes 1 and txtfivec and service_msg appear. The
                // recalculation puts the No Limit text in Pot_Limit_tv because pot_yes is now
                // unchecked.
                txtpotlimit.setVisibility(View.GONE);
                txtfivec.setVisibility(View.VISIBLE);
                isNoLimit = 1;
                service_msg.setVisibility(View.VISIBLE);
                int value5 = getSliderValue(initialBotSlider.getProgress());
                CalculatePotAndBootValue(value5);
                pot_no.setTextColor(Color.WHITE);
                pot_yes.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;

            case R.id.hukam:
                // The game type string sent for this option is "hukum".
                GameType = "hukum";
                hukam.setTextColor(Color.WHITE);
                normal.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                royal.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
            case R.id.royal:
                GameType = "royal";
                royal.setTextColor(Color.WHITE);
                normal.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                hukam.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
                break;
        }
    }




    /**
     * Builds {TableData: {...}} with boot, game type, user type "newbie", max boot, max pot, seat
     * count, table name "PrivateTable", speed and the blind and no-limit flags, then emits
     * CreatePrivateTable. The loader is shown first and is hidden by handler codes 1006 or 10012.
     * JSONException from put propagates to onClick.
     */
    public void CreateTable() throws JSONException {

        // A boot of zero or below is refused with a local alert and nothing is sent.
        // getSliderValue returns at least 2 for steps 0 to 16.
        if (boot <= 0) {
            ShowAlertDialog("Initial boot value is 0, please select any Initial boot value");
        } else {
            try{
                // A failure to show the loader is ignored, so the request is still built and sent.
                loader.ShowMe(""+getResources().getString(R.string.loading));
            }catch (Exception e){}
            JSONObject jObject = new JSONObject();
            JSONObject TableObject=new JSONObject();
            TableObject.put(appSession.parameters_obj.BootValue, boot);
            TableObject.put(appSession.parameters_obj.Game_Type, GameType);
            TableObject.put(appSession.parameters_obj.GameUserType, "newbie");
            TableObject.put(appSession.parameters_obj.MaxBootValue, MaxBootvalue);
            // A no-limit table sends MaxPotValue 0 rather than the computed PotValue.
            if(isNoLimit == 0){
                TableObject.put(appSession.parameters_obj.MaxPotValue, PotValue);

            }else{
                TableObject.put(appSession.parameters_obj.MaxPotValue, 0);

            }
            TableObject.put(appSession.parameters_obj.MaxSeat, NumberOfPlayer);
            TableObject.put(appSession.parameters_obj.TableName, "PrivateTable");
            TableObject.put(appSession.parameters_obj.TableSpeed, TableSpeed);
            TableObject.put(appSession.parameters_obj.FlagIsBlind, isBlind);
            TableObject.put(appSession.parameters_obj.FlagIsNoLimitTable, isNoLimit);

            jObject.put("TableData", TableObject);
            EmitManager.Process(jObject, appSession.events.CreatePrivateTable);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for drags and programmatic changes alike, since fromUser is not checked. The step
        // is read from initialBotSlider, the same bar the event is for. Example: step 4 gives boot
        // 32, max boot 4096 and, with five seats, pot 65536.
        int value=getSliderValue(initialBotSlider.getProgress());
        CalculatePotAndBootValue(value);
    }

    /**
     * Nothing is needed at touch start or stop because values update on every progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
