package ui.boards.widgets;

import java.awt.Font;

import ui.utils.lnf.BorderProvider;
import ui.views.editor.actions.CodeEditorBase;

/**
 * A code editor that makes the font be monospaced,
 * to show tables/formulas nicely.
 */
class MonospacedTextArea extends CodeEditorBase {
  /**
   * Keeps a reference to the hosting dialog.
   */
  final CommandReferenceDialog dialog;

  MonospacedTextArea(CommandReferenceDialog dialog) {
    super();
    this.dialog = dialog;
  }        

  /**
   * Gets the font that this component should use
   * @return the "Monospaced" font from the border provider,
   *         makes for nice formulas and table listing.
   */
  @Override
  public Font getFont() {
    // Overriding getFont forces the monospaced font everywhere, so a font set with setFont has no
    // visible effect.
    return BorderProvider.getFont("Monospaced");
  }
}
