/*
 * Background task started by CreateTopHdlAction that adds the generated wrapper files to their
 * constraint sets, then reports the result and reopens the files once done. It works directly on
 * the action's wrappersByDesign map and copyResult flag, so the action must have run
 * performOnDesigns first. On DONE it swaps each wrapper's generated path for the path of the
 * imported design in the project. It then calls copyWrapperFiles so editors open the project
 * copies.
 */
package ui.views.commands;

import java.io.File;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.data.common.TaskStatus;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.ElfIterator;
import ui.utils.swing.CustomOptionPane;
import ui.frmwork.BackgroundTask;

class ImportWrappersTask extends BackgroundTask
{
    final CreateTopHdlAction action;

    ImportWrappersTask(CreateTopHdlAction action)
    {
        this.action = action;
    }

    @Override
    public String getTitle()
    {
        return "Import HDL Wrapper";
    }

    @Override
    public String getProgressText()
    {
        return "Importing HDL wrapper...";
    }

    @Override
    public boolean isCancellable()
    {
        return false;
    }

    @Override
    public void doWork()
    {
        for (ConstraintSet cs : action.wrappersByDesign.keySet())
        {
            // Each constraint set receives only its own wrapper list.
            DesignActions.addSourcesWithFlag(action.project, cs, action.wrappersByDesign.get(cs), false);
        }
    }

    @Override
    public void onProgress(int progress)
    {
        if (progress == TaskStatus.DONE)
        {
            // Nothing is reported or reopened when no wrapper was generated.
            if (action.getWrapperFiles().size() > 0)
            {
                // The success message appears only when the copy check passed. After the user
                // chose to overwrite, the files are still remapped and reopened, but without the
                // message.
                if (action.copyResult)
                {
                    // Print message
                    String postImportMsg;
                    if (action.getWrapperFiles().size() == 1)
                    {
                        postImportMsg = "HDL wrapper file '" + action.getWrapperFiles().get(0).getName() +
                            "' has been generated and copied into your project.";
                    }
                    else
                    {
                        postImportMsg = action.getWrapperFiles().size() + " HDL wrapper files have been generated and copied into your project.";
                    }
                    CustomOptionPane.showTextDialog(action.view.getParentWindow(), postImportMsg, "Create HDL Wrapper", JOptionPane.INFORMATION_MESSAGE);
                }

                // Update map using paths from imported designs
                for (ConstraintSet cs : action.wrappersByDesign.keySet())
                {
                    // imported BD files in project have identical name to but different path from those specified in upfront
                    ElfIterator bDesignIt = cs.getDesigns();
                    while (bDesignIt.hasNext())
                    {
                        BlockDesign design = bDesignIt.nextDesign();

                        // Files are compared as File objects built from paths, so the generated
                        // path must equal the design's original path exactly. On a match, the
                        // entry is replaced by the design's project file; for example, a wrapper
                        // generated at a build path becomes the copy inside the project.
                        if (action.wrappersByDesign.get(cs).contains(new File(design.getOriginalPath())))
                        {
                            action.wrappersByDesign.get(cs).remove(new File(design.getOriginalPath()));
                            action.wrappersByDesign.get(cs).add(design.getFile());
                        }
                    }
                }

                // Reopen the wrapper files at their imported locations
                action.copyWrapperFiles();
            }
        }
    }

    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    @Override
    public boolean isFinished()
    {
        return false;
    }
}
