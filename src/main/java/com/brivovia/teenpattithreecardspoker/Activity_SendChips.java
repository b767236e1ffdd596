/*
 * Lets the player send a typed chip amount, adding it to a JSON payload received through the
 * launching intent and emitting it as a send-chips event. The player's balance, the connection,
 * cached store data and the event names live in the shared singleton `c`. If the amount exceeds
 * the balance, the chip store opens instead: cached store data is used if present, otherwise a
 * ChipStore request is emitted and the store opens when the handler receives message 1065. The
 * handler is attached to the connection only when the screen was not opened from a table.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_SendChips extends Activity implements View.OnClickListener {
    /**
     * Read once in onCreate from the intent; when true, the handler is not attached to the
     * connection and an over-balance amount only shows a toast instead of opening the store.
     */
    boolean isFromTable;
    /**
     * Payload sent with the send-chips event; it stays this empty object if the intent data cannot
     * be parsed, and sendChips adds the chip amount to it.
     */
    JSONObject jObject = new JSONObject();

    Handler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
        setContentView(R.layout.activity_sendchips);
        loader = new GlobalLoader_new(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        isFromTable = getIntent().getBooleanExtra("isFromTable", false);

        TextView CommissionMessage = (TextView) findViewById(R.id.commission_message);
        CommissionMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        CommissionMessage.setSingleLine(false);

        // Built as HTML so the `<br>` splits the three commission tiers from the service-charge
        // note onto separate lines.
        CommissionMessage.setText(Html.fromHtml("*" + getResources().getString(R.string.upto_1_crore) + " : " + c.SEND_CHIPS_COMMISSION1 + "%, " +
                "1-10 " + getResources().getString(R.string.crore) + " : " + c.SEND_CHIPS_COMMISSION2 + "%, " +
                getResources().getString(R.string.above) + " 10 +" +
                getResources().getString(R.string.crore) + " : " + c.SEND_CHIPS_COMMISSION3 + "% <br> " +
                getResources().getString(R.string.service_charge)));

        try {
            // A missing or malformed "data" extra throws here and is only logged, leaving jObject
            // as the empty object from its declaration.
            jObject = new JSONObject(getIntent().getStringExtra(c.parameters_obj.data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // FindViewByIds must run before DrawScreen, which reads Chips_et and send_btn and would
        // hit null references otherwise; initHandler must run before onResume attaches the
        // handler.
        FindViewByIds();
        initHandler();
        DrawScreen();
    }

    protected void onStop() {
        super.onStop();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    protected void onDestroy() {
        super.onDestroy();

        try {
            Chips_et.setBackgroundResource(0);
            close_btn.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The empty catch means a failure here, such as loader already being null, is ignored
            // silently.
            jObject = null;
            loader.Destroy();
            loader = null;
        } catch (Exception e) {

        }
        System.gc();


        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Scale views to the screen size *************************************************
    private void DrawScreen() {
        FrameLayout.LayoutParams frm;
        LinearLayout.LayoutParams lin;
        int th, tw;
        frm = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
        // Every size and margin below comes from c.getHeight or c.getWidth applied to a fixed
        // number, so the layout in the XML is overridden at runtime.
        th = c.getHeight(76);
        frm.height = th;
        TextView feedback_title = (TextView) findViewById(R.id.title);
        feedback_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
        feedback_title.setTypeface(c.tf);

        frm = (FrameLayout.LayoutParams) findViewById(R.id.close_btn).getLayoutParams();
        th = c.getWidth(76);
        tw = th;
        frm.width = tw;
        frm.height = th;

        frm = (FrameLayout.LayoutParams) findViewById(R.id.activity_main).getLayoutParams();
        tw = c.getWidth(600);
        frm.topMargin = c.getHeight(20);
        frm.width = tw;

        frm = (FrameLayout.LayoutParams) findViewById(R.id.activity_child).getLayoutParams();
        frm.leftMargin = frm.rightMargin = c.getWidth(10);
        frm.rightMargin = frm.bottomMargin = c.getHeight(10);

        TextView textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
        textView1.setTypeface(c.tf);

        TextView textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
        textView2.setTypeface(c.tf);

        lin = (LinearLayout.LayoutParams) findViewById(R.id.layout_send_chip).getLayoutParams();
        lin.topMargin = c.getHeight(30);

        lin = (LinearLayout.LayoutParams) Chips_et.getLayoutParams();
        th = c.getHeight(60);
        lin.width = c.getWidth(400);
        lin.height = th;
        Chips_et.setPadding(c.getWidth(20), 0, 0, 0);
        Chips_et.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
        Chips_et.setTypeface(c.tf);

        lin = (LinearLayout.LayoutParams) send_btn.getLayoutParams();
        tw = c.getHeight(120);
        th = c.getHeight(60);
        lin.leftMargin = c.getWidth(20);
        lin.width = tw;
        lin.height = th;
        send_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
        send_btn.setTypeface(c.tf);

        lin = (LinearLayout.LayoutParams) findViewById(R.id.textView4).getLayoutParams();

        TextView textView4 = (TextView) findViewById(R.id.textView4);
        lin.rightMargin = c.getWidth(72);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
        textView4.setTypeface(c.tf);

        lin = (LinearLayout.LayoutParams) findViewById(R.id.commission_message).getLayoutParams();
        lin.topMargin = c.getHeight(20);

        TextView commission_message = (TextView) findViewById(R.id.commission_message);
        commission_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
        commission_message.setTypeface(c.tf);

    }

    // Initialize Handler ************************************************************** 
    private void initHandler() {

        // Runs the callback for messages the connection delivers once onResume has attached this
        // handler.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // 1065: chip store data received
                if (msg.what == 1065) {
                    try {
                        // Dismisses the loading indicator that sendChips showed before requesting
                        // store data; the empty catch tolerates a loader that was never shown or
                        // already released.
                        loader.FinishMe();
                    } catch (Exception e) {

                    }

                    try {
                        JSONObject jObj = new JSONObject(msg.obj.toString());
                        // Caching the store data means the next over-balance send finds
                        // getChipStore non-empty and opens the store directly without a new
                        // request.
                        c.jsonData.setChipStore(jObj);

                        Intent i10 = new Intent(Activity_SendChips.this, Store.class);
                        i10.putExtra("isChips", true);
                        i10.putExtra("DATA", jObj.toString());
                        i10.putExtra("isTableScreen", false);
                        startActivity(i10);
                        Activity_SendChips.this.overridePendingTransition(android.R.anim.slide_in_left, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 10012) {

                    try {
                        loader.FinishMe();
                    } catch (Exception e) {

                    }
                }
                // Returning false lets the Handler pass the message on to its own handleMessage as
                // well.
                return false;
            }
        });
    }

    // Instance Variables declaration *************************************************
    EditText Chips_et;
    TextView send_btn;
    ImageView close_btn;
    /**
     * Shared singleton holding the balance, the connection and the store cache used across
     * screens.
     */
    C c = C.getInstance();

    // Find View By Id's *************************************************************** 
    private void FindViewByIds() {
        Chips_et = (EditText) findViewById(R.id.input_sendchips);

        send_btn = (TextView) findViewById(R.id.no_thanks_btn);

        close_btn = (ImageView) findViewById(R.id.close_btn);

        // The number keyboard limits normal input to digits; the default of 1000 matches the
        // lowest amount sendChips accepts.
        Chips_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        Chips_et.setText("1000");

        send_btn.setText("" + getResources().getString(R.string.send));

        send_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
    }

    GlobalLoader_new loader;

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        try {
            // Cancels c's timer each time the screen comes to the front, and records this screen's
            // name as the last page opened.
            c.CancelTimer();
        } catch (Exception e) {

        }
        try {
            c.lastOpenPage = getLocalClassName();
            c.lastOpenPageForStore = getLocalClassName();
        } catch (Exception e) {

        }



        Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());

        // Without this, a ChipStore reply would not reach this screen's handler, which is why the
        // store request in sendChips is only made when not opened from a table.
        if (!isFromTable) {
            c.conn.setHandler(handler);
        }

        // With no connection, the Maintenance screen opens with value 1 on top of this one; this
        // screen is not finished.
        if (!PreferenceManager.isInternetConnected()) {
            Maintainance_Mode(1);
        }
    }

    private void Maintainance_Mode(int value) {
        Intent i = new Intent(this, Maintenance.class);
        i.putExtra("value", value);
        // NEW_TASK makes the Maintenance screen start in a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        this.overridePendingTransition(android.R.anim.slide_in_left, 0);

    }

    @Override
    public void onClick(View v) {
        if (v == send_btn) {
            try {
                sendChips();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (v == close_btn) {
            this.finish();
            Activity_SendChips.this.overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    private void sendChips() throws Exception {
        try {
            // Rejects empty text, exactly "0" and a single space; other input reaches parseLong,
            // and non-numeric or out-of-range text throws there and is swallowed by the outer
            // catch with no message.
            if (Chips_et.getText().length() > 0 && !Chips_et.getText().toString().equals("0") && !Chips_et.getText().toString().equals(" ")) {
                long chip_value = Long.parseLong(Chips_et.getText().toString());

                // The balance is checked before the minimum. With a balance of 5000, an input of
                // 8000 takes this branch, 500 is reset to 1000, and 2000 is sent. With a balance
                // of 300, an input of 500 also takes this branch rather than being reset.
                if (chip_value > c.Chips) {
                    if (isFromTable) {
                        Toast.makeText(getApplicationContext(), "You dont have enough Chips.", Toast.LENGTH_LONG).show();
                    } else {
                        // A non-empty cached store object opens the store at once; an empty one
                        // falls through to the network request below.
                        if (c.jsonData.getChipStore().length() > 0) {
                            Intent i10 = new Intent(Activity_SendChips.this, Store.class);
                            i10.putExtra("isChips", true);
                            i10.putExtra("DATA", c.jsonData.getChipStore().toString());
                            i10.putExtra("isTableScreen", false);
                            startActivity(i10);
                            Activity_SendChips.this.overridePendingTransition(android.R.anim.slide_in_left, 0);
                        } else {

                            try {
                                loader.ShowMe("" + getResources().getString(R.string.loading));
                            } catch (Exception e) {

                            }

                            JSONObject jobj = new JSONObject();
                            // Sends an empty payload; the reply arrives as message 1065 in the
                            // handler, which closes the loader and opens the store.
                            EmitManager.Process(jobj, c.events.ChipStore);
                        }
                    }

                } else if (chip_value < 1000) {
                    // Amounts under 1000 are not sent; the field is reset to the minimum and the
                    // player must press send again.
                    Chips_et.setText("1000");
                } else {
                    // put replaces any Chips value the incoming payload already held, so the typed
                    // amount is the one sent.
                    jObject.put(c.parameters_obj.Chips, chip_value);
                    EmitManager.Process(jObject, c.events.SendChips);
                    // The success toast and finish follow the emit straight away; no reply to
                    // SendChips is awaited on this screen.
                    Toast.makeText(this, "Chips has been sent successfully!", Toast.LENGTH_SHORT).show();
                    finish();
                    Activity_SendChips.this.overridePendingTransition(0, android.R.anim.slide_out_right);
                }

            } else {
                Toast.makeText(getApplicationContext(), "Invalid Chips Value.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }
}
