/*
 * Holds one answer option for a sustainability item: two ids, a description, the owning item's id,
 * a stage, a score and a flag, all strings. The item id links each choice to its
 * SustainabilityItem, and a SustainabilityData record points back to a choice by id. Each accessor
 * mirrors one public field and nothing is validated.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class SustainabilityItemChoices {
    /**
     * The id and sustainability_item_choices_id are separate fields, and neither is derived from
     * the other.
     */
    public String id;
    public String sustainability_item_choices_id;
    public String sustainability_item_choices_description;
    /**
     * Several choices can share one item id; that is how one item gets a list of options, matched
     * by string equality.
     */
    public String sustainability_item_choices_sustainability_item_id;
    /**
     * The stage is free text; this class does not compare it with the owning item's stage.
     */
    public String sustainability_item_choices_stage;
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSustainability_item_choices_description() {
        return sustainability_item_choices_description;
    }

    public void setSustainability_item_choices_description(String sustainability_item_choices_description) {
        this.sustainability_item_choices_description = sustainability_item_choices_description;
    }

    public String getSustainability_item_choices_id() {
        return sustainability_item_choices_id;
    }

    public void setSustainability_item_choices_id(String sustainability_item_choices_id) {
        this.sustainability_item_choices_id = sustainability_item_choices_id;
    }

    public String getSustainability_item_choices_score() {
        return sustainability_item_choices_score;
    }

    public void setSustainability_item_choices_score(String sustainability_item_choices_score) {
        this.sustainability_item_choices_score = sustainability_item_choices_score;
    }

    public String getSustainability_item_choices_stage() {
        return sustainability_item_choices_stage;
    }

    public void setSustainability_item_choices_stage(String sustainability_item_choices_stage) {
        this.sustainability_item_choices_stage = sustainability_item_choices_stage;
    }

    public String getSustainability_item_choices_sustainability_item_id() {
        return sustainability_item_choices_sustainability_item_id;
    }

    public void setSustainability_item_choices_sustainability_item_id(String sustainability_item_choices_sustainability_item_id) {
        this.sustainability_item_choices_sustainability_item_id = sustainability_item_choices_sustainability_item_id;
    }

    /**
     * The score is text, so totals need parsing: "2" + "3" concatenates to "23", while parsing
     * each gives 5.
     */
    public String sustainability_item_choices_score;
}
