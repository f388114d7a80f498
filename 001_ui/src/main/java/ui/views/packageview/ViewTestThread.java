package ui.views.packageview;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;

/**
 * Runs off the event dispatch thread. Each UI step is queued with invokeAndWait and finishes
 * before the next one starts.
 */
class ViewTestThread extends Thread {
    @Override
    public void run() {
        long startTime = 0;
        try {
            startTime = System.nanoTime();
            AppEnvironment.printLine("start test");
            // steps
            SwingUtilities.invokeAndWait(ViewTestDriver.togglePackageRunnable);
            SwingUtilities.invokeAndWait(ViewTestDriver.showPortsRunnable);
            SwingUtilities.invokeAndWait(ViewTestDriver.scrollToPortRunnable);
            SwingUtilities.invokeAndWait(ViewTestDriver.clickPortKeysRunnable);
            // The only fixed delay in the run; the other steps rely on invokeAndWait for their
            // order.
            Thread.sleep(2000L);
            SwingUtilities.invokeAndWait(ViewTestDriver.showPackageTabRunnable);
            // Leaves button 1 held down, so the moves below drag from the port; mouseReleaser
            // releases it at the end.
            SwingUtilities.invokeAndWait(ViewTestDriver.pressPortRunnable);
            final Point start = ViewTestDriver.portLocation(ViewTestDriver.PORT);
            start.translate(5, 5); // first pixel inside component
            final Rectangle packageViewRect = ViewTestDriver.packageViewBounds();

            // The right and bottom corners use x + width and y + height, one pixel outside the
            // rectangle as Rectangle counts its contained points.
            final Point upperLeftMouse = new Point(packageViewRect.x, packageViewRect.y);
            final Point upperRightMouse = new Point(packageViewRect.x + packageViewRect.width, packageViewRect.y);
            final Point lowerRightMouse =
                new Point(
                    packageViewRect.x + packageViewRect.width,
                    packageViewRect.y + packageViewRect.height);
            final Point lowerLeftMouse = new Point(packageViewRect.x, packageViewRect.y + packageViewRect.height);
            final Point center = new Point(
                packageViewRect.x + packageViewRect.width / 2,
                packageViewRect.y + packageViewRect.height / 2);
            // Integer halves can fall short of the corner edges. For example, height 101 gives
            // center y + 50 and bottom y + 100, but the corners use y + 101.
            final Point bottomMouse = new Point(center.x, center.y + packageViewRect.height / 2);
            final Point topMouse = new Point(center.x, center.y - packageViewRect.height / 2);
            final Point leftMouse = new Point(center.x - packageViewRect.width / 2, center.y);
            final Point rightMouse = new Point(center.x + packageViewRect.width / 2, center.y);

            ViewTestDriver.moveSmoothly(start, upperLeftMouse); // move start to upper left corner slowly
            ViewTestDriver.moveSmoothly(upperLeftMouse, lowerRightMouse); // move from upper left corner to lower right corner
            ViewTestDriver.moveSmoothly(lowerRightMouse, lowerLeftMouse); // move from lower right corner to lower left corner
            ViewTestDriver.moveSmoothly(lowerLeftMouse, upperRightMouse); // move from lower left corner to upper right corner
            ViewTestDriver.moveSmoothly(upperRightMouse, upperLeftMouse); // move from upper right corner to upper left corner
            ViewTestDriver.moveSmoothly(upperLeftMouse, lowerLeftMouse); // move from upper left corner to lower left corner
            ViewTestDriver.moveSmoothly(lowerLeftMouse, leftMouse); // move from lower left corner to left center
            ViewTestDriver.moveSmoothly(leftMouse, rightMouse); // move from left center to right center
            ViewTestDriver.moveSmoothly(rightMouse, topMouse); // move from right center to top center
            ViewTestDriver.moveSmoothly(topMouse, bottomMouse); // move from top center to bottom center
            ViewTestDriver.moveSmoothly(bottomMouse, leftMouse); // move from bottom center to left center
            ViewTestDriver.moveSmoothly(leftMouse, topMouse); // move from left center to top center
            ViewTestDriver.moveSmoothly(topMouse, center); // move slowly from top center to center
            ViewTestDriver.moveSmoothly(center, new Point()); // zero position

            // Releasing at (0, 0) ends the drag started by pressPortRunnable.
            SwingUtilities.invokeAndWait(ViewTestDriver.mouseReleaser.setPosition(new Point())); // zero position

        } catch (final InvocationTargetException | InterruptedException exc) {
            // A failed or interrupted step ends the run. Other exceptions, such as
            // IllegalStateException from a view lookup, propagate, but the finally block still
            // runs.
            exc.printStackTrace();
        } finally {
            final long end = System.nanoTime();
            AppEnvironment.printLine("done: elapsed time " + ((end - startTime) / 1000000) + " ms");
            // Exiting the secondary loop returns control to startTest's caller in restricted Tcl
            // mode.
            if (ViewTestDriver.eventLoop != null) {
                ViewTestDriver.eventLoop.exit();
                ViewTestDriver.eventLoop = null;
            }
        }
    }

//------------------------------------------------------------------

    ViewTestThread() {
        super();
    }

//------------------------------------------------------------------
}
