package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A ZarinPal payment to verify (POST verifyZarinPalPayment): the store purchase's fields and the
 * ZarinPal merchant, amount and authority.
 */
public class PaymentZPModel extends PaymentModel {
    @SerializedName("merchant_id")
    private String merchant_id;

    @SerializedName("amount")
    private long amount;

    @SerializedName("authority")
    private String authority;

    public PaymentZPModel(String merchant_id, long amount, String authority, String market,
            String pack, String product, String token_id, String h, String token_user, String name,
            String price, String phone, String date, String detail) {
        super(market, pack, product, token_id, h, token_user, name, price, phone, date, detail);
        this.merchant_id = merchant_id;
        this.amount = amount;
        this.authority = authority;
    }
}
