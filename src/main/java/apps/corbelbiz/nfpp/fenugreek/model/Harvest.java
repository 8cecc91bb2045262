/*
 * Data holder for one harvest entry with six public String fields, each with a getter and setter.
 * Only the implicit constructor exists, so every field is null until assigned.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Harvest {
    public String getHarvest_date() {
        return harvest_date;
    }

    public void setHarvest_date(String harvest_date) {
        this.harvest_date = harvest_date;
    }

    public String getHarvest_farmer_id() {
        return harvest_farmer_id;
    }

    public void setHarvest_farmer_id(String harvest_farmer_id) {
        this.harvest_farmer_id = harvest_farmer_id;
    }

    public String getHarvest_id() {
        return harvest_id;
    }

    public void setHarvest_id(String harvest_id) {
        this.harvest_id = harvest_id;
    }

    public String getHarvest_plot_id() {
        return harvest_plot_id;
    }

    public void setHarvest_plot_id(String harvest_plot_id) {
        this.harvest_plot_id = harvest_plot_id;
    }

    /**
     * The harvest date is raw text with no parsing or format check. Sorting by it as a String
     * gives date order only if every writer uses a fixed, zero-padded, year-first layout.
     */
    public String harvest_date;
    public String harvest_farmer_id;
    public String harvest_id;
    public String harvest_plot_id;
    public String harvest_crop_id;

    public String getHarvest_crop_id() {
        return harvest_crop_id;
    }

    public void setHarvest_crop_id(String harvest_crop_id) {
        this.harvest_crop_id = harvest_crop_id;
    }

    public String getHarvest_php_implemented() {
        return harvest_php_implemented;
    }

    public void setHarvest_php_implemented(String harvest_php_implemented) {
        this.harvest_php_implemented = harvest_php_implemented;
    }

    /**
     * Like the other fields, harvest_php_implemented is a free String, and no allowed values are
     * enforced for it.
     */
    public String harvest_php_implemented;
}
