package ui.frmwork.tracker;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centers result cells and shows any status other than PASS in bold.
 */
class ResultCellRenderer extends DefaultTableCellRenderer
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	//
	
	
	/// <summary>
	/// Constructs a table cell renderer for the test tracker.
	/// </summary>
	/// 
	/// <param name="tracker">Parent test tracker.</param>
	ResultCellRenderer(TestTracker tracker)
	{
		super();
		
		this.tracker	= tracker;
	}


	//
	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	//
	
	
	/// <summary>
	/// Overridden to return a properly configured renderer component.
	/// </summary>
	/// 
	/// <param name="table">The JTable that is asking the renderer to draw. This parameter can be null.</param>
	/// <param name="value">The value of the cell to be rendered. It is up to the specific renderer to interpret and draw the value. For example, if value is the string "true", it could be rendered as a string or it could be rendered as a check box that is checked. null is a valid value.</param>
	/// <param name="selected">True if the cell is to be rendered with the selection highlighted; otherwise false.</param>
	/// <param name="focus">If True, render cell appropriately. For example, put a special border on the cell, if the cell can be edited, render in the color used to indicate editing.</param>
	/// <param name="row">The row index of the cell being drawn. When drawing the header, the value of row is -1.</param>
	/// <param name="column">The column index of the cell being drawn.</param>
	public Component getTableCellRendererComponent( JTable table, Object value, boolean selected, boolean focus,
																	int row, int column)
	{
		// DefaultTableCellRenderer returns itself, a JLabel, which is what the casts below rely
		// on. It also resets the font from the table on every call, so the bold set below affects
		// only this cell.
		Component		result	= super.getTableCellRendererComponent(table, value, selected, focus, row, column);
		TestResult	tr;
		
		// Get the test for the specified cell. This returns null if there is
		// no test for this cell. 
		tr	= tracker.getTestAt(row, column);
		if (tr == null)
		{
			// Without a test, only the second column is centered.
			if (column == 1)
			{
				JLabel	label	= (JLabel) result;
	
				label.setHorizontalAlignment(JLabel.CENTER);
				return label;
			}
			
			// If there is no test for this column, we have nothing to do.
			return result;
		}
		else
		{
			// Show results other than PASS in bold and center all results.
			JLabel	label	= (JLabel)result;
			Font		font	= label.getFont();
			
			if (tr.status != ResultStatus.PASS)
			{
				label.setFont(font.deriveFont(Font.BOLD));
			}
			label.setHorizontalAlignment(JLabel.CENTER);
			return label;
		}
	}
	
	
	//
	//-----------------------------------------------------------------------------
	// Data Members
	//-----------------------------------------------------------------------------
	//	
	
	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;
}
