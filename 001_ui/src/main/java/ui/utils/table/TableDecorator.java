package ui.utils.table;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ToolTipManager;

/**
 * Gives a table the behaviour the project's tables share: the modifier keys of the last mouse or
 * key press are kept in the table's INPUT_MODIFIER_KEYS_PROPERTY, where the selection models read
 * them, and a cell whose text does not fit shows the whole text as its tooltip. A table is
 * decorated once.
 */
class TableDecorator
{
	private static final String DECORATED_KEY = "TableDecorator.decorated";

	final JTable table;

	TableDecorator(JTable table)
	{
		this.table = table;
		// A second decorator on the same table returns here, so no listener is added twice; the
		// table field is still set.
		if (table.getClientProperty(DECORATED_KEY) != null)
		{
			return;
		}
		table.putClientProperty(DECORATED_KEY, Boolean.TRUE);
		table.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				keepModifiers(e);
			}
		});
		table.addMouseMotionListener(new MouseAdapter()
		{
			@Override
			public void mouseMoved(MouseEvent e)
			{
				showTruncatedTip(e);
			}
		});
		table.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				keepModifiers(e);
			}

			@Override
			public void keyReleased(KeyEvent e)
			{
				// Releases are kept too, so letting go of Shift or Ctrl clears the stored keys.
				keepModifiers(e);
			}
		});
		ToolTipManager.sharedInstance().registerComponent(table);
	}

	private void keepModifiers(InputEvent e)
	{
		// Stored as the extended modifier mask in decimal text, e.g. Shift alone gives "64".
		table.putClientProperty(TableHelper.INPUT_MODIFIER_KEYS_PROPERTY, Integer.toString(e.getModifiersEx()));
	}

	private void showTruncatedTip(MouseEvent e)
	{
		String tip = TableHelper.getTruncatedCellTip(table, e);
		// Only a changed tip is set; null means the text fits and clears the tip.
		if (tip == null ? table.getToolTipText() != null : !tip.equals(table.getToolTipText()))
		{
			table.setToolTipText(tip);
		}
	}
}
