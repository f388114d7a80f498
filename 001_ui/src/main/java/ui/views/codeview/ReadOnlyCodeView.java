package ui.views.codeview;

import com.jidesoft.editor.SyntaxDocument;

import ui.views.ContentView;
import ui.views.ViewType;

/**
 * A code view whose text cannot be edited: a log or a report that a run writes, which the view
 * shows (and follows while it grows, when it is output) but never changes.
 */
public class ReadOnlyCodeView extends CodeView {

  /**
   * @param file the file that the view shows, or "" for a view whose text is set by its owner
   * @param temporary whether the file is the output of a run that is still written
   * @param ignoreAux whether the view leaves the auxiliary content of the host alone
   * @param pausable whether the view offers to pause following its output
   */
  public ReadOnlyCodeView(ContentView owner, String file, boolean temporary, boolean ignoreAux, boolean pausable) {
    // A pausable view is passed to the superclass as temporary even when temporary is false;
    // ignoreAux is passed as given.
    super(ViewType.CODE, owner, file, false, temporary || pausable, ignoreAux);
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  /**
   * The document that the view shows, which an editor that follows the view's output shares; null
   * before the view has an editor.
   */
  public SyntaxDocument getDocumentModel() {
    // Callers must allow for null while the view has no editor yet.
    return getEditor() != null ? getEditor().getDocument() : null;
  }
}
