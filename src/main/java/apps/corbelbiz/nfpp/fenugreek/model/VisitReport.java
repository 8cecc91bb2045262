/*
 * Holds one visit report as strings: record id, farmer, plot and crop ids, latitude and longitude,
 * date, note and image. The fields are public and each accessor pair reads or writes exactly one
 * of them. Coordinates and the date stay text until a caller parses them, and nothing is checked
 * or defaulted.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class VisitReport {
    public String visit_report_id;
    public String visit_report_farmer_id;
    public String visit_report_plot_id;
    /**
     * Latitude and longitude are set independently as text; a caller must parse both, for example
     * "12.5" to 12.5, before using them as a position.
     */
    public String visit_report_latitude;
    public String visit_report_longitude;

    public String getVisit_report_date() {
        return visit_report_date;
    }

    public void setVisit_report_date(String visit_report_date) {
        this.visit_report_date = visit_report_date;
    }

    /**
     * The date is free text, declared after its accessors, which is legal in Java.
     */
    public String visit_report_date;

    public String getVisit_report_note() {
        return visit_report_note;
    }

    public void setVisit_report_note(String visit_report_note) {
        this.visit_report_note = visit_report_note;
    }

    public String getVisit_report_img() {
        return visit_report_img;
    }

    public void setVisit_report_img(String visit_report_img) {
        this.visit_report_img = visit_report_img;
    }

    /**
     * The note has no length or content limit here.
     */
    public String visit_report_note;
    /**
     * The image is held as a String, so it must already be text when it is set.
     */
    public String visit_report_img;

    public String getVisit_report_id() {
        return visit_report_id;
    }

    public void setVisit_report_id(String visit_report_id) {
        this.visit_report_id = visit_report_id;
    }

    public String getVisit_report_farmer_id() {
        return visit_report_farmer_id;
    }

    public void setVisit_report_farmer_id(String visit_report_farmer_id) {
        this.visit_report_farmer_id = visit_report_farmer_id;
    }

    public String getVisit_report_plot_id() {
        return visit_report_plot_id;
    }

    public void setVisit_report_plot_id(String visit_report_plot_id) {
        this.visit_report_plot_id = visit_report_plot_id;
    }

    public String getVisit_report_latitude() {
        return visit_report_latitude;
    }

    public void setVisit_report_latitude(String visit_report_latitude) {
        this.visit_report_latitude = visit_report_latitude;
    }

    public String getVisit_report_longitude() {
        return visit_report_longitude;
    }

    public void setVisit_report_longitude(String visit_report_longitude) {
        this.visit_report_longitude = visit_report_longitude;
    }

    public String getVisit_report_crop_id() {
        return visit_report_crop_id;
    }

    public void setVisit_report_crop_id(String visit_report_crop_id) {
        this.visit_report_crop_id = visit_report_crop_id;
    }

    /**
     * The crop id is separate from the farmer and plot ids; none of them is checked against the
     * others.
     */
    public String visit_report_crop_id;
}
