package ui.views.scratchpad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import ui.data.ahier.Hierarchy;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.views.FloorplanView;

/**
 * A field where the user names a hierarchy instance of the design by its hierarchical path, with
 * the paths chosen before in a drop-down list. The paths chosen are remembered for each view while
 * the view is open.
 */
public class HierarchyChooser extends JComboBox<String> {

	private static final long serialVersionUID = 1L;

	/** The most paths that the list remembers. */
	private static final int HISTORY_SIZE = 10;

	/** The paths chosen in each view, the latest first. */
	private static final Map<FloorplanView, List<String>> HISTORIES = new HashMap<FloorplanView, List<String>>();

	final JTextField textField = new JTextField();
	private final FloorplanView view;

	private HierarchyChooser(FloorplanView view) {
		this.view = view;
		setEditable(true);
		setEditor(new ScratchPadEditor(this));
		// The list is filled from the view's history only once; a later saveHistory does not
		// change this chooser's list.
		setModel(new DefaultComboBoxModel<String>(history(view).toArray(new String[0])));
		// Starts with an empty field instead of the latest path.
		setSelectedIndex(-1);
		textField.setText("");
	}

	/** A chooser for the hierarchies of the design of that view, with the view's history. */
	public static HierarchyChooser create(FloorplanView view) {
		return new HierarchyChooser(view);
	}

	/** A chooser over the history of the view, as the view uses it to drop its history when it closes. */
	public static HierarchyChooser forView(FloorplanView view) {
		return new HierarchyChooser(view);
	}

	private static List<String> history(FloorplanView view) {
		// The map is static and shared by all choosers, so access goes through its lock. A view's
		// list is made on first use and kept until cleanup.
		synchronized (HISTORIES) {
			List<String> history = HISTORIES.get(view);
			if (history == null) {
				history = new ArrayList<String>();
				HISTORIES.put(view, history);
			}
			return history;
		}
	}

	/** Forgets the history of the view. */
	public void cleanup() {
		synchronized (HISTORIES) {
			// Without this, the static map keeps holding the view and its paths after the view
			// closes.
			HISTORIES.remove(view);
		}
	}

	/** The path that the field holds. */
	public String getPath() {
		// Outer spaces never count, so a blank field gives the empty path.
		return textField.getText().trim();
	}

	/** The hierarchy that the field names, or null when the design has none of that path. */
	public Hierarchy getSelectedHierarchy() {
		String path = getPath();
		if (path.isEmpty()) {
			return null;
		}
		Netlist netlist = netlist();
		if (netlist == null) {
			return null;
		}
		DataObject found = netlist.findCell(path);
		// A path that names a cell which is not a hierarchy gives null, as does a missing netlist.
		return (found instanceof Hierarchy) ? (Hierarchy) found : null;
	}

	/** Puts the path of that hierarchy into the field. */
	public void setSelectedHierarchy(Hierarchy hierarchy) {
		Netlist netlist = netlist();
		// Without a netlist, only the hierarchy's own name is written.
		String path = hierarchy == null ? "" : (netlist != null ? netlist.getHierPath((Object) hierarchy) : hierarchy.getName());
		textField.setText(path);
	}

	/** The hierarchy that the field names, or null; as the dialogs that use the chooser read it. */
	public Hierarchy getHierarchy() {
		return getSelectedHierarchy();
	}

	/** Puts the path of that hierarchy into the field; null empties it (the top of the design). */
	public void selectHierarchy(Hierarchy hierarchy) {
		setSelectedHierarchy(hierarchy);
	}

	/**
	 * Whether the objects of the named level are to be listed: the field names a level of the
	 * design (the empty path names the top).
	 */
	public boolean isIncludeAll() {
		return isInstanceFound();
	}

	/** Whether the field names a hierarchy of the design; the empty path names the top. */
	public boolean isHierarchyFound() {
		// The empty path counts as found, since it names the top.
		return getPath().isEmpty() || getSelectedHierarchy() != null;
	}

	/** Whether the field names a hierarchy instance of the design; the empty path names the top. */
	public boolean isInstanceFound() {
		return getPath().isEmpty() || isHierarchyFound();
	}

	/** Puts the path in the field at the head of the view's history. */
	public void saveHistory() {
		String path = getPath();
		// Blank paths are never remembered.
		if (path.isEmpty()) {
			return;
		}
		List<String> history = history(view);
		synchronized (HISTORIES) {
			// Removing it first moves a repeated path to the head instead of listing it twice. The
			// list is then cut to the 10 newest paths.
			history.remove(path);
			history.add(0, path);
			while (history.size() > HISTORY_SIZE) {
				history.remove(history.size() - 1);
			}
		}
	}

	/** Remembers the chosen hierarchy for the next time a chooser opens in the view. */
	public void rememberSelection() {
		saveHistory();
	}

	/** Tells the listener about each change of the path in the field. */
	public void addDocumentListener(DocumentListener listener) {
		textField.getDocument().addDocumentListener(listener);
	}

	private Netlist netlist() {
		return view == null ? null : view.getNetlist();
	}
}
