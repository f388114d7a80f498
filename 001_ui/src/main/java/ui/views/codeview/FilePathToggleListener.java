/*
 * Forwards each action of SourceEditor's Show File Path check box to that editor's toggleFilePath.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilePathToggleListener implements ActionListener {
    final SourceEditor editor;

    FilePathToggleListener(SourceEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        editor.toggleFilePath();
    }
}
