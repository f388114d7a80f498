package ui.utils.swing.filterlist;

import java.awt.Color;

import javax.swing.UIManager;

import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Shades the row under the pointer of a list whose rollover is on, in a light tint of the
 * selection colour.
 */
public class RolloverHighlighter extends ColorHighlighter {

	public RolloverHighlighter() {
		// The null foreground leaves the text colour of the row as it is.
		super(HighlightPredicate.ROLLOVER_ROW, rolloverBackground(), null);
	}

	private static Color rolloverBackground() {
		Color selection = UIManager.getColor("List.selectionBackground");
		// A look and feel without this key gives null, so a fixed colour stands in.
		if (selection == null) {
			selection = new Color(0x3399FF);
		}
		// A quarter of the selection colour over white.
		return new Color(255 - (255 - selection.getRed()) / 4, 255 - (255 - selection.getGreen()) / 4,
				255 - (255 - selection.getBlue()) / 4);
	}
}
