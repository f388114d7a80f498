/*
 * Supplies tree content for a check result: with grouping, its category nodes and uncategorized
 * rule nodes; otherwise, and as detail items, its filtered violations followed by its
 * affirmations. The name and property members read a SessionResult instead, giving its session
 * name and a property row for each session field that is set, while the rule key is fixed.
 */
package ui.violation.table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import ui.sdx.rulecheck.pb.RuleService;

public class ViolationFinder implements RuleInfo {

	@Override
	public boolean isVisible(Object object) {
		// Only CheckResult objects are shown.
		return (object instanceof CheckResult);
	}
	
	
	/** The rows of the result: its findings, or with groupByRule its categories and rules. */
	public java.util.List<Object> findViolations(CheckResult result, boolean groupByRule) {
		// Arrays.asList gives a fixed-size list, so adding or removing items throws
		// UnsupportedOperationException.
		return java.util.Arrays.asList(getChildren(result, groupByRule));
	}

	@SuppressWarnings("unchecked")
	public Object[] getChildren(Object object, boolean groupByRule) {
		if (groupByRule) {
			CheckResult result = (CheckResult) object;
			List children = new ArrayList();
			// Categories come first, then rules that have no category, each given a null parent
			// path.
			List<CategoryPath> groups = result.collectGroups(result.getSessionResult().getSession(), true);
			for (CategoryPath path : groups) {
				children.add(new CategoryNode(path, result));
			}
			Collection<RuleService.RuleSpec> uncategorizedSpecs = result.getUncategorizedFindingSpecs(true);
			for (RuleService.RuleSpec spec : uncategorizedSpecs) {
				children.add(new NameCellItem(spec, result, null));
			}
			return children.toArray();
		}
		// Without grouping, the children are the detail items themselves.
		return getDetailItems(object);
	}
	
	/***
	 * Get all current violations and affirmations on the object.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object[] getDetailItems(Object object) {
		CheckResult result = (CheckResult) object;
		List children = new ArrayList();
		if (0 == 0) {
			// Violations are listed before affirmations, both taken after the result's filters.
			List<RuleService.Violation> activeVios = result.getFilteredViolations(true);
			for (RuleService.Violation vio : activeVios) {
				children.add(new ViolationNode(vio, result));
			}
			List<RuleService.Affirmation> activeAffirmations = result.getFilteredAffirmations(true);
			for (RuleService.Affirmation affirmation : activeAffirmations) {
				children.add(new AffirmationItem(affirmation, result));
			}
		}
		return children.toArray();
	}

	@Override
	public Icon getSeverityIcon(Object object, RuleService.Violation.Severity severity) {
		// No icon at this level, whatever the severity.
		return null;
	}

	@Override
	public String getName(Object object) {
		RuleService.SessionResult result = (RuleService.SessionResult) object;
		return result.getSession().getName();
	}

	@Override
	public String getDetails(Object object) {
		return "";
	}


	@Override
	public String getRuleKey(Object object) {
		// Same key for every object.
		return "SessionResult";
	}
	
	
	@Override
	public List<PropertyRow> getChildItems(Object object) {
		RuleService.Session s = ((RuleService.SessionResult) object).getSession();
		List list = new ArrayList();
		// Each row is added only when the session has that field, so a session with none set gives
		// an empty list.
		if (s.hasName()) {
			list.add(new PropertyRow("Name", s.getName()));		
		}
		if (s.hasUuid()) {
			list.add(new PropertyRow("UUID", s.getUuid()));		
		}
		if (s.hasDescription()) {
			list.add(new PropertyRow("Description", s.getDescription()));		
		}
		if (s.hasTimestamp()) {
			// The timestamp is read as milliseconds since the epoch and shown with date, time and
			// zone offset; zero or negative values are left out.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
			if (s.getTimestamp() > 0) {
				list.add(new PropertyRow("Timestamp", sdf.format(s.getTimestamp())));		
			}
		}
		if (s.hasBuildTarget()) {
			list.add(new PropertyRow("Build target", s.getBuildTarget()));		
		}
		if (s.hasReportFile()) {
			RuleService.Resource resource = s.getReportFile();
			// Report and proto files are listed only when they are file resources, shown by path.
			if (RuleFormatter.isFileResource(resource)) {
				list.add(new PropertyRow("Report file", RuleFormatter.fileResourcePath(resource)));		
			}
		}
		if (s.hasProtoFile()) {
			RuleService.Resource resource = s.getProtoFile();
			if (RuleFormatter.isFileResource(resource)) {
				list.add(new PropertyRow("Proto file", RuleFormatter.fileResourcePath(resource)));		
			}
		}
		return list;
	}
	
}
