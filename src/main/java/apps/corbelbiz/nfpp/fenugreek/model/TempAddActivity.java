/*
 * Holds six int values named date, image, layout, spinner, spinnerValue and text. Each value has a
 * plain getter and setter over a public field, and each defaults to 0 until it is set.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class TempAddActivity {
    public int date;
    public int image;
    public int layout;
    public int spinner;
    /**
     * This is an int, independent of the spinner field above; setting one leaves the other
     * unchanged.
     */
    public int spinnerValue;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getSpinner() {
        return spinner;
    }

    public void setSpinner(int spinner) {
        this.spinner = spinner;
    }

    public int getSpinnerValue() {
        return spinnerValue;
    }

    public void setSpinnerValue(int spinnerValue) {
        this.spinnerValue = spinnerValue;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    /**
     * Declared after its accessors, which is legal in Java; it defaults to 0 like the other int
     * fields.
     */
    public int text;

}
