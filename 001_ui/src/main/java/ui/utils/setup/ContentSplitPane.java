package ui.utils.setup;

import com.jidesoft.swing.JideSplitPane;

/**
 * The split pane between the content areas of views and dialogs: the panes are laid out again
 * while the divider is dragged, not only when it is let go.
 */
public class ContentSplitPane extends JideSplitPane {

	/** Panes side by side. */
	public ContentSplitPane() {
		this(HORIZONTAL_SPLIT);
	}

	/** Panes side by side (HORIZONTAL_SPLIT, 1) or one above the other (VERTICAL_SPLIT, 0). */
	public ContentSplitPane(int orientation) {
		super(orientation);
		// Both panes are laid out again on each mouse move of a drag, so heavy panes make dragging
		// slower.
		setContinuousLayout(true);
	}
}
