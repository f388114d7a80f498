package ui.utils;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The header above a table that shows the notes of its report: the given header component
 * stretched over the width, with a line under it that parts it from the table.
 */
public class NotesHeader extends JPanel {

	private final JComponent header;

	public NotesHeader(JComponent header) {
		super(new BorderLayout());
		this.header = header;
		setOpaque(false);
		// A one-pixel line on the bottom edge only; the header fills the centre and stretches with
		// the panel's width.
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, java.awt.Color.LIGHT_GRAY));
		add(header, BorderLayout.CENTER);
	}

	public JComponent getHeader() {
		return header;
	}
}
