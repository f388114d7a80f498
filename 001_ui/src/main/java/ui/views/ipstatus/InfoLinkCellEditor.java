/*
 * Renders and edits the status column of the IP status table. A cell whose value is an
 * IpChangeUtil with detailed status text becomes a link button, and any other cell becomes a plain
 * label. The table first calls createTableCellEditorRendererComponent to choose the component,
 * then configureTableCellEditorRendererComponent to set its text, link state and colors. In editor
 * mode that second call also records the clicked IpChangeUtil in ipCore. A click then reaches
 * actionPerformed, which closes the panel's open first popup, reveals the instance's design and
 * opens an InfoPopupContent popup that reads ipCore back.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.common.AppMode;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpChangeUtil;
import ui.data.design.BlockDesign;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;

/**
 * The status information cell editor renderer for the IP Status table.
 */
class InfoLinkCellEditor extends HyperlinkTableCellEditorRenderer
    implements ActionListener {

  /**
   * Creates a new instance.
   */
  InfoLinkCellEditor(IpStatusPanel panel) {
    this.panel = panel;
  }

  /**
   * Builds a new component on each call from the table's own value at the cell. If
   * getStatusInfo(true) is valid, the result is a link button labelled with the short status;
   * otherwise it is a label with the short status, or with empty text when the value is not an
   * IpChangeUtil.
   */
  public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
    resetRendererComponent();
    Object value = table.getValueAt(row, column);

    String text = "";
    if ((value instanceof IpChangeUtil)) {
      if (StringUtils2.isValid(((IpChangeUtil) value).getStatusInfo(true))) {
        String label = ((IpChangeUtil) value).getStatusInfo(false);
        ActionLinkButton linkButton =
          new ActionLinkButton(label, MainMenuMgr.IPStatusTablePanel_MORE_INFO);
        String toolTip = Lane.buildToolTip((IpChangeUtil) value);
        linkButton.setToolTipText(toolTip);
        // The editor itself listens, so a click runs actionPerformed with whatever ipCore the
        // editor pass recorded.
        linkButton.addActionListener(this);
        return linkButton;
      } else {
        text = ((IpChangeUtil) value).getStatusInfo(false);
      }
    }

    // Text that StringUtils2.isValid rejects is shown as an empty label.
    if (!StringUtils2.isValid(text)) {
      text = "";
    }
    JLabel label = new JLabel(text);
    label.setRequestFocusEnabled(false);
    label.setOpaque(true);
    label.setFocusable(false);
    return label;
  }

  /**
   * For a button, the link is enabled and rolls over only when the value has detailed status text.
   * For a label, the text is the short status, else the value's string, and empty for null. The
   * background comes from the selection, else the CellStyleTable cell style, else the table.
   */
  public void configureTableCellEditorRendererComponent(JTable table, Component component,
                                                        boolean isRenderer, Object value,
                                                        boolean isSelected, boolean hasFocus,
                                                        int row, int column) {
    if (component instanceof AbstractButton) {
      AbstractButton button = (AbstractButton) component;
      boolean isIpCorel =
        (value != null && (value instanceof IpChangeUtil));

      boolean hasLink = isIpCorel &&
                        StringUtils2.isValid(((IpChangeUtil) value).getStatusInfo(true));
      if (isIpCorel) {
        // Only the editor pass stores the value, so painting other rows does not change which IP
        // the next click refers to.
        if (!isRenderer) {
          ipCore = ((IpChangeUtil) value);
        }
        ((AbstractButton) component).setText(((IpChangeUtil) value).getStatusInfo(false));
      }

      component.setEnabled(hasLink);
      button.setRolloverEnabled(hasLink);

    } else if ((component instanceof JLabel)) {
      boolean isIpCorel = value instanceof IpChangeUtil;
      ((JLabel) component).setText(isIpCorel ? ((IpChangeUtil) value).getStatusInfo(false) :
          (value != null ? value.toString() : ""));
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

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // The panel keeps one status popup in firstPopup; an earlier one is hidden, cleaned up and
    // cleared before a new one can be made.
    if (panel.firstPopup != null) {
      panel.firstPopup.hidePopup();
      panel.firstPopup.cleanup();
      panel.firstPopup = null;
    }
    if (ipCore != null) {

      // Nested instances skip the design lookup. For the rest, the design is found by file set and
      // instance name, and the partition manager is tried when the design manager has none and
      // partitions are on.
      if (!ipCore.isNestedInstance()) {
        CoreInstance ip =
          panel.parentView.getProjectModel().getIPMgr().findInstance(ipCore.getInstName());
        // An instance unknown to the IP manager ends the action without a popup.
        if (ip == null) {
          return;
        }

        BlockDesign bd =
          panel.parentView.getProjectModel().getDesignMgr().findDesign(ip.getFileSetName(),
                                                               ip.getName());
        if (bd == null && AppMode.isPartitionsEnabled() &&
            panel.parentView.getProjectModel().hasPartitions()) {
          bd =
            panel.parentView.getProjectModel().getPartitionMgr().findDesign(ip.getFileSetName(),
                                                                              ip.getName());
        }

        panel.revealDesign(bd);
      }

      // Show More info as a second level popup.
      if (StringUtils2.isValid(ipCore.getStatusInfo(true))) {
        // The popup content reads this editor's ipCore when it draws, so ipCore must still hold
        // the clicked value.
        InfoPopupContent content = new InfoPopupContent(this);
        panel.firstPopup = new AttachedPopup(content, panel);
        panel.firstPopup.setTransient(false);
        panel.firstPopup.show();
      }
    }

  }

  /**
   * IP change of the cell last configured in editor mode; null until a cell is edited.
   */
  IpChangeUtil ipCore;

  final IpStatusPanel panel;
}
