/*
 * Replaces JIDE's com.jidesoft.alert.Alert, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.alert;

import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.popup.JidePopup;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A popup that tells something and goes away by itself: it is shown at a place of the screen
 * (such as the bottom right, SwingConstants.SOUTH_EAST) and fades in and out as its show and hide
 * animations say.
 */
public class Alert extends JidePopup {

    private static final long serialVersionUID = 1L;

    private CustomAnimation _showAnimation;
    private CustomAnimation _hideAnimation;

    public Alert() {
    }

    public CustomAnimation getShowAnimation() {
        return _showAnimation;
    }

    public void setShowAnimation(CustomAnimation showAnimation) {
        _showAnimation = showAnimation;
    }

    public CustomAnimation getHideAnimation() {
        return _hideAnimation;
    }

    public void setHideAnimation(CustomAnimation hideAnimation) {
        _hideAnimation = hideAnimation;
    }

    @Override
    public void showPopup(int location) {
        super.showPopup(location);
        fade(_showAnimation, true);
    }

    @Override
    public void showPopup(int x, int y) {
        super.showPopup(x, y);
        fade(_showAnimation, true);
    }

    @Override
    public void hidePopup() {
        if (_hideAnimation == null || !isPopupVisible()) {
            super.hidePopup();
            return;
        }
        fade(_hideAnimation, false);
    }

    /** Fades the popup's window in or out over the animation's time (when it is a window of its own). */
    private void fade(CustomAnimation animation, boolean in) {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (animation == null || window == null || window == SwingUtilities.getWindowAncestor(getOwner())
                || !window.isDisplayable()) {
            if (!in) {
                super.hidePopup();
            }
            return;
        }
        int steps = 10;
        int delay = Math.max(10, animation.getDuration() / steps);
        int[] step = { 0 };
        try {
            window.setOpacity(in ? 0f : 1f);
        }
        catch (UnsupportedOperationException | java.awt.IllegalComponentStateException e) {
            if (!in) {
                super.hidePopup();
            }
            return;
        }
        Timer timer = new Timer(delay, null);
        timer.addActionListener(e -> {
            step[0]++;
            float opacity = Math.min(1f, step[0] / (float) steps);
            try {
                window.setOpacity(in ? opacity : 1f - opacity);
            }
            catch (RuntimeException ignored) {
                step[0] = steps;
            }
            if (step[0] >= steps) {
                timer.stop();
                if (!in) {
                    super.hidePopup();
                }
            }
        });
        timer.start();
    }
}
