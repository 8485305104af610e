/*
 * Serves WelcomePager's current pages list to the ViewPager. The page View objects themselves act
 * as page keys: each is added to the container when instantiated and removed when destroyed.
 */
package bumble.android.ui.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePagerAdapter extends PagerAdapter {
    final WelcomePager pager;
    
    WelcomePagerAdapter(WelcomePager pager) {
        this.pager = pager;
    }
    
    @Override
    public int getCount() {
        // Reads the live list, so the count is 3 with bluetooth and 2 without.
        return pager.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Identity lookup lets a kept page report its new index after setPageSet. For example, the
        // name page moves from 1 to 2 when bluetooth is added, and a page no longer listed gives
        // POSITION_NONE.
        int i = 0;
        for (View page : pager.pages) {
            if (page == object) {
                return i;
            }
            i++;
        }
        return POSITION_NONE;
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager viewPager = (ViewPager)container;
        viewPager.removeView((View)object);
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        View page = pager.pages.get(position);
        ViewPager viewPager = (ViewPager)container;
        viewPager.addView(page);
        return page;
    }
}
