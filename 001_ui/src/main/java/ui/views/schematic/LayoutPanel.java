package ui.views.schematic;

import java.awt.Point;

import ui.data.addr.BlockContainer2;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewSource;

import java.awt.LayoutManager;


/**
 * The base of the canvas of a block design: a view of the workspace that shows one block of the
 * design, zoomed and scrolled; and the names under which the shortcut registry keeps the keys of
 * the canvas commands.
 */
public abstract class LayoutPanel extends ReportView {
    private static final long serialVersionUID = 1L;

    /** Starts connecting pins with the mouse. */
    public static final String connectModeKey = "rsb_start_connection_mode";
    /** Opens the list of IP to add one at the mouse. */
    public static final String addIpKey = "rsb_add_ip";
    /** Opens the search of the block design's tree. */
    public static final String systemTreePopupKey = "rsb_system_tree_popup";
    /** Moves the selected item down in its list. */
    public static final String moveDownActionName = "rsb_move_down";
    /** Moves the selected item up in its list. */
    public static final String moveUpActionName = "rsb_move_up";

    protected LayoutPanel(ViewSource descriptor, ContentView host, LayoutManager layout) {
        super(descriptor, host);
        // The layout given by the subclass is set once the ReportView constructor has run.
        setLayout(layout);
    }

    /** The block of the design that the canvas shows. */
    public abstract BlockContainer2 getBlock();

    /** Where the canvas is scrolled to. */
    public abstract Point getScrollPosition();

    public abstract void setScrollPosition(Point p);

    /** The zoom of the canvas. */
    public abstract Float getScaleFactor();

    public abstract void setScaleFactor(float zoom);
}
