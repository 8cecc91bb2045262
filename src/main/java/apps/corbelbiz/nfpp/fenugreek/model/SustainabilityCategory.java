/*
 * Holds one sustainability category: id, name, stage and flag, all strings. The accessors only
 * read or write the matching public fields, with no validation.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class SustainabilityCategory {
    /**
     * This id is the value a SustainabilityItem stores in its category id field when grouped under
     * this category.
     */
    public String sustainability_category_id;
    public String sustainability_category_name;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;

    public String getSustainability_category_id() {
        return sustainability_category_id;
    }

    public void setSustainability_category_id(String sustainability_category_id) {
        this.sustainability_category_id = sustainability_category_id;
    }

    public String getSustainability_category_name() {
        return sustainability_category_name;
    }

    public void setSustainability_category_name(String sustainability_category_name) {
        this.sustainability_category_name = sustainability_category_name;
    }

    public String getSustainability_category_stage() {
        return sustainability_category_stage;
    }

    public void setSustainability_category_stage(String sustainability_category_stage) {
        this.sustainability_category_stage = sustainability_category_stage;
    }

    /**
     * Declared after its accessors, which makes no difference in Java; the stage is free text.
     */
    public String sustainability_category_stage;
}
