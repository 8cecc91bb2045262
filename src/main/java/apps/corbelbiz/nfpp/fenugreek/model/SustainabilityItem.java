/*
 * Holds one sustainability item as strings: the category it belongs to, two separate ids, a
 * description, a priority and a stage. Its category id points to a SustainabilityCategory, and
 * SustainabilityItemChoices and SustainabilityData refer back to items by id. Each accessor only
 * reads or writes its public field.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class SustainabilityItem {
    /**
     * Matches a SustainabilityCategory id by string equality; nothing here checks that the
     * category exists.
     */
    public String sustainability_item_sustainability_category_id;
    /**
     * The id and stainability_item_id are two independent fields, each with its own accessors, so
     * they can hold different values.
     */
    public String id;
    public String stainability_item_id;
    public String sustainability_item_description;
    /**
     * The priority is a String, so comparing it as text orders "10" before "9"; parse it to an int
     * to get numeric order.
     */
    public String sustainability_item_priority;
    /**
     * The stage is free text.
     */
    public String sustainability_item_stage;

    public String getSustainability_item_sustainability_category_id() {
        return sustainability_item_sustainability_category_id;
    }

    public void setSustainability_item_sustainability_category_id(String sustainability_item_sustainability_category_id) {
        this.sustainability_item_sustainability_category_id = sustainability_item_sustainability_category_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStainability_item_id() {
        return stainability_item_id;
    }

    public void setStainability_item_id(String stainability_item_id) {
        this.stainability_item_id = stainability_item_id;
    }

    public String getSustainability_item_description() {
        return sustainability_item_description;
    }

    public void setSustainability_item_description(String sustainability_item_description) {
        this.sustainability_item_description = sustainability_item_description;
    }

    public String getSustainability_item_priority() {
        return sustainability_item_priority;
    }

    public void setSustainability_item_priority(String sustainability_item_priority) {
        this.sustainability_item_priority = sustainability_item_priority;
    }

    public String getSustainability_item_stage() {
        return sustainability_item_stage;
    }

    public void setSustainability_item_stage(String sustainability_item_stage) {
        this.sustainability_item_stage = sustainability_item_stage;
    }
}
