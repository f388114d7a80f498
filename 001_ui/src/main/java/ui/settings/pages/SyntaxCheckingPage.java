package ui.settings.pages;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.PlainTokenMarker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.dialogs.common.StyleEditorPanel;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsLayoutHelper;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.Messages;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.form.FormPanel;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.code.EditorHelper;
import ui.views.editor.code.EditorSettings;
import ui.views.editor.code.ModeSummary;
import ui.views.editor.code.StyleSupport;
import ui.views.editor.code.SyntaxCheckMode;
import ui.views.editor.code.SyntaxStyleKey;

/**
 * Preference page that picks the syntax checking mode, the warning and note display options and
 * the marker colors, with a live preview.
 */
public class SyntaxCheckingPage extends TextEditorSettingsPage {
  public static final String SYNTAX_CHECKING_TITLE = "Syntax Checking";

  /** The panel hosting the style related panels */
  private LayoutPanel colorPanel;
  
  /** The panel hosting the display features related checkboxes */
  private FormBuilder displayPanel2;

  /** The styles editor */
  StyleEditorPanel stylesEditor;

  /** The preview code editor */
  private CodeEditorBase previewEditor;

  /** The preview panel */
  private LayoutPanel previewPanel;

  /** The Syntax checking style schema key */
  SyntaxStyleKey syntaxCheckKey = SyntaxStyleKey.SyntaxCheck;

  /** The syntax combo box */
  BlockDesignComboBoxBase syntaxModeCombo;

  /** The syntax checking mode summary */
  private ModeSummary modeSummaryLabel;

  /** The "warnings" checkbox */
  private ResourceCheckBox warningsBox;

  /** The "notes" checkbox */
  private ResourceCheckBox notesBox;

  /** The Syntax Checking option listener */
  SyntaxCheckingListener listener = new SyntaxCheckingListener(this);


  /**
   * Creates the Syntax Checking preference page.
   * 
   * @param context the settings context
   */
  public SyntaxCheckingPage(SettingsContext context) {
    super(context, SYNTAX_CHECKING_TITLE);
  }


  @Override
  protected void buildContent() {
    ScrollablePanel scrollPanel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
    scrollPanel.getScrollPane().setBorder(null);
    
    FormBuilder form = scrollPanel.getInnerPanel();
    
    int row = 0;
    
    // Syntax checking
    form.addRow(0, row++, createSyntaxCheckingPanel(), false);
          
    // Display features
    displayPanel2.setVisible(Preferences.isDisplayEnabled());

    // Layout
    this.content = SettingsLayoutHelper.createSplitPanel(scrollPanel, createPreviewPanel(), 0, 0.7);

    // Set mode
    syntaxModeCombo.setSelectedItem(EditorSettings.getSyntaxCheckMode());
  }

  @Override
  public void onPreferenceChanged(String name) {
    // The null checks cover preference changes that arrive before buildContent() has created the
    // controls.
    if (syntaxModeCombo != null && (name.equals("CODE_EDITOR_ENABLE_SYNTAX_CHECKING") || name.equals("CODE_EDITOR_LSP_ENABLE_2020_1"))) {
      syntaxModeCombo.setSelectedItem(EditorSettings.getSyntaxCheckMode());
    }
    if (warningsBox != null && name.equals("CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS")) {
      warningsBox.setSelected(Preferences.isDisplayWarnings());
    }    
    if (notesBox != null && name.equals("CODE_EDITOR_DISPLAY_SYNTAX_NOTES")) {
      notesBox.setSelected(Preferences.isDisplayNotes());
    }
    // This runs for every preference name once displayPanel2, colorPanel and previewPanel are
    // built.
    if (previewPanel != null) {
      setMode(EditorSettings.getSyntaxCheckMode());
    }
  }
  
