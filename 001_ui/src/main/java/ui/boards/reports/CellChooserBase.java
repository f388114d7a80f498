package ui.boards.reports;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.TclConsole;
import ui.boards.filter.panel.FilterContext;
import ui.boards.selection.Lane;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.cells.types.CellTypes;
import ui.filter.editor.FilterEditor;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ProjectView;

/**
 * The dialog that finds design objects by name and attributes for a cell selector: the kind of
 * object to find (among the kinds the selector allows), the conditions of the filter of that kind,
 * and the names found, of which the user picks some. With Set and Append (not in OK-only mode) the
 * picked names go to the selector while the dialog stays open.
 */
public class CellChooserBase extends BaseDialog implements Lane {

	private static final long serialVersionUID = 1L;

	protected final ProjectView projectView;
	protected final List<CellTypes> cellTypes;
	protected final CellTypes initialType;
	protected final boolean selectOnly;
	protected final boolean pathGroupParent;
	protected final String helpText;
	protected final Resource helpContextTag;

	/** The kind of object to find; the subclass's find panel makes it. */
	protected BlockDesignComboBoxBase findCombo;

	private final ResourceButton setButton = new ResourceButton("Set", (Resource) null);
	private final ResourceButton appendButton = new ResourceButton("Append", (Resource) null);
	private final ResourceButton findButton = new ResourceButton("Find", (Resource) null);
	private final JPanel criteriaPanel = new JPanel(new GridBagLayout());
	private final DefaultListModel<String> resultModel = new DefaultListModel<String>();
	private final JList<String> resultList = new JList<String>(resultModel);
	private final JLabel statusLabel = new JLabel(" ");

	/** The filter of the kind shown, and the operator and value of each of its rows. */
	private FilterContext selector;
	private final List<JComboBox<Enum>> operatorBoxes = new ArrayList<JComboBox<Enum>>();
	private final List<Component> valueComponents = new ArrayList<Component>();
	private CellTypes shownType;
	private boolean layoutFinished;

	/**
	 * The kinds allowed are copied, so the caller's list is not changed. initDialog runs from
	 * here, so createMainPanel and createFindPanel run before a subclass's own fields are set.
	 */
	public CellChooserBase(Component parent, ProjectView projectView, List<CellTypes> cellTypes, CellTypes initialType,
			boolean selectOnly, String helpText, String title, Resource helpContextTag, boolean pathGroupParent) {
		super(parent, title != null ? title : "Find Names", selectOnly, DialogOption.OK_CANCEL_OPTION);
		this.projectView = projectView;
		this.cellTypes = cellTypes != null ? new ArrayList<CellTypes>(cellTypes) : new ArrayList<CellTypes>();
		// Without a given kind, the first allowed kind is used, or TIMING_CELL when none is
		// listed.
		this.initialType = initialType != null ? initialType
				: (this.cellTypes.isEmpty() ? CellTypes.TIMING_CELL : this.cellTypes.get(0));
		this.selectOnly = selectOnly;
		this.helpText = helpText;
		this.helpContextTag = helpContextTag;
		this.pathGroupParent = pathGroupParent;
		resultList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		findButton.addActionListener(e -> find());
		if (!selectOnly) {
			// Set and Append hand the picked names to the selector; OK also closes the dialog.
			addButtons(java.util.Arrays.asList(setButton, appendButton));
		}
		initDialog();
	}

	// ---------------------------------------------------------------------------------------------
	// Layout

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		JPanel top = new JPanel(new BorderLayout(0, 4));
		if (helpText != null && !helpText.isEmpty()) {
			top.add(new JLabel(helpText), BorderLayout.NORTH);
		}
		top.add(createFindPanel(), BorderLayout.CENTER);
		panel.add(top, BorderLayout.NORTH);

		JPanel middle = new JPanel(new BorderLayout(0, 4));
		middle.add(criteriaPanel, BorderLayout.CENTER);
		JPanel findRow = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
		findRow.add(findButton);
		middle.add(findRow, BorderLayout.SOUTH);

		JPanel results = new JPanel(new BorderLayout(0, 2));
		results.add(new JLabel("Results:"), BorderLayout.NORTH);
		JScrollPane scroller = new JScrollPane(resultList);
		scroller.setPreferredSize(new java.awt.Dimension(420, 220));
		results.add(scroller, BorderLayout.CENTER);
		results.add(statusLabel, BorderLayout.SOUTH);

