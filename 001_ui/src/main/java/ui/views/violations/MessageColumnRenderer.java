package ui.views.violations;

/**
 * Renders the message column of the flat violations table: the violation's message as styled
 * text, its links to the objects it names underlined; the table wraps it into lines when the
 * view's wrapping is on.
 */
class MessageColumnRenderer extends StyledTextCellRenderer {

  private static final long serialVersionUID = 1L;

  final ViolationFlatTablePanel panel;

  /**
   * Made for one flat table panel, kept in the package-visible field.
   */
  MessageColumnRenderer(ViolationFlatTablePanel panel) {
    super(null);
    this.panel = panel;
  }
}