  @Override
  public void syncCheckboxes() {
    if (syntaxModeCombo != null) {
      syntaxModeCombo.setSelectedItem(EditorSettings.getSyntaxCheckMode());
    }
      
    if (warningsBox != null) {
      warningsBox.setSelected(Preferences.isDisplayWarnings());
    }
    if (notesBox != null) {
      notesBox.setSelected(Preferences.isDisplayNotes());
    }
    setMode(EditorSettings.getSyntaxCheckMode());
  }  

  public void refreshFont() {
    getPreviewEditor().setFont(getPreferences().getEditorFont());
    EditorHelper.applyStyles(previewEditor, getPreferences());
    getPreviewEditor().repaint();
    // A null event is passed on purpose; itemStateChanged() never reads its argument.
    listener.itemStateChanged(null);
  }

  @Override
  protected String getDescription() {
    String description = "Specify syntax checking settings for Vivado text editor.";
    return description;
  }

  @Override
  protected Resource getLocalizedDescription() {
    String description = "Specify syntax checking settings for Vivado text editor.";
    return ResourceStrings.SettingsEditorSyntaxCheckingPage_SPECIFY_SYNTAX_CHECKING_SETTINGS;
  }

  /**
   * Creates the Syntax checking panel.
   */
  private JPanel createSyntaxCheckingPanel() {
    FormBuilder panel = new FormBuilder(false);
    int row = 0;

    // Syntax checking combo
    SyntaxCheckMode[] checkModes = SyntaxCheckMode.values();
    // Every SyntaxCheckMode value is offered, in declaration order.
    Iterator<SyntaxCheckMode> modeList = Arrays.<SyntaxCheckMode>asList(checkModes).iterator();
    syntaxModeCombo = panel.addComboRow(0, row, "Syntax checking:", (Resource) null, modeList, false, false);
    panel.addLabelRow(2, row++, "(requires a restart of "+AppEnvironment.getAppName()+")", (Resource) null);
    syntaxModeCombo.addActionListener(new SyntaxModeListener(this));
    syntaxModeCombo.setRenderer(new SyntaxModeRenderer(this));

    // The summary label
    SyntaxCheckMode mode = EditorSettings.getSyntaxCheckMode();
    modeSummaryLabel = new ModeSummary(SyntaxCheckMode.getModeLabel(mode), mode.getIcon(), mode.getResource());
    panel.addRow(0, row++, modeSummaryLabel, true);

    // Display settings
    panel.addRow(0, row++, createDisplaySettingsPanel(), true);

    // Syntax color settings    
    panel.addRow(0, row++, createColorSettingsPanel(), true);

    return panel;
  }

  /*==============================MODE STUFF===================================*/

  /**
   * Sets the syntax checking mode to the specified mode.
   * 
   * @param mode the syntax checking mode
   */
  final void setMode(SyntaxCheckMode mode) {
    // NONE hides every control that only matters while checking is on.
    boolean enable = !mode.equals(SyntaxCheckMode.NONE);

    displayPanel2.setVisible(enable);
    colorPanel.setVisible(enable);
    previewPanel.setVisible(enable);
    
    updateModeLabel(mode);
  }

  /**
   * Updates the mode label on the Syntax Checking Page.
   * 
   * @param mode The syntax checking mode
   */
  private void updateModeLabel(SyntaxCheckMode mode) {
    modeSummaryLabel.setIcon(mode.getIcon());
    modeSummaryLabel.setText(SyntaxCheckMode.getModeLabel(mode));
  }

  /**
   * Create the 'Display Settings' panel that contains the warnings and notes
   * checkboxes.
   */
  private JPanel createDisplaySettingsPanel() {
    int row = 0;
    FormBuilder panel= new FormPanel("Display Settings");

    // Display warnings
    String tip = "Check to display warnings";
    warningsBox = panel.addCheckBoxRow(0, row++, "Display warnings", Preferences.isDisplayWarnings(), 
        ResourceStrings.SettingsEditorSyntaxCheckingPage_CHECK_TO_DISPLAY_WARNINGS, true, true);
    // The component name is set only for lookup; it does not affect behaviour.
    warningsBox.setName("show_full_path");
    warningsBox.addActionListener(listener);

    // Display notes
    tip = "Check to display notes";
    notesBox = panel.addCheckBoxRow(0, row++, "Display notes", Preferences.isDisplayNotes(), 
        ResourceStrings.SettingsEditorSyntaxCheckingPage_CHECK_TO_DISPLAY_NOTES, true, true);
    notesBox.addActionListener(listener);

    this.displayPanel2 = panel;
    return panel;
  }

