/*
 * A JHelpContentViewer subclass that HelpBrowser installs as its content viewer.
 */
package ui.utils.help;

import javax.help.JHelpContentViewer;
import javax.help.TextHelpModel;

public class HelpContentViewer extends JHelpContentViewer {

	public HelpContentViewer(TextHelpModel model) {
		super(model);
	}

}
