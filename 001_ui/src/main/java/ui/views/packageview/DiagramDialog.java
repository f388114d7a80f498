package ui.views.packageview;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.device.group.DeviceGroup;
import ui.data.device.pins.DeviceConstraint;
import ui.data.signal.PortSignal;
import ui.utils.AppEnvironment;
import ui.utils.ViewMode;
import ui.views.floorplan.portplace.PortPlacer;

/**
 * A dialog that shows the package of a design on a canvas of its own and places ports on it: the
 * user picks pins of the package (each pin a device group), and a click in placing mode places the
 * selected ports into the picked groups. Its parts stand beside it: the toolbar labels
 * (ToolbarButton), the content panel with its margin (InsetPanel), the placing task
 * (PlacePortsTask), the order of the pins (PortComparator), the pins and colors of a device set
 * (PortSelectionState), and two timing actions (DrawTimingAction, FindDropSitesAction).
 */
public class DiagramDialog extends JDialog {

  private static final long serialVersionUID = 1L;

  /** What the dialog shows: its canvas, the design and the layout of the package pins. */
  static final class DiagramContext {
    final PackageRenderer canvas;
    final Design design;
    final PackageView layout;

    DiagramContext(PackageRenderer canvas, Design design, PackageView layout) {
      this.canvas = canvas;
      this.design = design;
      this.layout = layout;
    }
  }

  /** Where the dialog's mode is kept and its messages go. */
  final class DiagramEnvironment {
    private final ModeManager modeManager = new ModeManager();

    ModeManager getModeManager() {
      return modeManager;
    }

    /** Shows the message in the dialog's status line and in the main window's. */
    void broadcastMessage(String message) {
      // The dialog's label never gets null; the main window gets the message as given.
      statusLabel.setText(message != null ? message : "");
      AppEnvironment.broadcastMessage(message);
    }
  }

  /** The mode of the canvas: picking pins (SELECT_MODE) or placing ports (MULTI_MODE). */
  final class ModeManager {
    private ViewMode mode = ViewMode.SELECT_MODE;

    ViewMode getMode() {
      return mode;
    }

    void setMode(ViewMode mode) {
      this.mode = mode;
      // Reads context, so it must not run before the constructor has set it; only the buttons call
      // it, after construction.
      context.canvas.setCursor(mode == ViewMode.SELECT_MODE
          ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }
  }

  final DiagramContext context;
  final DiagramEnvironment environment = new DiagramEnvironment();
  /** Finds the sites of the selected ports in the picked device groups. */
  final PortPlacer placer;
  /** The ports to place. */
  final List<PortSignal> selectedPorts = new ArrayList<>();
  /** Where the ports were last dropped and where that placement started, in package coordinates. */
  Point dropPoint;
  Point startPoint;
  String statusText = "";

  /** The picked pins, each with its device group, in the order picked. */
  private final Map<DeviceConstraint, DeviceGroup> selectedDevices = new LinkedHashMap<>();
  /**
   * A single space gives the status line its height before the first message.
   */
  private final JLabel statusLabel = new JLabel(" ");
  private final JLabel emptyLabel = new JLabel("No legal sites for the selected ports", SwingConstants.CENTER);

