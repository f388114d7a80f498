package ui.violation.table;

import ui.sdx.rulecheck.pb.RuleService;

/**
 * AffirmationItem wraps {@link RuleService.Affirmation}.
 */
public class AffirmationItem extends ViolationItem {

    /**
     * Constructor for an affirmation item.
     * @param object the affirmation being wrapped
     * @param cache value cache
     */
    public AffirmationItem(Object object, CheckResult cache) {
        super(object, cache);
    }

    @Override
    public RuleService.RuleSpec getRuleSpec() {
        // The rule spec is resolved through the model on every call rather than being stored.
        return filter.findRuleSpec(target);
    }

    @Override
    public String getDetailsView() {
        // This cast requires the wrapped object to be a bare Affirmation, not another item.
        RuleService.Affirmation affirmation = (RuleService.Affirmation) target;
        return describe(affirmation.getDetails().getText(), ReportSection.DETAILS);
    }
}
