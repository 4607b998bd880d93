/*
 * Carries one account row both ways between app and server: Gson fills an instance from a reply
 * through the @SerializedName keys and writes the same keys when an instance is posted. The
 * no-argument constructor serves those reads, and the long constructor builds a fresh row before
 * its first upload, so id is filled only by a read or by setId. All fields but device and det5
 * have a plain getter and setter with no checks, so callers edit the row in place and send it
 * whole. Only the JSON keys, not the Java names, must keep matching the server's columns.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A player's account row as the game server stores it (GET getClient2ByToken, POST updateClient2).
 */
public class Client2Model {
    /**
     * Server-side key; the long constructor takes no id, so a row it builds keeps 0 here until a
     * reply or setId supplies one.
     */
    @SerializedName("id")
    private int id;

    /** The player's token (Hawk "USERCODE"). */
    @SerializedName("token")
    private String token;

    @SerializedName("authToken")
    private String authToken;

    @SerializedName("username")
    private String username;

    /**
     * Stored as an int, so Gson fails the read if the reply holds a value that is not a whole
     * number, and leaves 0 if the key is absent.
     */
    @SerializedName("password")
    private int password;

    @SerializedName("name")
    private String name;

    /** Avatar number, 0 for the default picture. */
    @SerializedName("avatar")
    private int avatar;

    /** Card picture number, from StaticUtils.getCardByLevel. */
    @SerializedName("card")
    private int card;

    /**
     * Like every int field here, a reply without this key leaves 0 rather than null, so after a
     * read 0 and absent cannot be told apart.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("lvl")
    private int lvl;

    /**
     * coin, newChance, ticket, goldenTicket, vip and pig are bare ints; their setters take any
     * value, negative included, and it is posted as given.
     */
    @SerializedName("coin")
    private int coin;

    @SerializedName("newChance")
    private int newChance;

    @SerializedName("ticket")
    private int ticket;

    @SerializedName("goldenTicket")
    private int goldenTicket;

    @SerializedName("vip")
    private int vip;

    @SerializedName("pig")
    private int pig;

    /** The chosen sentence (Sentence_DF); a signed-in e-mail address is the username. */
    @SerializedName("email")
    private String email;

    /** Spare column; new rows send it empty. */
    @SerializedName("device")
    private String device;

    /** Wallet balance in toman. */
    @SerializedName("totalEarn")
    private int totalEarn;

    /**
     * Device description "Sto.… dev.… Ver.… Sdk.… AppVer.…" (Main.userDevicePeroperty); the
     * operators' screens count stores by its "Sto.N".
     */
    @SerializedName("phone")
    private String phone;

    /**
     * The bank fields are Strings, so a missing key leaves null here, unlike the int fields beside
     * them.
     */
    @SerializedName("sheba")
    private String sheba;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("userPoint")
    private int userPoint;

    @SerializedName("shebaOwnerName")
    private String shebaOwnerName;

    /** Name check: "" not checked yet, "0" waiting, "1" accepted, "-1" rejected, "-2" blocked. */
    @SerializedName("det1")
    private String det1;

    /** Holds the token and "OK" after a ZarinPal payment; updateClient2test sets it to "1". */
    @SerializedName("det2")
    private String det2;

    /** Spare column. */
    @SerializedName("det5")
    private String det5;

    @SerializedName("isBaba")
    private int isBaba;

    /** "1" once the rules are accepted. */
    @SerializedName("det3")
    private String det3;

    /** The packed daily state (see StaticUtils.makeDet4forClients2). */
    @SerializedName("det4")
    private String det4;

    /**
     * Used by Gson, which creates the object this way and then sets the fields named in the JSON;
     * all others keep 0 or null.
     */
    public Client2Model() {
    }

    /**
     * The new account row sent right after sign-up; id stays 0.
     */
    public Client2Model(String token, String authToken, String username, int password, String name,
            int avatar, int card, int active, int lvl, int coin, int newChance, int ticket,
            int goldenTicket, int vip, int pig, String email, String phone, int totalEarn,
            String device, String sheba, String bankName, int userPoint, String shebaOwnerName,
            String det1, String det2, String det5, int isBaba, String det3, String det4) {
        // Arguments bind by position: the parameter order (email, phone, totalEarn, device)
        // differs from the field order (email, device, totalEarn, phone), and neighbouring Strings
        // such as token and authToken still compile when swapped, so a caller must follow the
        // signature exactly.
        this.token = token;
        this.authToken = authToken;
        this.username = username;
        this.password = password;
        this.name = name;
        this.avatar = avatar;
        this.card = card;
        this.active = active;
        this.lvl = lvl;
        this.coin = coin;
        this.newChance = newChance;
        this.ticket = ticket;
        this.goldenTicket = goldenTicket;
        this.vip = vip;
        this.pig = pig;
        this.email = email;
        this.device = device;
        this.totalEarn = totalEarn;
        this.phone = phone;
        this.sheba = sheba;
        this.bankName = bankName;
        this.userPoint = userPoint;
        this.shebaOwnerName = shebaOwnerName;
        this.det1 = det1;
        this.det2 = det2;
        this.det5 = det5;
        this.isBaba = isBaba;
        this.det3 = det3;
        this.det4 = det4;
    }

    public int getId() {
        return id;
    }

    /**
     * Besides a Gson read, the only way to give a locally built row its key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A reply without the avatar key also yields 0, the default picture.
     */
    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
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

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getNewChance() {
        return newChance;
    }

    public void setNewChance(int newChance) {
        this.newChance = newChance;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getGoldenTicket() {
        return goldenTicket;
    }

    public void setGoldenTicket(int goldenTicket) {
        this.goldenTicket = goldenTicket;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getPig() {
        return pig;
    }

    public void setPig(int pig) {
        this.pig = pig;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * An int, so a balance cannot exceed 2,147,483,647 toman; adding past that wraps to a negative
     * number.
     */
    public int getTotalEarn() {
        return totalEarn;
    }

    public void setTotalEarn(int totalEarn) {
        this.totalEarn = totalEarn;
    }

    /**
     * Returns the whole description text; picking out a part such as "Sto.N" is left to the
     * caller.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSheba() {
        return sheba;
    }

    public void setSheba(String sheba) {
        this.sheba = sheba;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

    public String getShebaOwnerName() {
        return shebaOwnerName;
    }

    public void setShebaOwnerName(String shebaOwnerName) {
        this.shebaOwnerName = shebaOwnerName;
    }

    /**
     * Status codes are text here: compare with "1".equals(getDet1()) and the like, which also
     * copes with null from a reply lacking the key.
     */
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

    public int getIsBaba() {
        return isBaba;
    }

    public void setIsBaba(int isBaba) {
        this.isBaba = isBaba;
    }

    /**
     * null when the reply lacked the key, so test with "1".equals(...) rather than calling equals
     * on the result.
     */
    public String getDet3() {
        return det3;
    }

    public void setDet3(String det3) {
        this.det3 = det3;
    }

    public String getDet4() {
        return det4;
    }

    /**
     * Replaces the packed daily text whole; nothing here splits or checks it, so its format is
     * whatever the caller built.
     */
    public void setDet4(String det4) {
        this.det4 = det4;
    }
}
