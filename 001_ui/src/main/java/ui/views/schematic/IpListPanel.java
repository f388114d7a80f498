/*
 * Lists catalog entries for CreateInterfaceDialog in a filterable single-selection list. Each row
 * is shown as its VLNV key plus an optional shortened description. fillList reads the catalog
 * directly, builds and sorts Folder rows, wraps them in a sortable model, and pre-selects the row
 * for the dialog's existing interface, or else the first row. It then installs the selection,
 * rendering and double-click listeners and marks the panel ready. The constructor calls reload, so
 * the list is filled as soon as the panel is built.
 */
package ui.views.schematic;

import com.jidesoft.list.SortableListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.boards.packager.catalog.CatalogLookup;
import ui.panel.selection.ListPanelBase2;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.data.coregen.CatalogEntry;
import ui.data.coregen.InterfaceDefinitionItem;
import ui.data.coregen.Vlnv;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.sort.ComparatorBase;
import ui.utils.swing.filterlist.FilterList;

class IpListPanel extends ListPanelBase2 {
  private DefaultListModel listModel;
  final CreateInterfaceDialog dialog;

  public IpListPanel(CreateInterfaceDialog dialog, Resource id) {
    super(id);
    this.dialog = dialog;
    // Fills the list at construction. fillList ignores the iterator it is given, so null is
    // passed.
    reload((Iterator)null);
  }

  @Override
  public DataObject getItemAt(int index) {
    // Indexes the plain model in the order fillList added the rows.
    return (DataObject)this.listModel.get(index);
  }

  @Override
  protected FilterList createList() {
    this.filterList = new FilterList(this.getResource());
    return this.filterList;
  }

  @Override
  protected void fillList(Iterator items) {
    ArrayList<Folder> ips = new ArrayList();
    String selectedIpName = "";
    // Stays -1 when no row matches the existing interface, which sends control to selectFirstItem
    // below.
    int selectedIndex = -1;
    if (this.dialog.existingInterface != null) {
      selectedIpName = this.dialog.existingInterface.getVlnvKey();
    }

    int index = 0;
    Iterator iterator = CatalogLookup.listEntries(this.dialog.view.getProject()).iterator();

    while(true) {
      CatalogEntry entry;
      Vlnv vlnv;
      do {
        if (!iterator.hasNext()) {
          // Reached once the catalog is exhausted. The rows are sorted here, so the index recorded
          // for the match refers to this sorted order.
          Collections.sort(ips, new ComparatorBase());
          this.listModel = new DefaultListModel();
          iterator = ips.iterator();

          while(iterator.hasNext()) {
            Folder folder = (Folder)iterator.next();
            this.listModel.addElement(folder);
            // The display name carries a description suffix when one exists, so the bare VLNV
            // key is matched either whole or followed by the " (" that opens the suffix.
            if (folder.getName().equals(selectedIpName) || folder.getName().startsWith(selectedIpName + " (")) {
              selectedIndex = index;
            }

            ++index;
          }

          SortableListModel model = new SortableListModel(this.listModel);
          model.setComparator(StringUtils2.getNameComparator());
          model.setAlwaysUseComparators(true);
          model.setSortOrder(1);
          this.setModel(model);
          this.filterList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          // Selection is set before the listeners are attached, so this first selection is not
          // reported to them.
          if (selectedIndex != -1) {
            this.filterList.setSelectedIndex(selectedIndex);
          }

          this.filterList.getSelectionModel().addListSelectionListener(new ui.views.schematic.IpSelectionListener(this));
          this.filterList.setCellRenderer(new ui.views.schematic.IpCellRenderer(this));
          this.filterList.addMouseListener(new ui.views.schematic.IpClickListener(this));
          if (selectedIndex == -1) {
            this.selectFirstItem();
          } else {
            this.filterList.ensureIndexIsVisible(selectedIndex);
          }

          this.setReady(true);
          return;
        }

        entry = (CatalogEntry)iterator.next();
        vlnv = entry.getVlnv();
      } while(vlnv.getVendor().equals("ellarel.com") && vlnv.getLibrary().equals("signal"));

      String ip = vlnv.getKey();
      String ipName = entry.getCoreInfo().getName();
      InterfaceDefinitionItem definition = CatalogLookup.findDefinition(this.dialog.view, ipName);
      // Stays empty when no interface definition is found for the core name, and then the row
      // shows the bare key.
      String description = "";
      if (definition != null) {
        description = definition.getDescription();
      }

      // Long descriptions are cut to 100 characters plus "...", so a 150-character description
      // becomes 103 characters.
      if (description.length() > 100) {
        description = description.substring(0, 100) + "...";
      }

      ips.add(new Folder(DataType.NONE, ip + (description.length() > 0 ? " (" + description + ")" : "")));
    }
  }

  @Override
  protected void onItemSelected(DataObject object) {
  }

  @Override
  protected void populatePopupMenu(JPopupMenu menu) {
  }

  @Override
  public Icon getItemIcon(DataObject obj) {
    // Icons come from the dialog's view, not from the panel.
    return this.dialog.view.getIcon(obj, false);
  }

  public void clear() {
    this.listModel.clear();
  }

  private void selectFirstItem() {
    // On an empty list, JList ignores an index past the end, so this selects nothing.
    this.filterList.setSelectedIndex(0);
  }
}
