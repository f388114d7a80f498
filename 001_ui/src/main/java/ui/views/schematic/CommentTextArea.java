/*
 * A text area for block comments, built with the comment-block text resource and two false flags
 * passed to ResourceTextArea. It draws an opaque lowered bevel border in two grey tones and fixes
 * the text padding.
 */
package ui.views.schematic;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

import ui.strings.Strings2;
import ui.utils.swing.fields.ResourceTextArea;

class CommentTextArea extends ResourceTextArea {

	public CommentTextArea() {
		super(false, false, Strings2.CommentBlock_COMMENT_TEXT_AREA);

		String name = "Comment Text Area";

		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, new Color(171, 173, 179), new Color(171, 173, 179), new Color(124, 124,
				124), new Color(124, 124, 124)));
		setOpaque(true);
	}

	// Shift off for border
	@Override
	public Insets getInsets() {
		Insets i = super.getInsets();

		// Top and left are forced to 5 and bottom to 4 whatever the border reports; right keeps
		// the superclass value.
		i.top = 5;
		i.left = 5;
		i.bottom = 4;

		return i;
	}
}
