package ui.violation.table;

import ui.sdx.rulecheck.pb.RuleService;

/***
 * Represents a node/instance indicated by the first column of the violations table.
 */
public class NameCellItem extends ViolationItem {

	/**
	 * Category path the spec was filed under; null when the spec is listed without a category.
	 */
	private CategoryPath parent;
	
	public NameCellItem(Object object, CheckResult result, CategoryPath parent) {
		super(object, result);
		this.parent = parent;
	}

	@Override
	public RuleService.RuleSpec getRuleSpec() {
		return (RuleService.RuleSpec) target;
	}
	
	
	/** The category the rule of the row is shown under (see getParent). */
	public CategoryPath getCategoryPath() {
		return getParent();
	}

	public CategoryPath getParent() {
		return parent;
	}
	
}
