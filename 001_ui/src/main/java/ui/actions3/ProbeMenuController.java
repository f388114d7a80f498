package ui.actions3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import ui.TclConsole;
import ui.data.chipscope.CaptureMode;
import ui.data.chipscope.DebugPort;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * The menu of the debug ports of a debug core: how the probes of the selected ports are used
 * (their PROBE_TYPE: data, trigger or both) and disconnecting the ports from their nets. The
 * chosen type is remembered, so the toolbar button applies it again to a new selection.
 */
public class ProbeMenuController extends SelectionMenu
{
	/**
	 * The chosen type lives as long as this controller, so runAction reapplies it. Before any
	 * choice it is data and trigger.
	 */
	private CaptureMode currentMode = CaptureMode.DATA_AND_TRIGGER;
	/**
	 * The items are null until buildMenu creates them; refresh relies on dataItem to tell.
	 */
	private JRadioButtonMenuItem dataItem;
	private JRadioButtonMenuItem triggerItem;
	private JRadioButtonMenuItem dataAndTriggerItem;
	private JMenuItem disconnectItem;

	public ProbeMenuController(ProjectView view, Collection<? extends DataObject> ports)
	{
		super(view, ports);
	}

	/** The debug ports of the menu's objects. */
	final List<DebugPort> getPorts()
	{
		List<DebugPort> ports = new ArrayList<DebugPort>();
		for (DataObject object : getDataObjects())
		{
			if (object instanceof DebugPort)
			{
				ports.add((DebugPort) object);
			}
		}
		return ports;
	}

	/** The get_debug_ports expression that names the ports. */
	private String portsExpression(List<DebugPort> ports)
	{
		StringBuilder names = new StringBuilder("[get_debug_ports");
		for (DebugPort port : ports)
		{
			// Each port becomes one braced word, core/name. For example, core c0 with port p1
			// gives [get_debug_ports {c0/p1}]. No ports give [get_debug_ports], so callers check
			// for an empty list first.
			names.append(" {").append(port.getCore()).append('/').append(port.getName()).append('}');
		}
		return names.append(']').toString();
	}

	/** Adds the probe type items and the disconnect item. */
	public void buildMenu(JPopupMenu menu)
	{
		ButtonGroup group = new ButtonGroup();
		dataItem = new JRadioButtonMenuItem("Data");
		dataItem.addActionListener(new DataActionListener(this));
		triggerItem = new JRadioButtonMenuItem("Trigger");
		triggerItem.addActionListener(new TriggerActionListener(this));
		dataAndTriggerItem = new JRadioButtonMenuItem("Data and Trigger");
		dataAndTriggerItem.addActionListener(new DataAndTriggerActionListener(this));
		// The ButtonGroup keeps at most one of the three types checked.
		for (JRadioButtonMenuItem item : new JRadioButtonMenuItem[] {dataItem, triggerItem, dataAndTriggerItem})
		{
			group.add(item);
			menu.add(item);
		}
		menu.addSeparator();
		disconnectItem = new JMenuItem("Disconnect Debug Port(s)...");
		disconnectItem.addActionListener(new ShowDialogListener(this));
		menu.add(disconnectItem);
		// refresh runs last, once all items exist, so the checked type and the enabled states
		// match the selection.
		refresh();
	}

	/** Gives the probes of the selected ports the type, and keeps it for the toolbar button. */
	final void setMode(CaptureMode mode)
	{
		// The type is recorded before the empty check, so a choice made with no debug ports
		// selected still sticks.
		currentMode = mode;
		List<DebugPort> ports = getPorts();
		if (!ports.isEmpty())
		{
			// The enum name becomes the Tcl value with spaces for underscores, e.g.
			// DATA_AND_TRIGGER gives {DATA AND TRIGGER}.
			TclConsole.getInstance().execute("set_property PROBE_TYPE {" + mode.name().replace('_', ' ') + "} " + portsExpression(ports));
		}
		refresh();
	}

	/** The toolbar button: the type chosen last, applied to the selected ports. */
	final void runAction()
	{
		setMode(currentMode);
	}

	/** Brings the items in line with the selection and the chosen type. */
	final void refresh()
	{
		boolean hasPorts = !getPorts().isEmpty();
		// Before buildMenu this does nothing; afterwards every item is disabled when no object is
		// a debug port.
		if (dataItem != null)
		{
			dataItem.setSelected(currentMode == CaptureMode.DATA);
			triggerItem.setSelected(currentMode == CaptureMode.TRIGGER);
			dataAndTriggerItem.setSelected(currentMode == CaptureMode.DATA_AND_TRIGGER);
			dataItem.setEnabled(hasPorts);
			triggerItem.setEnabled(hasPorts);
			dataAndTriggerItem.setEnabled(hasPorts);
			disconnectItem.setEnabled(hasPorts);
		}
	}

	/** Disconnects the selected ports from the nets they probe. */
	final void disconnectDebugPorts()
	{
		List<DebugPort> ports = getPorts();
		if (!ports.isEmpty())
		{
			// No command is sent when none of the objects is a debug port.
			TclConsole.getInstance().execute("disconnect_debug_port " + portsExpression(ports));
		}
	}
}
