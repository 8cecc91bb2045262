/*
 * Holds one pest or disease alert as strings: the farmer, plot and crop it concerns, a
 * pest-disease reference or free-text "other" entry, an escalate value, date, observation,
 * affected area, image and flag. The fields are public and each accessor pair only reads or writes
 * one field, so code may use either route interchangeably. No value is parsed, defaulted or
 * checked, so every field stays null until it is set.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class PestDiseaseAlert {
    /**
     * Record id, held apart from the farmer, plot and crop ids below; each of these has its own
     * accessors.
     */
    public String id;
    public String pest_disease_alert_farmer_id;
    public String pest_disease_alert_plot_id;
    public String pest_disease_alert_crop_pest_disease_id;
    /**
     * Separate from the pest-disease id field; both are independent strings, and setting one
     * neither clears nor checks the other.
     */
    public String pest_disease_alert_crop_pest_disease_other;
    /**
     * Escalate is kept as a String, not a boolean, so any value, including an empty string, is
     * stored as given and callers must decide how to read it.
     */
    public String pest_disease_alert_escalate;
    /**
     * The date is free text; no format is enforced, so text-based sorting orders dates correctly
     * only if every writer uses the same fixed-width layout.
     */
    public String pest_disease_alert_date;
    public String pest_disease_alert_observation;
    /**
     * The affected area is text; a value such as "2.5" must be parsed before it can be compared or
     * summed.
     */
    public String pest_disease_alert_area_affected;

    public String getPest_disease_alert_crop_id() {
        return pest_disease_alert_crop_id;
    }

    public void setPest_disease_alert_crop_id(String pest_disease_alert_crop_id) {
        this.pest_disease_alert_crop_id = pest_disease_alert_crop_id;
    }

    /**
     * The crop id is declared after its accessors, which is legal in Java and does not change
     * their behaviour.
     */
    public String pest_disease_alert_crop_id;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;

    public String getPest_disease_alert_image() {
        return pest_disease_alert_image;
    }

    public void setPest_disease_alert_image(String pest_disease_alert_image) {
        this.pest_disease_alert_image = pest_disease_alert_image;
    }

    /**
     * The image is held as a String, so whatever form it takes must already be text when set; the
     * class itself does no encoding.
     */
    public String pest_disease_alert_image;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPest_disease_alert_farmer_id() {
        return pest_disease_alert_farmer_id;
    }

    public void setPest_disease_alert_farmer_id(String pest_disease_alert_farmer_id) {
        this.pest_disease_alert_farmer_id = pest_disease_alert_farmer_id;
    }

    public String getPest_disease_alert_plot_id() {
        return pest_disease_alert_plot_id;
    }

    public void setPest_disease_alert_plot_id(String pest_disease_alert_plot_id) {
        this.pest_disease_alert_plot_id = pest_disease_alert_plot_id;
    }

    public String getPest_disease_alert_crop_pest_disease_id() {
        return pest_disease_alert_crop_pest_disease_id;
    }

    public void setPest_disease_alert_crop_pest_disease_id(String pest_disease_alert_crop_pest_disease_id) {
        this.pest_disease_alert_crop_pest_disease_id = pest_disease_alert_crop_pest_disease_id;
    }

    public String getPest_disease_alert_crop_pest_disease_other() {
        return pest_disease_alert_crop_pest_disease_other;
    }

    public void setPest_disease_alert_crop_pest_disease_other(String pest_disease_alert_crop_pest_disease_other) {
        this.pest_disease_alert_crop_pest_disease_other = pest_disease_alert_crop_pest_disease_other;
    }

    public String getPest_disease_alert_escalate() {
        return pest_disease_alert_escalate;
    }

    public void setPest_disease_alert_escalate(String pest_disease_alert_escalate) {
        this.pest_disease_alert_escalate = pest_disease_alert_escalate;
    }

    public String getPest_disease_alert_date() {
        return pest_disease_alert_date;
    }

    public void setPest_disease_alert_date(String pest_disease_alert_date) {
        this.pest_disease_alert_date = pest_disease_alert_date;
    }

    public String getPest_disease_alert_observation() {
        return pest_disease_alert_observation;
    }

    public void setPest_disease_alert_observation(String pest_disease_alert_observation) {
        this.pest_disease_alert_observation = pest_disease_alert_observation;
    }

    public String getPest_disease_alert_area_affected() {
        return pest_disease_alert_area_affected;
    }

    public void setPest_disease_alert_area_affected(String pest_disease_alert_area_affected) {
        this.pest_disease_alert_area_affected = pest_disease_alert_area_affected;
    }


}
