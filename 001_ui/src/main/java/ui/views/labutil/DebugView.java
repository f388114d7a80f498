package ui.views.labutil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.ChipScopeProbe;
import ui.data.prefs.Cell;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Debug view of a design: the debug probes of its debug cores (from the design's ChipScope
 * model). In a hardware session it also carries the signals that the waveform sends to the debug
 * cores (its bus).
 */
public class DebugView extends ReportView {

  private final ProjectView view;
  private final DefaultListModel<String> probes = new DefaultListModel<String>();
  private final SignalBus bus = new SignalBus();

  public DebugView(ProjectView view) {
    super(ViewType.DEBUG, view);
    this.view = view;
    setLayout(new BorderLayout());
    add(new JScrollPane(new JList<String>(probes)), BorderLayout.CENTER);
    // Fills the probe list once at construction; each later refresh rebuilds it from scratch.
    refresh();
  }

  /** The ChipScope model of the view's design, or null when there is none. */
  public ChipScopeModel getChipScopeModel() {
    return view.getChipScopeModel();
  }

  /** Whether the view belongs to the hardware manager (a hardware session), not to a design. */
  public boolean isHardwareSession() {
    // Either the view is a hardware view, or its holder has a hardware design.
    return view.isHardwareView() || (view.getProjectHolder() != null && view.getProjectHolder().isHardwareDesign());
  }

  /** The bus that takes the signals sent to the debug cores. */
  public SignalBus getBus() {
    return bus;
  }

  /**
   * Whether the cell instance carries a debug probe: a probe of the ChipScope model is the instance
   * or lies below it.
   */
  public boolean hasProbe(Cell instance) {
    ChipScopeModel model = getChipScopeModel();
    if (instance == null || model == null || model.getProbes() == null) {
      return false;
    }
    String name = instance.getName();
    for (ChipScopeProbe chipScopeProbe : model.getProbes()) {
      String probe = chipScopeProbe.getCustomName();
      // The match needs "/" after the name, so for instance "u1" matches the probe "u1/p" but not
      // "u10".
      if (probe != null && (probe.equals(name) || probe.startsWith(name + "/"))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void refresh() {
    probes.clear();
    ChipScopeModel model = getChipScopeModel();
    if (model != null && model.getProbes() != null) {
      for (ChipScopeProbe probe : model.getProbes()) {
        probes.addElement(probe.getCustomName());
      }
    }
    super.refresh();
  }

  /** Takes the signals that are posted to the debug cores and hands them to its listeners. */
  public static class SignalBus {
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while post is iterating; each post
     * sees a snapshot of the listeners.
     */
    private final List<BiConsumer<Collection<?>, Object>> listeners = new CopyOnWriteArrayList<>();
    private final List<Object> posted = new ArrayList<Object>();

    public void addListener(BiConsumer<Collection<?>, Object> listener) {
      listeners.add(listener);
    }

    public void removeListener(BiConsumer<Collection<?>, Object> listener) {
      listeners.remove(listener);
    }

    /** Posts the signals (from the source) to the listeners. */
    public void post(Collection<?> signals, Object source) {
      // Only the posted list is guarded. Listeners run outside the lock, so other threads can post
      // or read while they run.
      synchronized (posted) {
        // Signals are kept even with no listener, and every post adds to the list. A null
        // collection throws before any listener runs.
        posted.addAll(signals);
      }
      for (BiConsumer<Collection<?>, Object> listener : listeners) {
        listener.accept(signals, source);
      }
    }

    /** Every signal posted so far. */
    public List<Object> getPosted() {
      synchronized (posted) {
        // Hands out a copy so callers can iterate without holding the lock.
        return new ArrayList<Object>(posted);
      }
    }
  }
}
