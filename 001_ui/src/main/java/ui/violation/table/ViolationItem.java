package ui.violation.table;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.sdx.rulecheck.pb.RuleService.Affirmation;
import ui.sdx.rulecheck.pb.RuleService.Arg;
import ui.sdx.rulecheck.pb.RuleService.MsgInst;
import ui.sdx.rulecheck.pb.RuleService.Reference;
import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.sdx.rulecheck.pb.RuleService.SessionResult;
import ui.sdx.rulecheck.pb.RuleService.Violation;
import ui.utils.StringUtils2;

/**
 * Table row wrapping a target object together with the CheckResult it came from. Items sort by
 * rule key, then by sort name.
 */
public class ViolationItem implements Comparable, DataObject {
	
	private static final char LINK_DELIMITER = '!'; 

	protected Object target;
	
	protected CheckResult filter;

	/**
	 * Styleranges of links for each section of the report, which are defined in
	 * {@link ReportSection} enum.
	 */
	private Map<ReportSection, List<StyleRange>> styleRanges = new HashMap<ReportSection, List<StyleRange>>();
	private Map<ReportSection, List<CellValue>> links = new HashMap<ReportSection, List<CellValue>>();


	public Object getObject() {
		return target;
	}

	public ViolationItem(Object target, CheckResult filter) {
		this.target = target;
		this.filter = filter;
		// These three sections start with empty lists, so their getters return an empty list
		// rather than null before linkify has run.
		styleRanges.put(ReportSection.DETAILS, new ArrayList<StyleRange>());
		styleRanges.put(ReportSection.RESOLUTION, new ArrayList<StyleRange>());
		styleRanges.put(ReportSection.RULE_SPEC, new ArrayList<StyleRange>());

		links.put(ReportSection.DETAILS, new ArrayList<CellValue>());
		links.put(ReportSection.RESOLUTION, new ArrayList<CellValue>());
		links.put(ReportSection.RULE_SPEC, new ArrayList<CellValue>());
	}
	
	public RuleSpec getRuleSpec() {
		return null;
	}
	
	/**
	 * Returns the key of this item's rule spec, or an empty string if there
	 * is no rule spec.
	 */
	public String getRuleKey(){
		// getRuleSpec is null here, so this class on its own always yields "".
		return getRuleSpec() != null ? getRuleSpec().getKey() : "";
	}
	
	public List<String> getNameParts() {
		return RuleFormatter.categoryList(target);
	}

	/** The link of the section at the index (see getLink). */
	public CellValue getCellValue(int index, ReportSection section) {
		return getLink(index, section);
	}

	/** The result (of a guidance report file) that the item was found in. */
	public CheckResult getSourceReport() {
		return filter;
	}

	public static CheckResult getFilterOf(Object selected) {
		return selected instanceof ViolationItem ? 
				((ViolationItem)selected).getFilter() : null;
	}

	public CheckResult getFilter() {
		return filter;
	}

	public SessionResult getSessionResult() {
		return filter.getSessionResult();
	}	

	public static SessionResult getSessionResultOf(Object selected) {
		return selected instanceof ViolationItem ? 
				((ViolationItem)selected).getSessionResult() : null;
	}

	@Override
	public String getLabel(Object value) {
		return getName();
	}

	@Override
	public String getName() {
		return getObject().toString();
	}

