package ui.views.editor;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.editor.CodeEditorDocumentPane;

import java.io.File;
import java.util.Locale;

import ui.icons.IconSet;
import ui.views.ContentView;
import ui.views.codeview.SourceEditor;
import ui.views.tabs.ViewPaneHost;

/**
 * The document area of a view whose documents are code editors: its tabs show each source's kind,
 * and a lock on the sources that cannot be edited.
 */
public class DocumentPaneHost extends ViewPaneHost {
    private static final long serialVersionUID = 1L;

    public DocumentPaneHost(ContentView owner) {
        super(owner);
    }

    @Override
    protected DocumentPane createDocumentPane() {
        return new CodeEditorDocumentPane();
    }

    @Override
    public CodeEditorDocumentPane getDocumentPane() {
        // The cast relies on docPane being the pane that createDocumentPane made.
        return (CodeEditorDocumentPane) docPane;
    }

    /** The tab icon of the source: a lock when it cannot be edited, else the icon of its kind. */
    public IconSet getIconFor(SourceEditor editor) {
        // A source that cannot be edited shows the lock, whatever its kind.
        if (!editor.isEditable()) {
            return IconSet.LOCK;
        }
        File file = editor.getFile();
        // Without a file the name is empty and the source gets INFO_FILE. Lower-casing with ROOT
        // lets "TOP.V" match ".v".
        String name = file == null ? "" : file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".xdc") || name.endsWith(".sdc") || name.endsWith(".ucf")) {
            return IconSet.CONSTRAINTS_FILE;
        }
        // Verilog and VHDL sources share the V_FILE icon.
        if (name.endsWith(".v") || name.endsWith(".sv") || name.endsWith(".vh") || name.endsWith(".vhd") || name.endsWith(".vhdl")) {
            return IconSet.V_FILE;
        }
        if (name.endsWith(".tsm")) {
            return IconSet.TSM_FILE;
        }
        if (name.endsWith(".edf") || name.endsWith(".edif") || name.endsWith(".ngc")) {
            return IconSet.NETLIST_FILE;
        }
        return IconSet.INFO_FILE;
    }
}
