/*
 * Resolves its rule spec by handing its target to the filter it holds, and formats the violation's
 * details for the details section.
 */
package ui.violation.table;

import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.sdx.rulecheck.pb.RuleService.Violation;

/**
 * Node in the violation explorer tree for a {@link Violation} object.
 */
public class ViolationNode extends ViolationItem {
  public ViolationNode(Object object, CheckResult cache) {
    super(object, cache);
  }

  @Override
  public RuleSpec getRuleSpec() {
    return filter.findRuleSpec(target);
  }

  @Override
  public String formatDetails() {
    // Assumes the target is a Violation; any other object fails with ClassCastException.
    Violation violation = (Violation)target;
    String DetailsText = violation.getDetails().getText();
    return formatText(DetailsText, ReportSection.DETAILS);
  }
}
