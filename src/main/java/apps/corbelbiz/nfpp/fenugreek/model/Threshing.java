/*
 * Holds one record made of packing-details fields, all strings: the record id, farmer, plot, type
 * and crop ids, a lot number, a total and an available quantity, a date and a php_implemented
 * value. Each field is public, and its getter and setter only read or write it, so both routes
 * share one state. No quantity, date or id is parsed or cross-checked.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Threshing {
    public String packing_details_id;
    public String packing_details_farmer_id;
    public String packing_details_plot_id;
    public String packing_details_type_id;
    /**
     * The lot number is kept as text, so values like "A-01" or "007" are stored exactly as given.
     */
    public String packing_details_lot_no;
    /**
     * The total quantity and the available quantity below are set independently; nothing keeps
     * available at or below total, so "100" and "40" are accepted just as "40" and "100" would be.
     */
    public String packing_details_qty;
    /**
     * To find the amount used, parse both values: "100" and "40" give 60, while text operations on
     * the strings give no such result.
     */
    public String packing_details_available_qty;
    /**
     * The date is free text with no enforced format.
     */
    public String packing_details_date;
    /**
     * Stored as a String rather than a boolean, so any text is kept as given.
     */
    public String packing_details_php_implemented;

    public String getPacking_details_crop_id() {
        return packing_details_crop_id;
    }

    public void setPacking_details_crop_id(String packing_details_crop_id) {
        this.packing_details_crop_id = packing_details_crop_id;
    }

    /**
     * The crop id is declared after its accessors, which does not affect how they work.
     */
    public String packing_details_crop_id;

    public String getPacking_details_php_implemented() {
        return packing_details_php_implemented;
    }

    public void setPacking_details_php_implemented(String packing_details_php_implemented) {
        this.packing_details_php_implemented = packing_details_php_implemented;
    }



    public String getPacking_details_available_qty() {
        return packing_details_available_qty;
    }

    public void setPacking_details_available_qty(String packing_details_available_qty) {
        this.packing_details_available_qty = packing_details_available_qty;
    }

    public String getPacking_details_date() {
        return packing_details_date;
    }

    public void setPacking_details_date(String packing_details_date) {
        this.packing_details_date = packing_details_date;
    }

    public String getPacking_details_farmer_id() {
        return packing_details_farmer_id;
    }

    public void setPacking_details_farmer_id(String packing_details_farmer_id) {
        this.packing_details_farmer_id = packing_details_farmer_id;
    }

    public String getPacking_details_id() {
        return packing_details_id;
    }

    public void setPacking_details_id(String packing_details_id) {
        this.packing_details_id = packing_details_id;
    }

    public String getPacking_details_lot_no() {
        return packing_details_lot_no;
    }

    public void setPacking_details_lot_no(String packing_details_lot_no) {
        this.packing_details_lot_no = packing_details_lot_no;
    }

    public String getPacking_details_plot_id() {
        return packing_details_plot_id;
    }

    public void setPacking_details_plot_id(String packing_details_plot_id) {
        this.packing_details_plot_id = packing_details_plot_id;
    }

    public String getPacking_details_qty() {
        return packing_details_qty;
    }

    public void setPacking_details_qty(String packing_details_qty) {
        this.packing_details_qty = packing_details_qty;
    }

    public String getPacking_details_type_id() {
        return packing_details_type_id;
    }

    public void setPacking_details_type_id(String packing_details_type_id) {
        this.packing_details_type_id = packing_details_type_id;
    }


}
