/*
 * Builds the system diagram's options panel as a ConfigurablePanel with the fixed title "Options",
 * and keeps a reference to the SystemDiagramPanel it belongs to.
 */
package app.galmevel;

import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.config.ConfigurablePanel;
import ui.views.ContentView;

//=====================================================================================================

/**
 * Options panel of the system diagram.
 * 
 */
public class OptionsPanel extends ConfigurablePanel{ 

	private static final String TITLE = "Options";

	//=================================================================================================

	private SystemDiagramPanel host;

	//=================================================================================================

	public OptionsPanel(ComponentHost cp, ContentView cv, SystemDiagramPanel host){
		// The component host and content view go straight to ConfigurablePanel together with the
		// title, so every instance gets the same title.
		super(cp, cv, TITLE);
		this.host = host;
	}
}
