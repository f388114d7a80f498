package ui.views.commands;

import java.util.ArrayList;

import ui.actions.DesignActions;
import ui.data.design.DesignElement;
import ui.frmwork.Task;

/**
 * Task that unsets the out-of-context setting by absorbing each module's fileset into the project.
 */
class UnsetOutOfContextTask implements Task {
    final UnsetOutOfContextFilesetAction owner;
    final ArrayList modules;

    UnsetOutOfContextTask(UnsetOutOfContextFilesetAction owner, ArrayList modules) {
        this.owner = owner;
        this.modules = modules;
    }

    /**
     * Returns the dialog title for this task.
     * 
     * @return the string "Unset Out-of-context Module"
     * 
     * @see ui.frmwork.Task#getTitle()
     */
    @Override
    public String getTitle() {
        return "Unset Out-of-context Module";
    }

    /**
     * Returns the message displayed in this task's dialog.
     * 
     * @return the string "Unsetting out-of-context module..."
     * 
     * @see ui.frmwork.Task#getMessage()
     */
    @Override
    public String getMessage() {
        return "Unsetting out-of-context module...";
    }

    /**
     * @return always <code>false</code>
     * 
     * @see ui.frmwork.Task#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Unsets the out-of-context setting of each selected block module.
     */
    @Override
    public void execute() {
        for (int i = 0; i < modules.size(); i++) {
            DesignElement module = (DesignElement) modules.get(i);
            // Non-block entries are skipped, so the list may hold any DesignElement.
            if (module.isBlock()) {
                // Makes one absorbBlockFileset call per module, in list order. If a call throws
                // partway, the earlier filesets are already absorbed.
                DesignActions.absorbBlockFileset(owner.viewPanel.getProject(), module.getFileset());
            }
        }
    }

    /**
     * Nothing to do after completion.
     */
    @Override
    public void onFinished(int status) {
    }

    /**
     * @return always <code>true</code>
     * 
     * @see ui.frmwork.Task#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /**
     * @return always <code>false</code>
     * 
     * @see ui.frmwork.Task#isFinished()
     */
    @Override
    public boolean isFinished() {
        return false;
    }
}
