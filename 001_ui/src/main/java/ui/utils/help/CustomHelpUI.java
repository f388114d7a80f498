package ui.utils.help;

import javax.help.plaf.basic.BasicHelpUI;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The look-and-feel delegate registered for every help component ("HelpUI"): the program's own
 * {@link HelpBrowser} gets the split layout of {@link HelpUI}, any other help component the basic
 * one of the library.
 */
public class CustomHelpUI extends HelpUI {

	public static ComponentUI createUI(JComponent comp) {
		// Only the program's HelpBrowser gets the split layout. Any other help component falls
		// back to the library's basic delegate.
		if (comp instanceof HelpBrowser) {
			return new CustomHelpUI((HelpBrowser) comp);
		}
		return BasicHelpUI.createUI(comp);
	}

	public CustomHelpUI(HelpBrowser browser) {
		super(browser);
	}
}
