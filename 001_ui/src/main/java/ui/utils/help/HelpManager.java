package ui.utils.help;

import java.awt.event.ActionListener;

import javax.help.DefaultHelpBroker;

/**
 * The broker of the program's help: it shows the help set in the help window of the help set's
 * presentation, and attaches context help to components, buttons and the help key. The help key
 * shows the topic of the focused view, of a tabbed document or of a wizard page (see
 * HelpFocusListener).
 */
public class HelpManager extends DefaultHelpBroker {

	@Override
	protected ActionListener getDisplayHelpFromFocus() {
		// Made once, when first asked for, and reused. The help key then shows the program's
		// topic, found from the focus.
		if (displayHelpFromFocus == null) {
			displayHelpFromFocus = QuickHelp.createFocusListener(this);
		}
		return displayHelpFromFocus;
	}
}
