/*
 * Creates the named reconfigurable module through the block design commands, using the host's
 * project and design and the target held by the dialog.
 */
package ui.views.schematic;

import ui.actions.BlockDesignCommands;

/**
 * Creates the reconfigurable module of the dialog: for the selected partition instance, or for
 * the selected block design container.
 */
class CreateReconfigModuleTask extends DesignCommandTask {
    final CreateReconfigModuleDialog dialog;
    final SessionContext host;
    final String moduleName;

    CreateReconfigModuleTask(CreateReconfigModuleDialog dialog, SessionContext host, String moduleName) {
        super("Create Reconfigurable Module", "Creating reconfigurable module " + moduleName + "...");
        this.dialog = dialog;
        this.host = host;
        this.moduleName = moduleName;
    }

    @Override
    protected void perform() {
        // The partition wins when the dialog holds both; with neither, perform issues no command
        // and the task just finishes.
        if (dialog.partition != null) {
            BlockDesignCommands.createReconfigModule(host.getProject(), host.getRsbDesign(), dialog.partition, moduleName);
        }
        else if (dialog.container != null) {
            BlockDesignCommands.createReconfigModuleForContainer(host.getProject(), host.getRsbDesign(), dialog.container, moduleName);
        }
    }
}
