/*
 * Holds one crop-management practice as strings: its id, its name, a DOG value and an interval.
 * Both numeric values stay text, so a caller that computes with them must parse them first.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

// One crop management practice (stage) with its day offset and interval, all as text.
public class Stage {
    public String stageId, stage, DOG, crop_management_practice_interval;

    public String getStageId() { return stageId; }
    public void setStageId(String stageId) { this.stageId = stageId; }
    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }
    public String getDOG() { return DOG; }
    public void setDOG(String DOG) { this.DOG = DOG; }
    public String getCrop_management_practice_interval() { return crop_management_practice_interval; }
    public void setCrop_management_practice_interval(String crop_management_practice_interval) { this.crop_management_practice_interval = crop_management_practice_interval; }
}
