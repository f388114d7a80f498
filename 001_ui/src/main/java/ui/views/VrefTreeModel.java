/*
 * Tree model for the Internal VREF view that answers every query from the view's shared
 * childrenMap. refresh rebuilds that map from the design's constraint data: root to folders, each
 * voltage to its banks, NONE to banks without a VREF. It then fires a structure change from the
 * root. The view calls refresh again whenever I/O bank properties change.
 */
package ui.views;

import com.jidesoft.tree.AbstractTreeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.tree.TreePath;

import ui.data.Design;
import ui.data.device.banks.BankList;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.IoBankConstraints;

class VrefTreeModel extends AbstractTreeModel {
  final InternalVrefView view;

  VrefTreeModel(InternalVrefView view) {
    super();
    this.view = view;
    // The map is filled during construction, so the model is usable as soon as the tree receives
    // it.
    refresh();
  }

  void refresh() {
    Design design = view.owner.getConstraintData();
    // A new map replaces the old one, so stale folders and banks do not survive a refresh.
    view.childrenMap = new HashMap<>();
    List list = new ArrayList();
    view.childrenMap.put(view.rootKey, list);
    // Folder order follows getVrefList, and NONE is always appended last.
    for (Float f : IoBankConstraints.getVrefList(design)) {
      float floatValue = f.floatValue();
      list.add(Float.valueOf(floatValue));
      List banks = new ArrayList();
      BankList withVref = IoBankConstraints.getBanksWithVref(design, floatValue);
      // A voltage with no bank list still gets an empty child list, so it shows as an empty folder
      // rather than as missing.
      if (withVref != null) {
        for (ConstraintHolder bank : withVref) {
          banks.add(bank);
        }
      }
      // Float keys compare by value, so later lookups with an equal Float from the tree find this
      // list.
      view.childrenMap.put(Float.valueOf(floatValue), banks);
    }
    // The existing NONE node is reused, keeping its identity stable across refreshes so saved tree
    // paths still match.
    if (view.noneNode == null) {
      view.noneNode = new NoneNode(view);
    }
    list.add(view.noneNode);
    view.childrenMap.put(view.noneNode, IoBankConstraints.getBanksWithoutVref(design));
    // A structure change from the root makes the tree reload everything below it.
    notifyChanged(new TreePath(getRoot()));
  }

  @Override
  public int getChildCount(Object object) {
    // Nodes that are not keys, such as banks, have no entry and report zero children.
    List list = view.childrenMap.get(object);
    return list != null ? list.size() : 0;
  }

  @Override
  public boolean isLeaf(Object object) {
    // Banks and empty folders are both leaves.
    List list = view.childrenMap.get(object);
    return list == null || list.isEmpty();
  }

  @Override
  public Object getChild(Object object, int i) {
    // A parent missing from the map yields null, and an index out of range throws from the list.
    List list = view.childrenMap.get(object);
    return list != null ? list.get(i) : null;
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    List list = view.childrenMap.get(parent);
    // Returns -1 for an unknown parent or a child not in its list.
    return list != null ? list.indexOf(child) : -1;
  }

  void notifyChanged(TreePath treePath) {
    fireTreeStructureChanged(this, treePath);
  }

  @Override
  public Object getRoot() {
    return view.rootKey;
  }
}
