/*
 * Shows a short message bar over an activity's content view, with up to two action buttons, and
 * keeps only one on screen at a time through static state shared by every instance. A caller gets
 * an instance from with(), sets it up through chained setters, then calls show() or showWhite().
 * show() measures the message and button text to choose a one-line or two-line height, adds the
 * view to the content frame and slides it in. When that animation ends and the duration is
 * positive, a HideRunnable is posted; it slides the view out, removes it, clears the shared flag
 * and shows the next snackbar from the front of the shared list.
 */
package com.briviza.mwz.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviza.mwz.R;

import java.util.ArrayList;
import java.util.List;

public class Snackbar {
    /**
     * Shared by all instances: set in show(), and cleared when a newer snackbar replaces this one
     * or when the hide animation ends.
     */
    private static boolean isShowing;
    /**
     * The last snackbar to run show()'s else branch. HideRunnable compares itself against this, so
     * a stale hide does nothing.
     */
    private static Snackbar showing;
    /**
     * A first-in, first-out list: hide() takes an instance out, the end of a hide animation shows
     * the item at index 0, and replacing a snackbar empties it.
     */
    private static final List<Snackbar> SNACKBARS = new ArrayList<>();
    /**
     * Durations are milliseconds, because they go to postDelayed. Any value of zero or less, such
     * as this one, posts no auto-hide, so the bar stays until hide() is called.
     */
    public static final int LENGTH_INFINITE = -1;
    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;
    private final Activity activity;
    private final ViewGroup parent;
    private final View view;
    private final TextView message;
    private final TextView button1;
    private final TextView button2;
    private Gravity gravity = Gravity.BOTTOM;
    private int duration = LENGTH_SHORT;

    /**
     * Inflates with attachToRoot false, so nothing appears until show() adds the view. The layout
     * must contain views with the message, button1 and button2 ids.
     */
    private Snackbar(Activity activity) {
        this.activity = activity;
        parent = activity.findViewById(android.R.id.content);
        view = LayoutInflater.from(activity).inflate(R.layout.snackbar, parent, false);
        message = view.findViewById(android.R.id.message);
        button1 = view.findViewById(android.R.id.button1);
        button2 = view.findViewById(android.R.id.button2);
    }

    /**
     * Read only when the slide-in animation ends, so it has to be set before show().
     */
    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Chooses both the layout gravity and the pair of in and out animations.
     */
    public Snackbar setGravity(Gravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public Snackbar setText(int resourceId) {
        message.setText(resourceId);
        return this;
    }

    public Snackbar setText(CharSequence text) {
        message.setText(text);
        return this;
    }

    public Snackbar setTextColor(int color) {
        message.setTextColor(color);
        return this;
    }

    /**
     * Shows the first button and hides the second, so it undoes an earlier setActions. Button
     * visibility also drives the height choice and message centering in show().
     */
    public Snackbar setAction(int resourceId, int color, View.OnClickListener listener) {
        button1.setText(resourceId);
        button1.setTextColor(color);
        button1.setOnClickListener(listener);
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.GONE);
        return this;
    }

