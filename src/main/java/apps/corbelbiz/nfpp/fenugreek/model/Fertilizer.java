/*
 * Holds four String values for one fertilizer entry: generic name, brand, id and stage. Each is a
 * public field with a matching getter and setter, and each is null until set.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Fertilizer {
    public String fertilizer_generic;
    public String fertilizer_brand;
    public String fertilizer_id;

    public String getFertilizer_brand() {
        return fertilizer_brand;
    }

    public void setFertilizer_brand(String fertilizer_brand) {
        this.fertilizer_brand = fertilizer_brand;
    }

    public String getFertilizer_generic() {
        return fertilizer_generic;
    }

    public void setFertilizer_generic(String fertilizer_generic) {
        this.fertilizer_generic = fertilizer_generic;
    }

    public String getFertilizer_id() {
        return fertilizer_id;
    }

    public void setFertilizer_id(String fertilizer_id) {
        this.fertilizer_id = fertilizer_id;
    }

    public String getFertilizer_stage() {
        return fertilizer_stage;
    }

    public void setFertilizer_stage(String fertilizer_stage) {
        this.fertilizer_stage = fertilizer_stage;
    }

    /**
     * The stage is plain text, and nothing restricts it to a fixed set of values. Compare it with
     * equals against whatever text the writers store.
     */
    public String fertilizer_stage;
}
