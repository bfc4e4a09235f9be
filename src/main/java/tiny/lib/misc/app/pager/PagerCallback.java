package tiny.lib.misc.app.pager;

/**
 * Follows a TabPagerAdapter: its tabs as they are added and its page changes.
 */
public interface PagerCallback {
    /**
     * Hands the callback the pager whose tabs and page changes it then hears about.
     */
    void attach(PagerAware pager);

    void addTab(int index, CharSequence title);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
