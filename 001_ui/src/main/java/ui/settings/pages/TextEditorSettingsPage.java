/*
 * Builds and persists the text editor preferences page: an editor selection row, a general
 * settings form and a display settings form, stacked in one scrollable panel. Widgets are
 * initialized from Preferences when buildContent runs, and applyChanges writes their values back
 * and stores them, so buildContent must run before applyChanges or reset touch the widgets. The
 * package-private fields editorCombo, argumentsField, browseButton, editorPanel, displayPanel and
 * customEditorPath are shared with this package's listener classes, which toggle visibility and
 * open the custom editor dialog. Editor choices come from one of two platform tables whose row
 * index matches the combo index.
 */
package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;

import ui.PlanAhead;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.editor.actions.EditorActions;

/**
 * Implements the Text Editor preferences page.
 */
public class TextEditorSettingsPage extends SettingsPage {
	
  /**
   * The one-argument constructor uses this as the page title, and the two-argument constructor
   * passes it as the extra superclass argument.
   */
  public static final String TEXT_EDITOR_TITLE = "Text Editor";

  /**
   * Shared preferences instance that is read while building the form and written by applyChanges;
   * it is transient, so Java serialization skips it.
   */
  protected transient Preferences preferences = Preferences.getInstance();
  /**
   * One listener instance is registered on every checkbox, so each toggle calls refreshState.
   */
  protected transient ActionListener refreshListener = new RefreshOnActionListener(this);

  // Editor UI elements
  BlockDesignComboBoxBase editorCombo;
  /**
   * Arguments stored for the custom editor entry; createEditorRow sets this when the saved editor
   * is the custom entry and has arguments. While it is non-null, reset leaves the form alone, and
   * selecting the custom entry shows these arguments instead of opening the dialog.
   */
  String customEditorPath;
  String tip = "Custom Editor";
  /**
   * Stays hidden until the custom entry with a stored path is selected; clicking it opens the
   * custom editor dialog through CustomEditorButtonListener.
   */
  ResourceButton browseButton = new DotsButton(ResourceStrings.SettingsEditorPage_CUSTOM_EDITOR);

  /** Name of the application */
  private static final String appName = AppEnvironment.getAppName(); 

  /** Identifies the Custom Editor item */
  private static final String CUSTOM_EDITOR_ITEM = "Custom Editor...";

  /**
   * Placeholder that createEditorRow replaces; listeners read the field at event time, so they see
   * the replacement.
   */
  ResourceEditorPane argumentsField = new ResourceEditorPane("text/html", null, (Resource) null);
 
  /**
   * Each row is {combo label, command template}, and formatArguments highlights the template's
   * [file name] and [line number] placeholders. Row order is the combo order. Row 0 must stay the
   * built-in default, because index 0 means the default throughout. The custom entry must stay
   * last, because the renderer's separator comes before it.
   */
  public static final String[][] windowsEditors = {
      {appName + " Text Editor (default)", ""}, 
      {"Ultra Edit", "uedit32.exe [file name] -l[line number]"}, 
      {"GEdit", "gedit.exe +[line number] [file name]"},
      {"Emacs", "runemacs.exe +[line number] [file name]"}, 
      {"GVim", "gvim.exe [file name] +[line number]"}, 
      {"Notepad", "notepad.exe [file name]"}, 
      {"Wordpad", "wordpad.exe [file name]"}, 
      {"Notepad++", "notepad++.exe [file name] -n[line number]"}, 
      {"Eclipse", "eclipse.exe  --launcher.openFile [file name]"}, 
      {"Sublime", "sublimetext [file name]:[line number]"},
      {CUSTOM_EDITOR_ITEM, ""}
  };

  /**
   * Same layout as windowsEditors, used whenever AppEnvironment does not report Windows; here the
   * default is row 0 of 12 and the custom entry is row 11.
   */
  public static final String[][] unixEditors = {
      {appName + " Text Editor (default)", ""}, 
      {"Vim (xterm)", "xterm -geometry 100x60 -e vim [file name] +[line number]"}, 
      {"Vi (xterm)", "xterm -geometry 100x60 -e vi [file name] +[line number]"}, 
      {"XEmacs", "xemacs +[line number] [file name]"}, 
      {"Emacs (xterm)", "xterm -e emacs +[line number] [file name] --geometry 100x60"}, 
      {"GEdit", "gedit +[line number] [file name]"}, 
      {"GVim", "gvim [file name] +[line number]"}, 
      {"Ultra Edit", "uex [file name] -l[line number]"}, 
      {"Eclipse", "eclipse --launcher.openFile [file name]"},
      {"Kate", "kate [file name] -l[line number]"},
      {"Sublime", "sublimetext [file name]:[line number]"},
      {CUSTOM_EDITOR_ITEM, ""}
  };

