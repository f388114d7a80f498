package ui.boards.widgets.select;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.controls.table.TableOwnerPane;

/**
 * A pane in which the user selects items from a table that another pane owns (the pane with the
 * table's header, filters and scroll pane): the search for the owner of a table inside it stops
 * here and takes that pane, which may be none.
 */
public class FSSelectPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private TableOwnerPane tableOwner;

	public FSSelectPane() {
		super(new BorderLayout());
	}

	/** A pane that shows the content, whose tables the owner holds. */
	public FSSelectPane(Component content, TableOwnerPane tableOwner) {
		this();
		// Null is kept as given, so the search for an owner stops at this pane and finds none.
		this.tableOwner = tableOwner;
		// Without content the pane stays empty.
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
	}

	/** The pane that owns the tables in this pane; null when none does. */
	public TableOwnerPane getTableOwner() {
		return tableOwner;
	}

	public void setTableOwner(TableOwnerPane tableOwner) {
		this.tableOwner = tableOwner;
	}
}
