/*
 * Text document that accepts only decimal digits up to a maximum length, beeps on rejected input,
 * and tells the owning write panel through a memValue property change after each accepted insert
 * or removal.
 */
package ui.memcfg.panel;

import java.awt.Toolkit;
import java.lang.ref.WeakReference;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class DigitsOnlyDocument extends PlainDocument {
  /**
   * The owner is held through a weak reference, so the document does not keep the panel reachable.
   */
  private WeakReference<WriteCfgPanel> ownerRef;
  private int maxLength = Integer.MAX_VALUE;
  
  DigitsOnlyDocument(WriteCfgPanel owner, int maxLength) {
    ownerRef = new WeakReference<WriteCfgPanel>(owner);
    this.maxLength = maxLength;
  }

  public void insertString(int offset, String str,
      AttributeSet attr)
      throws BadLocationException {
    if ((str == null) || (str.isEmpty()))
      return;
    String oldString = getText(0, getLength());
    boolean valid = true;
    // Once the document holds maxLength characters every insert is rejected; below that, a single
    // non-digit rejects the whole string.
    if (getLength() < maxLength) {
      for (int i = str.length() - 1; i >= 0; i--) {
        char ch = str.charAt(i);

        if ((ch >= '0') && (ch <= '9'))
          continue;
        valid = false;
      }
    }
    else {
      valid = false;
    }
    if (!valid) {
      Toolkit.getDefaultToolkit().beep();
    } else {
      // Multi-character inserts go in one character at a time and stop at maxLength, so pasting
      // 123456 into an empty field with maxLength 4 keeps 1234.
      if (str.length() > 1) {
        for (int i = 0; i < str.length(); i++) {
          if (getLength() < maxLength) {
            super.insertString(offset + i, str.substring(i, i + 1), attr);
          }
        }
      } else {
        super.insertString(offset, str, attr);
      }
      WriteCfgPanel owner = ownerRef.get();
      owner.firePropertyChange("memValue", false, true);
    }
  }
  
  @Override
  protected void postRemoveUpdate(AbstractDocument.DefaultDocumentEvent event) {
    super.postRemoveUpdate(event);
    WriteCfgPanel owner = ownerRef.get();
    owner.firePropertyChange("memValue", false, true);
  }
}
