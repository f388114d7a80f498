/*
 * Shows HTML text read-only, scrolled to its start, with shared styles applied.
 */
package ui.views.ssn;

import javax.swing.text.html.HTMLDocument;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.text.TextUtils2;

/**
 * HTML pane set to type text/html and assigned styles.
 *
 */
class HtmlPane extends ResourceEditorPane {

    HtmlPane(String text, Resource resource) {
        super("text/html", text, resource);

        setEditable(false);
        setCaretPosition(0);
        // The cast relies on the text/html content type passed to the base constructor.
        TextUtils2.applyStyles((HTMLDocument) getDocument());
    }
}
