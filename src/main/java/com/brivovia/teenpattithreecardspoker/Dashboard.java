package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import utils.C;
import utils.CircularImageView;
import utils.GlobalLoader_new;

/**
 * Activity that also acts as the click listener for its own views, so one onClick receives every
 * registered button's clicks.
 */
public class Dashboard extends Activity implements View.OnClickListener {

    /**
     * Static, so this value is shared by every Dashboard instance and outlives any single
     * activity, including one that is recreated.
     */
    public static boolean isFromPlaying = false;
    boolean showError = false;
    public static boolean isExitCalled = false;
    boolean EXIT = false;
    boolean PING_ERROR = false;

    /**
     * Static, so a Handler stored here stays reachable after this activity is destroyed. Whoever
     * assigns it decides which thread's looper it runs on.
     */
    public static Handler handler;

    Button Request_icon;
    Button btnPlayNow;

    TextView Username, Chips_text, OnlineFrdCnt, play_now_txt1, play_now_txt2,
            play_now_normal1, play_now_normal2, play_now_blind1, play_now_blind2,
            play_on_table1, play_on_table2,
            play_royal_txt1, play_royal_txt2, play_royal_normal1, play_royal_normal2, play_royal_blind1, play_royal_blind2,
            play_hukum_txt1, play_hukum_txt2, play_hukam_normal1, play_hukam_normal2, play_hukam_blind1, play_hukam_blind2, Version,
            play_no_limit_txt1, play_no_limit_txt2,
            level_txt,
            hi_low_bubble, create_private_table1, create_private_table2, whatsapp_txt1, whatsapp_txt2;
    TextView BonusPot, WEEKLY_CONTEST, big_txt1, big_txt2, click_on_play_now, cointext, daily_bonus,
            fb_friends_btn, invite_btn, leaderboard_btn, online_txt;
    AlarmManager am;
    Animation LuckyAnim, scale_anim, BonusPotAnim;
    DisplayImageOptions defaultOptions;

    FrameLayout PLAY_NOW, PLAY_NOW_NORMAL_LAYOUT, PLAY_ROYAL, PLAY_ROYAL_NORMAL_LAYOUT, PLAY_ROYALBLIND_LAYOUT,
            PLAY_HUKUM, PLAY_HUKAM_NORMAL_LAYOUT, PLAY_HUKAMBLIND_LAYOUT,
            PLAY_NORMALBLIND_LAYOUT, PLAY_ON_TABLE_TXT_LAYOUT, tut_layout, Hi_Lo_Layout, ParentPopup, Scratch_layout, Req_layout,
            CREATE_PRIVATE_TABLE_BTN_LAYOUT, lucky_draw_layout, NO_LIMIT_TABLE, magic_layout, main_layout;

    CircularImageView picture;

    LinearLayout InnerPopup;
    LinearLayout profile_container;

    LinearLayout DashboardSlide1, DashboardSlide2, DashboardSlide3;
    TextView Req_cnt, hi_lo_btn, scratch_btn;

    LinearLayout big_billion_btn;
    ImageView REAL_LUCKY_LAYOUT, setting_btn, moreGame;

    TextView LuckyDrawBtn, whatsap_chips_value;

    LinearLayout freechips_layout;

    TextView freechips_btn, frercnt;

    SeekBar progress;

    ImageView tagNewHiLow;

    FrameLayout whatsapp_layout, tut_play_normal_layout, tut_play_now;

    ShimmerTextView magic_box_txt;
    Shimmer shimmer;
    TextView tut_play_normal_tv, tut_play_now_btn_txt1, tut_play_now_btn_txt2, tut_play_now_bottom_txt1,
            tut_play_now_bottom_txt2;
    ImageView imgSrk;

    AccessTokenTracker accessTokenTracker;
    AccessToken accessToken;
    CallbackManager callbackManager;

    GlobalLoader_new loader;
    HorizontalScrollView horizontalScrollView;

    LinearLayout tut_slider;

    Dialog dialog1, dialog2, dialog3, dialog4, dialog5, dialog6, dialog7, dialog8,baazigarDialog;

    TextView MaintainanceNotificationTxtView, txtbazigar2, txtbazigar3, txtbazigar1, txtbaazigarDialog,
            txtbazigarUpdate;

    /**
     * Both are taken from getInstance() when the activity is constructed, so this field refers to
     * the same shared object that other classes reach through that call.
     */
    C c = C.getInstance();
    Music_Manager music_Manager = Music_Manager.getInstance();
    boolean isFirstTimePlay = false;
    int collepsHeight = 0;
    boolean isClick = false;
    /**
     * Starts as an empty, non-null string, so it can be read before a name is assigned.
     */
    String UserName = new String();
    /**
     * Zero means no profile click has been recorded yet. Any real click time will be larger.
     */
    long mLastProfileClickTime = 0L;
    /**
     * Unlike isClick, this flag starts as true.
     */
    boolean isChipClick = true;
    public boolean isLogout = false;
}