	@Override
	public BlockKind getKind() {
		// Affirmations map to the met kind; violations and any other target fall back to the
		// violation kind.
		if(target instanceof Violation) {
			return DataType.FRANK_GUIDANCE_VIOLATION;
		}else if(target instanceof Affirmation ) {
			return DataType.FRANK_GUIDANCE_MET;
		}else
			return DataType.FRANK_GUIDANCE_VIOLATION;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getStatusText(boolean isVisible) {
		return "";
	}

	
	/**
	 * Creates style range for links, and replaces the substring with text
	 * displayed in the link cell.
	 * 
	 * @see {@link ReportSection}
	 */
	public String linkify(String substring, ReportSection section) {
		// These fresh lists replace the section's entries at the end, so each call discards the
		// links found by an earlier call.
		List<CellValue> links = new ArrayList<CellValue>();
		List<StyleRange> styleRanges = new ArrayList<StyleRange>();

		String string = substring;
		if (!section.equals(ReportSection.RULE_SPEC)) {
			int leftIndex = string.indexOf(LINK_DELIMITER);
			// Iterate to find links and add each link
			while (leftIndex > -1) {
				// Stops when the delimiter has at most two characters after it. For "ab!x!"
				// (length 5), the delimiter at 2 leaves 5 - 2 = 3, so scanning ends.
				if (((string.length() - leftIndex) <= 3)) {
					break;
				}
				
				// Extract strings from left index
				String extractKey = string.substring(leftIndex + 1);
				KeyPrefix ruleKeyPrefix = RuleFormatter.fromKey(extractKey);

				if (ruleKeyPrefix.equals(KeyPrefix.UNKNOWN)) {
					// Skip the non-link.
					leftIndex = string.indexOf(LINK_DELIMITER, leftIndex + 1);
					continue;
				}

				int rightIndex = -1;
				for (int i = leftIndex + 1; i < string.length(); i++) {
					if (string.charAt(i) == LINK_DELIMITER) {
						rightIndex = i;
						break;
					}
				}

				// Without a closing delimiter, the rest of the text is returned unchanged.
				if (rightIndex == -1)
					break;

				String link = string.substring(leftIndex, rightIndex + 1);
				int index = RuleFormatter.getIndex(link);
				CellValue value = new CellValue(section, ruleKeyPrefix, index, this);

				links.add(value);
				// The range starts at leftIndex in the rewritten text and spans the display text
				// that replaces "!...!", so text before it keeps its offsets.
				styleRanges.add(new StyleRange(leftIndex, value.getDisplayText().length(), 
						0, Color.blue, 8));
				StringBuilder sb = new StringBuilder();
				String refText = value.getDisplayText();
				sb.append(string.substring(0, leftIndex));
				sb.append(refText);
				sb.append(string.substring(rightIndex + 1));
				string = sb.toString();
				// The search restarts from the start of the rewritten string, so delimiters
				// skipped earlier are examined again.
				leftIndex = string.indexOf(LINK_DELIMITER);
			} 
		} else {
			// For the rule spec section the whole text becomes one link, but only when the spec
			// has description data. The text is returned as given.
			RuleSpec spec = this instanceof NameCellItem ?
					(RuleSpec) getObject() : getRuleSpec();
					if (spec != null && StringUtils2.isValid((RuleFormatter.descriptionData(spec)))) {
						CellValue value = new CellValue(section, KeyPrefix.GENERIC, 0, spec);
						links.add(value);
						styleRanges.add(new StyleRange(0, substring.length(), 0, Color.blue,
								8));
					}
		}
		this.styleRanges.put(section, styleRanges);
		this.links.put(section, links);
		return string;
	}

	public String getSortName() {
		return "";
	}


	/**
	 * Gets list of link style ranges for the given section area.
	 * @see {@link ReportSection}
	 */
	public List<StyleRange> getStyleRanges(ReportSection section) {
		return styleRanges.get(section);
	}
	
	/**
	 * Gets list of links for the given section area.
	 * @see {@link ReportSection}
	 */
	public List<CellValue> getLinks(ReportSection section) {
		return links.get(section);
	}

	/**
	 * Gets the link at the given index for the given section area, or null
	 * if there is no such link.
	 * @see {@link ReportSection}
	 */
	public CellValue getLink(int index, ReportSection section) {
		RuleInfo info = RuleFormatter.findChecker(this);

		String substring = "";
		if (section.equals(ReportSection.DETAILS)) {
			substring = info.getDetails(this);
		} else if (section.equals(ReportSection.RESOLUTION)) {
			substring = info.getResolution(this);
		} else if (section.equals(ReportSection.RULE_SPEC)) {
			substring = info.getName(this);
		}

		// Rebuilds the section's links from the current text before indexing. An index past the
		// end yields null.
		linkify(substring, section);

		List<CellValue> links = getLinks(section);
		return index < links.size() ? links.get(index) : null;
	}
	
	public int compareItems(ViolationItem item) {
		// Check if it is the same item
		if (item.equals(this)) {
			return 0;
		}

		String keyPrefix = this.getRuleKey();
		String otherKey = item.getRuleSpec().getKey();
		// Orders by rule key first. The other item must have a rule spec.
		if (!keyPrefix.equals(otherKey)) {
			return keyPrefix.compareTo(otherKey);
		}

		String targetSortName = getSortName();
		String otherSortName = item.getSortName();
		return StringUtils2.getComparator().compare(targetSortName, otherSortName);

	}
	
	/**
	 * This method implements the <code>Comparable</code> interface so that
	 * items can be sorted by their rule spec keys and then by their sort names.
	 */
	@Override
	public int compareTo(Object o) {
		// Any argument that is not a ViolationItem throws ClassCastException.
		return compareItems((ViolationItem) o);
	}

	// ------------------------------------------------------------------
	// Forms the tables, the renderers and the link actions call
	// ------------------------------------------------------------------

	/** The text of a cell of the section, with its links made; see {@link #linkify}. */
	public String valueFor(String text, ReportSection section) {
		return linkify(text, section);
	}

	/** The text of the section, with its links made; see {@link #linkify}. */
	public String formatText(String text, ReportSection section) {
		return linkify(text, section);
	}

	/** The text of the section, with its links made; see {@link #linkify}. */
	protected String describe(String text, ReportSection section) {
		return linkify(text, section);
	}

	/** The details of the item as its rule's checker gives them, with their links made. */
	public String formatDetails() {
		RuleInfo info = RuleFormatter.findChecker(this);
		return info == null ? "" : formatText(info.getDetails(this), ReportSection.DETAILS);
	}

	/** The details that the details view of the item shows; see {@link #formatDetails}. */
	public String getDetailsView() {
		return formatDetails();
	}

	/**
	 * The link at the index among the links that the last {@link #linkify} of the section made, or
	 * null.
	 */
	public CellValue cellValueAt(int index, ReportSection section) {
		List<CellValue> sectionLinks = getLinks(section);
		return (sectionLinks != null && index >= 0 && index < sectionLinks.size()) ? sectionLinks.get(index) : null;
	}

	/** The rule the affirmation is of, from the results of the item; null without results. */
	public RuleSpec findRuleSpec(Affirmation affirmation) {
		return filter != null ? filter.getRuleSpecOf(affirmation) : null;
	}

	/** The item of a table row object, or null when the row holds no item. */
	public static ViolationItem modelFor(Object row) {
		return row instanceof ViolationItem ? (ViolationItem) row : null;
	}

	/** The references to design objects that the details and the resolution of the finding make. */
	public List<Reference> getReferences() {
		List<Reference> references = new ArrayList<Reference>();
		if (target instanceof Violation) {
			Violation violation = (Violation) target;
			if (violation.hasDetails()) addReferences(violation.getDetails(), references);
			if (violation.hasResolution()) addReferences(violation.getResolution(), references);
		} else if (target instanceof Affirmation) {
			Affirmation affirmation = (Affirmation) target;
			if (affirmation.hasDetails()) addReferences(affirmation.getDetails(), references);
			if (affirmation.hasResolution()) addReferences(affirmation.getResolution(), references);
		}
		return references;
	}

	private static void addReferences(MsgInst message, List<Reference> references) {
		if (!message.hasArgs()) {
			return;
		}
		for (Arg arg : message.getArgs().getArgList()) {
			if (arg.hasRef()) {
				references.add(arg.getRef());
			} else if (arg.hasRefs()) {
				references.addAll(arg.getRefs().getRefList());
			}
		}
	}
}
