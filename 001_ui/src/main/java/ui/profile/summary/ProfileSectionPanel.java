/*
 * Base for profile summary pages: the constructor creates a container, hands it to the subclass's
 * populate, and places it in the centre. Each addSection call picks a table class from the section
 * type when the session holds non-empty data for it. Otherwise it asks createNoDataPanel for a
 * grey hint keyed to the emulation mode, and drops the section when there is no hint. A shown
 * section gets a title label from the section name plus the hardware note from SectionRequest, and
 * a preferred height sized to its rows.
 */
package ui.profile.summary;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.device.EmulationMode;
import ui.data.device.ProfileData2;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.color.Colors;
import ui.utils.table.TableHelper;

abstract class ProfileSectionPanel extends LayoutPanel
{
	private static final String NO_DATA_PREFIX = "No Data. ";
	private static final String HW_RUN_HINT = "Run Hardware Emulation or on Hardware Platform to get data";
	private static final String STALL_HINT = "Use 'v++ -l --profile_kernel stall' to monitor and report kernel stall information.";
	private static final String DATA_HINT = "Use 'v++ -l --profile_kernel data:all:all:all' to enable profiling kernel data transfers and execution";
	private static final String UNSUPPORTED_HINT = "Some tables are not supported in hardware emulation, especially for certain kernel types (e.g., RTL).";

	protected ProfileData2 session;

	public ProfileSectionPanel( ProfileData2 session )
	{
		super(new BorderLayout() );
		// Assigned before populate is called, because addSection reads it during construction.
		this.session = session;
		LayoutPanel container = new LayoutPanel( new FlowLayoutWrap( 0, 0 ) );
		populate( container );
		add(container, BorderLayout.CENTER );
	}
	
	/**
	 * Called once from the base constructor, so fields declared by a subclass are still unassigned
	 * when it runs.
	 */
	abstract void populate( LayoutPanel container );

	/**
	 * Adds one titled section to the container, or nothing when the section has neither data nor a
	 * hint; sections appear in call order.
	 */
	protected void addSection( ProfileSection tableType, LayoutPanel container )
	{
        JPanel tablePanel = null;

        // A table is built only when the session reports the data present with at least one entry;
        // TOP_MEMORY_READS and TOP_MEMORY_WRITES share TopMemoryTable, and the two DMA sections
        // and MEMORY2MEMORY_TRANSFER share ShellTransferTable.
        switch (tableType)
        {
        	case KERNEL_EXEC:
        	    if (session.hasKernelExec() && session.getKernelExec().getEntriesCount() > 0) tablePanel = new KernelExecTable( session, session.getKernelExec() );
                break;
        	case TOP_KERNEL_EXEC:
        	    if (session.hasTopKernelExec() && session.getTopKernelExec().getEntriesCount() > 0) tablePanel = new TopKernelExecTable( session, session.getTopKernelExec() );
                break;
	        case CU_UTIL:
	        	if (session.hasCuUtil() && session.getCuUtil().getEntriesCount() > 0) tablePanel = new ComputeUnitTable( session, session.getCuUtil() );
	            break;
	        case CU_STALL_EXEC:
	        	if (session.hasCuStallExec() && session.getCuStallExec().getEntriesCount() > 0) tablePanel = new StallExecTable( session, session.getCuStallExec() );
	            break;
	        case KERNEL_DATA_TRANSFER:
	        	if (session.hasKernelDataTransfer() && session.getKernelDataTransfer().getEntriesCount() > 0) tablePanel = new TransferDataPanel( session, session.getKernelDataTransfer() );
	            break;
	        case TOP_KERNEL_TRANSFER:
	        	if (session.hasTopKernelTransfer() && session.getTopKernelTransfer().getEntriesCount() > 0) tablePanel = new TopKernelTransferTable( session, session.getTopKernelTransfer() );
	            break;
	        case STREAM_DATA_TRANSFER:
	        	if (session.hasStreamDataTransfer() && session.getStreamDataTransfer().getEntriesCount() > 0) tablePanel = new StreamTransferTable( session, session.getStreamDataTransfer() );
	            break;
	        case HOST_DATA_TRANSFER:
	        	if (session.hasHostDataTransfer() && session.getHostDataTransfer().getEntriesCount() > 0) tablePanel = new HostTransferTable( session, session.getHostDataTransfer() );
	            break;
	        case TOP_MEMORY_READS:
	        	if (session.hasTopMemoryReads() && session.getTopMemoryReads().getEntriesCount() > 0) tablePanel = new TopMemoryTable( session, session.getTopMemoryReads() );
	            break;
	        case TOP_MEMORY_WRITES:
	        	if (session.hasTopMemoryWrites() && session.getTopMemoryWrites().getEntriesCount() > 0) tablePanel = new TopMemoryTable( session, session.getTopMemoryWrites() );
	            break;
	        case DMA_TRANSFER:
	        	if (session.hasDmaTransfer() && session.getDmaTransfer().getEntriesCount() > 0) tablePanel = new ShellTransferTable( session, session.getDmaTransfer() );
	            break;
	        case DMA_BYPASS_TRANSFER:
	        	if (session.hasDmaBypassTransfer() && session.getDmaBypassTransfer().getEntriesCount() > 0) tablePanel = new ShellTransferTable( session, session.getDmaBypassTransfer() );
	            break;
	        case MEMORY2MEMORY_TRANSFER:
	        	if (session.hasMemoryToMemoryTransfer() && session.getMemoryToMemoryTransfer().getEntriesCount() > 0) tablePanel = new ShellTransferTable( session, session.getMemoryToMemoryTransfer() );
	            break;
	        case CU_TRANSFER_EMU:
	        	if (session.hasCuTransferEmu() && session.getCuTransferEmu().getEntriesCount() > 0) tablePanel = new CuPortTablePanel( session, session.getCuTransferEmu() );
	            break;
	        case FUNCTION_TRANSFER_EMU:
	        	if (session.hasFunctionTransferEmu() && session.getFunctionTransferEmu().getEntriesCount() > 0) tablePanel = new FunctionTransferTable( session, session.getFunctionTransferEmu() );
	            break;
	        case CU_STALLS_EMU:
	        	if (session.hasCuStallsEmu() && session.getCuStallsEmu().getEntriesCount() > 0) tablePanel = new ComputeUnitStallsTablePanel( session, session.getCuStallsEmu() );
	            break;
	        case FUNCTION_STALLS_EMU:
	        	if (session.hasFunctionStallsEmu() && session.getFunctionStallsEmu().getEntriesCount() > 0) tablePanel = new FunctionStallTable( session, session.getFunctionStallsEmu() );
	            break;
	        default:
	        	break;
        }
        
        if (tablePanel == null)
        {
        	tablePanel = createNoDataPanel(tableType);
        	// No hint applies for this section and mode, so neither a title nor a panel is added.
        	if (tablePanel == null)
        	{
        		return;
        	}
        }

        // Outer wrapper carries the empty border that separates this section from the next one.
        LayoutPanel sectionPanel = new LayoutPanel( new BorderLayout() );
		sectionPanel.setBorder( SwingUtils.createEmptyBorder(0, 0, 15, 0 ) );
	    LayoutPanel panel = new LayoutPanel( new BorderLayout() );
        // Tables that are a CellRenderContext are placed through their scroll pane; hint panels
        // are placed as they are.
        panel.add( (tablePanel instanceof CellRenderContext) ? ((CellRenderContext)tablePanel).getScrollPane() : tablePanel, BorderLayout.CENTER );
        // Height comes from getPanelHeight; a value of -1 leaves the preferred height to the
        // layout.
        int height = getPanelHeight(tablePanel);
        if (height != -1) panel.setPreferredHeight( height );
        // The title sits above the table, with the hardware note from SectionRequest appended
        // directly to the section name.
        panel.add( new JLabel(tableType.getName() + SectionRequest.getHardwareNote( session, tableType ) ), BorderLayout.NORTH );
        sectionPanel.add( panel, BorderLayout.CENTER );
        container.add( sectionPanel );
	}

