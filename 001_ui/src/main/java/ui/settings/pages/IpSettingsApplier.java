package ui.settings.pages;

import ui.actions.DesignActions;
import ui.actions.ProjectActions;
import ui.frmwork.Preferences;
import ui.frmwork.Task;

/** Task that applies the IP settings. */
class IpSettingsApplier implements Task {
    /** The IP Container setting */
    final boolean useCoreContainer;
    /** The IP Cache setting */
    final boolean ipCacheEnabled;
    /* the associated settings page. */
    final BasePage owner;

    /** IpSettingsApplier constructor. */
    IpSettingsApplier(BasePage owner, boolean useCoreContainer, boolean ipCacheEnabled) {
        // The target values are fixed here; execute() and setProgress() apply them later.
        this.owner = owner;
        this.useCoreContainer = useCoreContainer;
        this.ipCacheEnabled = ipCacheEnabled;
    }
    
    /** @return the title shown in the Task status box. */
    @Override
    public String getTitle() {
        String tempStr = "Apply IP Settings";
        return tempStr;
    }
    
    /** @return the message to be shown in the Task status box. */
    @Override
    public String getMessage() {
        String tempStr = "Update IP Settings...";
        return tempStr;
    }

    /** @return always false. */
    @Override
    public boolean isAvailable() {
        // Always false, whatever the settings.
        return false;
    }

    /** method used to apply the new settings */
    @Override
    public void execute() {
        // The core container flag is written on every run, even if unchanged.
        ProjectActions.setEnableCoreContainer(owner.project, useCoreContainer);
        // update the IP Cache setting only if the value changed
        if (owner.currentIpCacheEnabled != ipCacheEnabled) {
            // make IP Cache setting active
            if (ipCacheEnabled) {
                DesignActions.ipCacheUseProject(owner.project);
            } else {
                DesignActions.ipCacheDisable(owner.project);
            }
            // set to current state
            owner.currentIpCacheEnabled = ipCacheEnabled;
        }
    }

    /** Stores the IP container preference and refreshes the session. */
    @Override
    public void setProgress(int percent) {
        // immediately save new preferences
        Preferences.getInstance().putBoolean("USE_CORE_CONTAINER_FOR_IP", useCoreContainer);
        // refresh the session
        owner.context.getSession().refresh();
        // set to current state
        owner.currentUseCoreContainer = useCoreContainer;
    }

    /** indicate no progress bars to be shown */
    @Override
    public boolean isIndeterminate() {
        // True, so progress is shown without a percentage.
        return true;
    }

    /** @return always false. */
    @Override
    public boolean isFinished() {
        // Never reports finished itself.
        return false;
    }
}
