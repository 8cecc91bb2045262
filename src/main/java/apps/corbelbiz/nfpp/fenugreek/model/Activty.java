/*
 * Mutable holder that describes a crop-management activity: id, stage, label, type, category,
 * linked choices id, description and photo, all as Strings with public fields, getters and
 * setters. It also keeps separate activity_id and stage_id fields that are independent of
 * crop_management_activity_id and crop_management_activity_satge. Setting one of a pair never
 * updates the other, so code that fills one field of a pair and reads the other gets null. No
 * values are checked.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Activty {

    public String crop_management_activity_id;
    /**
     * Stage stored with the activity; stage_id below is a different field.
     */
    public String crop_management_activity_satge;
    public String crop_management_activity_label;
    public String crop_management_activity_type;
    public String crop_management_activity_category;
    /**
     * A single String, so one activity carries at most one choices id in this model.
     */
    public String crop_management_activity_crop_management_activity_choises_id;
    public String crop_management_activity_description;
    /**
     * Stored as given; this class does not interpret it.
     */
    public String crop_management_activity_photo;

    /**
     * These accessors come before their field's declaration; Java resolves fields declared later
     * in the class, so order has no effect.
     */
    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Not linked to crop_management_activity_id; no method copies either value into the other.
     */
    public String activity_id;

    /**
     * Not linked to crop_management_activity_satge; the two are read and written separately.
     */
    public String stage_id;

    public String getStage_id() {
        return stage_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getCrop_management_activity_category() {
        return crop_management_activity_category;
    }

    public void setCrop_management_activity_category(String crop_management_activity_category) {
        this.crop_management_activity_category = crop_management_activity_category;
    }

    public String getCrop_management_activity_crop_management_activity_choises_id() {
        return crop_management_activity_crop_management_activity_choises_id;
    }

    public void setCrop_management_activity_crop_management_activity_choises_id(String crop_management_activity_crop_management_activity_choises_id) {
        this.crop_management_activity_crop_management_activity_choises_id = crop_management_activity_crop_management_activity_choises_id;
    }

    public String getCrop_management_activity_description() {
        return crop_management_activity_description;
    }

    public void setCrop_management_activity_description(String crop_management_activity_description) {
        this.crop_management_activity_description = crop_management_activity_description;
    }

    public String getCrop_management_activity_id() {
        return crop_management_activity_id;
    }

    public void setCrop_management_activity_id(String crop_management_activity_id) {
        this.crop_management_activity_id = crop_management_activity_id;
    }

    public String getCrop_management_activity_label() {
        return crop_management_activity_label;
    }

    public void setCrop_management_activity_label(String crop_management_activity_label) {
        this.crop_management_activity_label = crop_management_activity_label;
    }

    public String getCrop_management_activity_photo() {
        return crop_management_activity_photo;
    }

    public void setCrop_management_activity_photo(String crop_management_activity_photo) {
        this.crop_management_activity_photo = crop_management_activity_photo;
    }

    public String getCrop_management_activity_satge() {
        return crop_management_activity_satge;
    }

    public void setCrop_management_activity_satge(String crop_management_activity_satge) {
        this.crop_management_activity_satge = crop_management_activity_satge;
    }

    public String getCrop_management_activity_type() {
        return crop_management_activity_type;
    }

    public void setCrop_management_activity_type(String crop_management_activity_type) {
        this.crop_management_activity_type = crop_management_activity_type;
    }
}
