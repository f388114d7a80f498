/*
 * Shows an error dialog when no platform information was found for the task's platform name, with
 * Choose Platform, Cancel and OK buttons. The stored task supplies platformName both for the
 * message and for the file name suggested by the chooser. When the user picks a file that exists,
 * a new PlatformInfoTask for that file is run through a TaskRunner.
 */
package ui.platform.info;

import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.analyzer.config.AppContext2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.label.ResourceLabel;

class PlatformChooserDialog extends BaseDialog {

  final PlatformInfoTask task;

  /**
   * The task is stored before init() runs; createContentPanel reads task.platformName.
   */
  public PlatformChooserDialog(PlatformInfoTask task) {
    super(AppContext2.getParentWindow(), "Platform Information");
    this.task = task;
    setOptions(DialogOption.OK_CANCEL_OPTION);
    init();
  }

  /**
   * Accessor for the subtitle.
   * @return subtitle
   */
  @Override
  protected String getSubtitle() {
    return null;
  }

  /**
   * Accessor for the extra panel.
   * @return panel
   */
    @Override
  protected JPanel getExtraPanel() {
    return null;
  }

  /**
   * Accessor for the advanced options panel.
   * @return options
   */
  @Override
  protected Resource getAdvancedOptions() {
    return null;
  }

  /**
   * Create the content panel.
   * @return panel
   */
  @Override
  protected Component createContentPanel() {
    final FormBuilder form = new FormBuilder(false);
    int row = 0;
    // Rows are a spacer at 0, the message at 1 and a spacer at 2, so the message sits between two
    // gaps.
    form.addSpacer(0, row++);

    final ResourceLabel lbl = new ResourceLabel(String.format(
            "Unable to find platform information for %s.", task.platformName), IconSet.ERROR.getIcon(), (Resource) null);
    form.add(0, row++, lbl, true);

    form.addSpacer(0, row++);

    return form;
  }

  /**
   * Provides opportunity to apply panel borders, margin, etc.
   * @param panel panel to configure
   */
    @Override
  protected void configureButtons(JPanel panel) {
    super.configureButtons(panel);
    // The choose button gets its label before addButtons, and the buttons are added in the order
    // Choose Platform, Cancel, OK.
    chooseButton.setTextAndResource("Choose Platform", (Resource) null);
    
    // initialize buttons
    addButtons(Arrays.asList(new AbstractButton[] { chooseButton, getCancelButton(), getOkButton() }));
    
    // center buttons in panel
    FlowLayout fl_panel = (FlowLayout) panel.getLayout();
    // The cast requires the panel to have a FlowLayout after super.configureButtons; any other
    // layout throws ClassCastException.
    fl_panel.setAlignment(FlowLayout.CENTER);
    panel.setLayout(fl_panel);
  }

  /**
   * Opens a chooser limited to the platform file category and suggests platformName joined by a
   * dot to the first alternate extension, e.g. "zc" and "x" give "zc.x". A task starts only for a
   * valid path naming an existing file; super.onBrowse() runs in every case.
   */
  @Override
  public void onBrowse() {
    final String outputFile = FileDialogs.showFileDialog(AppContext2.getParentWindow(), "Choose Platform File",
            Collections.singletonList(ProjectFileView.xpfmCategory()), false, String.format("%s.%s", task.platformName,
                    ProjectFileView.xpfmListAltExts()[0]), false);

    if (StringUtils2.isValid(outputFile)) {
      final File platformFile = new File(outputFile);
      if (FileUtils2.existsFile(platformFile)) {
        final PlatformInfoTask chosenTask = new PlatformInfoTask(platformFile);
        new TaskRunner(AppContext2.getParentWindow(), chosenTask, false, false).run();
      }
    }

    super.onBrowse();
  }

}
