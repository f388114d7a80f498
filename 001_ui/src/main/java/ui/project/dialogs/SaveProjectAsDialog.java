/*
 * Collects a new project name and location plus two options, then hands the save to an exit prompt
 * along with a follow-up runnable. The name fields come from a UserDirs helper whose panel is
 * placed into the form, so the helper must exist before the dialog is built. OK validates the
 * name, the location and write access before closing. It then cancels or hides the window's other
 * titled dialogs and chooses a runnable that restores the layout and can also import files. It
 * asks for an upgrade only for a past-version project that has run results in a non-interactive
 * session.
 */
package ui.project.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.HelpTitled;
import ui.data.common.ProjectVersion;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.frmwork.CommandFailedException;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.workspace.ExitPrompt;

/**
 * The dialog for the Save Project As.
 */
public class SaveProjectAsDialog extends BaseDialog {
  private static final String TITLE = "Save Project As";
  
  /**
   * A dialog for the user dir. Contains a project name field and a directory selection. 
   */
  private UserDirs nameDialog;
  /**
   * Check boxes.
   */
  private ResourceCheckBox importAllCheckBox, includeRunResultsCheckBox;
  /**
   * Context tab.
   */
  PlanAheadBaseTab context;
  
  /**
   * Create the dialog.
   * 
   * @param parent - parent window
   * 
   * @param context - context
   */
  public SaveProjectAsDialog(Component parent, PlanAheadBaseTab context) {
    super(parent, TITLE);
    this.context = context;
    // Created before buildDialog because createContent adds its panel to the form.
    nameDialog = new UserDirs(parent, TITLE, true);
    buildDialog();
  }
  
  
  @Override
  protected String getDescription() { return "Save this project to a new name and location."; }
  

  @Override
  protected Resource getDescriptionResource() { return ResourceStrings.SaveProjectAsDialog_SAVE_THIS_PROJECT_TO_NEW_NAME; }
  

  @Override
  protected Component createContent() {
    FormBuilder fb = buildForm();
    nameDialog.addPanel(fb, 0, 0);
    JPanel panel = new JPanel(new BorderLayout());
    includeRunResultsCheckBox = new ResourceCheckBox("Include run results", null, true, 
        ResourceStrings.SaveProjectAsDialog_INCLUDE_RUN_RESULTS);
    includeRunResultsCheckBox.bindPreference("SAVE_PROJECT_AS_INCLUDE_RUN_RESULTS");
    importAllCheckBox = new ResourceCheckBox("Import all files to the new project", 
        ResourceStrings.SaveProjectAsDialog_IMPORT_ALL_FILES_TO_NEW_PROJECT);
    importAllCheckBox.bindPreference("SAVE_PROJECT_AS_IMPORT_ALL_FILES_TO_NEW_PROJECT");
    JPanel nestedPanel = new JPanel(new BorderLayout());
    nestedPanel.add(fb, BorderLayout.CENTER);
    panel.add(includeRunResultsCheckBox, BorderLayout.CENTER);
    // The import option is shown only when some block design in a constraint set is not local;
    // onOk reads its selected state either way.
    if (hasNonLocalSources()) {
      panel.add(importAllCheckBox, BorderLayout.SOUTH);
    }
    nestedPanel.add(panel, BorderLayout.SOUTH);
    return nestedPanel;
  }
  
  /**
   * Return {@code true} if there are non-local sources in the design.
   */
  private boolean hasNonLocalSources() {
    // With no design there is nothing non-local to import, so the answer is false.
    Design design = context.getProject().getDesign();
    if (design == null) {
      return false;
    }
    for (ConstraintSet cs : design.getConstraintSets()) {
      for (BlockDesign bd : cs.getBlockDesigns()) {
        if (!bd.isLocal()) {
          return true;
        }
      }
    }
    return false;
  }
  
  
  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    // Height follows the content, but width is fixed to 550 scaled through SwingUtils, so long
    // paths do not widen the dialog.
    size.width = SwingUtils.scaled(550.0f);
    return size;
  }
  
  
  /**
   * Handle a click on the OK button.
   */
  @Override
  public void onOk() {
    
    // Validate.
    if (!nameDialog.validate(true)) {
      // Each failed check returns without closing, so the dialog stays open for correction.
      return;
    }
    if (!nameDialog.isLocationValid()) {
      return;
    }
    
    String projectName = nameDialog.getProjectName();
    String location = nameDialog.getLocation(true);
        
    // Verify that we can write to the directories.
    String projDir = FileUtils2.withTrailingSeparator(location) + projectName;
    // The target is the location joined with the project name, e.g. location '/w' and name 'p'
    // give '/w/p'; if it can't be written, an error is shown and the dialog stays open.
    if (!FileUtils2.isWritablePath(projDir)) {
      String msg = projDir + " is not writable.\n" +
                 "Please check your file and folder access permission settings.";
      CustomOptionPane.showTextDialog(context.getWindow(), msg, TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // Effect the dialog.
    super.onOk();
    
    // Dismiss other dialogs of the window.
    dismissOtherWindows();
    
    // reopenView and isPastVersion read the current project here, before saveAs is called.
    ExitPrompt exitPrompt = new ExitPrompt(context.getWorkspace());
    boolean reopenView = context.getProject().isViewOpen();
    
    boolean isPastVersion = isPastVersion();
    
    // The import runnable replaces the plain one when its box is checked; both restore the project
    // layout only if a view was open.
    Runnable runnable = new SaveProjectAsRunnable(this, reopenView);
    
    if (importAllCheckBox.isSelected()) {
      runnable = new SaveProjectAsImportRunnable(this, reopenView);
    }
    
    // Example: a past-version project with run results, saved in a non-interactive session, gives
    // true; an interactive session or a project with no run results gives false.
    boolean upgrade = isPastVersion && context.getProject().hasRunResults() && !AppEnvironment.isInteractive();
    
    exitPrompt.saveAs(projectName, location, runnable, includeRunResultsCheckBox.isSelected(), upgrade);
  }
  
  /**
   * Dismiss other dialogs of the context's window. 
   */
  private void dismissOtherWindows() {
    if (context == null || context.getWindow() == null) {
      return;
    }
    // Clicking a dialog's cancel button runs that dialog's own cancel handling; a component
    // without one is only hidden.
    for (HelpTitled titled : SwingUtils.getTitledComponents(context.getWindow())) {
      ResourceButton button = titled.getCancelButton();
      if (button != null) {
        // Closes the dialog by clicking its cancel button.
        button.doClick();
      } else {
        titled.setVisible(false);
      }
    }
  }
  
  /**
   * Return {@code true} if the project file is from a past version.
   */
  private boolean isPastVersion() {
    PlanAhead pa = PlanAhead.getInstance();
    ProjectVersion version;
    try {
      version = pa.checkProjectVersion(context.getProject().getFileName());
    } catch (CommandFailedException e) {
      String msg = e.getMessage();
      CustomOptionPane.showTextDialog(context.getWindow(), msg, "Project File Error", JOptionPane.ERROR_MESSAGE);
      // A failed version check shows the error and counts as not past, so the save goes on without
      // an upgrade.
      return false;
    }
    return version.equals(ProjectVersion.PAST);
  }
  
}