  // General settings UI elements
  private ResourceCheckBox showPathCheckbox;
  /**
   * Shows the labels of undoLimitOptions; getUndoLimitLabel and getUndoLimitValue convert between
   * those labels and the stored integer.
   */
  private BlockDesignComboBoxBase undoLimitCombo;
  private ResourceCheckBox codeFoldingCheckbox;
  private ResourceCheckBox lineNumbersCheckbox;
  private ResourceCheckBox matchingWordsCheckbox;
  private ResourceCheckBox indentPasteCheckbox;
  /**
   * createGeneralPanel gives it a range of 1 to 50, and applyChanges saves its Integer value as
   * the find history length.
   */
  private IntSpinner findHistorySpinner;
  private ResourceCheckBox skipBlankLinesCheckbox;
  private ResourceCheckBox altColumnCheckbox;
  private ResourceCheckBox syncSplitViewsCheckbox;
  private ResourceCheckBox openOnBreakCheckbox;
  private ResourceCheckBox breakpointCheckbox;

  // Settings form panels
  FormBuilder editorPanel;
  /**
   * Set by createDisplayPanel; it is hidden together with editorPanel whenever a non-default
   * editor is selected.
   */
  FormBuilder displayPanel;

  /**
   * String array used to fill undo limits combo for combo 
   * Note: "Unlimited" represents an undo limit of -1
   */
  private static final String[] undoLimitOptions = new String[] {
    "10", "200 (default)", "1000", "Unlimited"
  };

  /**
   * @brief Constructor
   * @param page Context to receive notification of settings page updates 
   */
  public TextEditorSettingsPage(SettingsContext page) {
    super(page, TEXT_EDITOR_TITLE);
  }

  /**
   *@brief Constructor with a page name
   *@param page Context to receive notification of settings page updates 
   *@param title Name of settings page
   */
  public TextEditorSettingsPage(SettingsContext page, String title) {
    super(page, title, TEXT_EDITOR_TITLE);
  }

  /**
   * @brief Create the page content with editor combo and checkbox
   */
  @Override
  protected void buildContent() {

    // The insets leave 5 pixels above and to the left, and the scroll pane's border is removed on
    // the next line.
    ScrollablePanel scrollPane = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
    scrollPane.getScrollPane().setBorder(null);
    FormBuilder panel = scrollPane.getInnerPanel();

    // The three sections take rows 0, 1 and 2 of column 0, in that order.
    int ypos = 0;
    panel.addComponent(0, ypos++, createEditorRow(this.getBackground()), true);
    panel.addComponent(0, ypos++, createGeneralPanel(), true);
    panel.addComponent(0, ypos,   createDisplayPanel(), true);

    content = scrollPane;

    // Applies the same rule as EditorSelectionListener to the selection that createEditorRow
    // restored: options are enabled and both forms shown only for index 0.
    boolean enabled = (editorCombo.getSelectedIndex() == 0);
    context.setOptionsEnabled(enabled);
    this.refreshState();
    
    // createGeneralPanel has already set editorPanel at this point; the null check matches the
    // listener's guard.
    if (editorPanel != null) {
      editorPanel.setVisible(enabled);
      displayPanel.setVisible(enabled);
    }
  }

