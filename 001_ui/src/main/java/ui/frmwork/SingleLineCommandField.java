/*
 * Single-line Tcl command field inside a CommandInputPanel. It shows a placeholder label, sends
 * Enter (its action event) to submitCommand, and gives handleKeyEvent the first look at every
 * component key event. Multi-line text from a paste or replaceSelection is moved into the panel's
 * multilineField, after which updateCallback runs. Gaining focus or a right or middle click clears
 * the placeholder with undo listeners detached, and a permanent focus loss removes and re-adds
 * them.
 */
package ui.frmwork;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ui.help.HelpStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.TextFieldUtils;

public class
SingleLineCommandField
extends ResourceTextField
implements ActionListener, FocusListener
{

  /**
   * Painted as the label of the empty field and compared against in clearPlaceholder.
   */
  private static final String placeholderText = "Type a Tcl command here";
  private final static String tip = "Type a Tcl command here";

  final CommandInputPanel owner;


  SingleLineCommandField(CommandInputPanel owner, int columns)
  {
    super(columns, HelpStrings.CommandsInput_TYPE_TCL_COMMAND_HERE);

    this.owner = owner;
    this.setAcceptsInput(false);
    this.setEditable(true);
    this.setFont(owner.getDefaultFont());
    this.setPaintLabel(SingleLineCommandField.placeholderText);
    // On the still-empty field this removes and re-adds its undoable edit listeners.
    this.resetUndoSupport();
    this.addActionListener(this);

    PasteAction paste = new PasteAction(this, owner);

    ActionMap m = this.getActionMap();
    // Registered under both the standard text paste action name and the application paste key, so
    // either binding ends in clipboardPaste.
    m.put("paste-from-clipboard", paste);
    m.put(AppCommand.PASTE.getKey(), paste);

    this.addFocusListener(this);
    // Turning off focus traversal keys lets Tab reach processComponentKeyEvent instead of moving
    // focus.
    this.setFocusTraversalKeysEnabled(false);
  }

  /** Shows the tooltip only while the field is empty. */
  @Override
  public String getToolTipText(MouseEvent event)
  {
    // A non-empty field returns null, so no tooltip is shown.
    if (this.getText().length() > 0)
    {
      return null;
    }
    return super.getToolTipText(event);
  }

  @Override
  public void clipboardPaste()
  {
    Toolkit toolkit = getToolkit();
    Clipboard clipboard = toolkit.getSystemClipboard();
    Transferable contents = clipboard.getContents(null);

    try
    {
      if (contents != null)
      {
        // Only plain-text clipboard content is used; unsupported flavors and IO errors end the
        // paste without inserting anything.
        Object available = contents.getTransferData(DataFlavor.stringFlavor);
        if (!(available instanceof String))
          return;

        String input = (String) available;

        // Trimmed text that still contains a line break, such as "puts a\nputs b\n", goes to the
        // multiline field with the caret at its end. Other text uses the field's own paste, and so
        // does any text while multilineField is still null.
        if (input.trim().indexOf("\n") > 0 && owner.multilineField != null)
        {
          owner.multilineField.setText(input.trim());
          owner.updateCallback.run();
          owner.multilineField.setCaretPosition(input.trim().length());

        } else
        {
          /* Just invoke the default action and let the inputField paste its own clipboard. */
          paste();
        }
      }
    } catch (UnsupportedFlavorException | IOException ex)
    {
    }
  }

  @Override
  public Insets
  getInsets()
  {
    Insets insets = super.getInsets();
    insets.left = SwingUtils.scaled(5.0f);
    insets.right = TextFieldUtils.CLEAR_ICON_WIDTH;
    insets.bottom = SwingUtils.scaled(4.0f);
    return insets;
  }


  //Handle user pressing RETURN in input field
  @Override
  public void
  actionPerformed(
    ActionEvent e)
  {
    this.owner.submitCommand();
  }


  @Override
  protected
  void
  processMouseEvent(
    MouseEvent e)
  {

    // Right or middle presses clear the placeholder before default handling, so a context-menu or
    // middle-click paste lands in an empty field.
    if (SwingUtilities.isRightMouseButton(e))
    {
      this.clearPlaceholder();
    } else if (SwingUtilities.isMiddleMouseButton(e))
    {
      this.clearPlaceholder();
    }

    super.processMouseEvent(e);
  }


  @Override
  public void
  replaceSelection(
    String content)
  {
    // The content is sanitized first; valid multi-line text goes to the multiline field under the
    // same rule as clipboardPaste, and anything else is inserted normally.
    content = StringUtils2.sanitize(content);
    if (StringUtils2.isValid(content) && content.trim().indexOf("\n") > 0 && this.owner.multilineField != null)
    {
      this.owner.multilineField.setText(content.trim());
      this.owner.updateCallback.run();
      this.owner.multilineField.setCaretPosition(content.trim().length());
    } else
    {
      super.replaceSelection(content);
    }
  }


  private void
  resetUndoSupport()
  {
    // Acts only on an empty field: all undoable edit listeners are removed and then re-added in
    // their original order.
    if (this.getText().equals(""))
    {
      AbstractDocument doc = (AbstractDocument) this.getDocument();
      UndoableEditListener[] uelArray = doc.getUndoableEditListeners();
      for (UndoableEditListener listen : uelArray)
      {
        doc.removeUndoableEditListener(listen);
      }
      for (UndoableEditListener listen : uelArray)
      {
        doc.addUndoableEditListener(listen);
      }
    }
  }


  private void
  clearPlaceholder()
  {
    // Placeholder or empty text is cleared while the undo listeners are detached, so they never
    // receive that edit; the foreground is set to black in every case.
    if (this.getText().equals(SingleLineCommandField.placeholderText) || this.getText().isEmpty())
    {
      AbstractDocument doc = (AbstractDocument) this.getDocument();
      UndoableEditListener[] uelArray = doc.getUndoableEditListeners();
      for (UndoableEditListener listen : uelArray)
      {
        doc.removeUndoableEditListener(listen);
      }

      super.setText("");

      for (UndoableEditListener listen : uelArray)
      {
        doc.addUndoableEditListener(listen);
      }

    }
    this.setForeground(Color.BLACK);
  }

  @Override
  protected
  void
  processComponentKeyEvent(
    KeyEvent e)
  {

    if (!owner.handleKeyEvent(e))
    {
      super.processComponentKeyEvent(e);
    }

  }


  @Override
  public
  void
  focusGained(
    FocusEvent e)
  {
    this.clearPlaceholder();
  }


  @Override
  public
  void
  focusLost(
    FocusEvent e)
  {
    // Temporary focus losses, such as to a popup, leave the undo listeners alone.
    if (!e.isTemporary())
    {
      this.resetUndoSupport();
    }

  }


  @Override
  public
  String
  getText()
  {
    String text;
    Document doc = this.getDocument();

    try
    {
      // Reads straight from the document and returns null if that read throws
      // BadLocationException.
      text = doc.getText(0, doc.getLength());

    } catch (BadLocationException ex)
    {
      text = null;
    }

    return text;
  }
}
