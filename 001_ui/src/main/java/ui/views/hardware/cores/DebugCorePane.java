package ui.views.hardware.cores;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;

import ui.utils.collections.tuples.Pair;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.hardware.cores.probes.ProbeEditor;

/**
 * A pane of the debug layout that holds the probe editors of the debug cores of one device: one tab
 * per core. The pane is titled by the device; a core name is the device name and the core's path
 * below it ("xcvu9p_0/hw_ila_1").
 */
public class DebugCorePane extends ReportView {

  private final List<String> cores = new ArrayList<String>();
  private final Map<String, ProbeEditor> editors = new LinkedHashMap<String, ProbeEditor>();
  private final JTabbedPane tabs = new JTabbedPane();

  public DebugCorePane(ContentView host, String title, Collection<?> coreNames) {
    super(ViewType.DEBUG, host, title);
    setLayout(new BorderLayout());
    add(tabs, BorderLayout.CENTER);
    if (coreNames != null) {
      for (Object core : coreNames) {
        // Names are kept as strings; a null entry becomes "null".
        cores.add(String.valueOf(core));
      }
    }
  }

  /**
   * Splits a core name into the device (the part before the first '/') and the cores below it (the
   * parts after it, each one path level); a name without '/' is a device with no core.
   */
  public static Pair<String, List<String>> splitCoreName(String name) {
    if (name == null) {
      // A null name gives an empty device and no cores.
      return new Pair<String, List<String>>("", new ArrayList<String>());
    }
    // split drops trailing empty parts: "dev/ila_1/" gives dev and [ila_1]; a name without '/'
    // gives the whole name and an empty list.
    String[] parts = name.split("/");
    // Copied into an ArrayList so the caller can change the result.
    List<String> rest = new ArrayList<String>(Arrays.asList(parts).subList(1, parts.length));
    return new Pair<String, List<String>>(parts[0], rest);
  }

  /** Whether the pane holds the core (by its full name, or by its path below the device). */
  public boolean hasCore(String name) {
    if (name == null) {
      return false;
    }
    // An exact full-name match is tried before splitting.
    if (cores.contains(name) || editors.containsKey(name)) {
      return true;
    }
    Pair<String, List<String>> split = splitCoreName(name);
    // Otherwise the device must be this pane's title and every path part a held core: with title
    // xcvu9p_0, "xcvu9p_0/hw_ila_1" matches when cores holds "hw_ila_1".
    return split.getFirst().equals(getTitle()) && !split.getSecond().isEmpty() && cores.containsAll(split.getSecond());
  }

  /** The cores that the pane holds. */
  public List<String> getCores() {
    // A copy, so callers cannot change the pane's cores.
    return new ArrayList<String>(cores);
  }

  /** Puts the probe editor of the core into the pane, in place of an earlier one of the same core. */
  public void addProbe(ProbeEditor probe, String coreName) {
    // put returns the editor it replaces; its tab is removed and it is cleaned up, so a core keeps
    // one tab.
    ProbeEditor old = editors.put(coreName, probe);
    if (old != null) {
      int index = tabs.indexOfComponent(old);
      if (index >= 0) {
        tabs.removeTabAt(index);
      }
      old.cleanup();
    }
    // cores keeps insertion order without duplicates.
    if (!cores.contains(coreName)) {
      cores.add(coreName);
    }
    // Setting the core makes the editor reload only that core's probes.
    probe.setCoreName(coreName);
    tabs.addTab(coreName, probe);
    tabs.setSelectedComponent(probe);
  }

  public ProbeEditor getProbe(String coreName) {
    return editors.get(coreName);
  }

  public Collection<ProbeEditor> getProbes() {
    // A live view of the map: it changes as editors are added and is emptied by cleanup.
    return editors.values();
  }

  @Override
  public void cleanup() {
    for (ProbeEditor editor : editors.values()) {
      editor.cleanup();
    }
    // Cleared only after every editor has been cleaned up.
    editors.clear();
    tabs.removeAll();
    super.cleanup();
  }
}
