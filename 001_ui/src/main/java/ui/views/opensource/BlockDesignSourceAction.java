package ui.views.opensource;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import ui.data.design.BlockDesign;
import ui.data.prefs.CellSelection;
import ui.views.ProjectView;

/**
 * An action on the designs selected in a view that opens, for each of them, another design that
 * it leads to (its source file, its parent...). Subclasses say which design that is; the action
 * is enabled while a selected design leads to one.
 */
public abstract class BlockDesignSourceAction extends DesignViewAction {

  public BlockDesignSourceAction(ProjectView editor) {
    super(editor, "open_source_bd_file");
  }

  /** The design that the selected one leads to, or null when it leads to none. */
  protected abstract BlockDesign getTargetDesign(BlockDesign design);

  /** The designs that the selected designs lead to, in the order selected, each once. */
  protected List<BlockDesign> getTargetDesigns() {
    List<BlockDesign> targets = new ArrayList<BlockDesign>();
    // With no editor there is no selection to read, so the list stays empty and the action is
    // disabled.
    CellSelection selection = getEditor() == null ? null : getSelection();
    if (selection == null) {
      return targets;
    }
    for (BlockDesign design : selection.getItemsOfClass(BlockDesign.class)) {
      BlockDesign target = getTargetDesign(design);
      // Two selected designs that lead to the same target open it only once.
      if (target != null && !targets.contains(target)) {
        targets.add(target);
      }
    }
    return targets;
  }

  @Override
  public boolean isEnabled() {
    // The targets are worked out again on every call, walking the whole selection.
    return !getTargetDesigns().isEmpty();
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    for (BlockDesign target : getTargetDesigns()) {
      // Recomputed here rather than kept from isEnabled, so the selection at the moment of the
      // click decides.
      SourceOpener.openSource(getEditor().getWorkspace(), target);
    }
  }
}
