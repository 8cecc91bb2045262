/*
 * Holds one sustainability answer as strings: its own id, the farmer who answered, the chosen
 * choice id, the item id and a flag. The item id and choice id link this record to
 * SustainabilityItem and SustainabilityItemChoices values by text equality. The fields are public
 * and each getter and setter only mirrors one field.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class SustainabilityData {
    public String sustainability_item_data_id;
    public String sustainability_item_data_farmer_id;
    /**
     * The choice id is not checked against the item id, so a choice that belongs to a different
     * item is still accepted.
     */
    public String sustainability_item_data_choice_id;
    /**
     * The item id is kept as a string, so it matches an item only when the two strings are exactly
     * equal, for example "5" against "5" but not against "05".
     */
    public String sustainability_item_data_sustainability_item_id;
    /**
     * The flag is an untyped String; the class gives it no default.
     */
    public String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSustainability_item_data_id() {
        return sustainability_item_data_id;
    }

    public void setSustainability_item_data_id(String sustainability_item_data_id) {
        this.sustainability_item_data_id = sustainability_item_data_id;
    }

    public String getSustainability_item_data_farmer_id() {
        return sustainability_item_data_farmer_id;
    }

    public void setSustainability_item_data_farmer_id(String sustainability_item_data_farmer_id) {
        this.sustainability_item_data_farmer_id = sustainability_item_data_farmer_id;
    }

    public String getSustainability_item_data_choice_id() {
        return sustainability_item_data_choice_id;
    }

    public void setSustainability_item_data_choice_id(String sustainability_item_data_choice_id) {
        this.sustainability_item_data_choice_id = sustainability_item_data_choice_id;
    }

    public String getSustainability_item_data_sustainability_item_id() {
        return sustainability_item_data_sustainability_item_id;
    }

    public void setSustainability_item_data_sustainability_item_id(String sustainability_item_data_sustainability_item_id) {
        this.sustainability_item_data_sustainability_item_id = sustainability_item_data_sustainability_item_id;
    }



}