    public Snackbar setAction(CharSequence text, int color, View.OnClickListener listener) {
        button1.setText(text);
        button1.setTextColor(color);
        button1.setOnClickListener(listener);
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.GONE);
        return this;
    }

    public Snackbar setActions(int resourceId1, int color1, View.OnClickListener listener1, int resourceId2, int color2, View.OnClickListener listener2) {
        button1.setText(resourceId1);
        button2.setText(resourceId2);
        button1.setTextColor(color1);
        button2.setTextColor(color2);
        button1.setOnClickListener(listener1);
        button2.setOnClickListener(listener2);
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Overrides the background and sets the message colour to black, replacing any colour from
     * setTextColor.
     */
    public synchronized void showWhite() {
        view.setBackgroundColor(Color.WHITE);
        message.setTextColor(Color.BLACK);
        show();
    }

    public synchronized void show() {
        // With one already showing, this takes its view off the screen and clears the shared queue
        // and the animation flag, then calls itself once more. The second pass runs the else
        // branch because isShowing is now false.
        if (isShowing) {
            SNACKBARS.clear();
            showing.view.clearAnimation();
            showing.parent.removeView(showing.view);
            isShowing = false;
            show();
        } else {
            isShowing = true;
            showing = this;
            // The screen width in pixels, compared below with the measured content width.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // A Paint copying the message's text size and typeface measures the bounds of the text
            // alone, without view padding.
            Rect rect = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(message.getTextSize());
            paint.setTypeface(message.getTypeface());
            paint.getTextBounds(message.getText().toString(), 0, message.getText().length(), rect);

            int margin = activity.getResources().getDimensionPixelSize(R.dimen.snackbar_margin);

            // Each visible button adds its own text width plus one margin. A hidden button adds
            // zero.
            int button1Width = 0;
            if (button1.getVisibility() == View.VISIBLE) {
                Rect rect1 = new Rect();
                Paint paint1 = new Paint();
                paint1.setTextSize(button1.getTextSize());
                paint1.setTypeface(button1.getTypeface());
                paint1.getTextBounds(button1.getText().toString(), 0, button1.getText().length(), rect1);

                button1Width = rect1.width() + margin;
            }

            int button2Width = 0;
            if (button2.getVisibility() == View.VISIBLE) {
                Rect rect2 = new Rect();
                Paint paint2 = new Paint();
                paint2.setTextSize(button2.getTextSize());
                paint2.setTypeface(button2.getTypeface());
                paint2.getTextBounds(button2.getText().toString(), 0, button2.getText().length(), rect2);

                button2Width = rect2.width() + margin;
            }

            // Centers the message only when neither button is visible.
            if (button1.getVisibility() != View.VISIBLE && button2.getVisibility() != View.VISIBLE)
                message.setGravity(android.view.Gravity.CENTER);

            // Picks the one-line height when the screen width is at least the message width plus
            // the margin and both button widths, and the two-line height otherwise. Example: 1080
            // px wide, 900 px of text, 16 px margin, one 300 px button gives 1080 < 1216, so two
            // lines.
            int height = displayMetrics.widthPixels >= (rect.width() + margin + button1Width + button2Width)
                    ? activity.getResources().getDimensionPixelSize(R.dimen.snackbar_height_1)
                    : activity.getResources().getDimensionPixelSize(R.dimen.snackbar_height_2);
            // Full width at the chosen height, pinned to the top or bottom edge of the content
            // frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            layoutParams.gravity = gravity == Gravity.BOTTOM ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP;

            // A view reused for a second show() may still have a parent; it is removed at once, so
            // addView on the next line finds it free.
            if (view.getParent() != null) {
                parent.removeView(view);
            }
            parent.addView(view, layoutParams);
            // The listener's end callback is what starts the auto-hide timer.
            Animation animation = AnimationUtils.loadAnimation(activity, gravity == Gravity.BOTTOM ? R.anim.snackbar_in_from_bottom : R.anim.snackbar_in_from_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With LENGTH_SHORT, the bar starts hiding 2000 ms after the slide-in
                    // finishes, not 2000 ms after show().
                    if (duration > 0)
                        view.postDelayed(new HideRunnable(), duration);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Can be called on a queued snackbar as well as the one showing.
     */
    public void hide() {
        if (SNACKBARS.contains(this))
            SNACKBARS.remove(this);
        // The hide animation runs only when the shared flag says a snackbar is up and this is the
        // one showing.
        if (isShowing)
            new HideRunnable().run();
    }

    /**
     * Builds a new instance on every call. Nothing is cached or reused.
     */
    public static Snackbar with(Activity activity) {
        return new Snackbar(activity);
    }

    /**
     * An inner class, so it works on the enclosing snackbar's view, parent and gravity.
     */
    private final class HideRunnable implements Runnable {
        public void run() {
            // A snackbar replaced by a newer one has nothing left to hide.
            if (showing != Snackbar.this) return;
            Animation animation = AnimationUtils.loadAnimation(activity, gravity == Gravity.BOTTOM ? R.anim.snackbar_out_from_bottom : R.anim.snackbar_out_from_top);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted to the parent's queue, so it runs after this animation
                    // callback returns.
                    parent.post(() -> parent.removeView(view));
                    // Cleared at once, even before the posted removal runs, so the next snackbar's
                    // show() below takes its else branch.
                    isShowing = false;
                    // Shows the next snackbar from the front of the shared list once this one has
                    // slid out.
                    if (!SNACKBARS.isEmpty())
                        SNACKBARS.remove(0).show();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }

    /**
     * Separate from android.view.Gravity, which the code therefore names in full.
     */
    public enum Gravity {
        TOP, BOTTOM
    }
}
