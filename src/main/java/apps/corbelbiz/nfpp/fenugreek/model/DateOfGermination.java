/*
 * Plain data holder for one date-of-germination entry. It has six public String fields, each also
 * exposed through a getter and setter, and all are null after the implicit no-argument constructor
 * runs.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class DateOfGermination {
    public String date_of_germination_crop_id;
    /**
     * The date is kept as raw text. Nothing here parses it or checks its format, so an empty or
     * malformed string is stored as is.
     */
    public String date_of_germination_date;
    public String date_of_germination_farmer_id;
    public String getDate_of_germination_date() {
        return date_of_germination_date;
    }

    public void setDate_of_germination_date(String date_of_germination_date) {
        this.date_of_germination_date = date_of_germination_date;
    }

    public String getDate_of_germination_farmer_id() {
        return date_of_germination_farmer_id;
    }

    public void setDate_of_germination_farmer_id(String date_of_germination_farmer_id) {
        this.date_of_germination_farmer_id = date_of_germination_farmer_id;
    }

    public String getDate_of_germination_plot_id() {
        return date_of_germination_plot_id;
    }

    public void setDate_of_germination_plot_id(String date_of_germination_plot_id) {
        this.date_of_germination_plot_id = date_of_germination_plot_id;
    }

    public String date_of_germination_plot_id;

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

    /**
     * This field is declared after the methods that use it. Java resolves fields regardless of
     * declaration order, so moving declarations around changes nothing.
     */
    public String id;

    public String getDate_of_germination_crop_id() {
        return date_of_germination_crop_id;
    }

    public void setDate_of_germination_crop_id(String date_of_germination_crop_id) {
        this.date_of_germination_crop_id = date_of_germination_crop_id;
    }
}
