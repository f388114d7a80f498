/*
 * Wraps one previewable table cell: the constructor resolves the raw value into the argument shown
 * for a column, and the text, tooltip and click action all go through RuleFormatter and
 * LinkActions using that value, the section and any source violation.
 */
package ui.violation.table;

import java.awt.Component;
import java.awt.Point;

import ui.sdx.rulecheck.pb.RuleService;
import ui.sdx.rulecheck.pb.RuleService.RuleSpec;

/**
 * Value for an expandable (previewable) cell.
 */
public class CellValue {		
	
	private Object value;
	private ViolationItem violation;
	private ReportSection screen;
	/**
	 * Character length of the shown text; stays 0 when nothing resolves.
	 */
	int length = 0;

	public CellValue(ReportSection screen, KeyPrefix pool, int column, Object value){
		 this.value = null;
		 this.violation = null;
		 this.screen = screen;		
		 
		 // A negative column leaves the value null.
		 if(column < 0) return;
		 
		 Object target = value;
		 // A violation row is unwrapped to its object, but is kept so the link actions still get
		 // it.
		 if(target instanceof ViolationItem){
			 this.violation = (ViolationItem) target;
			 target = violation.getObject();
		 }
		
		 RuleService.MsgInst msg = RuleFormatter.messageInstance(target, screen);
		 
		 if (msg != null) {
				this.value = RuleFormatter.argumentValue(msg, pool, column);
				this.length = getDisplayText().length();
			} else if (screen.equals(ReportSection.RULE_SPEC)) {
				// With no message instance, only the rule-spec section keeps the value as passed
				// in and measures its key; other sections leave it null.
				this.value = value;
				if (value instanceof RuleService.RuleSpec) {
					this.length = ((RuleService.RuleSpec) value).getKey().length();
				}
			}	
	}
	
	public Object getObject() {
		return value;
	}
	
	/**
	 * @return text to display in cell
	 */
	public String getDisplayText() {
		return RuleFormatter.referenceText(value);
	}

	public void showAt(Component c, Point p) {
		LinkActions.openLink(c, p, value, screen, violation);
	}

	public String getTooltip() {
		return LinkActions.describeLink(value, screen, violation);
	}
}
