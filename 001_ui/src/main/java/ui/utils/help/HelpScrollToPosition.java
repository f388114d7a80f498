/*
 * Runnable that scrolls the editor so that a document offset becomes visible. modelToView maps the
 * offset to a rectangle, which is then scrolled into view.
 */
package ui.utils.help;

import java.awt.Rectangle;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

/**
 * 
 * Scrolls to the specified position in the HelpContentPane.
 *
 */
class HelpScrollToPosition implements Runnable {
    
    private int pos;
    private JEditorPane editor;
    
    final HelpContentPane viewer;
    
    public HelpScrollToPosition(HelpContentPane viewer, JEditorPane text, int pos) {
        this.viewer = viewer;
        editor = text;
        this.pos = pos;
    }

    @Override
    public void run() {
        try {
            Rectangle r = editor.modelToView(pos);
            // A null rectangle skips the scroll, and an invalid offset is caught below, so neither
            // case does anything.
            if (r != null) {
                editor.scrollRectToVisible(r);
            }
        } catch (BadLocationException ble) {
            // invalid position; nothing to scroll to
        }
    }
    
}
