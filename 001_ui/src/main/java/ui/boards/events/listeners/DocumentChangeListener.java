package ui.boards.events.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the text of a field and to the state of items (check boxes, combos): every kind of
 * text change goes to documentChanged; item changes are ignored unless a subclass says otherwise.
 */
public abstract class DocumentChangeListener implements DocumentListener, ItemListener {

    /** Called for every insert, remove or attribute change of the text. */
    protected abstract void documentChanged(DocumentEvent e);

    /**
     * All three text callbacks go to one method, so a subclass handles inserts, removals and
     * attribute changes alike.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        documentChanged(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        documentChanged(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        documentChanged(e);
    }

    /**
     * Empty on purpose: a subclass overrides it to react to check boxes or combos.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
    }
}
