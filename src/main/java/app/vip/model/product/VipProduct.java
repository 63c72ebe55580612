/*
 * Holds one VIP plan from vipPlans: a keyword, a display title and a price. Keyword and title
 * default to empty strings.
 */
package app.vip.model.product;

public class VipProduct {

    public String keyword = "";

    public String title = "";

    public float price;

    public VipProduct() {
    }

    public VipProduct(String keyword, String title, float price) {
        this.keyword = keyword;
        this.title = title;
        this.price = price;
    }
}
