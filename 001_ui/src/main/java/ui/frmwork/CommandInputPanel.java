/*
 * Hosts a Tcl command entry field and routes every key event, caret move and submit from that
 * field through this panel. The field is either a single-line SingleLineCommandField or a
 * MultilineCommandArea, and activeField is the one that painting, text access, focus and
 * document-listener calls act on. The field of the other kind arrives later through attachEditor,
 * together with updateCallback, which is run whenever text is handed to the multiline field. Up
 * and Down walk the TclConsole history, each caret move refreshes bracket-match highlights, and
 * submitCommand either blocks with a bubble popup, passes the text to onCommandSubmitted, or
 * inserts a line break. attachEditor must be called before any path that runs updateCallback or
 * reaches the partner field.
 */
package ui.frmwork;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import ui.TclConsole;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.BusyState;
import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.setup.popup.PopupPosition;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.data.common.collections.StringList;
import ui.views.editor.actions.CodeEditorHolder;

public class
CommandInputPanel
extends JPanel
{

  /**
   * Source of the console background, foreground and caret colors that paintComponent copies onto
   * the active field on each paint.
   */
  private Preferences colorSettings = null;
  private SingleLineCommandField singleLineField;
  /**
   * Completion popup; while it is visible, handleKeyEvent hands the accepting key press to it
   * instead of doing history navigation.
   */
  private HintsPopup hintsPopup = null;
  /** True when the last key event was an up or down arrow. */
  boolean navigationKeyPressed = false;

  /** Receives focus when the shortcut key is pressed together with Shift. */
  private JComponent fallbackFocusTarget;

  /**
   * Text typed before the first Up press into history, put back when Down steps past the end of
   * the history.
   */
  private String savedText;
  /**
   * Tags returned by addHighlight on the last caret move, kept so the next
   * highlightMatchingBrackets call can remove exactly those highlights before adding new ones.
   */
  private ArrayList<Object> bracketHighlights = 
    new ArrayList<Object>();

  /** Multiline field that takes over multi-line pasted or recalled commands. */
  MultilineCommandArea multilineField;
  /**
   * Set only by the boolean constructor; it picks which partner field attachEditor fills and
   * whether Up and Down first defer to moving between lines.
   */
  private boolean isMultiline = false;
  /**
   * Field that receives all delegated calls; the constructor chooses it and this class never
   * switches it afterwards.
   */
  JTextComponent activeField;
  /**
   * Set by attachEditor; run right after text is placed in the multiline field, and after a submit
   * in multiline mode.
   */
  Runnable updateCallback;

  /* Hint popups: */
  protected BubblePopup tooltipPopup;
  ValueCache auxiliaryHelper;


  public CommandInputPanel(int columns)
  {
    this(columns, null);
  }


  /**
   * Builds the multiline variant: the area sits in a scroll pane and the panel is flagged
   * multiline.
   */
  public CommandInputPanel(boolean multiline, JComponent fallbackFocusTarget)
  {
    super();
    this.setLayout(new BorderLayout());

    this.isMultiline = true;
    this.fallbackFocusTarget = fallbackFocusTarget;
    String name = "Tcl Commands Input Field";
    this.multilineField = new MultilineCommandArea(this, 
      HelpStrings.TclCommandsInput_TCL_COMMANDS_INPUT_FIELD);
    this.activeField = this.multilineField;
    JScrollPane scroll = new JScrollPane(this.multilineField);

    // Under Synthetica the scroll pane gets a line border in the theme border color, and the panel
    // gets an extra 3/2/2/2 empty margin outside its existing border.
    if (LookAndFeelManager.isSynthetica())
    {
      Color c = Colors.getBorderColor();
      Border border = SwingUtils.createLineBorder(c);
      scroll.setBorder(border);

      Border empty = SwingUtils.createEmptyBorder(3, 2, 2, 2);
      this.setBorder(BorderFactory.createCompoundBorder(empty, this.getBorder()));
    }

    multilineField.setBackground(Color.white);

    this.add(scroll, BorderLayout.CENTER);

    colorSettings = Preferences.getInstance();
    this.hintsPopup = new HintsPopup(this);
    // This caret listener drives bracket highlighting for the multiline area.
    this.activeField.addCaretListener(new PrimaryCaretListener(this));
  }


  /**
   * Builds the single-line variant with the given column count; multilineField stays null until
   * attachEditor supplies it.
   */
  public CommandInputPanel(int columns, JComponent fallbackFocusTarget)
  {
    super();
    this.setLayout(new BorderLayout());
    this.fallbackFocusTarget = fallbackFocusTarget;

    this.singleLineField = new SingleLineCommandField(this, columns);

    if (LookAndFeelManager.isSynthetica())
    {
      Border empty = SwingUtils.createEmptyBorder(3, 2, 2, 2);
      this.setBorder(BorderFactory.createCompoundBorder(empty, this.getBorder()));
    }

    this.activeField = singleLineField;
    this.activeField.setBackground(Color.white);

    this.add(this.activeField, BorderLayout.CENTER);

    colorSettings = Preferences.getInstance();
    this.hintsPopup = new HintsPopup(this);
    this.activeField.addCaretListener(new SecondaryCaretListener(this));
  }

  /**
   * Supplies the field of the other kind and the callback run when text moves into the multiline
   * field. In multiline mode the component is stored as the single-line field, otherwise as the
   * multiline field, and the cast throws ClassCastException if its type does not match.
   */
  public
  void
  attachEditor(
    Runnable updateCallback,
    JTextComponent activeField)
  {
    this.updateCallback = updateCallback;
    if (this.isMultiline) {
      this.singleLineField = (SingleLineCommandField) activeField;
    } else {
      this.multilineField = (MultilineCommandArea) activeField;
    }
  }

  /**
   * Console colors are copied onto the active field before each paint, so a changed preference
   * shows at the next repaint without a listener.
   */
  @Override
  protected void paintComponent(Graphics g)
  {
    Color bg = this.colorSettings.getColor(ColorKey.CONSOLE_BACKGROUND);
    Color fg = this.colorSettings.getColor(ColorKey.CONSOLE_FOREGROUND);
    Color caret = this.colorSettings.getColor(ColorKey.CONSOLE_CURSOR_COLOR);

    this.activeField.setBackground(bg);
    this.activeField.setForeground(fg);
    this.activeField.setCaretColor(caret);

    super.paintComponent(g);
  }


  /**
   * Expands Tcl/Tk history event references.
   *
   * @param input the String to be interpreted and expanded
   * @return the Tcl command string for input
   */
  protected String
  expandHistory(String input)
  {
    // Only inputs that start with "!" and are longer than one character are expanded; everything
    // else is just trimmed.
    if (input.startsWith("!") && input.length() > 1)
    {
      ArrayList<String> history = TclConsole.getInstance().getHistory();
      if (input.equals("!!"))
      {
        // "!!" repeats the newest history entry. With an empty history the input is kept, as index
        // size - 1 would be -1.
        if (!history.isEmpty())
          input = history.get(history.size() - 1).trim();
      } else {
        try
        {
          // "!12" parses to 12 and asks Tcl for "history event 12"; a zero status with a non-empty
          // result replaces the input, otherwise the input becomes "history redo 12". Zero or
          // negative numbers leave the input unchanged.
          int eventNumber = Integer.parseInt(input.substring(1, input.length()));
          if (eventNumber > 0)
          {
            TclConsole tcl = TclConsole.getInstance();
            if (tcl.evalTclCommandSilently("history event " + eventNumber) == 0
                && tcl.getTclResult().length() > 0)
            {
              input = tcl.getTclResult();
            } else {
              input = "history redo " + eventNumber;
            }
          }

        } catch (NumberFormatException nfe)
        {
          // Input is not an event number, just use it as-is
        }
      }
    }
    return input.trim();
  }


  /**
   * All KeyEvents to any form of inputField ultimately map to this method.
   * @param e KeyEvent
   * @return true if this Event is handled, otherwise return false.
   */
  final boolean
  handleKeyEvent(
    KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    int eId = e.getID();

    // Recorded for every event, so any other key resets the flag.
    this.navigationKeyPressed = (keyCode == KeyEvent.VK_UP) || (keyCode == KeyEvent.VK_DOWN);

    // When a fallback target exists, a Shift-modified press accepted by SwingUtils.isKeyPress
    // moves focus there and ends handling.
    if (this.fallbackFocusTarget != null && (eId == KeyEvent.KEY_PRESSED) && (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0)
    {
      if (SwingUtils.isKeyPress(e))
      {
        this.fallbackFocusTarget.requestFocus();
        return true;
      }
    }

    // Presses matching SwingUtils.isKeyPress are consumed here so the field's default binding for
    // them does not also run.
    if (eId == KeyEvent.KEY_PRESSED && SwingUtils.isKeyPress(e))
    {
      e.consume();
    }

    // While the hints popup is shown, that press accepts the selected hint, or after a forced
    // refresh the popup's current hint; an empty selection accepts nothing but still counts as
    // handled. Every other event returns false for default processing, so history keys do nothing
    // while hints are visible.
    if (isHintsShowing())
    {
      if (eId == KeyEvent.KEY_PRESSED && SwingUtils.isKeyPress(e))
      {
        String selection = null;
        Object sel = getSelectedHint();
        if (sel != null && sel instanceof String)
          selection = (String)sel;

        if (selection == null)
        {
          //try forcing an update
          this.hintsPopup.updateHints(this.hintsPopup.getContext());
          selection = this.hintsPopup.getCurrentHint();
        }

        if (selection != null && selection.length() > 0)
        {
          this.hintsPopup.acceptHint(selection);
        }
        return true;
      }
      return false;
    }

    // In the multiline area Down recalls history only when the caret is on the last line;
    // otherwise false lets the caret move down. If the line lookup throws, line stays 0.
    if (keyCode == KeyEvent.VK_DOWN && eId == KeyEvent.KEY_PRESSED)
    {
      if (this.isMultiline)
      {
        int line = 0;
        try
        {
          line = this.multilineField.getLineOfOffset(this.multilineField.getCaretPosition());
        } catch (BadLocationException ble1)
        {
        }
        if (line < this.multilineField.getLineCount() - 1)
        {
          return false;
        }
      }

      // hasNext is read before nextHistory steps; when it was true and the step returns an empty
      // entry, the saved text, if any, is restored.
      boolean result = TclConsole.getInstance().hasNext();
      String command = TclConsole.getInstance().nextHistory();
      if (result && command.length() == 0)
      {
        /* We're at the bottom of the History and the down-arrow key was pressed so restore our saved text. */
        if (this.savedText != null && this.savedText.length() > 0)
        {
          command = this.savedText;
        }
      }
      // If nothing was recalled, previousHistory reads the entry above and nextHistory steps back
      // again, and the field is cleared only if it still shows that entry.
      if (command.length() == 0)
      {
        String command2 = TclConsole.getInstance().previousHistory();
        TclConsole.getInstance().nextHistory();
        if (command2.length() > 0 && command2.equals(getText()))
        {
          this.activeField.setText("");
        }
      }

      if (command.length() > 0)
      {
        this.activeField.setText(command);
        if (command.length() > 0)
          moveCaretToEnd();
      }

    } else if (keyCode == KeyEvent.VK_UP && eId == KeyEvent.KEY_PRESSED)
    {
      // In the multiline area Up recalls history only when the caret is on the first line; a
      // failed line lookup leaves line at 0, so history is used.
      if (this.isMultiline)
      {
        int line = 0;
        try
        {
          line = this.multilineField.getLineOfOffset(this.multilineField.getCaretPosition());
        } catch (BadLocationException ble1)
        {
        }
        if (line != 0)
        {
          return false;
        }
      }

      // When hasNext is false, the current text is saved before the recalled entry overwrites it,
      // so Down can bring it back.
      boolean result = TclConsole.getInstance().hasNext();
      String command = TclConsole.getInstance().previousHistory();
      if (command.length() > 0)
      {
        //Only save the current text when moving up (backward) through the History.
        if (!result)
        {
          this.savedText = getText();
        }
        // In single-line mode an entry with a line break strictly inside it goes to the multiline
        // field, e.g. "proc p {} {\n}"; "ls\n" has its break at the last index and stays in the
        // single-line field.
        if (!this.isMultiline && command.indexOf("\n") > 0 && command.indexOf("\n") < command.length() - 1)
        {
          this.multilineField.setText(command);
          this.updateCallback.run();
        } else
        {
          this.activeField.setText(command);
          moveCaretToEnd();
        }
      }
    } else
    {
      return false;
    }
    return true;
  }


  /**
   * Highlights the bracket pair at the caret: a '}' or ']' just before it is matched backwards,
   * and a '{' or '[' just after it forwards. Only the same bracket kind changes the nesting level,
   * so in "a{b}" with the caret at 4 the scan from index 2 reaches '{' at 1 and highlights offsets
   * 1 and 3.
   */
  public void highlightMatchingBrackets(CaretEvent e)
  {
    int docLength = this.activeField.getDocument().getLength();
    
    String input = this.activeField.getText();

    char rightBefore = 0;
    char rightAfter = 0;
    Highlighter h;

    try
    {
      if (e.getDot() > 0)
      {
        rightBefore = input.charAt(e.getDot() - 1);
      }
      if (e.getDot() < docLength)
      {
        rightAfter = input.charAt(e.getDot());
      }

      h = this.activeField.getHighlighter();

      //remove old highlights if any
      for (Object highlight : bracketHighlights)
      {
        h.removeHighlight(highlight);
      }
      bracketHighlights.clear();

      //new highlight painter
      DefaultHighlighter.DefaultHighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter(CodeEditorHolder.getHighlightSettings().getBracketHighlightColor());

      char openBracket = 0;
      char closeBracket = 0;
      if (rightBefore == '}')
      {
        openBracket = '{';
        closeBracket = '}';
      }
      if (rightBefore == ']')
      {
        openBracket = '[';
        closeBracket = ']';
      }

      int openOffset;

      // The backward scan starts at dot - 2 because dot - 1 holds the closing bracket itself; if
      // the level never reaches zero, openOffset ends at -1 and nothing is highlighted.
      if (openBracket != 0 && e.getDot() - 2 >= 0)
      {
        int level = 1;
        openOffset = e.getDot() - 2;
        while (openOffset >= 0)
        {
          char curChar = input.charAt(openOffset);

          if (curChar == openBracket)
          {
            level--;
          } else if (curChar == closeBracket)
          {
            level++;
          }

          if (level == 0)
            break;
          openOffset--;
        }

        if (openOffset >= 0 )
        {
          bracketHighlights.add(h.addHighlight(openOffset, openOffset + 1, painter));
          bracketHighlights.add(h.addHighlight(e.getDot() - 1, e.getDot(), painter));
        }
      }

      openBracket = 0;
      closeBracket = 0;
      if (rightAfter == '{')
      {
        openBracket = '{';
        closeBracket = '}';
      }
      if (rightAfter == '[')
      {
        openBracket = '[';
        closeBracket = ']';
      }
      int closeOffset;

      // The forward scan needs at least one character after the opening bracket and starts at dot
      // + 1; an unmatched bracket leaves closeOffset at docLength, so nothing is highlighted.
      if (openBracket != 0 && e.getDot() >= 0 && docLength > e.getDot() + 1)
      {
        int level = 1;
        closeOffset = e.getDot() + 1;
        while (closeOffset < docLength)
        {
          char curChar = input.charAt(closeOffset);

          if (curChar == closeBracket)
          {
            level--;
          } else if (curChar == openBracket)
          {
            level++;
          }

          if (level == 0)
            break;
          closeOffset++;
        }

        if (closeOffset < docLength)
        {
          bracketHighlights.add(h.addHighlight(closeOffset, closeOffset + 1, painter));
          bracketHighlights.add(h.addHighlight(e.getDot(), e.getDot() + 1, painter));
        }
      }

    } catch (BadLocationException ex)
    {
    }
  }

  
  /**
   * Puts the caret after the last character; an empty document returns at once, and a
   * BadLocationException from modelToView skips the caret move.
   */
  public void moveCaretToEnd()
  {
    final int length = this.activeField.getDocument().getLength();
    if (length == 0)
      return;

    try
    {
      this.activeField.modelToView(length - 1);

      this.activeField.setCaretPosition(length);

    } catch (BadLocationException ble)
    {
      // No op.
    }
  }


  /**
   * Sets the caret in the editor field to the end of the current text and gives focus to the
   * command field.
   */
  public void focusAtEnd()
  {
    int len = this.activeField.getText().length();
    if (len > 0)
    {
      this.activeField.setCaretPosition(len);
    }
    this.activeField.requestFocus();
  }


  public void setCaretPosition(int dot)
  {
    this.activeField.setCaretPosition(dot);
  }
  
  
  /** Submits the text of the active field as a Tcl command, or shows a popup
   *  explaining why commands can not be run right now.
   */
  final void
  submitCommand()
  {
    boolean wasHandled = false;

    String input = this.activeField.getText();

    // A valid input is not run while AppEnvironment.isBackgroundTaskActive() or isGuiReady() is
    // true; the reason is shown in the tooltip bubble instead.
    if (StringUtils2.isValid(input))
    {
      if (AppEnvironment.isBackgroundTaskActive() || AppEnvironment.isGuiReady())
      {
        String msgSubStr = "";
        // The reason comes from BusyState.COMMAND when isGuiReady is true, from BusyState.UNKNOWN
        // when isAnyRunning is true, and from getBusyStateName otherwise.
        if (AppEnvironment.isGuiReady())
        {
          msgSubStr = BusyState.COMMAND.toString();
        } else if (AppEnvironment.isAnyRunning())
        {
          msgSubStr = BusyState.UNKNOWN.toString();
        } else
        {
          msgSubStr = AppEnvironment.getBusyStateName();
        }

        String tip = "Tcl Commands can not be run due to task.";
        String message = "Tcl commands can not be run because " + msgSubStr;

        // A throwaway JLabel measures the one-line message so the multiline label is sized to show
        // it on a single line.
        JLabel l = new JLabel(message);
        final int width = l.getPreferredSize().width;
        final int height = l.getPreferredSize().height;

        MultilineLabel mlLabel = (MultilineLabel) this.getTooltipPopup().getContent();
        mlLabel.setText(message);
        mlLabel.setPreferredSize(new Dimension(width, height));

        HidePopupTimer hideTimer = new HidePopupTimer(this, 5000, true, false, "timer");

        // Shown later on the event queue, at the top-left corner of the active field.
        SwingUtilities.invokeLater(() -> getTooltipPopup().show(CommandInputPanel.this.activeField, 0, 0));
      }
    }
    if (StringUtils2.isValid(input) && !AppEnvironment.isGuiReady() && !AppEnvironment.isBackgroundTaskActive())
    {
      // Typographic double quotes are replaced with plain ones before the completeness check and
      // submission.
      input = input.replace("\u201d", "\"");
      input = input.replace("\u201c", "\"");
      // The input plus a newline is passed to tcltasksi.task_manager_isTclCommandComplete, and the
      // result decides between submitting and continuing to edit.
      boolean evaluateInput = tcltasksi.task_manager_isTclCommandComplete(input + "\n");

      // In single-line mode a false result moves the text, with a trailing newline, to the
      // multiline field and returns without submitting.
      if (!this.isMultiline && !evaluateInput)
      {
        this.multilineField.setText(input + "\n");
        this.updateCallback.run();
        this.multilineField.setCaretPosition(this.multilineField.getDocument().getLength());
        return;
      }

      /* Submit when the caret is on an empty line, or when the command is complete and
       * the caret is past the last line break. */
      int offset = this.activeField.getCaretPosition();
      // For example, "set a 1\n\n" with the caret at 8 sits between the two line breaks, so
      // caretAtEmptyLine is true.
      boolean caretAtEmptyLine = (offset > 0) &&
                                    (offset < input.length()) &&
                                    (input.charAt(offset) == '\n') &&
                                    (input.charAt(offset - 1) == '\n');

      // At the very end only the preceding character counts: caret 9 in the same text also gives
      // true.
      if (offset == input.length())
      {
        caretAtEmptyLine = input.charAt(offset - 1) == '\n';
      }


      // lastIndexOf is taken on the trimmed text, so trailing line breaks are ignored; with no
      // line break it is -1 and every caret position passes. For "puts a\nputs b" the break is at
      // 6, so caret 7 or later qualifies.
      boolean caretIsPastLastNewline = this.activeField.getCaretPosition() > input.trim().lastIndexOf("\n");

      // Submits when the caret is on an empty line, or when evaluateInput is true and either the
      // field is single-line or the caret is past the last line break.
      if (caretAtEmptyLine || (evaluateInput && (!this.isMultiline || caretIsPastLastNewline)))
      {
        wasHandled = true;
        this.onCommandSubmitted(input);

        if (this.isMultiline)
        {
          this.updateCallback.run();
        }
      }
    }

    // In the multiline area an Enter that did not submit inserts a line break at the caret,
    // because EnterKeyAction replaced the default newline binding; at offset 0 nothing is
    // inserted.
    if (this.isMultiline && !wasHandled) {
      if (this.multilineField.getCaretPosition() > 0) {
        this.multilineField.insert("\n", this.multilineField.getCaretPosition());
      }
    }

  }

  /**
   * Returns and if necessary lazily-creates the tooltip popup.
   */
  public BubblePopup getTooltipPopup()
  {
    // Built on first use with a MultilineLabel as content, which submitCommand casts back, and
    // kept hidden until shown.
    if (this.tooltipPopup == null)
    {
      MultilineLabel contentLabel = new com.jidesoft.swing.MultilineLabel("");
      contentLabel.setBackground(new Color(0xfffdd0));

      this.tooltipPopup = new BubblePopup(contentLabel, PopupPosition.TOP_RIGHT);

      this.tooltipPopup.hide();
    }
    return this.tooltipPopup;
  }

  final Font
  getDefaultFont()
  {
    return BorderProvider.getFont("Monospaced");
  }

  public Document
  getDocument()
  {
    return this.activeField.getDocument();
  }

  public void
  addDocumentListener(
    DocumentListener listener)
  {
    this.activeField.getDocument().addDocumentListener(listener);
  }

  public void
  removeDocumentListener(
    DocumentListener listener)
  {
    this.activeField.getDocument().removeDocumentListener(listener);
  }

  /**
   * Override to listen for command events
   * @param command command submitted
   */
  public void
  onCommandSubmitted(
    String command)
  {
  }

  /**
   * Only the active field is enabled or disabled; the panel's own enabled flag is left unchanged.
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    this.activeField.setEnabled(enabled);
  }


  public void
  setText(
    String text)
  {
    this.activeField.setText(text);
  }

  public String
  getText()
  {
    return this.activeField.getText();
  }


  public void
  setFieldBorder(
    Border specifiedBorder)
  {
    this.activeField.setBorder(specifiedBorder);
  }


  public void
  setFieldFont(
    Font font)
  {
    this.activeField.setFont(font);
  }


  public void
  focusField()
  {
    this.activeField.requestFocusInWindow();
  }


  public JTextComponent
  getActiveField()
  {
    return this.activeField;
  }


  public SingleLineCommandField
  getSingleLineField()
  {
    return this.singleLineField;
  }


  public MultilineCommandArea
  getMultilineField()
  {
    return this.multilineField;
  }


  /**
   * Verify that the first character of the command is a letter (: allowed) and that all
   * other characters are alphanumeric (: again allowed).
   *
   * @param cmdName String containing a command to be executed.
   * @return boolean value indicating if the input is a valid name.
   */
  public boolean
  isValidCommandName(
    String cmdName)
  {
    // For example, "::ns1" passes and "1ns" fails on its first character; strings rejected by
    // StringUtils2.isValid fail at once.
    if (!StringUtils2.isValid(cmdName))
    {
      return false;
    }

    if (!Character.isLetter(cmdName.charAt(0)) && cmdName.charAt(0) != ':')
    {
      return false;
    }

    for (int i = 0; i < cmdName.length(); i++)
    {
      char c = cmdName.charAt(i);
      if (!StringUtils2.isAlphaNumeric(c) && c != ':')
      {
        return false;
      }
    }

    return true;
  }

  public boolean isHintsShowing() {
    return this.hintsPopup.isHintsPopupVisible();
  }

  public boolean
  isHintSelectionActive()
  {
    // True only when the popup is visible and also reports a selected hint.
    return this.isHintsShowing() && this.hasSelectedHint();
  }


  /**
   * Quick test to see if there is a selected hint.
   *
   * @return boolean value indicating the selection status.
   */
  public boolean
  hasSelectedHint()
  {
    return this.getSelectedHint() != null;
  }


  public Object
  getSelectedHint()
  {
    return this.hintsPopup.getSelectedHint();
  }

  /**
   * Lists the Tcl commands whose names begin with the given prefix.
   *
   * @param prefix
   *          String containing all or part of a command name.
   * @return sorted array containing all commands that begin with
   *   <code>prefix</code>.
   *   Returns <code>null</code> if there are no matching command names.
   */
  public static String[]
  completeCommandNames(
    String prefix)
  {
    // null comes back when AppEnvironment.isGuiReady() is true, when the Tcl call returns
    // non-zero, or when its result is null or empty.
    String[] result = null;
    var tclO = TclConsole.getInstance();

    if (AppEnvironment.isGuiReady())
    {
      return result;
    }

    // The prefix "get" becomes "rdi::info_commands {get*}"; the space-separated result is split on
    // single spaces and sorted.
    if (tclO.evalTclCommandSilently("rdi::info_commands {" + prefix + "*}") == 0)
    {
      String commandList = tclO.getTclResult();
      if (commandList != null && commandList.length() > 0)
      {
        result = commandList.split(" ",0);
        Arrays.sort(result);
      }
    }

    return result;
  }
 
  
  /**
   * Returns a list of the task names.
   *
   * @return ArrayList<String> containing all task names.
   */
  public static ArrayList<String> getTaskNameList() {
    // tcltasksi.getTaskNames fills the StringList's storage, which is then returned as an
    // ArrayList.
    StringList sl = new StringList();

    tcltasksi.getTaskNames(sl.getStorage());

    return sl.asArrayList();
  }
}
