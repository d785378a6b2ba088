/*
 * Both touch hooks below return false, so the pager never starts a drag of its own while touches
 * still reach the views inside its pages.
 */
package com.free.gym.workout.fitness.home.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe; its pages move only through setCurrentItem.
 */
public class NonSwipeAbleViewPager extends ViewPager {

    public NonSwipeAbleViewPager(Context context) {
        super(context);
    }

    public NonSwipeAbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here leaves every touch with the child page, so buttons and lists on a page
     * still get their taps.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * False means the pager consumes nothing itself, so a touch no child takes goes back up to the
     * parent instead of moving the pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
