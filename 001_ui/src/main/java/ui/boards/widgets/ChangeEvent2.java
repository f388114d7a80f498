package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.DotsButton;
import ui.utils.swing.fields.ResourceTextField;

/**
 * A chooser field: a text field that shows a value, and a dots button that opens the chooser of
 * the value. When the chooser accepts, the field shows the new value and tells its listeners,
 * passing itself as the source of the change.
 *
 * <p>A field builds its components on first use, so a subclass may set its own fields before: the
 * createComponents hooks build them (a text field and a dots button by default), the editValue
 * hooks run the chooser and say whether it accepted, and getObjectName gives the text to show
 * afterwards.
 */
public class ChangeEvent2 extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** The action command of the dots button. */
	public static final String OPEN_COMMAND = "open";

	/** The text field that shows the value. */
	protected ResourceTextField valueField;
	/** The dots button that opens the chooser. */
	protected DotsButton openButton;
	/** The dots button, where a field calls it the browse button. */
	protected DotsButton browseButton;

	private final Component parentComponent;
	private final Resource resource;
	private final boolean editable;
	private boolean built;
	private final List<ChangeListener2> listeners = new ArrayList<ChangeListener2>();

	/**
	 * @param parent the component that the chooser shows over
	 * @param resource the resource of the field and its button
	 * @param editable true when the text of the field may be typed
	 */
	public ChangeEvent2(Component parent, Resource resource, boolean editable) {
		super(new BorderLayout(2, 0));
		this.parentComponent = parent;
		this.resource = resource;
		this.editable = editable;
	}

	/** The component that the chooser shows over. */
	public Component getParentComponent() {
		return parentComponent;
	}

	// -------------------------------------------------------------------------
	// Building
	// -------------------------------------------------------------------------

	/** Builds the components of the field, once. */
	protected void initChooser() {
		// The flag is set before createComponents because layoutContent calls setEditable, which
		// calls field() and so initChooser again. With the flag set first, that call returns at
		// once instead of recursing.
		if (built) {
			return;
		}
		built = true;
		createComponents(resource, editable);
		// Whichever name a subclass filled, both end up holding the same button. If neither was
		// filled, both stay null.
		if (browseButton == null) {
			browseButton = openButton;
		}
		if (openButton == null) {
			openButton = browseButton;
		}
	}

	protected void initialize() {
		initChooser();
	}

	@Override
	public void addNotify() {
		// The components are built before the panel becomes displayable, so a field that was never
		// touched in code still shows its children.
		initChooser();
		super.addNotify();
	}

	protected void createComponents(Resource fieldResource, boolean isEditable) {
		buildComponents(fieldResource, isEditable);
	}

	protected void buildComponents(Resource fieldResource, boolean isEditable) {
		layoutContent(fieldResource, isEditable);
	}

	/** The last hook of the chain: the text field and, at its right, the dots button. */
	protected void layoutContent(Resource fieldResource, boolean isEditable) {
		valueField = createField(fieldResource);
		add(valueField, BorderLayout.CENTER);
		openButton = new DotsButton(fieldResource);
		// The button is square, its side equal to the field's preferred height.
		int height = valueField.getPreferredSize().height;
		openButton.setPreferredSize(new Dimension(height, height));
		openButton.setActionCommand(OPEN_COMMAND);
		openButton.addActionListener(this);
		add(openButton, BorderLayout.EAST);
		browseButton = openButton;
		setEditable(isEditable);
	}

	/** A text field for the value. */
	protected ResourceTextField createField(Resource fieldResource) {
		return new ResourceTextField(fieldResource);
	}

	// -------------------------------------------------------------------------
	// The chooser: editValue, showReportDialog, ...
	// -------------------------------------------------------------------------

	/** The dots button: the listeners are told before, the chooser runs, and if it accepted, after. */
	@Override
	public void actionPerformed(ActionEvent e) {
		// A null event counts as the open command, so code can open the chooser with
		// actionPerformed(null). Any other command is ignored.
		if (e != null && !OPEN_COMMAND.equals(e.getActionCommand())) {
			return;
		}
		// Listeners hear valueChanging even when the chooser is then cancelled. valueChanged
		// follows only an accepted value.
		fireChanging();
		if (editValue()) {
			String name = getObjectName();
			// A null name keeps the shown text, but the listeners are still told of the change.
			if (name != null) {
				setText(name);
			}
			fireChanged();
		}
	}

	/** Runs the chooser of the value; true when the user accepted a value. */
	protected boolean editValue() {
		return showReportDialog();
	}

	protected boolean showReportDialog() {
		return showIpDialog();
	}

	protected boolean showIpDialog() {
		return runDialog();
	}

	protected boolean runDialog() {
		return showOptionsDialog();
	}

	protected boolean showOptionsDialog() {
		// By default no chooser runs and the answer is false, so nothing changes. A subclass
		// overrides any one hook of this chain.
		return false;
	}

	/** The text that the field shows for the chosen value, or null to keep the text. */
	protected String getObjectName() {
		return null;
	}

	// -------------------------------------------------------------------------
	// Listeners
	// -------------------------------------------------------------------------

	public void addChangeListener(ChangeListener2 listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener2 listener) {
		listeners.remove(listener);
	}

	protected void fireChanging() {
		// The listeners are copied, so one of them may add or remove listeners while being told.
		for (ChangeListener2 l : new ArrayList<ChangeListener2>(listeners)) {
			l.valueChanging(this);
		}
	}

	protected void fireChanged() {
		for (ChangeListener2 l : new ArrayList<ChangeListener2>(listeners)) {
			l.valueChanged(this);
		}
	}

	/** Lets go of the listeners. */
	public void cleanup() {
		listeners.clear();
	}

	// -------------------------------------------------------------------------
	// Value
	// -------------------------------------------------------------------------

	public JTextField getTextField() {
		initChooser();
		return valueField;
	}

	/** The text field of the value, made on first use; a subclass may type getTextField otherwise. */
	private JTextField field() {
		// Each value method below builds the components on its first call. A subclass must set
		// what its hooks need before calling them.
		initChooser();
		return valueField;
	}

	/** The component that shows the value. */
	public JTextField getLabel() {
		return field();
	}

	public String getText() {
		return field().getText();
	}

	public void setText(String text) {
		// A null text shows as an empty field.
		field().setText(text != null ? text : "");
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object value) {
		setText(value != null ? value.toString() : "");
	}

	public void setEditable(boolean isEditable) {
		field().setEditable(isEditable);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		field().setEnabled(enabled);
		// The button is null when a subclass's createComponents made none.
		if (openButton != null) {
			openButton.setEnabled(enabled);
		}
	}

	public void setColumns(int columns) {
		field().setColumns(columns);
	}

	/** The dots button of the field, made with the field (see createComponents). */
	public DotsButton getButton() {
		initChooser();
		return openButton;
	}
}
