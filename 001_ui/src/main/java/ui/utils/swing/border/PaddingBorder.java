package ui.utils.swing.border;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

import ui.utils.swing.SwingUtils;

/**
 * Empty space around a component, given at the unscaled size and scaled to the UI scale.
 */
public class PaddingBorder extends EmptyBorder {

	/**
	 * Each side is scaled once, here. A later change of the UI scale does not resize the border.
	 */
	public PaddingBorder(int top, int left, int bottom, int right) {
		super(SwingUtils.scale(top), SwingUtils.scale(left), SwingUtils.scale(bottom), SwingUtils.scale(right));
	}

	public PaddingBorder(Insets insets) {
		this(insets.top, insets.left, insets.bottom, insets.right);
	}
}
