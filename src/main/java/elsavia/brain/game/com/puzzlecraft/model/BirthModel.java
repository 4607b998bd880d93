/*
 * Gson model of a person's name and birth date, with year, month and day stored as separate ints.
 * It also carries an id, a token, an int payment and three det strings. Every constructor goes
 * through the setters, so any check later added to a setter also applies when an object is built.
 */
package elsavia.brain.game.com.puzzlecraft.model;

import com.google.gson.annotations.SerializedName;

public class BirthModel {
    @SerializedName("id")
    private int id;

    @SerializedName("token")
    private String token;

    @SerializedName("fullName")
    private String fullName;

    /**
     * No range check is made on year, month or day; any int is accepted and stored as given.
     */
    @SerializedName("year")
    private int year;


    @SerializedName("month")
    private int month;


    @SerializedName("day")
    private int day;

    @SerializedName("payment")
    private int payment;


    @SerializedName("det1")
    private String det1;

    @SerializedName("det2")
    private String det2;

    @SerializedName("det3")
    private String det3;

    /**
     * Used by Gson; fields missing from the JSON keep their defaults of 0 or null.
     */
    public BirthModel() {
    }

    /**
     * Only name and date are set, so token and the det strings stay null while id and payment stay
     * 0.
     */
    public BirthModel(String fullName, int year, int month, int day) {
        setFullName(fullName);
        setYear(year);
        setMonth(month);
        setDay(day);
    }

    /**
     * Full form including id, suited to rebuilding a record that already has one.
     */
    public BirthModel(int id, String token, String fullName, int year, int month, int day, int payment, String det1, String det2, String det3) {
        setId(id);
        setToken(token);
        setFullName(fullName);
        setYear(year);
        setMonth(month);
        setDay(day);
        setPayment(payment);
        setDet1(det1);
        setDet2(det2);
        setDet3(det3);
    }

    /**
     * Same as the full form minus id, which therefore stays 0.
     */
    public BirthModel(String token, String fullName, int year, int month, int day, int payment, String det1, String det2, String det3) {
        setToken(token);
        setFullName(fullName);
        setYear(year);
        setMonth(month);
        setDay(day);
        setPayment(payment);
        setDet1(det1);
        setDet2(det2);
        setDet3(det3);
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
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
}
