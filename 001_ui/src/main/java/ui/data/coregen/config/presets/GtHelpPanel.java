package ui.data.coregen.config.presets;

import javax.swing.JEditorPane;

/**
 * The help of the transceiver wizard: the text of a help topic, which the wizard's settings give
 * ("HELP_TEXT" in its type info); the topic's name when they give none.
 */
public class GtHelpPanel extends JEditorPane {

	private final ViewConfig settings;

	public GtHelpPanel(ViewConfig settings) {
		this.settings = settings;
		setContentType("text/html"); //$NON-NLS-1$
		setEditable(false);
		setOpaque(false);
	}

	/** Shows the help of the topic. */
	public void showHelp(String topic) {
		String text = settings.getHelpText(topic);
		// A null text becomes an empty body, so the pane always gets a whole HTML document.
		setText("<html><body>" + (text == null ? "" : text) + "</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
