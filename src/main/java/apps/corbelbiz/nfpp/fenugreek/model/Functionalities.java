package apps.corbelbiz.nfpp.fenugreek.model;

// One labelled row (name, icon, value) of the summary and functionality lists.
public class Functionalities {
    public String name, functionalityValue;
    public int icon;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getFunctionalityValue() { return functionalityValue; }
    public void setFunctionalityValue(String functionalityValue) { this.functionalityValue = functionalityValue; }
}
