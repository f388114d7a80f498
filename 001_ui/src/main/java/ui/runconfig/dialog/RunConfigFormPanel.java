/*
 * Builds the rows of the run-configuration editor on a FormBuilder grid and stores each created
 * widget into the owning RunConfigEditPanel's fields. Each addXRow method takes the next free row,
 * places a label in column 0 and the widget in column 1, and returns the following row. Initial
 * values come from the selected configuration, or blanks and SW emulation when none is selected.
 * saveArgs and saveWorkDir write edits back and enable the dialog's OK button only when a value
 * actually changes.
 */
package ui.runconfig.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.runconfig.model.RunConfiguration;
import ui.runconfig.model.RunMode;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;

/**
 * Solo la lista dei campi
 */
class RunConfigFormPanel extends FormBuilder {

  /**
   * Edit panel that owns the widget fields and the updating flag; this form only creates and fills
   * those widgets.
   */
  final RunConfigEditPanel panel;

  RunConfigFormPanel(RunConfigEditPanel panel) {
    super(false);
    this.panel = panel;
    init();
  }

  private void init() {

    // Lockko l'update cosi da non avere direttamente l'evento di avvenuta modifica nelle config.
    panel.setUpdating(true);

    int row = 0;
    // Rows alternate spacer and field: spacer 0, launch mode 1, spacer 2, executable 3, and so on
    // up to show-page 15 and a final spacer at 16.
    addBlankLine(0, row++);
    row = addLaunchModeRow(row);
    addBlankLine(0, row++);
    row = addExecutableRow(row);
    addBlankLine(0, row++);
    // The working-directory row is built before the XRT row, yet saveWorkDir calls
    // xrtPanel.refreshState. The updating flag keeps saveWorkDir returning early until xrtPanel
    // exists.
    row = addWorkDirRow(row);
    addBlankLine(0, row++);
    row = addArgsRow(row);
    addBlankLine(0, row++);
    row = addEnvRow(row);
    addBlankLine(0, row++);
    row = addXrtRow(row);
    addBlankLine(0, row++);
    row = addActiveRow(row);
    addBlankLine(0, row++);
    row = addShowPageRow(row);
    addBlankLine(0, row++);
    this.setOpaque(false);

    // Abilito la gestione dei listener
    panel.setUpdating(false);

  }

  private int addActiveRow(int row) {
    RunConfiguration config = panel.getConfig();
    panel.activeCheck = new ResourceCheckBox("Make this configuration active", config != null && config.isActive(), (Resource) null);
    panel.activeCheck.addActionListener(new ActiveToggleListener(this));

    addComponentRow(0, row, panel.activeCheck, true);
    row++;
    return row;
  }

  private int addEnvRow(int row) {

    // Label
    addComponentRow(0, row, new ResourceLabel("Environment variables:", (Resource) null), false);

    // Field
    panel.envVarsPanel = new EnvVarsField(this, panel);
    addComponentRow(1, row, panel.envVarsPanel, true);

    row++;
    return row;
  }

  private int addXrtRow(int row) {

    // Label
    addComponentRow(0, row, new ResourceLabel("XRT configuration:", (Resource) null), false);

    // Field
    panel.xrtPanel = new ConfigFileField(this, panel);
    addComponentRow(1, row, panel.xrtPanel, true);

    row++;
    return row;
  }

  private int addShowPageRow(int row) {
    RunConfiguration config = panel.getConfig();

    boolean showPage = config != null ? config.isEnabled() : false;

    panel.showPageCheck = new ResourceCheckBox("Show this page before run", showPage, (Resource) null);
    panel.showPageCheck.addActionListener(new ShowPageToggleListener(this));

    this.addComponentRow(0, row, panel.showPageCheck, true);
    row++;
    return row;
  }

