/*
 * Shows a violation's impact level as a word, top-aligned, on top of the base cell renderer.
 */
package ui.violation.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.sdx.rulecheck.pb.RuleService;

public class ImpactCellRenderer extends BaseCellRenderer {

	public ImpactCellRenderer(CellRenderContext ctx) {
		super(ctx);
		super.setVerticalAlignment(SwingConstants.TOP);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		
		if (c instanceof JLabel) {
			// Starts blank so a non-impact value, null or an unlisted constant leaves the cell
			// empty instead of keeping the base text.
			String txt = "";

			if(value instanceof RuleService.Violation.Impact){
				switch ((RuleService.Violation.Impact)value) {
				
				case LOW:
					txt = "Low";
					break;
					
				case MEDIUM:
					txt = "Medium";
					break;
					
				case HIGH:
					txt = "High";
					break;

				default:
					break;
				}
			}
			
			((JLabel) c).setText(txt);			
		}
		return c;
	}	
}
