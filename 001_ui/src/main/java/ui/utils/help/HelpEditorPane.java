package ui.utils.help;

import org.jdesktop.swingx.JXEditorPane;

/**
 * The pane that shows a page of the help: read-only HTML, searchable by the find bar of the
 * viewer, which highlights what it finds.
 */
public class HelpEditorPane extends JXEditorPane {

	private static final long serialVersionUID = 1L;

	public HelpEditorPane() {
		setContentType("text/html");
		setEditable(false);
		// The HTML takes the pane's font and colors instead of the HTML defaults.
		putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
	}
}
