/*
 * Holds one plot row as public strings: a local row id, the plot's own id, its farmer, area, crop,
 * stage, name and a sync flag. Area and the ids stay text, so any arithmetic on them needs parsing
 * by the caller. The flag has a setter only and is read through the public field.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

// One plot row for sync.
public class Plot {
    public String id, plot_id, plot_farmer_id, plot_area, plot_crop_id, plot_stage, plot_name, flag;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPlot_id() { return plot_id; }
    public void setPlot_id(String plot_id) { this.plot_id = plot_id; }
    public String getPlot_farmer_id() { return plot_farmer_id; }
    public void setPlot_farmer_id(String plot_farmer_id) { this.plot_farmer_id = plot_farmer_id; }
    public String getPlot_area() { return plot_area; }
    public void setPlot_area(String plot_area) { this.plot_area = plot_area; }
    public String getPlot_crop_id() { return plot_crop_id; }
    public void setPlot_crop_id(String plot_crop_id) { this.plot_crop_id = plot_crop_id; }
    public String getPlot_stage() { return plot_stage; }
    public void setPlot_stage(String plot_stage) { this.plot_stage = plot_stage; }
    public String getPlot_name() { return plot_name; }
    public void setPlot_name(String plot_name) { this.plot_name = plot_name; }
    public void setFlag(String flag) { this.flag = flag; }
}
