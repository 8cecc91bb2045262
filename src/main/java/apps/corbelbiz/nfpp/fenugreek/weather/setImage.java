/*
 * Maps a weather icon code to the drawable of the same name and sets it on the given ImageView.
 * The main weather screen and each adapter cell call it, so both show the same image for a given
 * code.
 */
package apps.corbelbiz.nfpp.fenugreek.weather;

import android.util.Log;
import android.widget.ImageView;

import apps.corbelbiz.nfpp.fenugreek.R;

public class setImage {
    /**
     * icon must not be null, because switching on a null String throws NullPointerException.
     */
    public void setimage1(ImageView imageView, String icon) {
        Log.w("icon", " " + icon);
        // Matching is exact and case-sensitive. A code with no case, or with different letter
        // case, falls through without a change, so the ImageView keeps whatever image it had; in a
        // recycled adapter cell that can be the previous row's icon. A new code needs both a
        // drawable resource and a case here.
        switch (icon) {
            case "a01d":
                imageView.setImageResource(R.drawable.a01d);
                break;
            case "a01n":
                imageView.setImageResource(R.drawable.a01n);
                break;
            case "a02d":
                imageView.setImageResource(R.drawable.a02d);
                break;
            case "a02n":
                imageView.setImageResource(R.drawable.a02n);
                break;
            case "a03d":
                imageView.setImageResource(R.drawable.a03d);
                break;
            case "a03n":
                imageView.setImageResource(R.drawable.a03n);
                break;
            case "a04d":
                imageView.setImageResource(R.drawable.a04d);
                break;
            case "a04n":
                imageView.setImageResource(R.drawable.a04n);
                break;
            case "a09d":
                imageView.setImageResource(R.drawable.a09d);
                break;
            case "a09n":
                imageView.setImageResource(R.drawable.a09n);
                break;
            case "a10d":
                imageView.setImageResource(R.drawable.a10d);
                break;
            case "a10n":
                imageView.setImageResource(R.drawable.a10n);
                break;
            case "a11d":
                imageView.setImageResource(R.drawable.a11d);
                break;
            case "a11n":
                imageView.setImageResource(R.drawable.a11n);
                break;


            case "a13d":
                imageView.setImageResource(R.drawable.a13d);
                break;

            case "a13n":
                imageView.setImageResource(R.drawable.a13n);
                break;
            case "a50d":
                imageView.setImageResource(R.drawable.a50d);
                break;
            case "a50n":
                imageView.setImageResource(R.drawable.a50n);
                break;
        }
    }
}
