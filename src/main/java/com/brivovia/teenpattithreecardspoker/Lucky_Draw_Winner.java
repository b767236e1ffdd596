/*
 * Shows up to three lucky draw winners, each with a prize image, prize name, a description in
 * parentheses, a winner name and an avatar, all read from the JSON array appSession.rldw. onCreate
 * binds and styles the views, sizes them, builds the handler and the image options, and then fills
 * the views in setData. The image options must exist before setData runs, because each
 * displayImage call there passes them. The two buttons show a loader and emit an empty JSON
 * request through EmitManager; the reply comes to the handler that onResume registers with
 * appSession.conn, which opens the next screen and finishes this one. onStop and onDestroy drop
 * backgrounds, the loader and the avatar views, and request memory trims.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Handles its own clicks for the close, current draw and past winners buttons; findViewByIds
 * registers this as their listener.
 */
public class Lucky_Draw_Winner extends Activity implements View.OnClickListener{

    /**
     * Set in the constructor, so it is ready before onCreate; it supplies the font tf, sizes
     * through getHeight and getWidth, the winner array, event names and the connection that
     * delivers replies.
     */
    C appSession;
    /**
     * Views prefixed first_, second_ and third_ belong to the three place blocks; setData fills
     * the prize and winner views of each block from array entries 0, 1 and 2.
     */
    TextView title, text, first_txt, first_winner, second_txt, second_winner, third_txt, third_winner;
    /**
     * first_price, second_price and third_price wrap the place blocks; setData hides each block
     * that has no array entry.
     */
    LinearLayout first_price, second_price, third_price, first_txt_layout, second_txt_layout, third_txt_layout;
    ImageButton close;
    Button current_draw,view_past_btn;
    ImageView first_img, second_img, third_img;
    TextView first_img_name, second_img_name, third_img_name;
    TextView first_user_name, second_user_name, third_user_name;
    /**
     * Avatar views; onDestroy calls Destroy on each of them and then drops the references.
     */
    CircularImageView first_user_img, second_user_img, third_user_img;
    TextView first_img_desc, second_img_desc, third_img_desc;

    /**
     * Built in initHandler during onCreate and handed to appSession.conn in each onResume, so
     * server replies are delivered to it after the screen resumes.
     */
    Handler handler;
    /**
     * Progress dialog shown on button taps; the handler dismisses it when it receives a reply code
     * it handles.
     */
    GlobalLoader_new loader;
    /**
     * Used by every image load in setData.
     */
    DisplayImageOptions defaultOptions;

    public Lucky_Draw_Winner() {
        appSession = C.getInstance();
    }


    /**
     * Order matters here: findViewByIds assigns the fields that DrawScreen resizes, and
     * defaultOptions is built before setData passes it to ImageLoader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied before the layout is inflated, so its string resources
        // come out in that language.
        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        setContentView(R.layout.lucky_draw_winner);

        loader = new GlobalLoader_new(this);

        findViewByIds();
        DrawScreen();
        initHandler();

        // RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
        // alpha. EXACTLY decodes each image scaled to its target view. Caching in memory and on
        // disc lets a reopened screen skip a second download.
        defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(true)
                .build();

        setData();
    }

    /**
     * When the screen is hidden, this asks for a UI_HIDDEN trim and a garbage collection. The API
     * 14 check guards onTrimMemory, which exists from that level.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if ( Build.VERSION.SDK_INT >= 14) {
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * Picks a branch by array length: 3 shows all blocks, 2 hides the third, 1 hides the second
     * and third, and 0 or more than 3 hides all. Each shown block gets name nm, description dis,
     * the winner name under the key appSession.parameters_obj.User_Name, the prize image from
     * REMOTE_ASSET_BASE_URL plus url, and an avatar. If rldw is null or an entry lacks a key, the
     * exception is printed and any fields already set keep their new values.
     */
    private void setData() {
        try {
            JSONArray jArray = appSession.rldw;

            if(jArray.length() == 3) {

                first_price.setVisibility(View.VISIBLE);
                second_price.setVisibility(View.VISIBLE);
                third_price.setVisibility(View.VISIBLE);

                first_img_name.setText(""+jArray.getJSONObject(0).getString("nm"));
                second_img_name.setText(""+jArray.getJSONObject(1).getString("nm"));
                third_img_name.setText(""+jArray.getJSONObject(2).getString("nm"));

                // The description is wrapped in parentheses, so a dis of Gold shows as (Gold).
                first_img_desc.setText("("+jArray.getJSONObject(0).getString("dis")+")");
                second_img_desc.setText("("+jArray.getJSONObject(1).getString("dis")+")");
                third_img_desc.setText("("+jArray.getJSONObject(2).getString("dis")+")");

                first_user_name.setText(""+jArray.getJSONObject(0).getString(appSession.parameters_obj.User_Name));
                second_user_name.setText(""+jArray.getJSONObject(1).getString(appSession.parameters_obj.User_Name));
                third_user_name.setText(""+jArray.getJSONObject(2).getString(appSession.parameters_obj.User_Name));

                ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL +jArray.getJSONObject(0).getString("url") , first_img, defaultOptions);
                ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL +jArray.getJSONObject(1).getString("url") , second_img, defaultOptions);
                ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL +jArray.getJSONObject(2).getString("url") , third_img, defaultOptions);

