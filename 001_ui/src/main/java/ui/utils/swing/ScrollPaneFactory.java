package ui.utils.swing;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * The scroll pane that the views put their trees, tables and panels in: scroll bars as needed,
 * wheel steps of a text line, and, unless told otherwise, a minimum size that keeps the view's
 * minimum size in sight.
 */
public class ScrollPaneFactory extends JScrollPane {

	/** The distance one wheel notch or arrow click scrolls, before UI scaling. */
	private static final int UNIT_INCREMENT = 16;

	/** When true, the scroll pane does not shrink below the minimum size of its view. */
	private final boolean enforceMinimumSize;

	public ScrollPaneFactory(Component view) {
		this(view, true);
	}

	public ScrollPaneFactory(Component view, boolean enforceMinimumSize) {
		this(view, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED, enforceMinimumSize);
	}

	public ScrollPaneFactory(Component view, int verticalPolicy, int horizontalPolicy) {
		this(view, verticalPolicy, horizontalPolicy, true);
	}

	private ScrollPaneFactory(Component view, int verticalPolicy, int horizontalPolicy, boolean enforceMinimumSize) {
		super(view, verticalPolicy, horizontalPolicy);
		this.enforceMinimumSize = enforceMinimumSize;
		// Scaled so a wheel notch moves about a text line at any UI scale: 16 at 150 percent gives
		// 24.
		getVerticalScrollBar().setUnitIncrement(SwingUtils.scale(UNIT_INCREMENT));
		getHorizontalScrollBar().setUnitIncrement(SwingUtils.scale(UNIT_INCREMENT));
	}

	@Override
	public Dimension getMinimumSize() {
		// An explicitly set minimum size, or having no view, gives the usual minimum. Without
		// enforcement and no set size, the pane may shrink to nothing.
		if (!enforceMinimumSize || isMinimumSizeSet() || getViewport().getView() == null) {
			return isMinimumSizeSet() || enforceMinimumSize ? super.getMinimumSize() : new Dimension(0, 0);
		}
		// The view's minimum plus the pane's border insets: 200 by 100 with 1 pixel borders gives
		// 202 by 102.
		Dimension view = getViewport().getView().getMinimumSize();
		java.awt.Insets insets = getInsets();
		return new Dimension(view.width + insets.left + insets.right, view.height + insets.top + insets.bottom);
	}
}
