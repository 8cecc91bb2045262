/*
 * Opens the buying status screen with one fragment for available goods and one for purchased
 * goods, both created anew on each onCreate.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.GoodsAvialableFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.GoodsPurchasedFragment;

// Buying Status: tabs Available, Purchased.
public class BuyingStatusActivity extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs("Buying Status", new String[]{"Available", "Purchased"}, new GoodsAvialableFragment(), new GoodsPurchasedFragment());
    }
}
