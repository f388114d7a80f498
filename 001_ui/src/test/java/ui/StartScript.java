package ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts the program in this process as ui.Launcher2 does, then runs the steps of the
 * system property "script" (separated by ';') and prints what it finds on standard output:
 * {@code window} waits for the main window, {@code tcl:COMMAND} runs a Tcl command and prints its code and result, {@code title} prints its title, {@code menu:NAME}
 * lists the shown items of a menu,
 * {@code click:TEXT} clicks the button or menu item of that text (a button without text: of that name), {@code dialog} waits for a dialog
 * and prints its texts, {@code set:LABEL=TEXT} fills the text field after that label in the dialog
 * shown last, {@code sources} prints the open project's file sets, and
 * {@code wait:SECONDS} waits, {@code windows} prints the titles of the shown frames,
 * {@code field:TEXT=VALUE} fills the text field after the label or button of that text,
 * {@code search:TEXT} types in the menu bar's command search field and prints its suggestions, and
 * {@code pick:TEXT} chooses that suggestion, {@code lists} prints the entries of the lists of the
 * dialog shown last and {@code showing:NAME} waits for a shown component of that name;
 * {@code simulation} prints the simulation in front (its time, scopes, objects and waves),
 * {@code object:NAME} adds that object of the Objects view to the wave window and
 * {@code option:LABEL=ITEM} chooses an item of the combo box after a label ({@code optionlater:LABEL=ITEM}
 * without waiting for what the choice opens);
 * {@code item:MENU>...>ITEM} clicks a menu item reached through shown menus, {@code menubar} prints
 * the shown menus of the menu bar, {@code frames} the docked views in front and what the middle of
 * the window shows, {@code texts:TITLE} the texts of a shown view, {@code table:TITLE} the rows of its
 * tables and {@code close:TITLE} closes a
 * docked view with its close button; {@code edit:TEXT} types in the text editor shown ({@code editors}
 * prints their files),
 * {@code cell:ROW=VALUE} edits a row of a table of the dialog shown last and {@code cells} prints
 * them, {@code node:A>B} selects a node of a tree of the dialog shown last and {@code press:TEXT}
 * clicks a button of the dialog shown last; {@code rclick:TEXT} right-clicks a tree row of the main window and
 * {@code popup:TEXT} clicks an item of the shown context menu.
 * {@code choice:LABEL=ITEM} chooses an item of the combo box after a label in the main window,
 * {@code labels:TEXT} prints its shown labels that hold TEXT, {@code toolbar} the tool tips of its
 * tool bar's buttons, {@code tool:TIP} clicks the button of that tool tip and {@code dialogrows}
 * prints the rows of the trees of the dialog shown last; {@code canvas:BUTTON:ITEM} clicks the shown schematic
 * and {@code flow:TEXT} a Flow Navigator row; {@code drag:ITEM:DX,DY} drags a schematic item, {@code bbox:ITEM} prints its box (and its box in the window).
 * {@code dialog:TITLE} waits for the dialog of that title, {@code stage:NAME} for that stage in front and {@code idle}
 * until no background task runs: under load a task outlasts any fixed wait, and its progress dialog shows meanwhile.
 * {@code rendered:TEXT} prints the rows of the shown trees that hold a row with TEXT as their renderer shows them
 * (a tree row named PARENT>ROW is the row ROW under a row holding PARENT).
 * {@code dblrow:TEXT} double-clicks the first row of a shown tree that holds TEXT, {@code toolpress:TIP} presses the
 * mouse on the tool bar button of that tool tip (the button part of a split button).
 * {@code found:TEXT} waits for a shown label of any window whose text holds TEXT; {@code focus} prints the kind of the component of the dialog shown last that has the keyboard focus (or gets it once its window has it).
 */
public class StartScript {