		JPanel center = new JPanel(new BorderLayout(0, 6));
		center.add(middle, BorderLayout.NORTH);
		center.add(results, BorderLayout.CENTER);
		panel.add(center, BorderLayout.CENTER);
		// A createFindPanel that returns without calling finishLayout still gets the conditions
		// shown here.
		if (!layoutFinished) {
			finishLayout();
		}
		return panel;
	}

	/**
	 * The panel that chooses the kind of object to find: a list of the allowed kinds, or only the
	 * one kind when the list is fixed.
	 */
	protected JPanel createFindPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 3, 3));
		findCombo = new BlockDesignComboBoxBase("Find", (Resource) null);
		// Items are added and the first selection set before finishLayout adds the listener, so
		// filling the combo does not rebuild the conditions.
		for (CellTypes type : CellTypes.values()) {
			if (isAllowedType(type)) {
				findCombo.addItem(type);
			}
		}
		findCombo.setSelectedItem(initialType);
		panel.add(new JLabel("Find names of type:"));
		panel.add(findCombo);
		finishLayout();
		return panel;
	}

	/**
	 * Called once the find panel holds its choices: the conditions follow the kind chosen from now
	 * on.
	 */
	protected void finishLayout() {
		if (layoutFinished) {
			return;
		}
		layoutFinished = true;
		if (findCombo != null) {
			findCombo.addActionListener(e -> showType(getSelectedType()));
			// A fixed list leaves the combo showing its kind but disabled.
			findCombo.setEnabled(!isCellListFixed());
		}
		showType(getSelectedType());
	}

	/** Whether the kinds of objects are fixed: one kind only, or path groups under a path group parent. */
	protected boolean isCellListFixed() {
		// Path groups under a path group parent stay fixed even when more kinds are listed.
		return cellTypes.size() <= 1 || pathGroupParent;
	}

	/** Whether objects of the kind may be found. */
	protected boolean isAllowedType(CellTypes type) {
		// An empty list allows every kind except path groups.
		return cellTypes.isEmpty() ? type != CellTypes.PATH_GROUP : cellTypes.contains(type);
	}

	/** The kind of object to find. */
	public CellTypes getSelectedType() {
		Object selected = findCombo != null ? findCombo.getSelectedItem() : null;
		// With no combo, or nothing selected, the initial kind is used.
		return selected instanceof CellTypes ? (CellTypes) selected : initialType;
	}

	/**
	 * The filter of the kind: its rows are the conditions offered. By default a condition on the
	 * name of the objects.
	 */
	public FilterContext createSelector(CellTypes type) {
		return new NameFilter(this);
	}

	/** Shows the conditions of the filter of the kind. */
	private void showType(CellTypes type) {
		// Choosing the same kind again keeps the conditions and values entered. The first call
		// always builds, since selector starts null.
		if (type == shownType && selector != null) {
			return;
		}
		shownType = type;
		selector = createSelector(type);
		// The three lists are rebuilt together, so row i of the selector, operatorBoxes and
		// valueComponents stay matched.
		criteriaPanel.removeAll();
		operatorBoxes.clear();
		valueComponents.clear();
		FormBuilder form = new FormBuilder();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		int row = 0;
		for (FilterEditor editor : selector.getRows()) {
			c.gridy = row;
			c.gridx = 0;
			c.weightx = 0;
			c.fill = GridBagConstraints.NONE;
			criteriaPanel.add(new JLabel(editor.getCaption() + ":"), c);
			JComboBox<Enum> operators = new JComboBox<Enum>(editor.getOperators());
			c.gridx = 1;
			criteriaPanel.add(operators, c);
			Component value = editor.createComponent(form, "filter_" + editor.getAttrKey());
			c.gridx = 2;
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			criteriaPanel.add(value, c);
			operatorBoxes.add(operators);
			valueComponents.add(value);
			row++;
		}
		// Results of another kind no longer apply and are cleared.
		resultModel.clear();
		statusLabel.setText(" ");
		criteriaPanel.revalidate();
		criteriaPanel.repaint();
	}

	// ---------------------------------------------------------------------------------------------
	// Finding

	/** The filter expression of the conditions, e.g. {@code NAME =~ "*abc*" && IS_PRIMITIVE == 1}. */
	public String getFilterExpression() {
		StringBuilder expression = new StringBuilder();
		List<FilterEditor> rows = selector != null ? selector.getRows() : Collections.<FilterEditor> emptyList();
		// The loop stops at the shorter of the rows and the components built from them.
		for (int i = 0; i < rows.size() && i < valueComponents.size(); i++) {
			String condition = rows.get(i).getExpression((Enum) operatorBoxes.get(i).getSelectedItem(), valueComponents.get(i));
			// A row that gives no condition, e.g. an empty value, is left out and adds no "&&".
			if (condition == null || condition.trim().isEmpty()) {
				continue;
			}
			if (expression.length() > 0) {
				expression.append(" && ");
			}
			expression.append(condition.trim());
		}
		return expression.toString();
	}

	/** Finds the names of the objects of the chosen kind that meet the conditions. */
	public void find() {
		CellTypes type = getSelectedType();
		// For example, NET with a name condition gives a command like: <command> -quiet
		// -hierarchical -filter {NAME =~ "*abc*"} *. Only cells, pins and nets are searched
		// hierarchically.
		StringBuilder command = new StringBuilder(type.getCommand()).append(" -quiet");
		if (type == CellTypes.TIMING_CELL || type == CellTypes.INSTANCE_PIN || type == CellTypes.NET) {
			command.append(" -hierarchical");
		}
		String expression = getFilterExpression();
		if (!expression.isEmpty()) {
			command.append(" -filter {").append(expression).append('}');
		}
		// The pattern comes last, after every option.
		command.append(" *");
		resultModel.clear();
		TclConsole console = TclConsole.getInstance();
		// A nonzero status is a failed search. Its result text is then the message, and the
		// results stay empty.
		int status = console.evalTclCommandSilently(command.toString());
		if (status != 0) {
			statusLabel.setText("The search failed: " + console.getTclResult());
			return;
		}
		for (String name : splitList(console.getTclResult())) {
			resultModel.addElement(name);
		}
		statusLabel.setText(resultModel.size() == 1 ? "1 name found" : resultModel.size() + " names found");
	}

	/** The elements of a Tcl list: words, or braced groups. */
	public static List<String> splitList(String list) {
		List<String> names = new ArrayList<String>();
		if (list == null) {
			return names;
		}
		int i = 0;
		int n = list.length();
		while (i < n) {
			while (i < n && Character.isWhitespace(list.charAt(i))) {
				i++;
			}
			if (i >= n) {
				break;
			}
			if (list.charAt(i) == '{') {
				int depth = 1;
				int start = ++i;
				// depth counts nested braces. The loop ends just past the brace that closes the
				// group, or at the end of the text.
				while (i < n && depth > 0) {
					char ch = list.charAt(i);
					if (ch == '{') {
						depth++;
					} else if (ch == '}') {
						depth--;
					}
					i++;
				}
				// i - 1 is the closing brace. For a lone { at the end, Math.max keeps the range
				// from going backwards, giving an empty element.
				names.add(list.substring(start, Math.max(start, i - 1)));
			} else {
				int start = i;
				while (i < n && !Character.isWhitespace(list.charAt(i))) {
					i++;
				}
				names.add(list.substring(start, i));
			}
		}
		return names;
	}

	// ---------------------------------------------------------------------------------------------
	// The choice

	/** The names picked in the results. */
	public List<String> getSelectedNames() {
		return resultList.getSelectedValuesList();
	}

	/**
	 * The picked names as the Tcl query that finds them, e.g. {@code [get_cells {a b}]}; empty when
	 * nothing is picked.
	 */
	public String getSelectionText() {
		List<String> names = getSelectedNames();
		if (names.isEmpty()) {
			return "";
		}
		// Names are joined by single spaces, e.g. a and b give "a b", and the chosen kind builds
		// the query from them.
		StringBuilder pattern = new StringBuilder();
		for (String name : names) {
			if (pattern.length() > 0) {
				pattern.append(' ');
			}
			pattern.append(name);
		}
		return getSelectedType().toTclQuery(pattern.toString());
	}

	/** A value edited or a choice changed: the results no longer answer the conditions. */
	@Override
	public void filterChanged(FrameworkEvent event) {
		// The results are kept until Find is pressed again.
		statusLabel.setText("Press Find to search again");
	}

	public ResourceButton getSetButton() {
		return setButton;
	}

	public ResourceButton getAppendButton() {
		return appendButton;
	}

	// ---------------------------------------------------------------------------------------------
	// The default filter: the name

	/** A filter with one condition, on the name of the objects, as wildcard text. */
	private static final class NameFilter implements FilterContext {
		private final CellChooserBase chooser;
		private final List<FilterEditor> rows = new ArrayList<FilterEditor>();

		NameFilter(CellChooserBase chooser) {
			this.chooser = chooser;
			rows.add(new FilterEditor(this, "NAME"));
		}

		@Override
		public Project getProject() {
			// Without a project view there is no project.
			return chooser.projectView != null ? chooser.projectView.getProjectHolder() : null;
		}

		@Override
		public void fireEvent(FrameworkEvent event) {
			// Every change in a condition's editor goes to the chooser.
			chooser.filterChanged(event);
		}

		@Override
		public boolean isRegexMode() {
			// Name conditions are wildcard text, matched without regard to case.
			return false;
		}

		@Override
		public boolean isMatchCase() {
			return false;
		}

		@Override
		public List<FilterEditor> getRows() {
			return rows;
		}
	}
}
