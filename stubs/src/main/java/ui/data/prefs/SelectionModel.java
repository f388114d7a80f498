package ui.data.prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native design database: the selection of a view of the design as the views read
 * it (CellSelection is the database's selection): the selected objects in order, and those of a
 * kind of the block design.
 */
public interface SelectionModel {

  /** The selected objects, in the order they were selected. */
  List<DataObject> getSelectionList();

  /** The selected objects of the kind. */
  ArrayList getSelectedOfKind(BlockKinds kind);
}
