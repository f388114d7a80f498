package ui.views;

import java.awt.BorderLayout;
import java.awt.Component;

import com.jidesoft.docking.DockableFrame;

/**
 * The dockable frame of one document view: it is keyed by the view's document and shows the
 * view's component; the docking manager floats, docks and hides the document through it.
 */
public class DockableView extends DockableFrame {

  private final Component view;

  public DockableView(String key, Component view) {
    // The key names the frame in the docking manager.
    super(key);
    this.view = view;
    // The view fills the content pane. getView returns that component, not the frame.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(view, BorderLayout.CENTER);
  }

  /** The component that the frame shows. */
  public Component getView() {
    return view;
  }
}
