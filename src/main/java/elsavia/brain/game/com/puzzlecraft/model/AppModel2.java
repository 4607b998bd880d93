/*
 * Gson model of a larger app configuration record, read straight from the JSON keys named in each
 * annotation. It holds id and version strings, four det strings, four updateStore strings, several
 * int values (comB, comM, p, PuzRobo, PRobo, WRobo, needCheckIpUrl), three more strings (ipUrl,
 * bazar, myket), and the created_at and updated_at values as raw strings. It holds no logic beyond
 * plain getters and setters.
 */
package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

public class AppModel2 {
    @SerializedName("id")
    private int id;

    /**
     * Int fields are primitives, so a key missing from the JSON leaves 0, and a stored 0 cannot be
     * told apart from an absent key.
     */
    @SerializedName("comB")
    private int comB;

    @SerializedName("comM")
    private int comM;

    /**
     * Kept as a String, so numeric comparison against the running app's version needs parsing by
     * the caller.
     */
    @SerializedName("versionCode")
    private String versionCode;

    @SerializedName("versionName")
    private String versionName;


    @SerializedName("det1")
    private String det1;
    @SerializedName("det2")
    private String det2;
    @SerializedName("det3")
    private String det3;
    @SerializedName("det4")
    private String det4;



    @SerializedName("updateStore1")
    private String updateStore1;
    @SerializedName("updateStore2")
    private String updateStore2;
    @SerializedName("updateStore3")
    private String updateStore3;
    @SerializedName("updateStore4")
    private String updateStore4;



    /**
     * Gson matches on the serialized name, so renaming this or any other Java field leaves the
     * parsing unchanged, while changing the annotation string breaks it.
     */
    @SerializedName("p")
    private int p;

    /**
     * Field and JSON key both start with a capital letter; the annotation keeps the key exact.
     */
    @SerializedName("PuzRobo")
    private int PuzRobo;

    @SerializedName("PRobo")
    private int PRobo;

    @SerializedName("WRobo")
    private int WRobo;

    /**
     * Stored as an int rather than a boolean, so the JSON value must be numeric.
     */
    @SerializedName("needCheckIpUrl")
    private int needCheckIpUrl;

    @SerializedName("ipUrl")
    private String ipUrl;


    @SerializedName("bazar")
    private String bazar;

    @SerializedName("myket")
    private String myket;


    /**
     * Timestamps stay as unparsed strings; no date conversion happens in this class.
     */
    @SerializedName("created_at")
    private String created_at;

    @SerializedName("updated_at")
    private String updated_at;





    /**
     * No-argument constructor for Gson, which then sets each field from its key.
     */
    public AppModel2() {
    }

    /**
     * Takes every field in declaration order; the lower-case puzRobo parameter feeds the
     * capitalised PuzRobo field, while PRobo and WRobo share their field names and need this. to
     * assign.
     */
    public AppModel2(int id, int comB, int comM, String versionCode, String versionName, String det1, String det2, String det3, String det4, String updateStore1, String updateStore2, String updateStore3, String updateStore4, int p, int puzRobo, int PRobo, int WRobo, int needCheckIpUrl, String ipUrl, String bazar, String myket, String created_at, String updated_at) {
        this.id = id;
        this.comB = comB;
        this.comM = comM;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.det1 = det1;
        this.det2 = det2;
        this.det3 = det3;
        this.det4 = det4;
        this.updateStore1 = updateStore1;
        this.updateStore2 = updateStore2;
        this.updateStore3 = updateStore3;
        this.updateStore4 = updateStore4;
        this.p = p;
        this.PuzRobo = puzRobo;
        this.PRobo = PRobo;
        this.WRobo = WRobo;
        this.needCheckIpUrl = needCheckIpUrl;
        this.ipUrl = ipUrl;
        this.bazar = bazar;
        this.myket = myket;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComB() {
        return comB;
    }

    public void setComB(int comB) {
        this.comB = comB;
    }

    public int getComM() {
        return comM;
    }

    public void setComM(int comM) {
        this.comM = comM;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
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

    public String getDet3() {
        return det3;
    }

    public void setDet3(String det3) {
        this.det3 = det3;
    }

    public String getDet4() {
        return det4;
    }

    public void setDet4(String det4) {
        this.det4 = det4;
    }

    public String getUpdateStore1() {
        return updateStore1;
    }

    public void setUpdateStore1(String updateStore1) {
        this.updateStore1 = updateStore1;
    }

    public String getUpdateStore2() {
        return updateStore2;
    }

    public void setUpdateStore2(String updateStore2) {
        this.updateStore2 = updateStore2;
    }

    public String getUpdateStore3() {
        return updateStore3;
    }

    public void setUpdateStore3(String updateStore3) {
        this.updateStore3 = updateStore3;
    }

    public String getUpdateStore4() {
        return updateStore4;
    }

    public void setUpdateStore4(String updateStore4) {
        this.updateStore4 = updateStore4;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getPuzRobo() {
        return PuzRobo;
    }

    public void setPuzRobo(int puzRobo) {
        // No this. is needed here because the parameter differs from the field in case.
        PuzRobo = puzRobo;
    }

    /**
     * Accessor names follow the capitalised field names; Gson reads and writes the fields
     * directly, so these methods do not affect the JSON.
     */
    public int getPRobo() {
        return PRobo;
    }

    public void setPRobo(int PRobo) {
        this.PRobo = PRobo;
    }

    public int getWRobo() {
        return WRobo;
    }

    public void setWRobo(int WRobo) {
        this.WRobo = WRobo;
    }

    public int getNeedCheckIpUrl() {
        return needCheckIpUrl;
    }

    public void setNeedCheckIpUrl(int needCheckIpUrl) {
        this.needCheckIpUrl = needCheckIpUrl;
    }

    public String getIpUrl() {
        return ipUrl;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
    }

    public String getBazar() {
        return bazar;
    }

    public void setBazar(String bazar) {
        this.bazar = bazar;
    }

    public String getMyket() {
        return myket;
    }

    public void setMyket(String myket) {
        this.myket = myket;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
