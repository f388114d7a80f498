/*
 * Lets the user replace a selected block design source file with another file chosen on disk.
 * findSourceFile picks the first selected source file and accepts it only if it is not of a
 * read-only or IP read-only type, is unlocked, is not generated, is local unless allowNonLocal is
 * set, and has a constraint set. canRun uses the same check. run opens a file chooser filtered to
 * the file's extensions and hands the choice to a ReplaceFileTask. That task updates the file,
 * retargets the constraint set when needed and refreshes the source manager.
 */
package ui.views.commands;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class UpdateSourceFilesAction extends ViewAction {
    // when false, only local files can be updated
    private boolean allowNonLocal;

    public UpdateSourceFilesAction(ProjectView projectView, boolean allowNonLocal) {
        super(projectView);
        this.allowNonLocal = allowNonLocal;
    }

    @Override
    public String getId() {
        return "UpdateSourceFiles";
    }

    @Override
    protected boolean canRun() {
        return hasSourceFile();
    }

    @Override
    protected void run() {
        // run exits quietly when the view cannot be activated or no acceptable file is selected.
        if (!viewPanel.ensureActive()) {
            return;
        }

        BlockDesign bdFile = findSourceFile();
        if (bdFile == null) {
            return;
        }

        // findSourceFile has already required a constraint set, so targetSourceFile is not null
        // here.
        ConstraintSet targetSourceFile = bdFile.getConstraintSet();
        BlockDesign currFile = targetSourceFile.getTargetFile();

        String startDir = null;
        // The chooser starts in the file's location only if that location's parent directory
        // exists. For example, a location of /a/b/top.bd is kept when /a/b exists; otherwise
        // startDir is left null.
        if (bdFile.hasLocation()) {
            startDir = bdFile.getLocation();
            String parentDir = startDir != null ? new File(startDir).getParent() : null;

            if (parentDir == null || !new File(parentDir).exists()) {
                startDir = null;
            }
        }
        // The filter accepts only the extensions of the current file's type and is named after
        // that type.
        String[] fileTypes = bdFile.getFileType().getExtensions()
                .toArray(new String[bdFile.getFileType().getExtensions().size()]);
        ExtensionFileFilter nameFilter = new ExtensionFileFilter(fileTypes, bdFile.getFileType().name());

        String newFileTitle = "Update " + bdFile.getName();

        String newJava = FileDialogs.chooseFileWithFlag(viewPanel.getDialogParent(), newFileTitle,
                Collections.singletonList(nameFilter), startDir, false);

        // Nothing is replaced when the chooser returns null.
        if (newJava != null) {
            File newFile = new File(newJava);
            String newFilePath = null;
            // When this file is the constraint set's target, the new target path keeps the current
            // file's folder and takes the chosen file's name. For example, current /p/src/top.bd
            // and chosen /tmp/new.bd give /p/src/new.bd. Otherwise newFilePath stays null and the
            // task leaves the target alone.
            if (currFile != null && bdFile.equals(currFile)) {
                String newParentFolder = currFile.getFile().getParent();
                newFilePath = newParentFolder + FileUtils2.FILE_SEPARATOR + newFile.getName();
            }

            replaceSourceFile(bdFile, newFile, targetSourceFile, newFilePath);
        }
    }

    private void replaceSourceFile(BlockDesign bdFile, File newFile, ConstraintSet targetSourceFile, String newFilePath) {
        ReplaceFileTask rTask = new ReplaceFileTask(this, getView().getDialogOwner(), bdFile, newFile, newFilePath,
                targetSourceFile);
        TaskRunner taskRunner = new TaskRunner(getView().getDialogParent(), rTask);
        taskRunner.startTask();
    }

    private BlockDesign findSourceFile() {
        assert viewPanel != null && viewPanel.getSelection() != null;
        assert project != null && project.getSourceManager() != null;

        // Only the first selected source file is considered. The loop breaks after one element and
        // leaves bdFile null when nothing is selected.
        BlockDesign bdFile = null;
        Collection srcFiles = viewPanel.getSelection().getSelectedOfType(DataType.SRC_FILE);
        for (Iterator it = srcFiles.iterator(); it.hasNext();) {
            bdFile = (BlockDesign) it.next();
            break;
        }

        // file is null if nothing is selected.
        // the chosen file must be usable and have a constraint set
        boolean bRealSrcFile = (!isUnusable(bdFile) && (allowNonLocal || (!allowNonLocal && bdFile.isLocal())));
        // isUnusable returns true for null, so the preceding check short-circuits before isLocal
        // is called on a null file. This line then also requires a constraint set.
        bRealSrcFile = (bRealSrcFile && bdFile.getConstraintSet() != null) ? true : false;
        return bRealSrcFile ? bdFile : null;
    }

    private boolean hasSourceFile() {
        return (findSourceFile() != null);
    }

    /**
     * A file is unusable when it is null, of a read-only or IP read-only type, locked, or
     * generated.
     */
    private boolean isUnusable(BlockDesign bdfile) {
        return (bdfile == null || bdfile.getFileType().isReadOnlyType() || bdfile.getFileType().isIpReadOnlyType()
                || bdfile.isLocked() || bdfile.getOrigin().isGenerated());
    }
}
