package ui.views.ipupgrade;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.data.common.TaskStatus;
import ui.data.common.iterators.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.design.BlockDesign;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base for commands that need the project's IP repository. They are applicable only when one
 * exists.
 */
public abstract class ProjectCommand extends ViewAction {
    
    protected StringList errors = new StringList();

    public ProjectCommand(ProjectView view) {
        super(view);
    }
    
    @Override
    public boolean isApplicable() {
        return project.hasIpRepo();
    }

    /**
     * Whether the command can run on the view's selection: the check that a command of the project
     * (the IP upgrade) makes itself; the selection rule of the view commands by default.
     */
    public boolean isUpgradeAvailable() {
        return super.canRun();
    }

    @Override
    protected boolean canRun() {
        return isUpgradeAvailable();
    }

    /** The window that the command's dialogs are shown over: the main frame of its view. */
    protected java.awt.Component getParentComponent() {
        return view.getMainFrame();
    }

    /**
     * On FAILED, shows the first collected error, or "<caption> failed." if none was collected.
     * The errors are then cleared so the next report starts empty.
     */
    protected void reportFailure(int result, String caption) {
        if (result == TaskStatus.FAILED) {
            ItemIterator it = errors.iterator();
            String errorMessage = it.hasNext() ? it.next() : caption + " failed.";
            CustomOptionPane.showTextDialog(getCurrentTask().getParentWindow(), errorMessage, caption, JOptionPane.ERROR_MESSAGE);
            errors = new StringList();
        }
    }

    public static boolean checkIpWritable(ProjectWindow frame, BlockDesign bd) {
        if (bd.isReadOnly()) { 
            CustomOptionPane.showTextDialog(frame, "IP '" + stripExtension(bd) + "' is read-only. To save your work, please use the 'File | Save Project As...' command first.", "Read-Only IP", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Only the last extension is removed. For example, "core.v.xci" becomes "core.v". A name whose
     * only dot is at position 0 is kept unchanged.
     */
    private static String stripExtension(BlockDesign bd) {
        String name = bd.getName();
        int lastDotPosition = name.lastIndexOf(".");
        return lastDotPosition > 0 ? name.substring(0, lastDotPosition) : name;
    }
  
}