  private int addArgsRow(int row) {
    // Row con Args field
    panel.argsRow = new JPanel(new BorderLayout(2, 0));

    RunConfiguration config = panel.getConfig();
    String argValue = config != null ? config.getArguments() : "";

    // resource field
    panel.argsField = new ResourceTextField(argValue, (Resource) null);
    panel.argsField.setColumns(40);
    panel.argsField.getDocument().addDocumentListener(new ArgsFieldListener(this));

    panel.argsRow.add(panel.argsField, BorderLayout.CENTER);

    // Bottone edit di fianco
    DotsButton dotsButton =  new DotsButton((Resource) null);
    dotsButton.addActionListener(new ArgsEditListener(this));

    // The dots button is made square, with both sides equal to the text field's preferred height,
    // so it lines up with the field.
    int height = panel.argsField.getPreferredSize().height;
    dotsButton.setPreferredSize(new Dimension(height, height));
    panel.argsRow.add(dotsButton, BorderLayout.EAST);

    // Aggiungo il label + Row form default
    addComponentRow(0, row, new ResourceLabel("Arguments:", (Resource) null), false);
    addComponentRow(1, row, panel.argsRow, true);
    row++;

    return row;
  }

  /**
   * Copies the trimmed arguments text into the selected configuration when it differs from the
   * stored value, then enables OK. Returns true only when no configuration is selected, otherwise
   * false. It does not check updating itself: ArgsFieldListener does that, and ArgsPopup calls it
   * after clearing the flag.
   */
  final boolean saveArgs() {
    RunConfiguration config = panel.getConfig();
    if (config == null) return true;

    String args = panel.argsField.getText().trim();
    // getArguments must be non-null here. Trimming first means adding only spaces at either end
    // saves nothing.
    if (!config.getArguments().equals(args)) {
      config.setArguments(args);
      panel.owner.enableOkButton();
    }
    return false;
  }

  private int addWorkDirRow(int row) {

    RunConfiguration config = panel.getConfig();
    String workDirValue = config != null ? config.getWorkingDirectory() : "";

    panel.workDirField = new FileChooserField(this, "Specify Working Directory", workDirValue, false, (Resource) null, true);
    panel.workDirField.setColumns(40);
    panel.workDirField.getTextField().addPropertyChangeListener(new WorkDirListener(this));
    panel.workDirField.addChangeListener2(new WorkDirChangeListener(this));

    addLabel(0, row, "Working directory:", (Resource) null, panel.workDirField.getTextField(), null);
    addComponentRow(1, row, panel.workDirField, true);
    row++;
    return row;

  }

  /**
   * Shared by WorkDirListener and WorkDirChangeListener. The property-change listener fires for
   * any property of the text field, so the equality check below keeps unrelated events from
   * enabling OK. On a real change the XRT panel's state is also refreshed.
   */
  final void saveWorkDir() {
    if (panel.isUpdating()) return;

    RunConfiguration config = panel.getConfig();
    if (config == null) return;

    String workDir = panel.workDirField.getTextField().getText().trim();
    if (!config.getWorkingDirectory().equals(workDir)) {
      config.setWorkingDirectory(workDir);
      panel.xrtPanel.refreshState();
      panel.owner.enableOkButton();
    }
  }

  private int addExecutableRow(int row) {

    RunConfiguration config = panel.getConfig();
    String executableValue = config != null ? config.getExecutable() : "";

    panel.executableField = new FileChooserField(panel, "Specify Executable", executableValue, "Executable", false, (Resource) null, new ArrayList<>());
    panel.executableField.setColumns(40);
    panel.executableField.getTextField().getDocument().addDocumentListener(new ExecutableFieldListener(this));

    addLabel(0, row, "Executable:", (Resource) null, panel.executableField.getTextField(), null);
    addComponentRow(1, row, panel.executableField, true);
    row++;
    return row;

  }

  private int addLaunchModeRow(int row) {
    RunConfiguration config = panel.getConfig();

    panel.launchModeCombo = new BlockDesignComboBoxBase("Launch Mode", new RunMode[]{RunMode.SW_EMULATION, RunMode.HW_EMULATION, RunMode.HARDWARE}, (Resource) null);
    // Falls back to SW emulation when nothing is selected. The combo offers SW emulation, HW
    // emulation and hardware, in that order.
    panel.launchModeCombo.setSelectedItem(config != null ? config.getMode() : RunMode.SW_EMULATION);
    panel.launchModeCombo.setRenderer(new ProfileCellRenderer(this));
    panel.launchModeCombo.addActionListener(new RunModeAction(this));

    addComponentRow(0, row, new ResourceLabel("Launch mode:", (Resource) null), false);
    addComponentRow(1, row, panel.launchModeCombo, true);
    row++;
    return row;
  }


}
