package ui.editor.code;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.swing.StyledLabel;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignFileType;
import ui.frmwork.resources.Resource;
import ui.utils.files.FileUtils2;
import ui.views.ContentView;
import ui.views.editor.actions.CodeEditorBase;

/**
 * The code editor of the program's source views, before it knows the project: it knows the view
 * it is shown in, the file it edits and its type, and gives the editor commands (find in files,
 * go to definition, run as Tcl) an editor-bound form for its menus. What depends on the project
 * (the block design of the file, its language, its constraint set) a subclass answers.
 */
public class BaseCodeEditor extends CodeEditorBase {

  /** The view the editor is shown in; null for an editor on its own. */
  protected ContentView parentView;

  /** The handle the project keeps for this editor (its parse of the file); null when it has none. */
  protected Object editorHandle;

  /**
   * No view and no resource. The editor stays shown when it is empty.
   */
  public BaseCodeEditor() {
    this(null, false, null);
  }

  public BaseCodeEditor(boolean hideIfEmpty) {
    this(null, hideIfEmpty, null);
  }

  public BaseCodeEditor(ContentView parentView, boolean hideIfEmpty, Resource resource) {
    super(parentView, hideIfEmpty, resource);
    // Kept as the fallback of getContentView for when getOwnerView gives none.
    this.parentView = parentView;
  }

  /** The view the editor is shown in. */
  public ContentView getContentView() {
    // The owning view wins over the view given at construction. Both can be null for an editor on
    // its own.
    ContentView owner = getOwnerView();
    return owner != null ? owner : parentView;
  }

  /** The block design (source) of the project that the file is; null when it is none. */
  protected BlockDesign getBlockDesign(File file) {
    // A null file stops here, so lookupBlockDesign is never called with null.
    return file != null ? lookupBlockDesign(file) : null;
  }

  /** Looks the file up among the project's sources; none here (the subclass knows the project). */
  protected BlockDesign lookupBlockDesign(File file) {
    return null;
  }

  /** The type of the file, by its extension. */
  protected DesignFileType getFileType(File file) {
    // A null file gives null without calling typeOf.
    return file != null ? DesignFileType.typeOf(file) : null;
  }

  /** Whether the file is written in the alternate language of its type; not known here. */
  protected boolean usesAlternateLanguage(File file) {
    return false;
  }

  /** The name of the language of the edited file. */
  public String getLanguage() {
    return getLanguageName(getFile());
  }

  /** The constraint set of the project that the file belongs to; null when not known. */
  protected ConstraintSet getConstraintSet(File file) {
    return null;
  }

  /** Whether the project of the editor is closing (so it is not asked for anything). */
  protected boolean isProjectClosing() {
    return false;
  }

  /** Whether the text of the editor can be run as Tcl commands: a Tcl or XDC file. */
  protected boolean canRunTclCommands() {
    File file = getFile();
    if (file == null) {
      return false;
    }
    // Locale.ROOT keeps the match the same in every user locale; a Turkish locale would lower-case
    // "TCL" with a dotless i. The sdc extension is accepted as well.
    String extension = FileUtils2.getFileExtension(file).toLowerCase(Locale.ROOT);
    return extension.equals("tcl") || extension.equals("xdc") || extension.equals("sdc");
  }

  /** The target of the editor's find and replace; the default one of the editor here. */
  protected FindAndReplaceTarget createFindAndReplaceTarget() {
    return null;
  }

  /** Styles a row of the find results of the editor; left as it is here. */
  public void configureStyledLabel(StyledLabel styledLabel, Object value) {
  }

  /** Puts the editor's commands into its action map; the subclass adds those it offers. */
  public void loadActionMap() {
  }

  /** Adds the find and replace in files items to the editor's menu; none here. */
  protected void addFindInFilesItems(JPopupMenu popupMenu) {
  }

  /** Adds the navigation items (go to definition, find usages) to the editor's menu; none here. */
  protected void addNavigationItems(JPopupMenu popupMenu) {
  }

  /** The command for a menu item of this editor: it runs on this editor, whatever fires it. */
  protected Action getMenuAction(Action command) {
    // The command sees this editor as the source of the event, even when a menu fires it.
    return ActionFactory.bind(command, this);
  }

  /**
   * Makes the editor's form of a command of the editor actions: a copy with the same name, icon
   * and keys, that passes the event on, or that runs on a given editor.
   */
  protected static final class ActionFactory {

    private ActionFactory() {
    }

    /** The command as the editor's action map holds it: the event goes on as it came. */
    public static Action wrap(Action command) {
      return new Forwarding(command, null);
    }

    /** The command bound to the editor: it runs with the editor as the source of the event. */
    public static Action bind(Action command, Object editor) {
      return new Forwarding(command, editor);
    }

    /**
     * A copy of a command. A null editor means the event is passed on as it came.
     */
    private static final class Forwarding extends AbstractAction {
      private final Action command;
      private final Object editor;

      Forwarding(Action command, Object editor) {
        this.command = command;
        this.editor = editor;
        // These keys are copied only once, so later changes to the command's name or icon don't
        // reach the copy. Enablement does reach it (see below).
        for (String key : new String[] { Action.NAME, Action.SHORT_DESCRIPTION, Action.SMALL_ICON,
            Action.ACCELERATOR_KEY, Action.MNEMONIC_KEY, Action.ACTION_COMMAND_KEY }) {
          putValue(key, command.getValue(key));
        }
        setEnabled(command.isEnabled());
        // The copy keeps following the command's enabled state, so its menu item greys out with
        // the command.
        command.addPropertyChangeListener((PropertyChangeListener) e -> {
          if ("enabled".equals(e.getPropertyName())) {
            setEnabled(command.isEnabled());
          }
        });
      }

      @Override
      public void actionPerformed(ActionEvent e) {
        // With an editor, the event is rebuilt with the editor as its source and keeps its id,
        // command, time and modifiers. Without one, the event goes on unchanged.
        ActionEvent event = editor == null ? e
            : new ActionEvent(editor, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
        command.actionPerformed(event);
      }
    }
  }
}
