/*
 * Holds one cultivated-area row as public strings: a local row id, the plot and farmer it belongs
 * to, the area and a sync flag. The area stays text and must be parsed by the caller; the flag has
 * a setter but no getter.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

// One plot_cultivated_area row for sync.
public class PlotCultivatedArea {
    public String id, plot_cultivated_plot_id, plot_cultivated_area, plot_cultivated_farmer_id, flag;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPlot_cultivated_plot_id() { return plot_cultivated_plot_id; }
    public void setPlot_cultivated_plot_id(String plot_cultivated_plot_id) { this.plot_cultivated_plot_id = plot_cultivated_plot_id; }
    public String getPlot_cultivated_area() { return plot_cultivated_area; }
    public void setPlot_cultivated_area(String plot_cultivated_area) { this.plot_cultivated_area = plot_cultivated_area; }
    public String getPlot_cultivated_farmer_id() { return plot_cultivated_farmer_id; }
    public void setPlot_cultivated_farmer_id(String plot_cultivated_farmer_id) { this.plot_cultivated_farmer_id = plot_cultivated_farmer_id; }
    public void setFlag(String flag) { this.flag = flag; }
}
