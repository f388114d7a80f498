package ui.views.schematic;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The base of the canvas of a block design: the names under which the shortcut registry keeps the
 * keys of the canvas commands.
 */
public abstract class LayoutPanel extends JPanel {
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

    protected LayoutPanel(LayoutManager layout) {
        super(layout);
    }
}
