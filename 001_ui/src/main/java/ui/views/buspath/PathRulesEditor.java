package ui.views.buspath;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.data.prefs.DesignData;
import ui.utils.swing.SwingUtils;

/**
 * The path rules of a timing report, as its read-only summary shows them: one rule a line, and the
 * settings that the rules were applied with.
 */
public class PathRulesEditor extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JTextArea rulesText = new JTextArea(4, 40);

    public PathRulesEditor() {
        super(new BorderLayout());
        setBorder(SwingUtils.createTitledBorder("Path Rules"));
        rulesText.setEditable(false);
        rulesText.setLineWrap(false);
        add(new JScrollPane(rulesText), BorderLayout.CENTER);
    }

    /** Shows the rules of the report on the design, with their settings; none shows "None". */
    public void showRules(DesignData design, Object pathRules, Object ruleSettings) {
        StringBuilder text = new StringBuilder();
        // An Iterable gives one line for each element that is not null. Any other object gives one
        // line from its text, unless that text is blank.
        if (pathRules instanceof Iterable) {
            for (Object rule : (Iterable<?>) pathRules) {
                if (rule != null) {
                    text.append(rule).append('\n');
                }
            }
        } else if (pathRules != null && !pathRules.toString().trim().isEmpty()) {
            text.append(pathRules).append('\n');
        }
        // Also "None" when every element of the rules is null.
        if (text.length() == 0) {
            text.append("None\n");
        }
        if (ruleSettings != null && !ruleSettings.toString().trim().isEmpty()) {
            text.append("Settings: ").append(ruleSettings);
        }
        // The trim drops the trailing newline when no settings follow.
        rulesText.setText(text.toString().trim());
        // The caret is moved to the start so that the scroll pane shows the first line.
        rulesText.setCaretPosition(0);
    }
}
