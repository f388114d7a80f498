package ui.filebrowser.render;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import ui.data.design.ConstraintSet;

/**
 * The modules of the design with the constraints file of each in the file set: a module whose
 * file the set does not hold yet shows the file to create.
 */
public class DesignBrowser extends JPanel
{
	/** The file set the modules' constraints files are looked up in. */
	final ConstraintSet fileSet;
	private final NamedRowTable table;

	public DesignBrowser(ConstraintSet fileSet, List<String> moduleNames)
	{
		super(new BorderLayout());
		this.fileSet = fileSet;
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Module", "Constraints File" }, 0) //$NON-NLS-1$ //$NON-NLS-2$
		{
			@Override
			public boolean isCellEditable(int row, int column)
			{
				// Every cell is read only.
				return false;
			}
		};
		// One resolver object fills the second cell of every row.
		FileNameResolver resolver = new FileNameResolver();
		for (String module : moduleNames)
			model.addRow(new Object[] { module, resolver });
		table = new NamedRowTable(model);
		// The renderer gets this panel, and through it fileSet, for drawing the constraints file
		// column (index 1).
		table.getColumnModel().getColumn(1).setCellRenderer(new FileCellRenderer(this));
		add(new JScrollPane(table), BorderLayout.CENTER);
	}
}
