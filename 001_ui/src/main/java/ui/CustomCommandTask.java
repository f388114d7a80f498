/*
 * Wraps one custom command as an action handler tied to a view: it refuses to run while a
 * background task is active or while the command reports a disabled reason, and otherwise hands
 * the command and the handler's view to the CustomCommands singleton.
 */
package ui;

import ui.frmwork.ActionHandler;
import ui.frmwork.custom.CustomCommand;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

/**
 * Handler that runs a custom command in the current view.
 */
class CustomCommandTask extends ActionHandler {

    final StatusBar owner;
    final CustomCommand command;

    /**
     * Starts out as the constructor's command; canRunSelf, run and getHandlerName all read this
     * field.
     */
    CustomCommand currentCommand;

    CustomCommandTask(StatusBar owner, ContentView currentView, CustomCommand cc) {
        super(currentView);
        this.owner = owner;
        this.command = cc;
        this.currentCommand = command;
    }

    @Override
    protected boolean canRunSelf() {
        // A null command skips both checks and counts as runnable; a null or empty disabled reason
        // means the command is enabled.
        if (currentCommand != null) {
            String disabled = currentCommand.getDisabledReason();
            if (AppEnvironment.isBackgroundTaskActive() || disabled != null && !disabled.isEmpty())
                return false;
        }
        return true;
    }

    @Override
    protected void run() {
        CustomCommands commands = CustomCommands.getInstance();
        commands.executeCommand(this.currentCommand, getView());
    }

    @Override
    public String getHandlerName() {
        return currentCommand.getDisplayName();
    }

}
