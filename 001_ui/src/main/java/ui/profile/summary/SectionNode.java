/*
 * Shows one profile section as text, table and chart views. What it builds depends on the section
 * kind, looked up from the section name, and on the ProfileData2 held as the section info's user
 * object. init() picks the payload, normally the kind's report list and only when that list exists
 * and has entries. The create methods then switch on the same kind and cast the payload to the
 * matching type. While the payload is null every view is an empty panel and isEmpty() is true, so
 * init() must run before the views can show data. Summary and device power content is wrapped in a
 * vertical scroll pane.
 */
package ui.profile.summary;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import ui.data.device.model.ApiReport;
import ui.data.device.BatchList;
import ui.data.device.ComputeReport;
import ui.data.device.model.CuStallsEmuList;
import ui.data.device.model.CuStallsList;
import ui.data.device.model.CuTransferEmuList;
import ui.data.device.model.DmaTransferList;
import ui.data.device.model.FunctionStallsEmuList;
import ui.data.device.model.FunctionTransferEmuList;
import ui.data.device.model.HostTransferList;
import ui.data.device.model.KernelExecList;
import ui.data.device.model.KernelTransferList;
import ui.data.device.ProfileData2;
import ui.data.device.model.StreamTransferList;
import ui.data.device.model.SummaryReport;
import ui.data.device.model.TopKernelExecList;
import ui.data.device.model.TopKernelTransferList;
import ui.data.device.model.TopMemoryList;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.sections.SectionInfo;
import ui.utils.swing.toolbar.Toolbar;
import ui.d.j.c.d.TableGraphPanel;

class SectionNode extends TableGraphPanel {

    /**
     * Holds the kind-specific data chosen by init(): a report list, a summary, or the whole
     * ProfileData2 for group kinds; null means there is nothing to show. Its runtime type must
     * match what the create methods cast to for the same kind.
     */
    private Object payload;

    public SectionNode(SectionInfo info) {
        super(info);
        setActiveView(getDefaultView());
    }

    /**
     * The profile data is whatever the section info stores as its user object. SectionRequest
     * supplies a ProfileData2, and any other type would fail this cast.
     */
    private ProfileData2 getReport() {
        return (ProfileData2) getSectionInfo().getUserObject();
    }

    /**
     * The text view is always an empty panel.
     */
    @Override
    protected JPanel createTextPanel() {
        return new LayoutPanel();
    }

    /**
     * Returns an empty panel when init() found no data. List kinds wrap the cast payload in their
     * own table: the two top-memory kinds share one table class, and the three shell transfer
     * kinds share ShellTransferTable. Group kinds use the payload only as a non-null check and
     * build overview panels from the full profile data. Kinds with no case, such as SUMMARY and
     * DEVICE_POWER, get an empty panel.
     */
    @Override
    protected JPanel createTablePanel() {
        if (payload == null)
            return new LayoutPanel();

        ProfileData2 profileData = getReport();

        switch (getKind()) {
            case TOP_KERNEL_TRANSFER:
                return new TopKernelTransferTable(profileData, (TopKernelTransferList) payload);
            case TOP_KERNEL_EXEC:
                return new TopKernelExecTable(profileData, (TopKernelExecList) payload);
            case TOP_MEMORY_WRITES:
            case TOP_MEMORY_READS:
                return new TopMemoryTable(profileData, (TopMemoryList) payload);

            case KERNEL_EXEC:
                return new KernelExecTable(profileData, (KernelExecList) payload);
            case CU_UTIL:
                return new ComputeUnitTable(profileData, (ComputeReport) payload);
            case HOST_DATA_TRANSFER:
                return new HostTransferTable(profileData, (HostTransferList) payload);
            case KERNEL_DATA_TRANSFER:
                return new TransferDataPanel(profileData, (KernelTransferList) payload);
            case API_CALLS:
                return new ApiCallsTablePanel(profileData, (ApiReport) payload);
            case STREAM_DATA_TRANSFER:
                return new StreamTransferTable(profileData, (StreamTransferList) payload);
            case DMA_TRANSFER:
            case DMA_BYPASS_TRANSFER:
            case MEMORY2MEMORY_TRANSFER:
                return new ShellTransferTable(profileData, (DmaTransferList) payload);
            case CU_STALL_EXEC:
                return new StallExecTable(profileData, (CuStallsList) payload);
            // emulation
            case CU_TRANSFER_EMU:
                return new CuPortTablePanel(profileData, (CuTransferEmuList) payload);
            case FUNCTION_TRANSFER_EMU:
                return new FunctionTransferTable(profileData, (FunctionTransferEmuList) payload);
            case CU_STALLS_EMU:
                return new ComputeUnitStallsTablePanel(profileData, (CuStallsEmuList) payload);
            case FUNCTION_STALLS_EMU:
                return new FunctionStallTable(profileData, (FunctionStallsEmuList) payload);

            case KERNELS_AND_CUS_GROUP:
                return new KernelSummaryPanel(profileData);
            case KERNEL_DATA_TRANSFERS_GROUP:
                return new TransferSummaryPane(profileData);
            case HOST_DATA_TRANSFERS_GROUP:
                return new TransferMenuBuilder(profileData);
            case SHELL_DATA_TRANSFERS_GROUP:
                return new DmaTransferPanel(profileData);
            case KERNEL_INTERNELS_GROUP:
                return new EmuSummaryPane(profileData);

            default:
                return new LayoutPanel();
        }
    }

