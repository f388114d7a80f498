/*
 * Renders and edits the recommendation column of the IP status table, where a cell holds an
 * IpTreeRow for a block design, an IpChangeUtil or a plain string.
 * createTableCellEditorRendererComponent picks a link button or a label.
 * configureTableCellEditorRendererComponent sets text, link state and colors and, in editor mode,
 * records the clicked design or IP change; getTableCellRendererComponent runs both steps in
 * renderer mode. A click reaches actionPerformed, which either opens the block design and then
 * selects its row and runs the IP status results action, or reveals the instance's design and
 * opens a RecommendationPopupContent popup. The row index m_row ties a click back to its table
 * row.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpChangeUtil;
import ui.data.coregen.IpChangeType;
import ui.data.design.BlockDesign;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.table.ExpandableTableRow;
import ui.views.opensource.DesignOpener;

/**
 * The recommendation cell editor renderer for the IP Status table.
 */
class RecommendationLinkCellEditor extends HyperlinkTableCellEditorRenderer
    implements ActionListener {

  /**
   * Creates a new instance.
   */
  RecommendationLinkCellEditor(IpStatusPanel panel) {
    this.panel = panel;
  }

  /**
   * Strings never roll over; any other value, including null, counts as a link cell.
   */
  public boolean isRollover(JTable table, MouseEvent e, int row, int column) {
    Object valueAt = table.getValueAt(row, column);
    if (valueAt instanceof String) {
      return false;
    } else {
      return true;
    }
  }

  public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
    resetRendererComponent();
    // Stores the row so that actionPerformed can fetch the IpTreeRow at that index.
    m_row = row;
    Object value = table.getValueAt(row, column);

    String text = "";

    if (value instanceof IpTreeRow) {
      // IpTreeRow returns itself for this column only when its source row is a block design, and
      // the casts here rely on that.
      String designName = ((BlockDesign) ((IpTreeRow) value).getSourceRow()).getName();
      boolean enableBd = true;
      // A block design with a child whose IP definition is missing cannot be upgraded.
      if (((BlockDesign) ((IpTreeRow) value).getSourceRow()).getDesignType().isBlockDesign()
          && ((IpTreeRow) value).getChildRows().size() > 0) {
        // Only the row's child list is scanned. The first child whose IP definition was not found
        // turns the link off, and a message is shown instead.
        for (Iterator iterator = ((IpTreeRow) value).getChildRows().iterator(); iterator
            .hasNext();) {
          IpTreeRow childRow = (IpTreeRow) iterator.next();
          if (childRow.getIpCore() != null &&
              childRow.getIpCore().getChangeType() == IpChangeType.IPDEF_NOT_FOUND) {
            enableBd = false;
            break;
          }
        }
      }
      // A missing IP definition takes priority over the link. Otherwise the link appears only
      // outside non-project mode and only when no design is open under the name before its first
      // '.', for example "top" for "top.bd". When neither case holds, text stays empty and a blank
      // label is returned.
      if (enableBd == false) {
        text = "One or more of the IP in the BD cannot be upgraded";
      } else if (!panel.getProject().getProjectModel().isNonProjectMode()
          && panel.getProject()
              .getProjectModel()
              .findOpenDesign(designName.substring(0, designName.indexOf('.'))) == null) {
        String label = "Open Block Design";
        ActionLinkButton linkButton =
          new ActionLinkButton(label, MainMenuMgr.IPStatusTablePanel_OPEN_BLOCK_DESIGN);
        linkButton.addActionListener(this);
        return linkButton;
      }
    } else if (value instanceof IpChangeUtil) {
      // A valid detailed recommendation makes a link labelled with the short recommendation;
      // without one, the short text becomes a plain label.
      if (StringUtils2.isValid(((IpChangeUtil) value).getRecommendation(true))) {
        String label =
          StringUtils2.toDisplayText(((IpChangeUtil) value).getRecommendation(false), true);
        ActionLinkButton linkButton =
          new ActionLinkButton(label, MainMenuMgr.IPStatusTablePanel_MORE_INFO);

        String toolTip = Lane.buildToolTip((IpChangeUtil) value);
        linkButton.setToolTipText(toolTip);
        linkButton.addActionListener(this);
        return linkButton;
      } else {
        text = StringUtils2.toDisplayText(((IpChangeUtil) value).getRecommendation(false), true);
      }
    } else { // string
      // Strings also pass through toDisplayText; null becomes empty text.
      text = (value == null) ? "" : StringUtils2.toDisplayText(value.toString(), true);
    }

    if (!StringUtils2.isValid(text)) {
      text = "";
    }
    JLabel label = new JLabel(text);
    label.setRequestFocusEnabled(false);
    label.setOpaque(true);
    label.setFocusable(false);
    return label;
  }

  public void configureTableCellEditorRendererComponent(JTable table, Component component,
                                                        boolean isRenderer, Object value,
                                                        boolean isSelected, boolean hasFocus,
                                                        int row, int column) {
    // Both creation and configuration overwrite m_row, so it holds the row that was set up most
    // recently.
    m_row = row;
    if (component instanceof AbstractButton) {
      AbstractButton button = (AbstractButton) component;
      boolean isLabel =
        (value != null && (value instanceof String));

      // Any non-string value, including null, is treated as a link; a string value gives a
      // disabled button.
      boolean hasLink = !isLabel;
      if (value instanceof IpTreeRow) {
        if (!isRenderer) {
          // Only the editor pass records the design, so painting does not change what a click
          // opens.
          currentDesign = ((IpTreeRow) value).getSourceRow();
        }
        // A row whose IP change is null, or cannot open a block design, gets empty button text
        // here, even if creation labelled it.
        if (((IpTreeRow) value).getIpCore() != null &&
            ((IpTreeRow) value).getIpCore().canOpenBlockDesign()) {
          ((AbstractButton) component).setText("Open Block Design");
        } else {
          ((AbstractButton) component).setText("");
        }
      } else if (value instanceof IpChangeUtil) {
        if (!isRenderer) {
          // Recorded only in editor mode; the popup content later reads this field.
          ipCore = ((IpChangeUtil) value);
        }
        String
          txt =
          StringUtils2.toDisplayText(((IpChangeUtil) value).getRecommendation(false),
                                        true);
        ((AbstractButton) component).setText(txt);
      }

      component.setEnabled(hasLink);
      button.setRolloverEnabled(hasLink);
    }

    component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    CellStyleTable cellStyleTable = (table instanceof CellStyleTable) ?
                                    (CellStyleTable) table : null;
    CellStyle cellStyle =
      (cellStyleTable != null) ? cellStyleTable.getCellStyleAt(row, column) : null;
    Color background = (cellStyle != null) ? cellStyle.getBackground() : table.getBackground();
    if (isSelected) {
      background = table.getSelectionBackground();
    }
    component.setBackground(background);
  }

  /**
   * Renderer path: builds and configures a new component for each painted cell, with isRenderer
   * true so that no click state is recorded.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    Component component = createTableCellEditorRendererComponent(table, row, column);
    configureTableCellEditorRendererComponent(table, component, true, value, isSelected, hasFocus,
                                              row, column);
    return component;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // The panel keeps one recommendation popup in secondPopup, and any earlier one is closed
    // first.
    if (panel.secondPopup != null) {
      panel.secondPopup.hidePopup();
      panel.secondPopup.cleanup();
      panel.secondPopup = null;
    }
    // Clearing the clicked button's text hides the Open Block Design link once it has been used.
    if (((actionEvent.getSource() instanceof ActionLinkButton)) &&
        ((ActionLinkButton) actionEvent.getSource()).getText().equals("Open Block Design")) {
      ((ActionLinkButton) actionEvent.getSource()).setText("");
    }
    // A recorded design is handled before a recorded IP change, and both fields keep their last
    // editor values.
    if (currentDesign != null) {
      // The IP change is taken from the table row at m_row; the design opens only when that change
      // allows opening a block design.
      IpChangeUtil ipCore = ((IpTreeRow) panel.table.getRowAt(m_row)).getIpCore();
      if (ipCore != null && ipCore.canOpenBlockDesign()) {
        // Open the block design.
        DesignOpener.openDesign(panel.mainFrame.getEditorArea(),
                                (BlockDesign) currentDesign);
        // Deferred to the event queue so it runs after the open request.
        SwingUtilities.invokeLater(() -> {
          // Runs on the event queue after the open request. The design's row is looked up again
          // and selected if present, then the IP status results window action runs if it can run
          // now.
          ExpandableTableRow rootRow = panel.findRow(currentDesign);
          if (rootRow != null) {
            panel.table.selectRow(rootRow);
          }

          // Run the IP status results window action.
          ActionHandler act =
            panel.mainFrame.getActionHandler(CommandId.IP_STATUS_RESULTS_WINDOW);
          if (act != null && act.canRunNow()) {
            act.runWithHandling();
          }
        });
      }
    } else if (ipCore != null) {
      // Only the design manager is searched here, and an instance unknown to the IP manager ends
      // the action.
      if (!ipCore.isNestedInstance()) {
        CoreInstance ip =
          panel.parentView.getProjectModel().getIPMgr().findInstance(ipCore.getInstName());
        if (ip == null) {
          return;
        }
        BlockDesign bd =
          panel.parentView.getProjectModel().getDesignMgr().findDesign(ip.getFileSetName(),
                                                                       ip.getName());
        panel.revealDesign(bd);
      }
      // Show Popup for recommendation Content.
      if (StringUtils2.isValid(ipCore.getRecommendation(true))) {
        // The popup content reads this editor's ipCore when it draws.
        RecommendationPopupContent content = new RecommendationPopupContent(this);
        panel.secondPopup = new AttachedPopup(content, panel);
        panel.secondPopup.setTransient(false);
        panel.secondPopup.show();
      }
    }
  }

  /**
   * to find the current cell.
   */
  private int m_row;

  IpChangeUtil ipCore;

  /**
   * Design of the row last configured in editor mode; while it is set, clicks open it instead of
   * showing a popup.
   */
  private DataObject currentDesign;

  final IpStatusPanel panel;
}
