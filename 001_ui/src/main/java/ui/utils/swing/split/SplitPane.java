package ui.utils.swing.split;

import com.jidesoft.swing.JideSplitPane;

/**
 * The split pane of the views: its parts side by side (or one above the other), laid out while the
 * dividers are dragged, with thin dividers.
 */
public class SplitPane extends JideSplitPane {

	private static final long serialVersionUID = 1L;

	/** The width of the dividers in pixels. */
	private static final int DIVIDER_SIZE = 5;

	public SplitPane() {
		this(HORIZONTAL_SPLIT);
	}

	public SplitPane(int orientation) {
		super(orientation);
		// Parts are laid out again while a divider is dragged, not only when it is released.
		setContinuousLayout(true);
		setDividerSize(DIVIDER_SIZE);
		// No gripper and no one-touch arrows, so the 5-pixel divider stays plain.
		setShowGripper(false);
		setOneTouchExpandable(false);
	}
}
