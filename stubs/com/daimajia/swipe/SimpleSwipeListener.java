// Stand-in for com.daimajia.swipe.SimpleSwipeListener (daimajia AndroidSwipeLayout): a
// SwipeLayout.SwipeListener whose methods do nothing, for callers that override only some.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
