/*
 * Action that generates an HDL wrapper for each selected block design and either copies the
 * wrappers into the project or adds them in place. run checks that the project is writable, asks
 * CreateHdlWrapperDialog for the copy choice and then hands over to the base class run.
 * performOnDesigns fills wrappersByDesign, keyed by the constraint set each wrapper goes to, and
 * sets copyResult. onFinished then either starts ImportWrappersTask or asks whether to overwrite
 * existing files. copyWrapperFiles reopens the wrappers in the code editor. ImportWrappersTask
 * reads and rewrites wrappersByDesign and copyResult directly.
 */
package ui.views.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.actions.DesignActions;
import ui.boards.filebrowser.render.CreateHdlWrapperDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.common.TaskStatus;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.FilePathList;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;

public class CreateTopHdlAction extends MasterBlockRow
{
    /**
     * Generated wrapper files grouped by the constraint set they go into. The map is rebuilt from
     * empty on each performOnDesigns call and rewritten by ImportWrappersTask once the files are
     * imported.
     */
    HashMap<ConstraintSet, ArrayList<File>> wrappersByDesign = new HashMap<ConstraintSet, ArrayList<File>>();

    /**
     * Copy choice taken from the dialog and read by performOnDesigns and onFinished; it stays true
     * until a dialog says otherwise.
     */
    private boolean copyToProject = true;

    /**
     * Set to false when a constraint set reports that the wrappers cannot be added; importWrappers
     * then asks about overwriting instead of importing.
     */
    public boolean copyResult = true;

    /**
     * Paths of the last constraint set checked in performOnDesigns; showOverwriteDialog names its
     * first entry when a single wrapper was generated.
     */
    private FilePathList wrapperFiles;

    public CreateTopHdlAction(ProjectView view)
    {
        super(view);
    }

    @Override
    public String getActionName()
    {
        return "CreateTopHDL";
    }

    @Override
    protected String getBusyMessage()
    {
        return "Generating HDL wrapper...";
    }

    @Override
    protected String getTitle()
    {
        return CommandId.CREATE_TOP_HDL.getLabel(true);
    }

    /**
     * Flattens the map into one list in the map's key order, which for a HashMap is unspecified,
     * so only a one-entry list has a predictable first element.
     */
    final ArrayList<File> getWrapperFiles()
    {
        ArrayList<File> wrappers = new ArrayList<File>();

        for (ConstraintSet cs : wrappersByDesign.keySet())
        {
            wrappers.addAll(wrappersByDesign.get(cs));
        }

        return wrappers;
    }

