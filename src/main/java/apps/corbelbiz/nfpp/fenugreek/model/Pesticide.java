/*
 * Holds one pesticide entry as four strings: brand name, generic name, id and stage. The fields
 * are public and each accessor pair reads or writes exactly one field, with no checks.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Pesticide {
    public String pesticide_brand;
    public String pesticide_generic;
    public String pesticide_id;
    /**
     * The stage is a plain string, so matching entries by stage depends on callers using identical
     * text, case included.
     */
    public String pesticide_stage;

    public String getPesticide_brand() {
        return pesticide_brand;
    }

    public void setPesticide_brand(String pesticide_brand) {
        this.pesticide_brand = pesticide_brand;
    }

    public String getPesticide_generic() {
        return pesticide_generic;
    }

    public void setPesticide_generic(String pesticide_generic) {
        this.pesticide_generic = pesticide_generic;
    }

    public String getPesticide_id() {
        return pesticide_id;
    }

    public void setPesticide_id(String pesticide_id) {
        this.pesticide_id = pesticide_id;
    }

    public String getPesticide_stage() {
        return pesticide_stage;
    }

    public void setPesticide_stage(String pesticide_stage) {
        this.pesticide_stage = pesticide_stage;
    }


}
