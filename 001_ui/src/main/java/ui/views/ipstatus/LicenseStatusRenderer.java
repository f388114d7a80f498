/*
 * Renders and edits the license-status column: a status other than "Included" appears as a
 * clickable link with a tooltip from LicenseTooltip, any other value as a plain label. Clicking
 * the link selects the IP's tree path and runs the SHOW_LICENSE_STATUS command. The IpChangeUtil
 * for a click is taken from inst, which configureTableCellEditorRendererComponent sets outside
 * rollover, so configure must run before actionPerformed for a click to have any effect.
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

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpChangeUtil;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.StringUtils2;

class LicenseStatusRenderer extends HyperlinkTableCellEditorRenderer implements ActionListener {

	final IpStatusPanel panel;
	private IpChangeUtil inst;

	LicenseStatusRenderer(IpStatusPanel panel) {
		super();
		this.panel = panel;

	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// No cell holding an IpChangeUtil has been configured yet, so the click does nothing.
		if (inst == null) {
			return;
		}

		CoreInstance coreInstance = panel.parentView.getDesignManager().getStatusRecords().findRecord(inst.getInstName());
		if (coreInstance == null) {
			return;
		}

		panel.selectPath(panel.parentView.getDesignManager().getPathBuilder()
				.buildPath(coreInstance.getGroupName(), coreInstance.getName()));

		// The command runs only for statuses other than "Included", compared ignoring case, and
		// only when the command is registered; an "Included" row is still selected.
		if (!inst.getLicenseStatus().equalsIgnoreCase("Included")) {
			ActionHandler aCommand = panel.parentView.getCommands().getAction(CommandId.SHOW_LICENSE_STATUS);
			if (aCommand != null) {
				aCommand.execute();
			}
		}

	}

	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
		resetRendererComponent();
		Object rowObj = table.getValueAt(row, column);
		String licenseStatus = "";
		if (rowObj instanceof IpChangeUtil) {
			// A status that StringUtils2.isValid accepts and that is not "Included" becomes a link
			// button built from this cell's value.
			if (StringUtils2.isValid(((IpChangeUtil) rowObj).getLicenseStatus())
					&& !((IpChangeUtil) rowObj).getLicenseStatus().equalsIgnoreCase("Included")) {
				ActionLinkButton p = new ActionLinkButton(((IpChangeUtil) rowObj).getLicenseStatus(), null);
				p.setToolTipText(LicenseTooltip.tooltipFor((IpChangeUtil) rowObj));
				p.addActionListener(this);
				return p;
			} else {
				// Reached for an "Included" status or one isValid rejects; the label below shows
				// it only if it is valid, else empty text.
				licenseStatus = ((IpChangeUtil) rowObj).getLicenseStatus();
			}

		}
		// Values that are not IpChangeUtil also end here with an empty label, whose text configure
		// sets later.
		JLabel c = new JLabel(StringUtils2.isValid(licenseStatus) ? licenseStatus : "");

		c.setRequestFocusEnabled(false);
		// Opaque so the background chosen in configure is painted behind the label.
		c.setOpaque(true);
		c.setFocusable(false);

		return c;
	}

	/**
	 * This method is called to prepare the component for rendering the renderer or editor.
	 */
	@Override
	public void configureTableCellEditorRendererComponent(JTable table, Component rendererOrEditor,
														  boolean isRollover, Object value, boolean isSelected, boolean hasFocus, int row,
														  int column) {
		super.configureTableCellEditorRendererComponent(table, rendererOrEditor, isRollover, value, isSelected,
				hasFocus, row, column);
		if (rendererOrEditor instanceof AbstractButton) {
			boolean isInstance = value instanceof IpChangeUtil;
			// The link is enabled only for an IpChangeUtil with a valid status; for other values
			// the text is left as it was and the button is disabled.
			boolean enabled = isInstance && StringUtils2.isValid(((IpChangeUtil) value).getLicenseStatus());
			if (isInstance) {
				// inst changes only outside rollover, so hovering another row does not retarget
				// the next click.
				if (!isRollover) {
					inst = (IpChangeUtil) value;
				}
				((AbstractButton) rendererOrEditor).setText(((IpChangeUtil) value).getLicenseStatus());
			}
			rendererOrEditor.setEnabled(enabled);
			((AbstractButton) rendererOrEditor).setRolloverEnabled(enabled);
		} else if (rendererOrEditor instanceof JLabel) {
			// Labels show the status for an IpChangeUtil, otherwise the value's string form, or
			// empty text for null.
			boolean isInstance = value instanceof IpChangeUtil;
			((JLabel) rendererOrEditor)
					.setText(isInstance ? ((IpChangeUtil) value).getLicenseStatus() : (value != null ? value.toString() : ""));
		}
		// Colors follow selection; the unselected background prefers the cell style's background
		// over the table's.
		rendererOrEditor.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		CellStyleTable cellStyleTable = (table instanceof CellStyleTable ? ((CellStyleTable) table) : null);
		CellStyle cellStyle = cellStyleTable == null ? null : cellStyleTable.getCellStyleAt(row, column);
		Color color = cellStyle == null ? table.getBackground() : cellStyle.getBackground();
		if (isSelected) {
			color = table.getSelectionBackground();
		}
		rendererOrEditor.setBackground(color);
	}

	/**
	 * Non-String cells get rollover, the same test ChangeLogLinkRenderer uses.
	 */
	public boolean isRollover(JTable table, MouseEvent e, int row, int column) {
		return !(table.getValueAt(row, column) instanceof String);
	}
}
