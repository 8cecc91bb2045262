/*
 * Mutable record for one crop-management activity entry, with every column held as a String in a
 * public field plus matching getters and setters. Nothing is validated or converted, so ids arrive
 * as text and an unset field reads as null. The record links an activity and a practice to a
 * farmer, plot, crop, stage and batch, and carries free text, an image value and a choice id.
 * ActivityDbModel holds a subset of these columns with int ids; the id, practice, batch, crop and
 * flag columns exist only here.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class ActivityData {
    /**
     * Row id of the entry itself, separate from the activity id in the next field.
     */
    public String crop_management_activity_data_id;
    public String crop_management_activity_data_crop_management_activity_id;
    public String crop_management_activity_data_crop_management_practice_id;
    public String crop_management_activity_data_farmer_id;
    public String crop_management_activity_data_plot_id;
    public String crop_management_activity_data_text_area;
    /**
     * Stored exactly as given; this class does not interpret the value.
     */
    public String crop_management_activity_data_image;
    /**
     * Choice id held as text, matching in type the String id field of ActivityChoices.
     */
    public String crop_management_activity_data_choices_id;
    public String crop_management_activity_data_batch;
    /**
     * A String here but an int in ActivityDbModel, so moving between the two needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric text such as "".
     */
    public String crop_management_activity_data_stage;
    /**
     * Stored as given; nothing in this class reads or interprets it.
     */
    public String flag;

    /**
     * These accessors come before the field's declaration further down; Java lets methods use
     * fields declared later in the class, so the placement has no effect.
     */
    public String getCrop_management_activity_data_crop_id() {
        return crop_management_activity_data_crop_id;
    }

    public void setCrop_management_activity_data_crop_id(String crop_management_activity_data_crop_id) {
        this.crop_management_activity_data_crop_id = crop_management_activity_data_crop_id;
    }

    /**
     * Crop id of the entry, one of the link ids stored as text like the others.
     */
    public String crop_management_activity_data_crop_id;

    public String getCrop_management_activity_data_choices_id() {
        return crop_management_activity_data_choices_id;
    }

    public void setCrop_management_activity_data_choices_id(String crop_management_activity_data_choices_id) {
        this.crop_management_activity_data_choices_id = crop_management_activity_data_choices_id;
    }

    public String getCrop_management_activity_data_crop_management_activity_id() {
        return crop_management_activity_data_crop_management_activity_id;
    }

    public void setCrop_management_activity_data_crop_management_activity_id(String crop_management_activity_data_crop_management_activity_id) {
        this.crop_management_activity_data_crop_management_activity_id = crop_management_activity_data_crop_management_activity_id;
    }

    public String getCrop_management_activity_data_crop_management_practice_id() {
        return crop_management_activity_data_crop_management_practice_id;
    }

    public void setCrop_management_activity_data_crop_management_practice_id(String crop_management_activity_data_crop_management_practice_id) {
        this.crop_management_activity_data_crop_management_practice_id = crop_management_activity_data_crop_management_practice_id;
    }

    public String getCrop_management_activity_data_farmer_id() {
        return crop_management_activity_data_farmer_id;
    }

    public void setCrop_management_activity_data_farmer_id(String crop_management_activity_data_farmer_id) {
        this.crop_management_activity_data_farmer_id = crop_management_activity_data_farmer_id;
    }

    public String getCrop_management_activity_data_id() {
        return crop_management_activity_data_id;
    }

    public void setCrop_management_activity_data_id(String crop_management_activity_data_id) {
        this.crop_management_activity_data_id = crop_management_activity_data_id;
    }

    public String getCrop_management_activity_data_image() {
        return crop_management_activity_data_image;
    }

    public void setCrop_management_activity_data_image(String crop_management_activity_data_image) {
        this.crop_management_activity_data_image = crop_management_activity_data_image;
    }

    public String getCrop_management_activity_data_plot_id() {
        return crop_management_activity_data_plot_id;
    }

    public void setCrop_management_activity_data_plot_id(String crop_management_activity_data_plot_id) {
        this.crop_management_activity_data_plot_id = crop_management_activity_data_plot_id;
    }

    public String getCrop_management_activity_data_stage() {
        return crop_management_activity_data_stage;
    }

    public void setCrop_management_activity_data_stage(String crop_management_activity_data_stage) {
        this.crop_management_activity_data_stage = crop_management_activity_data_stage;
    }

    public String getCrop_management_activity_data_text_area() {
        return crop_management_activity_data_text_area;
    }

    public void setCrop_management_activity_data_text_area(String crop_management_activity_data_text_area) {
        this.crop_management_activity_data_text_area = crop_management_activity_data_text_area;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCrop_management_activity_data_batch() {
        return crop_management_activity_data_batch;
    }

    public void setCrop_management_activity_data_batch(String crop_management_activity_data_batch) {
        this.crop_management_activity_data_batch = crop_management_activity_data_batch;
    }
}
