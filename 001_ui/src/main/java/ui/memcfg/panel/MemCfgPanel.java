package ui.memcfg.panel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.views.tabs.ViewTab;

/**
 * The configuration memory part chooser: the table of memory parts (a ColumnWidthTable, whose model
 * fills itself from the parts it is given) under a bar of filter boxes that narrow it. reset() puts
 * every filter back to its first entry and fills the table again.
 */
public class MemCfgPanel extends JPanel {

  /** The icon in front of each part in the table (see IconCellRenderer). */
  static final Icon infoIcon = IconSet.INFORMATION.getIcon();

  /** The view the chooser is shown in; the table's export dialog opens over its component. */
  final ViewTab cfgView;

  /** The filter boxes, in the order they stand in the bar. */
  private final List<Updatable> filters = new ArrayList<Updatable>();
  private final JPanel filterBar = new JPanel(new FlowLayout(FlowLayout.LEADING));
  private final ColumnWidthTable partTable;

  /**
   * @param title the title of the view that shows the chooser
   * @param partsModel the parts, one a row; the model implements Updatable (see ColumnWidthTable)
   * @param tableResource the resource the part table is known by
   */
  public MemCfgPanel(String title, TableModel partsModel, Resource tableResource) {
    super(new BorderLayout());
    // The view is made here with this panel as its content.
    this.cfgView = new ViewTab(title, this);
    this.partTable = new ColumnWidthTable(this, partsModel, tableResource);
    add(filterBar, BorderLayout.NORTH);
    add(new JScrollPane(partTable), BorderLayout.CENTER);
  }

  /** Adds a filter box to the bar; a change of its choice fills the table again. */
  void addFilter(FilterComboBox filter) {
    // Filters are kept in the order they were added, which is the order reset() walks them in.
    filters.add(filter);
    // A filter without a label puts only its box in the bar.
    if (filter.getLabelComponent() != null) {
      filterBar.add(filter.getLabelComponent());
    }
    filterBar.add(filter);
    filter.addActionListener(e -> {
      // A change made by the filter's own update or reset also fires an action; isUpdating skips
      // it, so the table is not filled once per change it makes itself.
      if (!filter.isUpdating()) {
        partTable.update();
      }
    });
  }

  /** Puts every filter back to its first entry and fills the part table again. */
  public void reset() {
    // Every filter is reset before the table, so the table is filled once, from the filters' first
    // entries.
    for (Updatable filter : filters) {
      filter.reset();
    }
    partTable.reset();
  }
}
