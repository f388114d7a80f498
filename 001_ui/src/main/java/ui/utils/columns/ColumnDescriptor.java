package ui.utils.columns;

/**
 * One column of a table model: its id (the model index that the model's code switches on), the
 * class and name of its values, the text that describes it, whether its cells can be edited, and
 * its widths.
 */
public class ColumnDescriptor {

	/** The widths of a column unless told otherwise, those of a Swing table column. */
	public static final int DEFAULT_WIDTH = 75;
	public static final int DEFAULT_MIN_WIDTH = 15;

	private final int id;
	private final Class<?> type;
	private final String name;
	private final String label;
	private final String description;
	private final boolean editable;
	private final int width;
	private final int minWidth;

	/**
	 * The name serves as the header's label too; the column has no description and its cells
	 * cannot be edited.
	 */
	public ColumnDescriptor(int id, Class<?> type, String name) {
		this(id, type, name, name, null, false);
	}

	/** A column with the text that describes it, its header's tooltip. */
	public ColumnDescriptor(int id, Class<?> type, String name, String description) {
		this(id, type, name, name, description, false);
	}

	/** A column with the tooltip of its header and whether its cells can be edited. */
	public ColumnDescriptor(int id, Class<?> type, String name, String tooltip, boolean editable) {
		// The tooltip is stored as the description, so getDescription returns it; the label is the
		// name.
		this(id, type, name, name, tooltip, editable);
	}

	/** A column with the label of its header and a description of it. */
	public ColumnDescriptor(int id, Class<?> type, String name, String label, String description) {
		this(id, type, name, label, description, false);
	}

	/**
	 * Every constructor ends here. No constructor takes widths, so every column has the default
	 * width and minimum width.
	 */
	private ColumnDescriptor(int id, Class<?> type, String name, String label, String description,
			boolean editable) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.label = label;
		this.description = description;
		this.editable = editable;
		this.width = DEFAULT_WIDTH;
		this.minWidth = DEFAULT_MIN_WIDTH;
	}

	public int getId() {
		return id;
	}

	public Class<?> getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	/** The text that describes the column, its header's tooltip; null for none. */
	public String getDescription() {
		return description;
	}

	public boolean isEditable() {
		return editable;
	}

	public int getWidth() {
		return width;
	}

	public int getMinWidth() {
		return minWidth;
	}

	@Override
	public String toString() {
		return name;
	}
}