  /**
   * Brings one checkbox in line with a changed preference key; only five keys are handled, and any
   * other key is ignored. Each check skips a checkbox that is still null because buildContent has
   * not run yet.
   */
  public void onPreferenceChanged(String key) {
    if ((codeFoldingCheckbox != null) && key.equals("CODE_EDITOR_ENABLE_CODE_FOLDING")) {
      codeFoldingCheckbox.setSelected(Preferences.isCodeFoldingEnabled());
    }

    if ((showPathCheckbox != null) && key.equals("SHOW_PATH_IN_EDITOR")) {
      showPathCheckbox.setSelected(Preferences.isShowPathInEditor());
    }

    if ((lineNumbersCheckbox != null) && key.equals("CODE_EDITOR_DISPLAY_LINE_NUMBERS")) {
      lineNumbersCheckbox.setSelected(Preferences.isDisplayLineNumbers());
    }

    if ((matchingWordsCheckbox != null) && key.equals("CODE_EDITOR_DISPLAY_MATCHING_WORDS")) {
      matchingWordsCheckbox.setSelected(Preferences.isDisplayMatchingWords());
    }

    if ((indentPasteCheckbox != null) && key.equals("CODE_EDITOR_INDENT_ON_PASTING")) {
      indentPasteCheckbox.setSelected(Preferences.isIndentOnPasting());
    }
  }

  /**
   *@brief Synchronize the check boxes to the preference values
   */
  public void syncCheckboxes() {
    // Refreshes the same five checkboxes as onPreferenceChanged, regardless of key; the other
    // general settings are not re-read here.
    if (codeFoldingCheckbox != null) {
      codeFoldingCheckbox.setSelected(Preferences.isCodeFoldingEnabled());
    }
    if (showPathCheckbox != null) {
      showPathCheckbox.setSelected(Preferences.isShowPathInEditor());
    }
    if (lineNumbersCheckbox != null) {
      lineNumbersCheckbox.setSelected(Preferences.isDisplayLineNumbers());
    }
    if (matchingWordsCheckbox != null) {
      matchingWordsCheckbox.setSelected(Preferences.isDisplayMatchingWords());
    }
    if (indentPasteCheckbox != null) {
      indentPasteCheckbox.setSelected(Preferences.isIndentOnPasting());
    }
  }

  /** Choose the text editor to use. */
  @Override
  protected String getDescription() { return "Choose the text editor to use."; }

  /** Choose the text editor to use. */
  @Override
  protected Resource getLocalizedDescription() { return ResourceStrings.SettingsEditorPage_CHOOSE_TEXT_EDITOR_TO_USE; }

