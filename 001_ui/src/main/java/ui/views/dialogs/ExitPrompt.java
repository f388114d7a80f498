package ui.views.dialogs;

import ui.views.workspace.DialogOwner;

/**
 * The save prompt of a project window, under the name that the window closer uses for it; see
 * ui.views.workspace.ExitPrompt.
 */
public class ExitPrompt extends ui.views.workspace.ExitPrompt {

    /**
     * Only passes the owner on to the workspace's prompt.
     */
    public ExitPrompt(DialogOwner owner) {
        super(owner);
    }
}
