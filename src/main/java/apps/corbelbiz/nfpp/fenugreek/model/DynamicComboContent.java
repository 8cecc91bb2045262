/*
 * Holds a generated row's container, label and spinner, so code that built the row can reach its
 * spinner later.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

// The views of one generated label + spinner row.
public class DynamicComboContent {
    public LinearLayout linearLayout;
    public TextView textView;
    public Spinner choice;

    public LinearLayout getLinearLayout() { return linearLayout; }
    public void setLinearLayout(LinearLayout linearLayout) { this.linearLayout = linearLayout; }
    /**
     * The label has a setter but no getter, so it can only be read through the public field.
     */
    public void setTextView(TextView textView) { this.textView = textView; }
    public Spinner getChoice() { return choice; }
    public void setChoice(Spinner choice) { this.choice = choice; }
}
