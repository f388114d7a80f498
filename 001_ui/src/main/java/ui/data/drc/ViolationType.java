package ui.data.drc;

/**
 * The type of a violation: the rule (violation spec) that found it, with the name and the message
 * template that the violation's messages are built from. A template holds tags (%STR, %ELG, %SIG,
 * ...) that the violation's arguments and groups fill in.
 */
public class ViolationType {

    private final DrcRule rule;

    public ViolationType(DrcRule rule) {
        this.rule = rule;
    }

    /**
     * May be null; getName and getMessageTemplate then return "".
     */
    public DrcRule getRule() {
        return rule;
    }

    /** The name of the rule, or "" when the violation has no rule. */
    public String getName() {
        return (rule != null) ? rule.getName() : "";
    }

    /** The template of the messages of the rule's violations. */
    public String getMessageTemplate() {
        // The template is read through the rule's handle. With no rule the result is "", as for
        // getName, so callers need no null check.
        return (rule != null) ? rulechecki.VioSpec_getMessageTemplate(rule.getHandle()) : "";
    }
}
