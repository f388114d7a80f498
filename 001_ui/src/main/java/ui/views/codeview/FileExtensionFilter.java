/*
 * Exposes a set of file extensions and a way to add one.
 */
package ui.views.codeview;

public interface FileExtensionFilter {
    String[] getExtensions();

    void and(String extension);
}
