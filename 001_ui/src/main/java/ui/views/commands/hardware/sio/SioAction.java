package ui.views.commands.hardware.sio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Base of the commands of the serial I/O analyzer: they act on the selected transceivers, links,
 * link groups, scans and sweeps, each kind of which has its own Tcl getter.
 */
public abstract class SioAction extends HardwareObjectsAction {

  /** The Tcl getter of each kind of serial I/O object. */
  private static final Map<BlockKind, String> GETTERS = new LinkedHashMap<BlockKind, String>();

  static {
    // Being a LinkedHashMap, the map keeps this insertion order, so expressionsByKind emits the
    // kinds in this order.
    GETTERS.put(DataType.HW_IBERT, "get_hw_sio_iberts");
    GETTERS.put(DataType.HW_SIO_GT, "get_hw_sio_gts");
    GETTERS.put(DataType.HW_SIO_GT_COMMON, "get_hw_sio_commons");
    GETTERS.put(DataType.HW_SIO_GT_GROUP, "get_hw_sio_gtgroups");
    GETTERS.put(DataType.HW_SIO_PLL, "get_hw_sio_plls");
    GETTERS.put(DataType.HW_SIO_TX, "get_hw_sio_txs");
    GETTERS.put(DataType.HW_SIO_RX, "get_hw_sio_rxs");
    GETTERS.put(DataType.HW_SIO_LINK, "get_hw_sio_links");
    GETTERS.put(DataType.HW_SIO_LINK_GROUP, "get_hw_sio_linkgroups");
    GETTERS.put(DataType.HW_SIO_SCAN, "get_hw_sio_scans");
    GETTERS.put(DataType.HW_SIO_SWEEP, "get_hw_sio_sweeps");
  }

  protected SioAction(ProjectView view, String tclCommand, BlockKind... kinds) {
    // The first kind picks the default getter. Calling with no kinds throws at kinds[0], and a
    // kind missing from GETTERS yields a null getter.
    super(view, tclCommand, GETTERS.get(kinds[0]), kinds);
  }

  /** The Tcl getter of the kind of serial I/O object. */
  protected static String getterOf(BlockKind kind) {
    return GETTERS.get(kind);
  }

  /** The Tcl expressions of the objects, one for each kind among them. */
  protected List<String> expressionsByKind(List<DataObject> objects) {
    List<String> expressions = new ArrayList<String>();
    // The loop walks the getters rather than the objects, so the output follows the map order and
    // objects of a kind without a getter are left out.
    for (Map.Entry<BlockKind, String> getter : GETTERS.entrySet()) {
      List<DataObject> ofKind = new ArrayList<DataObject>();
      for (DataObject object : objects) {
        if (object.getKind() == getter.getKey()) {
          ofKind.add(object);
        }
      }
      // A kind with nothing selected produces no expression.
      if (!ofKind.isEmpty()) {
        expressions.add(tclObjects(getter.getValue(), ofKind));
      }
    }
    return expressions;
  }

  /** The links that the command acts on: the selected links, and the links of selected groups. */
  protected String linksExpression() {
    List<String> parts = new ArrayList<String>();
    List<DataObject> links = getSelectedOfKind(DataType.HW_SIO_LINK);
    if (!links.isEmpty()) {
      parts.add(tclObjects("get_hw_sio_links", links));
    }
    List<DataObject> groups = getSelectedOfKind(DataType.HW_SIO_LINK_GROUP);
    if (!groups.isEmpty()) {
      parts.add("[get_hw_sio_links -of_objects " + tclObjects("get_hw_sio_linkgroups", groups) + "]");
    }
    // A single part is used as it is, and two parts are joined with concat. With nothing selected,
    // parts is empty and the result is "[concat ]".
    return parts.size() == 1 ? parts.get(0) : "[concat " + String.join(" ", parts) + "]";
  }
}
