package ui.views.violations;

import ui.data.common.Folder;
import ui.data.drc.DrcRule;
import ui.data.drc.DrcSeverity;
import ui.data.drc.DrcViolation;
import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.views.ProjectView;

/**
 * A row of the violations tree: a category folder, a rule (its violations below it) or one
 * violation. A violation is named after its rule and its place among the rule's violations
 * (RULE-1#2); folders and rules show the worst severity of the violations below them.
 */
public class ViolationNode extends ExpandableTableRow {

	/** The folder, rule or violation of the row. */
	private final Object value;
	/** The view of the violation's design (violation rows only). */
	private final ProjectView context;

	public ViolationNode(Folder folder, ViolationTableModel model) {
		super(model);
		this.value = folder;
		this.context = null;
	}

	public ViolationNode(DrcRule rule, ViolationTableModel model) {
		super(model);
		this.value = rule;
		this.context = null;
	}

	public ViolationNode(ProjectView context, DrcViolation violation, ViolationTableModel model) {
		super(model);
		this.value = violation;
		this.context = context;
	}

	public boolean isFolder() {
		return value instanceof Folder;
	}

	public Folder getFolder() {
		return isFolder() ? (Folder) value : null;
	}

	public boolean isRuleNode() {
		return value instanceof DrcRule;
	}

	public DrcRule getRule() {
		if (isRuleNode()) {
			return (DrcRule) value;
		}
		// A violation row gives its violation's rule.
		return isViolationNode() ? getViolation().getRule() : null;
	}

	public boolean isViolationNode() {
		return value instanceof DrcViolation;
	}

	public DrcViolation getViolation() {
		return isViolationNode() ? (DrcViolation) value : null;
	}

	/** The view of the violation's design, null for folders and rules. */
	public ProjectView getContext() {
		return context;
	}

	/**
	 * The severity of a violation; for a folder or rule the worst severity of the violations below
	 * it, null when it has none.
	 */
	public DrcSeverity getSeverity() {
		if (isViolationNode()) {
			// Converted by constant name; a name with no DrcSeverity gives null.
			return toDrcSeverity(getViolation().getSeverity());
		}
		DrcSeverity worst = null;
		// Recursive: each child folder or rule takes the worst of its own children, so a folder
		// gets the worst severity of the whole subtree.
		if (getChildren() != null) {
			for (Object child : getChildren()) {
				if (child instanceof ViolationNode) {
					DrcSeverity severity = ((ViolationNode) child).getSeverity();
					// Children without a severity are skipped; between equal ranks the first found
					// is kept.
					if (severity != null && (worst == null || rank(severity) > rank(worst))) {
						worst = severity;
					}
				}
			}
		}
		return worst;
	}

	private static DrcSeverity toDrcSeverity(ui.data.drc.Severity severity) {
		if (severity == null) {
			return null;
		}
		for (DrcSeverity drcSeverity : DrcSeverity.values()) {
			if (drcSeverity.name().equals(severity.name())) {
				return drcSeverity;
			}
		}
		return null;
	}

	/** How severe: advisory is the mildest, fatal the worst. */
	private static int rank(DrcSeverity severity) {
		// Advisory and any severity not listed rank 0.
		switch (severity) {
			case FATAL:
				return 4;
			case ERROR:
				return 3;
			case CRITICAL_WARNING:
				return 2;
			case WARNING:
				return 1;
			default:
				return 0;
		}
	}

	@Override
	public String getLabel(boolean fullName) {
		if (isFolder()) {
			return getFolder().getName();
		}
		if (isRuleNode()) {
			DrcRule rule = getRule();
			return fullName ? rule.getKey() + " - " + rule.getName() : rule.getKey();
		}
		DrcRule rule = getRule();
		// The number is the 1-based place among the parent's children: the third violation under
		// RULE-1 is RULE-1#3. It changes when siblings are reordered; without a node parent it is
		// 1.
		int index = 1;
		if (getParent() instanceof ViolationNode) {
			index = ((ViolationNode) getParent()).getChildIndex(this) + 1;
		}
		// A violation without a rule is labelled "#" and its number alone.
		return (rule != null ? rule.getKey() : "") + "#" + index;
	}

	@Override
	public Object getCellValue(int column) {
		switch (column) {
			case ViolationTableModel.COL_NAME:
				// The name cell holds the node itself, which draws as its label through toString.
				return this;
			case ViolationTableModel.COL_SEVERITY:
				DrcSeverity severity = getSeverity();
				// Folders show an empty severity cell, though getSeverity gives them one.
				return severity != null && (isViolationNode() || isRuleNode()) ? severity.toString() : "";
			case ViolationTableModel.COL_DETAILS:
				DrcRule rule = getRule();
				// Violation rows ask the rule for the violation form of its description, rule rows
				// for the other.
				return rule != null && !isFolder() ? rule.getDescription(isViolationNode()) : "";
			default:
				return "";
		}
	}

	@Override
	public DataObject getSourceRow() {
		return value instanceof DataObject ? (DataObject) value : null;
	}

	@Override
	public String toString() {
		return getLabel(false);
	}
}
