/*
 * On creation, each filter combo joins its chooser's filterCombos list and registers the chooser
 * as its item listener, so a selection reruns update().
 */
package ui.views.boardchooser;

import ui.frmwork.resources.Resource;

public class FilterCombo extends FilterComboBase {

  final BoardChooser owner;
  public FilterCombo(BoardChooser boardChooser, final Resource r) {
    super(r);
    owner = boardChooser;
    boardChooser.filterCombos.add(this);
    addItemListener(boardChooser);
  }
}
