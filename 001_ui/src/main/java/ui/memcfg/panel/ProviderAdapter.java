/*
 * Provider that exposes a given table as its filterable data model and passes the help resource to
 * its base.
 */
package ui.memcfg.panel;

import ui.boards.table.FilterableList;
import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class ProviderAdapter extends ProviderBase {
  final BaseTable model;
  final MemCfgPanel owner;
  
  ProviderAdapter(MemCfgPanel panel, Resource helpRes, BaseTable model) {
    super(helpRes);
    this.owner = panel;
    this.model = model;
  }
  
  public FilterableList getDataModel() {
    return model;
  }
}
