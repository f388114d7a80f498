package ui.views.commands;

import javax.swing.JOptionPane;

import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;
import ui.views.schematic.ImportPlatformDialog;

/**
 * <p>
 * An action used to import VSI platform into a VSI project.
 *
 */
public class ImportVsiPlatformAction extends ViewAction {

    private DesignContext vsiProject;

    /**
     * Constructor of the action.
     * 
     * @param view
     *            - the design context object to which this action is associated
     */
    public ImportVsiPlatformAction(DesignContext view) {
        super(view);
        vsiProject = view;
    }

    @Override
    public boolean isEnabled() {
        // Enabled exactly when visible.
        return isVisible();
    }

    @Override
    public boolean isVisible() {
        // Needs the system view and a VSI project, and both are checked on every call.
        return AppEnvironment.isSystemView() && vsiProject.getIpBlock().isVsiProject();
    }

    @Override
    public String getId() {
        return "ImportVsiPlatform";
    }

    @Override
    protected void run() {
       // With no platforms in the project the dialog is not opened, and the user gets a message
       // instead.
       if (vsiProject.getProject().getDesignMgr().getPlatforms().size() == 0) {
          CustomOptionPane.showTextDialog(vsiProject.getParentWindow(), "There are no platforms in this project",
                "Import Platform", JOptionPane.OK_CANCEL_OPTION);
          return;
       }
       
       new ImportPlatformDialog(parentWindow, vsiProject).showDialog();
    }
}
