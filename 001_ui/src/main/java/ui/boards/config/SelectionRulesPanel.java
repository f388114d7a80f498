package ui.boards.config;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.frmwork.Preferences;

/**
 * The selection rules: for each kind of object, whether selecting it also selects the objects it
 * holds (the rectangles and members of a Pblock, the sites of a clock region, ...). The rules are
 * kept as preferences SELECTION_RULE_&lt;KIND&gt;, on by default.
 */
public class SelectionRulesPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The preference key prefix of the rules. */
	public static final String PREFIX = "SELECTION_RULE_";

	/** The rules: kind key and what it does. */
	private static final String[][] RULES = {
		{ "PBLOCK", "Selecting a Pblock selects its rectangles and members" },
		{ "CLOCK_REGION", "Selecting a clock region selects its sites" },
		{ "CHIP", "Selecting a device selects its sites and clock regions" },
		{ "MACRO", "Selecting a macro selects its cells" },
		{ "RPM_SUBGROUP", "Selecting an RPM subgroup selects its cells" },
		{ "IOBANK", "Selecting an I/O bank selects its signals" },
		{ "PATH", "Selecting a timing path selects its cells and nets" },
	};

	private final Map<String, JCheckBox> boxes = new LinkedHashMap<String, JCheckBox>();

	public SelectionRulesPanel(Object page) {
		// Uses one column with as many rows as there are rules.
		super(new GridLayout(0, 1, 0, 2));
		setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		for (String[] rule : RULES) {
			JCheckBox box = new JCheckBox(rule[1]);
			// The box name is the preference key, e.g. SELECTION_RULE_PBLOCK.
			box.setName(PREFIX + rule[0]);
			boxes.put(rule[0], box);
			add(box);
		}
		reloadRules();
	}

	/** Whether the rule of the kind (e.g. "PBLOCK") is on. */
	public static boolean isRuleEnabled(String kind) {
		return Preferences.getInstance().getBooleanPreference(PREFIX + kind, true);
	}

	/** Shows the rules as the preferences hold them, dropping what was not saved. */
	public void reloadRules() {
		for (Map.Entry<String, JCheckBox> entry : boxes.entrySet()) {
			entry.getValue().setSelected(isRuleEnabled(entry.getKey()));
		}
	}

	/** Keeps the rules shown as the preferences. */
	public void saveRules() {
		Preferences preferences = Preferences.getInstance();
		for (Map.Entry<String, JCheckBox> entry : boxes.entrySet()) {
			preferences.setBooleanPreference(PREFIX + entry.getKey(), entry.getValue().isSelected());
		}
	}
}
