package ui.views.packageview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.table.DataTable;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.ViewType;
import ui.views.ports.TreeViewModel;

/**
 * Scripted UI run. It opens the package and ports views, presses the mouse on a port and drags
 * across the package view with AWT Robot. ViewTestThread runs the steps that touch components
 * through invokeAndWait.
 */
public class ViewTestDriver {

    // magic constants
    private static final int STEP = 16;
    /**
     * Must name a signal in the loaded design's signal tree, because every row lookup in the run
     * uses it.
     */
    static final String PORT = "wbClk";

//------------------------------------------------------------------

    // Runnables
    static final Runnable showPortsRunnable = new ShowPortsView();
    static final Runnable togglePackageRunnable = new TogglePackageView();
    static final Runnable showPackageTabRunnable = new ShowPackageTab();
    static final Runnable scrollToPortRunnable = new ScrollToPort(PORT);
    static final Runnable clickPortKeysRunnable = new PortKeyClicker(PORT);
    static final Runnable pressPortRunnable = new PortClicker(PORT);

    /**
     * Shared mover. setPosition changes it before each run, so it must be driven from one thread
     * at a time.
     */
    private static final MouseMover mouseMover = new MouseMover();
    static final MouseReleaser mouseReleaser = new MouseReleaser();

//------------------------------------------------------------------

    /**
     * Starts a new thread to test the package view and the ports view.
     */
    public static void startTest() {
        // The test thread starts first. In restricted Tcl mode the caller then blocks in a
        // secondary loop, which keeps dispatching events until ViewTestThread exits it.
        new ViewTestThread().start();
        if (AppEnvironment.isRestrictedTcl()) {
            ViewTestDriver.eventLoop = Toolkit.getDefaultToolkit()
                .getSystemEventQueue().createSecondaryLoop();
            // A false result means the loop did not run, so the field is cleared.
            if (!eventLoop.enter()) {
                eventLoop = null;
            }
        }
    }

//------------------------------------------------------------------

    /**
     * Moves the mouse cursor from the start point to the given point
     * in a controlled manner.
     *
     * @param start the start position
     * @param end the destination
     */
    static void moveSmoothly(final Point start, final Point end)
        throws InterruptedException, InvocationTargetException {
        moveStepwise(start, end, STEP);
    }

//------------------------------------------------------------------

    /**
     * Moves the mouse cursor from the start point to the given point
     * in a controlled manner.
     *
     * @param start the start position
     * @param end the destination
     * @param step the amount of pixels each move steps take
     */
    private static void moveStepwise(final Point start, final Point end, final int step)
        throws InterruptedException, InvocationTargetException {

        final Point currPos = new Point(start);
        final Point2D.Double endPos = new Point2D.Double(end.x, end.y);
        SwingUtilities.invokeAndWait(mouseMover.setPosition(currPos));

        // Steps step pixels along every axis that still differs. A coordinate can overshoot and is
        // corrected on the next step. With step 16, from (0,0) to (40,10): (16,16), then (32,0);
        // the distance left is about 12.8, which ends the loop.
        while (currPos.distance(endPos) > step) {
            final int dx, dy;
            if (currPos.x > end.x) {
                dx = -1;
            } else if (currPos.x < end.x) {
                dx = 1;
            } else {
                dx = 0;
            }
            if (currPos.y > end.y) {
                dy = -1;
            } else if (currPos.y < end.y) {
                dy = 1;
            } else {
                dy = 0;
            }
            currPos.move(dx * step + currPos.x, dy * step + currPos.y);
            SwingUtilities.invokeAndWait(mouseMover.setPosition(currPos));
        }
        // The loop stops up to step pixels short, so this last move lands exactly on end.
        SwingUtilities.invokeAndWait(mouseMover.setPosition(end));
    }

//------------------------------------------------------------------

    /**
     * Returns the on-screen bounds of the visible part of the package view.
     *
     * @return the on-screen bounds of the package view
     */
    static Rectangle packageViewBounds() {
        // Throws IllegalStateException when the package view is not displayed. Uses the package
        // area clipped to the visible rect, or the whole visible rect when no part of the package
        // is visible.
        final PackageRenderer pkgView = (PackageRenderer)
            findDisplayedComponent(ViewType.PACKAGE, PackageRenderer.class);
        final Rectangle visRect = pkgView.getVisibleRect();
        final Rectangle intersection = pkgView.getPackageBounds().intersection(visRect);
        final Rectangle candidate;
        if (intersection.isEmpty()) {
            candidate = visRect;
        } else {
            candidate = intersection;
        }

        // to screen coordinates
        final Point retval = new Point(candidate.x, candidate.y);
        SwingUtilities.convertPointToScreen(retval, pkgView);
        return new Rectangle(retval, new Dimension(candidate.width, candidate.height));
    }

//------------------------------------------------------------------

    /**
     * Returns on-screen coordinates of the given port.
     *
     * @param portName the name of the port to query for
     *
     * @return the on-screen coordinates of the port
     */
    static Point portLocation(final String portName) {
        final TreeViewModel portsView = (TreeViewModel)
            findDisplayedComponent(ViewType.PORTS, TreeViewModel.class);
        // The returned point is the top-left corner of the port's first cell; callers add a few
        // pixels to land inside it.
        final int dataRow = portsView.getRowIndex(getAppWindow().getDesign().getSignalTree().getSignal(portName));
        final DataTable portsTable = portsView.getTable();
        final Point retval = portsTable.getCellRect(dataRow, 0, true).getLocation();
        SwingUtilities.convertPointToScreen(retval, portsTable);
        return retval;
    }

//------------------------------------------------------------------

    /**
     * Recursively looks for the given class in the component tree starting
     * from the given view.
     *
     * @param viewSource the view id to start the search from
     * @param clazz the sought component class
     *
     * @return the component of the given class or <code>null</code>,
     *         in case no such component is part of the given view.
     */
    static Component findDisplayedComponent(final ViewSource viewSource, final Class clazz) {

        // Falls back to the view container when the main window does not hold the view. A missing
        // or hidden view throws; null is returned only when no component of the class is found.
        ReportView view = getAppWindow().getView(viewSource);
        if (view == null) {
            view = getAppWindow().getViewContainer().findView(viewSource);
        }
        if (view != null && view.isVisible()) {
            return findComponentIn(view, clazz);
        } else {
            throw new IllegalStateException("" + viewSource.getName() + " is not displayed");
        }
    }

//------------------------------------------------------------------

    /**
     * Recursively looks for the given class in the component tree
     * started at the given component.
     *
     * @param root the root component to start the search from
     * @param clazz the sought component class
     *
     * @return the component of the given class or <code>null</code>,
     *         in case no such component is part of the given root.
     */
    private static Component findComponentIn(final Container root, final Class clazz) {
        // Depth-first in child order, so the first match wins even if other instances exist.
        for (final Component child : root.getComponents()) {
            if (clazz.isInstance(child)) {
                return child;
            } else if (child instanceof Container) {
                final Component maybe = findComponentIn((Container) child, clazz);
                if (maybe != null) {
                    return maybe;
                }
            }
        }
        return null;
    }

//------------------------------------------------------------------

    /**
     * Returns the application's main floorplan view.
     *
     * @return the application's main floorplan view
     */
    static FloorplanView getAppWindow() {
        return (FloorplanView) UiActions.getStatusBar().getMainView();
    }

//------------------------------------------------------------------

    static transient volatile SecondaryLoop eventLoop;

    private ViewTestDriver() {

    }
//------------------------------------------------------------------
}
// End of file.
