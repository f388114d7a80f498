package ui.memcfg.panel;

import ui.boards.table.FilterableList;
import ui.frmwork.resources.Resource;
import ui.utils.DataProvider;

/**
 * A provider of a named entry of the memory configuration panel: it gives the filterable data model
 * that the entry shows, and the help resource of that entry.
 */
abstract class ProviderBase implements DataProvider {
  private final Resource helpResource;

  ProviderBase(Resource helpRes) {
    // Kept as given; nothing checks it for null.
    this.helpResource = helpRes;
  }

  /** The help resource of the entry this provider stands behind. */
  public Resource getHelpResource() {
    return helpResource;
  }

  /** The data the entry shows, as a list that the panel's filter narrows. */
  public abstract FilterableList getDataModel();
}
