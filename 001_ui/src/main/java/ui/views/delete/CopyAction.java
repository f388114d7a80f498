/*
 * Copies the current project view's selection, with its project holder, to the clipboard held by
 * ViewManager under the EditCopy command. The action is enabled only while a current view exists
 * and has a selection. The host tab must implement DialogOwner, or the casts in both methods throw
 * ClassCastException.
 */
package ui.views.delete;

import ui.BaseTab;
import ui.views.tabs.ViewManager;
import ui.views.ProjectView;
import ui.views.commands.TabAction;
import ui.views.workspace.DialogOwner;

public class CopyAction extends TabAction {

    @Override
    public boolean isActionEnabled() {
        ProjectView projectview = ((DialogOwner) host).getCurrentView();
        if (projectview != null)
        {
            return projectview.getSelectionModel().hasSelection();
        } else
        {
            return false;
        }
    }

    @Override
    public boolean isApplicable() {
        return true;
    }

    @Override
    public void run() {
        ProjectView projectview = ((DialogOwner) host).getCurrentView();
        ViewManager.getInstance().copyToClipboard(projectview.getProjectHolder(), projectview.getSelectionModel().getSelection());
    }

    @Override
    public String getCommandName() {
        return "EditCopy";
    }

    public CopyAction(BaseTab basetab) {
        super(basetab);
    }
}
