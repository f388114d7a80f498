/*
 * Builds a form of two number spinners and five check boxes for the text editor, fills it from the
 * preferences and writes it back on Apply. buildContent creates the controls, registers a listener
 * on each so that edits reach the page, loads the stored values and then clears the changed flag.
 * applyChanges and reset both test tabSizeSpinner first, because the controls exist only once
 * buildContent has run. Before that, there is nothing shown to store or reload.
 */
package ui.settings.pages;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;

/**
 * The options of the text editor: the tab size and undo limit, and whether it shows line numbers,
 * folds code, marks the words matching the one at the caret, indents pasted text and offers code
 * completion. Every change marks the page changed; Apply stores the options in the preferences.
 */
public class EditorOptionsPage extends SettingsPage {

  private static final long serialVersionUID = 1L;

  public static final String NAME = "Text Editor Options";

  private static final int DEFAULT_TAB_SIZE = 4;
  private static final int DEFAULT_UNDO_LIMIT = 1000;

  private final Preferences preferences = Preferences.getInstance();
  private JSpinner tabSizeSpinner;
  private JSpinner undoLimitSpinner;
  private JCheckBox lineNumbersCheck;
  private JCheckBox foldingCheck;
  private JCheckBox matchingWordsCheck;
  private JCheckBox indentOnPasteCheck;
  private JCheckBox completionCheck;

  public EditorOptionsPage(SettingsContext context) {
    super(context, NAME, "Options of the text editor");
  }

  @Override
  protected Resource getLocalizedDescription() {
    return null;
  }

  @Override
  protected void buildContent() {
    FormBuilder form = new FormBuilder();
    int row = 0;
    // The tab size starts at the default of 4, and the arrows step by 1 between 1 and 16.
    tabSizeSpinner = new JSpinner(new SpinnerNumberModel(DEFAULT_TAB_SIZE, 1, 16, 1));
    form.addLabel(0, row, "Tab size:", (Resource) null);
    form.addComponent(1, row++, tabSizeSpinner, false);
    // The undo limit steps by 10 between 10 and 100000, so one step up from the default of 1000
    // gives 1010.
    undoLimitSpinner = new JSpinner(new SpinnerNumberModel(DEFAULT_UNDO_LIMIT, 10, 100000, 10));
    form.addLabel(0, row, "Undo limit:", (Resource) null);
    form.addComponent(1, row++, undoLimitSpinner, false);
    lineNumbersCheck = new JCheckBox("Show line numbers");
    foldingCheck = new JCheckBox("Enable code folding");
    matchingWordsCheck = new JCheckBox("Mark words matching the word at the caret");
    indentOnPasteCheck = new JCheckBox("Indent pasted text");
    completionCheck = new JCheckBox("Offer code completion");
    // Each check box takes a whole row below the spinners: tab size is on row 0, undo limit on row
    // 1 and the check boxes on rows 2 to 6.
    for (JCheckBox check : new JCheckBox[] { lineNumbersCheck, foldingCheck, matchingWordsCheck, indentOnPasteCheck,
        completionCheck }) {
      form.addComponentRow(0, row++, check, true);
      check.addItemListener(new ItemForwarder(this));
    }
    tabSizeSpinner.addChangeListener(new ChangeForwarder(this));
    undoLimitSpinner.addChangeListener(new ChangeForwarder(this));
    // Loading changes the controls, and Swing fires change and item events when a value actually
    // changes, so the page may be marked changed here. The clearChanged that follows makes the
    // freshly built page start unchanged.
    loadSettings();
    clearChanged();
    JPanel panel = createPanel();
    panel.add(form, BorderLayout.NORTH);
    content = panel;
  }

  /** Shows the options the preferences hold. */
  public void loadSettings() {
    // A missing preference falls back to the same defaults the spinners were built with.
    tabSizeSpinner.setValue(preferences.getPreference(Preferences.CODE_EDITOR_TAB_SIZE_KEY, DEFAULT_TAB_SIZE));
    undoLimitSpinner.setValue(preferences.getPreference(Preferences.CODE_EDITOR_UNDO_LIMIT_KEY, DEFAULT_UNDO_LIMIT));
    // Four of the options default to on; indenting pasted text defaults to off.
    lineNumbersCheck.setSelected(preferences.getBoolean(Preferences.CODE_EDITOR_DISPLAY_LINE_NUMBERS_KEY, true));
    foldingCheck.setSelected(preferences.getBoolean(Preferences.CODE_EDITOR_ENABLE_CODE_FOLDING_KEY, true));
    matchingWordsCheck.setSelected(preferences.getBoolean(Preferences.CODE_EDITOR_DISPLAY_MATCHING_WORDS_KEY, true));
    indentOnPasteCheck.setSelected(preferences.getBoolean(Preferences.CODE_EDITOR_INDENT_ON_PASTING_KEY, false));
    completionCheck.setSelected(preferences.getBoolean(Preferences.CODE_EDITOR_CODE_COMPLETION_KEY, true));
  }

  @Override
  protected boolean applyChanges() {
    // No content has been built yet, so no edit can exist; reporting success lets Apply go on.
    if (tabSizeSpinner == null) {
      return true;
    }
    preferences.setIntPreference(Preferences.CODE_EDITOR_TAB_SIZE_KEY, (Integer) tabSizeSpinner.getValue());
    preferences.setIntPreference(Preferences.CODE_EDITOR_UNDO_LIMIT_KEY, (Integer) undoLimitSpinner.getValue());
    preferences.setBoolean(Preferences.CODE_EDITOR_DISPLAY_LINE_NUMBERS_KEY, lineNumbersCheck.isSelected());
    preferences.setBoolean(Preferences.CODE_EDITOR_ENABLE_CODE_FOLDING_KEY, foldingCheck.isSelected());
    preferences.setBoolean(Preferences.CODE_EDITOR_DISPLAY_MATCHING_WORDS_KEY, matchingWordsCheck.isSelected());
    preferences.setBoolean(Preferences.CODE_EDITOR_INDENT_ON_PASTING_KEY, indentOnPasteCheck.isSelected());
    preferences.setBoolean(Preferences.CODE_EDITOR_CODE_COMPLETION_KEY, completionCheck.isSelected());
    // Once the values are stored, the page no longer differs from the preferences.
    clearChanged();
    return true;
  }

  @Override
  protected void reset() {
    // Reloading discards any edits, and clearing afterwards undoes the changed flag that the
    // reload's own events may have set.
    if (tabSizeSpinner != null) {
      loadSettings();
      clearChanged();
    }
  }
}
