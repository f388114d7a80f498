/*
 * Replaces JIDE's com.jidesoft.editor.marker.MarkerArea, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.marker;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.marker.Marker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The marker stripe of a code editor: its bars stand for the markers of the editor's marker
 * model over the whole text; a click on one moves the caret to its marker.
 */
public class MarkerArea extends com.jidesoft.marker.MarkerArea {

    private static final long serialVersionUID = 1L;

    private final CodeEditor _codeEditor;

    public MarkerArea(CodeEditor codeEditor) {
        super(codeEditor.getMarkerModel());
        _codeEditor = codeEditor;
        codeEditor.addPropertyChangeListener("markerModel", e -> setMarkerModel(codeEditor.getMarkerModel()));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Marker marker = getMarkerAt(e.getY());
                if (marker != null) {
                    _codeEditor.select(marker.getStartOffset(), marker.getEndOffset(), true);
                }
            }
        });
    }

    public CodeEditor getCodeEditor() {
        return _codeEditor;
    }

    @Override
    protected int getTextLength() {
        return _codeEditor.getDocumentLength();
    }
}
