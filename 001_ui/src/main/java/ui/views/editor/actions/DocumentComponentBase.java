package ui.views.editor.actions;

import javax.swing.Icon;

import com.jidesoft.document.DocumentComponent;

import ui.views.ReportView;
import ui.views.codeview.CodeView;

/**
 * A document of the document pane that shows a source file: the view of the file, its editor and
 * the marker area beside it. A copy of the document for another view of the same file shares the
 * editor's settings but has an editor of its own.
 */
public class DocumentComponentBase extends DocumentComponent {
    private final CodeEditorBase codeEditor;

    /** The document of a view that is not a source file. */
    public DocumentComponentBase(ReportView view, String name, String title, Icon icon) {
        super(view, name, title, icon);
        // Only a code view has an editor. For other views codeEditor stays null, and no marker
        // tips are installed.
        this.codeEditor = view instanceof CodeView ? ((CodeView) view).getEditor() : null;
        installMarkerTips();
    }

    /** The document of the code view that shows the file in the editor. */
    public DocumentComponentBase(CodeView view, CodeEditorBase codeEditor, String name, String title, Icon icon) {
        super(view, name, title, icon);
        this.codeEditor = codeEditor;
        installMarkerTips();
    }

    /** A copy of the document for another view of the file. */
    protected DocumentComponentBase(CodeView view, DocumentComponentBase original) {
        // The copy's name adds the identity hash of the new view in hex, for example
        // "name#1b6d3586", so that it differs from the original's name.
        super(view, original.getName() + "#" + Integer.toHexString(System.identityHashCode(view)), original.getTitle(),
                original.getIcon());
        // The copy takes the editor of its own view, not the original's.
        this.codeEditor = view.getEditor();
        installMarkerTips();
        setTooltipText(original.getTooltipText());
    }

    /** The same document, for the view that opens the file a second time. */
    protected DocumentComponentBase createCopy(CodeView view) {
        return new DocumentComponentBase(view, this);
    }

    /**
     * This is called from the constructors, so an override runs before the fields of its subclass
     * are set. A new area is made each time.
     */
    protected MarkerAreaBase createMarkerArea() {
        return new MarkerAreaBase();
    }

    /** The marker area of the editor takes its tips from this document. */
    private void installMarkerTips() {
        // A document without an editor leaves the marker tips alone.
        if (codeEditor != null) {
            codeEditor.setMarkerTips(createMarkerArea());
        }
    }

    public CodeEditorBase getCodeEditor() {
        return codeEditor;
    }

    /** Whether a language server keeps the document's syntax; the plain document has none. */
    protected boolean isLspEnabled() {
        return false;
    }
}
