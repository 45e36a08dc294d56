/*
 * Tracks whether a HorizontalScrollView sits at its left edge (isStart), its right edge (isEnd) or
 * between them, and reports edge arrivals and middle positions to an optional ScrollListener. The
 * constructor hooks a view-tree scroll observer that applies these rules on each scroll event.
 * reGetScrollStatus applies the same rules on demand after clearing both flags. The scroll helpers
 * post their work to the view's message queue, so the scroll happens after the caller returns.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewAdapter {

    protected HorizontalScrollView mScrollView;
    protected ScrollListener mScrollListener;
    protected boolean isEnd, isStart;

    public HorizontalScrollViewAdapter(final HorizontalScrollView scrollView) {
        this.mScrollView = scrollView;

        isEnd = false;
        isStart = false;

        ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // onScrollStart fires only on the transition into the left edge; the isStart guard
                // suppresses repeats while the view stays there.
                if (mScrollView.getScrollX() == 0) {
                    if (!isStart) {
                        isStart = true;
                        isEnd = false;
                        if (mScrollListener != null)
                            mScrollListener.onScrollStart(mScrollView);
                    }
                } else {
                    isStart = false;
                    // childCount holds the last child's right edge in pixels; for example a right
                    // edge of 1500, width 500 and scrollX 1000 give x = 0, the right edge.
                    int childCount = mScrollView.getChildAt(mScrollView.getChildCount() - 1).getRight();
                    int x = childCount - (mScrollView.getWidth() + mScrollView.getScrollX());
                    if (x == 0) {
                        if (!isEnd) {
                            isStart = false;
                            isEnd = true;
                            if (mScrollListener != null)
                                mScrollListener.onScrollEnded(mScrollView);
                        }
                    } else {
                        isEnd = false;
                        // Unlike the edge callbacks, onScrollMiddle has no guard and fires on
                        // every scroll event away from both edges.
                        if (mScrollListener != null) {
                            isStart = false;
                            isEnd = false;
                            mScrollListener.onScrollMiddle(mScrollView);
                        }
                    }
                }
            }
        };
        // The view-tree observer can also fire for scrolls of other views in the same tree; each
        // call re-reads this view's position, so middle callbacks may repeat.
        this.mScrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    public void setScrollListener(ScrollListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }

    public ScrollListener getScrollListener() {
        return mScrollListener;
    }

    public HorizontalScrollView getScrollView() {
        return mScrollView;
    }

    public boolean isBottom() {
        return isEnd;
    }

    public boolean isTop() {
        return isStart;
    }

    /**
     * Clearing both flags first lets the start or end callback fire again even when the view is
     * already at that edge.
     */
    public void reGetScrollStatus() {
        isStart = false;
        isEnd = false;

        if (mScrollView.getScrollX() == 0) {
            if (!isStart) {
                isStart = true;
                isEnd = false;
                if (mScrollListener != null)
                    mScrollListener.onScrollStart(mScrollView);
            }
        } else {
            isStart = false;
            int childCount = mScrollView.getChildAt(mScrollView.getChildCount() - 1).getRight();
            int x = childCount - (mScrollView.getWidth() + mScrollView.getScrollX());
            if (x == 0) {
                if (!isEnd) {
                    isStart = false;
                    isEnd = true;
                    if (mScrollListener != null)
                        mScrollListener.onScrollEnded(mScrollView);
                }
            } else {
                isEnd = false;
                if (mScrollListener != null) {
                    isStart = false;
                    isEnd = false;
                    mScrollListener.onScrollMiddle(mScrollView);
                }
            }
        }
    }

    public interface ScrollListener {
        /**
         * 拉動左邊位置
         */
        void onScrollStart(HorizontalScrollView scrollView);

        /**
         * 拉動中間位置
         */
        void onScrollMiddle(HorizontalScrollView scrollView);

        /**
         * 拉動右邊位置
         */
        void onScrollEnded(HorizontalScrollView scrollView);
    }

    /**
     * 拉動下邊位置
     */
    public void scrollViewFocusDown() {
        // The flags are set at once, while the scroll itself runs 100 ms later, so isBottom
        // reports true before the view has moved.
        scrollViewFocus(View.FOCUS_RIGHT);
        isStart = false;
        isEnd = true;
    }

    /**
     * 拉動上面位置
     */
    public void scrollViewFocusUp() {
        // HorizontalScrollView.fullScroll treats any direction other than FOCUS_RIGHT as the left
        // edge, so FOCUS_UP scrolls to scrollX 0.
        scrollViewFocus(View.FOCUS_UP);
        isStart = true;
        isEnd = false;
    }

    protected void scrollViewFocus(final int type) {
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(type);
            }
        }, 100);
    }

    public void scrollTo(final int x, final int y) {
        // No flags are changed here; the scroll-change observer updates them once the scroll takes
        // effect.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(x, y);
            }
        });
    }
}
