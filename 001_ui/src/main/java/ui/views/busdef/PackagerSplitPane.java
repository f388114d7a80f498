package ui.views.busdef;

import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.Component;
import java.awt.event.ComponentEvent;

import javax.swing.JSplitPane;

import ui.frmwork.Preferences;
import ui.utils.setup.ContentSplitPane;

/**
 * The Class PackagerSplitPane.
 */
class PackagerSplitPane extends ContentSplitPane {

  /** The Constant MIN_DIVIDER_LOCATION. */
  private static final int MIN_DIVIDER_LOCATION = 0;
  
  /** The Constant DEFAULT_DIVIDER_LOCATION. */
  private static final int DEFAULT_DIVIDER_LOCATION = 87;

  /** The last stored divider location. */
  int lastDividerLocation;
  
  final PackagerView2 view;

  /**
   * Instantiates a new packager split pane.
   *
   * @param view2 the packager view
   */
  PackagerSplitPane(PackagerView2 view2) {
    super(JSplitPane.HORIZONTAL_SPLIT);
    view = view2;
  }

  @Override
  protected JideSplitPaneDivider createSplitPaneDivider() {
		// Divider component events go to DividerComponentListener.
		JideSplitPaneDivider div = super.createSplitPaneDivider();
		div.addComponentListener(new DividerComponentListener(this));
		return div;
	}

  /**
   * Callback that is invoked when components are shown.
   *
   * @param e the component event
   */
  public void componentShown(ComponentEvent e) {
    // Divider show/hide events are ignored; only pane components refit the divider.
    if (e.getComponent() instanceof JideSplitPaneDivider) {
      return;
    }
    adjustTo(e.getComponent());
  }

  /**
   * Callback that is invoked when components are hidden.
   *
   * @param e the component event
   */
  public void componentHidden(ComponentEvent e) {
    if (e.getComponent() instanceof JideSplitPaneDivider) {
      return;
    }
    adjustTo(e.getComponent());
  }

  /**
   * Adjusts location of divider to the stored preference, or else to the component's preferred width.
   *
   * @param component the component
   */
  public void adjustTo(Component component) {
    // A stored location wins over the computed one. Because setDividerLocation persists every
    // move, the computed width is used only while no location is stored.
    setDividersVisible();
    int location = Preferences.getInstance().getPreference("PACKAGER_LIST_LOC",
      -1);
    // preferred width of the component plus padding
    int navCompWidth = component.getPreferredSize().width + 5;
    if (location == -1) {
      location = navCompWidth;
    }
    setDividerLocation(MIN_DIVIDER_LOCATION, location);
    // Overwrites the value setDividerLocation just recorded with the navigator width.
    lastDividerLocation = navCompWidth;
  }

  @Override
  public void setDividerLocation(int loc, int pos) {
    // Keeps the first divider's position from before the move. Every move is persisted so the next
    // adjustTo reuses it.
    lastDividerLocation = getDividerLocation(0);
    super.setDividerLocation(loc, pos);
    // Persist the divider location
    Preferences.getInstance().setIntPreference("PACKAGER_LIST_LOC",
      getDividerLocation(loc));
  }

}
