/*
 * List panel showing the waivers' Tcl commands, with a toolbar and a context menu item for copying
 * selected commands to the clipboard. update rebuilds the list model from the shared waiver list,
 * collapsing waivers whose command strings are equal, because Waiver equality is defined by its
 * command string. Copying goes through the lazily built CopyAction, which calls back into
 * copyCommands.
 */
package ui.waiver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import ui.actions3.MenuItem;
import ui.boards.widgets.CommandListPanel;
import ui.boards.widgets.lists.listSetMode;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.icons.IconSet;
import ui.utils.EventDispatcher;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

public class TclPreviewPanel extends CommandListPanel implements ActionListener {

  private static final String TCL_PREVIEW_KEY = "_tcl_command_preview";
  private ArrayList<Waiver> commands;
  private final Toolbar preview;
  private DefaultListModel listModel;

  public TclPreviewPanel(final ProjectView view, final ArrayList<Waiver> commands, final Resource title) {
    super(view, false, title);
    // Built while commands is still null, so the toolbar setup cannot use the waiver list.
    preview = createPreview();
    this.commands = commands;
    // Runs last so that update sees the waiver list.
    init();
  }


  protected Toolbar createPreview() {
    Toolbar preview = new Toolbar("TCL_PREVIEW", this, projectView, 1);
    (( listSetMode) null).addListActions(this, preview, this, TCL_PREVIEW_KEY, false);
    return preview;
  }

  private void init() {
    listModel = new DefaultListModel();
    setModel(listModel);
    update();
  }

  public void update() {
    clearList();
    // duplicate waivers are listed once
    HashSet<Waiver> irs = new HashSet<Waiver>();
    // Waiver hashes and compares by command string, so waivers rendering the same command appear
    // once; list order follows the hash set, not the waiver list.
    irs.addAll(commands);
    for (Waiver ir : irs) {
      listModel.addElement(ir);
    }
  }

  public void clearList() {
    listModel.clear();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }

  public Toolbar getPreview() {
    return preview;
  }

  @Override
  protected void populateMenu(JPopupMenu menu) {
    updateCopyState();
    String text = "Copy text from selected waivers";
    MenuItem menuItem = new MenuItem(getCopyAction(), ((Messages) null).WaiverTclPreviewPanel_COPY_TEXT_FROM_SELECTED_WAIVERS);
    menuItem.setEnabled2(false);
    menu.add(menuItem);
  }

  protected void updateCopyState() {
    // Called when the popup menu is populated, so the action's enabled state matches the selection
    // at that moment.
    getCopyAction().setEnabled(!getSelectedItems().isEmpty());
  }

  private AbstractAction copyAction;

  public AbstractAction getCopyAction() {
    if (copyAction == null) {
      copyAction = new CopyAction(this, "Copy", ((IconSet) null).COPY.getIcon());
      // Ctrl+C on the panel triggers the same copy.
      copyAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl C"));
    }
    return copyAction;
  }

  public void copyCommands() {
    StringBuilder sa = new StringBuilder();
    Collection<DataObject> targets = null;
    // A hidden panel collects nothing, which yields an empty clipboard string.
    if (isVisible()) {
      targets = getSelectedObjects(DataType.WAIVER_COMMANDS);
    }
    if (targets != null) {
      Object last = null;
      for (DataObject target : targets) {
        if (target == null) continue;
        if (target instanceof Waiver) {
          // Only adjacent equal waivers are skipped; example: a selection of A, A, B copies
          // "A\nB\n" while A, B, A copies all three.
          if (target.equals(last)) {
            continue;
          } else {
            last = target;
          }
          sa.append(((Waiver) target).getCmdString()).append("\n");
        }
      }
    }
    // Runs even when nothing was collected, placing an empty string on the clipboard.
    EventDispatcher.copyToClipboard(sa.toString());
  }

  @Override
  public DataObject getItemAt(int index) {
    return (DataObject) listModel.get(index);
  }

  @Override
  protected void resetList(Iterator paths) {
    // The iterator is ignored; the list is swapped for an empty model, which later calls to update
    // fill.
    DefaultListModel model = new DefaultListModel();
    this.listModel = model;
    setModel(model);
  }
}
