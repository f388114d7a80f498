package ui.createport;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Search the working directory for files with a certain extension to the file
 * name. This does a case-insensitive match.
 */
class ExtensionFilter implements FilenameFilter {
    final String extension;
    final ImportPortsDialog dialog;

    ExtensionFilter(ImportPortsDialog dialog_, String extension_) {
        dialog = dialog_;
        extension = extension_;
    }

    /**
     * Determines if the name ends with the given filename extension.
     *
     * @param dir  is the directory that holds a file
     * @param name is the file name
     * @return boolean
     */
    @Override
    public boolean accept(File dir, String name) {
        // Both sides are lower-cased, so "PINS.CSV" matches "csv".
        String suffix = extension.toLowerCase();
        String testName = name.toLowerCase();
        // This is a plain suffix test with no dot required, so a name such as "pins_csv" also
        // matches.
        return testName.endsWith(suffix);
    }
}