  /**
   * Creates the color settings panel that contains the errors, warnings and
   * notes.
   */
  private JPanel createColorSettingsPanel() {

    // color settings
    colorPanel = SwingUtils.createTitledPanel("Color Settings", false, true);

    stylesEditor = new StyleEditorPanel();
    configureColorEditor();
    stylesEditor.setBorder(SwingUtils.createEmptyBorder());

    colorPanel.add(stylesEditor);
    // containerPanel is never returned or added, so only colorPanel ends up in the form.
    JPanel containerPanel = new PaddedPanel(this, new BorderLayout(5, 5));
    containerPanel.add(colorPanel, BorderLayout.CENTER);

    // Bind listeners
    bindColorListeners();
    return colorPanel;
  }

  /**
   * Configures the color editor by set the defaults, names, font and schema.
   */
  protected void configureColorEditor() {
    getStylesEditor().setDefaultStyles(StyleSupport.getStyleTitle(syntaxCheckKey));
    getStylesEditor().setNames(StyleSupport.getStyleNames(syntaxCheckKey));
    getStylesEditor().setStyleFont(StyleSupport.getDefaultFont());

    // Create a new schema
    SyntaxStyleSchema schema = StyleSupport.buildSchema(getStyles());
    getStylesEditor().setStyles(schema);
    getStylesEditor().refresh();
  }

  /**
   * Populates the editor with the selected styles.
   */
  protected void refreshPreviewStyles() {
    getPreviewEditor().setStyles(getStyles());
  }

  /**
   * Returns the preview text, with errors, warnings or notes depending on the
   * controlling checkboxes.
   * 
   * @return the preview text
   */
  protected String getPreviewText() {
    String text = "This is a simulated error,\n";

    if (warningsBox.isSelected()) {
      text += "This is a simulated warning.\n";
    }
    if (notesBox.isSelected()) {
      text += "This is a simulated note.\n";
    }
    return text;
  }

  /**
   * Updates the preview markers.
   */
  protected void updatePreviewMarkers() {
    getPreviewEditor().setText(getPreviewText());
    // i counts preview lines; it must follow the same order as getPreviewText(), so the error is
    // on line 0, then the warning, then the note.
    int i = 0;

    int lineStart = getPreviewEditor().getLineStartOffset(i);
    int lineEnd = getPreviewEditor().getLineEndOffset(i++);
    // The third argument is the marker type: 0 for the error, 1 for the warning, 3 for the note.
    getPreviewEditor().getMarkerModel().addMarker(lineStart, lineEnd, 0, "a simulated error");

    if (warningsBox.isSelected()) {
      lineStart = getPreviewEditor().getLineStartOffset(i);
      lineEnd = getPreviewEditor().getLineEndOffset(i++);
      getPreviewEditor().getMarkerModel().addMarker(lineStart, lineEnd, 1, "a simulated warning");
    }
    if (notesBox.isSelected()) {
      lineStart = getPreviewEditor().getLineStartOffset(i);
      lineEnd = getPreviewEditor().getLineEndOffset(i++);
      getPreviewEditor().getMarkerModel().addMarker(lineStart, lineEnd, 3, "a simulated note");
    }
  }