    /**
     * Only the kernel exec, CU utilisation, API calls, stream transfer, stall, summary and device
     * power kinds have charts. Every other kind, and a null payload, yields an empty BorderLayout
     * panel.
     */
    @Override
    protected JPanel createChartPanel() {

        if (payload == null)
            return new LayoutPanel(new BorderLayout());

        ProfileData2 profileData = getReport();

        switch (getKind()) {
            case KERNEL_EXEC:
                return new KernelTimeChartPane((KernelExecList) payload);
            case CU_UTIL:
                return new ComputeUnitChartPanel(profileData, (ComputeReport) payload);
            case API_CALLS:
                return new ApiCallsChartPanel((ApiReport) payload);
            case STREAM_DATA_TRANSFER:
                // A stream list with no activity breaks out of the switch and falls to the empty
                // panel after it, even though init() accepted the list as non-empty.
                if (StreamChartPanel.hasActivity((StreamTransferList) payload))
                    return new StreamChartPanel((StreamTransferList) payload);
                else
                    break;
            case CU_STALL_EXEC:
                return new StallChartPanel((CuStallsList) payload);
            case SUMMARY:
                return new SummaryPanel(profileData, (SummaryReport) payload);
            // This is the same hasAnyPower test that init() applied before storing this payload.
            case DEVICE_POWER:
                if (PowerChartPanel.hasAnyPower((BatchList) payload))
                    return new PowerChartPanel((BatchList) payload);
                else
                    return new LayoutPanel(new BorderLayout());
        }
        return new LayoutPanel(new BorderLayout());
    }

    @Override
    protected boolean supportsContents() {
        return false;
    }

    @Override
    protected Toolbar createAuxiliaryPanel() {
        return null;
    }

    /**
     * Wraps the built content in a borderless scroll pane for SUMMARY and DEVICE_POWER only.
     * Horizontal scrolling is disabled, so the content must fit the width, but it scrolls
     * vertically when it is taller than the viewport. Other kinds return the content as super
     * built it.
     */
    @Override
    protected Component buildContent() {
        Component content = super.buildContent();

        switch (getKind()) {
            case SUMMARY:
            case DEVICE_POWER:
                JScrollPane scrollzPane = new JScrollPane(content);
                scrollzPane.setBorder(SwingUtils.createEmptyBorder());
                scrollzPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                scrollzPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                return scrollzPane;
            default:
                break;
        }

        return content;
    }

