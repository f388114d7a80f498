package ui.utils.swing.borders;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import ui.utils.swing.border.TitledBorder;

/**
 * The titled border of a form or panel: the title above a line around the panel (or only a line
 * under the title when not framed), with some room inside.
 */
public class TitleBorder extends TitledBorder {

	private static final long serialVersionUID = 1L;

	public TitleBorder(String title) {
		this(title, true, true);
	}

	public TitleBorder(String title, boolean framed, boolean padded) {
		super(createFrame(framed, padded), title);
		// This unscaled room around the label adds 4 pixels to the title's height and so to the
		// top inset.
		getLabel().setBorder(new EmptyBorder(2, 2, 2, 2));
	}

	private static Border createFrame(boolean framed, boolean padded) {
		// The colour is read once, when the border is made, and is gray when the look and feel has
		// none.
		Color color = UIManager.getColor("Separator.foreground");
		if (color == null) {
			color = Color.GRAY;
		}
		// A top-only line sits directly under the title, because the frame is painted below it.
		Border line = framed ? new LineBorder(color, 1) : new MatteBorder(1, 0, 0, 0, color);
		// The padding is 2 pixels at the top and 4 on the other sides, unscaled.
		return padded ? new CompoundBorder(line, new EmptyBorder(2, 4, 4, 4)) : line;
	}
}
