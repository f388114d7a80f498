/*
 * Accepts a data object only when its type is a source file or a design graph node; the stored
 * view manager plays no part in the decision.
 */
package ui;

import ui.views.tabs.ViewManager;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

class FileNodeFilter implements NodeFilter
  {
    FileNodeFilter(ViewManager viewManager)
    {
      owner = viewManager;
    }

    public boolean accept(DataObject data)
    {
      if (data.getType() == DataType.SRC_FILE || data.getType() == DataType.DESIGN_GRAPH_NODE)
        return true;
      return false;
    }

    final ViewManager owner;
  }
