/*
 * Clicks a port's row in the ports table once, pressing and then releasing the left button.
 */
package ui.views.packageview;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Releases the shift and control keys and clicks onto the given port.
 */
class PortKeyClicker implements Runnable {

    private String portName;

    PortKeyClicker(final String portName) {
        this.portName = portName;
    }

    @Override
    public void run() {
        try {
            final Robot robot = new Robot();
            // Shift and Control are released first so that no modifier left down by earlier input
            // is held when the click arrives.
            robot.keyRelease(KeyEvent.VK_SHIFT);
            robot.keyRelease(KeyEvent.VK_CONTROL);
            final Point portLocation = ViewTestDriver.portLocation(portName);
            // Same 7-pixel offset into the first cell as PortClicker.
            robot.mouseMove(7 + portLocation.x, 7 + portLocation.y);
            robot.mousePress(InputEvent.BUTTON1_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_MASK);
        } catch (final AWTException exc) {
            exc.printStackTrace();
        }
    }
}
