/*
 * A single-field dialog that collects command-line options for a design optimization run.
 * getOptionsField exposes the text field so the options can be read from outside. Subclasses can
 * override getOptionsLabel to use a different resource for the field.
 */
package ui.cellcreate;

import java.awt.Component;
import java.awt.Dimension;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.Strings;
import ui.utils.swing.fields.ResourceTextField;

public class OptDesignDialog extends BaseDialog {
  private ResourceTextField optionsField;

  public OptDesignDialog(Component parent, String title) {
    super(parent, title);
    init();
  }

  /**
   * Supplies the resource for the options text input in buildContent, so an override changes it
   * before the field is built.
   */
  protected Resource getOptionsLabel() {
    return Strings.OptDesignDialog_SPECIFY_COMMAND_LINE_OPTIONS_FOR_OPT_DESIGN;
  }

  public ResourceTextField getOptionsField() {
    return this.optionsField;
  }

  @Override
  protected String getDescription() {
    return "Run design optimization with the specified options.";
  }

  @Override
  protected Resource getDescriptionResource() {
    return Strings.OptDesignDialog_RUN_DESIGN_OPTIMIZATION_WITH_SPECIFIED;
  }

  @Override
  protected Component buildContent() {
    FormBuilder formBuilder = new FormBuilder();
    this.optionsField = formBuilder.addTextInput(0, 0, "Options:", "", getOptionsLabel(), true, true);
    // Fixes the preferred width at 200 while keeping the field's natural height.
    Dimension d = new Dimension(200, this.optionsField.getPreferredSize().height);
    this.optionsField.setPreferredSize(d);
    return formBuilder;
  }
}
