/*
 * Shows a report tab with a summary panel stacked above a buffer table, and builds the hover text
 * for buffers, blocks, ports and nets of the design. The constructor stores the design and lays
 * out a vertical split. The top pane holds whatever panel a subclass returns from
 * createSummaryPanel, and the bottom pane is a BufferTableHost given this container.
 * setSplitEnabled swaps between that split and a summary panel shown alone, asking the subclass
 * for a new summary panel each time.
 */
package app.aie.buffer.tree;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import app.connection.AieBuffer;
import ui.aie.model.connection.AieDesign;
import app.connection.AieNet;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferEndpoint;
import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.data.prefs.DataObject;
import ui.frmwork.Cleanable;
import ui.frmwork.CommandMarker;
import ui.frmwork.ViewListener;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.Borders;
import ui.utils.swing.colors.ColorKit;
import ui.views.routing.util.FedUtils;

public abstract class BufferTableContainer extends ReportViewTab implements CommandMarker, ViewListener, Cleanable
{
	/**
	 * Created once in initLayout and released in cleanup; the table panel reads the design back
	 * from this container through the host.
	 */
	private BufferTableHost bufferTable;
	private AieDesign design;

	private ContentSplitPane splitPane;
	private JPanel topPanel;
	/**
	 * Non-null only while the split is disabled, when it holds the summary panel shown in place of
	 * the split.
	 */
	private JPanel standalonePanel;
	
	//---------------------------------------------------------------
	
	public BufferTableContainer(ReportBase report, AieDesign design)
	{
		super(report);
		this.design = design;
		// initLayout runs inside this constructor, so a subclass's createSummaryPanel executes
		// before that subclass's own field initializers and constructor body and must not rely on
		// them.
		initLayout();
	}

	//---------------------------------------------------------------

	protected void initLayout()
	{
		splitPane = new ContentSplitPane(JSplitPane.VERTICAL_SPLIT);

		topPanel = new JPanel(new BorderLayout());
		// A one-pixel bottom border only, drawing a line between the summary and the table below.
		topPanel.setBorder(Borders.createMatteBorder(0, 0, 1, 0, ColorKit.getBorderColor()));

		JPanel panel = createSummaryPanel();
		topPanel.add(panel, BorderLayout.CENTER);
		splitPane.add(topPanel);

		bufferTable = new BufferTableHost(this);
		splitPane.add(bufferTable);

		splitPane.setShowGripper(true);
		splitPane.setProportionalLayout(true);
		// A single proportion for the one divider between summary and table.
		double[] proportions = {0.7};
		splitPane.setProportions(proportions);

		add(splitPane, BorderLayout.CENTER);
	}

	public abstract ViewListener createViewActions();

	//---------------------------------------------------------------


	protected abstract JPanel createSummaryPanel();

	public BufferTableHost getBufferTable()
	{
		return(bufferTable);
	}

	public AieDesign getDesign()
	{
		return (design);
	}

	/** The design as the array model that holds it; null for a design of another kind. */
	public app.connection.ArrayModel getArrayModel()
	{
		return (design instanceof app.connection.ArrayModel) ? (app.connection.ArrayModel) design : null;
	}

	//---------------------------------------------------------------

	public void setSplitEnabled(boolean enabled)
	{
		if(enabled)
		{
			// Any standalone summary is dropped and the top pane's old contents are replaced by a
			// newly created summary panel before the split returns.
			if(standalonePanel != null)
			{
				remove(standalonePanel);
				standalonePanel = null;
			}
			topPanel.removeAll();
			topPanel.add(createSummaryPanel());
			add(splitPane);

		}
		else
		{
			// The buffer table lives inside the split, so removing it leaves only the new summary
			// panel on the tab.
			remove(splitPane);
			standalonePanel = createSummaryPanel();
			add(standalonePanel);
		}
		getBufferTable().repaint();
		splitPane.repaint();
		// Children were added and removed, so revalidate is needed for Swing to lay the tab out
		// again.
		revalidate();
	}

	//---------------------------------------------------------------

