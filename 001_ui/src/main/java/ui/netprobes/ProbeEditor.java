package ui.netprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.TaskRunner;
import ui.data.ahier.HierNet;
import ui.data.chipscope.ProbeChannel;
import ui.data.prefs.ActionSource;
import ui.frmwork.resources.Resource;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;

/**
 * The editor of the debug probes of the design (ECO): the probe table lists each probe (a debug
 * port) with its channels, and the user gives channels new nets, chosen in a net chooser or
 * dragged from the design onto a probe. OK connects each channel of the channel map to its net
 * (ReplaceDebugProbesTask), once the DON'T TOUCH property of the nets involved is removed.
 */
public class ProbeEditor extends BaseDialog {

  /** The table of the probes and their channels. */
  static class ProbeTable extends TreeTable {
    private final AddressTreeModel probeModel;
    private ColumnOptions clipType = ColumnOptions.DEFAULT;

    ProbeTable(AddressTreeModel model) {
      super(model);
      this.probeModel = model;
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      DefaultTableCellRenderer clippingRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
          super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          if (clipType != ColumnOptions.DEFAULT && value != null) {
            Rectangle bounds = table.getCellRect(row, column, false);
            setText(StringUtils2.clipText(getFontMetrics(getFont()), value.toString(), bounds,
                getInsets(), clipType));
          }
          return this;
        }
      };
      getColumnModel().getColumn(AddressTreeModel.NEW_NET_COLUMN).setCellRenderer(clippingRenderer);
      getColumnModel().getColumn(AddressTreeModel.CONNECTED_NET_COLUMN)
          .setCellRenderer(clippingRenderer);
    }

    /** The channel of the row, or null for a probe's row. */
    ProbeChannel getChannelAt(int row) {
      Row r = row >= 0 && row < getRowCount() ? getRowAt(row) : null;
      return r instanceof AddressTreeModel.ChannelRow ? ((AddressTreeModel.ChannelRow) r).getChannel()
          : null;
    }

    /** The channels of the selected rows, in row order. */
    List<ProbeChannel> getSelectedChannels() {
      List<ProbeChannel> channels = new ArrayList<ProbeChannel>();
      for (int row : getSelectedRows()) {
        ProbeChannel channel = getChannelAt(row);
        if (channel != null) {
          channels.add(channel);
        }
      }
      return channels;
    }

    /** The new net of each channel given one. */
    Map<ProbeChannel, HierNet> getChannelMap() {
      return probeModel.getChannelMap();
    }

    void assignNet(ProbeChannel channel, HierNet net) {
      probeModel.assignNet(channel, net);
    }

    /** Whether each of the channels (at least one) has a new net. */
    boolean allEdited(List<ProbeChannel> channels) {
      return !channels.isEmpty() && getChannelMap().keySet().containsAll(channels);
    }

    /** The rows of the channels shown, in the order of the channels. */
    Row[] getRowsOf(List<ProbeChannel> channels) {
      List<Row> rows = new ArrayList<Row>();
      for (ProbeChannel channel : channels) {
        for (int row = 0; row < getRowCount(); row++) {
          if (channel.equals(getChannelAt(row))) {
            rows.add(getRowAt(row));
            break;
          }
        }
      }
      return rows.toArray(new Row[0]);
    }

    /** Selects these rows (those shown) and no other. */
    void setSelectedRows(Row[] rows) {
      clearSelection();
      for (Row row : rows) {
        int index = getRowIndex(row);
        if (index >= 0) {
          addRowSelectionInterval(index, index);
        }
      }
    }

    /** Cuts net names too long for their cells at that end. */
    void clipText(ColumnOptions clipType) {
      this.clipType = clipType;
      repaint();
    }
  }

  /** Shows the rows again and sets the edit action's state from the selection. */
  class RowUpdater implements ListSelectionListener {
    void update() {
      int[] selected = probeTable.getSelectedRows();
      if (probeModel.getRowCount() > 0) {
        probeModel.fireTableRowsUpdated(0, probeModel.getRowCount() - 1);
      }
      for (int row : selected) {
        probeTable.addRowSelectionInterval(row, row);
      }
      boolean editable = false;
      for (int row : probeTable.getSelectedRows()) {
        editable |= probeTable.isCellEditable(row, AddressTreeModel.NEW_NET_COLUMN);
      }
      addProbeAction.setEnabled(editable);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
      if (!e.getValueIsAdjusting()) {
        update();
      }
    }
  }

  final FloorplanView designView;
  final AddressTreeModel probeModel;
  final ProbeTable probeTable;
  /** The tool bar, which finds its buttons by their actions' command keys. */
  Toolbar componentRegistry;
  final RowUpdater rowUpdater = new RowUpdater();
  private AddProbeAction addProbeAction;
  /** The nets that the last drag brought, in the order they came. */
  final List<HierNet> importedNets = new ArrayList<HierNet>();

  /**
   * @param probes the channels of each probe of the design, by the probe's name, in channel order
   */
  public ProbeEditor(FloorplanView designView, Map<String, List<ProbeChannel>> probes) {
    super(designView.getFrame(), "Replace Debug Probes");
    this.designView = designView;
    this.probeModel = new AddressTreeModel(designView.getDesign(), probes);
    this.probeTable = new ProbeTable(probeModel);
    init();
    probeTable.getSelectionModel().addListSelectionListener(rowUpdater);
    new DropTarget(probeTable, new ProbeDropTarget(this));
    getOkButton().setEnabled(false);
  }

  @Override
  protected Object getMessage() {
    return "Give the probe channels the nets to connect to them: choose the nets, or drag them "
        + "from the design onto a probe.";
  }

  @Override
  protected Component createContentComponent() {
    componentRegistry = new Toolbar(this, this);
    addProbeAction = new AddProbeAction(this);
    componentRegistry.addButton(addProbeAction, (Resource) null);
    componentRegistry.addButton(new MoveProbesDownAction(this), (Resource) null);
    componentRegistry.addButton(new ClipTextAction(this, null, "Clip Left", ColumnOptions.LEFT),
        (Resource) null);
    componentRegistry.addButton(new ClipTextAction(this, null, "Clip Middle",
        ColumnOptions.MIDDLE), (Resource) null);
    componentRegistry.addButton(new ClipTextAction(this, null, "Clip Right", ColumnOptions.RIGHT),
        (Resource) null);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(componentRegistry, BorderLayout.NORTH);
    panel.add(new JScrollPane(probeTable), BorderLayout.CENTER);
    panel.add(new JLabel("Nets dropped on a probe go to its channels in order."),
        BorderLayout.SOUTH);
    return panel;
  }

  /** Shows the probes again: the nets the channels are connected to may have changed. */
  void refreshProbes() {
    probeTable.repaint();
  }

  /** Takes the nets of a drag (design objects, of which the nets are kept). */
  void importTransferable(Transferable transferable) {
    importedNets.clear();
    try {
      Object data = transferable.getTransferData(ActionSource.ITEM_FLAVOR);
      if (data instanceof Collection) {
        for (Object item : (Collection<?>) data) {
          if (item instanceof HierNet) {
            importedNets.add((HierNet) item);
          }
        }
      }
    } catch (Exception e) {
      // A drag of anything else brings no nets.
    }
  }

  /**
   * OK: the nets and terminals that are marked DON'T TOUCH are listed; once the user agrees to
   * unset the property, the channels are connected to their nets.
   */
  @Override
  protected void okAction() {
    Map<ProbeChannel, HierNet> channelMap = probeTable.getChannelMap();
    TclConsole console = TclConsole.getInstance();
    StringBuilder warning = new StringBuilder();
    List<String> dontTouch = new ArrayList<String>();
    for (HierNet net : new LinkedHashMap<ProbeChannel, HierNet>(channelMap).values()) {
      String object = "[get_nets {" + net.getName() + "}]";
      if (console.evalTclCommandSilently("get_property DONT_TOUCH " + object) == 0
          && isTrue(console.getResult()) && !dontTouch.contains(object)) {
        dontTouch.add(object);
        warning.append(net.getName()).append('\n');
      }
    }
    if (!dontTouch.isEmpty()) {
      UnsetPropertyDialog dialog = new UnsetPropertyDialog(this, this,
          JOptionPane.WARNING_MESSAGE, DialogOption.OK_CANCEL_OPTION, "Unset DON'T TOUCH", channelMap,
          warning.toString());
      dialog.showDialog();
      if (!dialog.isOK()) {
        return;
      }
      for (String object : dontTouch) {
        console.evalTclCommand("set_property DONT_TOUCH false " + object);
      }
    }
    new TaskRunner(designView.getFrame(), new ReplaceDebugProbesTask(this,
        designView.getDialogOwner())).start();
    super.okAction();
  }

  private static boolean isTrue(String value) {
    return value != null && (value.trim().equals("1") || value.trim().equalsIgnoreCase("true"));
  }
}
