package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

/**
 * A push notification to send (POST fcm_task_send, fcm_task_send0).
 */
public class FcmSendModel {
    /** Which players get it (1..6); modes 2 to 6 also use date, store, token or purchaseNo. */
    @SerializedName("mode")
    private int mode;

    @SerializedName("date")
    private String date;

    /** Spare column; the other det fields likewise. */
    @SerializedName("det1")
    private String det1;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("det2")
    private int det2;

    @SerializedName("det3")
    private String det3;

    @SerializedName("token")
    private String token;

    @SerializedName("det4")
    private String det4;

    @SerializedName("det5")
    private String det5;

    @SerializedName("det6")
    private String det6;

    @SerializedName("det7")
    private int det7;

    /** Store: 1 Bazaar, 2 Myket, 3 Charkhone, 4 Google. */
    @SerializedName("store")
    private int store;

    @SerializedName("det8")
    private String det8;

    /** Purchase count typed on the admin screen (mode 6). */
    @SerializedName("purchaseNo")
    private int purchaseNo;

    @SerializedName("det9")
    private int det9;

    @SerializedName("det10")
    private int det10;

    @SerializedName("det11")
    private int det11;

    @SerializedName("det12")
    private String det12;

    @SerializedName("det13")
    private String det13;

    /** "1" from the show buttons, "0" from the send buttons. */
    @SerializedName("show")
    private String show;

    public FcmSendModel(int mode, String date, String det1, String title, String body, int det2,
            String det3, String token, String det4, String det5, String det6, int det7, int store,
            String det8, int purchaseNo, int det9, int det10, int det11, String det12, String det13,
            String show) {
        this.mode = mode;
        this.date = date;
        this.det1 = det1;
        this.title = title;
        this.body = body;
        this.det2 = det2;
        this.det3 = det3;
        this.token = token;
        this.det4 = det4;
        this.det5 = det5;
        this.det6 = det6;
        this.det7 = det7;
        this.store = store;
        this.det8 = det8;
        this.purchaseNo = purchaseNo;
        this.det9 = det9;
        this.det10 = det10;
        this.det11 = det11;
        this.det12 = det12;
        this.det13 = det13;
        this.show = show;
    }
}