	public String buildTooltipText(DataObject dataObject)
	{
		// Grows one line per field through FedUtils.appendLine; a data object of any type not
		// handled below, or null, yields the empty string.
		String label = "";
		//Buffer tip
		if(dataObject instanceof AieBuffer)
		{
			AieBuffer buf = (AieBuffer)dataObject;

			label = FedUtils.appendLine(label, "Type: " + buf.getKind());
			// Placement lines appear only when the buffer has a tile column; an unplaced buffer
			// shows just type, size and any stack or heap values.
			if(buf.getTileCol() != null)
			{
				label = FedUtils.appendLine(label, "Tile: "
							+ buf.getTileCol() + "," + buf.getTileRow());
				label = FedUtils.appendLine(label, "Bank: " + buf.getBank());
				if(buf.getReserved() != null)
					label = FedUtils.appendLine(label, "Used by Tile: " + buf.getReserved().getCol() + "," + buf.getReserved().getRow());
				// Offsets print as upper-case hex, e.g. an offset of 255 becomes "0xFF", while
				// sizes stay decimal.
				label = FedUtils.appendLine(label, "Offset: 0x" + Integer.toString(buf.getOffset(), 16).toUpperCase());
			}
			label = FedUtils.appendLine(label, "Size: " + buf.getSize());
			// The pad-left/pad-right pair is labelled stack offset and size, and
			// pad-top/pad-bottom below as heap offset and size; each pair appears only when its
			// offset is set.
			if(buf.getPadLeft() != null)
			{
				label = FedUtils.appendLine(label, "Stack Offset: 0x" + Integer.toString(buf.getPadLeft(), 16).toUpperCase());
				label = FedUtils.appendLine(label, "Stack Size: " + buf.getPadRight());
			}
			if(buf.getPadTop() != null)
			{
				label = FedUtils.appendLine(label, "Heap Offset: 0x" + Integer.toString(buf.getPadTop(), 16).toUpperCase());
				label = FedUtils.appendLine(label, "Heap Size: " + buf.getPadBottom());
			}
		}
		//Block tip
		else if(dataObject instanceof BlockInstance)
		{
        	BlockInstance function = (BlockInstance)dataObject;

        	// Function blocks show their kernel name plus optional runtime and schedule; any other
        	// category shows only its type.
        	if (function.getDescriptor().getCategory().equals(BlockKind.FUNCTION))
        	{
	        	label = FedUtils.appendLine(label, "Kernel: " + function.getDescriptor().getFunctionName());

	        	if(function.getWeight() != null)
	        		label = FedUtils.appendLine(label, "Runtime: " + function.getWeight());
	
	        	if(function.getGroupIndex() != null)
	        		label = FedUtils.appendLine(label, "Schedule: " + function.getGroupIndex());
	        }

        	else
        		label = FedUtils.appendLine(label, "Type: " + function.getDescriptor().getCategory());

        	// A tile column of 0 is treated like no tile, so blocks in column 0 get no tile line.
        	if(function.getTileCol() != null && function.getTileCol() > 0)
        		label = FedUtils.appendLine(label, "Tile: " + function.getTileCol() + "," + function.getTileRow());

			// getColumn and getRow are shown under the labels data width and burst size.
			if(function.getColumn() != null)
				label = FedUtils.appendLine(label, "Data Width: " + function.getColumn());
			if(function.getRow() != null)
				label = FedUtils.appendLine(label, "Burst Size: " + function.getRow());
		}
		//Port tip
		else if(dataObject instanceof BufferEndpoint)
		{
			BufferEndpoint port = (BufferEndpoint)dataObject;
			label = FedUtils.appendLine(label, "Type: " + port.getDescriptor().getKind());
			if(port.getDescriptor().getDataType() != null)
				label = FedUtils.appendLine(label, "Data Type: " + port.getDescriptor().getDataType());
			// The buffer count line is left out for ports with no buffers.
			if(port.getBuffers().size() > 0)
				label = FedUtils.appendLine(label, "Buffers: " + port.getBuffers().size());
		}
		//Net tip
		else if(dataObject instanceof AieNet)
		{
			AieNet net = (AieNet)dataObject;
			label = FedUtils.appendLine(label, "Type: " + net.getKind());
			// A delay of -1 means there is no latency to show.
			if(net.getDelay() != -1)
				label = FedUtils.appendLine(label, "Latency: " + net.getDelay());
			label = FedUtils.appendLine(label, "Switches: " + net.getStreamSwitchCount());
			label = FedUtils.appendLine(label, "FIFOs: " + net.getFifoCount());
			label = FedUtils.appendLine(label, "Buffers: " + net.getPorts().size());
		}
		return label;
	}

	//---------------------------------------------------------------

	@Override
	public void cleanup()
	{
		// The table is released first, then the base tab.
		bufferTable.cleanup();
		super.cleanup();
	}

}
