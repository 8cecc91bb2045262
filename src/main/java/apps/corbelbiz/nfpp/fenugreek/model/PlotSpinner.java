/*
 * Wraps a plot name and an arbitrary tag; toString returns the name exactly as given.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class PlotSpinner {
    public String plotName;
    public Object tag;

    public PlotSpinner(String plotName, Object tag) {
        this.plotName = plotName;
        this.tag = tag;
    }
    /**
     * Anything that shows this object as text displays the plot name, or "null" if none was
     * passed.
     */
    @Override
    public String toString() {
        return plotName;
    }
}
