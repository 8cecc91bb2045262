/*
 * Plain holder that pairs a crop-management activity choice id with its value, both as Strings.
 * The fields are public and also reachable through getters and setters. No checks are made, and
 * each field stays null until set.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class ActivityChoices {


    public String crop_management_activity_choices_id;
    public String crop_management_activity_choices_value;

    public String getCrop_management_activity_choices_id() {
        return crop_management_activity_choices_id;
    }

    public void setCrop_management_activity_choices_id(String crop_management_activity_choices_id) {
        this.crop_management_activity_choices_id = crop_management_activity_choices_id;
    }

    public String getCrop_management_activity_choices_value() {
        return crop_management_activity_choices_value;
    }

    public void setCrop_management_activity_choices_value(String crop_management_activity_choices_value) {
        this.crop_management_activity_choices_value = crop_management_activity_choices_value;
    }
}
