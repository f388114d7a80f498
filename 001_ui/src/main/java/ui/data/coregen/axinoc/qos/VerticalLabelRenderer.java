/*
 * Transparent table cell renderer that draws its text through VerticalLabelUI, centered vertically
 * with the text placed at the top.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.plaf.xerto.VerticalLabelUI;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class VerticalLabelRenderer extends DefaultTableCellRenderer {
	final ConnectivityTablePanel owner;
	public VerticalLabelRenderer(ConnectivityTablePanel owner) 
	{
		this.owner = owner;
		this.setVerticalAlignment(SwingConstants.CENTER);
		this.setVerticalTextPosition(SwingConstants.TOP);
		this.setUI(new VerticalLabelUI(false));
		this.setOpaque(false);
	}
}
