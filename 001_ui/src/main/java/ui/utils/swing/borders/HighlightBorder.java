package ui.utils.swing.borders;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * The frame of a component that has the focus: a line in the look and feel's focus colour.
 */
public class HighlightBorder extends LineBorder {

	private static final long serialVersionUID = 1L;

	public HighlightBorder() {
		super(focusColor(), 1);
	}

	/**
	 * The first of these look-and-feel keys with a colour wins, and a fixed blue is the last
	 * fallback. It is read once, when the border is made.
	 */
	private static Color focusColor() {
		Color color = UIManager.getColor("Component.focusColor");
		if (color == null) {
			color = UIManager.getColor("Tree.selectionBorderColor");
		}
		if (color == null) {
			color = UIManager.getColor("textHighlight");
		}
		return color != null ? color : new Color(0x3399FF);
	}
}
