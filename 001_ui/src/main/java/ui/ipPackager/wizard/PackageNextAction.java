package ui.ipPackager.wizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.prefs.AppContext2;
import ui.frmwork.CommandFailedException;
import ui.utils.swing.CustomOptionPane;

/**
 * Next on the package project page: the chosen directory must be given and writable (and, for
 * sources, exist); the directory of the sources is remembered for the next time. Packaging the
 * current project first looks for its top modules, which may stop the wizard here.
 */
class PackageNextAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final PackageProjectPage page;

  PackageNextAction(PackageProjectPage page, String text) {
    super(text);
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    PackagerWizard wizard = page.wizard;
    String location = page.getIpLocation();
    if (location == null || location.isEmpty()) {
      CustomOptionPane.showTextDialog(page, "Please specify a directory.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    File directory = new File(location);
    // Sources must already exist. A project's IP directory may still be created, so it is only
    // checked for write access when it exists.
    if (wizard.pageOptions.isPackageSources() && !directory.isDirectory()) {
      CustomOptionPane.showTextDialog(page, "The directory '" + location + "' does not exist.", "Error",
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    // A directory that does not exist passes this check.
    if (directory.exists() && !directory.canWrite()) {
      CustomOptionPane.showTextDialog(page, "The directory '" + location + "' is not writable.", "Error",
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (wizard.pageOptions.isPackageSources()) {
      // The directory is stored only for sources, and only after the checks pass.
      AppContext2.getPrefs().setPreference("PACKAGER_PREVIOUS_PACKAGE_DIRECTORY", location);
    }

    // This is set before the task runs, because the task may clear it.
    wizard.setNextPage(wizard.pageOptions.isEditExisting() ? wizard.editProjectNamePage : wizard.nextDesignPage);
    if (wizard.pageOptions.isPackageProject()) {
      // The task clears the next page when the project has no top module to package.
      FindTopModulesTask task = new FindTopModulesTask(wizard);
      try {
        task.execute();
      } catch (CommandFailedException e) {
        CustomOptionPane.showTextDialog(page, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Progress reaches 100 only when the task returned without failing.
      task.setProgress(100);
    }
    AbstractDialogPage nextPage = wizard.getNextPage();
    // A null next page, as the task leaves it when there is no top module, keeps the wizard on
    // this page.
    if (nextPage != null) {
      wizard.setCurrentPage(nextPage, false);
    }
  }
}
