package com.brivovia.teenpattithreecardspoker;
import DataStore.Table_Info;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.PreferenceManager;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
  protected void clearAllRoundData() {
    Gifts_Sent_round = 0;
    // The round's chips-won figure starts from the current balance, not from zero, so later code
    // can take the difference.
    Total_Chips_Won_round = c.Chips;
    c.hi_lo_win_chips_round = 0;
    c.hi_lo_action_round = 0;
    Chaal_round = Show_round = Pack_round = Blind_round = SideShow_round = 0;
  }

  protected void HideSideShow() {
    sideshow_layout.setVisibility(View.GONE);
    sideshow_timer_txt.setVisibility(View.GONE);
    trans_img_sideshow.setVisibility(View.GONE);
    // The countdown timer may not be running yet, so it is cancelled only when it is not null.
    try {
      if (sideshowCountDownTimer != null)
        sideshowCountDownTimer.cancel();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void setUserName() {
    try {
      for (int i = 0; i < UIArray.length; i++) {
        // Only rows flagged with 1 in UIArray[i][1] have their chaal text and chip fields reset.
        // The chaal layout is hidden for every row.
        if (UIArray[i][1] == 1) {
          try {
            User_Chaal_txt[UIArray[i][0]].setText("");
            // Here the player info is indexed by the loop index i, while the text view uses the
            // slot UIArray[i][0].
            c.jsonData.getTableInfo().getPlayer_info()
                .getJSONObject(i).put(c.parameters_obj.User_Chaal_Chips, 0);
            c.jsonData.getTableInfo().getPlayer_info()
                .getJSONObject(i).put(c.parameters_obj.Total_User_Chips, 0);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        User_Chaal_layout[i].setVisibility(View.GONE);
      }
      // Each of the two status-clearing loops has its own try, so a failure in one table does not
      // stop the other. The inner try lets one bad entry fail without ending the loop.
      try {
        for (int i = 0; i < c.jsonData.getTableInfo().getUnChangedplayer_info()
            .length(); i++) {
          try {
            if (c.jsonData.getTableInfo().getUnChangedplayer_info()
                .getJSONObject(i).has(c.parameters_obj.Status))
              c.jsonData.getTableInfo().getUnChangedplayer_info()
                  .getJSONObject(i).put(c.parameters_obj.Status, "");
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
          try {
            if (c.jsonData.getTableInfo().getPlayer_info()
                .getJSONObject(i).has(c.parameters_obj.Status))
              c.jsonData.getTableInfo().getPlayer_info()
                  .getJSONObject(i).put(c.parameters_obj.Status, "");
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The activity is closed before the chip value is read; c.wonValue keeps the value for whoever
   * shows the result next. If "chips" is missing, the JSONException is caught and wonValue is left
   * unchanged.
   */
  protected void ShowAlertWinLose(JSONObject jObj) {
    try {
      CrownIndex = -1;
      table_Info = c.jsonData.getTableInfo();
      finish();
      overridePendingTransition(0, android.R.anim.slide_out_right);
      long Chips = jObj.getInt("chips");
      c.wonValue = Chips;

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  protected void UpdatePotValues() {
    // A max boot value of -1 means the table has no limit, and both labels show "No limit".
    if (c.jsonData.getTableInfo().getMaxBootValue() != -1) {
      Boot_value_txt.setText("Max. Bet Value: "
          + c.formatter.format(c.jsonData.getTableInfo()
          .getMaxBootValue()));
      // On a no-limit table that still has a max bet, the pot label is hidden rather than filled.
      if (c.jsonData.getTableInfo().getFlagIsNoLimit() == 0) {
        pot_value_txt
            .setText("Max. Pot value: "
                + c.formatter.format(c.jsonData.getTableInfo()
                .getMaxPotValue()));
      } else {
        pot_value_txt.setVisibility(View.GONE);
      }
    }
    else {
      Boot_value_txt.setText("Max. Bet Value: No limit");
      pot_value_txt.setText("Max. Pot value: No limit");
    }
  }

  public void ButtonCheck() throws JSONException {
    // The show or side-show controls are only considered after the first turn, when TurnCounter is
    // above 1.
    if (TurnCounter > 1)
      CheckForButtons(true);
    else {
      ShowOrSideShow.setVisibility(View.GONE);
      ShowOrSideShow.setEnabled(false);
      Show_Chk.setVisibility(View.GONE);
    }
  }

  void setPattiRes(int userIndex, int middle_I) {
    // In joker mode, card 0 is drawn at patti_num as the joker face instead of at middle_I, yet
    // the alpha reset below still applies to middle_I.
    if (c.jsonData.getTableInfo().isJokerMode && middle_I == 0) {
      User_patti[userIndex][patti_num].setImageResource(R.drawable.joker_patti);
    } else {
      User_patti[userIndex][middle_I].setImageResource(R.drawable.back_side);
      // The royal back image replaces the plain back image that was just set.
      if (c.jsonData.getTableInfo().isRoyalTable())
        User_patti[userIndex][middle_I].setImageResource(R.drawable.back_side_royal);
    }
    try {
      ViewHelper.setAlpha(User_patti[userIndex][middle_I], 1.0f);
    } catch (Exception e) {
    }
  }

  public void start_Img_Anim(int i, int auto_leave) {
    try {
      if (auto_leave == 0) {
        winner_txt[i].setBackgroundResource(R.drawable.pack_txt);
        winner_txt[i].setText(getResources().getString(R.string.pack));
        winner_txt[i].setVisibility(View.VISIBLE);
        winner_txt[i].startAnimation(winner_txt_anim);
        // Hindi and Marathi share one pack image, but for timeout each language has its own.
        if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")
            || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
          anim_img.setImageResource(R.drawable.pack_txt_hi_mr);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
          anim_img.setImageResource(R.drawable.pack_txt_gu);
        } else {
          anim_img.setImageResource(R.drawable.packed_text);
        }
      } else {
        winner_txt[i].setBackgroundResource(R.drawable.timeout_txt);
        winner_txt[i].setText(getResources().getString(R.string.Timeout));
        winner_txt[i].setVisibility(View.VISIBLE);
        winner_txt[i].startAnimation(winner_txt_anim);
        if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")) {
          anim_img.setImageResource(R.drawable.time_out_txt_hi);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
          anim_img.setImageResource(R.drawable.time_out_txt_mr);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
          anim_img.setImageResource(R.drawable.time_out_txt_gu);
        } else {
          anim_img.setImageResource(R.drawable.time_out_txt);
        }
      }
      FrameLayout.LayoutParams fl = (android.widget.FrameLayout.LayoutParams) anim_img
          .getLayoutParams();
      // The image is 400 by 80 in design units, so the height is a fifth of the width; for
      // example, a scaled width of 400 gives a height of 80.
      fl.width = c.getWidth(400);
      fl.height = (c.getWidth(400) * 80 / 400);
      fl.leftMargin = (int) (center_possitionX[i] - fl.width / 4);
      fl.topMargin = (int) (center_possitionY[i] - fl.height / 4);
      // The translation deltas move the image from the seat centre to the screen centre, offset by
      // half the image size.
      int finalX = (int) ((c.width / 2) - center_possitionX[i] - fl.width / 2);
      int finalY = (int) ((c.height / 2) - center_possitionY[i] - fl.height / 2);
      replaceAnimation = new AnimationSet(false);
      replaceAnimation.setFillAfter(false);
      ScaleAnimation scale = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f);
      scale.setDuration(1500);
      TranslateAnimation trans = new TranslateAnimation(0, finalX, 0, finalY);
      trans.setDuration(1500);
      replaceAnimation.addAnimation(scale);
      replaceAnimation.addAnimation(trans);
      anim_img.setVisibility(View.VISIBLE);
      anim_img.setAnimation(replaceAnimation);
      replaceAnimation.start();
      // The listener is attached after start(), and it hides the image when the 1500 ms scale and
      // move finish.
      replaceAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          anim_img.setVisibility(View.GONE);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void TurnTakenProcess(String msg) throws Exception {
    JSONObject TurnTaken = new JSONObject(msg);
    int SeatIndex;
    // PrevTurn, when present, names the seat that just acted; SeatIndex is only the fallback, so
    // the chips and animation go to the acting seat.
    if (TurnTaken.getJSONObject(c.parameters_obj.data).has(c.parameters_obj.PrevTurn)) {
      SeatIndex = TurnTaken.getJSONObject(c.parameters_obj.data)
          .getInt(c.parameters_obj.PrevTurn);
    } else {
      SeatIndex = TurnTaken.getJSONObject(c.parameters_obj.data)
          .getInt(c.parameters_obj.SeatIndex);
    }
    // Chips is read with getInt and widened to long, so a value beyond the int range makes getInt
    // throw instead of being read.
    long chipsValue = TurnTaken.getJSONObject(c.parameters_obj.data)
        .getInt(c.parameters_obj.Chips);
    long userchips = TurnTaken.getJSONObject(c.parameters_obj.data)
        .getLong(c.parameters_obj.UserChips);
    String TurnType = TurnTaken.getJSONObject(c.parameters_obj.data)
        .getString(c.parameters_obj.TurnType);

    // Seat indices from the server are mapped to screen slots through RotatedArray, then
    // UIArray[...][0]; every per-seat view array is indexed by that slot, not by the raw seat
    // index.
    UserChips[UIArray[RotatedArray[SeatIndex]][0]].setVisibility(View.VISIBLE);
    setUserChipsFor(SeatIndex, userchips, false);
    // Chaal chips are recorded in the unchanged player info under the raw server seat index, while
    // the views above use the rotated slot.
    c.jsonData.getTableInfo().getUnChangedplayer_info()
        .getJSONObject(SeatIndex).put(c.parameters_obj.User_Chaal_Chips, chipsValue);
    try {
      if (User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]] != null
          && User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]].getAnimation() != null) {
        User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]].clearAnimation();
      }
      User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]].startAnimation(blind_scale);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The coin animation and the isPreviousBlind update only run for other players; for the local
    // user the bottom chip label is refreshed from c.Chips instead.
    if (!isUserTurn(SeatIndex)) {
      if (TurnType.equals(c.parameters_obj.BLIND)) {
        isPreviousBlind = true;
      } else {
        isPreviousBlind = false;
      }
      UserChips[UIArray[RotatedArray[SeatIndex]][0]].setVisibility(View.VISIBLE);
      if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1)
        UserChips[UIArray[RotatedArray[SeatIndex]][0]].setText(c
            .numDifferentiation(userchips));
      startAnimation_for_coin(chipsValue, chips_anim[UIArray[RotatedArray[SeatIndex]][0]],
          center_possitionX[UIArray[RotatedArray[SeatIndex]][0]] - UserWidth / 3,
          center_possitionY[UIArray[RotatedArray[SeatIndex]][0]], Chips_CenterX, Chips_CenterY, 0,
          700, "" + TurnType);
      setChaalChipsView(chipsValue);
    } else {
      if (HasJoinedTable()) {
        // Slot 4 is the fixed on-screen slot of the local user's chip label.
        UserChips[4].setVisibility(View.VISIBLE);
        UserChips[4]
            .setText(new StringBuilder(String.valueOf(c.numDifferentiation(c.Chips)))
                .toString());

      }
      // A turn taken by the local user resets the timeout counter.
      TurnTimeOutCounter = 0;
    }
    // The turn type is stored as the seat's status so setViewData(false) can draw it; setUserName
    // later clears it back to an empty string.
    c.jsonData.getTableInfo().getUnChangedplayer_info()
        .getJSONObject(SeatIndex)
        .put(c.parameters_obj.Status, TurnType);
    setViewData(false);
  }

  protected void setUserChipsFor(int SeatIndex, long userchips, boolean ChangeInTournamentChips) {
    try {
      UserChips[UIArray[RotatedArray[SeatIndex]][0]].setVisibility(View.VISIBLE);
      // In no-limit mode the chip text is left as it was; the label is only made visible.
      if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1)
        UserChips[UIArray[RotatedArray[SeatIndex]][0]].setText(c
            .numDifferentiation(userchips));
      // c.Chips is overwritten only for the local user's seat, and not when the change is for
      // tournament chips.
      if (isUserTurn(SeatIndex)) {
        if (!ChangeInTournamentChips) {
          c.Chips = userchips;
        }
      }
      c.jsonData.getTableInfo().getUnChangedplayer_info()
          .getJSONObject(SeatIndex)
          .put(c.parameters_obj.Total_User_Chips, userchips);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void AddCrownImage(int LastWinSeatIndex) {
    try {
      // No crown is added to a seat that is showing the empty-seat or invite background.
      if (Site_here_bg[UIArray[RotatedArray[LastWinSeatIndex]][0]].getVisibility() == View.GONE
          && invite_bg[UIArray[RotatedArray[LastWinSeatIndex]][0]].getVisibility() == View.GONE) {
        FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
            (int) (c.getWidth(70)),
            (int) ((c.getWidth(60) * 70) / 60), Gravity.TOP | Gravity.RIGHT);
        // Any earlier crown is removed from all frames first, so at most one crown is shown.
        RemoveCurrentCrownImage();
        if (c.jsonData.getTableInfo().isRoyalTable()) {
          // The margins depend on the table theme and on whether the winner is the local user's
          // own seat.
          if (HasJoinedTable() && LastWinSeatIndex == UserJoiningSeatIndex) {
            lp.rightMargin = c.getWidth(31);
            lp.topMargin = -c.getHeight(8);
          } else {
            lp.rightMargin = -c.getWidth(8);
            lp.topMargin = -c.getHeight(20);
          }
        } else {
          if (HasJoinedTable() && LastWinSeatIndex == UserJoiningSeatIndex) {
            lp.rightMargin = c.getWidth(17);
            lp.topMargin = -c.getHeight(10);
          } else {
            lp.rightMargin = -c.getWidth(22);
            lp.topMargin = -c.getHeight(22);
          }
        }
        crownImage = new ImageView(this);
        crownImage.setLayoutParams(lp);
        crownImage.setBackgroundResource(R.drawable.crown_icon);
        if (c.jsonData.getTableInfo().isRoyalTable())
          crownImage.setBackgroundResource(R.drawable.crown_icon_royal);

        mainLayout.invalidate();
        userFrame[UIArray[RotatedArray[LastWinSeatIndex]][0]].addView(crownImage);
        mainLayout.bringChildToFront(crownImage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void RemoveCurrentCrownImage() {
    try {
      CrownIndex = -1;
      if (crownImage != null) {
        for (int j = 0; j < userFrame.length; j++)
          userFrame[j].removeView(crownImage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearWinnerAnim(boolean isWinner) {
    try {
      for (int i = 0; i < winner_image.length; i++) {
        // A winner label is always hidden. Other labels, such as pack or timeout, are only hidden
        // when isWinner is true.
        if (winner_txt[i].getText().equals(this.getResources().getString(R.string.winner)) || isWinner) {
          winner_txt[i].setVisibility(View.GONE);
        }
        if (winner_image[i] != null && winner_image[i].getAnimation() != null)
          winner_image[i].clearAnimation();
        if (user_Turn_img[i] != null && user_Turn_img[i].getAnimation() != null)
          user_Turn_img[i].clearAnimation();
        user_Turn_img[i].setVisibility(View.GONE);
        winner_image[i].setVisibility(View.GONE);
        winner_image[i].setBackgroundResource(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    winnerAnimation = null;
    mainLayout.invalidate();
  }

  public void showNotification(String msg) {
    try {
      if (PreferenceManager.getNotification()) {
        music_Manager.play_Notification();
        // A fixed id of 0 means each new notification replaces the one before it.
        int mNotificationId = 0;
        NotificationManager notificationManager = (NotificationManager) this
            .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, Table_Screen.class);
        // The pending intent reopens this activity and brings it to the front.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0,
            notificationIntent, 0);

        Notification mNotification = prepareNotification(this, "Teen Patti With Pals", msg,
            pendingNotificationIntent);
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(mNotificationId, mNotification);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private Notification prepareNotification(Context context, String title, String decription,
      PendingIntent notificationIntent) {
    // The notification's timestamp is set one second ahead of the current time.
    long when = System.currentTimeMillis() + 1000;

    Notification notification = new Notification(R.drawable.icon, title, when);

    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    notification.setLatestEventInfo(context, title, decription, notificationIntent);

    return notification;
  }

  void setChatCounter() {
    if (chat_cnt == 0) {
      Chat_cnt.setVisibility(View.GONE);
    } else {
      Chat_cnt.setVisibility(View.VISIBLE);
      Chat_cnt.setText("" + chat_cnt);
    }
  }

  public void  RequestCount() {
    if (c.RequestCount > 0) {
      Req_layout.setVisibility(View.VISIBLE);
      Req_layout.startAnimation(scale_anim);
      Req_cnt.setText("" + c.RequestCount);
      music_Manager.play_Notification();
    }
    else
      Req_layout.setVisibility(View.INVISIBLE);


      try {

          // Any chat message that is both unread and visible shows the badge as RequestCount + 1,
          // even when RequestCount is 0.
          for (int i = 0; i < c.jsonData.getChatMessages().length(); i++) {
            if(c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread") && c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible")) {
              Req_layout.setVisibility(View.VISIBLE);
              Req_layout.startAnimation(scale_anim);
              Req_cnt.setText("" + (c.RequestCount+1));
            }
          }

      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  protected void sendGift(JSONObject msg) throws JSONException {
    // Gifts are animated only when gift data is cached and loaded; otherwise all gift info is
    // fetched and giftSend records that a gift is pending.
    if (!c.isGIftChange && !PreferenceManager.getGiftData().equals("")
        && c.jsonData.getGift_array().size() > 0) {
      giftSend = false;
      JSONArray sentTo = msg.getJSONArray("SentTo");
      String GiftId = msg.getString("GiftId");
      int FromSeatIndex = msg.getInt("FromSeat");
      long userChips = msg.getLong(c.parameters_obj.UserChips);
      setUserChipsFor(FromSeatIndex, userChips, false);
      // gift_anim gets one view per recipient, so its length must be at least the number of
      // entries in SentTo.
      for (int i = 0; i < sentTo.length(); i++) {
        gift_anim[i] = new ImageView(getApplicationContext());
        gift_anim[i].setVisibility(View.GONE);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
            c.width * 55 / 1280, c.width * 55 / 1280);
        param.leftMargin = (int) (center_possitionX[UIArray[RotatedArray[FromSeatIndex]][0]] - UserWidth / 2);
        param.topMargin = (int) (center_possitionY[UIArray[RotatedArray[FromSeatIndex]][0]] - UserWidth / 2);
        mainLayout.addView(gift_anim[i], param);
        try {
          if (FromSeatIndex==UserJoiningSeatIndex) {
            // Each recipient of a gift sent by the local user adds one to both gift counters, so a
            // gift to three seats counts as three.
            Gifts_Sent_round++;
            Gifts_Sent_table++;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      for (int i = 0; i < sentTo.length(); i++) {
        // No flight animation is played for the sender's own seat, but the sender's GiftId is
        // still stored.
        if (sentTo.getInt(i) != FromSeatIndex) {
          startAnimation_for_gift(
              gift_anim[i],
              center_possitionX[UIArray[RotatedArray[FromSeatIndex]][0]] - UserWidth / 2,
              center_possitionY[UIArray[RotatedArray[FromSeatIndex]][0]],
              center_possitionX[UIArray[RotatedArray[sentTo.getInt(i)]][0]] - UserWidth / 2,
              center_possitionY[UIArray[RotatedArray[sentTo.getInt(i)]][0]], 700, GiftId);
        }
        c.jsonData.getTableInfo().getUnChangedplayer_info()
            .getJSONObject(sentTo.getInt(i)).getJSONObject(c.parameters_obj.User_Info)
            .put("GiftId", GiftId);
      }

      // The redraw waits for the 700 ms gift flight, and is skipped if the activity is already
      // finishing.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!Table_Screen.this.isFinishing())
            try {
              setViewData(false);
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
      }, 700);
    } else {
      // Gift data is not available yet: request it from the server
      giftSend = true;
      EmitManager.Process(new JSONObject(), c.events.FetchAllGiftInfo);
    }
  }

  TextView Boot_value_txt;
  TextView Chat_cnt;
  float Chips_CenterX;
  float Chips_CenterY;
  TextView Req_cnt;
  FrameLayout Req_layout;
  public int[] RotatedArray;
  Button ShowOrSideShow;
  CheckBox Show_Chk;
  public int[][] UIArray;
  ImageView anim_img;
  Animation blind_scale;
  ImageView crownImage;
  int height;
  FrameLayout mainLayout;
  TextView pot_value_txt;
  AnimationSet replaceAnimation;
  Animation scale_anim;
  TextView showNotification;
  CountDownTimer sideshowCountDownTimer;
  FrameLayout sideshow_layout;
  TextView sideshow_timer_txt;
  Table_Info table_Info;
  ImageView trans_img_sideshow;
  int width;
  AnimationDrawable winnerAnimation;
  Animation winner_txt_anim;
  ImageView[] winner_image = new ImageView[9];
  TextView[] UserChips = new TextView[9];
  FrameLayout[] userFrame = new FrameLayout[9];
  ImageView[][] User_patti;
  ImageView[] invite_bg;
  ImageView[] Site_here_bg;
  float[] center_possitionX;
  float[] center_possitionY;
  TextView[] chips_anim;
  TextView[] winner_txt;
  TextView[] User_Chaal_txt;
  LinearLayout[] User_Chaal_layout;
  ImageView[] gift_anim;
  int patti_num;
  Music_Manager music_Manager;
  int UserJoiningSeatIndex;
  int CrownIndex;
  boolean isPreviousBlind;
  boolean isUserTurn;
  int TurnCounter;
  int TurnTimeOutCounter;
  private boolean giftSend;
  C c;
  ImageView[] user_Turn_img;
  int chat_cnt;
  int Gifts_Sent_table;
  int Gifts_Sent_round;
  long Total_Chips_Won_round;
  int Blind_round;
  int Pack_round;
  int SideShow_round;
  int Chaal_round;
  int Show_round;
  int UserWidth;
}
