/*
 * A SourceEditor that ReportDetailView uses to build its editor, holding a reference back to that
 * view.
 */
package ui.views.codeview;

import java.io.File;

import ui.views.ContentView;

class FileViewEditor extends SourceEditor {
    final ReportDetailView panel;

    FileViewEditor(ReportDetailView panel, ContentView window, String fileName, boolean readOnly, boolean contextMenuEnabled, boolean labelEnabled) {
        super(window, fileName, readOnly, contextMenuEnabled, labelEnabled);
        this.panel = panel;
    }

    @Override
    protected File defaultFile() {
        // Returning the file makes addEditorTab load it with loadFile whenever the file is set.
        return file;
    }
}