	/**
	 * Picks a hint by section and emulation mode, wraps it in a grey, centred, bordered label, and
	 * returns null when no hint applies. For example, HOST_DATA_TRANSFER gives "No Data. " plus
	 * the hardware-run hint under software emulation, and null in any other mode.
	 */
	private JPanel createNoDataPanel( ProfileSection section )
	{
		// Read for every section, so the session's run info must be available even when the chosen
		// hint does not depend on the mode.
		EmulationMode mode = session.getRunInfo().getEmulationMode();

		// An empty message means no hint; it stays empty for sections without a case.
		String msg = "";
		switch (section)
        {
	        case CU_UTIL:
	        	msg = DATA_HINT;
	            break;
	        case CU_STALL_EXEC:
	        	msg = STALL_HINT;
	            break;
	        case KERNEL_DATA_TRANSFER:
		    // Both transfer sections share one rule: the hardware-run hint under software
		    // emulation, and the data-profiling hint otherwise.
		    case TOP_KERNEL_TRANSFER:
	        	if (mode.equals(EmulationMode.SOFTWARE_EMULATION))
	        	{
	        		msg = HW_RUN_HINT;
	        	}
	        	else
	        	{
	        		msg = DATA_HINT;
	        	}
	            break;
	        case HOST_DATA_TRANSFER:
	        	if (mode.equals(EmulationMode.SOFTWARE_EMULATION))
	        	{
	        		msg = HW_RUN_HINT;
	        	}
	            break;
	        // Only hardware emulation gets a hint here; in other modes the section is omitted.
	        case FUNCTION_STALLS_EMU:
	        	if (mode.equals(EmulationMode.HARDWARE_EMULATION))
	        	{
	        		msg = UNSUPPORTED_HINT;
	        	}
	            break;
        	default:
	        	break;
		}
		
		if (msg.isEmpty())
		{
			return null;
		}
		
		String hint = NO_DATA_PREFIX + msg;
		JPanel tablePanel = new JPanel( new BorderLayout() );
		tablePanel.setBorder(BorderFactory.createLineBorder(Colors.borderColor));
		JLabel msgPanel = new JLabel(hint);
		msgPanel.setHorizontalAlignment( SwingConstants.CENTER );
		msgPanel.setForeground( Color.GRAY );
		tablePanel.add( msgPanel, BorderLayout.CENTER );
		return tablePanel;
	}

	/**
	 * Table panels get the height of all their rows plus scale(40), so a table whose rows total
	 * 120 pixels gets 120 plus scale(40); hint panels get a fixed, unscaled 70.
	 */
	private int getPanelHeight(JPanel tablePanel)
	{
		if (tablePanel instanceof CellRenderContext)
		{
	        JTable table = ((CellRenderContext)tablePanel).getTable();
	        int tableHeight = TableHelper.getRowsHeight( table, table.getRowCount(), true );

	        return tableHeight + SwingUtils.scale( 40.0F );
		}
		else
		{
			return 70;
		}
	}

}
