/*
 * Holds one table's state parsed from a JSON object. The constructor reads each value with key
 * names taken from c.parameters_obj, plus a few literal keys, and stores it through the matching
 * setter; the getters then serve the values to callers. A few values are derived rather than
 * copied: the no-limit flag from the maximum pot, the crown index with a -1 fallback, and the
 * active player count from the players array. Dealer details come from a nested object, and
 * getDealerName prefers a per-language name from it. Parsing stops at the first exception, leaving
 * later fields at their defaults.
 */
package DataStore;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

public class Table_Info {
	String TableId;
	String TableName;
	int FlagIsFull;
	String CurrentTurnTime;
	String GameType;
	String TableSpeed;
	int Timer;
	String TimersTime;
	int CurrentDealer;
	long ChaalValue;
	long PotValue;
    long MaxBootValue;
	long MaxPotValue;
	long DealerTip;
	int MaxSeat;
	int TurnOfseat;
	int FlagIsNoLimit;
	int FlagIsBlind;
	int FlagIsPrivate;
	C c;
    JSONArray player_info;
    String DealerName;
    String Dealer_id;
    String DealerStartTime;
    String DealerImage;
    /**
     * Set from the same players array as player_info, so after construction both fields refer to
     * one JSONArray object. Changes made through either getter's array show in the other until one
     * field is replaced through its setter.
     */
    JSONArray UnChangedplayer_info;
    /**
     * Per-language dealer names, keyed by the value PreferenceManager.getLanguage() returns; read
     * only by getDealerName.
     */
    JSONObject DealerObj;
	/**
	 * Raw JSON the object was built from; the constructor stores the passed object itself, not a
	 * copy.
	 */
	JSONObject OriginalJSON;


	public JSONObject getOriginalJSON() {
		return OriginalJSON;
	}
	public void setOriginalJSON(JSONObject originalJSON) {
		this.OriginalJSON = originalJSON;
	}
	int ActivePlayers;
	int BootValue;
	String CurrentTheme ;
	String GameUserType;
	/**
	 * -1 means no usable crown index was supplied; see the constructor's check.
	 */
	int CrownIndex=-1;
	/**
	 * Not assigned anywhere in this class, so it stays false unless a caller sets it directly.
	 */
	public boolean isJokerMode=false;
	/**
	 * The comparison goes through getGameType, so a missing game type compares as an empty string
	 * against the third entry of c.parameters_obj.GameTypeValue instead of throwing.
	 */
	public boolean isRoyalTable() {
		return (getGameType()!=null && getGameType().equals(c.parameters_obj.GameTypeValue[2]));
	}

	public int getFlagIsNoLimit() {
		return FlagIsNoLimit;
	}

	public void setFlagIsNoLimit(int flagIsNoLimit) {
		this.FlagIsNoLimit = flagIsNoLimit;
	}

	public int getFlagIsBlind() {
		return FlagIsBlind;
	}

	public void setFlagIsBlind(int flagIsBlind) {
		this.FlagIsBlind = flagIsBlind;
	}

	public long getChaalValue() {
		return ChaalValue;
	}

	public void setChaalValue(long chaalValue) {
		this.ChaalValue = chaalValue;
	}


	/**
	 * Falls back to "0" when the theme is null or empty. For example, a table JSON without the
	 * theme key gives optString's empty string, so callers get "0".
	 */
	public String getCurrentTheme() {
		if(CurrentTheme!=null && CurrentTheme.length()>0)
		return CurrentTheme;
		else
			return  "0";
	}

	public void setCurrentTheme(String currentTheme) {
		CurrentTheme = currentTheme;
	}


	public int getCrownIndex() {
		return CrownIndex;
	}

	public void setCrownIndex(int crownIndex) {
		this.CrownIndex = crownIndex;
	}


	public int getTimer() {
		return Timer;
	}

	public void setTimer(int timer) {
		Timer = timer;
	}
	/**
	 * Starts empty and is replaced only when the table JSON contains a HukumCard key.
	 */
	String HukamPatti="";
    public String getHukamPatti() {
		return HukamPatti;
	}

	public void setHukamPatti(String hukamPatti) {
		HukamPatti = hukamPatti;
	}

	public JSONArray getUnChangedplayer_info() {
		return UnChangedplayer_info;
	}

	public void setUnChangedplayer_info(JSONArray unChangedplayer_info) {
		UnChangedplayer_info = unChangedplayer_info;
	}

	public JSONArray getPlayer_info() {
		return player_info;
	}

	public void setPlayer_info(JSONArray player_info) {
		this.player_info = player_info;
	}