    @Override
    public boolean isAvailable()
    {
        for (DataObject obj : view.getDesignFlags().getSelectedObjects())
        {
            if (obj != null && obj instanceof BlockDesign)
            {
                BlockDesign bDs = (BlockDesign) obj;
                // A top-level design qualifies only while it has no wrapper yet, while other
                // non-module-definition block design sources qualify either way. For example, a
                // top design whose getWrapper() is non-null is skipped.
                if (bDs.isBlockDesignSource() && !bDs.getSourceKind().isModuleDefinition() &&
                    (!bDs.getSourceKind().isTop() || bDs.getWrapper() == null) &&
                    bDs.isAvailable() && bDs.isEnabled())
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isEnabledState()
    {
        return hasSelectedDesigns();
    }

    @Override
    public void run()
    {
        // A false result from checkReadOnlyProject stops the action before any dialog is shown.
        if (!view.checkReadOnlyProject())
            return;

        CreateHdlWrapperDialog dialog = new CreateHdlWrapperDialog(view, getSelectedDesigns());
        dialog.showDialog();
        // Cancelling the dialog leaves copyToProject and wrappersByDesign unchanged and generates
        // nothing.
        if (dialog.isOK())
        {
            copyToProject = dialog.shouldCopyToProject();
            super.run();
        }
    }

    @Override
    protected void performOnDesigns(Project2 project, ArrayList<BlockDesign> blockDesigns)
    {
        // A fresh map for each call, so wrappers from an earlier run are not imported again.
        wrappersByDesign = new HashMap<ConstraintSet, ArrayList<File>>();

        // The project argument is replaced by this.project for everything below.
        project = this.project;

        for (BlockDesign bDs : blockDesigns)
        {
            String createdWrapper = DesignActions.createTopHdl(project, bDs);
            // A null or empty path from createTopHdl means no wrapper was made for that design,
            // and the design is left out of the map.
            if (createdWrapper != null && createdWrapper.length() > 0)
            {
                ConstraintSet cs = bDs.getConstraintSet();

                // Wrappers of designs in a block-design set are filed under the default constraint
                // set instead, so several designs can share one key.
                if (cs.getSetType().isBlockDesignSet())
                {
                    cs = project.getDesignMgr().getDefaultConstraintSet();
                }

                ArrayList<File> createdFiles = new ArrayList<File>();
                // An existing key reuses its stored list, so the new file lands in the list
                // already held by the map.
                if (wrappersByDesign.containsKey(cs))
                    createdFiles = wrappersByDesign.get(cs);
                else
                {
                    wrappersByDesign.put(cs, createdFiles);
                }

                createdFiles.add(new File(createdWrapper));
            }
        }

        // Add to project, if needed
        if (copyToProject)
        {
            // Checks each set in turn and stops at the first set that refuses the files, leaving
            // copyResult false and wrapperFiles holding that set's paths. If every set accepts,
            // wrapperFiles holds the last set's paths.
            for (ConstraintSet cs : wrappersByDesign.keySet())
            {
                wrapperFiles = new FilePathList();
                for (File wrapper : wrappersByDesign.get(cs))
                {
                    wrapperFiles.addPath(FileUtils2.getAbsolutePathNormalized(wrapper));
                }
                copyResult = cs.canAddFiles(wrapperFiles, false);
                if (!copyResult)
                    break;
            }
        }
        else
        {
            // warn about wrappers that were already imported and add the missing ones
            for (ConstraintSet cs : wrappersByDesign.keySet())
            {
                // if any of the source file in the BD is from the set wrappersByDesign
                // then the wrapper file is imported already.
                for (Iterator it = cs.getDesigns().iterator(); it.hasNext();)
                {
                    final BlockDesign bDs = (BlockDesign) it.next();
                    final String fileName = bDs.getOriginalPath();
                    if (StringUtils2.isValid(fileName))
                    {
                        final File file = new File(fileName);
                        for (File wrapper : wrappersByDesign.get(cs))
                        {
                            // A design whose original path equals a generated wrapper gets a
                            // warning posted to the Swing event thread; the break stops the
                            // wrapper scan for that design only.
                            if (wrapper.equals(file))
                            {
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    public void run()
                                    {
                                        CustomOptionPane.showTextDialog(view.getDialogParent(),
                                            String.format("The generated wrapper file has already been imported into the project, the imported file is:\n'%s'",
                                                fileName), "Existing Wrapper File", JOptionPane.WARNING_MESSAGE);
                                    }
                                });
                                break;
                            }
                        }
                    }
                }

                // Only wrappers the set cannot already find are added, so a file already in the
                // set is not added a second time.
                ArrayList<File> listOfNonLoadedSources = new ArrayList<File>();
                for (File file : wrappersByDesign.get(cs))
                {
                    if (cs.findFile(file) == null)
                    {
                        listOfNonLoadedSources.add(file);
                    }
                }
                if (listOfNonLoadedSources.size() > 0)
                {
                    DesignActions.addFilesToDesign(project, cs, listOfNonLoadedSources, false, false);
                }
            }
        }
    }

    @Override
    protected void onFinished(int exitValue)
    {
        // The import step follows only a DONE status with copying on; with copying off, the
        // wrappers were already added in performOnDesigns.
        if (exitValue == TaskStatus.DONE)
        {
            if (copyToProject)
            {
                importWrappers();
            }
        }
    }

    public void importWrappers()
    {
        // When copyResult is false, the overwrite question is asked later on the Swing event
        // thread.
        if (copyResult)
        {
            Task importHdlWrappersTask = new ImportWrappersTask(this);
            new TaskRunner(view.getParentWindow(), importHdlWrappersTask).startTask();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    showOverwriteDialog();
                }
            });
        }
    }

    private void showOverwriteDialog()
    {
        String overwriteMsg;
        ArrayList<String> lst = wrapperFiles.getPaths();
        // The count comes from the map, while the single file name comes from wrapperFiles, that
        // is, from the paths of the last set checked.
        if (getWrapperFiles().size() == 1)
        {
            overwriteMsg = "HDL wrapper file '" + new File(lst.get(0)).getName() +
                "' has been generated. However, a file with this name already exists in your project. Would you still like to copy this file into your project? ";
        }
        else
        {
            overwriteMsg = getWrapperFiles().size() +
                " HDL wrapper files have been generated. However, files with the same names already exists in your project. Would you still like to copy these files into your project? ";
        }
        final String okCancelLabels[] = { "Copy and overwrite", "Do not copy" };
        int choice = CustomOptionPane.showChoiceDialog(view.getDialogParent(), overwriteMsg, "Create HDL Wrapper", JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, okCancelLabels, okCancelLabels[1]);
        // Index 1 is 'Do not copy', the default button. Choosing it, or closing the dialog, only
        // reopens existing wrappers. Choosing 'Copy and overwrite' imports them, but while the
        // view is busy the whole question is posted again, so the user is asked again.
        if (choice == 1 || choice == JOptionPane.CLOSED_OPTION)
        {
            copyWrapperFiles();
        }
        else
        {
            if (view.isBusy())
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        showOverwriteDialog();
                    }
                });
            }
            else
            // just import
            {
                Task importHdlWrappersTask = new ImportWrappersTask(this);
                new TaskRunner(view.getParentWindow(), importHdlWrappersTask).startTask();
            }
        }
    }

    final void copyWrapperFiles()
    {
        // reopen each existing wrapper file, resetting an open editor first
        for (File wrapper : getWrapperFiles())
        {
            // Wrapper files that do not exist on disk are skipped.
            if (wrapper.exists())
            {
                CodeView currentView = view.getWorkspace().getMainPanel().getFlowNavigator().findCodeView(wrapper);
                if (currentView != null)
                {
                    currentView.discardChanges();
                }

                view.getWorkspace().getMainPanel().getFlowNavigator().openFile(wrapper, false);
            }
        }
    }
}
