// Stand-in for com.daimajia.swipe.SwipeLayout (daimajia AndroidSwipeLayout, served by no registry):
// a FrameLayout whose last child (the surface) is dragged sideways to the left to show the child
// before it (the bottom view); on release it settles open or closed.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a drag to the left is handled, and the show_mode and drag_edge XML attributes are not read,
 * unlike the library, which drags from any of four edges chosen by those attributes.
 */
public class SwipeLayout extends FrameLayout {

    /** LayDown: the bottom view stays under the surface; PullOut: it slides in with the surface. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private DoubleClickListener mDoubleClickListener;
    private final GestureDetector mGestureDetector;
    private final int mTouchSlop;
    /** Left offset of the surface: 0 closed, minus the bottom view's width open. */
    private int mOffset;
    private boolean mOpen;
    private boolean mDragging;
    private float mDownX, mDownY;
    private int mDownOffset;
    private ValueAnimator mSettle;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick(SwipeLayout.this, e.getX() < getWidth() + mOffset);
                }
                return true;
            }
        });
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener l) {
        mSwipeListeners.add(l);
    }

    public void setOnDoubleClickListener(DoubleClickListener l) {
        mDoubleClickListener = l;
    }

    public void open(boolean smooth) {
        if (!mOpen) {
            for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) l.onStartOpen(this);
        }
        settle(true, smooth);
    }

    public void close(boolean smooth) {
        if (mOpen) {
            for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) l.onStartClose(this);
        }
        settle(false, smooth);
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }

    private int getDragRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mDragging && mSettle == null) {
            mOffset = mOpen ? -getDragRange() : 0;
        }
        applyOffset();
    }

    private void applyOffset() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        surface.setTranslationX(mOffset);
        int edge = getWidth() - getPaddingRight();
        int bottomLeft = mShowMode == ShowMode.PullOut ? edge + mOffset : edge - bottom.getWidth();
        bottom.setTranslationX(bottomLeft - bottom.getLeft());
    }

    private void setOffset(int offset) {
        mOffset = Math.max(-getDragRange(), Math.min(0, offset));
        applyOffset();
    }

    private void settle(final boolean open, boolean smooth) {
        if (mSettle != null) {
            mSettle.cancel();
        }
        int target = open ? -getDragRange() : 0;
        if (!smooth || mOffset == target) {
            setOffset(target);
            settled(open);
            return;
        }
        mSettle = ValueAnimator.ofInt(mOffset, target);
        mSettle.setDuration(200);
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mSettle.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSettle = null;
                if (!mCancelled) {
                    settled(open);
                }
            }
        });
        mSettle.start();
    }

    private void settled(boolean open) {
        boolean changed = mOpen != open;
        mOpen = open;
        if (changed) {
            for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
                if (open) {
                    l.onOpen(this);
                } else {
                    l.onClose(this);
                }
            }
        }
    }

    /** Starts a drag once the finger has moved sideways further than the touch slop. */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && getDragRange() > 0) {
            mDragging = true;
            if (mSettle != null) {
                mSettle.cancel();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
                if (mOpen) {
                    l.onStartClose(this);
                } else {
                    l.onStartOpen(this);
                }
            }
        }
        return mDragging;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownOffset = mOffset;
        mDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && checkDragStart(ev)) {
                    // the press becomes a drag, so it must not end in a click
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    setOffset(mDownOffset + (int) (ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Open or closed is chosen by position alone, past half the drag range; the
                    // library also weighs the fling speed on release.
                    settle(mOffset < -getDragRange() / 2, true);
                    return true;
                }
                break;
        }
        super.onTouchEvent(ev);
        return true;
    }
}
