/*
 * Param panel that stacks a top ParamPanel and a bottom CheckBoxParam in a JLayeredPane, with the
 * check box drawn over the top panel's upper edge. Both parts are given through the setters, and
 * layoutPanels builds the pane only when both are present. layoutInto adds no cells, so this panel
 * does not appear in a LayoutRow.
 */
package ui.param.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import ui.frmwork.ParamContext;
import ui.frmwork.ParamNode;

public class LayeredParamPanel extends ParamPanel implements ParamWidget
{
	ParamPanel topPanel = null;
	int width, height;
	protected JLayeredPane layeredPane = null;
	CheckBoxParam bottomPanel = null;

	public LayeredParamPanel(ParamContext context, ParamNode parent)
	{
		super(context, parent);
	}

	@Override
	public JLayeredPane getLayeredPane()
	{
		return this.layeredPane;
	}

	public void setTopPanel(ParamPanel panel)
	{
		this.topPanel = panel;
	}

	@Override
	public ParamPanel getTopPanel()
	{
		return this.topPanel;
	}

	public void setBottomPanel(CheckBoxParam panel)
	{
		this.bottomPanel = panel;
	}

	@Override
	public CheckBoxParam getBottomPanel()
	{
		return this.bottomPanel;
	}

	protected void layoutPanels()
	{
		// The old pane is emptied before the early return, so a call with a missing part leaves
		// getLayeredPane returning an empty pane.
		if (layeredPane != null)
			layeredPane.removeAll();

		if (topPanel == null || bottomPanel == null)
			return;

		layeredPane = new JLayeredPane();

		int x = 0;
		int y = 0;
		int top_width = 0;
		int top_height = 0;
		if (topPanel != null)
		{
			topPanel.setBorder(createBorder(" "));
			topPanel.getInnerPanel().setBackground(null);
			topPanel.getInnerPanel().add(Box.createVerticalStrut(5), BorderLayout.NORTH);
			topPanel.setOpaque(true);

			top_width = topPanel.getPreferredSize().width;
			top_height = topPanel.getPreferredSize().height;

			// store in layered
			layeredPane.add(topPanel, 0, 0);
			topPanel.setBounds(x, y, top_width, top_height);
		}
		// The pane size is the top panel's preferred size plus 5 in width and 10 in height; for
		// example, 300x200 gives 305x210.
		layeredPane.setPreferredSize(new Dimension(top_width + 5, 
				top_height + 10));

		JPanel bottomP = new JPanel(new BorderLayout());

		bottomP.add(bottomPanel, BorderLayout.PAGE_START);

		// The check box holder starts 12 pixels below the top panel's origin and takes its own
		// preferred size.
		bottomP.setBounds(x, y + 12, bottomPanel.getPreferredSize().width,
				bottomPanel.getPreferredSize().height);

		// let the panel be see though
		bottomP.setOpaque(false);
		// have bottom panel for overlap
		layeredPane.add(bottomP, 1, 0);
	}
	
	@Override
	public void layoutInto(LayoutRow menuBar, boolean hasPrevious, boolean hasNext,
			boolean newRow, String resLabel, String label, String column)
	{
		// Do nothing as of now.
	}
	
	@Override
	public String getParamName()
	{
		return super.getParamName();
	}
}
