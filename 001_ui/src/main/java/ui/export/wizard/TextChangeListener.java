package ui.export.wizard;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Document listener that, on any insert, remove or attribute change, reads the whole document text
 * and hands it to an optional TextSink.
 */
public class TextChangeListener implements DocumentListener {
   private TextSink text = null;
   
   public TextChangeListener() {}
   
   public TextChangeListener(TextSink txt) {
      text = txt;
   }

   @Override
   public void insertUpdate(DocumentEvent de) {
      setText(getDocumentText(de));
   }

   @Override
   public void removeUpdate(DocumentEvent de) {
      setText(getDocumentText(de));
   }

   @Override
   public void changedUpdate(DocumentEvent de) {
      setText(getDocumentText(de));
   }

   public String getDocumentText(DocumentEvent de) {
      // Empty text is the result if the read fails.
      String text = "";
      try {
         text = de.getDocument().getText(0, de.getDocument().getLength());
      } catch (BadLocationException ex) {
         // Do nothing. The default text will be returned.
      }
      
      return text;
   }

   protected void setText(String s) {
      // With no sink, as after the no-argument constructor, changes are ignored.
      if (text != null) {
         text.setText(s);
      }
   }
}
