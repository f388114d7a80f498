/*
 * Yes-or-no test on a data object, implemented by FileNodeFilter.
 */
package ui;

import ui.data.prefs.DataObject;

public interface NodeFilter
{
  boolean accept(DataObject data);
}
