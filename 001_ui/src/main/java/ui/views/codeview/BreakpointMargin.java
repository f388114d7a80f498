package ui.views.codeview;

import javax.swing.JComponent;

/**
 * The margin of a code view in which breakpoints are set and shown: the simulation listens to its
 * clicks to toggle the breakpoints of a line. Lines are 1-based.
 */
public abstract class BreakpointMargin extends JComponent {

  /**
   * JComponent is Serializable; the fixed id keeps the serialized form's version stable.
   */
  private static final long serialVersionUID = 1L;

  /** The 1-based line of the view's text at the height y of the margin. */
  public abstract int lineAt(int y);
}
