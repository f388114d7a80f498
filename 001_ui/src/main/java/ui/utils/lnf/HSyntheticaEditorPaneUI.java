package ui.utils.lnf;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

/**
 * The look of editor panes: the HTML they show takes the font and text color of the look, unless
 * the page sets its own.
 */
public class HSyntheticaEditorPaneUI extends BasicEditorPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaEditorPaneUI();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Set only when the client has not set it either way, so an explicit FALSE stays. With it
		// on, HTML takes the component's font and foreground.
		if (getComponent().getClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES) == null) {
			getComponent().putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		}
	}
}