  /**
   * Creates the preview panel.
   */
  protected JPanel createPreviewPanel() {
    previewPanel = SwingUtils.createTitledPanel("Preview", false, false);
    // previewEditor must be assigned before any getPreviewEditor() call below.
    previewEditor = context.createCodeEditor();
    
    getPreviewEditor().setEditable(false);
    getPreviewEditor().setLineNumberVisible(true);
    getPreviewEditor().setCaretLineHighlight(true);

    // Color editor
    refreshPreviewStyles();

    // Set plain text
    getPreviewEditor().setTokenMarker(new PlainTokenMarker());

    // Fill editor
    updatePreviewMarkers();

    // Position the caret at the beginning of the editor
    getPreviewEditor().moveToDocumentStart(false);

    previewPanel.add(previewEditor, BorderLayout.CENTER);
    
    // Wrap the preview panel
    JPanel wrapper = createPanel();
    wrapper.add(previewPanel, BorderLayout.CENTER);
    
    getPreviewEditor().repaint();
    return wrapper;
  }

  /**
   * Get the preview editor.
   * 
   * @return the preview editor.
   */
  protected CodeEditorBase getPreviewEditor() {
    return previewEditor;
  }

  /**
   * Binds all the color related listeners of the StyleEditorPanel.
   */
  private void bindColorListeners() {
    // The styles list already has a selection listener; it is replaced before the item listeners
    // are added.
    replaceSelectionListener();

    // Regular combo boxes
    for (JComboBox combo : SettingsLayoutHelper.findComboBoxes(stylesEditor)) {
      combo.addItemListener(listener);
    }

    // ColorComboBox
    for (ColorComboBox colorCombo : SettingsLayoutHelper.findColorComboBoxes(stylesEditor)) {
      // Invalid values are allowed so that a partially typed color does not get rejected.
      colorCombo.setInvalidValueAllowed(true);
      colorCombo.addItemListener(listener);
    }

    // CheckBoxes
    for (JCheckBox checkBox : SettingsLayoutHelper.findCheckBoxes(stylesEditor)) {
      checkBox.addItemListener(listener);
    }
  }

  /**
   * Replaces the selection listener of the styles list.
   */
  private void replaceSelectionListener() {
    JList list = stylesEditor.getList();
    ListSelectionListener[] listeners = list.getListSelectionListeners();

    // Make sure there is at least one listener
    assert listeners.length != 0;
    ListSelectionListener original = listeners[0];
    assert original != null;

    // Remove the listener
    list.removeListSelectionListener(original);

    // Replace new listener
    list.addListSelectionListener(new ListSelectionGuard(this, original));
  }

  /**
   * Determines if at least one object has been changed.
   * 
   * @return <code>true</code> if one of the item change.
   */
  final boolean isModified() {
    return hasStyleChanges() || 
        (warningsBox.isSelected() != Preferences.isDisplayWarnings())||
        (notesBox.isSelected() != Preferences.isDisplayNotes());

  }

  /**
   * @return true if the style differ from the previous schema.
   */
  private boolean hasStyleChanges() {
    SyntaxStyleSchema previous = Preferences.getSynSchemas().getSchema(syntaxCheckKey);

    // Force commit of past edits
    stylesEditor.commitEdits();
    SyntaxStyleSchema current = stylesEditor.getStyles();

    // Compare all style (font, fg, bg)
    int styleCount = previous.getStyleCount();
    // A different style count counts as a change without comparing individual styles.
    if (styleCount != current.getStyleCount()) {
      return true;
    }

    for (int i = 0; i < styleCount; i++) {
      SyntaxStyle prevStyle = previous.getStyleByIndex(i);
      SyntaxStyle currStyle = current.getStyleByIndex(i);

      if (prevStyle.getFontStyle() != currStyle.getFontStyle() ||
          prevStyle.isBold() != currStyle.isBold() ||
          prevStyle.isItalic() != currStyle.isItalic() ||
          !colorsEqual(prevStyle.getForeground(), currStyle.getForeground()) ||
          !colorsEqual(prevStyle.getBackground(), currStyle.getBackground()) ||
          prevStyle.getEffect() != currStyle.getEffect() ||
          !colorsEqual(prevStyle.getEffectColor(), currStyle.getEffectColor()) ||
          !colorsEqual(prevStyle.getStripeColor(), currStyle.getStripeColor())) {
        return true;
      }
    }

    // No changes to report here
    return false;
  }

