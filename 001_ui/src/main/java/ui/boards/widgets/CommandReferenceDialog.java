package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.views.editor.actions.CodeEditorBase;

/**
 * A command reference dialog, showing the given command text.
 */
public class CommandReferenceDialog extends HelpTitled {

  /*
   * Internal Instance Data
   */

  /**
   * Read-only text area showing the command text
   */
  CodeEditorBase textArea;

  /**
   * The command text
   */
  String commandText;

  /*
   * Methods
   */

  /**
   * Constructs command reference dialog with the given parent window,
   * command label, and command text
   * @param parent the parent window/dialog that hosts the dialog
   * @param label the label to use as dialog title
   * @param commandText the text of the command
   */
  public CommandReferenceDialog(Component parent, String label, String commandText) {
    // The last two arguments pass false and a close-only button option to the superclass.
    super(parent, "Command Reference: " + label, false, DialogOption.CLOSE_OPTION);
    this.commandText = commandText;
    // The command text must be assigned before the content is built, because building the content
    // reads it.
    buildContent();
  }

  /**
   * Constructs command reference dialog with the given parent dialog,
   * command label, and command text
   * @param parent the parent dialog that leads to this dialog
   * @param label the label to use as dialog title
   * @param commandText the text of the command
   */
  public CommandReferenceDialog(Dialog parent, String label, String commandText) {
    super(parent, "Command Reference: " + label, false, DialogOption.CLOSE_OPTION);
    this.commandText = commandText;
    buildContent();
  }

  /**
   * Builds the content of the dialog
   */
  private void buildContent() {
    JPanel panel = new JPanel(new BorderLayout());

    panel.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
    // The 600 by 500 preferred size is scaled through SwingUtils.
    panel.setPreferredSize(SwingUtils.scaleDimension(new Dimension(600,500)));

    // Prepare multiline text panel
    textArea = new MonospacedTextArea(this);
    // Line numbers are hidden and editing is disabled, so the area only displays the command text.
    textArea.setLineNumberVisible(false);
    textArea.setText(this.commandText);
    // Editing is disabled after the text is set.
    textArea.setEditable(false);

    // Wrap text in scroller
    ScrollPaneFactory scroller = new ScrollPaneFactory(textArea);
    // The scroller's border is removed, so the only border comes from the panel's 5-pixel empty
    // border.
    SwingUtils.removeBorder(scroller);
    panel.add(scroller, BorderLayout.CENTER);

    // Add button panel
    JPanel buttonPanel = createButtonPanel();
    // The layout set here replaces whatever layout the button panel was created with, centering
    // its buttons.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    panel.add(buttonPanel, BorderLayout.SOUTH);

    // Make dialog content
    setContentPane(panel);
  }

}