  public static void main(String[] args) throws Exception {
    // a failed step ends the run at once (the program's own threads would keep it going)
    Thread.currentThread().setUncaughtExceptionHandler((thread, failure) -> { failure.printStackTrace(); System.out.flush(); Runtime.getRuntime().halt(4); });
    Thread start = new Thread(() -> Launcher2.main(args), "start");
    start.setDaemon(true);
    start.start();
    for (String step : System.getProperty("script", "window").split(";")) {
      String[] part = step.split(":", 2);
      switch (part[0]) {
        case "window" -> System.out.println("WINDOW " + waitFor(() -> mainWindow()).getTitle());
        case "title" -> onEdt(() -> System.out.println("TITLE " + mainWindow().getTitle()));
        case "sources" -> onEdt(StartScript::sources);
        case "menu" -> onEdt(() -> listMenu(mainWindow(), part[1]));
        case "click" -> {
          AbstractButton button = waitFor(() -> find(part[1]));
          SwingUtilities.invokeLater(button::doClick);
        }
        case "dialog" -> {
          // dialog:TITLE waits for a shown dialog of that title (passing over a task's progress dialog shown meanwhile)
          Dialog dialog = waitFor(() -> part.length < 2 ? visibleDialog() : titledDialog(part[1]));
          onEdt(() -> { System.out.println("DIALOG " + dialog.getTitle()); texts(dialog); });
        }
        case "set" -> {
          String[] field = part[1].split("=", 2);
          onEdt(() -> { JTextComponent text = fieldAfter(visibleDialog(), field[0]); if (text != null) text.setText(field[1]); });
        }
        case "append" -> {
          // append:LABEL=TEXT goes on typing at the end of the field after that label, as keys would
          String[] field = part[1].split("=", 2);
          onEdt(() -> { try { JTextComponent text = fieldAfter(visibleDialog(), field[0]); text.getDocument().insertString(text.getDocument().getLength(), field[1], null); } catch (javax.swing.text.BadLocationException e) { throw new IllegalStateException(e); } });
        }
        case "choose" -> {
          javax.swing.JFileChooser chooser = waitFor(() -> find(visibleDialog(), javax.swing.JFileChooser.class));
          java.io.File chosen = new java.io.File(part[1]);
          SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(chosen);
            if (chooser.isMultiSelectionEnabled()) chooser.setSelectedFiles(new java.io.File[] {chosen});
            chooser.approveSelection();
          });
        }
        case "type" -> {
          ui.frmwork.SingleLineCommandField input = waitFor(() -> find(mainWindow(), ui.frmwork.SingleLineCommandField.class));
          onEdt(() -> { input.setText(part[1]); input.postActionEvent(); });
        }
        case "console" -> onEdt(() -> {
          for (String line : find(mainWindow(), ui.views.TclConsoleView.class).getEditor().getText().split("\n")) System.out.println("CONSOLE " + line);
        });
        case "wait" -> Thread.sleep((long) (Double.parseDouble(part[1]) * 1000));
        case "rows" -> onEdt(() -> {
          // rows prints the rows of the shown trees (the analyzer's report navigator, say)
          for (javax.swing.JTree tree : findAll(mainWindow(), javax.swing.JTree.class))
            for (int i = 0; i < tree.getRowCount(); i++) System.out.println("ROW " + tree.getPathForRow(i).getLastPathComponent());
        });
        case "row" -> {
          // row:TEXT clicks the first row of a shown tree whose text contains TEXT (row:+TEXT with Ctrl, adding it to the selection)
          String text = part[1].replaceFirst("^\\+", "");
          javax.swing.JTree tree = waitFor(() -> findAll(mainWindow(), javax.swing.JTree.class).stream()
              .filter(t -> rowWith(t, text) >= 0).findFirst().orElse(null));
          onEdt(() -> {
            java.awt.Rectangle r = tree.getRowBounds(rowWith(tree, text));
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED})
              tree.dispatchEvent(new java.awt.event.MouseEvent(tree, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK
                  | (text.equals(part[1]) ? 0 : java.awt.event.InputEvent.CTRL_DOWN_MASK),
                  r.x + r.width / 2, r.y + r.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
          });
        }
        case "toolpress" -> {
          // toolpress:TIP presses and releases the mouse at the left of the tool bar button of that tool tip (the button part of a split button)
          AbstractButton button = waitFor(() -> findAll(mainWindow(), AbstractButton.class).stream().filter(b -> b.isShowing() && b.isEnabled()
              && b.getToolTipText() != null && b.getToolTipText().contains(part[1])).findFirst().orElse(null));
          onEdt(() -> {
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED})
              button.dispatchEvent(new java.awt.event.MouseEvent(button, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK,
                  4, button.getHeight() / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
          });
        }
        case "dblrow" -> {
          // dblrow:TEXT double-clicks the first row of a shown tree whose text contains TEXT
          javax.swing.JTree tree = waitFor(() -> findAll(mainWindow(), javax.swing.JTree.class).stream()
              .filter(t -> t.isShowing() && rowWith(t, part[1]) >= 0).findFirst().orElse(null));
          onEdt(() -> {
            tree.setSelectionRow(rowWith(tree, part[1]));
            java.awt.Rectangle r = tree.getRowBounds(rowWith(tree, part[1]));
            tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                0, r.x + r.width / 2, r.y + r.height / 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
          });
        }
        case "select" -> {
          // select:TEXT picks the first entry of a shown list (of the main window, else of a dialog) whose text contains TEXT (a click on it)
          javax.swing.JList<?> list = waitFor(() -> { for (Window w : Window.getWindows()) if (w.isShowing() && listWith(w, part[1]) != null) return listWith(w, part[1]); return null; });
          onEdt(() -> { for (int i = 0; i < list.getModel().getSize(); i++) if (String.valueOf(list.getModel().getElementAt(i)).contains(part[1])) { list.setSelectedIndex(i); return; } });
        }
        case "windows" -> onEdt(() -> { for (Window w : Window.getWindows()) if (w.isShowing() && w instanceof Frame f) System.out.println("SHOWN " + f.getTitle()); });
        case "field" -> {
          // field:TEXT=VALUE fills the text field after the label or button of that text in the dialog shown last
          String[] field = part[1].split("=", 2);
          onEdt(() -> { JTextComponent text = fieldAfterText(visibleDialog(), field[0], new boolean[1]); if (text != null) text.setText(field[1]); });
        }
        case "search" -> {
          // search:TEXT types TEXT in the command search field of the menu bar and prints its suggestions
          ui.utils.swing.fields.SearchField field = waitFor(() -> find(find(mainWindow(), ui.frmwork.CommandSearchPanel.class), ui.utils.swing.fields.SearchField.class));
          onEdt(() -> { field.onRebuild(); field.setText(part[1]); });
          javax.swing.JList<?> list = waitFor(() -> suggestions());
          onEdt(() -> { for (int i = 0; i < list.getModel().getSize(); i++) System.out.println("SUGGEST " + list.getModel().getElementAt(i)); });
        }
        case "pick" -> {
          // pick:TEXT moves to that suggestion of the command search field and presses Enter
          ui.utils.swing.fields.SearchField field = find(find(mainWindow(), ui.frmwork.CommandSearchPanel.class), ui.utils.swing.fields.SearchField.class);
          javax.swing.JList<?> list = waitFor(() -> suggestions());
          onEdt(() -> {
            list.setSelectedValue(part[1], false);
            java.awt.event.KeyEvent enter = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n');
            for (java.awt.event.KeyListener listener : field.getKeyListeners()) listener.keyPressed(enter);
          });
        }
        case "tcl" -> onEdt(() -> {
          int code = TclConsole.getInstance().evalTclCommand(part[1]);
          System.out.println("TCL " + code + " " + TclConsole.getInstance().getResult());
        });
        case "open" -> onEdt(() -> {
          // open:NAME opens the menu of that name afresh (its listeners fill it), closing any open one first
          javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
          menu(mainWindow(), part[1]).doClick();
        });
        case "lists" -> onEdt(() -> {
          // lists prints the entries of the lists in the dialog shown last
          for (javax.swing.JList<?> list : findAll(visibleDialog(), javax.swing.JList.class)) {
            for (int i = 0; i < list.getModel().getSize(); i++) System.out.println("ENTRY " + list.getModel().getElementAt(i));
          }
        });
        case "showing" -> {
          // showing:NAME waits for a shown component of that name and prints its kind
          Component named = waitFor(() -> { for (Window w : Window.getWindows()) { Component c = named(w, part[1]); if (c != null) return c; } return null; });
          System.out.println("SHOWING " + part[1] + " " + named.getClass().getSimpleName());
        }
        case "found" -> {
          // found:TEXT waits for a shown label of any window (a pop-up's too) whose text holds TEXT and prints it
          JLabel label = waitFor(() -> { for (Window w : Window.getWindows()) for (JLabel l : findAll(w, JLabel.class)) if (l.getText() != null && l.getText().contains(part[1])) return l; return null; });
          System.out.println("FOUND " + label.getText());
        }
        case "focus" -> onEdt(() -> {
          Component owner = visibleDialog().getMostRecentFocusOwner();
          System.out.println("FOCUS " + (owner == null ? null : owner.getClass().getSimpleName()));
        });
        case "simulation" -> onEdt(StartScript::simulation);
        case "option" -> {
          // option:LABEL=ITEM chooses the item of that text in the combo box after that label in the dialog shown last
          String[] choice = part[1].split("=", 2);
          javax.swing.JComboBox<?> box = waitFor(() -> comboAfter(visibleDialog(), choice[0], new boolean[1]));
          onEdt(() -> { for (int i = 0; i < box.getItemCount(); i++) if (choice[1].equals(String.valueOf(box.getItemAt(i)))) box.setSelectedIndex(i); });
        }
        case "optionlater" -> {
          // optionlater:LABEL=ITEM chooses as option does, without waiting for what the choice opens (a question, say)
          String[] choice = part[1].split("=", 2);
          javax.swing.JComboBox<?> box = waitFor(() -> comboAfter(visibleDialog(), choice[0], new boolean[1]));
          SwingUtilities.invokeLater(() -> { for (int i = 0; i < box.getItemCount(); i++) if (choice[1].equals(String.valueOf(box.getItemAt(i)))) box.setSelectedIndex(i); });
        }
        case "object" -> onEdt(() -> {
          // object:NAME adds the object of that name in the Objects view to the wave window, as its menu does
          ui.views.simulation.objects.SimulationObjectsView objects = find(mainWindow(), ui.views.simulation.objects.SimulationObjectsView.class);
          javax.swing.JTable table = find(objects, javax.swing.JTable.class);
          for (int row = 0; row < table.getRowCount(); row++) if (part[1].equals(table.getValueAt(row, 0))) table.setRowSelectionInterval(row, row);
          objects.addToWaveWindow();
        });
        case "item" -> {
          // item:MENU>...>ITEM opens the shown menus of the path as a user does and clicks the shown, enabled item
          AbstractButton item = waitFor(() -> menuItem(part[1].split(">")));
          System.out.println("ITEM " + part[1]);
          SwingUtilities.invokeLater(item::doClick);
        }
        case "menubar" -> onEdt(() -> {
          // menubar prints the menus shown on the main window's menu bar
          StringBuilder names = new StringBuilder("MENUBAR");
          for (JMenu menu : findAll(mainWindow(), JMenu.class)) if (!(menu.getParent() instanceof javax.swing.JPopupMenu)) names.append(' ').append(menu.getText());
          System.out.println(names);
        });
        case "frames" -> onEdt(() -> {
          // frames prints the docked views shown in front (FRAME) and what the middle of the window shows (CENTER)
          for (com.jidesoft.docking.DockableFrame frame : findAll(mainWindow(), com.jidesoft.docking.DockableFrame.class)) System.out.println("FRAME " + frame.getKey());
          for (com.jidesoft.docking.Workspace workspace : findAll(mainWindow(), com.jidesoft.docking.Workspace.class))
            for (Component k : workspace.getComponents()) System.out.println("CENTER " + k.getClass().getSimpleName());
        });
        case "texts" -> onEdt(() -> {
          // texts:TITLE prints the texts of the shown view of that title (a docked view or a document)
          for (ui.views.ReportView view : findAll(mainWindow(), ui.views.ReportView.class)) if (part[1].equals(view.getTitle())) texts(view);
        });
        case "table" -> onEdt(() -> {
          // table:TITLE prints the rows (first two cells) of the shown tables of the shown view of that title
          for (ui.views.ReportView view : findAll(mainWindow(), ui.views.ReportView.class)) if (part[1].equals(view.getTitle()))
            for (javax.swing.JTable t : findAll(view, javax.swing.JTable.class)) if (t.isShowing())
              for (int r = 0; r < t.getRowCount(); r++) System.out.println("TABLE " + t.getValueAt(r, 0) + "=" + (t.getColumnCount() > 1 ? t.getValueAt(r, 1) : ""));
        });
        case "treerows" -> onEdt(() -> {
          // treerows:TITLE prints the shown rows of the tree tables of the view of that title, "> " once for each level under a top row
          for (ui.views.ReportView view : findAll(mainWindow(), ui.views.ReportView.class)) if (part[1].equals(view.getTitle()))
            for (com.jidesoft.grid.TreeTable t : findAll(view, com.jidesoft.grid.TreeTable.class)) if (t.isShowing())
              for (int r = 0; r < t.getRowCount(); r++) System.out.println("TREEROW " + "> ".repeat(t.getRowAt(r).getLevel()) + t.getRowAt(r));
        });
        case "rendered" -> onEdt(() -> {
          // rendered:TEXT prints the text that the renderer shows for each row of the shown trees of the main window that have a row holding TEXT
          for (javax.swing.JTree tree : findAll(mainWindow(), javax.swing.JTree.class)) if (tree.isShowing() && rowWith(tree, part[1]) >= 0)
            for (int i = 0; i < tree.getRowCount(); i++) {
              Object value = tree.getPathForRow(i).getLastPathComponent();
              Component shown = tree.getCellRenderer().getTreeCellRendererComponent(tree, value, false, tree.isExpanded(i), tree.getModel().isLeaf(value), i, false);
              System.out.println("RENDERED " + (shown instanceof JLabel label ? label.getText() : value));
            }
        });
        case "treecells" -> onEdt(() -> {
          // treecells:TITLE:COLUMN prints "TREECELL ROW=VALUE" for the shown rows of the tree tables of that view that have the column
          String[] ask = part[1].split(":", 2);
          for (ui.views.ReportView view : findAll(mainWindow(), ui.views.ReportView.class)) if (ask[0].equals(view.getTitle()))
            for (com.jidesoft.grid.TreeTable t : findAll(view, com.jidesoft.grid.TreeTable.class)) if (t.isShowing())
              for (int c = 0; c < t.getColumnCount(); c++) if (ask[1].equals(t.getColumnName(c)))
                for (int r = 0; r < t.getRowCount(); r++) System.out.println("TREECELL " + t.getRowAt(r) + "=" + t.getValueAt(r, c));
        });
        case "close" -> {
          // close:TITLE clicks the close button of the docked view of that title
          com.jidesoft.docking.DockableFrame frame = waitFor(() -> findAll(mainWindow(), com.jidesoft.docking.DockableFrame.class).stream()
              .filter(f -> part[1].equals(f.getKey())).findFirst().orElse(null));
          AbstractButton button = waitFor(() -> findAll(frame, AbstractButton.class).stream().filter(b -> b.getAction() == frame.getCloseAction()).findFirst().orElse(null));
          SwingUtilities.invokeLater(button::doClick);
        }
        case "tab" -> onEdt(() -> {
          // tab:TITLE brings forward the tab of that title of a shown tabbed pane of the main window
          for (javax.swing.JTabbedPane tabs : findAll(mainWindow(), javax.swing.JTabbedPane.class))
            if (tabs.isShowing() && tabs.indexOfTab(part[1]) >= 0) tabs.setSelectedIndex(tabs.indexOfTab(part[1]));
        });
        case "selection" -> onEdt(() -> {
          // selection prints the objects selected in the front view (SELECTED) and the selected rows of the shown trees (SELROW)
          for (Object o : PlanAhead.getInstance().getActiveFrame().getViews().getCurrentView().getSelection().getSelectedObjects())
            System.out.println("SELECTED " + (o instanceof ui.data.prefs.DataObject d ? d.getName() : o));
          for (javax.swing.JTree tree : findAll(mainWindow(), javax.swing.JTree.class))
            if (tree.isShowing() && tree.getSelectionPaths() != null) for (javax.swing.tree.TreePath p : tree.getSelectionPaths()) System.out.println("SELROW " + p.getLastPathComponent());
        });
        case "stage" -> {
          // stage prints the stage in front of the main window and the class of its view; stage:NAME first waits until that stage is in front
          ui.views.workspace.DialogOwner views = waitFor(() -> part.length < 2
              || part[1].equals(String.valueOf(PlanAhead.getInstance().getActiveFrame().getViews().getCurrentStage()))
              ? PlanAhead.getInstance().getActiveFrame().getViews() : null);
          onEdt(() -> System.out.println("STAGE " + views.getCurrentStage() + " " + (views.getCurrentView() == null ? null : views.getCurrentView().getClass().getSimpleName())));
        }
        // idle waits until no background task (a TaskRunner's: save, open, generate...) runs
        case "idle" -> waitFor(() -> ui.boards.widgets.TaskRunner.isBackgroundTaskActive() ? null : Boolean.TRUE);
        case "view" -> onEdt(() -> {
          // view:NAME prints the rows of the trees of the front view's view of that name (shown or not)
          ui.views.ProjectView front = PlanAhead.getInstance().getActiveFrame().getViews().getCurrentView();
          if (front != null) for (ui.views.ReportView view : front.getViewList()) if (part[1].equals(view.getViewType().getName()))
            for (javax.swing.JTree tree : trees(view))
              for (int i = 0; i < tree.getRowCount(); i++) System.out.println("ROW " + tree.getPathForRow(i).getLastPathComponent());
        });
        case "dclick" -> {
          // dclick:TEXT double-clicks the first row of a shown table of the main window that has a cell of that text
          javax.swing.JTable table = waitFor(() -> findAll(mainWindow(), javax.swing.JTable.class).stream()
              .filter(t -> t.isShowing() && tableRowWith(t, part[1]) >= 0).findFirst().orElse(null));
          SwingUtilities.invokeLater(() -> {
            int row = tableRowWith(table, part[1]);
            table.setRowSelectionInterval(row, row);
            java.awt.Rectangle r = table.getCellRect(row, 0, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                0, r.x + r.width / 2, r.y + r.height / 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
          });
        }
        case "enter" -> {
          // enter:LABEL=TEXT types TEXT in the text field after that label in the dialog shown last and presses Enter
          String[] field = part[1].split("=", 2);
          SwingUtilities.invokeLater(() -> {
            JTextComponent text = fieldAfter(visibleDialog(), field[0]);
            text.setText(field[1]);
            if (text instanceof javax.swing.JTextField f) f.postActionEvent();
          });
        }
        case "tip" -> onEdt(() -> {
          // tip:LABEL prints the tooltip of the text field after that label in the dialog shown last
          JTextComponent text = fieldAfter(visibleDialog(), part[1]);
          System.out.println("TIP " + (text == null ? null : text.getToolTipText()));
        });
        case "edit" -> onEdt(() -> {
          // edit:TEXT types TEXT at the caret of the text editor shown in the main window
          ui.views.editor.actions.CodeEditorBase editor = find(mainWindow(), ui.views.editor.actions.CodeEditorBase.class);
          mainWindow().toFront();
          editor.getTextArea().requestFocus();
          editor.getTextArea().replaceSelection(part[1]);
        });
        case "editors" -> onEdt(() -> {
          // editors prints the files of the text editors shown in the main window
          for (ui.views.editor.actions.CodeEditorBase editor : findAll(mainWindow(), ui.views.editor.actions.CodeEditorBase.class))
            if (editor.isShowing()) System.out.println("EDITOR " + editor.getFile());
        });
        case "cell" -> {
          // cell:ROW=VALUE edits the value of the row whose first cell is ROW in a table of the dialog shown last
          String[] cell = part[1].split("=", 2);
          javax.swing.JTable table = waitFor(() -> findAll(visibleDialog(), javax.swing.JTable.class).stream()
              .filter(t -> t.isShowing() && tableRowWith(t, cell[0]) >= 0).findFirst().orElse(null));
          onEdt(() -> table.setValueAt(cell[1], tableRowWith(table, cell[0]), 1));
        }
        case "cells" -> onEdt(() -> {
          // cells prints the rows (first two cells) of the shown tables of the dialog shown last
          for (javax.swing.JTable t : findAll(visibleDialog(), javax.swing.JTable.class)) if (t.isShowing())
            for (int r = 0; r < t.getRowCount(); r++) System.out.println("CELL " + t.getValueAt(r, 0) + "=" + (t.getColumnCount() > 1 ? t.getValueAt(r, 1) : ""));
        });
        case "rclick" -> {
          // rclick:TEXT right-clicks the first row of a shown tree of the main window whose text contains TEXT (its context menu)
          javax.swing.JTree tree = waitFor(() -> findAll(mainWindow(), javax.swing.JTree.class).stream()
              .filter(t -> t.isShowing() && rowWith(t, part[1]) >= 0).findFirst().orElse(null));
          onEdt(() -> {
            int row = rowWith(tree, part[1]);
            tree.setSelectionRow(row);
            java.awt.Rectangle r = tree.getRowBounds(row);
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED})
              tree.dispatchEvent(new java.awt.event.MouseEvent(tree, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK,
                  r.x + r.width / 2, r.y + r.height / 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
          });
        }
        case "popup" -> {
          // popup:TEXT clicks the enabled item of that text of the shown pop-up menu (a context menu), not a menu bar's
          AbstractButton item = waitFor(() -> {
            for (Window w : Window.getWindows())
              if (w.isShowing()) for (javax.swing.JPopupMenu menu : findAll(w, javax.swing.JPopupMenu.class)) if (find(menu, part[1]) != null) return find(menu, part[1]);
            return null;
          });
          SwingUtilities.invokeLater(item::doClick);
        }
        case "press" -> {
          // press:TEXT clicks the button of that text in the dialog shown last
          AbstractButton button = waitFor(() -> find(visibleDialog(), part[1]));
          SwingUtilities.invokeLater(button::doClick);
        }
        case "node" -> {
          // node:A>B>C selects the node of that path (its texts, the root left out) in a tree of the dialog shown last
          String[] names = part[1].split(">");
          javax.swing.JTree tree = waitFor(() -> find(visibleDialog(), javax.swing.JTree.class));
          onEdt(() -> {
            javax.swing.tree.TreeNode node = (javax.swing.tree.TreeNode) tree.getModel().getRoot();
            javax.swing.tree.TreePath path = new javax.swing.tree.TreePath(node);
            for (String name : names) {
              for (int i = 0; i < node.getChildCount(); i++) if (name.equals(String.valueOf(node.getChildAt(i)))) { node = node.getChildAt(i); break; }
              path = path.pathByAddingChild(node);
            }
            tree.setSelectionPath(path);
          });
        }
        case "choice" -> {
          // choice:LABEL=ITEM chooses the item of that text in the shown combo box after that label in the main window
          String[] choice = part[1].split("=", 2);
          javax.swing.JComboBox<?> box = waitFor(() -> comboAfter(mainWindow(), choice[0], new boolean[1]));
          onEdt(() -> { for (int i = 0; i < box.getItemCount(); i++) if (choice[1].equals(String.valueOf(box.getItemAt(i)))) box.setSelectedIndex(i); });
        }
        case "labels" -> onEdt(() -> {
          // labels:TEXT prints the shown labels and texts of the main window whose text contains TEXT
          for (Component k : findAll(mainWindow(), Component.class)) {
            String text = k instanceof JLabel l ? l.getText() : null;
            if (k instanceof JTextComponent t) try { text = t.getDocument().getText(0, t.getDocument().getLength()).trim(); } catch (Exception e) { }
            if (k.isShowing() && text != null && text.contains(part[1])) System.out.println("LABEL " + text);
          }
        });
        case "toolbar" -> onEdt(() -> {
          // toolbar prints the shown buttons of the main window's tool bar by their tool tips
          for (com.jidesoft.action.CommandBar bar : findAll(mainWindow(), com.jidesoft.action.CommandBar.class))
            for (AbstractButton button : findAll(bar, AbstractButton.class))
              if (button.isShowing() && button.getToolTipText() != null) System.out.println("TOOL " + button.getToolTipText().replaceAll("<[^>]*>", " ").trim());
        });
        case "tool" -> {
          // tool:TIP clicks the shown, enabled tool bar button whose tool tip contains TIP
          AbstractButton button = waitFor(() -> findAll(mainWindow(), AbstractButton.class).stream().filter(b -> b.isShowing() && b.isEnabled()
              && b.getToolTipText() != null && b.getToolTipText().contains(part[1])).findFirst().orElse(null));
          SwingUtilities.invokeLater(button::doClick);
        }
        case "dialogrows" -> onEdt(() -> {
          // dialogrows prints the rows of the trees of the dialog shown last
          for (javax.swing.JTree tree : findAll(visibleDialog(), javax.swing.JTree.class))
            for (int i = 0; i < tree.getRowCount(); i++) System.out.println("ROW " + tree.getPathForRow(i).getLastPathComponent());
        });
        case "schematic" -> onEdt(() -> {
          // schematic prints the instances, ports and nets that the shown schematic draws
          for (de.concept.galmevel.Galmevel canvas : findAll(mainWindow(), de.concept.galmevel.Galmevel.class))
            for (String type : new String[] {"inst", "port", "net"}) {
              try {
                System.out.println("SCHEMATIC " + type + ": " + canvas.command("search", type));
              } catch (de.concept.galmevel.GalmevelException e) {
                throw new IllegalStateException(e);
              }
            }
        });
        case "shot" -> {
          // shot:FILE writes a PNG of the screen (the main window at the screen's size first)
          onEdt(() -> { mainWindow().setBounds(java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds()); mainWindow().validate(); });
          Thread.sleep(700);
          javax.imageio.ImageIO.write(new java.awt.Robot().createScreenCapture(mainWindow().getGraphicsConfiguration().getBounds()), "png", new java.io.File(part[1]));
        }
        case "pixels" -> onEdt(() -> {
          // pixels:CLASS=RRGGBB counts the pixels of the first shown component of that simple class name in that colour
          String[] ask = part[1].split("=", 2);
          java.awt.Color color = new java.awt.Color(Integer.parseInt(ask[1], 16));
          Component shown = findAll(mainWindow(), Component.class).stream().filter(c -> c.getClass().getSimpleName().equals(ask[0]))
              .findFirst().orElse(null);
          int pixels = 0;
          if (shown != null && shown.getWidth() > 0 && shown.getHeight() > 0) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(shown.getWidth(), shown.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            shown.paint(g);
            g.dispose();
            for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == (color.getRGB() | 0xff000000)) pixels++;
          }
          System.out.println("PIXELS " + part[1] + " " + pixels);
        });
        case "sweep" -> onEdt(() -> {
          // sweep:CLASS drags mouse button 1 across the first shown component of that simple class name, corner to corner
          Component shown = findAll(mainWindow(), Component.class).stream().filter(c -> c.getClass().getSimpleName().equals(part[1]))
              .findFirst().orElseThrow();
          int mask = java.awt.event.InputEvent.BUTTON1_DOWN_MASK, w = shown.getWidth() - 2, h = shown.getHeight() - 2;
          shown.dispatchEvent(new java.awt.event.MouseEvent(shown, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), mask, 1, 1, 1, false, 1));
          for (int i = 1; i <= 4; i++)
            shown.dispatchEvent(new java.awt.event.MouseEvent(shown, java.awt.event.MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), mask, w * i / 4, h * i / 4, 0, false, 1));
          shown.dispatchEvent(new java.awt.event.MouseEvent(shown, java.awt.event.MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, w, h, 1, false, 1));
        });
        case "setcell" -> onEdt(() -> {
          // setcell:TITLE>ROW>COLUMN=VALUE sets the cell of that column in the row that starts with ROW of the shown table of the view TITLE, as its editor does
          String[] path = part[1].split("=", 2)[0].split(">");
          String value = part[1].split("=", 2)[1];
          for (ui.views.ReportView view : findAll(mainWindow(), ui.views.ReportView.class)) if (path[0].equals(view.getTitle()))
            for (javax.swing.JTable t : findAll(view, javax.swing.JTable.class))
              for (int r = 0; r < t.getRowCount(); r++)
                for (int c = 0; c < t.getColumnCount(); c++)
                  if (String.valueOf(t.getValueAt(r, 0)).trim().equals(path[1]) && t.getColumnName(c).equals(path[2])) t.setValueAt(value, r, c);
        });
        case "waves" -> onEdt(() -> {
          // waves prints each waveform (its title) of the simulation in front with its rows (name=value), also where the simulation has no other views
          ui.views.ProjectView view = ((ui.ProjectWindow) findAll(mainWindow(), ui.ProjectWindow.class).get(0)).getCurrentView();
          if (!(view instanceof ui.views.simulation.Document2 document)) return;
          for (ui.views.waveform.WaveformView wave : document.getFlowNavigator().getWaveformViews()) {
            System.out.println("WAVEFORM " + wave.executive.getTitle());
            javax.swing.JTree names = (javax.swing.JTree) wave.getDataPanel();
            for (int i = 0; i < names.getRowCount(); i++)
              System.out.println("WAVE " + names.getPathForRow(i).getLastPathComponent() + "=" + wave.getValuePanel().getModel().getElementAt(i));
          }
        });
        case "dialogcell" -> {
          // dialogcell:ROW>COLUMN=VALUE sets the cell of that column in the row that has a cell ROW of a shown table of the dialog shown last, as its editor does
          String[] path = part[1].split("=", 2)[0].split(">");
          String value = part[1].split("=", 2)[1];
          javax.swing.JTable table = waitFor(() -> findAll(visibleDialog(), javax.swing.JTable.class).stream()
              .filter(t -> t.isShowing() && tableRowWith(t, path[0]) >= 0).findFirst().orElse(null));
          onEdt(() -> {
            for (int c = 0; c < table.getColumnCount(); c++) if (table.getColumnName(c).equals(path[1])) table.setValueAt(value, tableRowWith(table, path[0]), c);
          });
        }
        case "flow" -> {
          // flow:TEXT clicks the Flow Navigator row of that text (a click runs the row's command, which may show a dialog)
          javax.swing.JTree tree = waitFor(() -> findAll(mainWindow(), javax.swing.JTree.class).stream()
              .filter(t -> t.isShowing() && rowWith(t, part[1]) >= 0).findFirst().orElse(null));
          SwingUtilities.invokeLater(() -> {
            java.awt.Rectangle r = tree.getRowBounds(rowWith(tree, part[1]));
            tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                r.x + r.width / 2, r.y + r.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
          });
        }
        case "canvas" -> {
          // canvas:BUTTON:ITEM clicks mouse button 1 or 3 on the shown schematic at the middle of the viewer's item
          // (an id as "schematic" prints them, e.g. "pin axi_gpio_0 gpio_io_o"), or at the window point @X,Y
          String[] ask = part[1].split(":", 2);
          de.concept.galmevel.Galmevel canvas = waitFor(() -> findAll(mainWindow(), de.concept.galmevel.Galmevel.class).stream()
              .filter(Component::isShowing).findFirst().orElse(null));
          String[] box = ask[1].startsWith("@") ? ask[1].substring(1).split(",")
              : waitFor(() -> canvas.command("bbox", ask[1]).isEmpty() ? null : canvas.command("bbox", ask[1]).split(" "));
          onEdt(() -> {
            int x = box.length == 2 ? Integer.parseInt(box[0]) : (Integer.parseInt(box[0]) + Integer.parseInt(box[2])) / 2;
            int y = box.length == 2 ? Integer.parseInt(box[1]) : (Integer.parseInt(box[1]) + Integer.parseInt(box[3])) / 2;
            boolean right = ask[0].equals("3");
            int button = right ? java.awt.event.MouseEvent.BUTTON3 : java.awt.event.MouseEvent.BUTTON1;
            int mask = right ? java.awt.event.InputEvent.BUTTON3_DOWN_MASK : java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED})
              canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, id, System.currentTimeMillis(), id == java.awt.event.MouseEvent.MOUSE_PRESSED ? mask : 0,
                  x, y, 1, right && id != java.awt.event.MouseEvent.MOUSE_CLICKED, button));
          });
        }
        case "drag", "bbox" -> {
          // drag:ITEM:DX,DY drags the shown schematic's item (an id as "schematic" prints them) by DX,DY window
          // pixels with mouse button 1; bbox:ITEM prints the item's page box as "BBOX ITEM X1 Y1 X2 Y2", then its window box (WINBOX)
          String[] ask = part[1].split(":", 2);
          de.concept.galmevel.Galmevel canvas = waitFor(() -> findAll(mainWindow(), de.concept.galmevel.Galmevel.class).stream()
              .filter(Component::isShowing).findFirst().orElse(null));
          String[] box = waitFor(() -> canvas.command("bbox", ask[0]).isEmpty() ? null : canvas.command("bbox", ask[0]).split(" "));
          if (part[0].equals("drag")) {
            String[] by = ask[1].split(",");
            onEdt(() -> {
              int x = (Integer.parseInt(box[0]) + Integer.parseInt(box[2])) / 2;
              int y = (Integer.parseInt(box[1]) + Integer.parseInt(box[3])) / 2;
              int mask = java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
              canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), mask, x, y, 1, false, 1));
              for (int i = 1; i <= 4; i++)
                canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), mask,
                    x + i * Integer.parseInt(by[0]) / 4, y + i * Integer.parseInt(by[1]) / 4, 0, false, 1));
              canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                  x + Integer.parseInt(by[0]), y + Integer.parseInt(by[1]), 1, false, 1));
            });
          } else {
            System.out.println("BBOX " + ask[0] + " " + waitFor(() -> canvas.command("bbox", ask[0], "-db")));
            // the box in the window too: it moves when the canvas scrolls
            System.out.println("WINBOX " + ask[0] + " " + String.join(" ", box));
          }
        }
        case "editcell" -> onEdt(() -> {
          // editcell:TITLE>ROW>COLUMN=VALUE edits that cell (of the row whose first cell shows ROW) of a shown table of the view TITLE
          // through its editor, as a user does: prints the editor's choices as "CHOICE ITEM", picks VALUE (or types it) and ends the edit
          String[] path = part[1].split("=", 2)[0].split(">");
          String value = part[1].split("=", 2)[1];
          for (ui.views.ReportView view : findAll(mainWindow(), ui.views.ReportView.class)) if (path[0].equals(view.getTitle()))
            for (javax.swing.JTable t : findAll(view, javax.swing.JTable.class)) if (t.isShowing())
              for (int r = 0; r < t.getRowCount(); r++)
                for (int c = 0; c < t.getColumnCount(); c++)
                  if (String.valueOf(t.getValueAt(r, 0)).trim().equals(path[1]) && t.getColumnName(c).equals(path[2]) && t.editCellAt(r, c)) {
                    System.out.println("EDIT " + path[1] + ">" + path[2]);
                    if (t.getEditorComponent() instanceof javax.swing.JComboBox<?> combo) {
                      for (int i = 0; i < combo.getItemCount(); i++) System.out.println("CHOICE " + combo.getItemAt(i));
                      for (int i = 0; i < combo.getItemCount(); i++) if (String.valueOf(combo.getItemAt(i)).equals(value)) combo.setSelectedIndex(i);
                    } else if (t.getEditorComponent() instanceof javax.swing.text.JTextComponent text) {
                      text.setText(value);
                    }
                    if (t.isEditing()) t.getCellEditor().stopCellEditing();
                  }
        });
        default -> throw new IllegalArgumentException(step);
      }
    }
    System.out.println("DONE");
    System.out.flush();
    // the script's end, not the program's: a status of its own, without the program's shutdown
    Runtime.getRuntime().halt(3);
  }

  interface Probe<T> { T get() throws Exception; }

  static <T> T waitFor(Probe<T> probe) throws Exception {
    for (int i = 0; i < 600; i++) {
      Object[] found = new Object[1];
      SwingUtilities.invokeAndWait(() -> { try { found[0] = probe.get(); } catch (Exception e) { found[0] = null; } });
      if (found[0] != null) {
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
      }
      Thread.sleep(100);
    }
    throw new IllegalStateException("timed out");
  }

  static void onEdt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

  static JFrame mainWindow() {
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof JFrame j && j.isShowing() && menu(j, "File") != null) return j;
    }
    return null;
  }

  /** The showing dialog made last (a file chooser over the wizard, say). */
  static Dialog visibleDialog() {
    Dialog last = null;
    for (Window w : Window.getWindows()) {
      if (w instanceof Dialog d && d.isShowing()) last = d;
    }
    return last;
  }

  /** The shown dialog of that title, or null. */
  static Dialog titledDialog(String title) {
    for (Window w : Window.getWindows()) {
      if (w instanceof Dialog d && d.isShowing() && title.equals(d.getTitle())) return d;
    }
    return null;
  }

  /** The active project's type and file sets, as the program's project object answers them. */
  static void sources() {
    ui.project.Project2 project = PlanAhead.getInstance().getActiveProject();
    System.out.println("PROJECT " + project.getName() + " rtl=" + project.isRtlProject());
    for (ui.data.design.ConstraintSet set : project.getSourceManager().getFileSets()) {
      StringBuilder files = new StringBuilder();
      for (ui.data.design.BlockDesign file : set.getFiles()) files.append(' ').append(file.getFile());
      System.out.println("FILESET " + set.getName() + " top=" + set.getTopModuleName() + " files:" + files);
    }
  }

  static JMenu menu(Container c, String name) {
    for (Component k : c.getComponents()) {
      if (k instanceof JMenu m && name.equals(m.getText())) return m;
      if (k instanceof Container cc && !(k instanceof JMenu)) { JMenu m = menu(cc, name); if (m != null) return m; }
    }
    return null;
  }

  static void listMenu(Container window, String name) {
    JMenu menu = menu(window, name);
    for (Component k : menu.getMenuComponents()) {
      if (k instanceof AbstractButton b && b.isVisible()) System.out.println("ITEM " + name + " > " + b.getText() + (b.isEnabled() ? "" : " (disabled)"));
    }
  }

  /** The shown button of that text, or the shown, enabled menu item of that text in any menu. */
  static AbstractButton find(String text) {
    for (Window w : Window.getWindows()) {
      if (!w.isShowing()) continue;
      AbstractButton b = find(w, text);
      if (b != null) return b;
    }
    return null;
  }

  static AbstractButton find(Container c, String text) {
    Component[] kids = c instanceof JMenu m ? m.getMenuComponents() : c.getComponents();
    for (Component k : kids) {
      if (k instanceof AbstractButton b && text.equals(b.getText() == null || b.getText().isEmpty() ? b.getName() : b.getText()) && b.isVisible() && b.isEnabled()
          && (b.isShowing() || c instanceof JMenu)) return b;
      if (k instanceof Container cc) { AbstractButton b = find(cc, text); if (b != null) return b; }
    }
    return null;
  }

  /** The first component of the type in the container, or null. */
  static <T extends Component> T find(Container c, Class<T> type) {
    if (c == null) return null;
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) return type.cast(k);
      if (k instanceof Container cc) { T t = find(cc, type); if (t != null) return t; }
    }
    return null;
  }

  /** The shown list that has an entry whose text contains the text, or null. */
  /** The shown, enabled item at the end of the path of shown menus (each opened, as a click opens it), or null. */
  static AbstractButton menuItem(String[] path) {
    JMenu menu = menu(mainWindow(), path[0]);
    if (menu == null || !menu.isShowing()) return null;
    java.util.List<JMenu> opened = new java.util.ArrayList<>();
    try {
      for (int i = 1; i < path.length; i++) {
        // each menu of the path fills itself and shows its items, as when a user opens it
        for (javax.swing.event.MenuListener listener : menu.getMenuListeners()) listener.menuSelected(new javax.swing.event.MenuEvent(menu));
        menu.setPopupMenuVisible(true);
        opened.add(0, menu);
        AbstractButton next = null;
        for (Component k : menu.getMenuComponents()) {
          if (k instanceof AbstractButton b && path[i].equals(b.getText()) && b.isVisible() && b.isEnabled()) next = b;
        }
        if (next == null || i == path.length - 1) return next;
        if (!(next instanceof JMenu m)) return null;
        menu = m;
      }
      return null;
    } finally {
      for (JMenu shown : opened) shown.setPopupMenuVisible(false);
    }
  }

  /** The first row of the tree whose text contains the text, or -1. */
  static int rowWith(javax.swing.JTree tree, String text) {
    // PARENT>ROW names the row of that text under a row holding PARENT (a pin under its cell, say)
    String[] under = text.split(">", 2);
    for (int i = 0; i < tree.getRowCount(); i++) {
      javax.swing.tree.TreePath path = tree.getPathForRow(i);
      if (under.length < 2 ? String.valueOf(path.getLastPathComponent()).contains(text) : path.getParentPath() != null
          && String.valueOf(path.getParentPath().getLastPathComponent()).contains(under[0]) && String.valueOf(path.getLastPathComponent()).equals(under[1])) return i;
    }
    return -1;
  }

  static javax.swing.JList<?> listWith(Container c, String text) {
    for (Component k : c.getComponents()) {
      if (k instanceof javax.swing.JList<?> l && l.isShowing()) {
        for (int i = 0; i < l.getModel().getSize(); i++) if (String.valueOf(l.getModel().getElementAt(i)).contains(text)) return l;
      }
      if (k instanceof Container cc) { javax.swing.JList<?> l = listWith(cc, text); if (l != null) return l; }
    }
    return null;
  }

  static void texts(Container c) {
    for (Component k : c.getComponents()) {
      if (!k.isVisible()) continue;
      if (k instanceof JLabel l && l.getText() != null) System.out.println("TEXT " + l.getText());
      if (k instanceof JTextComponent t && !t.isEditable()) {
        try {
          System.out.println("TEXT " + t.getDocument().getText(0, t.getDocument().getLength()).strip());
        } catch (javax.swing.text.BadLocationException e) {
          throw new IllegalStateException(e);
        }
      }
      if (k instanceof Container cc) texts(cc);
    }
  }

  /** The list of a shown pop-up menu (the suggestions of a search field), or null. */
  static javax.swing.JList<?> suggestions() {
    for (Window w : Window.getWindows()) {
      javax.swing.JPopupMenu popup = w.isShowing() ? find(w, javax.swing.JPopupMenu.class) : null;
      if (popup != null && popup.isShowing()) return find(popup, javax.swing.JList.class);
    }
    return null;
  }

  /** The first text field that follows the label or the button of exactly that text. */
  static JTextComponent fieldAfterText(Container c, String text, boolean[] seen) {
    for (Component k : c.getComponents()) {
      if ((k instanceof JLabel l && text.equals(l.getText())) || (k instanceof AbstractButton b && text.equals(b.getText()))) seen[0] = true;
      if (seen[0] && k instanceof JTextComponent t && t.isEditable() && t.isShowing()) return t;
      if (k instanceof Container cc) { JTextComponent t = fieldAfterText(cc, text, seen); if (t != null) return t; }
    }
    return null;
  }

  /** The first text field that follows the label of that text in the dialog. */
  static JTextComponent fieldAfter(Container c, String label) {
    boolean[] seen = new boolean[1];
    return fieldAfter(c, label, seen);
  }

  static JTextComponent fieldAfter(Container c, String label, boolean[] seen) {
    for (Component k : c.getComponents()) {
      if (k instanceof JLabel l && l.getText() != null && l.getText().contains(label)) seen[0] = true;
      // a label for a field (the folder chooser's Directory:, laid out after its field) names it
      if (k instanceof JLabel l && l.getText() != null && l.getText().contains(label) && l.getLabelFor() instanceof JTextComponent t
          && t.isEditable() && t.isShowing()) return t;
      if (seen[0] && k instanceof JTextComponent t && t.isEditable() && t.isShowing()) return t;
      if (k instanceof Container cc) { JTextComponent t = fieldAfter(cc, label, seen); if (t != null) return t; }
    }
    return null;
  }

  /**
   * The simulation in front, as its views show it: VIEW and the kind of the view in front, then
   * TIME and the simulation's time, SCOPE for each scope of the Scope view, OBJECT NAME=VALUE for
   * each row of the Objects view, WAVE NAME=VALUE for each row of each waveform, and WAVEPIXELS with
   * the number of the waveform's drawn pixels in the colour of a wave.
   */
  static void simulation() {
    ui.views.ProjectView view = ((ui.ProjectWindow) findAll(mainWindow(), ui.ProjectWindow.class).get(0)).getCurrentView();
    System.out.println("VIEW " + (view == null ? null : view.getClass().getSimpleName()));
    if (!(view instanceof ui.views.simulation.Document2 document) || document.getSimulation() == null) return;
    System.out.println("TIME " + document.getSimulation().getLatestTime());
    for (javax.swing.JTree tree : findAll(mainWindow(), ui.views.simulation.scopes.SimulationScopesView.ScopeTable.class))
      for (int i = 0; i < tree.getRowCount(); i++) System.out.println("SCOPE " + tree.getPathForRow(i).getLastPathComponent());
    for (ui.data.simulation.executive.protobuf.RSDHierarchy.RSDObjectNode node
        : find(mainWindow(), ui.views.simulation.objects.SimulationObjectsView.class).getObjects())
      System.out.println("OBJECT " + node.getNode().getName() + "=" + node.getValue());
    for (ui.views.waveform.WaveformView wave : document.getFlowNavigator().getWaveformViews()) {
      javax.swing.JTree names = (javax.swing.JTree) wave.getDataPanel();
      for (int i = 0; i < names.getRowCount(); i++)
        System.out.println("WAVE " + names.getPathForRow(i).getLastPathComponent() + "=" + wave.getValuePanel().getModel().getElementAt(i));
      java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(wave.getCanvas().getWidth(), wave.getCanvas().getHeight(),
          java.awt.image.BufferedImage.TYPE_INT_RGB);
      java.awt.Graphics2D g = image.createGraphics();
      wave.getCanvas().paint(g);
      g.dispose();
      int pixels = 0;
      for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == 0xff00e600) pixels++;
      System.out.println("WAVEPIXELS " + pixels);
    }
  }

  /** The first combo box that follows the label of that text in the container. */
  static javax.swing.JComboBox<?> comboAfter(Container c, String label, boolean[] seen) {
    if (c == null) return null;
    for (Component k : c.getComponents()) {
      if (k instanceof JLabel l && l.getText() != null && l.getText().contains(label)) seen[0] = true;
      if (seen[0] && k instanceof javax.swing.JComboBox<?> box && box.isShowing()) return box;
      if (k instanceof Container cc) { javax.swing.JComboBox<?> box = comboAfter(cc, label, seen); if (box != null) return box; }
    }
    return null;
  }

  /** The trees in the container, shown or not. */
  static java.util.List<javax.swing.JTree> trees(Container c) {
    java.util.List<javax.swing.JTree> found = new java.util.ArrayList<>();
    for (Component k : c.getComponents()) {
      if (k instanceof javax.swing.JTree tree) found.add(tree);
      if (k instanceof Container cc) found.addAll(trees(cc));
    }
    return found;
  }

  static <T> java.util.List<T> findAll(Container c, Class<T> type) {
    java.util.List<T> found = new java.util.ArrayList<>();
    if (c == null) return found;
    for (Component k : c.getComponents()) {
      if (type.isInstance(k) && k.isShowing()) found.add(type.cast(k));
      if (k instanceof Container cc) found.addAll(findAll(cc, type));
    }
    return found;
  }

  /** The shown component of that name in the container, or null. */
  static Component named(Container c, String name) {
    for (Component k : c.getComponents()) {
      if (name.equals(k.getName()) && k.isShowing()) return k;
      if (k instanceof Container cc) { Component n = named(cc, name); if (n != null) return n; }
    }
    return null;
  }

  /** The first row of the table with a cell of that text; -1 when it has none. */
  private static int tableRowWith(javax.swing.JTable table, String text) {
    for (int row = 0; row < table.getRowCount(); row++)
      for (int column = 0; column < table.getColumnCount(); column++)
        if (text.equals(String.valueOf(table.getValueAt(row, column)).trim())) return row;
    return -1;
  }
}
