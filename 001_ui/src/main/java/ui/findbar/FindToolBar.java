/*
 * Find bar shown above a log page viewer. It highlights search text in the viewer's JavaFX page.
 * Text edits and match-case toggles both go to onSearchTextChanged. That method stores the text in
 * the selected log and, once there are two or more characters, runs the page's mark script on the
 * JavaFX thread. The match count that comes back is stored in matchCount and then displayed on the
 * Swing thread. The next, previous and close actions are bound to buttons and keys, and they run
 * the page's navigation and unmark scripts in the same way.
 */
package ui.findbar;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.SearchableBarIconsFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javafx.application.Platform;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Find Bar for searching text in the log viewer
 *
 */
public class FindToolBar extends JToolBar {

  /* View */
  final LogReportView owner;

  /**
   * Package-visible so that SelectAllOnFocus can select the field's text when it gains focus.
   */
  JTextField textField;

  private AbstractButton prevButton;

  private AbstractButton nextButton;

  private AbstractButton closeButton;

  private JLabel statusLabel;

  private ResourceCheckBox matchCaseBox;

  /**
   * Written on the JavaFX thread by mark and read on the Swing thread by updateMatchStatus, which
   * is only queued after the write.
   */
  private int matchCount;

  public FindToolBar(LogReportView owner) {
    this.owner = owner;
    initComponents();
  }

  private void initComponents() {

    CloseAction closeAction = new CloseAction(this);

    NextAction nextAction = new NextAction(this);

    PrevAction prevAction = new PrevAction(this);

    textField = new ResourceTextField((Resource) null);
    textField.addFocusListener(new SelectAllOnFocus(this));

    SearchTextListener searchTextListener = new SearchTextListener(this);

    textField.setColumns(15);

    // Every insert, removal or attribute change reruns the search. The key bindings below use
    // WHEN_FOCUSED, so Enter and Down go forward, Shift+Enter and Up go back, and Escape closes,
    // but only while this field has focus.
    textField.getDocument().addDocumentListener(searchTextListener);

    // DOWN ARROW
    textField.registerKeyboardAction(
        nextAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_FOCUSED);

    // ENTER
    textField.registerKeyboardAction(
        nextAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

    // UP ARROW
    textField.registerKeyboardAction(
        prevAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_FOCUSED);

    // SHIFT-ENTER
    textField.registerKeyboardAction(
        prevAction,
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK),
        JComponent.WHEN_FOCUSED);

    // ESCAPE key
    textField.registerKeyboardAction(
        closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);

    // UP /PREV button
    prevButton = createFindPrevButton(prevAction);

    // DOWN /NEXT button
    nextButton = createFindNextButton(nextAction);

    matchCaseBox = new ResourceCheckBox("Match Case", (Resource) null);
    matchCaseBox.setMnemonic('m');
    // Kept unfocusable so that a click leaves focus, and with it the key bindings, on the text
    // field.
    matchCaseBox.setRequestFocusEnabled(false);
    matchCaseBox.setFocusable(false);
    matchCaseBox.setSelected(false);
    // Toggling stores match case in the selected log and then reruns the search.
    matchCaseBox.addItemListener(new MatchCaseListener(this));
    matchCaseBox.setOpaque(false);

    statusLabel = new JLabel();

    // CLOSE Find Bar
    closeButton = createCloseButton(closeAction);

    installComponents();
  }

  /** Assemble all toolbar components */
  private void installComponents() {
    setFloatable(false);
    setRollover(true);
    setBorder(SwingUtils.createEmptyBorder());
    setLayout(new BorderLayout());
    setVisible(false);

    final Color colorBackground = new Color(237, 237, 237);

    JPanel inner = new JPanel();
    inner.setBackground(colorBackground);
    inner.setLayout(new JideBoxLayout(inner, SwingConstants.HORIZONTAL));
    inner.add(Box.createHorizontalStrut(8), JideBoxLayout.FIX);
    inner.add(JideSwingUtilities.createCenterPanel(textField), JideBoxLayout.FIX);
    inner.add(prevButton);
    inner.add(nextButton);
    inner.add(Box.createHorizontalStrut(21), JideBoxLayout.FIX);
    inner.add(matchCaseBox);
    inner.add(Box.createHorizontalStrut(8));
    inner.add(Box.createHorizontalStrut(24));
    // VARY gives the spare width to the status label, while the FIX items keep their preferred
    // size.
    inner.add(statusLabel, JideBoxLayout.VARY);
    inner.add(Box.createHorizontalStrut(6), JideBoxLayout.FIX);
    inner.add(closeButton);
    inner.add(Box.createHorizontalStrut(3));

    add(inner, BorderLayout.CENTER);
  }

  public void updateComponents() {
    // setText edits the document, so the listener reruns or cancels the search for this log.
    // setSelected fires its listener only if the box's state actually changes.
    textField.setText(owner.getSelectedLog().getSearchText());
    matchCaseBox.setSelected(owner.getSelectedLog().isMatchCase());
  }

