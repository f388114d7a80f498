/*
 * Holds one rule-check session result and a view filter over its findings, and answers the queries
 * that a findings tree or table needs: top categories, child categories, the rule specs under a
 * category, and the violations and affirmations of a spec. Violations are filtered per severity
 * through enabledSeverities. Affirmations are filtered all-or-nothing through allEnabled, which
 * hasAllSeverities also reads. Each query rebuilds its answer from the session's maps on every
 * call, so a filter change shows at once with no cache to clear. Most methods expect sessionResult
 * to be non-null.
 */
package ui.violation.table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import ui.sdx.rulecheck.pb.RuleService;
import ui.sdx.rulecheck.pb.RuleService.Affirmation;
import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.sdx.rulecheck.pb.RuleService.Session;
import ui.sdx.rulecheck.pb.RuleService.SessionResult;
import ui.sdx.rulecheck.pb.RuleService.Violation;
import ui.sdx.rulecheck.pb.RuleService.Violation.Severity;

public class CheckResult {
	
	private SessionResult sessionResult;
	/**
	 * Severities whose violations pass the filter. It is a mutable ArrayList built by
	 * defaultSeverities or allSeverityLevels, and the toggles edit it in place.
	 */
	private List<RuleService.Violation.Severity> enabledSeverities = null;
	/**
	 * Gates every affirmation when filtering (see getFilteredAffirmations) and must be true for
	 * hasAllSeverities; toggleSeverity leaves it unchanged.
	 */
	private boolean allEnabled = true;
	private File file;
	public File getFile() {
		return file;
	}
	
	
	
	/**
	 * Start state: every level except advisory is shown, and affirmations are hidden because
	 * allEnabled is false.
	 */
	private void initSeverities() {
		enabledSeverities = defaultSeverities();
		allEnabled = false;
	}
	
		
	private void selectAllSeverities() {
		enabledSeverities = allSeverityLevels();
		allEnabled = true;
	}



	/**
	 * Empties the list in place, so no violation passes the filter, and the affirmations are
	 * hidden as well.
	 */
	private void clearSeverities() {
		enabledSeverities.clear();
		allEnabled = false;
	}



	/**
	 * Builds a fresh list on each call, so the caller may edit it.
	 */
	private static List<Severity> defaultSeverities() {
		List<Severity> enabledSeverities = allSeverityLevels();
		enabledSeverities.remove(Severity.SEV_ADVISORY);
		return enabledSeverities;
	}

	/**
	 * Keeps each Severity whose number is at most that of SEV_ADVISORY, in enum order; any level
	 * numbered above advisory is in neither the full set nor the default set.
	 */
	private static List<Severity> allSeverityLevels() {
		List<Severity> enabledSeverities = new ArrayList<>();
		for (Severity severity: Severity.values()) {
			if (severity.getNumber() <= Severity.SEV_ADVISORY.getNumber()) {
				enabledSeverities.add(severity);
			}
		}
		return enabledSeverities;
	}
	
	/**
	 * Compares counts, not members: true when the list has as many entries as the full set and
	 * allEnabled is set. Right after construction it is false, since advisory is missing and
	 * allEnabled is false.
	 */
	public boolean hasAllSeverities() {
		return enabledSeverities.size() == allSeverityLevels().size() && allEnabled;
	}

	/**
	 * Adds or removes one level only; allEnabled is left as it was, so the affirmations stay shown
	 * or hidden.
	 */
	public void toggleSeverity(Severity severity) {
		if (enabledSeverities.contains(severity)) {
			enabledSeverities.remove(severity);
		} else {
			enabledSeverities.add(severity);
		}
	}
	
	/**
	 * Flips only the affirmation gate; the severity list is left alone.
	 */
	public void toggleAllSelected() {
		allEnabled = !allEnabled;
	}

	/**
	 * Example: from the start state (no advisory, allEnabled false), this selects all levels and
	 * the affirmations; a second call clears both.
	 */
	public void toggleSelectAll() {
		if (hasAllSeverities()) {
			clearSeverities();
		} else {
			selectAllSeverities();
		}
	}
	
	/** The violations, or only those the severity filter shows. */
	public List<Violation> getViolations(boolean onlyFiltered) {
		return getFilteredViolations(onlyFiltered);
	}

