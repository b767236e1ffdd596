/*
 * Keeps one socket.io connection to the server address held in c.ip and turns each incoming "res"
 * payload into a Handler message for whichever screen is currently registered. ConnectNew opens
 * the socket and wires its lifecycle listeners. Each payload is decrypted through c and parsed in
 * GotEvent, then routed by EventReceived. That routing forwards the raw JSON to xhandler under an
 * integer code, updates shared values on c and PreferenceManager, or starts a screen directly.
 * Several loops run alongside it: a 5 s ping, a 15 s online-friends poll, a 10 min idle check, a 1
 * s bonus-chip counter, a countdown of c.RealTime and a maintenance countdown. activity has to be
 * set before ConnectNew, because the listeners call runOnUiThread and read resources on it without
 * a null check.
 */
package utils;

import DataStore.Item_GiftCategories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.brivovia.teenpattithreecardspoker.Activity_Profile;
import com.brivovia.teenpattithreecardspoker.Activity_dailyBonus;
import com.brivovia.teenpattithreecardspoker.Available_luckyDraw;
import com.brivovia.teenpattithreecardspoker.Dashboard;
import com.brivovia.teenpattithreecardspoker.Login;
import com.brivovia.teenpattithreecardspoker.Maintenance;
import com.brivovia.teenpattithreecardspoker.R;
import com.brivovia.teenpattithreecardspoker.Table_Screen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager1 {

    /**
     * Handler of the screen currently in front. Every sendMessage, dismiss and bonus tick goes
     * here, and each is dropped without error while it is null. The maintenance countdown sets it
     * back to null after it opens the Maintenance screen.
     */
    public Handler xhandler = null;
    /**
     * Created on the UI thread by startChecking; carries runnablePing every 5 s.
     */
    public Handler handlerPing = null;
    /**
     * Created by startBonusTimer; carries bonusrunnable once per second.
     */
    public Handler BonusHandler = null;
    /**
     * Created by startOnFrdGetting; carries runnableFrd every 15 s.
     */
    public Handler handlerFrd = null;
    /**
     * Created by startIdleChecking; carries IdleRunnable every ten minutes.
     */
    public Handler handlerIdel = null;
    /**
     * context is read only for the instanceof checks on OnlineFrdCount and AddSocketId. activity
     * is used for runOnUiThread, resources and starting screens.
     */
    public Context context;
    public Activity activity;
    /**
     * Replaced on every ConnectNew call and null until the first one, which isConnected and
     * disconnect both check for.
     */
    public Socket socket2;
    /**
     * Set true only by IdleRunnable just before it disconnects an idle socket. It is reset to
     * false when idle checking starts or finds recent activity.
     */
    public boolean ManuallyClosed = false;

    /**
     * Kept so startRealTimeTimer can cancel the previous countdown before it starts another.
     */
    CountDownTimer countDownTimer;
    /**
     * Seconds left before maintenance begins, seeded from StartAfter of an MMN event and lowered
     * by one each second by the maintenance task.
     */
    public long Maintainance_Start = 0;
    /**
     * Payload of the latest UserBlock event, read one second later by the delayed post to
     * Activity_Profile. A second UserBlock within that second overwrites it, so both posts carry
     * the newer data.
     */
    String newData;

    /**
     * True while Maintainance_Start is 180 or less, so a screen handling code 1071 can tell the
     * warning countdown is active.
     */
    public boolean showMaintainanceTimer = false;
    /**
     * startMaintainanceTimer replaces this Timer instead of reusing it, because a cancelled
     * java.util.Timer cannot schedule tasks again.
     */
    Timer MaintainanceTimer = new Timer();

    byte[] cipherData;
    byte[] keyBytes;

    C c;

    /**
     * Only stores the given instance; nothing connects until ConnectNew is called.
     */
    public ConnectionManager1(C c) {
        this.c = c;
    }

    /**
     * Set to 1 by emit and cleared by IdleRunnable. A value of 0 at an idle check means nothing
     * was emitted in the last ten minutes.
     */
    int EventCounter = 0;

    /**
     * Cancels pending posts of the ping, online-friends and bonus runnables, each only when both
     * its handler and runnable exist. It runs before a new socket is built and on disconnect, so
     * the old loops stop with the old connection. The idle check, the real-time countdown and the
     * maintenance timer are not touched here.
     */
    public void StopPing() {

        try {
            if (handlerPing != null) {
                if (runnablePing != null) {
                    handlerPing.removeCallbacks(runnablePing);
                }
            }

            if (handlerFrd != null) {
                if (runnableFrd != null) {
                    handlerFrd.removeCallbacks(runnableFrd);
                }
            }

            if (BonusHandler != null) {
                if (bonusrunnable != null) {
                    BonusHandler.removeCallbacks(bonusrunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the running loops, then builds a fresh socket to c.ip and registers its listeners. The
     * "res" listener is attached before connect is called, and the lifecycle listeners are chained
     * on afterwards.
     */
    public void ConnectNew() {

        try {
            StopPing();
            IO.Options opts = new IO.Options();
            // forceNew makes IO.socket build a new manager instead of reusing a cached one for the
            // same URL. With reconnection off, a lost connection is not retried automatically and
            // needs another ConnectNew call.
            opts.forceNew = true;
            opts.reconnection = false;
            // If building the socket throws, for example on a malformed address, the exception is
            // printed and socket2 keeps its earlier value.
            socket2 = IO.socket(c.ip, opts);

            socket2.on("res", onNewMessage);
            socket2.connect();

            socket2.on(Socket.EVENT_CONNECT, new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    // Code 1000 goes to the current screen without a payload, then the 5 s ping
                    // loop starts.
                    sendMessage(1000, null, false);
                    startChecking();

                    // Runs only for a user with a stored id while the reconnect flag is set. The
                    // flag is cleared first, so a later connect does not send AddSocketId again.
                    if (PreferenceManager.get_id().length() != 0) {
                        if (EmitManager.isReconnected) {
                            EmitManager.isReconnected = false;
                            EmitManager.Process(JSONCreator.AddSocketId(), c.events.AddSocketId);
                        }
                    }
                }
            }).on(Socket.EVENT_RECONNECT, new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    System.out.println("............... EVENT_RECONNECT");
                    sendMsgForDismiss();

                    if (PreferenceManager.get_id().length() != 0) {
                        // Same as the connect handling, but skipped while the Login screen is in
                        // front.
                        if (!(activity instanceof Login)) {
                            if (EmitManager.isReconnected) {
                                EmitManager.isReconnected = false;
                                EmitManager.Process(JSONCreator.AddSocketId(), c.events.AddSocketId);
                            }
                        }
                    }
                }
            }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    System.out.println("............... EVENT_CONNECT_ERROR");
                    try {
                        // Connect errors, timeouts and general errors all end in disconnect. With
                        // reconnection off, recovery depends on a later ConnectNew.
                        socket2.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }).on(Socket.EVENT_CONNECT_TIMEOUT, new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    System.out.println("............... EVENT_CONNECT_TIMEOUT");

                    try {
                        socket2.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).on(Socket.EVENT_ERROR, new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    System.out.println("............... EVENT_ERROR");
                    try {
                        socket2.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    System.out.println("<<<<<<<<<<<< ............... EVENT_DISCONNECT");
                    System.out.println("............... EVENT_DISCONNECT");
                    Log.e("Connection", "Disconnected");
                    // The loops are stopped before any UI work, so no ping fires against the
                    // closed socket.
                    StopPing();

                    try {
                        // isRestartFromBack skips the handling exactly once: that disconnect is
                        // ignored and the flag is cleared, so the next disconnect gets the normal
                        // handling.
                        if (c.isRestartFromBack) {
                            c.isRestartFromBack = false;
                        } else {

                            try {
                                // While the NewConnection dialog is already showing, nothing more
                                // is shown.
                                if(NewConnection.dialog4 != null) {
                                    if (NewConnection.dialog4.isShowing())
                                        return;
                                }
                            }catch (Exception e){ e.printStackTrace(); }

                            // Dashboard and Login get an error popup in place, and Maintenance
                            // gets nothing. Any other screen starts Dashboard with ShowError set
                            // and CLEAR_TOP, then finishes itself.
                            if ((activity instanceof Dashboard) || (activity instanceof Login) || (activity instanceof Maintenance)) {

                                if (!(activity instanceof Maintenance)) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // isErrorPopup is cleared before the ServerError is
                                            // built.
                                            c.isErrorPopup = false;
                                            String Message = activity.getResources().getString(R.string.Looks_like_you);
                                            ServerError serverError = new ServerError(activity, Message);
                                        }
                                    });
                                }
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(activity.getApplicationContext(), Dashboard.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("ShowError",true);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the socket's thread, so decryption and routing are moved to the UI thread, and every
     * handler and activity call in EventReceived then happens there. args[0] is taken as the
     * encrypted payload. A failure while decrypting or routing is printed and the payload is
     * dropped.
     */
    private Emitter.Listener onNewMessage = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {

            try {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            GotEvent(c.decrypt(args[0].toString()));
                        } catch (Exception e) {
                        e.printStackTrace();
						}
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Parses the decrypted text and reads the event name under the key c.events.EventName. The
     * full text, not the parsed object, is passed on, so each branch of EventReceived parses it
     * again.
     */
    protected void GotEvent(String data) throws JSONException {
        JSONObject jObject = new JSONObject(data);
        String event = jObject.getString(c.events.EventName);
        System.out.println("<<<<<<<<< Receiving : " + data);
        EventReceived(event, data);

    }

    /**
     * False before the first ConnectNew as well as after a disconnect.
     */
    public boolean isConnected() {
        return (socket2 != null ? socket2.connected() : false);
    }

    /**
     * Formats epoch milliseconds as UTC ISO-8601 with milliseconds; for example, 0 gives
     * 1970-01-01T00:00:00.000Z. A new SimpleDateFormat is made on each call because that class is
     * not thread-safe.
     */
    public String getTimeStamp(long xtime) {
        Date date = new Date(xtime);
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String dateFormatted = formatter.format(date);
        return dateFormatted;
    }

    /**
     * Routes one server event by name. Most branches only forward the raw JSON to xhandler under a
     * fixed code. Others first copy values into c or PreferenceManager, open a screen or start
     * timers. One branch of the else-if chain runs, and unknown names fall through without effect.
     * Check_UserValidOrNot also matches the separate if at the end, so both parts run for it.
     * JSONException from unguarded branches propagates to onNewMessage, which prints it.
     */
    public void EventReceived(String event, String data) throws JSONException {

        if (event.equals(c.events.Signup_Process) || event.equals(c.events.Check_UserValidOrNot)) {

            System.out.println("AAAAAAA.....Check_UserValidOrNot resp...." + data);

            try {
                // The whole sign-up payload is stored first. Only Signup_Process is forwarded here
                // as 1003; Check_UserValidOrNot gets 1067 from the block at the end.
                c.jsonData.setSignUpData(data);

                if(event.equals(c.events.Signup_Process)){
                    sendMessage(1003, data, true);
                }

                JSONObject signUpProcess = new JSONObject(data.toString());
                try {
                    // Any nonzero _pyr counts as a payer. A missing value is caught and leaves
                    // isPayer unchanged.
                    c.isPayer = signUpProcess.getJSONObject(c.parameters_obj.data).getInt("_pyr") == 0 ? false : true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These steps share the outer try, so if counters, Enc_UserID, Flag, realPrice or
                // lc is missing, every step after it is skipped. Those later steps include the
                // friend poll, the real-time countdown and the bonus timer. Only td and rldw have
                // their own try and may be absent.
                JSONObject obj = signUpProcess.getJSONObject(c.parameters_obj.data);
                JSONObject obj3 = obj.getJSONObject("counters");
                c.dfhl = obj3.getInt("dfhl");
                c.dscl = obj3.getInt("dscl");

                PreferenceManager.Setenc_UserID(obj.getString(c.parameters_obj.Enc_UserID));

                // A true Flag clears any stored referrer code.
                if (new JSONObject(data).getBoolean(c.parameters_obj.Flag)) {
                    c.ReferrerCode = "";
                }

                startOnFrdGetting();

                try {
                    JSONObject obj5 = obj.getJSONObject("td");

                    // td carries lifetime stats. Its own try means one missing field skips only
                    // the rest of td.
                    c.Lifetime_Session_Number = obj5.getInt("ltsn");
                    c.Lifetime_Gametime_inSeconds = obj5.getLong("ltgt");
                    c.Date = obj5.getString("date");
                    c.Time = obj5.getString("time");

                    c.Lifetime_Buddies_Added = obj5.getInt("bc");
                    c.Lifetime_Friends_Invited = obj5.getInt("ivtfc");
                    c.lifetime_spends = obj5.getDouble("lts");
                    PreferenceManager.SetSecondary_purchase_number(obj5.getLong("spn"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    c.rldw = obj.getJSONArray("rldw");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // rt is a count of seconds that startRealTimeTimer counts down; isRealAnim is
                // cleared before the countdown starts.
                c.RealTime = obj.getJSONObject("realPrice").getLong("rt");
                c.isRealAnim = false;

                c.Lang = obj.getString("lc");

                startRealTimeTimer();

                // CFDBV2 is optional. When present, its chips, day and claim state are stored and
                // the bonus timer starts on the UI thread, whose looper the new Handler needs.
                if(obj.has("CFDBV2")) {
                    JSONObject BonusData = obj.getJSONObject("CFDBV2");
                    c.BonusChips = BonusData.getLong(c.parameters_obj.BonusStart);
                    c.Days = BonusData.getInt(c.parameters_obj.Day);
                    c._isClaimed = BonusData.getInt(c.parameters_obj.IsClaimed);

                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                            startBonusTimer();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (event.equals(c.events.CUN)) {
            sendMessage(1104, data, true);

        } else if (event.equals(c.events.My_Profile)) {
            sendMessage(1004, data, true);

            JSONObject obj1 = new JSONObject(data);

            // Coins is read from the data object under the Coins key after the payload is
            // forwarded.
            c.Coins = obj1.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.Coins);

        } else if (event.equals(c.events.TurnTaken)) {
            sendMessage(1015, data, true);

        } else if (event.equals(c.events.GetAllTables)) {
            sendMessage(1005, data, true);

        } else if (event.equals(c.events.GetTableInfo)) {
            sendMessage(1006, data, true);

        } else if (event.equals(c.events.JoinTable)) {
            sendMessage(1007, data, true);

        } else if (event.equals(c.events.Notification)) {
            sendMessage(1008, data, true);

        } else if (event.equals(c.events.LeaveTable)) {
            sendMessage(1009, data, true);

        } else if (event.equals(c.events.RoundTimerStart)) {
            sendMessage(1013, data, true);

        } else if (event.equals(c.events.CollectBootValue)) {
            sendMessage(1010, data, true);

        } else if (event.equals(c.events.StartDealingCard)) {
            sendMessage(1011, data, true);

        } else if (event.equals(c.events.UserTurnStarted)) {
            sendMessage(1012, data, true);

        } else if (event.equals(c.events.TurnTimeout)) {
            sendMessage(1014, data, true);

        } else if (event.equals(c.events.SeeMyCard)) {
            sendMessage(1016, data, true);

        } else if (event.equals(c.events.CardSeen)) {
            sendMessage(1017, data, true);

        } else if (event.equals(c.events.CardPacked)) {
            sendMessage(1018, data, true);

        } else if (event.equals(c.events.ShowOnGame)) {
            sendMessage(1019, data, true);

        } else if (event.equals(c.events.WinnerDeclared)) {
            sendMessage(1020, data, true);

        } else if (event.equals(c.events.SendSideShowRequest)) {
            sendMessage(1021, data, true);

        } else if (event.equals(c.events.SideShowRequest)) {
            sendMessage(1022, data, true);

        } else if (event.equals(c.events.SideShowAccepted)) {
            sendMessage(1023, data, true);

        } else if (event.equals(c.events.HandleSideShowRequest)) {
            sendMessage(1024, data, true);

        } else if (event.equals(c.events.GetAllAvatar)) {
            // The avatar list is stored in c.jsonData before the screen is told with 1025.
            JSONObject jObject = new JSONObject(data);
            c.jsonData.setAvtarInfo(jObject.getJSONArray(c.parameters_obj.data));
            sendMessage(1025, data, true);

        } else if (event.equals(c.events.GetGameConfig)) {
            JSONObject j = new JSONObject(data);
            c.jsonData.setConfigData(j);
            sendMessage(1026, data, true);

        } else if (event.equals(c.events.OnlinePlayers)) {
            JSONObject j = new JSONObject(data);
            // The online count is read from data under the ct key and stored before forwarding.
            c.OnlinePlayersCount = j.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.ct);
            sendMessage(1027, data, true);

        } else if (event.equals(c.events.LevelUp)) {
            // 2011 is sent before parsing. A parse failure leaves Level and ProgressPercentage as
            // they were.
            sendMessage(2011, data, true);

            try {
                JSONObject jObj = new JSONObject(data);
                c.Level = jObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.LevelCompleted);
                c.ProgressPercentage = jObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.ProgressPercentage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (event.equals(c.events.PurchaseAvatar)) {
            sendMessage(1031, data, true);

        } else if (event.equals(c.events.UpdateUserAvatar)) {
            sendMessage(1030, data, true);

        } else if (event.equals(c.events.FetchAllGiftInfo)) {
            // Gift data is kept raw in preferences and as Item_GiftCategories through initArray,
            // then forwarded. The change flag is cleared first.
            c.isGIftChange = false;
            PreferenceManager.SetGiftData(data);
            initArray(data);
            sendMessage(1032, data, true);

        } else if (event.equals(c.events.FetchGiftFromUserId)) {
            // FetchGiftFromUserId and BuyGiftFromStore are forwarded under the same code, 1033.
            sendMessage(1033, data, true);

        } else if (event.equals(c.events.BuyGiftFromStore)) {
            sendMessage(1033, data, true);

        } else if (event.equals(c.events.FindTableAndJoin)) {
            sendMessage(1035, data, true);

        } else if (event.equals(c.events.AutoShow)) {
            sendMessage(1036, data, true);

        } else if (event.equals(c.events.UPDAPP)) {
            sendMessage(1097, data, true);

        } else if (event.equals(c.events.RLW)) {
            sendMessage(2007, data, true);

        } else if (event.equals(c.events.LeaderBoard)) {
            sendMessage(1037, data, true);

        }else if (event.equals(c.events.Friends)) {
            sendMessage(1101, data, true);

        } else if (event.equals(c.events.Buddies)) {
            sendMessage(1102, data, true);

        } else if (event.equals(c.events.SendChips)) {
            sendMessage(1038, data, true);

        } else if (event.equals(c.events.RPLD)) {
            sendMessage(2004, data, true);

        } else if (event.equals(c.events.AOFR)) {
            sendMessage(2003, data, true);

        } else if (event.equals(c.events.GTKT)) {
            sendMessage(2005, data, true);

        } else if (event.equals(c.events.RLPW)) {
            sendMessage(2008, data, true);

        } else if (event.equals(c.events.LUIFO)) {
            sendMessage(2012, data, true);

        } else if (event.equals(c.events.GNLT)) {
            sendMessage(2002, data, true);

        } else if (event.equals(c.events.RLD)) {

            // The lucky-draw screen opens with the raw payload only when data has sd; otherwise
            // the event has no effect.
            JSONObject jOj = new JSONObject(data);
            jOj = jOj.getJSONObject(c.parameters_obj.data);

            if (jOj.has(("sd"))) {
                Intent i = new Intent(activity, Available_luckyDraw.class);
                i.putExtra("data", data);
                activity.startActivity(i);
            }

        } else if (event.equals(c.events.OnlineFrdCount)) {

            // Dashboard and Table_Screen get the raw payload. On other screens only c.ofc is
            // updated, and a parse error there is printed.
            if ((context instanceof Dashboard) || (context instanceof Table_Screen)) {
                sendMessage(1098, data, true);
            } else {
                try {
                    JSONObject OnlineFrdCountResp = new JSONObject(data.toString());
                    c.ofc = OnlineFrdCountResp.getJSONObject(c.parameters_obj.data).getInt("ofc");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (event.equals(c.events.UserBlock)) {
            // The payload is parked in newData, then a one-second CountDownTimer posts it as what
            // 1 to the static Activity_Profile.handler. A failure there, including a null handler,
            // is caught and printed.
            newData = data;

            activity.runOnUiThread(new Runnable() {

                public void run() {
                    CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            try {
                                Message msf = new Message();
                                msf.what = 1;
                                msf.obj = newData;
                                Activity_Profile.handler.sendMessage(msf);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });

        } else if (event.equals(c.events.MagicBoxBonus)) {
            sendMessage(1041, data, true);

        } else if (event.equals(c.events.CreatePrivateTable)) {
            sendMessage(1042, data, true);

        } else if (event.equals(c.events.GetAllDealers)) {
            // Dealers are handled like gifts: the flag is cleared, the data is stored raw and
            // parsed, then forwarded.
            c.isDealerChange = false;
            PreferenceManager.SetDealerData(data);
            c.jsonData.setDealer_array(data);
            sendMessage(1043, data, true);

        } else if (event.equals(c.events.SendGiftInTable)) {
            sendMessage(1044, data, true);

        } else if (event.equals(c.events.BuyTheDealer)) {
            sendMessage(1045, data, true);

        } else if (event.equals(c.events.CollectBonus)) {
            // CollectBonus and UpdateChips both set c.Chips and forward under 1063, but they read
            // the chips from different keys.
            JSONObject jObject = new JSONObject(data);
            c.Chips = jObject.getJSONObject(c.parameters_obj.data).getLong(c.parameters_obj.UserChips);
            sendMessage(1063, data, true);

        } else if (event.equals(c.events.GiveTipToDealer)) {
            sendMessage(1046, data, true);

        } else if (event.equals(c.events.MakeJoinTableRequest)) {
            sendMessage(1047, data, true);

        } else if (event.equals(c.events.ChatOnTable)) {
            sendMessage(1048, data, true);

        } else if (event.equals(c.events.GetFriendsForInviteOnTable)) {
            sendMessage(1051, data, true);

        } else if (event.equals(c.events.GetJoinRequestsCount)) {
            // The count from data ct becomes the base that NewNotification then raises by one per
            // event.
            JSONObject j = new JSONObject(data);
            c.RequestCount = j.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.ct);
            sendMessage(1052, data, true);

        } else if (event.equals(c.events.GetNotificationRequestsDetail)) {
            sendMessage(1086, data, true);

        } else if (event.equals(c.events.NewNotification)) {
            c.RequestCount++;
            sendMessage(1087, data, true);

        } else if (event.equals(c.events.SC7DR) || event.equals(c.events.SC2DR) || event.equals(c.events.FA7DR)) {
            // Three events share code 1096.
            sendMessage(1096, data, true);

        } else if (event.equals(c.events.HandleAllRequest)) {
            sendMessage(1085, data, true);

        } else if (event.equals(c.events.GNT)) {
            try {
                JSONObject jObject = new JSONObject(data);
                // GNT only stores data in c.NotimsgList; no message is sent.
                c.NotimsgList = new JSONObject();
                c.NotimsgList = jObject.getJSONObject(c.parameters_obj.data);
            }catch (Exception e){ e.printStackTrace(); }

        } else if (event.equals(c.events.UnBlockBuddy)) {
            sendMessage(1105, data, true);

        } else if (event.equals(c.events.HandleTableRequest)) {
            sendMessage(1053, data, true);

        } else if (event.equals(c.events.FeedBack)) {
            sendMessage(1069, data, true);

        } else if (event.equals(c.events.NSS)) {
            sendMessage(1100, data, true);

        } else if (event.equals(c.events.CollectDailyBonus)) {
            sendMessage(1099, data, true);

        } else if (event.equals(c.events.UpdateChips)) {
            JSONObject jObj = new JSONObject(data);
            c.Chips = jObj.getJSONObject(c.parameters_obj.data).getLong(c.parameters_obj.Chips);
            sendMessage(1063, data, true);

        } else if (event.equals(c.events.ProgressUpdated)) {
            JSONObject jObj = new JSONObject(data);
            // ProgressUpdated only updates the level and percentage, with no message to the
            // screen.
            c.Level = jObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.LevelCompleted);
            c.ProgressPercentage = jObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.ProgressPercentage);

        } else if (event.equals(c.events.GetAllChatMessages)) {

            // Chat texts are copied into a new String array sized to the payload. On a parse error
            // the previous array stays, and 1055 is still sent.
            try {
                JSONObject obj = new JSONObject(data);
                JSONArray jArray = obj.getJSONArray(c.parameters_obj.data);
                c.Texts = new String[jArray.length()];
                for (int i = 0; i < jArray.length(); i++) {
                    c.Texts[i] = jArray.getString(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendMessage(1055, data, true);

        } else if (event.equals(c.events.NewConnectionCreated)) {
            try {
                // Dismisses any waiting dialog, then starts Dashboard with EXIT set and CLEAR_TOP.
                // The current activity is finished unless it is a Dashboard.
                sendMsgForDismiss();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity.getApplicationContext(), Dashboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("EXIT", true);
                        activity.startActivity(intent);
                        if (!(activity instanceof Dashboard)) activity.finish();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.equals(c.events.BlockUserlist)) {
            sendMessage(1592, data, true);

        } else if (event.equals(c.events.ChangeTableTheme)) {
            sendMessage(1061, data, true);

        } else if (event.equals(c.events.AddBuddiesReq)) {
            sendMessage(1062, data, true);

        } else if (event.equals(c.events.ExiststanceInPrevTable)) {
            sendMessage(1060, data, true);

        } else if (event.equals(c.events.ChipStore)) {
            sendMessage(1065, data, true);

        } else if (event.equals(c.events.OtherPlans)) {
            // The parsed OtherPlans object is kept in c.jsonData before forwarding.
            c.jsonData.OtherPlans = new JSONObject(data);
            sendMessage(1091, data, true);

        } else if (event.equals(c.events.LuckyWinnerList)) {
            sendMessage(1090, data, true);

        } else if (event.equals(c.events.CollectLuckyCard) || event.equals(c.events.CollectLuckyInviteCard)) {
            sendMessage(1088, data, true);

        } else if (event.equals(c.events.GetMyLuckyCard)) {
            sendMessage(1089, data, true);

        } else if (event.equals(c.events.YRTKT)) {
            sendMessage(2006, data, true);

        } else if (event.equals(c.events.CLAIM)) {
            sendMessage(2009, data, true);

        } else if (event.equals(c.events.UpdateProfileInfo)) {
            JSONObject obj = new JSONObject(data);
            // Only a true Flag updates the name in memory and preferences, and 1064 then goes out
            // without a payload. A false Flag sends nothing.
            if (obj.getBoolean(c.parameters_obj.Flag)) {
                c.jsonData.userInfo.setUserName(obj.getJSONObject(c.parameters_obj.data).getString(Parameters.User_Name));
                PreferenceManager.setUserName(c.jsonData.userInfo.getUserName());

                sendMessage(1064, null, false);
            }

        } else if (event.equals(c.events.MMN)) {

            // StartAfter seeds the countdown that leads to the Maintenance screen, and RemoveAfter
            // is stored on c. Each new MMN restarts that countdown.
            sendMessage(1070, data, true);

            Maintainance_Start = new JSONObject(data).getJSONObject(c.parameters_obj.data).getLong("StartAfter");
            c.Maintainance_End = new JSONObject(data).getJSONObject(c.parameters_obj.data).getLong("RemoveAfter");
            startMaintainanceTimer();

        } else if (event.equals(c.events.PrivateChat)) {
            JSONObject obj = new JSONObject(data);

            // A true Flag appends the sender id, name, message and picture to the stored chat list
            // before forwarding 1072. A false Flag sends nothing.
            if (obj.getBoolean(c.parameters_obj.Flag)) {
                c.jsonData.setChatMessages(c.jsonData.addChatMessage(c.jsonData.getChatMessages(),
                        obj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Fuid),
                        obj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Fun),
                        obj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Message),
                        obj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.ProfilePicture), true));

                sendMessage(1072, data, true);
            }

        } else if (event.equals(c.events.GetPlayingTableForUser)) {
            sendMessage(1073, data, true);

        } else if (event.equals(c.events.RemoveBuddy)) {
            sendMessage(1075, data, true);

        } else if (event.equals(c.events.WeeklyLeaderboard)) {
            sendMessage(1078, data, true);

        } else if (event.equals(c.events.PastWeeklyLeaderboard)) {
            sendMessage(1079, data, true);

        } else if (event.equals(c.events.GetscratchcardBoard)) {
            // The scratch-card and high-low events use codes 11 to 15, 10015 and 10016 instead of
            // the 1000-range codes above.
            sendMessage(11, data, true);
        } else if (event.equals(c.events.ScratchCardResult)) {
            sendMessage(12, data, true);
        } else if (event.equals(c.events.StarhighlowGame)) {
            sendMessage(13, data, true);
        } else if (event.equals(c.events.StartHiLowNew)) {
            sendMessage(10015, data, true);
        } else if (event.equals(c.events.BetHiLowNew)) {
            sendMessage(10016, data, true);
        } else if (event.equals(c.events.HighlowActionNew)) {
            sendMessage(14, data, true);

        }  else if (event.equals(c.events.UserCoin)) {
            JSONObject obj = new JSONObject(data);
            JSONObject obj1 = obj.getJSONObject(c.parameters_obj.data);
            // UserCoin sets c.Coins from data before forwarding 15.
            c.Coins = obj1.getInt(c.parameters_obj.Coins);
            sendMessage(15, data, true);

        }

        else if(event.equals(c.events.Dailybonusdata)){
            // The daily-bonus data is kept in c and preferences, and the waiting dialog is
            // dismissed. The daily-bonus screen opens only when _isClaimed is 0, a value set from
            // CFDBV2 in the sign-up branch.
            c.isDBDChange = false;
            c.DBD = new JSONObject(data);
            PreferenceManager.SetDBDData(data);
            sendMsgForDismiss();
            try {
                if (c._isClaimed == 0 && c.DBD != null) {
                    Intent dailyBonusIntent = new Intent(activity, Activity_dailyBonus.class);
                    activity.startActivity(dailyBonusIntent);
                    activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
                }
            }catch (Exception e){ e.printStackTrace(); }
        }

        else if (event.equals(c.events.AddSocketId)) {

            // The waiting dialog is dismissed everywhere except Table_Screen. rid is stored only
            // on a true Flag, and 1077 is sent either way.
            if (!(context instanceof Table_Screen)) {
                sendMsgForDismiss();
            }

            JSONObject jObject = new JSONObject(data);
            if (jObject.getBoolean(c.parameters_obj.Flag)) {
                c.rid = jObject.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.rid);
            }
            sendMessage(1077, data, true);

        }

        // Runs after the chain, so Check_UserValidOrNot also sends 1067 and reads its counters a
        // second time.
        if (event.equals(c.events.Check_UserValidOrNot)) {
            sendMessage(1067, data, true);

            JSONObject job1 = new JSONObject(data);
            JSONObject obj = job1.getJSONObject(c.parameters_obj.data);
            JSONObject obj3 = obj.getJSONObject("counters");
            c.dfhl = obj3.getInt("dfhl");
            c.dscl = obj3.getInt("dscl");

        }
    }

    /**
     * Cancels any running countdown, then counts c.RealTime down once per second. If RealTime is
     * zero or below at the start, or when the countdown ends, RealTime is set to 0 and isRealAnim
     * to true. Dashboard.handler, when set, is then sent 4002. For example, rt 120 gives a 120000
     * ms timer that ticks every 1000 ms.
     */
    public void startRealTimeTimer() {
        try {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c.RealTime <= 0) {
            try {
                c.RealTime = 0;
                c.isRealAnim = true;
                if (Dashboard.handler != null) {
                    Message msg = new Message();
                    msg.what = 4002;
                    Dashboard.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Each tick lowers RealTime by one and keeps isRealAnim false. The number of ticks
            // follows CountDownTimer's scheduling, and onFinish sets the final 0 regardless.
            countDownTimer = new CountDownTimer(c.RealTime * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    c.RealTime -= 1;
                    c.isRealAnim = false;
                }

                @Override
                public void onFinish() {

                    try {
                        c.isRealAnim = true;
                        c.RealTime = 0;
                        if (Dashboard.handler != null) {
                            Message msg = new Message();
                            msg.what = 4002;
                            Dashboard.handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Cancels any previous maintenance Timer so repeated MMN events do not stack countdowns. It
     * then ticks every second, starting at once, on the Timer's own background thread.
     */
    private void startMaintainanceTimer() {
        if (MaintainanceTimer != null) {
            MaintainanceTimer.cancel();
        }
        MaintainanceTimer = new Timer();
        MaintainanceTimer.scheduleAtFixedRate(new TimerTask() {

                                                  @Override
                                                  public void run() {

                                                      // At zero the task cancels itself and, on the UI
                                                      // thread, replaces the current screen with
                                                      // Maintenance (value 0). It then nulls xhandler, so
                                                      // later messages are dropped.
                                                      if (Maintainance_Start <= 0) {
                                                          this.cancel();

                                                          activity.runOnUiThread(new Runnable() {
                                                              public void run() {
                                                                  Intent intent = new Intent(activity.getApplicationContext(), Maintenance.class);
                                                                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                  intent.putExtra("value", 0);
                                                                  activity.startActivity(intent);
                                                                  activity.finish();
                                                                  xhandler = null;
                                                              }
                                                          });

                                                      } else {
                                                          // For example, StartAfter 185 becomes 184 on the
                                                          // first tick and reaches 180 on the fifth. From then
                                                          // on, every tick sets showMaintainanceTimer and
                                                          // sends 1071 without a payload.
                                                          Maintainance_Start = Maintainance_Start - 1;

                                                          showMaintainanceTimer = false;
                                                          if (Maintainance_Start <= 180) {
                                                              showMaintainanceTimer = true;
                                                              sendMessage(1071, null, false);
                                                          }
                                                      }
                                                  }
                                              }
                , 0, 1000);
    }

    /**
     * Sends 10012 to the current screen. It does nothing when xhandler is null, and any error is
     * ignored without printing.
     */
    public void sendMsgForDismiss() {
        try {
            if (xhandler != null) {
                Message dismis = new Message();
                dismis.what = 10012;
                xhandler.sendMessage(dismis);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops the hour part when it is zero. For
     * example, 3725 gives 01:02:05 and 125 gives 02:05. Hours are not capped, so 360000 gives
     * 100:00:00.
     */
    public String getDurationString(int seconds) {

        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        if (hours == 0) return twoDigitString(minutes) + ":" + twoDigitString(seconds);
        else return twoDigitString(hours) + ":" + twoDigitString(minutes) + ":" + twoDigitString(seconds);
    }

    /**
     * Pads 1 to 9 with a leading zero; 0 is handled separately to give 00. Numbers of 10 or more
     * are returned as they are, so 42 stays 42.
     */
    private String twoDigitString(int number) {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    /**
     * Builds one Item_GiftCategories per entry of data, marks the first one selected and stores
     * the list. An empty array stores an empty list with nothing selected.
     */
    private void initArray(String data1) throws JSONException {
        JSONObject GiftData = new JSONObject(data1);

        JSONArray data = GiftData.getJSONArray(c.parameters_obj.data);
        ArrayList<Item_GiftCategories> AllGiftData = new ArrayList<Item_GiftCategories>();
        for (int i = 0; i < data.length(); i++) {
            Item_GiftCategories item = new Item_GiftCategories(data.getJSONObject(i));
            AllGiftData.add(item);
        }

        if (AllGiftData.size() > 0) AllGiftData.get(0).setSelected(true);
        c.jsonData.setGift_array(AllGiftData);
    }

    /**
     * The Handler is created inside runOnUiThread, so it binds to the main looper. The first ping
     * follows 5 s later.
     */
    public void startChecking() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                handlerPing = new Handler();
                handlerPing.postDelayed(runnablePing, 5000);
            }
        });
    }

    /**
     * Cancels a pending friend poll, then creates a new Handler on the UI thread and runs the
     * first poll after 500 ms. Repeated sign-up events therefore restart the loop instead of
     * adding a second one.
     */
    public void startOnFrdGetting() {
        activity.runOnUiThread(new Runnable() {
            public void run() {

                try {
                    if (handlerFrd != null) {
                        if (runnableFrd != null) {
                            handlerFrd.removeCallbacks(runnableFrd);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                handlerFrd = new Handler();
                handlerFrd.postDelayed(runnableFrd, 500);
            }
        });
    }

    /**
     * While connected, requests the online-friend count through EmitManager every 15 s, and the
     * answer comes back as the OnlineFrdCount event. Once the socket is down the loop stops, and
     * only startOnFrdGetting restarts it.
     */
    public Runnable runnableFrd = new Runnable() {

        public void run() {

            if (isConnected()) {
                EmitManager.Process(new JSONObject(), c.events.OnlineFrdCount);

                handlerFrd.postDelayed(this, 15000);
            } else {
                handlerFrd.removeCallbacks(runnableFrd);
            }
        }
    };

    /**
     * Every ten minutes, checks whether emit was called since the last check. If so, it clears the
     * marker and waits another ten minutes. If not, or if the socket is down, it dismisses the
     * waiting dialog, marks the close as manual, disconnects and ends the loop.
     */
    public Runnable IdleRunnable = new Runnable() {
        public void run() {
            if (isConnected() && EventCounter == 1) {
                setManuallyClosed(false);
                EventCounter = 0;
                handlerIdel.postDelayed(this, 600000); //10 min
            } else {
                handlerIdel.removeCallbacks(IdleRunnable);
                sendMsgForDismiss();
                setManuallyClosed(true);
                try {
                    disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Resets the activity marker and the manual-close flag. It then schedules the first idle check
     * ten minutes later on a UI-thread Handler.
     */
    public void startIdleChecking() {
        EventCounter = 0;
        setManuallyClosed(false);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                handlerIdel = new Handler();
                handlerIdel.postDelayed(IdleRunnable, 600000); //10 min
            }
        });
    }

    public void setManuallyClosed(boolean flag) {
        ManuallyClosed = flag;
    }

    public boolean isManuallyClosed() {
        return ManuallyClosed;
    }

    /**
     * Incremented once for every ping emitted.
     */
    int ping_counter;
    /**
     * Emits an empty ping every 5 s while connected. When the socket is found down, the loop ends,
     * the socket is disconnected and an error popup is built. That popup runs on the UI thread,
     * because startChecking creates this handler there.
     */
    public Runnable runnablePing = new Runnable() {

        public void run() {
            if (isConnected()) {
                socket2.emit("ping", "");

                ping_counter++;
                handlerPing.postDelayed(this, 5000);
            } else {
                handlerPing.removeCallbacks(runnablePing);
                sendMsgForDismiss();
                try {
                    disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String Message = activity.getResources().getString(R.string.Looks_like_you);
                ServerError serverError = new ServerError(activity, Message);
            }
        }
    };

    /**
     * Runs of bonusrunnable since the last bonus chip, from 0 to 2; startBonusTimer resets it.
     */
    int ChipIncrement = 0;
    /**
     * Adds one bonus chip on every third run while BonusChips is below c.MaxBonusChips, and sends
     * 508 to the screen on every run. For example, BonusChips 10 with a max of 12 reaches 11 on
     * the third run and 12 on the sixth. It then stays there while 508 keeps going out each
     * second.
     */
    public Runnable bonusrunnable = new Runnable() {

        public void run() {
            if (c.BonusChips < c.MaxBonusChips) {
                ChipIncrement++;
                if (ChipIncrement == 3) { ChipIncrement = 0; c.BonusChips++; }
            }
            if (xhandler != null) {
                Message msg = new Message();
                msg.what = 508;
                xhandler.sendMessage(msg);
             }
            BonusHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Cancels a running bonus loop, makes a new Handler on the calling thread's looper, resets the
     * count and runs the first tick at once. It must be called on a looper thread, which the
     * sign-up branch ensures with runOnUiThread.
     */
    public void startBonusTimer() {

        try {
            if (BonusHandler != null) {
                if (bonusrunnable != null) {
                    BonusHandler.removeCallbacks(bonusrunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BonusHandler = new Handler();
        ChipIncrement = 0;
        BonusHandler.postDelayed(bonusrunnable, 0);
    }

    /**
     * Each screen registers its handler here. All routed events go to it until it is replaced or
     * cleared.
     */
    public void setHandler(Handler hand) {
        xhandler = hand;
    }

    public Handler getHandler() {
        return this.xhandler;
    }

    /**
     * Marks activity for the idle check before sending. Before the first ConnectNew, socket2 is
     * null, so the emit throws inside the try, the exception is printed and the event is not sent.
     */
    public void emit(String s, String data) {
        EventCounter = 1;
        try {
            socket2.emit(s, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the code into a Message, adding the payload only when hasObject is true, and sends it
     * to the current screen. With no screen registered, the event is dropped.
     */
    public void sendMessage(int Response, String object, boolean hasObject) {
        if (xhandler != null) {
        Message msg = new Message();
        msg.what = Response;
        if (hasObject) msg.obj = object;
        xhandler.sendMessage(msg);
        }
    }

    /**
     * Does nothing when no socket has been created yet; otherwise it closes the current socket.
     */
    public void disconnect() {
        System.out.println("<<<<<<<<<<<<<<<  disconnect");

        if (socket2 != null) socket2.disconnect();

    }
}
