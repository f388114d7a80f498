package ui.utils.swing.panels;

import java.awt.BorderLayout;

import ui.utils.swing.color.Colors;

/**
 * The content panel of a report section: it holds the section's chart, table or text (laid out by
 * the report panel), on the panel background of the look and feel.
 */
public class DiagramDialog extends LayoutPanel {

	private static final long serialVersionUID = 1L;

	public DiagramDialog() {
		super(new BorderLayout());
		// Opaque, so the panel background fills the section behind its content.
		setOpaque(true);
		setBackground(Colors.getPanelBackground());
	}

	/** Removes what the panel shows, so the section can be laid out anew. */
	public void clear() {
		removeAll();
		// Emptied area is laid out and redrawn at once.
		revalidate();
		repaint();
	}
}