  private String getSearchText() {
    // A null or invisible field counts as empty text, and empty text cancels the search.
    if ((this.textField != null) && this.textField.isVisible()) {
      return this.textField.getText();
    }
    return "";
  }

  /**
   * Handle updates to the Search Text Field
   *
   */
  void onSearchTextChanged() {

    final String text = getSearchText();

    // Empty text clears the stored search text and the highlights, and disables navigation.
    if ((text == null) || (text.length() == 0)) {

      // cancel the search
      owner.getSelectedLog().setSearchText("");
      disableNavigation();
      unmarkAll();

    } else {

      // A single character changes nothing: the old marks, stored text and buttons stay until a
      // second character arrives. For example, "a" does nothing and "ab" marks.
      if (text.length() > 1) {

        owner.getSelectedLog().setSearchText(text);

        enableNavigation();

        // mark the text..
        mark();

      }
    }
  }

  /** Execute Search inside the current page */
  private void mark() {
    // The WebView page must be scripted on the JavaFX thread, so the script runs there and the
    // status update is queued back to Swing.
    Platform.runLater(
        () -> {
          // For example, the text a"b with match case on builds mark("a\"b", true);.
          final String script =
              "mark(\"" + escapeScript(getSearchText()) + "\", " + matchCaseBox.isSelected() + ");";

          // The cast needs the script to return an Integer; the scene is reset after the page
          // changes.
          matchCount = (int) owner.getViewer().executeScript(script);
          owner.getViewer().resetScene();

          SwingUtilities.invokeLater(this::updateMatchStatus);
        });
  }

  /** Escapes text for use inside a double-quoted JavaScript string */
  private static String escapeScript(String text) {
    // Backslashes are doubled first so that the backslashes added later are not doubled again. For
    // example, c:\x becomes c:\\x and a"b becomes a\"b.
    return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
  }

  /** Remove Search Marker from current page */
  final void unmarkAll() {
    Platform.runLater(
        () -> {
          final String script = "unmark();";
          owner.getViewer().executeScript(script);
          owner.getViewer().resetScene();

          // clearStatus touches Swing components, so it is queued onto the Swing thread.
          SwingUtilities.invokeLater(this::clearStatus);
        });
  }

  /** Updates the status of the match */
  private void updateMatchStatus() {
    // With zero matches the not-found icon shows and stepping is disabled. Otherwise 1 shows "1
    // match" and 3 shows "3 matches".
    if (matchCount == 0) {
      setStatus("Phrase not found", getImageIcon("icons/error.png"));
      prevButton.setEnabled(false);
      nextButton.setEnabled(false);
    } else {
      setStatus(
          String.format("%d match%s", matchCount, (matchCount > 1) ? "es" : ""), null);
      prevButton.setEnabled(true);
      nextButton.setEnabled(true);
    }
  }

  private void setStatus(String statusText, Icon statusIcon) {

    statusLabel.setIcon(statusIcon);

    statusLabel.setText(statusText);
    statusLabel.setToolTipText(statusText);
  }

  final void clearStatus() {

    statusLabel.setIcon(null);

    // Also restores the field's default background colour from the look and feel.
    textField.setBackground(UIDefaultsLookup.getColor("TextField.background"));
    statusLabel.setText("");
  }

  private void disableNavigation() {
    nextButton.setEnabled(false);
    prevButton.setEnabled(false);
  }

  private void enableNavigation() {
    nextButton.setEnabled(true);
    prevButton.setEnabled(true);
  }

  public void focusSearchField() {
    textField.requestFocus();
  }

  // return icon from Jide icon factory
  private ImageIcon getImageIcon(String name) {
    return SearchableBarIconsFactory.getImageIcon(name);
  }

  private AbstractButton createCloseButton(AbstractAction action) {

    AbstractButton button =
        new ResourceJideButton2(
            IconSet.CLOSE_WORKSPACE.getIcon(),
            "Close",
            HelpStrings.WaveformFindBar_CLOSE);
    button.addActionListener(action);
    button.setRequestFocusEnabled(false);
    button.setFocusable(false);

    return button;
  }

  protected AbstractButton createFindNextButton(AbstractAction action) {

    AbstractButton button = new JButton("Next");
    button.setMnemonic('n');

    button.setRequestFocusEnabled(false);
    button.setFocusable(false);
    button.addActionListener(action);
    // Starts disabled; a search of two or more characters enables it.
    button.setEnabled(false);

    return button;
  }

  protected AbstractButton createFindPrevButton(AbstractAction action) {

    AbstractButton button = new JButton("Previous");

    button.setMnemonic('p');

    button.addActionListener(action);
    button.setEnabled(false);

    return button;
  }

  /**
   * Emptying the field fires the document listener, which cancels the search and removes the
   * marks.
   */
  public void clearSearchText() {
    textField.setText("");
  }
}
