package ui.project;

import ui.data.common.NativeObject;

/**
 * Native helper for importing a project, set up with the name and project at construction.
 */
public class XiseImport extends NativeObject {
    /**
     * Sets up the project info for importing.
     */
    public XiseImport(String projectName, Project2 project) {
        super(projecti.new_XiseImport());
        projecti.XiseImport_setupXiseProjectInfo_(this.nativePtr, projectName, project.getNativePtr());
    }

    public void deleteNative() {
        projecti.delete_XiseImport(this.nativePtr);
    }

    /** Releases the native importer once the import is over. */
    public void cleanup() {
        deleteNative();
    }

    /**
     * Get summary file path
     *
     * @param file a String of the file path
     * @return a String of the file path
     */
    public String getSummaryFile(String file) {
        // Returns the summary file path that the native import resolves for the given file.
        return projecti.XiseImport_getSummaryFile(this.nativePtr, file);
    }
}
