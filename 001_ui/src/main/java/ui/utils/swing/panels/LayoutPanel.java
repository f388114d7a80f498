package ui.utils.swing.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel that the views build their layouts from: a JPanel whose preferred width and height
 * can be fixed one at a time (the other follows the layout), and that releases its children on
 * cleanup.
 */
public class LayoutPanel extends JPanel {

	/** A fixed preferred width or height, or -1 while the layout decides it. */
	private int preferredWidth = -1;
	private int preferredHeight = -1;

	public LayoutPanel() {
		// Like JPanel: a centred FlowLayout, double buffered.
		this(new FlowLayout(), true);
	}

	public LayoutPanel(LayoutManager layout) {
		this(layout, true);
	}

	public LayoutPanel(boolean isDoubleBuffered) {
		this(new FlowLayout(), isDoubleBuffered);
	}

	public LayoutPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/** A panel of the layout drawn inside the border. */
	public LayoutPanel(javax.swing.border.Border border, LayoutManager layout) {
		this(layout, true);
		setBorder(border);
	}

	/** A panel that the component fills (a border layout with the component in its middle). */
	public LayoutPanel(java.awt.Component content) {
		this(new java.awt.BorderLayout(), true);
		if (content != null) {
			add(content, java.awt.BorderLayout.CENTER);
		}
	}

	/** A panel known by the given name (the default flow layout). */
	public LayoutPanel(String name) {
		this();
		setName(name);
	}

	/** The fixed preferred height, or -1 when the layout decides it. */
	public int getPreferredHeight() {
		return preferredHeight;
	}

	public void setPreferredHeight(int height) {
		preferredHeight = height;
		// Revalidate so the parent lays out again with the new size.
		revalidate();
	}

	public void setPreferredHeight(double height) {
		// Rounded, not cut: 12.5 gives 13.
		setPreferredHeight((int) Math.round(height));
	}

	/** The fixed preferred width, or -1 when the layout decides it. */
	public int getPreferredWidth() {
		return preferredWidth;
	}

	public void setPreferredWidth(int width) {
		preferredWidth = width;
		revalidate();
	}

	public void setPreferredWidth(double width) {
		setPreferredWidth((int) Math.round(width));
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// A size set with setPreferredSize wins over the fixed width and height.
		if (isPreferredSizeSet()) {
			return size;
		}
		// Either side can be fixed alone. Example: width 200 fixed and a layout size of 150 by 40
		// give 200 by 40.
		if (preferredWidth >= 0) {
			size.width = preferredWidth;
		}
		if (preferredHeight >= 0) {
			size.height = preferredHeight;
		}
		return size;
	}

	/** The size a scroll pane shows this panel at: its preferred size. */
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	/** Releases the children: nested layout panels clean up first, then all are removed. */
	public void cleanup() {
		for (Component child : getComponents()) {
			// Nested layout panels clean their own children before this one removes them; other
			// children are only removed.
			if (child instanceof LayoutPanel) {
				((LayoutPanel) child).cleanup();
			}
		}
		removeAll();
	}
}
