/*
 * Copies one table's listing values out of a JSON object into typed fields when constructed, then
 * exposes them through plain accessors that store and return values unchanged.
 */
package DataStore;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;

public class Item_Table {

    /**
     * Keys are read in a fixed order, and getInt or getString throw on a missing key. The catch
     * stops the copy at that point: fields read earlier stay set and later ones keep their
     * defaults. Example: if the MaxSeat key is absent, ActivePlayers, BootValue, MaxBootValue and
     * MaxPotValue are filled, MaxSeat stays 0, and TableName, TableSpeed and TableId stay null.
     */
    public Item_Table(JSONObject data) {
        try {
            setActivePlayers(data.getInt(c.parameters_obj.ActivePlayers));
            setBootValue(data.getInt(c.parameters_obj.BootValue));
            setMaxBootValue(data.getInt(c.parameters_obj.MaxBootValue));
            setMaxPotValue(data.getInt(c.parameters_obj.MaxPotValue));
            setMaxSeat(data.getInt(c.parameters_obj.MaxSeat));
            setTableName(data.getString(c.parameters_obj.TableName));
            setTableSpeed(data.getString(c.parameters_obj.TableSpeed));
            // The table id comes from the shared _id key, the same key used for gift categories
            // and dealers.
            setTableId(data.getString(c.parameters_obj._id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A field initializer, so it runs before the constructor body; the key names the constructor
     * reads all come from c.parameters_obj.
     */
    C c = C.getInstance();

    int ActivePlayers;
    int BootValue;
    int MaxBootValue;
    int MaxPotValue;
    int MaxSeat;
    String TableName;
    String TableSpeed;
    String TableId;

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

    public int getMaxBootValue() {
        return MaxBootValue;
    }

    public void setMaxBootValue(int maxBootValue) {
        MaxBootValue = maxBootValue;
    }

    public int getMaxPotValue() {
        return MaxPotValue;
    }

    public void setMaxPotValue(int maxPotValue) {
        MaxPotValue = maxPotValue;
    }

    public int getMaxSeat() {
        return MaxSeat;
    }

    public void setMaxSeat(int maxSeat) {
        MaxSeat = maxSeat;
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

    public String getTableId() {
        return TableId;
    }

    public void setTableId(String tableId) {
        TableId = tableId;
    }
}
