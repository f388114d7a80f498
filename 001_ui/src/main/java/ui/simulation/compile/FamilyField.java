package ui.simulation.compile;

import ui.xpeguajni.ConfigMap;

/**
 * The family field of the dialog: the families to compile, typed or chosen from the families of
 * the simulation library registry.
 */
class FamilyField extends OptionsChooserPanel
{
	/**
	 * Everything it does comes from OptionsChooserPanel; families supplies the choices.
	 */
	FamilyField(CompileSimlibDialog owner, ConfigMap families, String title) {
		super(owner, families, title);
	}
}
