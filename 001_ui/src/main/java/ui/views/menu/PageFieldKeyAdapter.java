/*
 * Limits the owner's page field so that only digits forming a page from 1 to the panel's page
 * count can be typed, and jumps to that page on Enter. keyTyped builds the text the field would
 * hold after the key and consumes the event to reject the key. keyPressed parses the field and
 * calls setPage with a PageFieldCallback, or refreshes the page when the input is bad.
 */
package ui.views.menu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class PageFieldKeyAdapter extends KeyAdapter
{
   final TextSuffix owner;

   PageFieldKeyAdapter(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void keyTyped(KeyEvent evt)
   {
      char key = evt.getKeyChar();

      // Backspace always passes. Any other key is blocked once the text is longer than five
      // characters, so the field stops at six.
      if (key != KeyEvent.VK_BACK_SPACE)
      {
         if (owner.pageField.getText().length() > 5)
         {
            evt.consume();
         }
      }

      // Non-digits are consumed here. The checks below only act on digits.
      if ((key < '0' || key > '9') && key != KeyEvent.VK_BACK_SPACE)
      {
         evt.consume();
      }

      if (key >= '0' && key <= '9')
      {
         String text = owner.pageField.getText();
         String selection = owner.pageField.getSelectedText();

         // The digit replaces the selected range. For example, text 345 with 4 selected and key 0
         // gives 305.
         if (selection != null && selection.length() > 0)
         {
            // Try to take selection into account.
            String concept = "";

            if (owner.pageField.getSelectionStart() > 0)
            {
               // Data up to selection.
               concept = text.substring(0, owner.pageField.getSelectionStart());
            }

            // Add the key we pressed.
            concept += key;

            if (owner.pageField.getSelectionEnd() < text.length())
            {
               // Add all of the remaining string.
               concept += text.substring(owner.pageField.getSelectionEnd(), text.length());
            }

            text = concept;
         }
         else
         {
            // Insert the key at the caret.
            String concept = "";

            // With no selection, the digit goes in at the caret. For example, 12 with the caret at
            // 1 and key 5 gives 152.
            if (owner.pageField.getCaretPosition() > 0)
            {
               concept = text.substring(0, owner.pageField.getCaretPosition());
            }

            concept += key;

            if (owner.pageField.getCaretPosition() < text.length())
            {
               concept += text.substring(owner.pageField.getCaretPosition());
            }

            text = concept;
         }

         if (!text.isEmpty())
         {
            int page = 0;

            try
            {
               page = Integer.parseInt(text);
            }
            catch (NumberFormatException e)
            {
               // Value is set to 0 here.
               evt.consume();
            }

            // A failed parse leaves page at 0 and is rejected here as well. With 100 pages, 152 is
            // rejected but 15 is kept.
            if (page < 1 || page > owner.schematicPanel.getPageCount())
            {
               // Disable keys putting us outside valid window.
               evt.consume();
            }
         }
      }
   }

   @Override
   public void keyPressed(KeyEvent evt)
   {
      // Only Enter commits, and an empty field is ignored. Text that fails to parse, or is outside
      // 1 to the page count, leads to refreshPage instead of a page change.
      if (SwingUtils.isEnterPressed(evt))
      {
         String text = owner.pageField.getText();

         if (!text.isEmpty())
         {
            int page = 0;

            try
            {
               page = Integer.parseInt(text);
            }
            catch (NumberFormatException e)
            {
               // Update field to correspond to current page.
               owner.refreshPage();
            }

            if (page > 0 && page <= owner.schematicPanel.getPageCount())
            {
               owner.schematicPanel.setPage(page, new PageFieldCallback(this));
            }
            else
            {
               // Update content of field to correspond to current page.
               owner.refreshPage();
            }
         }
      }
   }
}
