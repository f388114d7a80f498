package ui.views.gettingstarted;

import java.awt.Component;
import java.awt.Insets;

import ui.utils.swing.border.TitledBorder;

/**
 * Section title border with fixed side insets and no bottom inset.
 */
class SectionTitlePane extends TitledBorder {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final GettingStartedView view;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  SectionTitlePane(final GettingStartedView view, final String title) {
    super(title);

    this.view = view;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Reinitialize the insets parameter with this Border's current Insets.
   *
   * @param component The component for which this border insets value applies.
   * @param insets The {@code Insets} object to be reinitialized.
   * @return The {@code insets} object.
   */
  @Override
  public Insets getBorderInsets(Component component, Insets insets) {
    // Keep the top inset, use fixed side insets and no bottom inset
    Insets _insets = super.getBorderInsets(component, insets);
    // Only the top inset comes from the base class; changing it to keep the base sides or bottom
    // would shift the section contents.
    return new Insets(_insets.top, 15, 0, 10);
  }
}
