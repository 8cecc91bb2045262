/*
 * Data holder for one fertilizer application entry with thirteen public String fields, each paired
 * with a getter and setter. Only the implicit no-argument constructor exists, so every field
 * starts null. Several fields hold text ids for the farmer, plot, crop, crop management practice,
 * fertilizer and unit, and no code here checks that they refer to anything. Accessors come first
 * and field declarations last, which Java allows because member order does not affect access.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class FertilizerApplication {
    public String getFertilizer_data_brand() {
        return fertilizer_data_brand;
    }

    public void setFertilizer_data_brand(String fertilizer_data_brand) {
        this.fertilizer_data_brand = fertilizer_data_brand;
    }

    public String getFertilizer_data_crop_id() {
        return fertilizer_data_crop_id;
    }

    public void setFertilizer_data_crop_id(String fertilizer_data_crop_id) {
        this.fertilizer_data_crop_id = fertilizer_data_crop_id;
    }

    public String getFertilizer_data_crop_management_practice_id() {
        return fertilizer_data_crop_management_practice_id;
    }

    public void setFertilizer_data_crop_management_practice_id(String fertilizer_data_crop_management_practice_id) {
        this.fertilizer_data_crop_management_practice_id = fertilizer_data_crop_management_practice_id;
    }

    public String getFertilizer_data_date() {
        return fertilizer_data_date;
    }

    public void setFertilizer_data_date(String fertilizer_data_date) {
        this.fertilizer_data_date = fertilizer_data_date;
    }

    public String getFertilizer_data_farmer_id() {
        return fertilizer_data_farmer_id;
    }

    public void setFertilizer_data_farmer_id(String fertilizer_data_farmer_id) {
        this.fertilizer_data_farmer_id = fertilizer_data_farmer_id;
    }

    /**
     * This fertilizer id is a String, like fertilizer_id in Fertilizer. Matching the two needs
     * equals, not ==, because == compares references.
     */
    public String getFertilizer_data_fertilizer_id() {
        return fertilizer_data_fertilizer_id;
    }

    public void setFertilizer_data_fertilizer_id(String fertilizer_data_fertilizer_id) {
        this.fertilizer_data_fertilizer_id = fertilizer_data_fertilizer_id;
    }

    public String getFertilizer_data_id() {
        return fertilizer_data_id;
    }

    public void setFertilizer_data_id(String fertilizer_data_id) {
        this.fertilizer_data_id = fertilizer_data_id;
    }

    public String getFertilizer_data_others() {
        return fertilizer_data_others;
    }

    public void setFertilizer_data_others(String fertilizer_data_others) {
        this.fertilizer_data_others = fertilizer_data_others;
    }

    public String getFertilizer_data_plot_id() {
        return fertilizer_data_plot_id;
    }

    public void setFertilizer_data_plot_id(String fertilizer_data_plot_id) {
        this.fertilizer_data_plot_id = fertilizer_data_plot_id;
    }

    /**
     * Quantity and unit id live in separate fields, and setting one leaves the other untouched, so
     * callers must update both together. The quantity is text, so "2.5" must be parsed, for
     * instance with Double.parseDouble, before arithmetic. That call throws NumberFormatException
     * on empty or non-numeric input.
     */
    public String getFertilizer_data_quanty() {
        return fertilizer_data_quanty;
    }

    public void setFertilizer_data_quanty(String fertilizer_data_quanty) {
        this.fertilizer_data_quanty = fertilizer_data_quanty;
    }

    public String getFertilizer_data_unit_id() {
        return fertilizer_data_unit_id;
    }

    public void setFertilizer_data_unit_id(String fertilizer_data_unit_id) {
        this.fertilizer_data_unit_id = fertilizer_data_unit_id;
    }

    /**
     * applied and flag are free Strings with no allowed values enforced here. Checks against them
     * must use equals with exactly the text the writers store, and a null field needs a null-safe
     * comparison.
     */
    public String getFertilizer_data_applied() {
        return fertilizer_data_applied;
    }

    public void setFertilizer_data_applied(String fertilizer_data_applied) {
        this.fertilizer_data_applied = fertilizer_data_applied;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String fertilizer_data_applied;
    public String flag;

    public String fertilizer_data_brand;

    public String fertilizer_data_crop_id;
    public String fertilizer_data_crop_management_practice_id;
    public String fertilizer_data_date;
    public String fertilizer_data_farmer_id;
    public String fertilizer_data_fertilizer_id;
    public String fertilizer_data_id;
    public String fertilizer_data_others;
    public String fertilizer_data_plot_id;
    public String fertilizer_data_quanty;
    public String fertilizer_data_unit_id;

}
