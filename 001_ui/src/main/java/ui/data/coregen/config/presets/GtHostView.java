package ui.data.coregen.config.presets;

/**
 * What the transceiver wizard's channel views are shown in: the panel of its help.
 */
public class GtHostView {

	/** The help of the wizard. */
	public final GtHelpPanel helpPanel;

	/**
	 * The panel is the same one that ViewConfig adds below the split.
	 */
	public GtHostView(GtHelpPanel helpPanel) {
		this.helpPanel = helpPanel;
	}
}