  /**
   * @brief Create panel containing editor general settings
   * @return JPanel
   */
  protected JPanel createGeneralPanel() {
    // ypos counts form rows, and each checkbox takes the next row.
    int ypos = 0;
    FormPanel generalPanel = new FormPanel("Vivado Editor General Settings");

    String tip = "Check to perform folding of code spans";
    boolean codeFolding = Preferences.isCodeFoldingEnabled();
    // Each checkbox starts from its stored preference and shares refreshListener; its value is
    // written back only by applyChanges.
    codeFoldingCheckbox = generalPanel.addCheckBox(0, ypos++, "Perform code folding", codeFolding,
      ResourceStrings.SettingsEditorPage_CHECK_TO_PERFORM_FOLDING_OF_CODE_SPANS, true, true);
    codeFoldingCheckbox.addActionListener(refreshListener); 
    
    tip = "Check to indent text when pasting";
    boolean indentPasting = Preferences.isIndentOnPasting();
    indentPasteCheckbox = generalPanel.addCheckBox(0, ypos++, "Indent when pasting text", indentPasting,
      ResourceStrings.SettingsEditorPage_CHECK_TO_INDENT_TEXT_WHEN_PASTING, true, true);
    indentPasteCheckbox.addActionListener(refreshListener); 
    
    tip = "Skip blank lines when using line comments";
    boolean skipBlankLines = Preferences.isSkipEmptyLinesOnLineComments();
    skipBlankLinesCheckbox = generalPanel.addCheckBox(0, ypos++, "Skip blank lines when using line comments", skipBlankLines,
      ResourceStrings.SettingsEditorPage_SKIP_BLANK_LINES_WHEN_USING_LINE_COMMENTS, true, true);
    skipBlankLinesCheckbox.addActionListener(refreshListener); 
    
    boolean useAltKeyColumnSelection = Preferences.isUseAltKeyForColumnSelection();
    tip = "Use 'Alt' key for column selection (default is 'Ctrl')";
    altColumnCheckbox = generalPanel.addCheckBox(0, ypos++, tip, useAltKeyColumnSelection,
      ResourceStrings.SettingsEditorPage_USE_ALT_KEY_FOR_COLUMN_SELECTION, true, true);
    altColumnCheckbox.addActionListener(refreshListener); 
    
    boolean syncSplitViews = Preferences.isSynchronizeSplitViewScrolling();
    tip = "Synchronize scrolling on edit when a code editor is split into two or more views";
    syncSplitViewsCheckbox = generalPanel.addCheckBox(0, ypos++, "Synchronize split views when editing", syncSplitViews,
      ResourceStrings.SettingsEditorPage_SYNCHRONIZE_SCROLLING_ON_EDIT_WHEN, true, true);
    syncSplitViewsCheckbox.addActionListener(refreshListener); 
    
    boolean goToBreakpoint = Preferences.isOpenOnBreakSimulation();
    tip = "Open editor automatically and show location on simulation break";
    openOnBreakCheckbox = generalPanel.addCheckBox(0, ypos++, tip, goToBreakpoint,
      ResourceStrings.SettingsEditorPage_OPEN_EDITOR_AUTOMATICALLY_AND_SHOW_LOCATION, true, true);
    openOnBreakCheckbox.addActionListener(refreshListener); 
    
    boolean displayLineOnBreak = Preferences.isGoToBreakpointSimulation();
    tip = "Display the line and bring the editor into view on simulation break";
    breakpointCheckbox = generalPanel.addCheckBox(0, ypos++, "Bring an open editor to the front and show the location on simulation break", displayLineOnBreak,
      ResourceStrings.SettingsEditorPage_DISPLAY_LINE_AND_BRING_EDITOR, true, true);
    breakpointCheckbox.addActionListener(refreshListener);

    tip = "Maximum number of undo operations to allow";
    // Copied into a Vector only to give addComboBox an iterator over the four labels.
    Vector<String> limitItems = new Vector<String>(Arrays.asList(undoLimitOptions));
    undoLimitCombo = generalPanel.addComboBox(0, ypos++, "Maximum number of undo operations to allow:", ResourceStrings.SettingsEditorPage_MAXIMUM_NUMBER_OF_UNDO_OPERATIONS, limitItems.iterator(), false, false);
    undoLimitCombo.addItemListener(new RefreshOnItemListener(this));
    // Selected after the item listener is attached, using the label that matches the stored limit.
    undoLimitCombo.setSelectedItem(getUndoLimitLabel());

    // Spinner settings
    int minLimit = 1;
    int maxLimit = 50;
    // The stored length becomes the spinner's starting value, and minLimit and maxLimit give its
    // range.
    int defaultLimit = Preferences.getMaxFindHistoryLength();

    tip = "Number of recent finds to list";
    findHistorySpinner = generalPanel.addSpinner(0, ++ypos, "Number of recent finds to list: ", null,
      ResourceStrings.SettingsEditorPage_NUMBER_OF_RECENT_FINDS_TO_LIST, minLimit, maxLimit, defaultLimit, true, false);
    generalPanel.addFiller(0, ypos++);
    findHistorySpinner.addChangeListener(new RefreshOnChangeListener(this));

    // Kept in editorPanel so that buildContent and EditorSelectionListener can hide it.
    editorPanel = generalPanel;
    return editorPanel;
  }

  /**
   * @brief Determine undo buffer limit setting 
   * @return Name of undo buffer limit 
   */
  private String getUndoLimitLabel() {
    // Trace: -1 gives "Unlimited", 10 gives "10" and 1000 gives "1000". Any other stored value,
    // such as 200 or 500, keeps "200 (default)".
    int limit = Preferences.getUndoLimit();
    String label = "200 (default)";
    switch (limit) {
    case -1:
      label = undoLimitOptions[undoLimitOptions.length-1]; // Unlimited
      break;
    case 10:
    case 1000:
      label = StringUtils2.toString(limit);
      break;
    default:
      // 200 (default) - skip
      break;
    }
    return label; 
  }
  
