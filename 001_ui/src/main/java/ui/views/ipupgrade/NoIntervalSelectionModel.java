package ui.views.ipupgrade;

import javax.swing.DefaultListSelectionModel;

/**
 * Selection model for the converted-IP list.
 */
class NoIntervalSelectionModel extends DefaultListSelectionModel
{
  final CoreContainerConvertedDialog owner;

  NoIntervalSelectionModel( final CoreContainerConvertedDialog owner )
  {
    this.owner = owner;
  }

  // Selection is always cleared, so the list stays read-only
  @Override
  public void setSelectionInterval( int index0, int index1 )
  {
    // Any requested range becomes -1..-1, so no row is ever selected.
    super.setSelectionInterval(-1, -1);
  }
}
