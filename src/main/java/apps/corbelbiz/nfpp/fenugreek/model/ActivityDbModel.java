/*
 * Holds one activity entry in typed form: ids and stage as ints, and the text area and image as
 * Strings. The fields are package-private, so classes in the model package can touch them
 * directly, while the getters and setters serve everyone else. The method named ActivityDbModel
 * has a void return type, so Java treats it as an ordinary method rather than a constructor.
 * Writing new ActivityDbModel() uses the implicit no-argument constructor, leaving the ints at 0
 * and the Strings null, and the seven-argument method must then be called on that instance to fill
 * every field at once.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class ActivityDbModel {
    /**
     * Package-private, so code in apps.corbelbiz.nfpp.fenugreek.model can read and write these
     * fields without the accessors.
     */
    int crop_management_activity_data_farmer_id;
    int crop_management_activity_data_plot_id;
    int crop_management_activity_data_crop_management_activity_id;
    int crop_management_activity_data_choices_id;
    String crop_management_activity_data_text_area;
    String crop_management_activity_data_image;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit stage of 0; the
     * same holds for every int id here.
     */
    int crop_management_activity_data_stage;


    /**
     * Copies each argument into the field of the same name. The order is farmer, plot, activity,
     * choice, text area, image, stage, and five of these are ints, so swapping two int arguments
     * still compiles and stores the values in the wrong fields.
     */
    public void ActivityDbModel(int crop_management_activity_data_farmer_id,int crop_management_activity_data_plot_id,int crop_management_activity_data_crop_management_activity_id,int crop_management_activity_data_choices_id,String crop_management_activity_data_text_area,String crop_management_activity_data_image,int crop_management_activity_data_stage){
        this.crop_management_activity_data_farmer_id = crop_management_activity_data_farmer_id;
        this.crop_management_activity_data_plot_id = crop_management_activity_data_plot_id;
        this.crop_management_activity_data_crop_management_activity_id = crop_management_activity_data_crop_management_activity_id;
        this.crop_management_activity_data_choices_id = crop_management_activity_data_choices_id;
        this.crop_management_activity_data_text_area = crop_management_activity_data_text_area;
        this.crop_management_activity_data_image = crop_management_activity_data_image;
        this.crop_management_activity_data_stage = crop_management_activity_data_stage;
    }



    public int getCrop_management_activity_data_choices_id() {
        return crop_management_activity_data_choices_id;
    }

    public void setCrop_management_activity_data_choices_id(int crop_management_activity_data_choices_id) {
        this.crop_management_activity_data_choices_id = crop_management_activity_data_choices_id;
    }

    public int getCrop_management_activity_data_crop_management_activity_id() {
        return crop_management_activity_data_crop_management_activity_id;
    }

    public void setCrop_management_activity_data_crop_management_activity_id(int crop_management_activity_data_crop_management_activity_id) {
        this.crop_management_activity_data_crop_management_activity_id = crop_management_activity_data_crop_management_activity_id;
    }

    public int getCrop_management_activity_data_farmer_id() {
        return crop_management_activity_data_farmer_id;
    }

    public void setCrop_management_activity_data_farmer_id(int crop_management_activity_data_farmer_id) {
        this.crop_management_activity_data_farmer_id = crop_management_activity_data_farmer_id;
    }

    public String getCrop_management_activity_data_image() {
        return crop_management_activity_data_image;
    }

    public void setCrop_management_activity_data_image(String crop_management_activity_data_image) {
        this.crop_management_activity_data_image = crop_management_activity_data_image;
    }

    public int getCrop_management_activity_data_plot_id() {
        return crop_management_activity_data_plot_id;
    }

    public void setCrop_management_activity_data_plot_id(int crop_management_activity_data_plot_id) {
        this.crop_management_activity_data_plot_id = crop_management_activity_data_plot_id;
    }

    public int getCrop_management_activity_data_stage() {
        return crop_management_activity_data_stage;
    }

    public void setCrop_management_activity_data_stage(int crop_management_activity_data_stage) {
        this.crop_management_activity_data_stage = crop_management_activity_data_stage;
    }

    public String getCrop_management_activity_data_text_area() {
        return crop_management_activity_data_text_area;
    }

    public void setCrop_management_activity_data_text_area(String crop_management_activity_data_text_area) {
        this.crop_management_activity_data_text_area = crop_management_activity_data_text_area;
    }


}