  /**
   * @brief Determine undo buffer limit value 
   * @return Value of buffer limit, -1 means unlimited
   */
  private int getUndoLimitValue() {
    // Inverse of getUndoLimitLabel: "Unlimited" gives -1, "10" and "1000" parse to 10 and 1000,
    // and "200 (default)" falls through to 200.
    String limit = undoLimitCombo.getSelectedString();
    int value = 200; // 200 (default)
    switch (limit) {
    case "Unlimited":
      value = -1;
      break;
    case "10":
    case "1000":
      value = Integer.valueOf(limit);
      break;
    default:
      // 200 (default)
      break;
    }
    return value; 
  }
  
  /**
   * @brief Create panel containing editor display settings
   * @return JPanel
   */
  private JPanel createDisplayPanel() {
    int ypos = 0;
    FormPanel panel = new FormPanel("Vivado Editor Display Settings");

    // Here tip holds the label text and is also passed as the checkbox caption.
    tip = "Show file path in text editor";
    showPathCheckbox = panel.addCheckBox(0, ypos++, tip, Preferences.isShowPathInEditor(),
      ResourceStrings.SettingsEditorPage_SHOW_FILE_PATH_IN_TEXT_EDITOR, true, true);
    showPathCheckbox.setName("show_full_path");
    showPathCheckbox.addActionListener(refreshListener); 
    
    tip = "Check to display line numbers";
    boolean lineNumbers = Preferences.isDisplayLineNumbers();
    lineNumbersCheckbox = panel.addCheckBox(0, ypos++, "Display line numbers", lineNumbers,
      ResourceStrings.SettingsEditorPage_CHECK_TO_DISPLAY_LINE_NUMBERS, true, true);
    lineNumbersCheckbox.addActionListener(refreshListener); 
    
    tip = "Check to display matches for the selected word";
    boolean matchingWords = Preferences.isDisplayMatchingWords();
    matchingWordsCheckbox = panel.addCheckBox(0, ypos++, "Display matches for the selected word", matchingWords,
      ResourceStrings.SettingsEditorPage_CHECK_TO_DISPLAY_MATCHES_FOR_SELECTED, true, true);
    matchingWordsCheckbox.addActionListener(refreshListener); 
    
    // Kept in displayPanel so it can be hidden together with the general form.
    displayPanel = panel;
    return panel;
  }

