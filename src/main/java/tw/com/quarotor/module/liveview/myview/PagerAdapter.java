/*
 * Adapts a list of page fragments owned by the caller to a ViewPager, taking the count, the page
 * for a position and the position of a page straight from that list. The owner changes the list
 * and then calls notifyDataSetChanged.
 */
package tw.com.quarotor.module.liveview.myview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Shows the page fragments of MultiLiveView, held as children of the parent fragment. The list
 * is refilled with new fragment instances when the page count changes; on notifyDataSetChanged
 * only pages no longer in the list are rebuilt, so the pages kept go on drawing.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the caller's changes are what the pager sees.
     */
    private final List<Fragment> pages;

    public PagerAdapter(Fragment parent, List<Fragment> pages) {
        // The child fragment manager ties the pages' lifecycle to the parent fragment's.
        super(parent.getChildFragmentManager());
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so position stays within the list.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragment.equals is identity, so only the same instance keeps its place; a fragment
        // replaced by a new instance gets POSITION_NONE and is rebuilt.
        int position = pages.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }
}
