/*
 * Ends the drag that PortClicker starts: the test thread runs it last to move the pointer to a
 * given screen point and release the left button that has been held since the press.
 */
package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

/**
 * Moves the mouse cursor to a given position and releases the left mouse button.
 */
class MouseReleaser implements Runnable {
    private Point position = new Point();

//------------------------------------------------------------------

    MouseReleaser() {
    }

//------------------------------------------------------------------

    public MouseReleaser setPosition(final Point position) {
        // Stores the Point by reference and returns this, so setPosition can be chained into
        // invokeAndWait.
        this.position = position;
        return MouseReleaser.this;
    }

//------------------------------------------------------------------

    @Override
    public void run() {
        try {
            final Robot robot = new Robot();
            // Robot waits 1 ms after each generated event, here the move and the release.
            robot.setAutoDelay(1);
            robot.mouseMove(position.x, position.y);
            robot.mouseRelease(InputEvent.BUTTON1_MASK);
        } catch (final AWTException exc) {
            exc.printStackTrace();
        }
    }

//------------------------------------------------------------------
}
