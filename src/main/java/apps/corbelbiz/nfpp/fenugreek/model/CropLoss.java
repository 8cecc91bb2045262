/*
 * Plain data holder for one crop loss entry with seven String fields, each public and also wrapped
 * in a getter and setter. There is no declared constructor, so every field starts as null until it
 * is set.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class CropLoss {
    /**
     * Because the fields are public, direct writes bypass the setters. Both routes read and write
     * the same field, so neither keeps a separate copy.
     */
    public String crop_loss_crop_id;
    public String crop_loss_farmer_id;
    public String crop_loss_id;

    public String getCrop_loss_farmer_id() {
        return crop_loss_farmer_id;
    }

    public void setCrop_loss_farmer_id(String crop_loss_farmer_id) {
        this.crop_loss_farmer_id = crop_loss_farmer_id;
    }

    public String getCrop_loss_id() {
        return crop_loss_id;
    }

    public void setCrop_loss_id(String crop_loss_id) {
        this.crop_loss_id = crop_loss_id;
    }

    public String getCrop_loss_percentage() {
        return crop_loss_percentage;
    }

    public void setCrop_loss_percentage(String crop_loss_percentage) {
        this.crop_loss_percentage = crop_loss_percentage;
    }

    public String getCrop_loss_plot_id() {
        return crop_loss_plot_id;
    }

    public void setCrop_loss_plot_id(String crop_loss_plot_id) {
        this.crop_loss_plot_id = crop_loss_plot_id;
    }

    public String getCrop_loss_reason() {
        return crop_loss_reason;
    }

    public void setCrop_loss_reason(String crop_loss_reason) {
        this.crop_loss_reason = crop_loss_reason;
    }

    /**
     * The percentage is text, not a number. Comparing "9" and "10" as Strings orders "10" first,
     * so parse the value before any numeric comparison or arithmetic.
     */
    public String crop_loss_percentage;
    public String crop_loss_plot_id;
    public String crop_loss_reason;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;

    public String getCrop_loss_crop_id() {
        return crop_loss_crop_id;
    }

    public void setCrop_loss_crop_id(String crop_loss_crop_id) {
        this.crop_loss_crop_id = crop_loss_crop_id;
    }
}
