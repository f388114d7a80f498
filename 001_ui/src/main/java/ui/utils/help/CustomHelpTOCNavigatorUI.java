package ui.utils.help;

import javax.help.JHelpTOCNavigator;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The look-and-feel delegate registered for the table of contents of the help
 * ("HelpTOCNavigatorUI"): the program's {@link HelpTOCNavigatorUI}.
 */
public class CustomHelpTOCNavigatorUI extends HelpTOCNavigatorUI {

	/**
	 * Called by the UIManager when the delegate is looked up; the cast expects a
	 * JHelpTOCNavigator.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new CustomHelpTOCNavigatorUI((JHelpTOCNavigator) c);
	}

	public CustomHelpTOCNavigatorUI(JHelpTOCNavigator navigator) {
		super(navigator);
	}
}
