/*
 * Adapts affirmations, records of rules that were met, to the RuleInfo interface the violation
 * table uses, formatting each as name, details, properties, expected and actual text. Each
 * accessor unwraps its row object through toAffirmation, which takes either a bare Affirmation or
 * an AffirmationItem. Rule spec and description lookups are delegated to the ViolationItem that
 * modelFor returns. Affirmations always report status "Met", no icon and no description link.
 */
package ui.violation.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import ui.sdx.rulecheck.pb.RuleService;

/**
 * Model for {@link RuleService.Affirmation}.
 */
public class AffirmationItemModel implements RuleInfo {

    @Override
    public boolean accepts(Object obj) {
        // Only wrapped items are claimed; a bare Affirmation returns false here, though the other
        // methods accept one.
        return obj instanceof AffirmationItem;
    }

    @Override
    public String getName(Object obj) {
        return toAffirmation(obj).getRuleKey();
    }

    @Override
    public String getDetailsText(Object obj) {
        RuleService.Affirmation affirmation = toAffirmation(obj);
        // With no details the result is an empty string, not null.
        return affirmation.hasDetails() ? RuleFormatter.cleanText(affirmation.getDetails().getText()) : "";
    }

    @Override
    public List<PropertyRow> getProperties(Object obj) {
        RuleService.Affirmation affirmation = toAffirmation(obj);
        List<PropertyRow> props = new ArrayList<>();

        // Rule key and ID are always the first two rows; each later row appears only when its
        // field is set, so the list length varies.
        props.add(new PropertyRow("Rule key", affirmation.getRuleKey()));
        props.add(new PropertyRow("ID", Integer.toString(affirmation.getId())));
        if (affirmation.hasDetails()) props.add(new PropertyRow("Details", affirmation.getDetails().toString()));
        if (affirmation.hasResolution()) props.add(new PropertyRow("Resolution", affirmation.getResolution().toString()));
        if (affirmation.hasBuildTarget()) props.add (new PropertyRow("Build target", affirmation.getBuildTarget()));

        if (affirmation.getCategoriesCount() > 0) {
            String categories = RuleFormatter.joinCategories(affirmation);
            props.add(new PropertyRow("Categories", categories));
        }

        if (affirmation.hasExamples()) {
            String linkText = "";
            for (RuleService.Link link: affirmation.getExamples().getUriList()) {
                // Link texts are joined with ", "; links "A" with url u and "B" without one give
                // "A (u), B".
                linkText += (linkText.isEmpty() ? "" : ", ") + link.getLinkText();
                if (link.hasUrl()) {
                     // Newlines in the URL become spaces, so the property value stays on one line.
                     linkText += " (" + link.getUrl().toString().replace('\n', ' ') + ")";
                }
            }
            props.add(new PropertyRow("Examples", linkText));
        }

        return props;
    }

    @Override
    public String getExpectsText(Object obj) {
        RuleService.Affirmation affirmation = toAffirmation(obj);
        String result = "";
        // With both fields set this yields "<expects> <threshold>"; with only the expectation the
        // text ends in a space, and with neither it is empty.
        if (affirmation.hasExpects()) result = result + affirmation.getExpects() + " ";
        if (affirmation.hasThresholdValue()) result = result + RuleFormatter.scalarToString(affirmation.getThresholdValue());
        return result;
    }

    @Override
    public String getActualText(Object obj) {
        RuleService.Affirmation affirmation = toAffirmation(obj);
        String result = "";
        // actual value
        if (affirmation.hasActualValue()) result = result + RuleFormatter.scalarToString(affirmation.getActualValue());
        return result;
    }

    @Override
    public String getCategories(Object obj) {
        return RuleFormatter.joinCategories(toAffirmation(obj));
    }

    @Override
    public RuleService.RuleSpec findRuleSpec(Object obj) {
        RuleService.Affirmation affirmation = toAffirmation(obj);
        // The item found for the row does the lookup, given the unwrapped affirmation.
        ViolationItem item = ViolationItem.modelFor(obj);
        return item.findRuleSpec(affirmation);
    }

    @Override
    public String getStatus(Object obj) {
        return "Met";
    }

    @Override
    public Icon getIcon(Object obj, RuleService.Violation.Severity severity) {
        return null;
    }

    @Override
    public boolean hasDescriptionLink() {
        return false;
    }

    @Override
    public RuleService.Resource getDescriptionResource(Object obj) {
        RuleService.Affirmation affirmation = toAffirmation(obj);
        ViolationItem item = ViolationItem.modelFor(obj);
        RuleService.RuleSpec rs = item.findRuleSpec(affirmation);
        // Null is returned both when no rule spec is found and when it has no description.
        if (rs == null) return null;
        return rs.hasDescription() ? rs.getDescription() : null;
    }

    /**
     * Converts a table row object into a {@link RuleService.Affirmation}
     * @param obj a row object
     * @return {@link RuleService.Affirmation}
     */
    private static RuleService.Affirmation toAffirmation(Object obj) {
        // Any object that is not a bare Affirmation is cast to AffirmationItem, so another type
        // throws ClassCastException.
        if (obj instanceof RuleService.Affirmation) return (RuleService.Affirmation) obj;
        else {
            Object value = ((AffirmationItem) obj).getObject();
            return (RuleService.Affirmation) value;
        }
    }
}
