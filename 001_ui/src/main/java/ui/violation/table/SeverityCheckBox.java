/*
 * A filter toggle for the guidance view that stands either for one violation severity or, when
 * built with the second constructor, for met rules. Toggling it asks the owner's table view to
 * expand rows (met rules) or to filter by its severity. It then makes the owner reload both views.
 */
package ui.violation.table;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.sdx.rulecheck.pb.RuleService.Violation.Severity;
import ui.utils.swing.checkbox.FilterToggle;

class SeverityCheckBox extends FilterToggle {

    private Severity severity;
    private boolean metRules;
    final GuidanceView owner;

    public SeverityCheckBox(GuidanceView owner, Severity severity, Resource desc, String label, boolean selected) {
        super(RuleFormatter.severityIconType((DataObject) null, severity), desc, label, selected);
        this.owner = owner;
        this.severity = severity;
        this.metRules = false;
    }

    /**
     * Met rules have no severity of their own, so they are marked SEV_UNKNOWN.
     * GuidanceView.countMatching uses that value, together with isMetRules, to count met rules for
     * this toggle.
     */
    public SeverityCheckBox(GuidanceView owner, Resource desc, String label, boolean selected) {
        super(IconSet.CHECKMARK_GREEN, desc, label, selected);
        this.owner = owner;
        this.severity = Severity.SEV_UNKNOWN;
        this.metRules = true;
    }

    @Override
    protected void onToggled() {
        if (this.metRules == true) {
            owner.tableView.expandRows();
        } else {
            owner.tableView.filterBySeverity(this.severity);
        }
        owner.refreshViews();
    }

    @Override
    protected boolean isActivatable() {
        return true;
    }

    @Override
    protected void onFilterRequested() {
        this.severity.equals(Severity.SEV_ERROR);
        this.severity.equals(Severity.SEV_CRITICAL_WARNING);
        this.severity.equals(Severity.SEV_WARNING);
        this.severity.equals(Severity.SEV_ADVISORY);
    }

    //Delegated from owner
    @Override
    public void commitSelection() {
        super.commitSelection();
    }

    public Severity getSeverity() {
        return this.severity;
    }

    public boolean isMetRules() {
        return this.metRules;
    }
}
