/*
 * Renders and edits a change-log table cell as a "More info" link, and on click opens an attached
 * popup that previews that IP's change log. configureTableCellEditorRendererComponent records the
 * cell's IpChangeUtil in inst; actionPerformed reads it later, as do ChangeLogPreviewProvider and
 * ViewFullLogAction through this renderer. The popup is kept in the panel's thirdPopup field, and
 * each click closes any popup held there before it may open a new one.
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
import javax.swing.JTable;

import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpChangeUtil;
import ui.resources.MainMenuMgr;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.swing.button.HyperlinkButton;

class ChangeLogLinkRenderer extends HyperlinkTableCellEditorRenderer implements ActionListener {

	/**
	 * Last IpChangeUtil passed to configure outside rollover; null until a cell holding one has
	 * been configured.
	 */
	IpChangeUtil inst;
	final IpStatusPanel panel;

	ChangeLogLinkRenderer(IpStatusPanel panel) {
		super();
		this.panel = panel;

	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// The previous popup is hidden and released before the early returns below, so a click on
		// an empty cell still closes an open preview.
		if (panel.thirdPopup != null) {
			panel.thirdPopup.hidePopup();
			panel.thirdPopup.cleanup();
			panel.thirdPopup = null;
		}
		if (inst == null) {
			return;
		}

		// Finds the core instance by the IP's instance name; with no matching record nothing is
		// selected or shown.
		CoreInstance coreInstance = panel.parentView.getDesignManager().getStatusRecords().findRecord(inst.getInstName());
		if (coreInstance == null) {
			return;
		}
		// Selects the instance's tree path before the popup opens, so the row the preview
		// describes is the selected one.
		panel.selectPath(panel.parentView.getDesignManager().getPathBuilder()
				.buildPath(coreInstance.getGroupName(), coreInstance.getName()));

		if (inst.hasChangeLog()) {
			ChangeLogPreviewProvider previewProvider = new ChangeLogPreviewProvider(this);
			panel.thirdPopup = new AttachedPopup(previewProvider, panel);
			HyperlinkButton foot = new HyperlinkButton("view full log", new ViewFullLogAction(this),
					MainMenuMgr.IPStatusTablePanel_VIEW_FULL_LOG);
			panel.thirdPopup.setExcludedComponent(foot);
			panel.thirdPopup.setTransient(false);
			panel.thirdPopup.show();
		}
	}

	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
		ActionLinkButton p = new ActionLinkButton("More info", MainMenuMgr.IPStatusTablePanel_MORE_INFO);
		p.addActionListener(this);

		return p;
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
			// Only IpChangeUtil values enable the link; any other value leaves the button disabled
			// with rollover off.
			boolean enabled = value instanceof IpChangeUtil;
			if (enabled) {
				// inst changes only on non-rollover configuration, so hovering another row does
				// not change which instance the next click refers to.
				if (!isRollover) {
					inst = (IpChangeUtil) value;
				}
				((AbstractButton) rendererOrEditor).setText("More info");
			}
			rendererOrEditor.setEnabled(enabled);
			((AbstractButton) rendererOrEditor).setRolloverEnabled(enabled);
		}
		// Background comes from the table's cell style when it has one, else from the table
		// itself; selection overrides both.
		CellStyleTable cellStyleTable = (table instanceof CellStyleTable ? ((CellStyleTable) table) : null);
		CellStyle cellStyle = cellStyleTable == null ? null : cellStyleTable.getCellStyleAt(row, column);
		Color color = cellStyle == null ? table.getBackground() : cellStyle.getBackground();
		if (isSelected) {
			color = table.getSelectionBackground();
		}
		rendererOrEditor.setBackground(color);
	}

	/**
	 * Rollover applies to any cell whose value is not a String, so plain text cells get none.
	 */
	public boolean isRollover(JTable table, MouseEvent e, int row, int column) {
		return !(table.getValueAt(row, column) instanceof String);
	}

}
