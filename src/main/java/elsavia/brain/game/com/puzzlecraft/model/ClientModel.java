/*
 * Gson model of a client record: token, deviceId and email strings, int counters and flags
 * (nuOfUsed, rewardReserved, active, lvl), two det strings and sDate kept as a raw string. The
 * field constructor goes through the setters and leaves id unset. Gson maps each field through its
 * annotation, not through the accessors.
 */
package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

public class ClientModel {
    @SerializedName("id")
        private int id;

    @SerializedName("token")
    private String token;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Int counters and flags default to 0 when their key is missing, so a stored 0 reads the same
     * as an absent key.
     */
    @SerializedName("nuOfUsed")
    private int nuOfUsed;

    @SerializedName("rewardReserved")
    private int rewardReserved;


    @SerializedName("active")
    private int active;

    @SerializedName("lvl")
    private int lvl;


    @SerializedName("email")
    private String email;


    @SerializedName("det1")
    private String det1;

    @SerializedName("det2")
    private String det2;


    /**
     * A plain string; no date parsing or format check happens in this class.
     */
    @SerializedName("sDate")
    private String sDate;



    /**
     * Empty constructor for Gson, which fills each annotated field afterwards.
     */
    public ClientModel(){

    }

    /**
     * Sets every field except id through its setter, so id stays 0 until setId or deserialization
     * supplies it.
     */
    public ClientModel(String token, String deviceId, int nuOfUsed,int rewardReserved, int active, int lvl, String email,String det1, String det2, String sDate) {
        setToken(token);
        setDeviceId(deviceId);
        setNuOfUsed(nuOfUsed);
        setRewardReserved(rewardReserved);
        setActive(active);
        setLvl(lvl);
        setEmail(email);
        setDet1(det1);
        setDet2(det2);

        setsDate(sDate);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNuOfUsed() {
        return nuOfUsed;
    }

    public void setNuOfUsed(int nuOfUsed) {
        this.nuOfUsed = nuOfUsed;
    }

    public int getRewardReserved() {
        return rewardReserved;
    }

    public void setRewardReserved(int rewardReserved) {
        this.rewardReserved = rewardReserved;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDet1() {
        return det1;
    }

    public void setDet1(String det1) {
        this.det1 = det1;
    }

    public String getDet2() {
        return det2;
    }

    public void setDet2(String det2) {
        this.det2 = det2;
    }

    /**
     * Accessor names use a lower-case s after get and set; Gson works on the field and its "sDate"
     * key, so renaming these methods leaves the JSON unchanged.
     */
    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }
}
