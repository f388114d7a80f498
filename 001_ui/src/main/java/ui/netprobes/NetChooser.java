package ui.netprobes;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import ui.data.ahier.HierNet;
import ui.views.FloorplanView;

/**
 * Lets the user choose the nets for a number of probe channels among the nets of the design. The
 * nets pair with the channels by position, so several nets are chosen in the list chooser, which
 * keeps the order of choice; a single net is chosen in the tree. The nets the channels have now
 * are offered first. showDialog returns once the chooser is closed.
 */
class NetChooser {
  private final ProbeEditor owner;
  private final FloorplanView designView;
  private final int count;
  private final List<HierNet> currentNets;
  private ChooseNetsDialog treeDialog;
  private ChooseNetsListDialog listDialog;

  NetChooser(ProbeEditor owner, FloorplanView designView, int count, List<HierNet> currentNets) {
    this.owner = owner;
    this.designView = designView;
    this.count = count;
    this.currentNets = currentNets;
  }

  /** The nets offered: those of the channels now, then the other nets of the design. */
  private Collection<HierNet> candidates() {
    // The LinkedHashSet keeps the channels' current nets first and drops repeats, so a design net
    // that is already current keeps its earlier place.
    LinkedHashSet<HierNet> nets = new LinkedHashSet<HierNet>(currentNets);
    nets.addAll(designView.getHierarchy().getAllOf(HierNet.class));
    return nets;
  }

  /** Shows the chooser, and waits until it closes. */
  void showDialog() {
    // Only several channels need the order-keeping list chooser; a count of 0 or 1 uses the tree.
    if (count > 1) {
      listDialog = new ChooseNetsListDialog(owner, count, candidates());
      // The list chooser is not modal (the user may work in the design meanwhile): events go on
      // being dispatched in a loop of their own until it is hidden.
      SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
      // Hiding the dialog, by OK or Cancel, ends the secondary loop and lets showDialog return.
      listDialog.addComponentListener(new ComponentAdapter() {
        @Override
        public void componentHidden(ComponentEvent e) {
          loop.exit();
        }
      });
      listDialog.showDialog();
      // If the dialog is already hidden, componentHidden has fired and exit() has already been
      // called, so entering the loop now would never return.
      if (listDialog.isVisible()) {
        loop.enter();
      }
    } else {
      treeDialog = new ChooseNetsDialog(owner, count, candidates());
      treeDialog.showDialog();
    }
  }

  /** Whether the user closed the chooser with OK. */
  boolean isOK() {
    // The list chooser wins when it was made; before showDialog neither exists and the answer is
    // false.
    return listDialog != null ? listDialog.isOK() : treeDialog != null && treeDialog.isOK();
  }

  /** The nets chosen, in order (empty before showDialog, or when the chooser was cancelled). */
  List<HierNet> resolveSelectedNets() {
    if (listDialog != null) {
      return listDialog.isOK() ? listDialog.getSelectedNets() : Collections.<HierNet>emptyList();
    }
    // The tree chooser's nets are copied, so the caller gets a list of its own.
    return treeDialog != null ? new ArrayList<HierNet>(treeDialog.getSelectedNets())
        : Collections.<HierNet>emptyList();
  }
}
