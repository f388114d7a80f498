/*
 * Receives run output from a RunController and appends it to the owning ExperimentLog's editor,
 * trimming it through truncate first.
 */
package ui.views.exploreahead;

import javax.swing.SwingUtilities;

import ui.data.experiment.LogListener;
import ui.views.editor.actions.CodeEditorBase;

class LogPrintListener implements LogListener {
    final ExperimentLog log;
    
    LogPrintListener(ExperimentLog e) {
        log = e;
    } 
    
    @Override
    public void print(String message) {
        // Truncation can empty the document, so the first-output check below can pass again after
        // a full trim.
        message = log.truncate(message);

        CodeEditorBase editor = log.logView.getEditor();
        if (log.getRun() != null && editor.getDocumentLength() == 0 && log.callback != null) {
            log.callback.onFirstOutput(log);
        }
        editor.append(message);
        SwingUtilities.invokeLater(() -> editor.scrollToCaret());
    }
}
