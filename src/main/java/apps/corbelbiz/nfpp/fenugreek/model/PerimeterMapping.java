/*
 * Holds one perimeter-mapping record as plain strings: its id, the farmer and plot it belongs to,
 * a location list, an area and a flag. The fields are public and the accessors read and write them
 * directly, so both routes share one state, and nothing here validates, parses or converts any
 * value.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class PerimeterMapping {
    public String perimeter_mapping_id;
    public String perimeter_mapping_farmer_id;
    public String perimeter_mapping_plot_id;
    /**
     * The whole location list is a single String, so any list structure must be encoded into text
     * before it is set and decoded after it is read.
     */
    public String perimeter_mapping_loc_list;
    /**
     * The area is text, so it must be parsed before any arithmetic; "1.5" is only a number once it
     * is parsed.
     */
    public String perimeter_mapping_area;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Declared below its accessors; in Java a field's position in the class does not affect how
     * the getter and setter reach it.
     */
    public String flag;

    public String getPerimeter_mapping_id() {
        return perimeter_mapping_id;
    }

    public void setPerimeter_mapping_id(String perimeter_mapping_id) {
        this.perimeter_mapping_id = perimeter_mapping_id;
    }

    public String getPerimeter_mapping_farmer_id() {
        return perimeter_mapping_farmer_id;
    }

    public void setPerimeter_mapping_farmer_id(String perimeter_mapping_farmer_id) {
        this.perimeter_mapping_farmer_id = perimeter_mapping_farmer_id;
    }

    public String getPerimeter_mapping_plot_id() {
        return perimeter_mapping_plot_id;
    }

    public void setPerimeter_mapping_plot_id(String perimeter_mapping_plot_id) {
        this.perimeter_mapping_plot_id = perimeter_mapping_plot_id;
    }

    public String getPerimeter_mapping_loc_list() {
        return perimeter_mapping_loc_list;
    }

    public void setPerimeter_mapping_loc_list(String perimeter_mapping_loc_list) {
        this.perimeter_mapping_loc_list = perimeter_mapping_loc_list;
    }

    public String getPerimeter_mapping_area() {
        return perimeter_mapping_area;
    }

    public void setPerimeter_mapping_area(String perimeter_mapping_area) {
        this.perimeter_mapping_area = perimeter_mapping_area;
    }


}
