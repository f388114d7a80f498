package ui.views;

import java.awt.Dimension;

/**
 * The sizes that the title bars, tab headers and toolbars of the views share, so that their
 * buttons line up.
 */
public final class ViewConstants {

  /** The size of the buttons of the view headers and navigators. */
  public static final Dimension BUTTON_SIZE = new Dimension(22, 22);

  /** The size of the small buttons of the task banners. */
  public static final Dimension SMALL_BUTTON_SIZE = new Dimension(16, 16);

  /** The gap between a tab header and the content of its tab. */
  public static final int TAB_GAP = 2;

  /** The size of the buttons of the panel headers' toolbars. */
  public static final Dimension toolButtonSize = new Dimension(20, 20);

  /** The size of the buttons of the titled panels. */
  public static final Dimension buttonSize = new Dimension(18, 18);

  /**
   * Constants only. The Dimension objects are mutable and shared by every user, so they must not
   * be resized in place.
   */
  private ViewConstants() {
  }
}
