/*
 * Creates a platform design of the given name in a directory that is resolved only when the task
 * runs.
 */
package ui.views.schematic;

import java.io.File;

import ui.actions.BlockDesignCommands;

/**
 * Creates the platform design of the dialog: in the project's folder, or in the directory chosen.
 */
class CreatePlatformTask extends DesignCommandTask {
    final CreatePlatformDialog dialog;
    final String directory;
    final String name;

    CreatePlatformTask(CreatePlatformDialog dialog, String directory, String name) {
        super("Create Platform", "Creating platform " + name + "...");
        this.dialog = dialog;
        this.directory = directory;
        this.name = name;
    }

    @Override
    protected void perform() {
        String dir = directory;
        // Null or the local project label mean the project's parent directory, falling back to an
        // empty path when the project has none; only any other directory is passed to
        // DirectoryChoices.remember.
        if (dir == null || CreatePlatformDialog.LOCAL_PROJECT_LABEL.equals(dir)) {
            File projectDir = dialog.owner.getProject().getParentDirectory();
            dir = projectDir == null ? "" : projectDir.getPath();
        }
        else {
            DirectoryChoices.remember(dir);
        }
        BlockDesignCommands.createPlatformDesign(dialog.owner.getProject(), name, dir);
    }
}
