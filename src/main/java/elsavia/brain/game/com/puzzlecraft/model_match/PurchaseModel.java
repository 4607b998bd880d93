package elsavia.brain.game.com.puzzlecraft.model_match;

import com.google.gson.annotations.SerializedName;

/**
 * A purchase record (POST postPurchase; GET getPurchase…).
 */
public class PurchaseModel {
    /** Payment reference ("ZP " + ref) or a short title. */
    @SerializedName("ref")
    private String ref;

    /** What was bought, in words. */
    @SerializedName("productText")
    private String productText;

    /** Product id (SKU). */
    @SerializedName("product")
    private String product;

    /** Price in toman. */
    @SerializedName("price")
    private int price;

    @SerializedName("token")
    private String token;

    /** Player's name and username. */
    @SerializedName("name")
    private String name;

    /** Store the app came from. */
    @SerializedName("market")
    private String market;

    @SerializedName("date")
    private String date;

    public PurchaseModel() {
    }

    public PurchaseModel(String ref, String productText, String product, int price, String token,
            String name, String market, String date) {
        this.ref = ref;
        this.productText = productText;
        this.product = product;
        this.price = price;
        this.token = token;
        this.name = name;
        this.market = market;
        this.date = date;
    }

    public String getProductText() {
        return productText;
    }

    public int getPrice() {
        return price;
    }

    public String getToken() {
        return token;
    }

    public String getMarket() {
        return market;
    }

    public String getDate() {
        return date;
    }
}
