/*
 * Holds a decoded JSON reply whose "data" key carries a list of TabdilModel entries and whose
 * "status" key carries a string; Gson fills the fields through the SerializedName keys.
 */
package elsavia.brain.game.com.puzzlecraft.model_responce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import elsavia.brain.game.com.puzzlecraft.model_match.TabdilModel;

public class TabdilResponse {

    /**
     * Left null when the reply has no "data" key, so callers should check before iterating.
     */
    @SerializedName("data")
    private ArrayList<TabdilModel> tabdilModels;

    @SerializedName("status")
    private String status;

    public TabdilResponse() {
    }

    public TabdilResponse(ArrayList<TabdilModel> tabdilModels, String status) {
        this.tabdilModels = tabdilModels;
        this.status = status;
    }

    public ArrayList<TabdilModel> getTabdilModels() {
        return tabdilModels;
    }

    public void setTabdilModels(ArrayList<TabdilModel> tabdilModels) {
        this.tabdilModels = tabdilModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
