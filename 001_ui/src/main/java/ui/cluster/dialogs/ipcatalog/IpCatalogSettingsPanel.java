package ui.cluster.dialogs.ipcatalog;

import ui.cluster.config.SettingsDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panels.form.FormPanel;

/**
 * The IP catalog part of the general settings: whether the search field of the IP catalog also
 * matches the descriptions of the cores, not only their names (the preference
 * {@link Preferences#IP_CATALOG_CORES_SEARCH_KEY}).
 */
public class IpCatalogSettingsPanel extends FormPanel {

	private static final long serialVersionUID = 1L;

	private final SettingsDialog dialog;
	private final ResourceCheckBox searchDescriptionsCheck;

	public IpCatalogSettingsPanel(SettingsDialog dialog) {
		super("IP Catalog");
		this.dialog = dialog;
		// An unset preference reads as false: only the names are searched.
		boolean searchDescriptions = Preferences.getInstance()
				.getBoolean(Preferences.IP_CATALOG_CORES_SEARCH_KEY, false);
		searchDescriptionsCheck = addCheckBox(0, 0, "Search core descriptions as well as names in the IP catalog",
				searchDescriptions, (Resource) null, true, true);
		searchDescriptionsCheck.setName("ip_catalog_cores_search");
		searchDescriptionsCheck.addActionListener(event -> {
			// The panel may be built without a dialog; a click then marks nothing changed.
			if (this.dialog != null) {
				this.dialog.setChanged(true);
			}
		});
	}

	/** Stores the settings of the panel in the preferences. */
	public void savePreferences() {
		// The preference is written only here; clicking the box alone stores nothing.
		Preferences.getInstance().setBoolean(Preferences.IP_CATALOG_CORES_SEARCH_KEY,
				searchDescriptionsCheck.isSelected());
	}
}
