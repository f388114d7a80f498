/*
 * Edits three project settings on a form that buildContent builds. Each field starts from the
 * project's current value, and every keystroke or combo choice calls notifyChanged so the dialog
 * can learn of edits. applyChanges compares each field with the project again and sends one Tcl
 * property command for each setting that differs. reset copies the project values back into the
 * fields. The focus methods call ensureBuilt first because the three fields are null until
 * buildContent has run.
 */
package ui.gui.projectsettings.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.TclConsole;
import ui.boards.settings.ProjectSettingsPage;
import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;

/**
 * The General page of the project settings: the part of the project, its top module and the
 * language its netlists are written in. The openers of the page can put the focus on each.
 */
public class GeneralPage extends ProjectSettingsPage {

    public static final String NAME = "General";

    /**
     * The only choices of the combo. The project's target language is selected by an equal value,
     * so it shows as selected when it equals one of these strings.
     */
    static final String[] LANGUAGES = { "Verilog", "VHDL" };

    private DialogOwner window;

    private JTextField partField;
    private JTextField topModuleField;
    private JComboBox<String> languageCombo;

    public GeneralPage(SettingsContext context, Project2 project, DialogOwner window) {
        super(context, project, NAME);
        this.window = window;
    }

    @Override
    protected void buildContent() {
        JPanel form = new JPanel(new GridBagLayout());
        form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        // A project without a part shows an empty field. Otherwise the field holds the part's
        // string form, the same form applyChanges later compares against.
        partField = new JTextField(project.getPart() == null ? "" : String.valueOf(project.getPart()), 30);
        topModuleField = new JTextField(project.getFileSets().getSourceSet().getTopModuleName(), 30);
        languageCombo = new JComboBox<String>(LANGUAGES);
        languageCombo.setSelectedItem(project.getTargetLanguage());
        addRow(form, 0, "Project part:", partField);
        addRow(form, 1, "Top module name:", topModuleField);
        addRow(form, 2, "Target language:", languageCombo);
        // One listener serves both text fields, and any insert, removal or attribute change counts
        // as an edit.
        DocumentListener changes = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { notifyChanged(); }
            public void removeUpdate(DocumentEvent e) { notifyChanged(); }
            public void changedUpdate(DocumentEvent e) { notifyChanged(); }
        };
        partField.getDocument().addDocumentListener(changes);
        topModuleField.getDocument().addDocumentListener(changes);
        languageCombo.addActionListener(e -> notifyChanged());
        add(form);
    }

    /**
     * Lays out one row: the label in the first column, anchored left with no weight, then the
     * field in column 1 taking all extra width. This keeps the labels lined up and lets the fields
     * stretch with the dialog.
     */
    private static void addRow(JPanel form, int row, String label, java.awt.Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.insets = new Insets(2, 2, 2, 6);
        c.anchor = GridBagConstraints.WEST;
        form.add(new JLabel(label), c);
        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        form.add(field, c);
    }

    @Override
    protected String getDescription() {
        return "Specify the part, the top module and the target language of the project";
    }

    @Override
    protected Resource getLocalizedDescription() {
        return null;
    }

    /** Sets what changed on the project, as the Tcl commands that a user would type. */
    @Override
    protected boolean applyChanges() {
        // A read-only project keeps its values. Returning true still lets the dialog go on as if
        // they were applied.
        if (project.isReadOnly()) {
            return true;
        }
        TclConsole console = TclConsole.getInstance();
        String part = partField.getText().trim();
        // An empty field never clears the part, and an unchanged one sends nothing. With no part,
        // the field is compared against the text "null", so any nonempty entry is sent.
        if (!part.isEmpty() && !part.equals(String.valueOf(project.getPart()))) {
            console.evaluate("set_property part " + part + " [current_project]");
        }
        String top = topModuleField.getText().trim();
        // As with the part: a blank entry or the current top module name sends no command.
        if (!top.isEmpty() && !top.equals(project.getFileSets().getSourceSet().getTopModuleName())) {
            console.evaluate("set_property top " + top + " [current_fileset]");
        }
        Object language = languageCombo.getSelectedItem();
        // The combo value is compared with equals, so picking the language already set sends no
        // command.
        if (language != null && !language.equals(project.getTargetLanguage())) {
            console.evaluate("set_property target_language " + language + " [current_project]");
        }
        // True is returned whether or not any command was sent.
        return true;
    }

    @Override
    protected void reset() {
        // setText fires the document listeners, so restoring the values also calls notifyChanged.
        partField.setText(project.getPart() == null ? "" : String.valueOf(project.getPart()));
        topModuleField.setText(project.getFileSets().getSourceSet().getTopModuleName());
        languageCombo.setSelectedItem(project.getTargetLanguage());
    }

    @Override
    public void initialize(SettingsContext context, Project2 project, DialogOwner window) {
        this.window = window;
    }

    public void focusPart() {
        ensureBuilt();
        partField.requestFocusInWindow();
        partField.selectAll();
    }

    public void focusTopModule() {
        ensureBuilt();
        topModuleField.requestFocusInWindow();
        topModuleField.selectAll();
    }

    /**
     * A combo has no text to select, so only the focus moves.
     */
    public void focusTargetLanguage() {
        ensureBuilt();
        languageCombo.requestFocusInWindow();
    }
}
