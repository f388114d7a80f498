/*
 * Filter toggle for one DRC severity on the violations panel. Toggling stores the new on or off
 * state for that severity in the panel's filters and then reloads the panel. A filter request
 * passes the panel four flags, of which only the one matching this severity can be true.
 */
package ui.views.violations;

import ui.data.drc.DrcSeverity;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.checkbox.FilterToggle;

class SeverityToggle extends FilterToggle {

	private DrcSeverity severity;

	final ViolationsPanel panel;

	public SeverityToggle(ViolationsPanel panel, DrcSeverity severity, IconSet icon,
			Resource resource, String command, boolean selected) {
		super(icon, resource, command, selected);
		this.panel = panel;
		this.severity = severity;
	}

	protected void onRefresh() {
		panel.refreshAll();
	}

	@Override
	protected boolean isActivatable() {
		return true;
	}

	@Override
	protected void onFilterRequested() {
		// At most one flag is true; e.g. a WARNING toggle passes false, false, true, false, while
		// a FATAL toggle passes four false values.
		final boolean errors = severity.equals(DrcSeverity.ERROR);
		final boolean criticalWarnings = severity.equals(DrcSeverity.CRITICAL_WARNING);
		final boolean warnings = severity.equals(DrcSeverity.WARNING);
		final boolean advisories = severity.equals(DrcSeverity.ADVISORY);
		panel.updateSeverityFilters(errors, criticalWarnings, warnings, advisories);
	}

	@Override
	protected void onToggled() {
		// The base class has committed the new state already, so isSelected() reads it.
		panel.severityFilters.setSeverityEnabled(severity, isSelected());
		onRefresh();
	}

	public DrcSeverity getSeverity() {
		return severity;
	}
}
