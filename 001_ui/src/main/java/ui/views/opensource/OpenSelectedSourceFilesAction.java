package ui.views.opensource;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.views.ProjectView;

/**
 * Opens the source files selected in the sources view: a text source in the editor area, a design
 * in its viewer. The name says whether one or several files open.
 */
public class OpenSelectedSourceFilesAction extends DesignViewAction {

  private final ProjectView view;

  public OpenSelectedSourceFilesAction(ProjectView view) {
    super(view, "open_selected_source_files");
    this.view = view;
    putValue(Action.SHORT_DESCRIPTION, "Open the selected source files");
  }

  @Override
  public boolean isEnabled() {
    // A new opener on each call reads the view's current selection, so the enabled state follows
    // it. A null view disables the action.
    return view != null && new SourceOpener(view).isEnabled();
  }

  @Override
  public Object getValue(String key) {
    if (Action.NAME.equals(key)) {
      // The name is worked out on every lookup, so it follows the selection: the singular shows
      // only when exactly one file is selected.
      return countSourceFiles() == 1 ? "Open Selected Source File" : "Open Selected Source Files";
    }
    return super.getValue(key);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    new SourceOpener(view).openSources();
  }
}
