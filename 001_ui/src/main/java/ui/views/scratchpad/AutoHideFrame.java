package ui.views.scratchpad;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameListener;

import ui.icons.IconSet;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewSource;

/**
 * A view whose frame can be hidden at the side of the window (autohidden) and whose content can
 * be folded away behind a button that shows it again. The state of its frame (docked or
 * autohidden) decides whether its autohide action is enabled.
 */
public abstract class AutoHideFrame extends ReportView {

  private static final long serialVersionUID = 1L;

  private static final String CONTENT_CARD = "content";
  private static final String FOLDED_CARD = "folded";

  /**
   * Two cards: the folded button, and the content once setContent has run.
   */
  private final JPanel cards = new JPanel(new CardLayout());
  private final Action autoHideAction = new AutoHideFrameAction(this);
  private final ContainerState containerState = new ContainerState();
  /**
   * Kept so that setContent can show the state chosen before the content existed.
   */
  private boolean contentVisible = true;

  /** What the frame's container allows: autohiding only while the frame is docked. */
  public final class ContainerState {

    /** Reads the frame's state again and enables the actions that it allows. */
    public void refresh() {
      DockableFrame frame = getDockableFrame();
      // Autohide is offered only for a frame that is docked under a docking manager. A frame that
      // is already autohidden, or missing, disables it.
      autoHideAction.setEnabled(frame != null && !frame.isAutohide() && getDockingManager() != null);
    }
  }

  protected AutoHideFrame(ViewSource descriptor, ContentView host) {
    super(descriptor, host);
    setLayout(new BorderLayout());
    JPanel folded = new JPanel(new BorderLayout());
    folded.add(new JButton(new ShowContentAction(this, "Show Contents", IconSet.EXPAND.getIcon())),
        BorderLayout.NORTH);
    // Until setContent runs this is the only card, so it is the one shown, whatever
    // setContentVisible asked for.
    cards.add(FOLDED_CARD, folded);
    add(cards, BorderLayout.CENTER);
  }

  /** Puts the view's content in place; subclasses call it once they have built it. */
  protected void setContent(JComponent content) {
    cards.add(CONTENT_CARD, content);
    // Applies the remembered state again, since adding a card does not switch to it.
    setContentVisible(contentVisible);
  }

  public ContainerState getContainerState() {
    return containerState;
  }

  /** The action that hides the frame at the side of the window. */
  public Action getAutoHideAction() {
    return autoHideAction;
  }

  public boolean isContentVisible() {
    return contentVisible;
  }

  /** Shows the content, or folds it away behind the button that shows it again. */
  public void setContentVisible(boolean visible) {
    contentVisible = visible;
    ((CardLayout) cards.getLayout()).show(cards, visible ? CONTENT_CARD : FOLDED_CARD);
    // The card switch changes what the frame holds, so the layout and painting are redone.
    revalidate();
    repaint();
  }

  @Override
  public DockableFrameListener getDockableFrameListener() {
    // A new listener is made on each call.
    return new AutoHideFrameListener(this);
  }
}
