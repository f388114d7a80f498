/*
 * Shows the table area under the diagram. The Compute Units and Kernels tabs are added only when
 * the diagram panel is not a platform diagram, while Memories is always added. Each tab holds a
 * container with the table's extra component at the north edge and the panel in the center. On a
 * selection made elsewhere, it switches to the tab that matches the type of the selected object.
 */
package app.galmevel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import fpga.aie.ArrayElementType;
import ui.fpga.memory.ComputeUnit;
import ui.fpga.memory.ComputeUnitArgument;
import ui.fpga.memory.ComputeUnitPort;
import ui.fpga.memory.KernelPort;
import ui.fpga.memory.MemoryChip;
import ui.analysis.kernels.stats.KernelNode;
import ui.profile.model.memory.MemoryNode;
import ui.profile.nodes.PortNode;
import ui.analysis.hardware.nodes.UnitSummary;
import ui.data.prefs.DataObject;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Tabbed pane for system diagram with tabs for Compute Units, Memories and Kernels
 */
class SystemDiagramTabs extends TabbedPane {
  private DiagramContext view;
  private MemoryTable memoriesPanel;
  private KernelArgsPanel kernelsPanel;
  private ComputeUnitResourceTable computeUnitsPanel;

  SystemDiagramTabs(DiagramContext view) {
    super((Resource) null);
    this.view = view;

    buildTabs();
  }

  private void buildTabs() {
    // This reads the view's diagram panel, so DiagramContext has to create that panel before these
    // tabs.
    if (!view.getDiagramPanel().isPlatform()) {
      computeUnitsPanel = new ComputeUnitResourceTable(view);
      JPanel container = new JPanel(new BorderLayout());
      container.add(computeUnitsPanel.getResourceTableView(), BorderLayout.NORTH);
      container.add(computeUnitsPanel, BorderLayout.CENTER);
      addTab("Compute Units", container, (Resource) null);

      container = new JPanel(new BorderLayout());
      kernelsPanel = new KernelArgsPanel(view, (Resource) null);

      container.add(kernelsPanel.getArgsTable(), BorderLayout.NORTH);
      container.add(kernelsPanel, BorderLayout.CENTER);
      addTab("Kernels", container, (Resource) null);
    }

    JPanel container = new JPanel(new BorderLayout());
    memoriesPanel = new MemoryTable(view);
    container.add(memoriesPanel.getTableSupport(), BorderLayout.NORTH);
    container.add(memoriesPanel, BorderLayout.CENTER);
    addTab("Memories", container, (Resource) null);
  }

  public void onObjectSelected(DataObject selected, FrameworkEvent event) {
    // Flow via framework Event bus
    if ((selected == null) || view.getDiagramPanel().isPlatform()) {
      // xsa based one does not have any compute unit tables
      return;
    }

    Object eventSource = event.getSource();

    // ignore events from same source
    if ((eventSource == memoriesPanel.getEventSource()) ||
        (eventSource == computeUnitsPanel.getEventSource()) ||
        (eventSource == kernelsPanel.getSourceComponent())) {
      return;
    }

    if ((selected instanceof ComputeUnit) || (selected instanceof UnitSummary)) {
      // Each tab's component is the container built in buildTabs, which is the panel's parent, so
      // the parent is what gets selected.
      setSelectedComponent(computeUnitsPanel.getParent());
    } else if ((selected instanceof ComputeUnitArgument) || (selected instanceof KernelPort) ||
               (selected instanceof PortNode) || (selected instanceof MemoryNode) || (selected instanceof KernelNode) ||
               (selected instanceof ComputeUnitPort) ||
               selected.getTypeDescriptor().equals(ArrayElementType.FRANK_SYSTEM_CONNECTION)) {
      setSelectedComponent(kernelsPanel.getParent());
    } else if (selected instanceof MemoryChip) {
      setSelectedComponent(memoriesPanel.getParent());
    }
  }
}