  /**
   * @param owner the window the dialog belongs to
   * @param packageView the package view whose package is shown
   * @param placer the placer of the floorplan the ports come from
   * @param ports the ports to place
   */
  public DiagramDialog(Window owner, PackageView2 packageView, PortPlacer placer, Collection<PortSignal> ports) {
    // Modeless, so the main window stays usable while ports are placed.
    super(owner, "Place Ports", ModalityType.MODELESS);
    this.placer = placer;
    if (ports != null) {
      // The ports are copied; a null collection leaves nothing to place.
      selectedPorts.addAll(ports);
    }
    PackageRenderer canvas = new PackageRenderer(packageView);
    // Canvas and layout come from the same package view, so pins found on the canvas belong to
    // context.layout.
    context = new DiagramContext(canvas, packageView.design, packageView.getPackageView());
    canvas.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        onCanvasClicked(e);
      }
    });

    InsetPanel content = new InsetPanel(this);
    content.setLayout(new BorderLayout());
    JPanel toolbar = new JPanel();
    JButton placeButton = new JButton("Place");
    // Entering placing mode keeps the picked pins; the next click on a pin places the ports.
    placeButton.addActionListener(e -> environment.getModeManager().setMode(ViewMode.MULTI_MODE));
    JButton selectButton = new JButton("Select");
    selectButton.addActionListener(e -> {
      // Picking again first drops any placement under way, so old drop points and the empty note
      // do not linger.
      cancelPlacement();
      environment.getModeManager().setMode(ViewMode.SELECT_MODE);
    });
    toolbar.add(selectButton);
    toolbar.add(placeButton);
    toolbar.add(new JButton(new DrawTimingAction(this, "Time Drawing")));
    toolbar.add(new JButton(new FindDropSitesAction(this, "Time Drop Sites")));
    content.add(toolbar, BorderLayout.NORTH);
    content.add(new JScrollPane(canvas), BorderLayout.CENTER);
    JPanel south = new JPanel(new BorderLayout());
    emptyLabel.setVisible(false);
    south.add(emptyLabel, BorderLayout.NORTH);
    south.add(statusLabel, BorderLayout.SOUTH);
    content.add(south, BorderLayout.SOUTH);
    setContentPane(content);
    setSize(800, 700);
    setLocationRelativeTo(owner);
    // The status line starts with the placer's last message, or else the port and pin counts.
    statusText = getStatusText();
    environment.broadcastMessage(statusText);
  }

  /** A click picks a pin (shift or control adds to the picked ones) or places the ports there. */
  private void onCanvasClicked(MouseEvent e) {
    DeviceConstraint pin = context.canvas.getPinAt(e.getPoint());
    if (environment.getModeManager().getMode() == ViewMode.SELECT_MODE) {
      // A plain click starts a new pick, and a plain click off any pin clears it; shift or control
      // adds to it.
      if (!e.isShiftDown() && !e.isControlDown()) {
        selectedDevices.clear();
      }
      if (pin != null) {
        // Picking a pin again gives it a new group but keeps its place in the order, as a
        // LinkedHashMap keeps a key's first position.
        selectedDevices.put(pin, new DeviceGroup(pin));
      }
      refreshSelection();
      statusText = getStatusText();
      environment.broadcastMessage(statusText);
      return;
    }
    // In placing mode a click off every pin does nothing.
    if (pin == null) {
      return;
    }
    // A pin clicked in placing mode is picked too, so the task always gets a group.
    if (!selectedDevices.containsKey(pin)) {
      selectedDevices.put(pin, new DeviceGroup(pin));
    }
    // Each click gets a fresh message buffer, so messages of earlier clicks do not carry over.
    new TaskRunner(this, new PlacePortsTask(this, selectedDevices.get(pin), new StringBuilder(), e), 0, true);
  }

  /** Draws the package as the canvas shows it. */
  void draw(Graphics2D g) {
    context.canvas.paint(g);
  }

  /**
   * Tries the placement of the ports in the device group: the placer keeps the sites it finds and
   * the message of a failure goes to the builder.
   *
   * @param ports the ports to place, the selected ports when null
   * @param group the device group to place them in
   * @param apply whether the sites found are applied to the netlist at once
   * @return whether the group takes all of the ports
   */
  boolean placePorts(Collection<PortSignal> ports, DeviceGroup group, boolean apply, StringBuilder messages) {
    // Each try replaces the placer's signals and devices; the copy keeps the placer from changing
    // selectedPorts.
    placer.selectedSignals = new ArrayList<>(ports != null ? ports : selectedPorts);
    placer.setDevices(Collections.singletonList(group));
    List<?> targets = placer.getResults();
    // No results means failure: the placer's message, if any, is appended and nothing is applied.
    if (targets.isEmpty()) {
      String text = placer.getStatusText();
      if (text != null && !text.isEmpty()) {
        messages.append(text);
      }
      return false;
    }
    if (apply) {
      // Only with apply does the netlist change; otherwise the result just tells whether the group
      // takes the ports.
      context.design.getNetlist().placeAll(targets.iterator(), null);
      refreshSelection();
    }
    return true;
  }

  /** The device groups of the picked pins, in the order picked. */
  List<DeviceGroup> getSelectedDevices() {
    return new ArrayList<>(selectedDevices.values());
  }

  /** Shows or hides the note that the ports have no legal sites. */
  void updateEmptyState(boolean empty) {
    emptyLabel.setVisible(empty);
    // Revalidating lets the layout give the note room or take it back.
    revalidate();
  }

  /** The package point under the pixel of the canvas. */
  Point toDiagramPoint(int x, int y) {
    return context.canvas.toPackagePoint(new Point(x, y));
  }

  /** Draws the canvas again after the picked pins or the placed ports changed. */
  void refreshSelection() {
    context.canvas.refreshView();
    context.canvas.repaint();
  }

  /** The placer's message of the last placement, else how many ports and pins are selected. */
  String getStatusText() {
    String text = placer.getStatusText();
    if (text != null && !text.isEmpty()) {
      return text;
    }
    // e.g. "3 port(s) to place, 2 pin(s) picked".
    return selectedPorts.size() + " port(s) to place, " + selectedDevices.size() + " pin(s) picked";
  }

  /** Drops the placement under way: the placer forgets its sites and the drop points go. */
  void cancelPlacement() {
    // The picked pins and the ports to place stay; only the placement state goes.
    placer.cancelPlacement();
    dropPoint = null;
    startPoint = null;
    updateEmptyState(false);
    context.canvas.repaint();
  }
}
