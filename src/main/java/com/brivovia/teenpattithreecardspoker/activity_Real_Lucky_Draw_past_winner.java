/*
 * Shows a list of past winners parsed from JSON, first from the "data" string in the launching
 * Intent and again whenever a refresh response arrives. onCreate binds and scales the views, fills
 * the list, then builds a Handler. onResume hands that Handler to the shared connection in C and,
 * when session.isRefreshList is set, shows a loader and emits RLW with an empty payload. The
 * Handler's message 2007 closes the loader and sends its payload through the same setData used at
 * startup, while 10012 only closes the loader. onStop and onDestroy release references and trim
 * memory.
 */
package com.brivovia.teenpattithreecardspoker;

import adapters.Adapter_Real_luckyDraw_past_winner;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

public class activity_Real_Lucky_Draw_past_winner extends Activity implements View.OnClickListener {

    /**
     * Shared singleton that supplies the connection, typeface, size scaling and page-tracking
     * fields this screen reads and writes.
     */
    C session = C.getInstance();
    TextView title, Winner, Date, Ticket, Prices, nullData;
    ImageView close;
    ListView listview;
    Adapter_Real_luckyDraw_past_winner adapter;
    /**
     * Built in initHandler and registered with session.conn in onResume, so it exists before the
     * connection can use it.
     */
    Handler handler;
    GlobalLoader_new loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        setContentView(R.layout.activity_reallucky_draw_winner);
        loader = new GlobalLoader_new(activity_Real_Lucky_Draw_past_winner.this);
        // Views must be bound before DrawScreen and setData dereference them; this no-argument
        // helper is an overload, and its findViewById(int) calls resolve to Activity's own method.
        findViewById();
        DrawScreen();
        // The startup list comes from the Intent extra "data"; any parse failure is caught inside
        // setData and leaves the views as bound.
        setData(getIntent().getExtras().getString("data", ""));
        // The Handler only starts receiving messages once onResume registers it with session.conn.
        initHandler();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Calls the activity's own onTrimMemory directly with the UI-hidden level instead
                // of waiting for the system to deliver it.
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions here and in the next block are swallowed so teardown still reaches
            // System.gc and the final trim call.
            close.setBackgroundResource(0);
        } catch (Exception e) {
        }


        try {
            listview = null;
            adapter = null;
            // Destroy runs before the field is nulled; if it throws, loader keeps its reference
            // and the catch continues silently.
            loader.Destroy();
            loader = null;
        } catch (Exception e) {
        }
        System.gc();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                onTrimMemory(TRIM_MEMORY_COMPLETE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // The payload of 2007 is turned into text with toString and parsed exactly like
                // the startup extra.
                if (msg.what == 2007) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    try {
                        setData(msg.obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 10012) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well, per the
                // Handler.Callback contract.
                return false;
            }
        });
    }

    /**
     * Expects a JSON object with an array under the key session.parameters_obj.data. For example,
     * a three-element array gets a new adapter over those three entries and the list is shown,
     * while an empty array hides the list and shows nullData. A missing key or malformed text
     * throws into the catch, so neither view's visibility changes.
     */
    void setData(String data) {
        try {
            JSONObject jObj = new JSONObject(data);
            JSONArray jArray = jObj.getJSONArray(session.parameters_obj.data);
            if(jArray.length()>0) {
                // A fresh adapter is built on each call, so a refresh replaces the earlier rows
                // rather than appending to them.
                adapter = new Adapter_Real_luckyDraw_past_winner(this, jArray);
                listview.setAdapter(adapter);
                listview.setVisibility(View.VISIBLE);
                nullData.setVisibility(View.GONE);
            }else {
                listview.setVisibility(View.GONE);
                nullData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            session.CancelTimer();
        } catch (Exception e) {
        }
        try {
            session.lastOpenPage = getLocalClassName();
            session.lastOpenPageForStore = getLocalClassName();
        } catch (Exception e) {
        }
        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        // Points the shared connection at this screen's Handler, context and activity, so messages
        // the connection posts through its handler reach initHandler's callback.
        session.conn.setHandler(handler);
        session.conn.context = this;
        session.conn.activity = this;
        // The offline check comes first: with no network the Maintenance screen opens with value 1
        // and no refresh is requested.
        if(!PreferenceManager.isInternetConnected()){
            Maintainance_Mode(1);
        }else if (session.isRefreshList) {
            // The flag is cleared before emitting, so one setting of isRefreshList yields one RLW
            // request; while it is false the list keeps whatever the Intent supplied.
            session.isRefreshList = false;
            try {
                loader.ShowMe("" + getResources().getString(R.string.loading));
            } catch (Exception e) {
            }
            JSONObject j = new JSONObject();
            EmitManager.Process(j, session.events.RLW);
        }
    }

    private void Maintainance_Mode(int value) {
        Intent i = new Intent(activity_Real_Lucky_Draw_past_winner.this, Maintenance.class);
        i.putExtra("value", value);
        // Started as a new task with a slide-in-from-left transition; this screen is not finished
        // and stays underneath.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Each dimension is derived from design units through session.getWidth and getHeight, so it
     * scales with the screen. The casts require the top bar, menu title layout, column headers and
     * line to sit in LinearLayouts and the close button in a FrameLayout, or a ClassCastException
     * is thrown. Edits happen in onCreate before the first layout pass, so no requestLayout call
     * is needed.
     */
    private void DrawScreen() {
        LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
        int th = session.getHeight(76);
        lin.height = th;

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(28));
        FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) close.getLayoutParams();
        int tw = session.getWidth(76);
        th = session.getHeight(76);
        frm.width = tw;
        frm.height = th;

        LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) findViewById(R.id.layout_menu_title).getLayoutParams();
        lin1.leftMargin = lin1.rightMargin = session.getWidth(30);
        lin1.topMargin = session.getHeight(20);

        lin = (LinearLayout.LayoutParams) Winner.getLayoutParams();
        tw = session.getWidth(370);
        Winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
        lin.width = tw;

        lin = (LinearLayout.LayoutParams) Date.getLayoutParams();
        tw = session.getWidth(200);
        Date.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
        lin.width = tw;

        lin = (LinearLayout.LayoutParams) Ticket.getLayoutParams();
        tw = session.getWidth(390);
        Ticket.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
        lin.width = tw;

        // Prices gets only a text size; its width is left to the layout, unlike the three header
        // columns before it.
        Prices.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));

        lin = (LinearLayout.LayoutParams) findViewById(R.id.line).getLayoutParams();
        lin.topMargin = session.getHeight(20);
        th = session.getHeight(2);
        lin.height = th;
    }

    private void findViewById() {
        listview = (ListView) findViewById(R.id.list);
        title = (TextView) findViewById(R.id.txt_Real_Lucky_Draw_title);
        Winner = (TextView) findViewById(R.id.txt_Winnter_title);
        Date = (TextView) findViewById(R.id.txt_date_title);
        Ticket = (TextView) findViewById(R.id.txt_lucky_tickets_title);
        Prices = (TextView) findViewById(R.id.txt_prizes_Deatils_title);
        close = (ImageView) findViewById(R.id.close_btn1);
        nullData = (TextView) findViewById(R.id.nulldata);
        // nullData starts hidden, so the empty message appears only after setData sees an empty
        // array.
        nullData.setVisibility(View.GONE);
        title.setTypeface(session.tf);
        Winner.setTypeface(session.tf);
        Date.setTypeface(session.tf);
        Ticket.setTypeface(session.tf);
        Prices.setTypeface(session.tf);
        nullData.setTypeface(session.tf);
        nullData.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(26));
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, and a tap on it ends the screen.
        if (v == close)
            finish();
    }
}
