/*
 * Keeps the container, the label and the date text view of one generated row together.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

import android.widget.LinearLayout;
import android.widget.TextView;

// The views of one generated label + date row.
public class DynamicDateContent {
    public LinearLayout linearLayout;
    public TextView textView, date;

    public LinearLayout getLinearLayout() { return linearLayout; }
    public void setLinearLayout(LinearLayout linearLayout) { this.linearLayout = linearLayout; }
    /**
     * The label has a setter but no getter. date is a TextView showing the date text, not a date
     * value.
     */
    public void setTextView(TextView textView) { this.textView = textView; }
    public TextView getDate() { return date; }
    public void setDate(TextView date) { this.date = date; }
}
