/*
 * After each key release, keeps the numeric field parseable by Double.parseDouble: text that
 * parses is remembered, and text that does not is replaced by the last parseable text, e.g. typing
 * x after 1.5 restores 1.5.
 */
package ui.filter.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.boards.widgets.FormBuilder;
import ui.utils.swing.fields.ResourceTextField;

class NumericInputValidator extends KeyAdapter
{
  final FormBuilder refresher;
  final ResourceTextField field;
  final NumericFilterEditor owner;
  /**
   * Starts at 0.0, the text NumericFilterEditor gives a new field.
   */
  String lastValidText = "0.0";

  NumericInputValidator(NumericFilterEditor owner, ResourceTextField field, FormBuilder refresher)
  {
    super();
    this.owner = owner;
    this.field = field;
    this.refresher= refresher;
  }

  public void keyReleased(KeyEvent keyevent)
  {
    String txt = field.getText();
    try
    {
      Double.parseDouble(txt);
      lastValidText = txt;
    }
    catch (NumberFormatException e)
    {
      field.setText(lastValidText);
    }

    refresher.revalidateContent();
  }
}