	public String getTableId() {
		return TableId;
	}

	public void setTableId(String tableId) {
		TableId = tableId;
	}

	public String getCurrentTurnTime() {
		return CurrentTurnTime;
	}

	public void setCurrentTurnTime(String currentTurnTime) {
		CurrentTurnTime = currentTurnTime;
	}

	/**
	 * Never returns null: a missing game type becomes an empty string.
	 */
	public String getGameType() {
		return GameType==null?"":GameType;
	}

	public void setGameType(String gameType) {
		GameType = gameType;
	}

	public String getGameUserType() {
		return GameUserType;
	}

	public void setGameUserType(String gameUserType) {
		GameUserType = gameUserType;
	}

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		TableName = tableName;
	}

	public String getTableSpeed() {
		return TableSpeed;
	}

	public void setTableSpeed(String tableSpeed) {
		TableSpeed = tableSpeed;
	}

	public String getTableStatus() {
		return TableStatus;
	}

	public void setTableStatus(String tableStatus) {
		TableStatus = tableStatus;
	}

	public String getTimersTime() {
		return TimersTime;
	}

	public void setTimersTime(String timersTime) {
		TimersTime = timersTime;
	}

	String TableStatus;
	public int getFlagIsFull() {
		return FlagIsFull;
	}

	public void setFlagIsFull(int flagIsFull) {
		FlagIsFull = flagIsFull;
	}
	
	
	public int getActivePlayers() {
		return ActivePlayers;
	}

	public void setActivePlayers(int activePlayers) {
		ActivePlayers = activePlayers;
	}

	public int getBootValue() {
		return BootValue;
	}

	public void setBootValue(int bootValue) {
		BootValue = bootValue;
	}

	public int getCurrentDealer() {
		return CurrentDealer;
	}

	public void setCurrentDealer(int currentDealer) {
		CurrentDealer = currentDealer;
	}

	public int getFlagIsPrivate() {
		return FlagIsPrivate;
	}

	public void setFlagIsPrivate(int flagIsPrivate) {
		FlagIsPrivate = flagIsPrivate;
	}

	public int getMaxSeat() {
		return MaxSeat;
	}

	public void setMaxSeat(int maxSeat) {
		MaxSeat = maxSeat;
	}

	public int getTurnOfseat() {
		return TurnOfseat;
	}

	public void setTurnOfseat(int turnOfseat) {
		TurnOfseat = turnOfseat;
	}

	public long getMaxBootValue() {
		return MaxBootValue;
	}

	public void setMaxBootValue(long maxBootValue) {
		this.MaxBootValue = maxBootValue;
	}

	public long getMaxPotValue() {
		return MaxPotValue;
	}

	public void setMaxPotValue(long maxPotValue) {
		this.MaxPotValue = maxPotValue;
	}

	public long getPotValue() {
		return PotValue;
	}

	public void setPotValue(long potValue) {
		PotValue = potValue;
	}

	public String getDealerImage() {
		return DealerImage;
	}

	public void setDealerImage(String dealerImage) {
		DealerImage = dealerImage;
	}

	public String getDealerStartTime() {
		return DealerStartTime;
	}

	public void setDealerStartTime(String dealerStartTime) {
		DealerStartTime = dealerStartTime;
	}

	public long getDealerTip() {
		return DealerTip;
	}

	public void setDealerTip(long dealerTip) {
		DealerTip = dealerTip;
	}

	/**
	 * Tries the localized name first by looking up DealerObj with the current language as key. If
	 * DealerObj is null or lacks that key, the exception is printed and the plain DealerName is
	 * returned instead.
	 */
	public String getDealerName() {
		try {
			return  DealerObj.getString(PreferenceManager.getLanguage());
		}catch (Exception e){
			e.printStackTrace();
		}
		return  DealerName;
	}

	/**
	 * Both values are stored together; Obj is null when the dealer JSON has no DealerNames object,
	 * which getDealerName handles by falling back.
	 */
	public void setDealerName(String dealerName,JSONObject Obj) {
		DealerName = dealerName;
		DealerObj=Obj;
	}

    public Table_Info(JSONObject Table_json){
		// c and the three containers are assigned before the try, so they are set even if parsing
		// throws; OriginalJSON and player_info may then be overwritten inside the try.
		this.c=C.getInstance();
		this.player_info=new JSONArray();
		this.UnChangedplayer_info=new JSONArray();
		this.OriginalJSON=new JSONObject();
    	try{
    		 setOriginalJSON(Table_json);
    		 // The opt readers return 0 or an empty string for missing keys, so these lines do not
    		 // end parsing on absent values.
    		 setBootValue(Table_json.optInt(c.parameters_obj.BootValue));
    		 setCurrentDealer(Table_json.optInt(c.parameters_obj.CurrentDealer));
			 setCurrentTheme(Table_json.optString(c.parameters_obj.CurrentTheme));
    		 setCurrentTurnTime(Table_json.optString(c.parameters_obj.CurrentTurnTime));
    		 setFlagIsFull(Table_json.optInt(c.parameters_obj.FlagIsFull));
			 setFlagIsPrivate(Table_json.optInt(c.parameters_obj.FlagIsPrivate));
    		 setGameType(Table_json.optString(c.parameters_obj.Game_Type));
    		 setGameUserType(Table_json.optString(c.parameters_obj.GameUserType));
			 setMaxBootValue(Table_json.optLong(c.parameters_obj.MaxBootValue));
			 setMaxPotValue(Table_json.optLong(c.parameters_obj.MaxPotValue));
    		 setMaxSeat(Table_json.optInt(c.parameters_obj.MaxSeat));
			 setPotValue(Table_json.optLong(c.parameters_obj.PotValue));
    		 setTableName(Table_json.optString(c.parameters_obj.TableName));
			 setTableSpeed(Table_json.optString(c.parameters_obj.TableSpeed));
			 setTableStatus(Table_json.optString(c.parameters_obj.TableStatus));
			 // The timer values use literal key names rather than c.parameters_obj entries.
			 setTimersTime(Table_json.optString("TimersTime"));
			 setTimer(Table_json.optInt("Timer"));
			 setTurnOfseat(Table_json.optInt(c.parameters_obj.TurnOfSeat));
			 setChaalValue(Table_json.optLong(c.parameters_obj.ChaalValue));
			 setFlagIsBlind(Table_json.optInt(c.parameters_obj.FlagIsBlind));
			 // No-limit is derived from the maximum pot: -1 gives 1 and anything else gives 0. For
			 // example, MaxPotValue 5000 gives 0, and a missing key reads as 0 and also gives 0.
			 setFlagIsNoLimit(Table_json.optLong(c.parameters_obj.MaxPotValue)==-1?1:0);
			 // The crown index is read only when the key exists and its string form is non-empty;
			 // otherwise, including a present but empty value, it is -1.
			 if(Table_json.has(c.parameters_obj.CrownIndex) && !Table_json.getString(c.parameters_obj.CrownIndex).equals("")){
				 setCrownIndex(Table_json.getInt(c.parameters_obj.CrownIndex));
			 }else{
				 setCrownIndex(-1);
			 }
			 
			 setTableId(Table_json.optString(c.parameters_obj._id));
			 if(Table_json.has("HukumCard")){
				 setHukamPatti(Table_json.getString("HukumCard"));
			 }
			 // optJSONArray returns null when the players key is missing or not an array. The
			 // length call below then throws, the catch ends parsing, and the dealer fields stay
			 // unset.
			 setPlayer_info(Table_json.optJSONArray(c.parameters_obj.PlayersInfo));
			 // A snapshot of the array length at construction, so 3 entries give 3; it is not
			 // recomputed when player_info changes.
			 setActivePlayers(Table_json.optJSONArray(c.parameters_obj.PlayersInfo).length());
		 	setUnChangedplayer_info(Table_json.optJSONArray(c.parameters_obj.PlayersInfo));
		     // Each dealer line fetches the DealerInfo object again. _id, DealerImage and
		     // DealerName use getString and throw if missing, while Tip and DealingStartTime
		     // default to 0 and an empty string.
		     setDealer_id(Table_json.optJSONObject(c.parameters_obj.DealerInfo).getString(c.parameters_obj._id));
			setDealerImage(Table_json.optJSONObject(c.parameters_obj.DealerInfo).getString("DealerImage"));
			setDealerTip(Table_json.optJSONObject(c.parameters_obj.DealerInfo).optLong("Tip"));
			setDealerStartTime(Table_json.optJSONObject(c.parameters_obj.DealerInfo).optString("DealingStartTime"));
    		 // Set last, so a failure on any earlier dealer field leaves both name fields unset
    		 // and getDealerName returns null.
    		 setDealerName(Table_json.optJSONObject(c.parameters_obj.DealerInfo).getString("DealerName"),Table_json.optJSONObject(c.parameters_obj.DealerInfo).optJSONObject("DealerNames"));
    	 }catch(Exception e){
    		 e.printStackTrace();
    	 }
    	
     }
	public String getDealer_id() {
		return Dealer_id;
	}

	public void setDealer_id(String dealer_id) {
		Dealer_id = dealer_id;
	}
}
