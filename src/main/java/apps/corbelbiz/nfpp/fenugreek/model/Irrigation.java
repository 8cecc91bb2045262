/*
 * Data holder for one irrigation entry with eight public String fields, each with a getter and
 * setter. Only the implicit constructor exists, so every field is null until set. It carries the
 * same kinds of text ids as FertilizerApplication (farmer, plot, crop and crop management
 * practice), plus date, applied and flag.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Irrigation {

    /**
     * applied holds whatever text a writer sets. Checks against it must use equals, since ==
     * compares String references and can be false for equal text.
     */
    public String irrigation_data_applied;
    public String irrigation_data_crop_id;
    public String irrigation_data_crop_management_practice_id;
    /**
     * The date is unparsed text. An empty string and null are different states here, and nothing
     * converts one into the other.
     */
    public String irrigation_data_date;
    public String irrigation_data_farmer_id;
    public String irrigation_data_id;

    public String getIrrigation_data_applied() {
        return irrigation_data_applied;
    }

    public void setIrrigation_data_applied(String irrigation_data_applied) {
        this.irrigation_data_applied = irrigation_data_applied;
    }

    public String getIrrigation_data_crop_id() {
        return irrigation_data_crop_id;
    }

    public void setIrrigation_data_crop_id(String irrigation_data_crop_id) {
        this.irrigation_data_crop_id = irrigation_data_crop_id;
    }

    public String getIrrigation_data_crop_management_practice_id() {
        return irrigation_data_crop_management_practice_id;
    }

    public void setIrrigation_data_crop_management_practice_id(String irrigation_data_crop_management_practice_id) {
        this.irrigation_data_crop_management_practice_id = irrigation_data_crop_management_practice_id;
    }

    public String getIrrigation_data_date() {
        return irrigation_data_date;
    }

    public void setIrrigation_data_date(String irrigation_data_date) {
        this.irrigation_data_date = irrigation_data_date;
    }

    public String getIrrigation_data_farmer_id() {
        return irrigation_data_farmer_id;
    }

    public void setIrrigation_data_farmer_id(String irrigation_data_farmer_id) {
        this.irrigation_data_farmer_id = irrigation_data_farmer_id;
    }

    public String getIrrigation_data_id() {
        return irrigation_data_id;
    }

    public void setIrrigation_data_id(String irrigation_data_id) {
        this.irrigation_data_id = irrigation_data_id;
    }

    public String getIrrigation_data_plot_id() {
        return irrigation_data_plot_id;
    }

    public void setIrrigation_data_plot_id(String irrigation_data_plot_id) {
        this.irrigation_data_plot_id = irrigation_data_plot_id;
    }

    public String irrigation_data_plot_id;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * flag is declared below its accessors. Java fields are visible to every method of the class
     * regardless of where they are declared.
     */
    public String flag;
}
