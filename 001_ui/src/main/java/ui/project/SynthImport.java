package ui.project;

import ui.data.common.NativeObject;

/**
 * Provide importing behaviors for xst and synplify
 */
public class SynthImport extends NativeObject {
    /**
     * Sets up the synthesis project info for importing.
     */
    public SynthImport(String projectName, Project2 project) {
        super(projecti.new_SynthImport());
        projecti.SynthImport_setupSynthProjectInfo_(this.nativePtr, projectName, project.getNativePtr());
    }

    public void deleteNative() {
        projecti.delete_SynthImport(this.nativePtr);
    }

    /** Releases the native importer once its summary path has been read. */
    public void close() {
        deleteNative();
    }

    /**
     * Get summary file path
     *
     * @param synTool enum of SynthesisTool
     * @param file    a String of the file path
     * @return a String of the file path
     */
    public String getSummaryFile(SynthesisTool synTool, String file) {
        // Tools other than XST and Synplicity get the given path back unchanged.
        if (synTool == SynthesisTool.XST) {
            return projecti.SynthImport_getXSTSummaryFile(nativePtr, file);
        } else if (synTool == SynthesisTool.Synplicity) {
            return projecti.SynthImport_getSynplifySummaryFile(nativePtr, file);
        } else {
            return file;
        }
    }
}
