package ui.views.violations;

/**
 * A row of a markable violations table (see {@link MarkableTable#getRowAt(int)}): the violation
 * message of the row, as its message builder, when the row has one.
 */
public class TableRow {

	private final ViolationMessageBuilder messageBuilder;

	public TableRow(ViolationMessageBuilder messageBuilder) {
		// The builder may be null; callers check hasMessageBuilder first.
		this.messageBuilder = messageBuilder;
	}

	public boolean hasMessageBuilder() {
		return messageBuilder != null;
	}

	public ViolationMessageBuilder getMessageBuilder() {
		return messageBuilder;
	}
}
