/*
 * Fragment pager adapter that keeps fragments and their titles in two parallel lists indexed by
 * page position. Fragments are only appended, either directly or by instantiating a class with
 * arguments through the activity context, and each append notifies the pager. When a PagerCallback
 * is given, the adapter attaches to it, becomes the ViewPager's page listener, and forwards scroll
 * and selection events to it.
 */
package tiny.lib.misc.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import tiny.lib.misc.app.pager.PagerAware;
import tiny.lib.misc.app.pager.PagerCallback;

public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, PagerAware {

    /**
     * Parallel to titles: index i in both lists belongs to page i, so the two lists must grow
     * together.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private final ArrayList<CharSequence> titles = new ArrayList<CharSequence>();

    private ViewPager viewPager;

    private PagerCallback pagerCallback;

    private ViewPager.OnPageChangeListener pageListener;

    private Context context;

    public TabPagerAdapter(FragmentActivity fa, ViewPager pager, PagerCallback handler) {
        super(fa.getSupportFragmentManager());
        viewPager = pager;
        pagerCallback = handler;
        if (pagerCallback != null) {
            pagerCallback.attach(this);
            pager.setOnPageChangeListener(this);
        }
        context = fa;
    }

    public Fragment addFragment(Fragment frag, CharSequence title) {
        fragments.add(frag);
        // A null title is stored as an empty string, so getPageTitle returns "" for that page, but
        // no tab is added for it.
        titles.add(title != null ? title : "");
        if (pagerCallback != null && title != null) {
            pagerCallback.addTab(0, title);
        }
        // notifyDataSetChanged makes the pager re-read getCount after the new page is appended.
        notifyDataSetChanged();
        return frag;
    }
    
    public CharSequence getPageTitle(int pos) {
        return titles.get(pos);
    }

    public Fragment addFragmentByClass(Class<? extends Fragment> clz, Bundle args, CharSequence title) {
        // Fragment.instantiate creates the fragment from its class name with args as its
        // arguments, using the activity context kept from the constructor.
        return addFragment(Fragment.instantiate(context, clz.getName(), args), title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pagerCallback != null) {
            pagerCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pagerCallback != null) {
            pagerCallback.onPageSelected(position);
        }
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll-state changes go only to pageListener, not to pagerCallback.
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }
}
