package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import ui.utils.AnimationTimer;

/**
 * Use this event listener only when there's need to listen for both single and double click at the same time.
 * <p>
 * It waits a short delay for sequential clicks before deciding whether the action means single or double click.
 * If a second click happens, it will call <code>onDoubleClick</code>, otherwise it will call <code>onSingleClick</code>.
 * <p>
 * For double clicks, x and y position of mouse pointer are compared between the two clicks. If they are ten or more
 * pixels apart, the click is not recognized as double click.
 */
public class DoubleClickDetector extends MouseAdapter implements ActionListener {

    private MouseEvent lastClick;
    private MouseEvent firstClick;
    private AnimationTimer clickTimer;
    final FilterToggle owner;

    /**
     * @param millisTimeout time to wait for second mouse click in milliseconds.
     */
    public DoubleClickDetector(FilterToggle owner, int millisTimeout) {
        this.owner = owner;
        clickTimer = new AnimationTimer(millisTimeout, this, false, "HTrueDoubleClickEventListener Timer");
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Clicks with a count above two are ignored, so they neither start nor finish a double
        // click.
        if (event.getClickCount() > 2) { // Ignore triple-click and higher
            return;
        }

        lastClick = event;
        // A running timer means a first click is pending, so this click is the second one.
        if (clickTimer.isRunning()) {
            // A second click more than 10 pixels away, e.g. 12, is dropped without reporting
            // anything.
            clickTimer.stop();
            //Making sure that the mouse didn't move between two clicks
            if (Math.abs(event.getX() - firstClick.getX()) < 10
                    && Math.abs(event.getY() - firstClick.getY()) < 10) {
                onDoubleClick(lastClick);
            }
        }
        else {
            // Restarting opens a fresh wait window for a possible second click.
            clickTimer.restart();
            firstClick = event;

            onFirstClick(event);
        }
    }

    private void onFirstClick(MouseEvent event) {
        // no-op hook
    }

    private void handleClick(MouseEvent event) {
        // no-op hook
    }

    /**
     * The timer fired with no second click arriving in time.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        clickTimer.stop();
        // After a double click lastClick differs from firstClick, so no single click is reported.
        if (lastClick.equals(firstClick)) { // only send notification if user clicked single time
            onSingleClick(lastClick);
        }
    }

    /**
     * Called when a single click was detected.
     *
     * @param event The MouseEvent (click) of the single click
     */
    public void onSingleClick(MouseEvent event) {
        handleClick(event);
    }

    /**
     * Called on the second click of a double-click
     *
     * @param event The MouseEvent (click) that caused the second click
     */
    public void onDoubleClick(MouseEvent event) {
        handleClick(event);
    }

    protected Timer getTimer() {
        return clickTimer;
    }
}
