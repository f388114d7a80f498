/*
 * Represents one ViolationItem as a row of the expandable violation table and works out its cell
 * values when they are asked for. Each cell looks up the item's RuleInfo through RuleFormatter and
 * asks it for the text of the requested column.
 */
package ui.violation.table;

import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * Table row for a single violation
 */
public class ViolationRow extends ExpandableTableRow {
    /**
     * Set by the constructor and reset to null by cleanup.
     */
    private ViolationItem violation;

    public ViolationRow(ViolationItem violation, TableModelBase parent) {
        super(parent);
        this.violation = violation;
    }

    @Override
    public DataObject getSourceRow() {
        return violation;
    }

    /** The item the row shows (see getViolation). */
    public ViolationItem getContent() {
        return getViolation();
    }

    public ViolationItem getViolation() {
        return violation;
    }

    @Override
    public String getLabel(boolean expanded) {
        return violation.getName();
    }

    /**
     * colIdx is read as a ViolationColumn ordinal, not a visible column position. The result is
     * null when RuleFormatter finds no checker for the item, and an empty string for any column
     * the switch does not name.
     */
    @Override public Object getCellValue( int colIdx)
    {
        RuleInfo checker = RuleFormatter.findChecker(violation);
        if (checker == null)
            return null;

        ViolationColumn column = ViolationColumn.fromOrdinal(colIdx);
        switch(column) {
            case NAME: return checker.getName( violation);
            // DETAILS, RESOLUTION and RULE_SPEC pass the checker's text through valueFor with
            // their own section. ViolationTable makes the same call before it reads that section's
            // cells with cellValueAt. The other columns return the checker's value as it is.
            case DETAILS:
            {
                String text = checker.getDetailsText( violation);
                return violation.valueFor( text, ReportSection.DETAILS);
            }
            case RESOLUTION:
            {
                String text = checker.getResolutionText( violation);
                return violation.valueFor( text, ReportSection.RESOLUTION);
            }
            case RULE_SPEC:
            {
                String text = checker.findRuleSpec( violation).getKey();
                return violation.valueFor( text, ReportSection.RULE_SPEC);
            }
            case CATEGORIES: return checker.getCategories( violation);
            case THRESHOLD: return checker.getExpectsText( violation);
            case ACTUAL: return checker.getActualText( violation);
            case IMPACT: return checker.getImpact( violation);
        }
        return "";
    }

    /**
     * @return severity level of the violation, or SEV_UNKNOWN when no checker is found
     */
    public ui.sdx.rulecheck.pb.RuleService.Violation.Severity getSeverity() {
        // The checker is looked up again on every call. A missing checker gives SEV_UNKNOWN
        // instead of null.
        RuleInfo checker = RuleFormatter.findChecker(violation);
        return checker != null ? checker.getSeverity( violation) :
                ui.sdx.rulecheck.pb.RuleService.Violation.Severity.SEV_UNKNOWN;
    }


    @Override
    public void cleanup() {
        // The parent's cleanup runs before the item reference is dropped.
        super.cleanup();
        violation = null;
    }
}
