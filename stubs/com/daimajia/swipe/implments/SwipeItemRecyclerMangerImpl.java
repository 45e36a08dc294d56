// Stand-in for com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl (daimajia AndroidSwipeLayout):
// remembers which positions are swiped open, so a recycled row shows the state of the position it
// is bound to.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> mAdapter;
    /**
     * Any number of positions may stay open here, unlike the library, whose default single mode
     * closes other rows when one opens.
     */
    private final Set<Integer> mOpenPositions = new HashSet<Integer>();
    private final Map<SwipeLayout, PositionKeeper> mKeepers = new WeakHashMap<SwipeLayout, PositionKeeper>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        mAdapter = adapter;
    }

    public void bindView(View view, int position) {
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(mAdapter.getSwipeLayoutResourceId(position));
        if (swipeLayout == null) {
            return;
        }
        PositionKeeper keeper = mKeepers.get(swipeLayout);
        if (keeper == null) {
            keeper = new PositionKeeper();
            mKeepers.put(swipeLayout, keeper);
            swipeLayout.addSwipeListener(keeper);
        }
        keeper.position = position;
        if (mOpenPositions.contains(position)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    private class PositionKeeper extends SimpleSwipeListener {
        int position;

        @Override
        public void onOpen(SwipeLayout layout) {
            mOpenPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            mOpenPositions.remove(position);
        }
    }
}
