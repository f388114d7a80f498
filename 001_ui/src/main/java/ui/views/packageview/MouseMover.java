/*
 * Moves the system pointer to a stored screen point using java.awt.Robot; ViewTestDriver sets the
 * point and runs this through SwingUtilities.invokeAndWait for each step of a smooth move.
 */
package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;

/**
 * Moves the mouse cursor to a given position.
 */
class MouseMover implements Runnable {

    private Point position = new Point();

//------------------------------------------------------------------

    MouseMover() {
    }

//------------------------------------------------------------------

    public MouseMover setPosition(final Point position) {
        // Keeps the caller's Point itself, not a copy, so later changes to it before run are seen;
        // returning this lets the call be passed straight to invokeAndWait.
        this.position = position;
        return MouseMover.this;
    }

//------------------------------------------------------------------

    @Override
    public void run() {
        try {
            final Robot robot = new Robot();
            robot.setAutoDelay(10);
            robot.mouseMove(position.x, position.y);
        } catch (final AWTException exc) {
            exc.printStackTrace();
        }
    }

//------------------------------------------------------------------
}
