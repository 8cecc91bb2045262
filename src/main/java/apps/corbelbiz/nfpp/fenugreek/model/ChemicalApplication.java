/*
 * Mutable holder for one pesticide application record, with every column as a String in a public
 * field plus getters and setters, and no validation or conversion. ViewChemicalApplicationFragment
 * reads the applied value, the pesticide, unit and disease ids, their free-text others fields, and
 * the date, brand and quantity from the first row the database returns. It compares the applied
 * value to "10" and the pesticide and disease ids to "0" to choose what to show. Unset fields read
 * as null, and the fragment calls contentEquals on the applied value, pesticide id and disease id,
 * so those three must be non-null when the record is displayed.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class ChemicalApplication {

    public String pesticide_data_id;
    public String pesticide_data_farmer_id;
    public String pesticide_data_plot_id;
    public String pesticide_data_crop_id;
    /**
     * Held as text and displayed as stored, so any formatting must happen before the value is set.
     */
    public String pesticide_data_date;
    public String pesticide_data_crop_management_practice_id;
    /**
     * The value "0" makes the fragment show pesticide_data_others instead of looking up a
     * pesticide name.
     */
    public String pesticide_data_pesticide_id;
    public String pesticide_data_others;
    /**
     * Kept as text and shown unchanged; any arithmetic on it needs a parse that can fail on
     * non-numeric input.
     */
    public String pesticide_data_quanty;
    public String pesticide_data_unit_id;
    /**
     * Follows the same "0" convention as the pesticide id, paired with
     * pesticide_data_pest_disease_others.
     */
    public String pesticide_data_pest_disease_id;
    public String pesticide_data_pest_disease_others;
    public String pesticide_data_brand;

    /**
     * These accessors come before their field; the fragment fills the detail fields only when this
     * value is exactly "10".
     */
    public String getPesticide_data_applied() {
        return pesticide_data_applied;
    }

    public void setPesticide_data_applied(String pesticide_data_applied) {
        this.pesticide_data_applied = pesticide_data_applied;
    }

    public String pesticide_data_applied;

    public String getPesticide_data_crop_management_practice_id() {
        return pesticide_data_crop_management_practice_id;
    }

    public void setPesticide_data_crop_management_practice_id(String pesticide_data_crop_management_practice_id) {
        this.pesticide_data_crop_management_practice_id = pesticide_data_crop_management_practice_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Stored as given; neither this class nor the fragment reads it.
     */
    public String flag;

    public String getPesticide_data_brand() {
        return pesticide_data_brand;
    }

    public void setPesticide_data_brand(String pesticide_data_brand) {
        this.pesticide_data_brand = pesticide_data_brand;
    }

    public String getPesticide_data_crop_id() {
        return pesticide_data_crop_id;
    }

    public void setPesticide_data_crop_id(String pesticide_data_crop_id) {
        this.pesticide_data_crop_id = pesticide_data_crop_id;
    }

    public String getPesticide_data_date() {
        return pesticide_data_date;
    }

    public void setPesticide_data_date(String pesticide_data_date) {
        this.pesticide_data_date = pesticide_data_date;
    }

    public String getPesticide_data_farmer_id() {
        return pesticide_data_farmer_id;
    }

    public void setPesticide_data_farmer_id(String pesticide_data_farmer_id) {
        this.pesticide_data_farmer_id = pesticide_data_farmer_id;
    }

    public String getPesticide_data_id() {
        return pesticide_data_id;
    }

    public void setPesticide_data_id(String pesticide_data_id) {
        this.pesticide_data_id = pesticide_data_id;
    }

    public String getPesticide_data_others() {
        return pesticide_data_others;
    }

    public void setPesticide_data_others(String pesticide_data_others) {
        this.pesticide_data_others = pesticide_data_others;
    }

    public String getPesticide_data_pest_disease_id() {
        return pesticide_data_pest_disease_id;
    }

    public void setPesticide_data_pest_disease_id(String pesticide_data_pest_disease_id) {
        this.pesticide_data_pest_disease_id = pesticide_data_pest_disease_id;
    }

    public String getPesticide_data_pest_disease_others() {
        return pesticide_data_pest_disease_others;
    }

    public void setPesticide_data_pest_disease_others(String pesticide_data_pest_disease_others) {
        this.pesticide_data_pest_disease_others = pesticide_data_pest_disease_others;
    }

    public String getPesticide_data_pesticide_id() {
        return pesticide_data_pesticide_id;
    }

    public void setPesticide_data_pesticide_id(String pesticide_data_pesticide_id) {
        this.pesticide_data_pesticide_id = pesticide_data_pesticide_id;
    }

    public String getPesticide_data_plot_id() {
        return pesticide_data_plot_id;
    }

    public void setPesticide_data_plot_id(String pesticide_data_plot_id) {
        this.pesticide_data_plot_id = pesticide_data_plot_id;
    }

    public String getPesticide_data_quanty() {
        return pesticide_data_quanty;
    }

    public void setPesticide_data_quanty(String pesticide_data_quanty) {
        this.pesticide_data_quanty = pesticide_data_quanty;
    }

    public String getPesticide_data_unit_id() {
        return pesticide_data_unit_id;
    }

    public void setPesticide_data_unit_id(String pesticide_data_unit_id) {
        this.pesticide_data_unit_id = pesticide_data_unit_id;
    }
}
