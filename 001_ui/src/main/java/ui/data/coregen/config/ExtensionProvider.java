package ui.data.coregen.config;

import java.io.File;

import ui.utils.files.ExtensionFileFilter;

/**
 * The filter that the file choosers of the customizer offer first: every file.
 */
public class ExtensionProvider extends ExtensionFileFilter {

    @Override
    public boolean accept(File file) {
        // Directories are accepted as well, so the chooser can still move between folders.
        return true;
    }

    @Override
    public String getDescription() {
        return "All Files (*.*)";
    }
}
