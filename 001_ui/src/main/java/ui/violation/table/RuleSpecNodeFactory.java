/*
 * Supplies the tree-table behaviour for rule-spec nodes: it accepts only NameCellItem objects,
 * names them by rule key, and lists their property rows from whichever optional RuleSpec fields
 * are set. getChildren pulls violations and affirmations for the rule spec from the CheckResult
 * that ViolationItem.getFilterOf returns for the node. It keeps only those whose category list
 * equals the node's category path, and returns them in one sorted array. toRuleSpec and getTags
 * turn the incoming node into the RuleSpec and tag list these methods share.
 */
package ui.violation.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import ui.sdx.rulecheck.pb.RuleService.Affirmation;
import ui.sdx.rulecheck.pb.RuleService.Resource;
import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.sdx.rulecheck.pb.RuleService.Scalar;
import ui.sdx.rulecheck.pb.RuleService.Violation;

public class RuleSpecNodeFactory implements RuleInfo {

	@Override
	public boolean accepts(Object object) {
		if (object instanceof NameCellItem)
			return true;
		return false;
	}

	@Override
	public Object[] getChildren(Object object) {
		RuleSpec ruleSpec = toRuleSpec(object);
		CheckResult cache = ViolationItem.getFilterOf(object);
		// An empty tag list results when the node has no category path.
		List<String> nameCellItemTagList = getTags(object);
		List<Violation> violations = cache.getViolations(ruleSpec, true);
		List<ViolationItem> rbases = new ArrayList<ViolationItem>();
		for (Violation violation : violations)
		{
			List<String> tagList = RuleFormatter.categoryList(violation);
			// List.equals needs the same elements in the same order, so tags ["A","B"] do not
			// match ["B","A"], and a shorter prefix path does not match either.
			if (tagList.equals(nameCellItemTagList))
				rbases.add(new ViolationNode(violation, cache));
		}
		List<Affirmation> affirmations = cache.getAffirmations(ruleSpec, true);
		for (Affirmation affirmation : affirmations)
		{
			List<String> tagList = RuleFormatter.categoryList(affirmation);
			if (tagList.equals(nameCellItemTagList))
				rbases.add(new AffirmationItem(affirmation, cache));
		}
		// Violation and affirmation items are sorted together by their natural ordering, so the
		// two kinds can end up interleaved.
		Collections.sort(rbases);
		return rbases.toArray();
	}

	@Override
	public Icon getIcon(Object object, Violation.Severity severity) {
		// Rule-spec nodes show no icon for any severity.
		return null;
	}

	@Override
	public String getName(Object object) {
		RuleSpec ruleSpec = toRuleSpec(object);
		return ruleSpec.getKey();
	}
	
	@Override
	public List<PropertyRow> getProperties(Object object) {
		RuleSpec ruleSpec = toRuleSpec(object);
		List<PropertyRow> rows = new ArrayList<PropertyRow>();
		// Key and Full name rows are always added; each later row appears only when its field is
		// set.
		rows.add(new PropertyRow("Key", ruleSpec.getKey()));
		rows.add(new PropertyRow("Full name", ruleSpec.getFullName()));
		if (ruleSpec.hasSeverity())
			rows.add(new PropertyRow("Severity", ruleSpec.getSeverity().name()));
		if (ruleSpec.hasOwner())
			rows.add(new PropertyRow("Owner", ruleSpec.getOwner()));			
		if (ruleSpec.hasRawMsg())
			rows.add(new PropertyRow("Raw msg", ruleSpec.getRawMsg()));
		if (ruleSpec.hasMsgAbbrev())
			rows.add(new PropertyRow("Msg abbrev", ruleSpec.getMsgAbbrev()));
		if (ruleSpec.hasMsgId())
			rows.add(new PropertyRow("Msg ID", Long.toString(ruleSpec.getMsgId())));
		if (ruleSpec.hasResolutionMsg())
			rows.add(new PropertyRow("Resolution", ruleSpec.getResolutionMsg()));
		if (ruleSpec.getCategoriesCount() > 0)
		{
			String categories = RuleFormatter.joinCategories(ruleSpec);
			rows.add(new PropertyRow("Categories", categories));
		}
		if (ruleSpec.hasDescription())
			rows.add(new PropertyRow("Description", ruleSpec.getDescription().toString()));
		if (ruleSpec.hasExamples())
			rows.add(new PropertyRow("Examples", ruleSpec.getExamples().toString()));
		if (ruleSpec.hasSessionNames())
			rows.add(new PropertyRow("Session names", ruleSpec.getSessionNames().toString()));
		if (ruleSpec.hasArchitectures())
			rows.add(new PropertyRow("Architectures", ruleSpec.getArchitectures().toString()));
		if (ruleSpec.hasExpects())
			rows.add(new PropertyRow("Expects", ruleSpec.getExpects()));
		if (ruleSpec.hasThresholdValue())
		{
			Scalar scalar = ruleSpec.getThresholdValue();
			rows.add(new PropertyRow("Threshold", scalar.toString()));
		}
		return rows;
	}
	
	@Override
	public String getTypeName(Object object) {
		return "RuleSpec";
	}

	@Override
	public String getDetail(Object object) {
		return "";
	}

	@Override
	public Resource getDescriptionResource(Object object) {
		RuleSpec ruleSpec = toRuleSpec(object);
		// Returns null rather than a default resource when the spec has no description.
		return ruleSpec.hasDescription() ? ruleSpec.getDescription() : null;
	}
	
	private static RuleSpec toRuleSpec(Object object)
	{
		// Accepts a bare RuleSpec or a ViolationItem wrapping one; any other object fails with
		// ClassCastException.
		if (object instanceof RuleSpec)
			return ((RuleSpec) object);
		else
			return (RuleSpec)((ViolationItem) object).getObject();
	}
	
	private static List<String> getTags(Object object)
	{
		List<String> result = new ArrayList<String>();
		if (object instanceof NameCellItem)
		{
			CategoryPath categoryPath = ((NameCellItem) object).getCategoryPath();
			// With a null path the list stays empty, so only items with no categories become
			// children.
			if (categoryPath != null)
				result = categoryPath.getPath();
		}
		return result;
	}

}
