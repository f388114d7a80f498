package ui.views.gettingstarted;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.filterlist.FilterList;

/**
 * Filter list for recent entries that installs its own UI and reports an index only for points
 * actually inside a cell.
 */
class RecentList extends FilterList {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final StartPageBase view;
  /**
   * Passed to RecentListUI to choose the fill colour, and kept so that a look-and-feel change gets
   * the same choice again.
   */
  private final boolean highlighted;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  public RecentList(final StartPageBase view, final DefaultListModel model,
      final boolean highlighted, final Resource resource) {
    // set before super(): the base class installs the UI (see updateUI), which reads both
    this.view = view;
    this.highlighted = highlighted;
    super(model, resource);
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Resets the L&F object that renders this component.
   */
  @Override
  public void updateUI() {
    super.updateUI();
    // The custom UI replaces the default one installed by super.updateUI, and this runs again on
    // every look-and-feel switch.
    setUI(new RecentListUI(view, highlighted));
    invalidate();
  }

  /**
   * Returns the string to be used as the tool tip for event.
   *
   * @param event The mouse's event object.
   * @return The tool tip text.
   */
  @Override
  public String getToolTipText(final MouseEvent event) {
    // Tooltips are turned off; the hovered path goes to the status message through the mouse
    // listeners instead.
    return null;
  }

  /**
   * Converts a point to an index.
   *
   * @param location The point representing an item.
   * @return The item's index.
   */
  @Override
  public int locationToIndex(final Point location) {
    int index = super.locationToIndex(location);
    // The base lookup snaps to the nearest row even below the last one; this returns -1 unless the
    // point is really inside that cell.
    if (index != -1 && isPointInCell(index, location, false)) {
      return index;
    }
    return -1;
  }
}