	/** The affirmations, or only those shown (see getFilteredAffirmations). */
	public List<Affirmation> getAffirmations(boolean onlyFiltered) {
		return getFilteredAffirmations(onlyFiltered);
	}

	/** The categories directly below the category (or the top categories for the session). */
	public List<CategoryPath> getChildCategories(Object parent, boolean all) {
		return collectGroups(parent, all);
	}

	/** The rules of the category that have findings shown. */
	public List<RuleSpec> getRuleSpecs(CategoryPath category) {
		return new ArrayList<RuleSpec>(getSpecsFor(category));
	}

	/** The rules that have findings, or only those with findings shown (see getFilteredSpecs). */
	public List<RuleSpec> getRuleSpecs(boolean onlyFiltered) {
		return new ArrayList<RuleSpec>(getFilteredSpecs(onlyFiltered));
	}

	/** The rules that the design meets (its affirmations). */
	public Collection<Affirmation> getMetRules() {
		return getAllAffirmations();
	}

	/** Shows or hides the findings of the severity (a severity check box of the view). */
	public void applySeverity(Severity severity) {
		toggleSeverity(severity);
	}

	/** Whether the rows of the result are shown expanded. */
	private boolean expanded = true;

	public void expandAll() {
		expanded = true;
	}

	public void collapseAll() {
		expanded = false;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public SessionResult getSessionResult() {
		return sessionResult;
	}

	public boolean isSeverityEnabled(Severity severity) {
			return enabledSeverities.contains(severity);
	}

	public boolean isViolationEnabled(Violation violation) {
		return isSeverityEnabled(violation.getSeverity());
	}
	

	/**
	 * Sets the default filter last, so a new result hides advisory violations and all affirmations
	 * until the view changes the filter.
	 */
	public CheckResult(File file, SessionResult sessionResult) {
		this.sessionResult = sessionResult;
		this.file = file;
		initSeverities();
	}
	
	/**
	 * Leaves the file null, so getFile returns null.
	 */
	public CheckResult(SessionResult sessionResult) {
		this(null, sessionResult);
	}
	
	public void setAllEnabled(boolean b) {
		allEnabled = b;
	}

	public boolean isAllEnabled() {
		return allEnabled;
	}

	/**
	 * Collects the category nodes directly below the given node: the top level
	 * categories for a session, or the next category level for a category node.
	 */
	public List<CategoryPath> collectGroups(Object topNode, boolean all) {
		// A set, so a category reached by several findings is listed once, as far as CategoryPath
		// equality merges them; the returned list has no set order.
		Set<CategoryPath> results = new HashSet<>();
		// The flag is passed as onlyFiltered: true keeps only the findings the current filter
		// shows.
		for (Violation violation : getFilteredViolations(all)) {
			List<String> path = RuleFormatter.categoryList(violation);
			// For the session root, each finding gives its first category name; a finding with no
			// categories, or with a null or empty first name, adds nothing.
			if(topNode instanceof Session) {
				if(path.isEmpty())
					continue;
				String categoryName = path.get(0);
				if(categoryName == null || categoryName.isEmpty()) {
					continue;
				}
				CategoryPath first = new CategoryPath(categoryName, null);
				results.add(first);
				continue;
			}
			// For a category node, the child is the name that follows the node's name in the
			// finding's category list, matched by name alone wherever it stands. Example: list [A,
			// B, C] and node B: at i=1 the name matches and index becomes 1, and at i=2 the test i
			// == index + 1 holds, so C is added with B as its parent.
			if(topNode instanceof CategoryPath) {
				CategoryPath pathNode = (CategoryPath) topNode;
				// -999 keeps i == index + 1 false until a name matches; a match on the last name
				// leaves no next name, so nothing is added.
				int index = -999;
				int i = 0;
				for(String categoryName : path) {
					if(pathNode.getName().equals(categoryName)) {
						index = i;

					}
					if(i == index + 1) {
						CategoryPath next = new CategoryPath(categoryName, pathNode);
						results.add(next);
						break;
					}
					i++;
				}
			}
		}
		// Same walk for affirmations; with onlyFiltered set, they count only while allEnabled is
		// true.
		for (Affirmation affirmation : getFilteredAffirmations(all)) {
			List<String> path = RuleFormatter.categoryList(affirmation);
			if(topNode instanceof Session) {
				if(path.isEmpty())
					continue;
				String categoryName = path.get(0);
				if(categoryName == null || categoryName.isEmpty()) {
					continue;
				}
				CategoryPath first = new CategoryPath(categoryName, null);
				results.add(first);
				continue;
			}
			if(topNode instanceof CategoryPath) {
				CategoryPath pathNode = (CategoryPath) topNode;
				int index = -999;
				int i = 0;
				for(String categoryName : path) {
					if(pathNode.getName().equals(categoryName)) {
						index = i;
					}
					if(i == index + 1) {
						CategoryPath next = new CategoryPath(categoryName, pathNode);
						results.add(next);
						break;
					}
					i++;
				}
			}
		}
		return new ArrayList<CategoryPath>(results);

	}

	/**
	 * Looks up the finding's rule key in the violated specs for a violation and in the affirmed
	 * specs for an affirmation. The result is null for other objects, an unknown key, or no
	 * session.
	 */
	public RuleService.RuleSpec getRuleSpecOf(Object selected) {
		RuleService.RuleSpec spec = null;
		if(sessionResult == null) {
			return null;
		}
		if(selected instanceof RuleService.Violation) {
			RuleService.Violation violation = (RuleService.Violation) selected;
			spec = sessionResult.getSpecsViolated().getHashmapMap().get(violation.getRuleKey());
		}else if(selected instanceof RuleService.Affirmation) {
			RuleService.Affirmation affirmation = (RuleService.Affirmation) selected;
			spec = sessionResult.getSpecsAffirmed().getHashmapMap().get(affirmation.getRuleKey());
		}
		return spec;
	}

	/**
	 * A spec is listed under the node if it has a shown finding and either its own category list
	 * equals the node's path, or one of its shown violations or affirmations has exactly that
	 * list; lists are compared whole and in order. A null node gives an empty set.
	 */
	public Collection<RuleSpec> getSpecsFor(CategoryPath node) {
		Set<RuleSpec> results = new HashSet<>();
		if(node == null) {
			return results;
		}
		List<String> categories = node.getPath();
		Collection<RuleSpec> all = getSpecsWithFindings();
		for (RuleSpec spec : all) {
			// Specs with nothing shown under the current filter are skipped before any category
			// check.
			if(getViolationsFor(spec, true).isEmpty() && getFilteredAffirmationsFor(spec, true).isEmpty()) {
				continue;
			}
			if (RuleFormatter.categoryList(spec).equals(categories)) {
				results.add(spec);
			} else {
				for (Violation v : getViolationsFor(spec, true)) {
					List<String> findingCategories = RuleFormatter.categoryList(v);
					if (findingCategories.equals(categories)) {
						results.add(spec);
						break;
					}
				}
				// Affirmations are checked only when no violation has already placed the spec.
				if (!results.contains(spec)) {
					for (Affirmation a : getFilteredAffirmationsFor(spec, true)) {
						List<String> findingCategories = RuleFormatter.categoryList(a);
						if(findingCategories.equals(categories)) {
							results.add(spec);
							break;
						}	
					}
				}
			}
		}
		return results;
	}

	/**
	 * Returns specs with no categories of their own that still have a shown violation or
	 * affirmation.
	 */
	public Collection<RuleSpec> getUncategorizedFindingSpecs(boolean onlyFiltered) {
		Set<RuleSpec> uncategorized = new HashSet<RuleSpec>();
		for (RuleService.RuleSpec spec : getFilteredSpecs(onlyFiltered)) {
			int categories = spec.getCategoriesCount();
			if ((categories <= 0) && !(getViolationsFor(spec, true).isEmpty() && (getFilteredAffirmationsFor(spec, true).isEmpty())))

			{
				uncategorized.add(spec);
			}
		}
		return uncategorized;
	}
	
	/**
	 * Unlike getUncategorizedFindingSpecs, there is no second filter check here: every spec from
	 * getSpecsWithFindings with zero categories is kept.
	 */
	public Collection<RuleService.RuleSpec> getSpecsWithoutCategories() {
		Set<RuleService.RuleSpec> specs = new HashSet<RuleService.RuleSpec> ();
		for(RuleService.RuleSpec spec : getSpecsWithFindings()) {
			int categories = spec.getCategoriesCount();
			if(categories > 0) {
				continue;
			}
			specs.add(spec);
		}
		return specs;
	}

	/**
	 * With onlyFiltered false, every spec from getSpecsWithFindings is returned. With it true,
	 * specs with no shown violation and no shown affirmation are dropped, which removes
	 * affirmed-only specs while allEnabled is false.
	 */
	public Collection<RuleSpec> getFilteredSpecs(boolean onlyFiltered) {
		Set<RuleSpec> enabled = new HashSet<RuleSpec>();
		Collection<RuleSpec> all = getSpecsWithFindings();
		for (RuleSpec spec : all) {
			if(onlyFiltered && getViolationsFor(spec, true).isEmpty() && getFilteredAffirmationsFor(spec, true).isEmpty()) {
				continue;
			}
			enabled.add(spec);
		}
		return enabled;
	}

	/**
	 * Violated specs enter only if they have a violation that passes the severity filter; affirmed
	 * specs enter if they have any affirmation, filtered or not. A spec in both maps appears once
	 * in the set.
	 */
	public Collection<RuleSpec> getSpecsWithFindings() {
		Set<RuleSpec> specs = new HashSet<RuleSpec>();
		if (!sessionResult.hasSpecsViolated() && !sessionResult.hasSpecsAffirmed()) {
			return specs;
		}
		for (Entry<String, RuleSpec> entry : sessionResult.getSpecsViolated().getHashmapMap().entrySet()) {
			if (!getViolationsFor(entry.getValue(), true).isEmpty()) {
				specs.add(entry.getValue());
			}
		}
		for (Entry<String, RuleSpec> entry : sessionResult.getSpecsAffirmed().getHashmapMap().entrySet()) {
			if (!getAffirmationsFor(entry.getValue()).isEmpty()) {
				specs.add(entry.getValue());
			}
		}
		return specs;
	}

	/**
	 * Matches each violation's rule key against the spec's key; violations without a rule key
	 * never match. The order follows getAllViolations.
	 */
	public Collection<Violation> getViolationsFor(RuleSpec spec, boolean onlyFiltered) {
		List<Violation> results = new ArrayList<Violation>();

		Collection<Violation> filtered = getFilteredViolations(onlyFiltered);
		
		for (Violation violation : filtered) {
			if (violation.hasRuleKey() && spec.getKey().equals(violation.getRuleKey())) {
				results.add(violation);
			}
		}
		return results;
	}

	/**
	 * Passing false returns every violation; passing true keeps those whose severity is in
	 * enabledSeverities.
	 */
	public List<Violation> getFilteredViolations(boolean onlyFiltered) {
		List<Violation> results = new ArrayList<Violation>();
		for (Violation violation : getAllViolations()) {
			if (onlyFiltered && !isViolationEnabled(violation)) {
				continue;
			}
			results.add(violation);
		}
		return results;
	}

	/**
	 * Returns the values of the session's violation map in the map's iteration order; the list is
	 * empty when the session has no violations.
	 */
	public Collection<Violation> getAllViolations() {
		List<RuleService.Violation> violations = new ArrayList<RuleService.Violation>();
		if (!sessionResult.hasViolations()) {
			return violations;
		}
		for (Entry<Integer, Violation> entry : sessionResult.getViolations().getHashmapMap().entrySet()) {
			violations.add(entry.getValue());
		}
		return violations;
	}

	/**
	 * All or nothing: with filtering on and allEnabled false, no affirmation is shown, whatever
	 * severities are enabled.
	 */
	public List<RuleService.Affirmation> getFilteredAffirmations(boolean onlyFiltered) {
		if (onlyFiltered && !allEnabled) {
			return Collections.emptyList();
		}
		return new ArrayList<RuleService.Affirmation>(getAllAffirmations());
	}

	/**
	 * Unfiltered; affirmations without a rule key are left out.
	 */
	public List<Affirmation> getAffirmationsFor(RuleSpec spec) {
		List<Affirmation> affirmations = new ArrayList<RuleService.Affirmation>();
		for (Affirmation affirmation : getAllAffirmations()) {
			if (affirmation.hasRuleKey()) {
				if (spec.getKey().equals(affirmation.getRuleKey())) {
					affirmations.add(affirmation);
				}
			}
		}
		return affirmations;
	}

	public List<Affirmation> getFilteredAffirmationsFor(RuleSpec spec, boolean onlyFiltered) {
		if (onlyFiltered && !allEnabled) {
			return Collections.emptyList();
		}
		return getAffirmationsFor(spec);
	}

	/**
	 * Collected into a set, so equal affirmation messages merge into one and the order is the
	 * set's own.
	 */
	public Collection<Affirmation> getAllAffirmations() {
		Set<Affirmation> affirmations = new HashSet<Affirmation>();
		if (!sessionResult.hasAffirmations()) {
			return affirmations;
		}
		for (Entry<Integer, Affirmation> entry : sessionResult.getAffirmations().getHashmapMap().entrySet()) {
			affirmations.add(entry.getValue());
		}
		return affirmations;
	}
	
	/**
	 * Returns how many findings of the given spec come up to and including the
	 * given finding, or 0 if the finding is not found.
	 */
	public int countOccurrence(RuleSpec spec, Object findingOrMatch) {
		
		// Counts findings with the spec's key in iteration order and stops at the first finding
		// equal to the given one. Example: keys A, B, A with the last one found and spec A give 2.
		// If the found finding has another key, the count reached so far is returned.
		if(findingOrMatch instanceof Violation) {
			int occurrence = 0;
			Violation found = (Violation) findingOrMatch;
			for(Violation allViolation : getAllViolations()) {
				if(allViolation.hasRuleKey() && allViolation.getRuleKey().equals(spec.getKey())) {
					occurrence++;
				}
				if(allViolation.equals(found)) {
					return occurrence;
				}
			}
		} else if(findingOrMatch instanceof Affirmation) {
			int occurrence = 0;
			Affirmation found = (Affirmation) findingOrMatch;
			// Affirmations come from a set, so their numbering follows the set's order.
			for(Affirmation allViolation : getAllAffirmations()) {
				if(allViolation.hasRuleKey() && allViolation.getRuleKey().equals(spec.getKey())) {
					occurrence++;
				}
				if(allViolation.equals(found)) {
					return occurrence;
				}
			}
		}
		return 0;
	}

	/** Every violation of the session, unfiltered; see {@link #getAllViolations()}. */
	public Collection<Violation> getViolations() {
		return getAllViolations();
	}

	/**
	 * The rule spec that a violation or an affirmation was found against: the violated or
	 * affirmed spec of the session with the finding's rule key; null for anything else.
	 */
	public RuleSpec findRuleSpec(Object findingOrMatch) {
		String ruleKey = null;
		if (findingOrMatch instanceof Violation && ((Violation) findingOrMatch).hasRuleKey()) {
			ruleKey = ((Violation) findingOrMatch).getRuleKey();
		} else if (findingOrMatch instanceof Affirmation && ((Affirmation) findingOrMatch).hasRuleKey()) {
			ruleKey = ((Affirmation) findingOrMatch).getRuleKey();
		}
		if (ruleKey == null) {
			return null;
		}
		// Violated specs are tried before affirmed ones, so a key in both maps resolves to the
		// violated spec.
		if (sessionResult.hasSpecsViolated() && sessionResult.getSpecsViolated().getHashmapMap().containsKey(ruleKey)) {
			return sessionResult.getSpecsViolated().getHashmapMap().get(ruleKey);
		}
		if (sessionResult.hasSpecsAffirmed() && sessionResult.getSpecsAffirmed().getHashmapMap().containsKey(ruleKey)) {
			return sessionResult.getSpecsAffirmed().getHashmapMap().get(ruleKey);
		}
		return null;
	}

	/** The violations of the spec, those the filter passes when onlyFiltered is set. */
	public List<Violation> getViolations(RuleSpec spec, boolean onlyFiltered) {
		return new ArrayList<Violation>(getViolationsFor(spec, onlyFiltered));
	}

	/** The affirmations of the spec, those the filter passes when onlyFiltered is set. */
	public List<Affirmation> getAffirmations(RuleSpec spec, boolean onlyFiltered) {
		return getFilteredAffirmationsFor(spec, onlyFiltered);
	}
}
