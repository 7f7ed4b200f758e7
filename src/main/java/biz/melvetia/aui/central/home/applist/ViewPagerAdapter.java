package biz.melvetia.aui.central.home.applist;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.javatuples.Pair;

/**
 * Pages are the given views, titled by value0. A page stays attached once shown, and children are
 * kept in page order, so the pager's child index equals the page index.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<Pair<String, ? extends View>> pages;

    @SafeVarargs
    public ViewPagerAdapter(Context context, Pair<String, ? extends View>... pages) {
        this(context, Arrays.asList(pages));
    }

    public ViewPagerAdapter(Context context, List<Pair<String, ? extends View>> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getValue0();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position).getValue1();
        if (page.getParent() != container) {
            int index = 0;
            for (int i = 0; i < position; i++) {
                if (pages.get(i).getValue1().getParent() == container) index++;
            }
            container.addView(page, index);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Kept attached; ViewPager removes all pages itself when the adapter is replaced.
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
