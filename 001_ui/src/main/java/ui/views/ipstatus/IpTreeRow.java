package ui.views.ipstatus;

import com.jidesoft.grid.AbstractExpandableRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.coregen.IpChangeUtil;
import ui.data.coregen.IpChangeType;
import ui.data.design.BlockDesign;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.sort.ComparatorBase;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;
import ui.views.workspace.DesignStage;

/**
 * Tree row for IP Status Table.
 */
public class IpTreeRow extends ExpandableTableRow
    implements Comparable {

  /**
   * The constructor.
   * 
   * @param parentModel The parent model.
   * @param panel The IP status panel.
   * @param ipCore The current ip core.
   * @param parent Parent tree row.
   */
  public IpTreeRow(TableModelBase parentModel, IpStatusPanel panel, IpChangeUtil ipCore,
                   IpTreeRow parent) {
    // Rows built this way are always visible.
    this(parentModel, panel, ipCore, parent, false);
  }

  /**
   * The constructor.
   * 
   * @param parentModel The parent model.
   * @param panel The IP status panel.
   * @param ipCore The current ip core.
   * @param parent Parent tree row.
   * @param hidden Hidden flag.
   */
  public IpTreeRow(TableModelBase parentModel, IpStatusPanel panel, IpChangeUtil ipCore,
                   IpTreeRow parent, boolean hidden) {
    super(parentModel);
    this.panel = panel;
    this.project = panel.getProject().getProjectModel();
    this.ipCore = ipCore;
    // Takes the selection state once from the change. Later checkbox edits update only this field.
    this.upgradeSelected = ipCore.isUpgradeSelected();
    this.parentRow = parent;
    this.hidden = hidden;
    getSourceRow();
  }

  /**
   * Creates a row for a file path.
   * 
   * @param parentModel The parent model.
   * @param panel The IP status panel.
   * @param filePath The file path.
   * @param parent Parent tree row.
   */
  public IpTreeRow(TableModelBase parentModel, IpStatusPanel panel, String filePath,
                   IpTreeRow parent) {
    super(parentModel);
    this.panel = panel;
    this.project = panel.getProject().getProjectModel();
    this.ipCore = null;
    this.upgradeSelected = false;
    // A file-path row has no change. getSourceRow resolves it from filePath.
    this.filePath = filePath;
    this.parentRow = parent;
    getSourceRow();
  }

  /**
   * Set hidden flag
   * 
   * @param hidden Hidden flag.
   */
  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  /**
   * Returns hidden status.
   * 
   * @return Hidden status.
   */
  public boolean isHidden() {
    return this.hidden;
  }

  /**
   * Returns the live list, which includes hidden children that are absent from the expandable
   * tree.
   */
  public ArrayList<IpTreeRow> getChildRows() {
    return childRows;
  }

  /**
   * Gets the source row.
   * 
   * @return The source row.
   */
  public DataObject getSourceRow() {
    // Resolution order is file-path rows first, then block design cells resolved in the current
    // top design, then the change's file path.
    if (ipCore == null && StringUtils2.isValid(filePath)) {
      return project.findDataObject(new File(filePath));
    } else if (ipCore != null && ipCore.isBdCell() &&
               StringUtils2.isValid(ipCore.getHierarchicalName()) &&
               panel.getProject().getDesignStage() == DesignStage.IP_INTEGRATOR) {
      // In the IP integrator, resolve the cell inside the current top design.
      Design design =
        panel.findProjectFileByName(ipCore.getProjectFileName());
      // A cell is resolved inside the design only when that design is the top design and no
      // background task is active. Otherwise the change's file path is used.
      if (design != null && design.equals(panel.getProject().getDesignSession().getTopDesign()) &&
          !AppEnvironment.isBackgroundTaskActive()) {
        return design.findObject(ipCore.getHierarchicalName());
      }
    }
    return ipCore != null ? project.findDataObject(new File(ipCore.getFilePath())) :
        null;
  }

  protected IpChangeUtil getIpCore() {
    return ipCore;
  }

  /** The IP of the row (a core instance, or the IP of a design file), or null for a plain row. */
  public IpChangeUtil getCoreInst() {
    return ipCore;
  }

  public IpChangeUtil getIpInstance() {
    return ipCore;
  }

  public IpChangeUtil getIpItem() {
    return ipCore;
  }

  /** The design object that the row stands for (see getSourceRow), or null. */
  public DataObject getDataItem() {
    return getSourceRow();
  }

  /** 
   * Get the label for the row.
   * 
   * @param stripPath True for the file name only, false for the full path.
   * @return The label.
   */
  public String getLabel(boolean stripPath) {
    String text = "";

    if (ipCore != null) {
      // Nested instances and block design cells are labelled by hierarchical name, other changes
      // by instance name.
      if (ipCore.isNestedInstance() || ipCore.isBdCell()) {
        text = ipCore.getHierarchicalName();
      } else {
        text = ipCore.getInstName();
      }
    } else if (filePath != null &&
               (filePath.endsWith(".xci") || filePath.endsWith(".bd") || filePath.endsWith(".bdj"))) {
      text = FileUtils2.getBaseName(new File(filePath));
    } else {
      if (stripPath && StringUtils2.isValid(filePath)) {
        text = FileUtils2.getFileName(filePath);
      } else {
        text = filePath;
      }
    }

    if (!StringUtils2.isValid(text)) {
      text = "";
    }

    return text;
  }

  /**
   * Gets the icon.
   * 
   * @return The icon.
   */
  public Icon getIcon() {
    // The icon is cached until clearIcon forces it to be looked up again.
    if (icon == null) {
      icon = panel.getIcon(getSourceRow());
    }
    return icon;
  }

  /**
   * Clears the tree icon.
   */
  public void clearIcon() {
    icon = null;
  }

  /** Shows the row anew: its icon is looked up again and its model tells the table that the row changed. */
  public void refresh() {
    clearIcon();
    if (parentModel != null) {
      int index = parentModel.getRowIndex(this);
      if (index >= 0) {
        parentModel.fireTableRowsUpdated(index, index);
      }
    }
  }

  /**
   * Gets the cell.
   * 
   * @param column The column.
   * @return The cell value.
   */
  public Object getCellValue(int column) {

    // Column meaning depends on whether the project is read-only, so an index alone does not fix
    // the column.
    IpStatusColumn projCol =
      IpStatusColumn.fromColumnIndex(column, project.isReadOnly());

    switch (projCol) {
      case UPGRADE_CHECKBOX:
        return upgradeSelected;
      case IP_NAME:
        if (ipCore != null) {
          return ipCore.getIpName();
        }
        break;
      case INST_NAME:
        if (ipCore != null && ipCore.isNestedInstance()) {
          return ipCore.getHierarchicalName();
        }
        // Returns the row itself so the cell can act on it as a link.
        return this; // return link
      case TARGET_VER:
        if (ipCore != null) {
          return ipCore.getTargetVersion();
        }
        break;
      case CURR_VER:
        if (ipCore != null) {
          return ipCore.getCurrentVersion();
        }
        break;
      case STATUS:
        if (ipCore != null) {
          return ipCore;
        }
        break;
      // Returns the change when detailed text exists, so a popup link is shown. With a null change
      // and no matching design, control falls into CHANGE_LOG, which breaks to the empty string.
      case RECOMMENDATION:
        if (ipCore != null) {
          // Return the change itself so a popup link is shown
          if (StringUtils2.isValid(
            ipCore.getRecommendation(true))) {
            return ipCore;
          } else {
            return ipCore.getRecommendation(false);
          }
        } else if (getSourceRow() != null && (getSourceRow() instanceof BlockDesign) &&
                   ((BlockDesign) getSourceRow()).getDesignType().isBlockDesign()) {
          // return the row so an Open Block Design link is shown
          return this;
        } else if (getSourceRow() != null && (getSourceRow() instanceof BlockDesign) &&
                   ((BlockDesign) getSourceRow()).getDesignType().isSysGenDesign()) {
          return "Use Vivado System Generator to update the DSP design";
        }
      case CHANGE_LOG:
        if (ipCore != null) {
          // Returns the change only when it has a change log, otherwise an empty string.
          return ipCore.hasChangeLog() ? (ipCore) : ("");
        }
        break;
      case CURR_PART:
        if (ipCore != null) {
          return ipCore.getPartName();
        }
        break;
      case TARGET_LIC:
        if (ipCore != null) {
          return ipCore;
        }
        break;
    }

    return "";
  }

  /**
   * Sets the value.
   * 
   * @param value The value.
   * @param column The column.
   */
  public void setValueAt(Object value, int column) {
    // A non-upgradable change rejects the edit outright, so its children are left alone and no
    // cell update is sent.
    IpStatusColumn projCol =
      IpStatusColumn.fromColumnIndex(column, project.isReadOnly());
    switch (projCol) {
      case UPGRADE_CHECKBOX:
        if (getIpCore() != null && !getIpCore().isUpgradable()) {
          return;
        }
        // A non-Boolean value leaves this row's flag unchanged but is still passed down to
        // children.
        if (value instanceof Boolean) {
          upgradeSelected = (Boolean) value;
        }
        // Also apply the selection to all child rows that are upgradable.
        boolean forceSetUpgradable = false;
        // Force upgrade extends the value to children that have no change.
        if (getIpCore() != null && getIpCore().isForceUpgrade()) {
          forceSetUpgradable = true;
        }
        if (getChildRows().size() > 0) {
          for (Iterator iterator = getChildRows().iterator();
              iterator.hasNext();) {
            Object object = iterator.next();
            if (object instanceof IpTreeRow) {
              IpStatusTableModel model =
                (IpStatusTableModel) parentModel;
              IpTreeRow childRow = (IpTreeRow) object;
              IpChangeUtil ipCore = childRow.getIpCore();
              if ((ipCore != null && model.isRowUpgradable(ipCore,
                                                           childRow))
                  || (ipCore == null && forceSetUpgradable)) {
                // Recurses, so the whole subtree is visited. Each child applies its own upgradable
                // check again.
                childRow.setValueAt(value, column);
              }
            }
          }
        }
      default:
        break;
    }
    // Reached for every column except a rejected checkbox edit.
    cellUpdated(column);
  }

  /**
   * childRows records every child, but only visible ones join the expandable tree. For a hidden
   * child the result is null.
   */
  public IpTreeRow addChildRow2(int position, Object row) {
    IpTreeRow treeRow = (IpTreeRow) row;
    childRows.add(treeRow);
    IpTreeRow rtnRow = null;
    if (!treeRow.hidden) {
      rtnRow = (IpTreeRow) super.addChildRow(position, row);
    }
    if (treeRow != null) {
      IpChangeUtil ipCore = treeRow.getIpCore();
      // Once any child is neither UP_TO_DATE nor upgradable, the flag stays set for good.
      if (!hasUpgradableChild &&
          ipCore != null &&
          ipCore.getChangeType() != IpChangeType.UP_TO_DATE &&
          !ipCore.isUpgradable()) {
        hasUpgradableChild = true;
      }
    }
    // select the parent row upgradeSelected if child row is selected
    // and there is no unprocessable child
    // Do not upgrade parent if it not upgradeable.
    if (!hasUpgradableChild && treeRow != null && treeRow.upgradeSelected) {
      boolean updateUpgradeFlag = true;
      if (getIpCore() != null) {
        updateUpgradeFlag = getIpCore().isUpgradable();
      }
      if (updateUpgradeFlag && !hasUpgradableChild) {
        upgradeSelected = true;
      }
    }
    return rtnRow;
  }

  /**
   * Rows compare by full label using the shared comparator. Against a change, the short
   * recommendation texts are compared with String.compareTo.
   */
  public int compareTo(Object obj) {
    ComparatorBase comparator =
      StringUtils2.getComparator();
    if (obj instanceof ExpandableTableRow) {
      ExpandableTableRow otherRow = (ExpandableTableRow) obj;
      return comparator.compare(getLabel(false),
                                otherRow.getLabel(false));
    } else if (obj instanceof IpChangeUtil) {
      return ((ipCore != null) ? (ipCore.getRecommendation(false)).compareTo(
        ((IpChangeUtil) obj).getRecommendation(false)) :
        "".compareTo(((IpChangeUtil) obj).getRecommendation(false)));
    }
    return comparator.compare(toString(), obj.toString());
  }

  public IpTreeRow getParentRow() {
    return parentRow;
  }

  /**
   * Cleans up.
   * 
   * @see ui.utils.table.ExpandableTableRow#cleanup()
   */
  public void cleanup() {
    // Drops references held by this row. Children are removed from the list, not cleaned up.
    super.cleanup();
    clearIcon();
    panel = null;
    parentRow = null;
    project = null;
    childRows.clear();
  }

  /** {@inheritDoc} */
  public AbstractExpandableRow addChildRow(int index, Object newChild) {
    return addChildRow2(index, newChild);
  }

  /** {@inheritDoc} */
  public Object addChild(int index, Object newChild) {
    return addChildRow2(index, newChild);
  }

  private IpStatusPanel panel;

  private Project2 project;

  private IpChangeUtil ipCore;

  private boolean upgradeSelected;

  private String filePath = null;

  private IpTreeRow parentRow;

  /**
   * Set by a child that is out of date and not upgradable. See addChildRow2.
   */
  private boolean hasUpgradableChild = false;

  /** Flag to hide a child row from tree */
  private boolean hidden = false;

  private Icon icon;

  /**
   * All children, hidden ones included.
   */
  private ArrayList<IpTreeRow> childRows = new ArrayList<IpTreeRow>();
}
