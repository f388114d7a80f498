package ui.views.exploreahead;

import com.jidesoft.editor.SyntaxDocument;

import ui.frmwork.resources.Resource;
import ui.views.editor.actions.CodeEditorBase;

/**
 * The editor that shows the log of a run while the run goes on: it shows the log view's document
 * (so that the text the run prints appears in it) and, when read-only, cannot be edited.
 */
class MonitorEditor extends CodeEditorBase {

  final ExperimentLog log;

  MonitorEditor(ExperimentLog log, SyntaxDocument document, boolean readOnly, Resource resource) {
    super(null, false, resource);
    this.log = log;
    // Without a document the editor keeps its own.
    if (document != null) {
      setDocument(document);
    }
    // Editing is allowed only when readOnly is false.
    setEditable(!readOnly);
  }

  /** The log entry whose output the editor shows. */
  public ExperimentLog getLog() {
    return log;
  }
}