                // An avatar path that contains uploads is treated as relative and gets the asset
                // base prefix, so uploads/a.png loads from REMOTE_ASSET_BASE_URL + uploads/a.png.
                // Any other value is loaded as given.
                String pp = jArray.getJSONObject(0).getString(appSession.parameters_obj.ProfilePicture);
                if(pp.contains("uploads"))
                    ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + pp, first_user_img, defaultOptions);
                else
                    ImageLoader.getInstance().displayImage(pp, first_user_img, defaultOptions);

                pp = jArray.getJSONObject(1).getString(appSession.parameters_obj.ProfilePicture);
                if(pp.contains("uploads"))
                    ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + pp, second_user_img, defaultOptions);
                else
                    ImageLoader.getInstance().displayImage(pp, second_user_img, defaultOptions);

                pp = jArray.getJSONObject(2).getString(appSession.parameters_obj.ProfilePicture);
                if(pp.contains("uploads"))
                    ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + pp, third_user_img, defaultOptions);
                else
                    ImageLoader.getInstance().displayImage(pp, third_user_img, defaultOptions);

            } else if(jArray.length() == 2) {

                // Two winners: the third block is hidden, and its views keep whatever the layout
                // gave them.
                first_price.setVisibility(View.VISIBLE);
                second_price.setVisibility(View.VISIBLE);
                third_price.setVisibility(View.GONE);

                first_img_name.setText(""+jArray.getJSONObject(0).getString("nm"));
                second_img_name.setText(""+jArray.getJSONObject(1).getString("nm"));

                first_img_desc.setText("("+jArray.getJSONObject(0).getString("dis")+")");
                second_img_desc.setText("("+jArray.getJSONObject(1).getString("dis")+")");

                first_user_name.setText(""+jArray.getJSONObject(0).getString(appSession.parameters_obj.User_Name));
                second_user_name.setText(""+jArray.getJSONObject(1).getString(appSession.parameters_obj.User_Name));

                ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL +jArray.getJSONObject(0).getString("url") , first_img, defaultOptions);
                ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL +jArray.getJSONObject(1).getString("url") , second_img, defaultOptions);

                String pp = jArray.getJSONObject(0).getString(appSession.parameters_obj.ProfilePicture);
                if(pp.contains("uploads"))
                    ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + pp, first_user_img, defaultOptions);
                else
                    ImageLoader.getInstance().displayImage(pp, first_user_img, defaultOptions);

                pp = jArray.getJSONObject(1).getString(appSession.parameters_obj.ProfilePicture);
                if(pp.contains("uploads"))
                    ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + pp, second_user_img, defaultOptions);
                else
                    ImageLoader.getInstance().displayImage(pp, second_user_img, defaultOptions);

            } else if(jArray.length() == 1) {
                // One winner: only the first block stays visible.
                first_price.setVisibility(View.VISIBLE);
                second_price.setVisibility(View.GONE);
                third_price.setVisibility(View.GONE);

                first_img_name.setText(""+jArray.getJSONObject(0).getString("nm"));
                first_img_desc.setText("("+jArray.getJSONObject(0).getString("dis")+")");
                first_user_name.setText(""+jArray.getJSONObject(0).getString(appSession.parameters_obj.User_Name));

                ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL +jArray.getJSONObject(0).getString("url") , first_img, defaultOptions);

                String pp = jArray.getJSONObject(0).getString(appSession.parameters_obj.ProfilePicture);
                if(pp.contains("uploads"))
                    ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + pp, first_user_img, defaultOptions);
                else
                    ImageLoader.getInstance().displayImage(pp, first_user_img, defaultOptions);
            } else {
                // With no entries, or with more than three, all place blocks are hidden.
                first_price.setVisibility(View.GONE);
                second_price.setVisibility(View.GONE);
                third_price.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases backgrounds, the avatar views and the loader after the framework teardown. Each try
     * block stands alone, so a failure in one does not skip the later ones, but inside the first
     * block an exception stops the steps that follow it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // setBackgroundResource(0) removes the background drawable so the view no longer
            // references it.
            first_img.setBackgroundResource(0);
            second_img.setBackgroundResource(0);
            third_img.setBackgroundResource(0);

            current_draw.setBackgroundResource(0);
            view_past_btn.setBackgroundResource(0);
            close.setBackgroundResource(0);

            first_user_img.setBackgroundResource(0);
            second_user_img.setBackgroundResource(0);
            third_user_img.setBackgroundResource(0);

            first_user_img.Destroy();
            second_user_img.Destroy();
            third_user_img.Destroy();

            // Nulling the fields drops this activity's references to the avatar views.
            first_user_img = null;
            second_user_img = null;
            third_user_img = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

        try { loader.Destroy(); loader = null; } catch (Exception e) { }
        try { defaultOptions = null; } catch (Exception e) { }
        System.gc();

        try {
            // TRIM_MEMORY_COMPLETE is passed to this activity's own onTrimMemory, behind the same
            // API 14 check as in onStop.
            if ( Build.VERSION.SDK_INT >= 14) {
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run first in onCreate, because DrawScreen and setData use the fields it assigns. It
     * also sets fonts, colours and pixel text sizes, and registers the three click targets.
     */
    void findViewByIds() {
        title = (TextView) findViewById(R.id.activity_real_draw_title);
        text = (TextView) findViewById(R.id.text);

        first_price = (LinearLayout) findViewById(R.id.first_price);
        second_price = (LinearLayout) findViewById(R.id.second_price);
        third_price = (LinearLayout) findViewById(R.id.third_price);
        first_txt_layout = (LinearLayout) findViewById(R.id.first_txt_layout);
        second_txt_layout = (LinearLayout) findViewById(R.id.second_txt_layout);
        third_txt_layout = (LinearLayout) findViewById(R.id.third_txt_layout);

        first_txt = (TextView) findViewById(R.id.first_txt);
        second_txt = (TextView) findViewById(R.id.second_txt);
        third_txt = (TextView) findViewById(R.id.third_txt);

        first_winner = (TextView) findViewById(R.id.first_winner);
        second_winner = (TextView) findViewById(R.id.second_winner);
        third_winner = (TextView) findViewById(R.id.third_winner);

        first_img = (ImageView) findViewById(R.id.first_img);
        second_img = (ImageView) findViewById(R.id.second_img);
        third_img = (ImageView) findViewById(R.id.third_img);

        first_img_name = (TextView) findViewById(R.id.first_img_name);
        second_img_name = (TextView) findViewById(R.id.second_img_name);
        third_img_name = (TextView) findViewById(R.id.third_img_name);

        first_user_name = (TextView) findViewById(R.id.first_user_name);
        second_user_name = (TextView) findViewById(R.id.second_user_name);
        third_user_name = (TextView) findViewById(R.id.third_user_name);

        first_user_img = (CircularImageView) findViewById(R.id.first_user_img);
        second_user_img = (CircularImageView) findViewById(R.id.second_user_img);
        third_user_img = (CircularImageView) findViewById(R.id.third_user_img);

        first_img_desc = (TextView) findViewById(R.id.first_img_desc);
        second_img_desc = (TextView) findViewById(R.id.second_img_desc);
        third_img_desc = (TextView) findViewById(R.id.third_img_desc);

        current_draw = (Button) findViewById(R.id.current_draw);
        view_past_btn = (Button) findViewById(R.id.view_past);
        close = (ImageButton) findViewById(R.id.activity_real_draw_title_closebtn);

        // current_draw is shown only when appSession.isShowRealButton is set; otherwise it is GONE
        // and takes no space.
        if(appSession.isShowRealButton)
            current_draw.setVisibility(View.VISIBLE);
        else
            current_draw.setVisibility(View.GONE);

        // Unit 0 in setTextSize means pixels, so the size is the raw value from
        // appSession.getHeight. Every view below follows the same pattern.
        text.setTypeface(appSession.tf);
        text.setTextColor(Color.WHITE);
        text.setTextSize(0, appSession.getHeight(22));

        first_txt.setTypeface(appSession.tf);
        first_txt.setTextColor(Color.WHITE);
        first_txt.setTextSize(0, appSession.getHeight(32));

        first_winner.setTypeface(appSession.tf);
        // Winner labels and prize descriptions use text_yellow_color; the other texts are white.
        first_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
        first_winner.setTextSize(0, appSession.getHeight(25));

        second_txt.setTypeface(appSession.tf);
        second_txt.setTextColor(Color.WHITE);
        second_txt.setTextSize(0, appSession.getHeight(22));

        second_winner.setTypeface(appSession.tf);
        second_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
        second_winner.setTextSize(0, appSession.getHeight(25));

        third_txt.setTypeface(appSession.tf);
        third_txt.setTextColor(Color.WHITE);
        third_txt.setTextSize(0, appSession.getHeight(22));

        third_winner.setTypeface(appSession.tf);
        third_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
        third_winner.setTextSize(0, appSession.getHeight(25));

        first_img_name.setTypeface(appSession.tf);
        first_img_name.setTextColor(Color.WHITE);
        first_img_name.setTextSize(0, appSession.getHeight(25));

        second_img_name.setTypeface(appSession.tf);
        second_img_name.setTextColor(Color.WHITE);
        second_img_name.setTextSize(0, appSession.getHeight(25));

        third_img_name.setTypeface(appSession.tf);
        third_img_name.setTextColor(Color.WHITE);
        third_img_name.setTextSize(0, appSession.getHeight(25));

        first_user_name.setTypeface(appSession.tf);
        first_user_name.setTextColor(Color.WHITE);
        first_user_name.setTextSize(0, appSession.getHeight(25));

        second_user_name.setTypeface(appSession.tf);
        second_user_name.setTextColor(Color.WHITE);
        second_user_name.setTextSize(0, appSession.getHeight(25));

        third_user_name.setTypeface(appSession.tf);
        third_user_name.setTextColor(Color.WHITE);
        third_user_name.setTextSize(0, appSession.getHeight(25));

        first_img_desc.setTypeface(appSession.tf);
        first_img_desc.setTextColor(getResources().getColor(R.color.text_yellow_color));
        first_img_desc.setTextSize(0, appSession.getHeight(22));

        second_img_desc.setTypeface(appSession.tf);
        second_img_desc.setTextColor(getResources().getColor(R.color.text_yellow_color));
        second_img_desc.setTextSize(0, appSession.getHeight(22));

        third_img_desc.setTypeface(appSession.tf);
        third_img_desc.setTextColor(getResources().getColor(R.color.text_yellow_color));
        third_img_desc.setTextSize(0, appSession.getHeight(22));

        current_draw.setTypeface(appSession.tf);
        current_draw.setTextColor(Color.WHITE);
        current_draw.setTextSize(0, appSession.getHeight(25));

        view_past_btn.setTypeface(appSession.tf);
        view_past_btn.setTextColor(Color.WHITE);
        view_past_btn.setTextSize(0, appSession.getHeight(25));

        // All three listeners lead to onClick, which tells the buttons apart by reference.
        close.setOnClickListener(this);
        current_draw.setOnClickListener(this);
        view_past_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // close finishes the screen with a slide-out-right animation. The other two buttons show
        // the loader and emit an empty JSONObject; the loader stays up until the handler receives
        // a reply code it handles.
        if(v == close) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);

        } else if(v == current_draw) {
            try {
                // The loader call is wrapped so the request still goes out if showing the dialog
                // fails.
                loader.ShowMe("" + getResources().getString(R.string.loading));
            } catch (Exception e) { }
            JSONObject j = new JSONObject();
            // appSession.isShowOriginalReal decides which event current_draw emits, RPLD or RLPW.
            if(appSession.isShowOriginalReal) {
                EmitManager.Process(j, appSession.events.RPLD);
            } else {
                EmitManager.Process(j, appSession.events.RLPW);
            }

        } else if(v == view_past_btn) {
            try {
                loader.ShowMe("" + getResources().getString(R.string.loading));
            } catch (Exception e) { }
            JSONObject j = new JSONObject();
            EmitManager.Process(j, appSession.events.RLW);
        }
    }

    /**
     * Opens link with ACTION_VIEW. If the link is null or no app can handle it, the exception is
     * only printed.
     */
    public void StartConnection(String link) {
        try {
            Uri uriUrl2 = Uri.parse(link);
            Intent launchBrowser2 = new Intent(Intent.ACTION_VIEW,
                    uriUrl2);
            startActivity(launchBrowser2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sizes views from appSession.getHeight and getWidth. Most edits change existing LayoutParams
     * objects in place without calling setLayoutParams; this takes effect because it runs in
     * onCreate, before the first layout pass.
     */
    private void DrawScreen() {
        FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
        // The top bar is getHeight(75) tall, and the close button below is a square of the same
        // size pinned to its top-right corner.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, appSession.getHeight(75));
        top_bar.setLayoutParams(ll);
        top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        title.setLayoutParams(fl);
        title.setTypeface(appSession.tf);
        title.setTextColor(getResources().getColor(R.color.text_yellow_color));
        title.setTextSize(0, appSession.getHeight(28));

        FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(appSession.getHeight(75), appSession.getHeight(75), Gravity.TOP | Gravity.RIGHT);
        close.setLayoutParams(fl1);

        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) text.getLayoutParams();
        ll1.width = appSession.getWidth(600);
        // Languages other than en get a smaller top margin, getHeight(12) instead of
        // getHeight(22). The button row below does the same with 15 and 30.
        if(!PreferenceManager.getLanguage().equalsIgnoreCase("en"))
            ll1.topMargin = appSession.getHeight(12);
        else
            ll1.topMargin = appSession.getHeight(22);

        LinearLayout price_layout = (LinearLayout) findViewById(R.id.price_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) price_layout.getLayoutParams();

        LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) first_img_name.getLayoutParams();
        ll2.topMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll3 = (LinearLayout.LayoutParams) second_img_name.getLayoutParams();
        ll3.topMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll4 = (LinearLayout.LayoutParams) third_img_name.getLayoutParams();
        ll4.topMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll5 = (LinearLayout.LayoutParams) first_winner.getLayoutParams();
        ll5.topMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll6 = (LinearLayout.LayoutParams) second_winner.getLayoutParams();
        ll6.topMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll7 = (LinearLayout.LayoutParams) third_winner.getLayoutParams();
        ll7.topMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll8 = (LinearLayout.LayoutParams) first_txt_layout.getLayoutParams();
        ll8.rightMargin = appSession.getHeight(10);

        LinearLayout.LayoutParams ll9 = (LinearLayout.LayoutParams) second_txt_layout.getLayoutParams();
        ll9.rightMargin = appSession.getHeight(10);

        LinearLayout.LayoutParams ll10 = (LinearLayout.LayoutParams) third_txt_layout.getLayoutParams();
        ll10.rightMargin = appSession.getHeight(10);

        // All prize images are square at getHeight(140).
        LinearLayout.LayoutParams ll11 = (LinearLayout.LayoutParams) first_img.getLayoutParams();
        ll11.width = appSession.getHeight(140);
        ll11.height = appSession.getHeight(140);

        LinearLayout.LayoutParams ll12 = (LinearLayout.LayoutParams) second_img.getLayoutParams();
        ll12.width = appSession.getHeight(140);
        ll12.height = appSession.getHeight(140);

        LinearLayout.LayoutParams ll13 = (LinearLayout.LayoutParams) third_img.getLayoutParams();
        ll13.width = appSession.getHeight(140);
        ll13.height = appSession.getHeight(140);

        // The second and third blocks each get a left margin of getHeight(80).
        LinearLayout.LayoutParams ll14 = (LinearLayout.LayoutParams) second_price.getLayoutParams();
        ll14.leftMargin = appSession.getHeight(80);

        LinearLayout.LayoutParams ll15 = (LinearLayout.LayoutParams) third_price.getLayoutParams();
        ll15.leftMargin = appSession.getHeight(80);

        LinearLayout.LayoutParams ll16 = (LinearLayout.LayoutParams) findViewById(R.id.btn_layout).getLayoutParams();
        if(!PreferenceManager.getLanguage().equalsIgnoreCase("en"))
            ll16.topMargin = appSession.getHeight(15);
        else
            ll16.topMargin = appSession.getHeight(30);

        // Both buttons share the same width and height, and only current_draw gets a right margin
        // of getWidth(25).
        LinearLayout.LayoutParams ll17 = (LinearLayout.LayoutParams) current_draw.getLayoutParams();
        ll17.width = appSession.getWidth(250);
        ll17.height = appSession.getHeight(70);
        ll17.rightMargin = appSession.getWidth(25);

        LinearLayout.LayoutParams ll18 = (LinearLayout.LayoutParams) view_past_btn.getLayoutParams();
        ll18.width = appSession.getWidth(250);
        ll18.height = appSession.getHeight(70);

        LinearLayout.LayoutParams ll19 = (LinearLayout.LayoutParams) first_user_name.getLayoutParams();
        ll19.topMargin = appSession.getHeight(5);
        ll19.bottomMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll20 = (LinearLayout.LayoutParams) second_user_name.getLayoutParams();
        ll20.topMargin = appSession.getHeight(5);
        ll20.bottomMargin = appSession.getHeight(5);

        LinearLayout.LayoutParams ll21 = (LinearLayout.LayoutParams) third_user_name.getLayoutParams();
        ll21.topMargin = appSession.getHeight(5);
        ll21.bottomMargin = appSession.getHeight(5);

        // Avatars shrink by place: 230, 145 and 118 through getHeight.
        LinearLayout.LayoutParams ll22 = (LinearLayout.LayoutParams) first_user_img.getLayoutParams();
        ll22.width = appSession.getHeight(230);
        ll22.height = appSession.getHeight(230);

        LinearLayout.LayoutParams ll23 = (LinearLayout.LayoutParams) second_user_img.getLayoutParams();
        ll23.width = appSession.getHeight(145);
        ll23.height = appSession.getHeight(145);

        LinearLayout.LayoutParams ll24 = (LinearLayout.LayoutParams) third_user_img.getLayoutParams();
        ll24.width = appSession.getHeight(118);
        ll24.height = appSession.getHeight(118);
    }


    /**
     * Runs on each return to the screen. It stops the timer in appSession, records this page name,
     * reapplies the language and makes this activity the target of appSession.conn, so replies to
     * button taps reach handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            appSession.CancelTimer();
        } catch (Exception e) { }

        try {
            // getLocalClassName gives the class name relative to the package, which here is
            // Lucky_Draw_Winner.
            appSession.lastOpenPage = getLocalClassName();
            appSession.lastOpenPageForStore = getLocalClassName();
        } catch (Exception e) { }

        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        appSession.conn.setHandler(handler);
        appSession.conn.context = this;
        appSession.conn.activity = this;

        // With no connection, this opens the Maintenance screen with value 1, and the current
        // activity is not finished.
        if(!PreferenceManager.isInternetConnected()) {
            Maintainance_Mode(1);
        }
    }

    /**
     * Starts Maintenance with the given number under the extra key value, and sets
     * FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    private void Maintainance_Mode(int value) {
        Intent i = new Intent(this,Maintenance.class);
        i.putExtra("value",value);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }


    /**
     * For each handled reply code the callback opens a screen, passes the reply's text as the data
     * extra, dismisses the loader and finishes this screen. Code 10012 only dismisses the loader.
     */
    private void initHandler() {
        // Server response codes from the connection handler
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Code 2004 opens Activity_Real_lucky_Main.
                if(msg.what == 2004) {
                    try {
                        Intent i100 = new Intent(Lucky_Draw_Winner.this, Activity_Real_lucky_Main.class);
                        // If msg.obj is null, toString throws and the catch prints the error, so
                        // neither the loader nor this screen is closed.
                        i100.putExtra("data", msg.obj.toString());
                        startActivity(i100);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                        // The loader is dismissed before finish, so the dialog is gone before its
                        // activity finishes.
                        try { loader.FinishMe(); } catch(Exception e) { }
                        finish();
                    } catch (Exception e) { e.printStackTrace(); }
                    return true;
                } else if(msg.what == 2007) {
                    try {
                        appSession.isRefreshList = false;
                        Intent i100 = new Intent(Lucky_Draw_Winner.this, activity_Real_Lucky_Draw_past_winner.class);
                        i100.putExtra("data", msg.obj.toString());
                        startActivity(i100);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                        try { loader.FinishMe(); } catch( Exception e) { }
                        finish();
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                } else if(msg.what == 2008) {
                    try {
                        appSession.isRefreshList = false;
                        Intent i100 = new Intent(Lucky_Draw_Winner.this, Activity_Next_RealLuckyDraw_Date.class);
                        i100.putExtra("data", msg.obj.toString());
                        startActivity(i100);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                        try { loader.FinishMe(); } catch( Exception e) { }
                        finish();
                    } catch (Exception e) { e.printStackTrace(); }
                    return true;
                } else if(msg.what == 10012) {
                    try { loader.FinishMe(); } catch( Exception e) { e.printStackTrace(); }
                    return false;
                } else {
                    return false;
                }
            }
        });
    }
}
