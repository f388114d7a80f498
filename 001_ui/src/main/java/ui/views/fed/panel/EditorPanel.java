package ui.views.fed.panel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.utils.swing.kit.PanelKit;
import ui.views.fededitor.FedEditor;

/**
 * The panel that wraps a device editor's canvas: it lays the canvas out and brings the view's
 * status and scroll bars up to date when the editor repaints.
 */
public class EditorPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final PanelKit kit;
  private FedEditor editor;

  /**
   * @param kit    the kit of the panels around the editor, or null for the plain panel
   * @param editor the editor whose canvas the panel wraps
   */
  public EditorPanel(PanelKit kit, FedEditor editor) {
    super(new BorderLayout());
    this.kit = kit;
    this.editor = editor;
    // The canvas sits in the centre, so it takes all the room the panel has.
    add(editor.getComponent(), BorderLayout.CENTER);
  }

  public PanelKit getKit() {
    return kit;
  }

  /** The editor repainted: the view's status and scroll bars follow. */
  public void update() {
    // Nothing is updated while the editor has no device view.
    if (editor != null && editor.getDeviceView() != null) {
      editor.getDeviceView().statusBar.refresh();
      editor.getDeviceView().updateScrollBars();
    }
  }

  /** Lays the panel out again. */
  public void refresh() {
    revalidate();
    repaint();
  }

  /** Repaints the canvas. */
  public void refreshContents() {
    if (editor != null) {
      editor.getComponent().repaint();
    }
  }

  public void cleanup() {
    if (editor != null) {
      // The canvas is removed while the editor is still known. After cleanup, update and
      // refreshContents do nothing.
      remove(editor.getComponent());
    }
    editor = null;
  }
}
