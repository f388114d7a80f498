package ui.data.coregen.config;

import ui.data.common.collections.StringList;
import ui.frmwork.BackgroundTask;

/**
 * Collects the names of the parameters of the core that the user changed from their defaults,
 * for the save dialog to offer them in the preset.
 */
class ParamCollectTask extends BackgroundTask {
    final SaveConfigurationDialog owner;
    private final StringList names;

    ParamCollectTask(SaveConfigurationDialog owner, StringList names) {
        // The title shown while the task runs.
        super("Collecting modified parameters");
        this.owner = owner;
        this.names = names;
    }

    @Override
    public void execute() {
        // Names are appended to the caller's list in the order the model gives them.
        for (String name : owner.model.getModifiedParamNames()) {
            names.pushBack(name);
        }
    }
}
