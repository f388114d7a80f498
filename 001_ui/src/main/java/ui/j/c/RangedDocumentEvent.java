/*
 * A Swing document event that also carries the LSP range of the change.
 */
package ui.j.c;

import javax.swing.event.DocumentEvent;

import org.eclipse.lsp4j.Range;

public interface RangedDocumentEvent extends DocumentEvent {
    
    public Range getRange();
    
}
