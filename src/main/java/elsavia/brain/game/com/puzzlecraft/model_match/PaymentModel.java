/*
 * Bundles a store purchase into a request body of eleven String fields, set once by the
 * constructor and written by Gson under their keys. PaymentZPModel extends this class and passes
 * the same eleven values through super, so its JSON carries these keys plus its own three.
 */
package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A store purchase to verify (POST verifyDeveloperPayload).
 */
public class PaymentModel {
    @SerializedName("market")
    private String market;

    /** Package name of the app. */
    @SerializedName("pack")
    private String pack;

    @SerializedName("product")
    private String product;

    /** Purchase token of the store. */
    @SerializedName("token_id")
    private String token_id;

    /** Check hash. */
    @SerializedName("h")
    private String h;

    /** Player's token. */
    @SerializedName("token_user")
    private String token_user;

    @SerializedName("name")
    private String name;

    /**
     * Price travels as text here, while PurchaseModel keeps its price as an int.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("phone")
    private String phone;

    @SerializedName("date")
    private String date;

    @SerializedName("detail")
    private String detail;

    /**
     * The parameters are all Strings in field order, so swapping two arguments still compiles but
     * sends the values under the wrong keys.
     */
    public PaymentModel(String market, String pack, String product, String token_id, String h,
            String token_user, String name, String price, String phone, String date,
            String detail) {
        this.market = market;
        this.pack = pack;
        this.product = product;
        this.token_id = token_id;
        this.h = h;
        this.token_user = token_user;
        this.name = name;
        this.price = price;
        this.phone = phone;
        this.date = date;
        this.detail = detail;
    }
}