    /**
     * Chooses the payload for the current kind. List kinds need both the has* flag and at least
     * one entry; for example, an API_CALLS report with zero entries leaves the payload null, so
     * isEmpty() is true and both views stay empty. SUMMARY needs only hasSummary(), group kinds
     * take the whole profile data, and DEVICE_POWER also needs some power to be present.
     */
    @Override
    protected void init() {
        // Cleared first so that a rerun with missing data does not keep the payload from an
        // earlier run.
        payload = null;

        ProfileData2 profileData = getReport();
        // Without profile data, every kind stays empty.
        if (profileData == null)
            return;

        switch (getKind()) {
            case TOP_KERNEL_TRANSFER:
                // The has* check comes before the get, so the entry count is read only when that
                // list is present.
                if (profileData.hasTopKernelTransfer() && profileData.getTopKernelTransfer().getEntriesCount() > 0)
                    payload = profileData.getTopKernelTransfer();
                break;
            case TOP_KERNEL_EXEC:
                if (profileData.hasTopKernelExec() && profileData.getTopKernelExec().getEntriesCount() > 0)
                    payload = profileData.getTopKernelExec();
                break;
            case TOP_MEMORY_WRITES:
                if (profileData.hasTopMemoryWrites() && profileData.getTopMemoryWrites().getEntriesCount() > 0)
                    payload = profileData.getTopMemoryWrites();
                break;
            case TOP_MEMORY_READS:
                if (profileData.hasTopMemoryReads() && profileData.getTopMemoryReads().getEntriesCount() > 0)
                    payload = profileData.getTopMemoryReads();
                break;
            case KERNEL_EXEC:
                if (profileData.hasKernelExec() && profileData.getKernelExec().getEntriesCount() > 0)
                    payload = profileData.getKernelExec();
                break;
            case CU_UTIL:
                if (profileData.hasCuUtil() && profileData.getCuUtil().getEntriesCount() > 0)
                    payload = profileData.getCuUtil();
                break;

            case HOST_DATA_TRANSFER:
                if (profileData.hasHostDataTransfer() && profileData.getHostDataTransfer().getEntriesCount() > 0)
                    payload = profileData.getHostDataTransfer();
                break;
            case KERNEL_DATA_TRANSFER:
                if (profileData.hasKernelDataTransfer() && profileData.getKernelDataTransfer().getEntriesCount() > 0)
                    payload = profileData.getKernelDataTransfer();
                break;
            case API_CALLS:
                if (profileData.hasApiCalls() && profileData.getApiCalls().getEntriesCount() > 0)
                    payload = profileData.getApiCalls();
                break;
            case STREAM_DATA_TRANSFER:
                if (profileData.hasStreamDataTransfer() && profileData.getStreamDataTransfer().getEntriesCount() > 0)
                    payload = profileData.getStreamDataTransfer();
                break;
            // shell monitoring
            case DMA_TRANSFER:
                if (profileData.hasDmaTransfer() && profileData.getDmaTransfer().getEntriesCount() > 0)
                    payload = profileData.getDmaTransfer();
                break;
            case DMA_BYPASS_TRANSFER:
                if (profileData.hasDmaBypassTransfer() && profileData.getDmaBypassTransfer().getEntriesCount() > 0)
                    payload = profileData.getDmaBypassTransfer();
                break;
            case MEMORY2MEMORY_TRANSFER:
                if (profileData.hasMemoryToMemoryTransfer() && profileData.getMemoryToMemoryTransfer().getEntriesCount() > 0)
                    payload = profileData.getMemoryToMemoryTransfer();
                break;
            case CU_STALL_EXEC:
                if (profileData.hasCuStallExec() && profileData.getCuStallExec().getEntriesCount() > 0)
                    payload = profileData.getCuStallExec();
                break;
            // emulation
            case CU_TRANSFER_EMU:
                if (profileData.hasCuTransferEmu() && profileData.getCuTransferEmu().getEntriesCount() > 0)
                    payload = profileData.getCuTransferEmu();
                break;
            case FUNCTION_TRANSFER_EMU:
                if (profileData.hasFunctionTransferEmu() && profileData.getFunctionTransferEmu().getEntriesCount() > 0)
                    payload = profileData.getFunctionTransferEmu();
                break;
            case CU_STALLS_EMU:
                if (profileData.hasCuStallsEmu() && profileData.getCuStallsEmu().getEntriesCount() > 0)
                    payload = profileData.getCuStallsEmu();
                break;
            case FUNCTION_STALLS_EMU:
                if (profileData.hasFunctionStallsEmu() && profileData.getFunctionStallsEmu().getEntriesCount() > 0)
                    payload = profileData.getFunctionStallsEmu();
                break;
            // Group kinds use the profile data itself, so they are non-empty whenever a report
            // exists, whichever lists it contains.
            case KERNELS_AND_CUS_GROUP:
            case KERNEL_DATA_TRANSFERS_GROUP:
            case HOST_DATA_TRANSFERS_GROUP:
            case SHELL_DATA_TRANSFERS_GROUP:
            case KERNEL_INTERNELS_GROUP:
                payload = profileData;
                break;
            case SUMMARY:
                if (profileData.hasSummary())
                    payload = profileData.getSummary();
                break;
            case DEVICE_POWER:
                // Requires entries and at least one power value, the same test createChartPanel
                // applies, so a power batch without power readings counts as empty.
                if (profileData.hasDevicePower() && profileData.getDevicePower().getEntriesCount() > 0 && PowerChartPanel.hasAnyPower(profileData.getDevicePower()))
                    payload = profileData.getDevicePower();
                break;
            default:
                payload = null;
        }
    }

    /**
     * Every switch in this class is driven by this result, so they all see the same kind as long
     * as the section name does not change.
     */
    private ProfileSection getKind() {
        // The kind is resolved from the section name on every call rather than cached.
        return ProfileSection.fromName(getSectionName());
    }

    /**
     * The footer, header, extra panel and secondary toolbar overrides all return null, like
     * createAuxiliaryPanel, so none of these areas is supplied.
     */
    @Override
    protected JPanel createFooterPanel() {
        return null;
    }

    @Override
    protected JPanel createHeaderPanel() {
        return null;
    }

    @Override
    protected JPanel createExtraPanel() {
        return null;
    }

    @Override
    protected Toolbar createSecondaryAuxiliaryPanel() {
        return null;
    }

    /**
     * True when init() stored no payload for this kind, or before init() has run.
     */
    public boolean isEmpty() {
        return payload == null;
    }

}