  /**
   * Saves the page's values to the preferences.
   * Note: selecting the default editor removes the CODE_EDITOR key
   */
  @Override
  protected boolean applyChanges() {
    // Only the editor choice depends on hasChanges; the remaining preferences below are written on
    // every call.
    if (hasChanges()) {
      if (editorCombo.getSelectedIndex() == 0) {
        // Removing the key makes getEditorName return null, and hasChanges then treats that as
        // unchanged while index 0 stays selected.
        preferences.remove("CODE_EDITOR");
      } else {	
        // The combo label itself is stored; createEditorRow later reselects the entry by this
        // label and recognizes the custom entry by it.
        preferences.setPreference("CODE_EDITOR", (String) editorCombo.getSelectedItem());
        
        // Store the trimmed and normalized arguments, escaped on Linux
        if (AppEnvironment.isLinux()) { 
          // Arguments are taken as plain document text, then trimmed and path-normalized; on Linux
          // only, they are also escaped before being stored.
          preferences.setPreference("CODE_EDITOR_ARGUMENTS", 
            StringUtils2.escapeArguments(
              FileUtils2.normalizePathString(
                TextUtils2.trimText(getArgumentsText()))));
        } else {
          preferences.setPreference("CODE_EDITOR_ARGUMENTS", 
            FileUtils2.normalizePathString(
              TextUtils2.trimText(getArgumentsText())));
        }
      }
    }

    // Update other preferences
    preferences.setInt("CODE_EDITOR_UNDO_LIMIT", getUndoLimitValue());
    // The spinner value is read as an Integer.
    preferences.setInt("CODE_EDITOR_MAX_FIND_HISTORY_LENGTH", (Integer) findHistorySpinner.getValue());

    preferences.setBoolean("CODE_EDITOR_ENABLE_CODE_FOLDING", codeFoldingCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_DISPLAY_LINE_NUMBERS", lineNumbersCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_DISPLAY_MATCHING_WORDS", matchingWordsCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_INDENT_ON_PASTING", indentPasteCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS", skipBlankLinesCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION", altColumnCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", syncSplitViewsCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_OPEN_ON_BREAK_SIMULATION", openOnBreakCheckbox.isSelected());
    preferences.setBoolean("CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION", breakpointCheckbox.isSelected());
    preferences.setBoolean("SHOW_PATH_IN_EDITOR", showPathCheckbox.isSelected());
    
    // After the values are written, editor actions are refreshed, and the application frames and
    // this page are repainted, before store() persists everything.
    EditorActions.refresh();

    // Repaint the elements in the frames
    PlanAhead pa = PlanAhead.getInstance();
    pa.repaintFrames();
    pa.updateFrames();
    pa.repaint();
    // Make settings panel update 
    this.repaint();
    
    // Persist the values
    preferences.store();

    // Always reports success, because no path returns false.
    return true;
  }

  /**
   * Returns the plain text shown in the arguments pane, without the HTML markup.
   */
  private String getArgumentsText() {
    try {
      // Reads the document's text instead of calling getText(), so the HTML markup added by
      // formatArguments is left out.
      return argumentsField.getDocument().getText(0, argumentsField.getDocument().getLength());
    } catch (BadLocationException e) {
      // A read at an out-of-range location gives empty arguments.
      return "";
    }
  }

  /**
   * @brief Reinitialize preference form to default values
   */
  @Override
  protected void reset() {
    // Resets to the default editor only when no custom path is held; otherwise the form is left as
    // it is.
    if (customEditorPath == null) {
      editorCombo.setSelectedIndex(0);
      argumentsField.setText("");
      argumentsField.setVisible(false);
      browseButton.setVisible(false);
    }
  }

  /**
   * @brief Determine if settings have been modified
   * @return true is changes have occurred
   */
  private boolean hasChanges() {
    // editorCombo is null before buildContent runs, which means there is nothing to save.
    if (editorCombo == null)
      return false;

    String key = getEditorName();
    String value = getEditorArguments();

    // Two cases count as unchanged: nothing is stored and the default is selected, or the selected
    // label equals the stored name and the trimmed field text equals the stored arguments. For
    // example, nothing stored with row 3 selected returns true.
    if ((key == null) && (editorCombo.getSelectedIndex() == 0)) {
      return false;
    } else if (editorCombo.getSelectedItem().equals(key) && TextUtils2.trimText(argumentsField.getText()).equals(value)) {
      return false;
    }

    return true;
  }

  /**
   * @brief Create text editor drop down selection panel with arguments
   */
  private JPanel createEditorRow(Color bg) {
    // Sets a vertical gap of 10 pixels between regions.
    BorderLayout layout = new BorderLayout(0, 10);
    JPanel editorPanel = new JPanel(layout);

    String key = getEditorName();
    String value = getEditorArguments();

    // A stored custom entry without arguments is cleared from preferences; if it has arguments,
    // their value is kept in customEditorPath.
    if (key != null) {
      if (key.equals(CUSTOM_EDITOR_ITEM)) {
        if (value == null) {
          preferences.setPreference("CODE_EDITOR", null);
        } else {
          customEditorPath = value;
        }
      }
    }

    // Create the label panel
    JPanel labelPanel = new JPanel(new BorderLayout());
    tip = "Current editor";
    JLabel label = new ResourceLabel("Current Editor: ", ResourceStrings.SettingsEditorPage_CURRENT_EDITOR);
    labelPanel.add(label, BorderLayout.WEST);
    editorCombo = createEditorCombo();
    // The combo's height sizes both the arguments pane and the square browse button.
    int comboHeight = editorCombo.getPreferredSize().height;
    labelPanel.add(editorCombo, BorderLayout.CENTER);
    label.setLabelFor(editorCombo);
    label.setDisplayedMnemonic('e');

    // Create the arguments field
    tip = "Arguments";
    // Replaces the placeholder with an HTML pane so that formatArguments output renders; the pane
    // is read-only and painted in the page background.
    argumentsField = new ResourceEditorPane("text/html", null, ResourceStrings.SettingsEditorPage_ARGUMENTS);
    argumentsField.setPreferredSize(new Dimension(argumentsField.getWidth(), comboHeight));
    argumentsField.setEditable(false);
    argumentsField.setBackground(bg);

    // Size the browse button
    browseButton.setPreferredSize(new Dimension(comboHeight, comboHeight));
    browseButton.setVisible(false);

    // Add components to the panel
    editorPanel.add(labelPanel, BorderLayout.WEST);
    editorPanel.add(argumentsField, BorderLayout.CENTER);
    editorPanel.add(browseButton, BorderLayout.EAST);

    // Listeners are attached before the stored selection is restored below.
    editorCombo.addActionListener(new EditorSelectionListener(this, editorPanel));
    browseButton.addActionListener(new CustomEditorButtonListener(this));   
    
    // Set state from the preferences
    key = getEditorName();
    value = getEditorArguments();

    if (key != null) {
      // Selects the entry by its label. Arguments are shown only when a non-default entry ends up
      // selected and stored arguments exist; they come from preferences, not from the table.
      editorCombo.setSelectedItem(key);
      if ((editorCombo.getSelectedIndex() > 0) && (value != null)) {
        argumentsField.setVisible(true);
        argumentsField.setText(formatArguments(value));
      }
    }

    return editorPanel;
  }

  /**
   * @brief Create a combo box of editors
   */
  private BlockDesignComboBoxBase createEditorCombo() {
    // Only column 0 of the platform's table is used, in row order, so combo indexes match table
    // rows.
    Vector<String> itemNames = new Vector<String>(windowsEditors.length);

    if (AppEnvironment.isWindows()) {
      for (int i = 0; i < windowsEditors.length; i++) {
        itemNames.addElement(windowsEditors[i][0]);
      }
    } else {
      for (int i = 0; i < unixEditors.length; i++) {
        itemNames.addElement(unixEditors[i][0]);
      }
    }

    tip = "Use this drop-down list box to select the default text editor. You can select " +
          "the provided text editor, or select from a list of known third-party editors, " +
          "or select Custom Editor to define a custom editor. Note: A third-party " +
          "editor is run in a standalone window. To use these third-party editors, the " + 
          "editor must be installed on your system and specified in your path.";
    BlockDesignComboBoxBase editorCombo = new EditorComboBox(this, "Editors", itemNames, ResourceStrings.SettingsEditorPage_USE_THIS_DROP_DOWN_LIST_BOX_TO_SELECT);
    // Wraps the combo's own renderer to add separators after the default entry and before the
    // custom entry.
    editorCombo.setRenderer(new EditorCellRenderer(this, editorCombo.getRenderer(), itemNames, editorCombo));
    return editorCombo;
  }

  /**
   * If preferences for the editor are accessible, return the name. Return null, otherwise.
   */
  private String getEditorName() { 
    // Returns null when no editor has been stored, which is also the state applyChanges leaves
    // after the default is chosen.
    return preferences.getString("CODE_EDITOR", null); 
  }

  /**
   * If preferences for the editor arguments are accessible, return them. Return null, otherwise.
   */
  final String getEditorArguments() { 
    // Returns null when no arguments are stored.
    return preferences.getString("CODE_EDITOR_ARGUMENTS", null); 
  }

  /**
   * @brief Looks up arguments for editor in index, formats if 'display' is true
   * @param index For arguments database
   * @param display True to return formated arguments else unformatted
   * @return The formatted/unformatted argument string 
   */
  final String getArgumentsFor(int index, boolean display) {
    if (display) {
      // index must be a valid row of the current platform's table; with display set to true, the
      // template is passed through formatArguments.
      return formatArguments(AppEnvironment.isWindows() ? windowsEditors[index][1] : unixEditors[index][1]);
    } else {
      return AppEnvironment.isWindows() ? windowsEditors[index][1] : unixEditors[index][1];
    }
  }

  /**
   * @brief Wraps the arguments in HTML, coloring the file name and line number placeholders
   * @return The formatted arguments string 
   */
  static String formatArguments(String arguments) {
    // Example: "cmd [file name] +[line number]" becomes "<html> <font size="4">cmd <font
    // color=blue>[file name]</font color> +<font color=green>[line number]</font color></font>
    // </html>".
    String tmp = StringUtils2.replace(arguments, "[file name]", "<font color=blue>[file name]</font color>");
    tmp = StringUtils2.replace(tmp, "[line number]", "<font color=green>[line number]</font color>");
    return "<html> <font size=\"4\">" + tmp + "</font> </html>";
  }
}
