/*
 * Listens for edits to the write panel's input field and pushes each changed value into the panel:
 * it stores the value, applies it, updates the value label and controls, then refreshes. It also
 * moves itself to a new document when a text field's document is replaced; the item, change and
 * file-selection callbacks do nothing.
 */
package ui.memcfg.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

public class DocumentChangeHandler implements ItemListener,
    PropertyChangeListener, ChangeListener, DocumentListener, ChangeListener2 {
  final WriteCfgPanel owner;

  protected DocumentChangeHandler(WriteCfgPanel owner) {
    this.owner = owner;
  }

  /**
   * Moves this listener from the old document to the new one when a text
   * field's document is replaced.
   */
  public void propertyChange(final PropertyChangeEvent e) {
    if (e.getPropertyName().equals("document")
        && (e.getSource() instanceof JTextField)) {
      Document oldDocument = (Document) e.getOldValue();
      if (oldDocument != null) {
        oldDocument.removeDocumentListener(this);
      }
      Document newDocument = (Document) e.getNewValue();
      if (newDocument != null) {
        newDocument.addDocumentListener(this);
      }
    }

  }

  public void insertUpdate(DocumentEvent e) {
    updateFromDocument(e);
  }

  public void removeUpdate(DocumentEvent e) {
    updateFromDocument(e);
  }

  /**
   * Attribute changes leave the text unchanged, so they need no update.
   */
  public void changedUpdate(DocumentEvent e) {
  }

  public void stateChanged(ChangeEvent e) {
    
  }
  protected void updateFromDocument(DocumentEvent e) {
    // Only events from the input holder's current document count; edits in any other document are
    // ignored.
    if (e.getDocument() == owner.inputHolder.getField().getDocument()) {
      owner.currentValue = owner.inputHolder.getValue();

      // Updates when there is no earlier value, or when a non-null value differs from it; an equal
      // value, or null after an earlier value, leaves the panel alone.
      if ((owner.lastValue == null)
          || ((owner.currentValue != null) && !owner.lastValue
              .equals(owner.currentValue))) {
        owner.lastValue = owner.currentValue;
        owner.applyValue(owner.currentValue);
        owner.valueLabel.setText(owner.getLabelText());
        owner.updateControls();
        owner.refresh();
      }
    }
  }

  public void itemStateChanged(ItemEvent e) {
    
  }
  
  public void onFileDeselected(ChangeEvent2 e) {
    
  }
  
  public void onFileSelected(ChangeEvent2 e) {
    
  }


}
