/*
 * setTabs lays out the tab screen. A pager adapter then serves the given fragments by position,
 * and the TabLayout takes its labels from that same adapter.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

// Base of the screens that show fragments as tabs under a toolbar title.
public abstract class TabsActivity extends FragmentHostActivity {
    /**
     * tabTitles needs an entry for each fragment, since getPageTitle indexes it with every
     * position up to fragments.length - 1. Extra titles are ignored.
     */
    protected void setTabs(String title, final String[] tabTitles, final Fragment... fragments) {
        setScreen(R.layout.activity_tabs, title);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) { return fragments[position]; }

            @Override
            public int getCount() { return fragments.length; }

            @Override
            public CharSequence getPageTitle(int position) { return tabTitles[position]; }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
