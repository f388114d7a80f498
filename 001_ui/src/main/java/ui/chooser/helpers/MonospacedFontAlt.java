/*
 * A code editor whose getFont always returns the Monospaced font, looked up by name through
 * BorderProvider; owner keeps the preview panel it belongs to.
 */
package ui.chooser.helpers;

import java.awt.Font;

import ui.utils.lnf.BorderProvider;
import ui.views.editor.actions.CodeEditorBase;

class MonospacedFontAlt
        extends CodeEditorBase {
    final FilePreviewPanel owner;

    MonospacedFontAlt(FilePreviewPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Font getFont() {
        return ((BorderProvider) null).getFontByName("Monospaced");
    }
}
