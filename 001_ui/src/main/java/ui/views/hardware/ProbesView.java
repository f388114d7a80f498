package ui.views.hardware;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.ChipScopeProbe;
import ui.data.chipscope.ChipscopeProbe;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.FrameworkListener;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.ila.ProbeNameModel;

/**
 * The Debug Probes view: the debug probes of the design (or of the hardware, in the hardware
 * manager), by name. Updates of single probes (a new custom name, a new name display) show at once;
 * while the list is read again the view says that it is updating, so that selection changes made
 * meanwhile are ignored.
 */
public class ProbesView extends ReportView implements ProbeView, ProbeNameModel {

  private final ProjectView view;
  /** Whether the view shows the probes of the hardware (the hardware manager) rather than a design. */
  private final boolean designProbes;
  /**
   * The list shows these strings directly; getProbeNames copies them in display order.
   */
  private final DefaultListModel<String> names = new DefaultListModel<String>();
  private final JList<String> list = new JList<String>(names);
  /**
   * Volatile so that isUpdating, read outside refresh, sees the current value.
   */
  private volatile boolean updating;
  /** Lists the probes again when the hardware's debug cores change (for the probes of the hardware). */
  private final FrameworkListener hardwareListener = event -> SwingUtilities.invokeLater(this::refresh);

  public ProbesView(ProjectView view, boolean designProbes) {
    super(ViewType.PROBES, view);
    this.view = view;
    this.designProbes = designProbes;
    setLayout(new BorderLayout());
    add(new JScrollPane(list), BorderLayout.CENTER);
    // Registered only for hardware probes; cleanup removes it either way.
    if (!designProbes) {
      // the probes of the hardware change with its debug cores
      ConfigRegistry.getInstance().addListener(ConfigEventType.HW_DEVICE_UPDATE, 0L, hardwareListener);
    }
    // Fills the list at construction; later hardware events refresh it on the event thread through
    // invokeLater.
    refresh();
  }

  public boolean isDesignProbes() {
    return designProbes;
  }

  /** True while the list of probes is read again. */
  public boolean isUpdating() {
    return updating;
  }

  /** The names of the probes, in the order the view shows them. */
  public List<String> getProbeNames() {
    List<String> result = new ArrayList<String>();
    for (int i = 0; i < names.size(); i++) {
      result.add(names.get(i));
    }
    return result;
  }

  @Override
  public void refresh() {
    // Set before clearing, so selection changes fired by the clear and the refill count as part of
    // the update; the finally resets it even if reading fails.
    updating = true;
    try {
      names.clear();
      if (!designProbes) {
        // the probes of the ILA cores of the hardware, each with its core
        for (HwIlaIterator cores = HwDevices.getIlaIterator(); cores.hasNext();) {
          HwIla ila = cores.nextIla();
          for (String probe : ila.getProbeNames()) {
            // Each hardware probe is shown with its core, as in "trig_in  (hw_ila_1)", so equal
            // probe names on two cores read apart.
            names.addElement(probe + "  (" + ila.getName() + ")");
          }
        }
        return;
      }
      ChipScopeModel model = view.getChipScopeModel();
      if (model != null && model.getProbes() != null) {
        for (ChipScopeProbe probe : model.getProbes()) {
          names.addElement(probe.getCustomName());
        }
      }
    } finally {
      updating = false;
    }
    super.refresh();
  }

  /** A probe got a custom name: the list shows the probes again, the new name included. */
  @Override
  public void updateProbe(ChipScopeProbe probe) {
    // Refreshes first, so the new custom name is in the list before it is selected; an empty or
    // missing name selects nothing.
    refresh();
    String custom = probe.getCustomName();
    if (custom != null && !custom.isEmpty()) {
      // true scrolls the list to the selected name.
      list.setSelectedValue(custom, true);
    }
  }

  /** The display of a probe's name changed: the list is drawn again. */
  @Override
  public void updateProbe(ChipscopeProbe probe) {
    // Only the drawing of the name changes here, so the list is repainted without reading the
    // probes again.
    list.repaint();
  }

  @Override
  public void cleanup() {
    // Also runs for views that never added the listener.
    ConfigRegistry.getInstance().removeListener(hardwareListener);
    super.cleanup();
  }
}