  /**
   * @return <code>true</code> is both colors are equivalent. 
   */
  private boolean colorsEqual(Color color1, Color color2) {
    // Two null colors are treated as equal.
    return (color1 == null) ? (color2 == null) : color1.equals(color2);
  }

  /**
   * @return the StyleEditorPanel.
   */
  protected StyleEditorPanel getStylesEditor() {
    return stylesEditor;
  }

  /**
   * @return the Vivado Preferences
   */
  protected Preferences getPreferences() {
    return context.getPreferences();
  }

  /**
   * Returns the default styles for the Syntax checking schemas.
   * 
   * @return the default styles
   */
  protected SyntaxStyleSchema getStyles() {
    return getPreferences().getSchema(syntaxCheckKey);
  }

  /**
   * Sets the styles for the Syntax checking schema.
   * 
   * @param currentAttributes the Style schema to set.
   */
  private void setStyles(SyntaxStyleSchema currentAttributes) {
    getPreferences().setSchema(syntaxCheckKey, currentAttributes);
  }

  @Override
  protected void reset() {

  }

  @Override
  protected boolean applyChanges() {
    SyntaxCheckMode checkMode = (SyntaxCheckMode) syntaxModeCombo.getSelectedItem();
    // SIGASI is the only mode that turns LSP on.
    boolean lspEnabled = checkMode.equals(SyntaxCheckMode.SIGASI);

    // Tell the user that a restart is required
    SyntaxCheckMode prevMode = EditorSettings.getSyntaxCheckMode();
    // The restart message is shown only when the mode actually changes and the new mode is not
    // NONE.
    if (prevMode != checkMode && checkMode != SyntaxCheckMode.NONE) {
      String prod = AppEnvironment.getAppName();
      CustomOptionPane.showTextDialog(this, 
            Messages.RESTART_REQUIRED,
            prod+" Settings", 
            JOptionPane.INFORMATION_MESSAGE);    
    }    

    // Store syntax checking options
    preferences.setBoolean("CODE_EDITOR_ENABLE_SYNTAX_CHECKING", !checkMode.equals(SyntaxCheckMode.NONE));
    preferences.setBoolean("CODE_EDITOR_LSP_ENABLE_2020_1", lspEnabled);
    preferences.setBoolean("CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS", warningsBox.isSelected());
    preferences.setBoolean("CODE_EDITOR_DISPLAY_SYNTAX_NOTES", notesBox.isSelected());
    
    // Apply the edited styles to every style schema
    for (SyntaxStyleKey key : SyntaxStyleKey.values()) {
      // Commit style changes
      SyntaxStyleSchema schema = getPreferences().getSchema(key);
      // Only entries with Integer keys are style indices; any other key type is skipped.
      for (Map.Entry<?,?> entry : stylesEditor.getModifiedEntries().entrySet()) {
        if (!(entry.getKey() instanceof Integer)) {
          continue;
        }
        int styleIndex = (Integer) entry.getKey();
  
        // The style entry to modify
        SyntaxStyle style = schema.getStyle(styleIndex);
        SyntaxStyle newStyle = stylesEditor.getStyles().getStyle(styleIndex);
        
        // Modify styles
        style.setFontStyle(newStyle.getFontStyle());
        style.setForeground(newStyle.getForeground());
        style.setBackground(newStyle.getBackground());
        style.setEffect(newStyle.getEffect());
        style.setEffectColor(newStyle.getEffectColor());
        style.setStripeColor(newStyle.getStripeColor());
      }
      getPreferences().setSchema(key, schema);
    }
    
    // Re-initialize all the editors based on the newly stored preferences
    EditorHelper.refreshEditors();

    // Save presentation changes
    stylesEditor.commitEdits();
    setStyles(stylesEditor.getStyles());

    // Store Preferences
    preferences.store();
    return true;
  }
}
