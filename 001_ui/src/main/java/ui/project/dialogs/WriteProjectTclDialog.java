/*
 * Collects an output path and options, then writes a Tcl script that recreates the project. onOk
 * validates the path, asks before overwriting, turns the checkbox states into a write_project_tcl
 * command, and runs it through WriteTclTask on a TaskRunner. forceOverwrite and openedFilePath are
 * shared with TclFileChooser. The copy-sources and block-design boxes are package-private so
 * BlockDesignToggleListener can link them.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.io.File;
import java.util.Locale;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.chooser.helpers.FileOverwriteValidator;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;

public class WriteProjectTclDialog extends BaseDialog
{
  private static final String title = "Write Project to Tcl";

  private FileChooserField outputFileField;
  private ResourceCheckBox writeAllPropertiesBox;
  ResourceCheckBox recreateBlockDesignsBox;
  ResourceCheckBox copySourcesBox;
  private ResourceCheckBox writeObjectValuesBox;
  private ResourceCheckBox ignoreErrorsBox;
  private ResourceCheckBox suspendMessageLimitsBox;
  
  /**
   * Set by TclFileChooser or by an accepted overwrite prompt. When true, onOk skips the prompt and
   * adds -force, and it is reset after each write is launched.
   */
  boolean forceOverwrite;
  String openedFilePath;
  ProjectView project;
  
  public WriteProjectTclDialog(Component owner, ProjectView project)
  {
    super(owner, title);
    this.project = project;
    initDialog();
  }

  protected String getDescription()
  {
    return "Write a Tcl script which will recreate the current project using the specified options.";
  }

  protected Resource getHelpResource()
  {
    return Messages.WriteProjectTclDialog_WRITE_TCL_SCRIPT_WHICH_WILL_RECREATE;
  }

  protected Component createMainPanel()
  {
    // Both counters start at -1 and are incremented before each use, so the first row is 0.
    int row = -1;
    int optionRow = -1;
    FormBuilder lFormBuilder = new FormBuilder();
    
    String setText = "Output File";

    row++;
    lFormBuilder.addLabel(0, row, setText + ":", Messages.WriteProjectTclDialog_PROJECT_TCL_FILE);
    ResourceHelper.lastPath = "Output file name. The .tcl extension is optional.";    
    outputFileField = new TclFileChooser(this,project.getOwnerWindow(), "Project Tcl file", "Tcl Files", true, Messages.WriteProjectTclDialog_PROJECT_TCL_FILE, ProjectFileView.tclListAltExts());

    // The default target is the current chooser directory plus the project name; for example,
    // "/work" and "proj" give "/work/proj.tcl".
    String projectTclFile = FileDialogs.currentDirectoryPath() + FileUtils2.unixSeparator + project.getProject().getName() + ".tcl";
    outputFileField.setPath(projectTclFile);
    lFormBuilder.addComponentRow(1, row, outputFileField, true);
    
    FormBuilder optionsBuilder = new FormBuilder();
    optionsBuilder.setBorder(new TitledLineBorder("Options"));

    ResourceHelper.lastPath = "Write all properties (default & non-default) for the project object(s).";
    optionRow++;
    writeAllPropertiesBox = optionsBuilder.addCheckBox(0, optionRow, "Write all properties", false, Messages.WriteProjectTclDialog_WRITE_ALL_PROPERTIES, true, true);

    optionRow++;
    copySourcesBox = optionsBuilder.addCheckBox(0, optionRow, "Copy sources to new project", true, Messages.WriteProjectTclDialog_COPY_SOURCES_TO_NEW_PROJECT, true, true);
    copySourcesBox.addActionListener(new BlockDesignToggleListener(this));
    optionsBuilder.addLabel(0, optionRow, "  ", (Resource)null);
    optionRow++;
    // Column 1 indents this box under copy sources. It starts unchecked and is enabled only while
    // copy sources is checked, matching the listener.
    recreateBlockDesignsBox = optionsBuilder.addCheckBox(1, optionRow, "Recreate Block Designs using Tcl", false, Messages.WriteProjectTclDialog_RECREATE_BLOCK_DESIGNS_USING_TCL, false, false);
    recreateBlockDesignsBox.setEnabled(copySourcesBox.isSelected());
    
    optionRow++;
    writeObjectValuesBox = optionsBuilder.addCheckBox(0, optionRow, "Write object values", false, Messages.WriteProjectTclDialog_WRITE_OBJECT_VALUES, true, true);
    
    optionRow++;
    ignoreErrorsBox = optionsBuilder.addCheckBox(0, optionRow, "Ignore command errors", false, Messages.WriteProjectTclDialog_IGNORE_COMMAND_ERRORS, true, true);
    
    optionRow++;
    suspendMessageLimitsBox = optionsBuilder.addCheckBox(0, optionRow, "Suspend message limits during command execution", false, Messages.WriteProjectTclDialog_SUSPEND_MESSAGE_LIMITS_DURING_COMMAND, true, true);

    row++;
    lFormBuilder.addComponentRow(0, row, optionsBuilder, true);
    
    return lFormBuilder;
  }

  private void writeTclScript(String command, File file)
  {
    Task writeTclTask = new WriteTclTask(this, command, file);
    TaskRunner runner = new TaskRunner(project.getParentWindow(), writeTclTask);
    
    runner.startTask();
  }

  @Override
  public void onOk()
  {
    String absPath = outputFileField.getPath(false);

    // The extension is added unless the path already ends in .tcl in any letter case, so "out"
    // becomes "out.tcl" while "OUT.TCL" is kept; an empty path is left as it is.
    if ((!absPath.toLowerCase(Locale.ENGLISH).endsWith(".tcl")) && (absPath.length() > 0))
    {
      absPath = absPath + ".tcl";
    }
    File absFile = null;
    if (StringUtils2.isValid(absPath))
    {
      absFile = new File(absPath);
    }
    
    // ask once before overwriting an existing file
    if (!forceOverwrite && (absFile != null) && absFile.exists())
    {
      // A declined prompt keeps the dialog open. Accepting sets forceOverwrite, so the command
      // will carry -force.
      if (!(new FileOverwriteValidator()).validate(new File[] {absFile}))
      {
        return;
      }
      else
      {
        forceOverwrite = true;
      }
    }

    boolean validFilename = (absFile != null) ? FileUtils2.validateFileName(this, "Write Tcl", absPath) : false;
    // A file that does not exist yet counts as writable; an existing file must pass
    // isWritableFile.
    boolean fileWritable = validFilename ? (absFile.exists() ? FileUtils2.isWritableFile(absFile) : true) : false;

    boolean ok = validFilename && fileWritable;

    if (ok)
    {
      // Each option appends a flag with a trailing space, so the flags join without further
      // separators.
      String tclCommand = "write_project_tcl ";
      if (writeAllPropertiesBox.isSelected())
      {
        tclCommand += "-all_properties ";
      }

      // These two flags come from unchecked boxes: unchecking copy sources adds -no_copy_sources,
      // and leaving block-design recreation unchecked adds -use_bd_files.
      if (!copySourcesBox.isSelected())
      {
        tclCommand += "-no_copy_sources ";
      }

      if (!recreateBlockDesignsBox.isSelected())
      {
        tclCommand += "-use_bd_files ";
      }

      if (writeObjectValuesBox.isSelected())
      {
        tclCommand += "-dump_project_info ";
      }

      if (ignoreErrorsBox.isSelected())
      {
        tclCommand += "-quiet ";
      }

      if (suspendMessageLimitsBox.isSelected())
      {
        tclCommand += "-verbose ";
      }
      
      if (forceOverwrite)
      {
        tclCommand += "-force ";
      }

      // The braces make Tcl take the path as one literal word even when it contains spaces, as in
      // "write_project_tcl -use_bd_files -force {/work/proj.tcl}".
      String dialogCommand = tclCommand + "{" + absPath + "}";
      writeTclScript(dialogCommand, absFile);
      // Reset so that a later OK asks about overwriting again.
      forceOverwrite = false;
      super.onOk();
    }
    else
    {
      // Only these two failures show a message here, so a new file with an invalid name gets none
      // from this branch. Focus returns to the path field in every case.
      if (absFile == null)
      {
        CustomOptionPane.showTextDialog(this, "No output file has been specified.", title, JOptionPane.ERROR_MESSAGE);
      }
      else if (absFile.exists())
      {
        CustomOptionPane.showTextDialog(this, "Cannot write to the specified output file", title, JOptionPane.ERROR_MESSAGE);
      }
      outputFileField.getTextField().requestFocus();
    }
  }

}
