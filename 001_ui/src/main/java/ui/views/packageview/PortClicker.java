/*
 * Presses the left button over a port's row in the ports table and does not release it, so the
 * test thread's later smooth moves drag from that row until MouseReleaser lets go.
 */
package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

/**
 * Moves the mouse onto the given port and presses the left mouse button.
 */
class PortClicker implements Runnable {

    private String portName;

//------------------------------------------------------------------

    PortClicker(final String portName) {
        this.portName = portName;
    }

//------------------------------------------------------------------

    @Override
    public void run() {
        try {
            final Robot robot = new Robot();
            robot.setAutoDelay(1);
            final Point portLocation = ViewTestDriver.portLocation(portName);
            // portLocation gives the screen position of the top-left corner of the row's first
            // cell; the 7-pixel offset lands inside it, so a corner at (120, 340) becomes (127,
            // 347).
            robot.mouseMove(7 + portLocation.x, 7 + portLocation.y);
            robot.mousePress(InputEvent.BUTTON1_MASK);
        } catch (final AWTException exc) {
            exc.printStackTrace();
        }
    }

//------------------------------------------------------------------
}
