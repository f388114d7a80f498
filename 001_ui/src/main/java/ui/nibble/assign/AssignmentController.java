package ui.nibble.assign;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.TaskRunner;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.signal.Signal;
import ui.data.signal.SignalGroup;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.table.TableModelBase;
import ui.views.FloorplanView;

/**
 * The nibble assignment of the memory controllers: the controllers of the design on the left, and
 * on the right the table of the devices that hold nibbles, by type, with the signal group placed
 * in each nibble. A controller is assigned to the nibbles of the selected devices, or all those
 * not assigned yet are assigned automatically (each in a task); a nibble's signal group is chosen
 * in the signal group chooser.
 */
public class AssignmentController extends JPanel {

	/** The table of the devices' nibbles, by type. */
	class NibbleTablePanel extends JPanel {
		/**
		 * The field initializers run before the constructor body, so the model and table exist
		 * when the renderer and editor are set up below.
		 */
		private final NibbleTableModel model = new NibbleTableModel();
		private final TreeTable table = new TreeTable(model);

		NibbleTablePanel() {
			super(new BorderLayout());
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// Column 0 shows the row name, plus an icon and tooltip on nibble rows.
			table.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
				@Override
				public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
						boolean focus, int row, int column) {
					super.getTableCellRendererComponent(t, value, selected, focus, row, column);
					Row r = table.getRowAt(row);
					// One renderer component serves every row, so icon and tooltip are set on each
					// call, null for type and instance rows. Otherwise a nibble's icon would stay
					// on the next row drawn.
					setIcon(r instanceof NibbleItem ? ((NibbleItem) r).getIcon() : null);
					setToolTipText(r instanceof NibbleItem ? ((NibbleItem) r).getMessage() : null);
					return this;
				}
			});
			// Uses the outer signalGroupField. It must already be built when this panel is
			// constructed (see the outer constructor).
			table.getColumnModel().getColumn(1).setCellEditor(
					new ComponentCellEditor(AssignmentController.this, signalGroupField));
			add(new JScrollPane(table), BorderLayout.CENTER);
			// Reads devicesByType and assigner, so these must be set before the panel is made.
			refresh();
		}

		/** Reads the devices' nibbles and the signal groups placed in them again. */
		void refresh() {
			// All rows are replaced below, so an edit still open would point at a row no longer in
			// the model. Cancelling rather than stopping keeps its value from being committed.
			if (table.isEditing()) {
				table.getCellEditor().cancelCellEditing();
			}
			// Rows are rebuilt from scratch each time, one type node per map entry in the map's
			// iteration order. Expansion state and selection are not kept.
			List<NodeItem> rows = new ArrayList<NodeItem>();
			for (Map.Entry<String, List<ConstraintHolder>> type : devicesByType.entrySet()) {
				TypeNode typeNode = new TypeNode(model, type.getKey());
				for (ConstraintHolder device : type.getValue()) {
					InstanceItem instance = new InstanceItem(model, device, device.getName());
					for (PinByteGroup nibble : device.getByteGroups()) {
						// A nibble counts as free when no signal of the device is used in it. The
						// flag goes to the nibble row, which the model consults for editability.
						boolean free = assigner.findUsedSignals(device, nibble).isEmpty();
						instance.addChild(new NibbleItem(model, device, nibble, assigner.findSignalGroup(nibble),
								assigner, free));
					}
					typeNode.addInstance(instance);
				}
				rows.add(typeNode);
			}
			model.setOriginalRows(rows);
			// Every type and instance is opened again after the rebuild.
			table.expandAll();
		}

		/** The nibble of the row being edited, or null. */
		NibbleItem getEditingNibble() {
			// getEditingRow is -1 when no cell is being edited.
			int row = table.getEditingRow();
			Row r = row >= 0 ? table.getRowAt(row) : null;
			return r instanceof NibbleItem ? (NibbleItem) r : null;
		}

		/** The devices of the selected instance rows. */
		ArrayList<ConstraintHolder> getSelectedDevices() {
			ArrayList<ConstraintHolder> devices = new ArrayList<ConstraintHolder>();
			// Only instance rows count. Type and nibble rows in the selection are skipped, so
			// selecting just a device's nibbles selects no device. Devices come in selected-row
			// order.
			for (int row : table.getSelectedRows()) {
				Row r = table.getRowAt(row);
				if (r instanceof InstanceItem) {
					devices.add((ConstraintHolder) ((InstanceItem) r).getData());
				}
			}
			return devices;
		}
	}

	/** The rows of the nibble table: types, their instances and the instances' nibbles. */
	static class NibbleTableModel extends TableModelBase<NodeItem> {
		/**
		 * Column 1 is the one isCellEditable allows and the one edited through the signal group
		 * field.
		 */
		private static final String[] COLUMNS = { "Name", "Signal Group" };

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		/** A nibble that is free takes a signal group. */
		@Override
		public boolean isCellEditable(int row, int column) {
			NodeItem item = getRowAt(row);
			// Type and instance rows are never editable, whatever their column.
			return column == 1 && item instanceof NibbleItem && ((NibbleItem) item).isEnabled();
		}
	}

	/** The signal group of a nibble: its chooser places the group chosen in the nibble. */
	class SignalGroupField extends ChangeEvent2 {
		private SignalGroup chosen;

		SignalGroupField() {
			super(AssignmentController.this, (Resource) null, false);
		}

		@Override
		protected boolean showOptionsDialog() {
			// The chooser needs the nibble being edited. Without one nothing is changed and false
			// is returned.
			NibbleItem item = treePanel.getEditingNibble();
			if (item == null) {
				return false;
			}
			SignalGroupChooserDialog dialog = new SignalGroupChooserDialog(this, host, item.getSignalGroup(),
					item.getNibble());
			dialog.showDialog();
			// Cancelling the dialog, or closing it with no group, leaves the nibble as it was.
			if (!dialog.isOK() || dialog.getSignalGroup() == null) {
				return false;
			}
			chosen = dialog.getSignalGroup();
			// The assigner answers with a message when it refuses the group. An empty answer means
			// it was placed.
			String message = assigner.assignSignalGroup(chosen, item.getNibble());
			if (StringUtils2.isValid(message)) {
				CustomOptionPane.showTextDialog(AssignmentController.this, message, "Place Controller", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// The row is updated only after the assigner accepted the group, so the table never
			// shows a group the assigner refused.
			item.setSignalGroup(chosen);
			return true;
		}

		@Override
		protected String getObjectName() {
			return chosen != null ? chosen.getName() : null;
		}
	}

	final FloorplanView host;
	final NibbleAssigner assigner;
	/** Set while an assignment task runs. */
	boolean busy;
	private final Map<String, List<ConstraintHolder>> devicesByType;
	private final List<Signal> controllers;
	private final JList<Signal> controllerList;
	private final SignalGroupField signalGroupField;
	final NibbleTablePanel treePanel;

	/**
	 * @param controllers the memory controllers of the design
	 * @param devicesByType the devices that hold nibbles, by their type
	 */
	public AssignmentController(FloorplanView host, List<Signal> controllers,
			Map<String, List<ConstraintHolder>> devicesByType) {
		super(new BorderLayout(5, 5));
		this.host = host;
		// The assigner works on the host's design, so host must not be null.
		this.assigner = new NibbleAssigner(host.getDesign());
		// Copy of the caller's list: later changes to it do not change which controllers
		// getUnassignedInstances checks.
		this.controllers = new ArrayList<Signal>(controllers);
		// Kept by reference: refresh reads whatever the map holds at that time.
		this.devicesByType = devicesByType;
		// The list shows the controllers as they were at construction.
		this.controllerList = new JList<Signal>(controllers.toArray(new Signal[0]));
		// Must come before the table panel, whose constructor installs this field as the column 1
		// editor.
		this.signalGroupField = new SignalGroupField();
		this.treePanel = new NibbleTablePanel();
		// After a signal group is placed, the whole table is read again so the other nibbles' free
		// state follows the new assignment.
		signalGroupField.addChangeListener(new ChangeListener2() {
			@Override
			public void valueChanged(ChangeEvent2 source) {
				treePanel.refresh();
			}
		});

		JButton assignButton = new JButton("Assign to Selected");
		assignButton.setToolTipText("Assign the selected controller to the nibbles of the selected devices");
		assignButton.addActionListener(e -> assignSelected());
		JButton assignAllButton = new JButton(new AssignAllAction(this));
		assignAllButton.setText("Auto-Assign All");
		JPanel buttons = new JPanel();
		buttons.add(assignButton);
		buttons.add(assignAllButton);

		JPanel left = new JPanel(new BorderLayout());
		left.add(new JLabel("Controllers"), BorderLayout.NORTH);
		left.add(new JScrollPane(controllerList), BorderLayout.CENTER);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, treePanel), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	/** The controllers that are not assigned yet. */
	ArrayList<Signal> getUnassignedInstances() {
		ArrayList<Signal> unassigned = new ArrayList<Signal>();
		// Keeps the order of the controller list. An empty result means every controller is
		// assigned.
		for (Signal controller : controllers) {
			if (!assigner.isAssigned(controller)) {
				unassigned.add(controller);
			}
		}
		return unassigned;
	}

	/** Assigns the controllers automatically, in a task. */
	void assignAll(ArrayList<Signal> instances) {
		// While a task runs, further requests are dropped, not queued.
		if (busy) {
			return;
		}
		new TaskRunner(this, new AutoAssignTask(this, instances)).start();
	}

	/** Assigns the selected controller to the nibbles of the selected devices, in a task. */
	private void assignSelected() {
		Signal controller = controllerList.getSelectedValue();
		ArrayList<ConstraintHolder> devices = treePanel.getSelectedDevices();
		// Does nothing when a task runs, no controller is selected or no instance row is selected.
		// No message is shown in these cases.
		if (busy || controller == null || devices.isEmpty()) {
			return;
		}
		new TaskRunner(this, new AssignInstanceTask(this, controller, devices)).start();
	}
}
