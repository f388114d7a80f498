package ui.views.packager;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.data.coregen.IpComponent;
import ui.data.coregen.IpParameter;
import ui.data.coregen.IpPort;
import ui.utils.swing.SwingUtils;
import ui.views.busdef.PackagerView;
import ui.views.ip.PackagerContainer;

/**
 * A step of the IP packager that lists items of the IP in a table: its ports (name, direction and
 * width) in the ports step, its customization parameters (name and value) in the parameters step.
 * A port's name and a parameter's value are edited in their cells; Package IP writes them.
 */
@SuppressWarnings("serial")
public class ComponentItemsPanel extends PackagerPanel {

	public ComponentItemsPanel(PackagerContainer host, PackagerView step) {
		super(host, step);
	}

	@Override
	public void rebuild() {
		contentPanel.removeAll();
		JLabel title = new JLabel(step.getLabel());
		title.setBorder(SwingUtils.createEmptyBorder(10, 10, 5, 10));
		contentPanel.add(title, BorderLayout.NORTH);
		IpComponent ip = getCurrentIp();
		if (ip != null) {
			// Any step other than PORTS shows parameters. Ports edit column 0 (the name);
			// parameters edit column 1 (the value).
			JTable table = new JTable(step == PackagerView.PORTS ? new ItemsModel<IpPort>(ip.getPorts(), 0, "Name", "Direction", "Size") {
				@Override
				String cell(IpPort port, int column) {
					return column == 0 ? port.getName() : column == 1 ? port.getDirection() : port.getWidth();
				}

				@Override
				void edit(IpPort port, String value) {
					port.setName(value);
				}
			} : new ItemsModel<IpParameter>(ip.getParameters(), 1, "Name", "Value") {
				@Override
				String cell(IpParameter parameter, int column) {
					return column == 0 ? parameter.getName() : parameter.getValue();
				}

				@Override
				void edit(IpParameter parameter, String value) {
					parameter.setValue(value);
				}
			});
			contentPanel.add(new JScrollPane(table), BorderLayout.CENTER);
		}
	}

	/** The rows of the items, one column of which (the name of a port, the value of a parameter) is edited. */
	private abstract static class ItemsModel<T> extends AbstractTableModel {

		private final List<T> items;
		/** The column that is edited: the name of a port, the value of a parameter. */
		private final int edited;
		private final String[] columns;

		ItemsModel(List<T> items, int edited, String... columns) {
			// The model keeps the IP's list itself, so edits go straight into the IP. Rows added
			// elsewhere show only after rebuild, since no event fires for them.
			this.items = items;
			this.edited = edited;
			this.columns = columns;
		}

		abstract String cell(T item, int column);

		abstract void edit(T item, String value);

		@Override
		public int getRowCount() {
			return items.size();
		}

		@Override
		public int getColumnCount() {
			return columns.length;
		}

		@Override
		public String getColumnName(int column) {
			return columns[column];
		}

		@Override
		public Object getValueAt(int row, int column) {
			return cell(items.get(row), column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == edited;
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			// The value is trimmed first, and null becomes the text "null".
			String text = String.valueOf(value).trim();
			// A blank entry is dropped, so a name or value can never be cleared. Edits to other
			// columns are ignored.
			if (column == edited && !text.isEmpty()) {
				edit(items.get(row), text);
				// Fires for the one cell so the table shows the new value.
				fireTableCellUpdated(row, column);
			}
		}
	}
}
