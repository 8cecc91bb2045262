/*
 * Holds one sample record as strings: sample number and id, plot, farmer and crop ids, lot number,
 * status, lab, quantity, grade, date and flag. Every field is public and has a plain getter and
 * setter, so either route reads and writes the same value. Nothing is parsed, defaulted or
 * validated.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Sample {
    /**
     * The sample number is a separate field from the sample id further down; setting one does not
     * change the other.
     */
    public String sample_no;
    public String sample_plot_id;
    /**
     * The lot number is stored as text, so an entry like "007" keeps its leading zeros.
     */
    public String sample_lot_no;
    public String sample_status;
    public String sample_lab;
    /**
     * Quantity is text; adding "2" and "3" as strings gives "23", so parse first to get the sum 5.
     */
    public String sample_qty;
    public String sample_grade;
    public String sample_farmer_id;
    /**
     * The date is free text with no enforced format.
     */
    public String sample_date;
    public String sample_id;
    /**
     * The flag is an untyped String; any value is stored as given.
     */
    public String flag;
    public String sample_crop_id;

    public String getSample_crop_id() {
        return sample_crop_id;
    }

    public void setSample_crop_id(String sample_crop_id) {
        this.sample_crop_id = sample_crop_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSample_date() {
        return sample_date;
    }

    public void setSample_date(String sample_date) {
        this.sample_date = sample_date;
    }

    public String getSample_farmer_id() {
        return sample_farmer_id;
    }

    public void setSample_farmer_id(String sample_farmer_id) {
        this.sample_farmer_id = sample_farmer_id;
    }

    public String getSample_grade() {
        return sample_grade;
    }

    public void setSample_grade(String sample_grade) {
        this.sample_grade = sample_grade;
    }

    public String getSample_id() {
        return sample_id;
    }

    public void setSample_id(String sample_id) {
        this.sample_id = sample_id;
    }

    public String getSample_lot_no() {
        return sample_lot_no;
    }

    public void setSample_lot_no(String sample_lot_no) {
        this.sample_lot_no = sample_lot_no;
    }

    public String getSample_no() {
        return sample_no;
    }

    public void setSample_no(String sample_no) {
        this.sample_no = sample_no;
    }

    public String getSample_plot_id() {
        return sample_plot_id;
    }

    public void setSample_plot_id(String sample_plot_id) {
        this.sample_plot_id = sample_plot_id;
    }

    public String getSample_status() {
        return sample_status;
    }

    public void setSample_status(String sample_status) {
        this.sample_status = sample_status;
    }

    public String getSample_lab() {
        return sample_lab;
    }

    public void setSample_lab(String sample_lab) {
        this.sample_lab = sample_lab;
    }

    public String getSample_qty() {
        return sample_qty;
    }

    public void setSample_qty(String sample_qty) {
        this.sample_qty = sample_qty;
    }
}
