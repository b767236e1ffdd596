/*
 * Gift-shop screen for a card table: it lists gift categories, shows the gifts of the selected
 * category in a grid, previews one gift with its price for a single player and for every occupied
 * seat, and sends the chosen gift to the server. Category data comes from gameState.jsonData into
 * AllGiftData, and the same objects are placed into GiftData; the selected category's gift list
 * feeds the grid adapter. Category taps come back as handler message 100 and gift taps arrive
 * through onItemClick. Both end in SetViewData, which fills the preview and tags the buy panels
 * with the gift that onClick later reads. Views must be found and the handler created before the
 * lists are loaded.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Item_Gift;
import DataStore.Item_GiftCategories;

import adapters.Adapter_GiftCategory;
import adapters.Adapter_GiftGridView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.Parameters;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Acts as its own listener for grid and list item clicks through onItemClick, for radio-group
 * changes through onCheckedChanged, and for the back button and both buy panels through onClick.
 */
public class Activity_GiftShop extends Activity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    Button                      backbtn;
    GridView                    Gift_GridView;
    ListView                    Gift_Categories;
    RadioGroup                  GiftShop_Type;
    /**
     * BuyBtn1 and BuyBtn2 show the formatted prices for one player and for the table, and
     * BuyBtn1_1 and BuyBtn2_1 are the second text lines of those panels. GiftRemainingTime holds
     * the expiry text, which findViewById hides.
     */
    TextView                    title,BuyBtn1,BuyBtn2,GiftRemainingTime,BuyBtn1_1,BuyBtn2_1;
    LinearLayout                BuyLayout1,BuyLayout2;
    SeekBar                     progressBar;
    RelativeLayout              progressbar_cont;
    ImageView                   SelectGiftImage;

    Adapter_GiftCategory        giftCategory_Adapter;
    Adapter_GiftGridView        gift_adapter;
    DisplayImageOptions         defaultOptions;
    GlobalLoader_new loader;

    Handler                     handler;
    /**
     * Master category list filled from gameState.jsonData in initArray. Its category objects are
     * shared with GiftData, so a selection flag set through either list is seen by both.
     */
    ArrayList<Item_GiftCategories>     AllGiftData=new ArrayList<Item_GiftCategories>();
    /**
     * Working list read by the category adapter and the grid loader. LoadCategories replaces it
     * with a new list that holds the same objects as AllGiftData, and LoadGrid uses the first
     * category in it that is marked selected.
     */
    ArrayList<Item_GiftCategories>     GiftData=new ArrayList<Item_GiftCategories>();

    /**
     * Shared singleton that supplies the chip balance, parsed server JSON, size helpers, typeface,
     * number formatter and event names used throughout this screen.
     */
    C gameState=C.getInstance();
    int seatIndex = -1;//-1 then do nothing on gift click, else send to put gift on the table
    int tableSeatCount = 0;//occupied seats counted when the table price was last shown
    /**
     * Order matters here: views must be found before the seat lookup writes to BuyBtn1_1, and
     * initHandler must run before initArray. LoadCategories hands the handler to the category
     * adapter, so creating the handler later would give the adapter null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        setContentView(R.layout.activity_giftshop);
        loader=new GlobalLoader_new(this);

        // When no seat index is passed, the default of -1 makes both buy panels do nothing but
        // close the screen.
        seatIndex = getIntent().getIntExtra(gameState.parameters_obj.SeatIndex, -1);
        // Images are cached in memory and on disk, decoded as RGB_565, which uses half the bytes
        // per pixel of ARGB_8888, and scaled exactly to the target view.
        defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true).cacheOnDisc(true).build();


        findViewById();
        bindListeners();
        if(seatIndex != -1){
            // Reads the seat's user-info object from the table snapshot. A missing key or an index
            // outside the player array throws JSONException, which is only logged, so the screen
            // still opens.
            try {
                JSONObject playerInfo = gameState
                        .jsonData
                        .getTableInfo()
                        .getUnChangedplayer_info()
                        .getJSONObject(seatIndex).getJSONObject(gameState.parameters_obj.User_Info);

                playerInfo.getString(Parameters.User_Name);
                BuyBtn1_1.setText("" + getResources().getString(R.string.Buy_For_You));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        initHandler();

        // The shop/my-gifts radio group is hidden, so only the catalogue view is shown.
        GiftShop_Type.setVisibility(View.GONE);
        initArray();
        DrawScreen();
    }

    /**
     * Called after a gift send is emitted. It increments the persisted secondary-purchase counter,
     * emits the new count under SetSpn, and then assembles an analytics map for the purchase. Each
     * stage has its own try, so a failure in the emit does not stop the map from being built.
     */
    public void setSecondaryStoreVisitEvent(String purchaseValue){//gift purchase
        PreferenceManager.SetSecondary_purchase_number(PreferenceManager.getSecondary_purchase_number()+1L);
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("spn", PreferenceManager.getSecondary_purchase_number());

            EmitManager.Process(jobj, gameState.events.SetSpn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Secondary Purchase
        try {
            Map<String, Object> event = new HashMap<String, Object>();
            event.put(gameState.events.Platform, 					"Android");
            event.put(gameState.events.Date, 						gameState.Date+"");
            event.put(gameState.events.Time, 						gameState.Time+"");
            event.put(gameState.events.user_id, 					PreferenceManager.get_id()+"");
            event.put(gameState.events.FB_id, 						PreferenceManager.get_FbId()+"");
            event.put(gameState.events.SN_ID, 						"");
            event.put(gameState.events.Lifetime_Session_Number, 	gameState.Lifetime_Session_Number);
            event.put(gameState.events.Current_Level, 				gameState.Level+"");
            // Adds the current session's span to the stored total. With 3600 stored seconds and
            // 120000 ms since TotalSessionTime, the value is 3600 + 120 = 3720.
            event.put(gameState.events.Lifetime_Gametime_inSeconds, gameState.Lifetime_Gametime_inSeconds+ ( (SystemClock.elapsedRealtime() - (gameState.TotalSessionTime) ) / 1000L));
            event.put(gameState.events.Wallet_Balance_Chips, 		gameState.Chips+"");
            event.put(gameState.events.Wallet_Balance_Coins, 		gameState.Coins+"");
            event.put(gameState.events.secondary_purchase_number,	PreferenceManager.getSecondary_purchase_number() + "");
            event.put(gameState.events.UTM_Source, 					PreferenceManager.getUTM_Source() + "");
            event.put(gameState.events.UTM_Campaign, 				PreferenceManager.getUTM_Campaign() + "");
            event.put(gameState.events.Jailbreak, 					(PreferenceManager.getUTM_Source().equals(""))?"Yes":"No");

            event.put(gameState.events.Spender_Status, 				gameState.isPayer?"Yes":"No");

            event.put(gameState.events.Currency_Type_Used, 			"Chips");
            event.put(gameState.events.Type_of_Purchase, 			"Gifts");
            event.put(gameState.events.In_Table_Purchase, 			"Yes");
            // purchaseValue is the buy button's text. Commas are stripped, so " 1,500" is recorded
            // as " 1500", and the leading space added by SetViewData stays.
            event.put(gameState.events.Amount_of_Purchase, 			purchaseValue.replace(",", "")+ "");
            event.put(gameState.events.device_id, 					gameState.device_id+ "");
            event.put(gameState.events.connection_type, 			gameState.NetworkType+ "");
            event.put(gameState.events.Country, 					PreferenceManager.getCountry() + "");
        } 	catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Asks the activity itself to trim UI-hidden memory on API level 14 or higher, then requests a
     * garbage collection. Any failure is only logged.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try{if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch(Exception e){
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * Clears the background drawables of the heavier views so they are no longer referenced, drops
     * the adapters and image options, and destroys the loader before requesting a GC and a
     * complete memory trim. View cleanup and reference cleanup sit in separate try blocks, so a
     * failing view call does not stop the loader from being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            backbtn.setBackgroundResource(0);
            BuyLayout1.setBackgroundResource(0);
            BuyLayout2.setBackgroundResource(0);

            progressBar.setBackgroundResource(0);
            SelectGiftImage.setBackgroundResource(0);
            GiftShop_Type.setBackgroundResource(0);
            progressbar_cont.setBackgroundResource(0);

            // Resource id 0 removes the background, including the tinted rounded shape set up in
            // findViewById.
            findViewById(R.id.layout_activity_giftshop_selecteditem).setBackgroundResource(0);
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            defaultOptions=null;
            Gift_GridView=null;
            Gift_Categories=null;
            gift_adapter=null;
            giftCategory_Adapter=null;

            loader.Destroy();
            loader=null;
        }catch(Exception e){
            e.printStackTrace();
        }
        System.gc();
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                onTrimMemory(TRIM_MEMORY_COMPLETE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets sizes, margins, font sizes and typeface from design values passed through
     * gameState.getHeight and getWidth. It must run after findViewById. Each view's existing
     * layout params are cast to the params type of its parent, FrameLayout or LinearLayout, so a
     * parent of another type would throw ClassCastException.
     */
    @SuppressWarnings("deprecation")
    private void DrawScreen(){
        FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
        int th=gameState.getHeight(76);
        frm.height = th;

        // Text sizes are given in raw pixels (COMPLEX_UNIT_PX), matching the converted heights,
        // rather than in scaled sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.getHeight(28));
        title.setTypeface(gameState.tf);

        frm = (FrameLayout.LayoutParams) backbtn.getLayoutParams();
        int tw=gameState.getWidth(76);
        th=gameState.getHeight(76);
        frm.width = tw;
        frm.height = th;

        frm = (FrameLayout.LayoutParams) findViewById(R.id.layout_gift).getLayoutParams();
        frm.topMargin = gameState.getHeight(76);

        LinearLayout.LayoutParams lin = (android.widget.LinearLayout.LayoutParams) Gift_Categories.getLayoutParams();
        tw=gameState.getWidth(400);
        lin.topMargin=gameState.getHeight(20);
        lin.leftMargin=gameState.getWidth(10);
        lin.width=tw;

        lin = (android.widget.LinearLayout.LayoutParams) Gift_GridView.getLayoutParams();
        lin.leftMargin=gameState.getWidth(20);
        lin.topMargin=gameState.getHeight(20);

        lin = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_gift_button).getLayoutParams();
        th=gameState.getHeight(120);
        lin.topMargin=gameState.getHeight(5);
        lin.bottomMargin=gameState.getHeight(10);
        lin.height=th;


        // The selected-gift frame is square because its width is set equal to its 120-unit height.
        // The preview image inside it uses 100 units on both sides, leaving room around it.
        lin = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_activity_giftshop_selecteditem).getLayoutParams();
        th=gameState.getHeight(120);
        tw=th;
        lin.rightMargin=gameState.getWidth(20);
        lin.width=tw;
        lin.height=th;


        frm = (FrameLayout.LayoutParams) SelectGiftImage.getLayoutParams();
        tw=th= gameState.getHeight(100);

        frm.width=tw;
        frm.height=th;

        lin=(android.widget.LinearLayout.LayoutParams) BuyBtn2.getLayoutParams();
        lin.bottomMargin=gameState.getHeight(5);
        BuyBtn2.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameState.getHeight(22));
        BuyBtn2.setTypeface(gameState.tf);

        lin=(android.widget.LinearLayout.LayoutParams) BuyLayout1.getLayoutParams();
        tw=gameState.getWidth(220);
        th=gameState.getHeight(60);

        lin.topMargin=gameState.getHeight(10);

        lin.width=tw;
        lin.height=th;

        lin=(android.widget.LinearLayout.LayoutParams) BuyBtn1.getLayoutParams();
        lin.bottomMargin=gameState.getHeight(5);
        BuyBtn1.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameState.getHeight(22));

        lin=(android.widget.LinearLayout.LayoutParams) BuyBtn1_1.getLayoutParams();
        BuyBtn1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameState.getHeight(22));
        BuyBtn1_1.setTypeface(gameState.tf);

        lin = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_buy_for_table).getLayoutParams();
        lin.leftMargin=gameState.getWidth(20);


        BuyBtn1.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameState.getHeight(22));
        BuyBtn1.setTypeface(gameState.tf);

        lin=(android.widget.LinearLayout.LayoutParams) BuyLayout2.getLayoutParams();

        tw=gameState.getWidth(220);
        th=gameState.getHeight(60);

        lin.topMargin=gameState.getHeight(10);

        lin.width=tw;
        lin.height=th;

        BuyBtn2_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameState.getHeight(22));
        BuyBtn2_1.setTypeface(gameState.tf);
    }

    /**
     * Category changes arrive as message 100 with the row position in arg1. Every category is
     * unselected, the one at that position is selected, and LoadGrid rebuilds the grid for it.
     * Returning false lets the Handler also run its own handleMessage, which does nothing by
     * default.
     */
    private void initHandler() {
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch(msg.what){
                    case 100://Change Category
                        int position=msg.arg1;
                        for(int i=0;i<GiftData.size();i++){
                            GiftData.get(i).setSelected(false);
                        }
                        GiftData.get(position).setSelected(true);
                        LoadGrid();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Cancels any running game timer, records this screen as the last opened page, reapplies the
     * saved language, and points the shared connection's context and activity at this instance.
     * With no internet it immediately opens the maintenance screen with value 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{gameState.CancelTimer();}catch (Exception e) {
        }

        try{
            gameState.lastOpenPage=this.getLocalClassName();
            gameState.lastOpenPageForStore=this.getLocalClassName();
        }catch (Exception e) {
        }

        //localization
        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        gameState.conn.context=this;
        gameState.conn.activity=this;

        if(!PreferenceManager.isInternetConnected())
            Maintainance_Mode(1);
    }

    /**
     * Opens the Maintenance screen in a new task, passing the mode in the "value" extra. It slides
     * in from the left, with no exit animation for this screen.
     */
    private void Maintainance_Mode(int value){
        Intent  i = new Intent(this,Maintenance.class);
        i.putExtra("value", value);
        i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(android.R.anim.slide_in_left,0);
    }

    /**
     * Parameterless overload that caches every view used later and sets their starting state: the
     * progress container is invisible and the expiry text is gone. The selected-item frame gets a
     * rounded background whose fill colour is replaced, and the cast requires that drawable
     * resource to inflate to a GradientDrawable.
     */
    private void findViewById(){
        backbtn=(Button) findViewById(R.id.activity_giftshop_backbtn);
        title=(TextView) findViewById(R.id.activity_giftshop_title);
        Gift_GridView=(GridView) findViewById(R.id.activity_giftshop_gridview);
        Gift_Categories=(ListView) findViewById(R.id.activity_giftshop_category);
        GiftShop_Type=(RadioGroup) findViewById(R.id.activity_giftshop_type);
        GiftRemainingTime=(TextView) findViewById(R.id.activity_giftshop_remainingtime);
        SelectGiftImage=(ImageView) findViewById(R.id.activity_giftshop_selecteditem);
        BuyBtn1=(TextView) findViewById(R.id.activity_giftshop_buy1line1);
        BuyBtn2=(TextView) findViewById(R.id.activity_giftshop_buy2line1);

        BuyBtn1_1=(TextView) findViewById(R.id.activity_giftshop_buy1line2);
        BuyBtn2_1=(TextView) findViewById(R.id.activity_giftshop_buy2line2);

        BuyLayout1=(LinearLayout) findViewById(R.id.activity_giftshop_buy1);
        BuyLayout2=(LinearLayout) findViewById(R.id.activity_giftshop_buy2);
        progressbar_cont=(RelativeLayout) findViewById(R.id.progressbar_cont);
        progressBar=(SeekBar)findViewById(R.id.activity_gift_progressbar);

        progressbar_cont.setVisibility(View.INVISIBLE);
        GiftRemainingTime.setVisibility(View.GONE);
        FrameLayout itme_select_rectangle = (FrameLayout)findViewById(R.id.layout_activity_giftshop_selecteditem);
        itme_select_rectangle.setBackgroundResource(R.drawable.tags_rounded_corners);
        GradientDrawable drawable = (GradientDrawable)itme_select_rectangle.getBackground();
        drawable.setColor(Color.parseColor("#420303"));
    }

    /**
     * The gift grid and the category list share onItemClick, and the buy panels and back button
     * share onClick.
     */
    private void bindListeners(){
        Gift_GridView.setOnItemClickListener(this);
        backbtn.setOnClickListener(this);
        BuyLayout1.setOnClickListener(this);
        BuyLayout2.setOnClickListener(this);
        Gift_Categories.setOnItemClickListener(this);
    }

    /**
     * Clears every category's selection and marks the first one, so the screen opens on the first
     * category. An empty gift array makes get(0) throw IndexOutOfBoundsException before any list
     * is loaded. Categories are loaded before the grid because LoadGrid reads GiftData, which
     * LoadCategories builds.
     */
    private void initArray(){
        AllGiftData=gameState.jsonData.getGift_array();
        for(int i=0;i<AllGiftData.size();i++){
            AllGiftData.get(i).setSelected(false);
        }
        AllGiftData.get(0).setSelected(true);
        LoadCategories();
        LoadGrid();
    }

    /**
     * For the selected category, clears every gift's flag, marks the gift at the clicked position,
     * refreshes the preview through SetViewData, and then redraws the grid. Any exception, such as
     * a position past the end of that category's gifts, is swallowed and skips the grid refresh.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long rowid) {//grid click
        try {
            for(int i=0;i<GiftData.size();i++){
                if(GiftData.get(i).isSelected()){
                    for(int j=0;j<GiftData.get(i).getGiftArray().size();j++){
                        GiftData.get(i).getGiftArray().get(j).setSelected(false);
                    }
                    GiftData.get(i).getGiftArray().get(position).setSelected(true);
                    SetViewData(i,position);
                }
            }
            gift_adapter.notifyDataSetChanged();
        }
        catch(Exception e) {
        }
    }

    /**
     * Both options set their own title and then rebuild the categories and grid from the same
     * AllGiftData, so only the title differs between them.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(group.getCheckedRadioButtonId()==R.id.activity_giftshop_btn1){
            title.setText(""+getResources().getString(R.string.Gift_Shop));
            LoadCategories();
            LoadGrid();
        }
        if(group.getCheckedRadioButtonId()==R.id.activity_giftshop_btn2){
            title.setText(""+getResources().getString(R.string.My_Gifts));
            LoadCategories();
            LoadGrid();
        }
    }

    /**
     * Works on the first selected category in GiftData. If it has gifts, the first gift is
     * selected and the preview panel is shown and filled; if it has none, the panel is hidden. In
     * both cases a new grid adapter is bound to that category's own gift list, so flags set by
     * onItemClick land on the same objects the grid draws.
     */
    private void LoadGrid(){
        try{
            for(int i=0;i<GiftData.size();i++){
                if(GiftData.get(i).isSelected()){
                    if(GiftData.get(i).getGiftArray().size()>0){
                        for(int j=0;j<GiftData.get(i).getGiftArray().size();j++){
                            GiftData.get(i).getGiftArray().get(j).setSelected(false);
                        }
                        GiftData.get(i).getGiftArray().get(0).setSelected(true);
                        setViewVisiblility(View.VISIBLE);
                        SetViewData(i,0);
                    }
                    else{
                        setViewVisiblility(View.GONE);
                    }
                    gift_adapter=new Adapter_GiftGridView(Activity_GiftShop.this,R.layout.adapter_giftgrid,GiftData.get(i).getGiftArray());
                    Gift_GridView.setAdapter(gift_adapter);
                    break;
                }
            }
            // An empty category list hides the preview and binds an empty adapter, so the grid
            // shows nothing. When categories exist but none is selected, nothing is rebound and
            // the old grid stays.
            if(GiftData.size()<=0){
                setViewVisiblility(View.GONE);
                gift_adapter=new Adapter_GiftGridView(Activity_GiftShop.this,R.layout.adapter_giftgrid,new ArrayList<Item_Gift>());
                Gift_GridView.setAdapter(gift_adapter);
            }
        }catch(Exception e){
        }
    }

    /**
     * Shows or hides the preview image and both buy panels together, so they always match whether
     * a gift is on display.
     */
    private void setViewVisiblility(int visibility){
        SelectGiftImage.setVisibility(visibility);

        BuyLayout1.setVisibility(visibility);
        BuyLayout2.setVisibility(visibility);
    }


    /**
     * Fills the preview for one gift: the expiry text, the image from REMOTE_ASSET_BASE_URL plus
     * the gift's image path, the single price and the table price. It also tags both buy panels
     * with the gift so onClick can read it back. Any failure is swallowed, and the panels then
     * keep their previous tag.
     */
    @SuppressWarnings("unused")
    private void SetViewData(int Category,int GiftNo){
        try{
            Item_Gift gift= GiftData.get(Category).getGiftArray().get(GiftNo);

            // Only counts above 1 use the plural, so 3 gives "3 Days" while 1 and 0 both give
            // "Day".
            if(gift.getGiftExpireDay()>1){
                GiftRemainingTime.setText(getResources().getString(R.string.Expires_in)+" "+gift.getGiftExpireDay()+" Days");
            }else{
                GiftRemainingTime.setText(getResources().getString(R.string.Expires_in)+" "+gift.getGiftExpireDay()+" Day");
            }

            ImageLoader.getInstance().displayImage(gameState.REMOTE_ASSET_BASE_URL+gift.getGiftImage(), SelectGiftImage, defaultOptions);
            BuyBtn1.setText(" "+gameState.formatter.format(gift.getGiftPrice()));
            BuyLayout1.setTag(gift);
            // count the occupied seats at the table
            int i=0;
            // A seat counts as occupied when its object in the table's player list has at least
            // one key; empty objects mark free seats. A JSONException stops the count and keeps
            // the seats counted so far.
            try {
                for (int j = 0; j < gameState.jsonData
                        .getTableInfo()
                        .getUnChangedplayer_info().length(); j++) {
                    if (gameState.jsonData
                            .getTableInfo()
                            .getUnChangedplayer_info().getJSONObject(j)
                            .length() > 0) {
                        i++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The table price is the single price times the occupied seats: a 500-chip gift with 4
            // occupied seats shows 2000 run through the formatter. Storing the count in
            // tableSeatCount lets onClick check chips against the same total that is displayed,
            // and the count is refreshed each time a gift is shown.
            BuyBtn2.setText(" "+gameState.formatter.format(gift.getGiftPrice()*(i)));
            tableSeatCount = i;
            BuyLayout2.setTag(gift);
        }catch(Exception e){
        }
    }


    /**
     * Builds a fresh GiftData list that holds the same category objects as AllGiftData, then binds
     * a new category adapter. The adapter gets the handler that processes message 100.
     */
    private void LoadCategories(){
        try{
            GiftData=new ArrayList<Item_GiftCategories>();
            GiftData.addAll(AllGiftData);
            giftCategory_Adapter=new Adapter_GiftCategory(Activity_GiftShop.this,R.layout.adapter_giftcategory,GiftData,handler);
            Gift_Categories.setAdapter(giftCategory_Adapter);
        }catch(Exception e){
        }
    }

    /**
     * A buy panel acts only when a seat index was supplied. With enough chips it emits
     * SendGiftInTable with the gift id and a "To" array, then records the purchase; without enough
     * chips it shows the loader and emits ChipStore with an empty payload.
     */
    @Override
    public void onClick(View v) {
        if(v==BuyLayout1 && seatIndex != -1){
            Item_Gift gift=(Item_Gift) v.getTag();
            // This compares against the single price. The table button below compares against
            // the displayed multiplied price.
            if(gameState.Chips>=gift.getGiftPrice()){
                String _id = gift.getGiftId();
                JSONArray a = new JSONArray();
                // The single-player send targets only the seat index this screen was opened with.
                a.put(seatIndex);

                JSONObject jObject = new JSONObject();
                try {
                    jObject.put("GiftId", _id);
                    jObject.put("To", a);
                } catch (Exception e) {
                }

                // The price passed on to the analytics step is read from the button text rather
                // than from the gift, so that text must still hold the price set by SetViewData.
                EmitManager.Process(jObject, gameState.events.SendGiftInTable);
                setSecondaryStoreVisitEvent(BuyBtn1.getText().toString());

            }	else{
                try {
                    loader.ShowMe("" + getResources().getString(R.string.loading));
                } catch (Exception e) {
                }

                JSONObject jobj = new JSONObject();

                EmitManager.Process(jobj, gameState.events.ChipStore);
            }
        }

        if(v==BuyLayout2 && seatIndex != -1){
            Item_Gift gift=(Item_Gift) v.getTag();
            // Uses the seat count stored when the preview was drawn. With 0 occupied seats the
            // required amount is 0, and the send proceeds on any balance.
            if(gameState.Chips>=gift.getGiftPrice()*tableSeatCount){
                String _id = gift.getGiftId();
                JSONArray a = new JSONArray();
                // The string "all" takes the place of a seat index to address the whole table.
                a.put("all");

                JSONObject jObject = new JSONObject();
                try {
                    jObject.put("GiftId", _id);
                    jObject.put("To", a);
                } catch (Exception e) {
                }

                EmitManager.Process(jObject, gameState.events.SendGiftInTable);
                setSecondaryStoreVisitEvent(BuyBtn2.getText().toString());
            }	else{
                try {
                    loader.ShowMe("" + getResources().getString(R.string.loading));
                } catch (Exception e) {
                }

                JSONObject jobj = new JSONObject();

                EmitManager.Process(jobj, gameState.events.ChipStore);
            }
        }


        // Runs after both branches, so every click, including the back button and a buy request,
        // closes the screen with a slide-out to the right.
        finish();
        overridePendingTransition(0,android.R.anim.slide_out_right);
    }
}
