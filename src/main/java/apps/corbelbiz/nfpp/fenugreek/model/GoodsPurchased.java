/*
 * Data holder for one goods purchase entry with ten public String fields, each with a getter and
 * setter. Only the implicit constructor exists, so every field is null until set. Quantity, price
 * and indicative price are separate text values, and nothing here computes one from another, such
 * as a total from quantity times price.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class GoodsPurchased {
    /**
     * Numbers are stored as text, so a total needs parsing first. For example, qty "12" and price
     * "40.5" give 12 × 40.5 = 486.0 via Double.parseDouble, while concatenating the two Strings
     * would give "1240.5".
     */
    public String goods_purchased_qty;
    public String goods_purchased_price;
    public String goods_purchased_plot_id;
    /**
     * The lot number is kept as text, so leading zeros and letters are preserved exactly. Under
     * equals, "007" and "7" are different values.
     */
    public String goods_purchased_lot_no;
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;

    public String getGoods_purchased_date() {
        return goods_purchased_date;
    }

    public void setGoods_purchased_date(String goods_purchased_date) {
        this.goods_purchased_date = goods_purchased_date;
    }

    public String getGoods_purchased_indicative_price() {
        return goods_purchased_indicative_price;
    }

    public void setGoods_purchased_indicative_price(String goods_purchased_indicative_price) {
        this.goods_purchased_indicative_price = goods_purchased_indicative_price;
    }

    public String goods_purchased_date;
    /**
     * The indicative price is independent of goods_purchased_price; setting one never updates the
     * other.
     */
    public String goods_purchased_indicative_price;
    public String getGoods_purchased_farmer_id() {
        return goods_purchased_farmer_id;
    }

    public void setGoods_purchased_farmer_id(String goods_purchased_farmer_id) {
        this.goods_purchased_farmer_id = goods_purchased_farmer_id;
    }

    public String getGoods_purchased_id() {
        return goods_purchased_id;
    }

    public void setGoods_purchased_id(String goods_purchased_id) {
        this.goods_purchased_id = goods_purchased_id;
    }

    public String getGoods_purchased_lot_no() {
        return goods_purchased_lot_no;
    }

    public void setGoods_purchased_lot_no(String goods_purchased_lot_no) {
        this.goods_purchased_lot_no = goods_purchased_lot_no;
    }

    public String getGoods_purchased_plot_id() {
        return goods_purchased_plot_id;
    }

    public void setGoods_purchased_plot_id(String goods_purchased_plot_id) {
        this.goods_purchased_plot_id = goods_purchased_plot_id;
    }

    public String getGoods_purchased_price() {
        return goods_purchased_price;
    }

    public void setGoods_purchased_price(String goods_purchased_price) {
        this.goods_purchased_price = goods_purchased_price;
    }

    public String getGoods_purchased_qty() {
        return goods_purchased_qty;
    }

    public void setGoods_purchased_qty(String goods_purchased_qty) {
        this.goods_purchased_qty = goods_purchased_qty;
    }

    public String goods_purchased_farmer_id;
    public String goods_purchased_id;
    public String goods_purchased_crop_id;

    public String getGoods_purchased_crop_id() {
        return goods_purchased_crop_id;
    }

    public void setGoods_purchased_crop_id(String goods_purchased_crop_id) {
        this.goods_purchased_crop_id = goods_purchased_crop_id;
    }
}
