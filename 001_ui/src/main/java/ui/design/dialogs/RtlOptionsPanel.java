/*
 * Adds RTL option controls into a parent form, starting at a given row, seeded from the main
 * constraint set's RTL options. The controls are a top module field and, for RTL projects only, a
 * language options panel. They go into parentPanel, not into this builder. getRtlOptions builds a
 * fresh options object from the controls, and setRtlOptions pushes values back into them.
 * addCompletionListener wires one listener to the field, its key releases and the language panel.
 */
package ui.design.dialogs;

import java.awt.Dialog;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.design.TopModuleField;
import ui.data.rtl.RtlOptions;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.FormBuilder;
import ui.hdl.options.HdlOptionsPanel;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.utils.swing.panels.form.FormPanel;

public class RtlOptionsPanel extends FormBuilder {
  public RtlOptionsPanel(Dialog owner, Project2 project, FormBuilder parentPanel, int row) {
    // All fields must be assigned before buildControls runs, since it reads row, project,
    // parentPanel and owner.
    super(true, defaultInsets);
    this.row = row;
    this.project = project;
    this.parentPanel = parentPanel;
    this.owner = owner;
    buildControls();
  }

  private void buildControls() {
    RtlOptions rtlOptions = project.getDesignMgr().getMainConstraintSet().getRtlOptions();

    JLabel topModuleLabel = parentPanel.addLabel(0, row, "Top module name: ", ResourceStrings.RTLOptionsPanel_TOP_MODULE_NAME,
        false);
    String defaultHint = "Select the top module of your design.";
    topModuleField = new TopModuleField(project, owner, null, null, rtlOptions.getTopModule(),
        ResourceStrings.RTLOptionsPanel_SELECT_TOP_MODULE_OF_YOUR_DESIGN);
    topModuleLabel.setLabelFor(topModuleField.getFocusComponent());
    // The label and the field share the M mnemonic, so pressing that mnemonic moves focus to the
    // field.
    topModuleLabel.setDisplayedMnemonic('M');
    topModuleField.getFocusComponent().setMnemonic('M');
    // The post-increment advances row so the language panel takes the next row.
    parentPanel.addComponentRow(1, row++, topModuleField, true);

    // Non-RTL projects leave languageOptionsPanel null, and every later use checks for that.
    if (project.isRtlProject()) {
      parentPanel.addComponentRow(0, row++, createLanguagePanel(), true);
    }
  }

  public RtlOptions getRtlOptions() {
    // Returns a new object holding the current top module and, when present, the language panel's
    // settings. Other values are whatever a new RtlOptions holds.
    RtlOptions options = new RtlOptions();
    options.setTopModule(topModuleField.getTopModuleName());
    if (languageOptionsPanel != null)
      languageOptionsPanel.applyTo(options);
    return options;
  }

  public void setRtlOptions(RtlOptions rtlOptions) {
    topModuleField.setTopModuleName(rtlOptions.getTopModule());
    // The language panel receives a fresh copy, made with copyFrom's flag false, rather than the
    // caller's object.
    RtlOptions defaultOptions = new RtlOptions();
    defaultOptions.copyFrom(rtlOptions, false);
    if (languageOptionsPanel != null)
      languageOptionsPanel.setSettings(defaultOptions);
  }

  public boolean hasValidTopModule() {
    return topModuleField.hasValidTopModule();
  }

  public boolean isLanguageOptionsModified() {
    // Returns false when there is no language panel.
    return languageOptionsPanel != null && languageOptionsPanel.modified;
  }

  public void addCompletionListener(ChangeListener2 listener) {
    topModuleField.addListener(listener);
    // Each key release also fires the listener with null, so typing counts as a change before the
    // field reports one.
    topModuleField.getInputComponent().addKeyListener(new TopModuleKeyAdapter(this, listener));
    if (languageOptionsPanel != null)
      languageOptionsPanel.setListener(listener);
  }

  public void focusTopModule() {
    if (topModuleField != null) {
      topModuleField.getFocusComponent().requestFocusInWindow();
    }
  }

  /**
   * Wraps a HdlOptionsPanel in a titled form. The panel is seeded with a copy of the main
   * constraint set's RTL options.
   */
  private JPanel createLanguagePanel() {
    FormBuilder formBuilder = new FormPanel("Language Options");
    RtlOptions rtlOptions = project.getDesignMgr().getMainConstraintSet().getRtlOptions();
    RtlOptions defaultOptions = new RtlOptions();
    defaultOptions.copyFrom(rtlOptions, false);
    languageOptionsPanel = new HdlOptionsPanel(owner, project, defaultOptions, false);
    formBuilder.addComponentRow(0, 0, languageOptionsPanel, true);
    return formBuilder;
  }

  private int row;
  private TopModuleField topModuleField;
  private HdlOptionsPanel languageOptionsPanel;
  private Project2 project;
  private FormBuilder parentPanel;
  private Dialog owner;
}
