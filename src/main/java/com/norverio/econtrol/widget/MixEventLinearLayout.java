/*
 * Tells a tap from a hold with one Runnable: a down posts it for the long-press timeout, and an up
 * or cancel removes it before deciding. longPressed is reset on each down and set only when the
 * Runnable runs, and the release reads it. With no listener the timing still runs, but nothing is
 * reported.
 */
package com.norverio.econtrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells a tap from a hold: a touch held past the long-press timeout gives
 * onLongPress and its release onLongPressUp; a shorter touch gives onClick.
 */
public class MixEventLinearLayout extends LinearLayout {

    public interface EventViewListener {
        void onClick(View view);

        void onLongPress(View view);

        void onLongPressUp(View view);
    }

    private EventViewListener eventViewListener;
    private boolean longPressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (eventViewListener != null) {
                eventViewListener.onLongPress(MixEventLinearLayout.this);
            }
        }
    };

    public MixEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventViewListener(EventViewListener eventViewListener) {
        this.eventViewListener = eventViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            // A cancel after a hold still gives onLongPressUp, so an interrupted hold is ended
            // too; a cancel before the timeout gives nothing.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (eventViewListener == null) {
                    break;
                }
                if (longPressed) {
                    eventViewListener.onLongPressUp(this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    eventViewListener.onClick(this);
                }
                break;
        }
        // Consuming every event, the down included, makes Android deliver the rest of the gesture
        // to this view.
        return true;
    }
}
