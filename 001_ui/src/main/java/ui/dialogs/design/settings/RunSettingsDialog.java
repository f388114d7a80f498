package ui.dialogs.design.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.design.dialogs.options.OptionsPanel;
import ui.views.workspace.DialogOwner;

/**
 * The settings of a run: the options of its strategy, step by step (see OptionsPanel), and, for a
 * run made incrementally, its reference checkpoint. OK puts the edited options into the run; a
 * read-only run shows them without letting them be edited.
 */
public class RunSettingsDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  private final DialogOwner window;
  private final Run run;
  private final boolean showDescription;
  private final boolean readOnly;
  private boolean incrementalMode;
  private OptionsPanel optionsPanel;

  public RunSettingsDialog(DialogOwner window, Run run, boolean showDescription, boolean readOnly) {
    super(window == null ? null : window.getMainFrame(), "Run Settings" + (run == null ? "" : ": " + run.getName()));
    this.window = window;
    this.run = run;
    this.showDescription = showDescription;
    // Nothing is built here. incrementalMode is read in createContent, so it must be set before
    // the content is built.
    this.readOnly = readOnly;
  }

  /** Whether the run's reference checkpoint (incremental synthesis or implementation) is shown too. */
  public void setIncrementalMode(boolean incremental) {
    this.incrementalMode = incremental;
  }

  public boolean isIncrementalMode() {
    return incrementalMode;
  }

  public OptionsPanel getOptionsPanel() {
    return optionsPanel;
  }

  @Override
  protected Component createContent() {
    optionsPanel = new OptionsPanel(window, run, showDescription, true, true);
    optionsPanel.setEditable(!readOnly);
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    panel.add(optionsPanel, BorderLayout.CENTER);
    if (incrementalMode) {
      panel.add(optionsPanel.getCheckpointPanel(), BorderLayout.SOUTH);
    }
    panel.setPreferredSize(new Dimension(640, 480));
    return panel;
  }

  @Override
  protected void onOk() {
    if (optionsPanel != null && !readOnly) {
      // Stops an open cell editor, so its value is part of the validation and of what is applied.
      optionsPanel.stopCellEditing();
      if (!optionsPanel.validateOptions()) {
        JOptionPane.showMessageDialog(this, "Some option values are not valid.", getTitle(),
            JOptionPane.ERROR_MESSAGE);
        // Invalid values keep the dialog open, and nothing is applied.
        return;
      }
      if (optionsPanel.isModified()) {
        // Unmodified options are not written back. The design is null without a window or a
        // project.
        optionsPanel.apply(window == null || window.getProject() == null ? null : window.getProject().getCurrentDesign(), run);
      }
    }
    // A read-only dialog just closes.
    super.onOk();
  }
}
