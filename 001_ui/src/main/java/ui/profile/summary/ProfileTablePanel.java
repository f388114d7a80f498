/*
 * Base for the profile summary table panels: it keeps the profile data, derives a display name and
 * a resource key from each subclass's report type, and offers the shared compute unit/port row
 * key.
 */
package ui.profile.summary;

import javax.swing.table.AbstractTableModel;

import org.apache.commons.lang.WordUtils;

import ui.data.device.ComputeUnitInfo;
import ui.data.device.PortInfo;
import ui.data.device.ProfileData2;
import ui.analysis.config.panels.TablePanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.Toolbar;

public abstract class ProfileTablePanel extends TablePanelBase {

	private Toolbar filter;
	private ProfileData2 profileData;

	protected ProfileTablePanel(ProfileData2 profileData, Resource table) {
		super(table);
		this.profileData = profileData;
	}

	protected ProfileData2 getProfileData() {
		return profileData;
	}

	public abstract ReportType getTableType();

	public Toolbar getFilter() {
		return filter;
	}

	@Override
	public String getName() {
		// API_CALLS becomes "API CALLS" and then "Api Calls".
		return WordUtils.capitalizeFully(getTableType().name().replace("_", " "));
	}

	protected abstract AbstractTableModel getTableModel();

	public int getRowCount() {
		if (getTableModel() != null) {
			// Reports 0 rows while the subclass's model field is still unset.
			return getTableModel().getRowCount();
		} else {
			return 0;
		}
	}

	protected String getResourceKey() {
		// API_CALLS gives VITIS_API_CALLSTABLE, with no separator before TABLE.
		return "VITIS_" + getTableType().name() + "TABLE";
	}

	public static String buildRowKey(ComputeUnitInfo computeUnit, PortInfo port) {
		return computeUnit.getName() + "/" + port.getName();
	}
}
