package ui.utils.alertpopup;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.awt.event.WindowFocusListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.PopupMenuListener;

import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.color.Colors;
import ui.utils.text.TextUtils2;
import ui.frmwork.resources.Resource;

/** Popup that is attached to an anchor component. */
public class AttachedPopup {

  /** X offset to the destination in points. */
  private final static int OFFSET_X = 10;
  /** Y offset to the destination in points. */
  private final static int OFFSET_Y = 10;

  /** Auto-size this popup? */
  private boolean autoSize = true;

  /** The "anchor" component that this popup will be added below. */
  private Component anchor;

  /** The popup itself. */
  public DraggablePopup popup;

  /** The title of the popup. */
  private String m_title;

  /**
   * Mouse listener attached to the anchor that detects and handles MouseReleased events to 
   * re-position this popup.
   */
  private MouseListener anchorMouseListener;

  /** Listeners */
  private EventListenerList listenerList = new EventListenerList();

  /** Component shown in the header; clicks on it do not hide the popup. */
  protected Component excludedComponent;

  /**
   * Extra component added to the popup's excluded list in showPopup; unlike excludedComponent it
   * is not passed to the header.
   */
  private Component extraExcludedComponent;

  /** A listener to watch for this popup to lose focus. */
  private WindowFocusListener windowFocusListener;

  /** The content to be shown within this popup. */
  private Component content;

  /** Is this popup movable? */
  private boolean movable = true;

  /** Is this popup focusable? */
  private boolean focusable = true;

  /** Whether popup is transient and should be hidden if user clicks elsewhere. */
  private boolean transientPopup = true;

  /**
   * The component that should receive focus when the popup is shown.
   * If null, the first focusable component will receive focus.
   */
  private Component defaultFocusComponent;

  /**
   * Fixed popup size; zero until set, and either setter turns autoSize off.
   */
  private int m_preferredWidth;
  private int m_preferredHeight;

  /**
   * Takes the title and content from the owner; the anchor gets a release listener, as with the
   * other constructors.
   */
  public AttachedPopup(PopupOwner owner, Component anchor) {
    this(owner.getTitle(), anchor, owner.getComponent());
  }

  /**
   * Construct a popup with the given title and anchor component.
   *
   * @param m_title  The title of this popup.
   * @param anchor  The "anchor" component this popup will sit underneath.
   */
  public AttachedPopup(String m_title, Component anchor) {
    this(m_title, anchor, null);
  }

  /**
   * Construct a popup with the given title, anchor component and content.
   *
   * @param m_title  The title of this popup.
   * @param anchor  The "anchor" component this popup will sit underneath.
   * @param content  The content shown within this popup.
   */
  public AttachedPopup(String m_title, Component anchor, Component content) {
    this(m_title, anchor, content, true);
  }

  /**
   * Construct a popup with a preexisting content.
   * @param m_title  The title of this popup.
   * @param anchor  The "anchor" component this popup will sit underneath.
   * @param anchorMouse Whether to show the popup where the mouse is released over the anchor.
   */
  public AttachedPopup(String m_title, Component anchor, Component content, boolean anchorMouse) {
    this.m_title = m_title;
    this.anchor = anchor;
    this.content = content;

    if (anchorMouse) {
      // Every mouse release on the anchor calls showAtPoint again, building a new popup window at
      // the release point.
      this.anchorMouseListener = new PopupReleaseRepositioner(this);
      // Stays registered until cleanup(), which hiding the default popup window calls.
      this.anchor.addMouseListener(anchorMouseListener);
    }
  }

  public void setExcludedComponent(Component excludedComponent) {
    this.excludedComponent = excludedComponent;
  }

  public void setExtraExcludedComponent(Component extraExcludedComponent) {
    this.extraExcludedComponent = extraExcludedComponent;
  }

  /** Set the main content for this popup. */
  public void setContent(Component content) { this.content = content; }

  /** Get the main content for this popup. */
  public Component getContent() { return content; }

  /**
   * Setting any preferred size turns auto-size off; call setAutoSize(true) afterwards to get it
   * back.
   */
  public void setPreferredWidth(int width) {
    m_preferredWidth = width;
    autoSize = false;
  }
  public int getPreferredWidth() { return m_preferredWidth; }
  public void setPreferredHeight(int height) {
    m_preferredHeight = height;
    autoSize = false;
  }

  /**
   * Cleanup event listeners.
   * This should be called if you do not intend to use this AttachedPopup again.
   */
  public void cleanup() {
    // anchorMouseListener is not cleared, so a later call removes the same listener again.
    if (anchorMouseListener != null) { anchor.removeMouseListener(anchorMouseListener); }
  }

  public void setTransient(boolean value) {
    this.transientPopup = value;
    // Also applied to a popup that already exists, so a change takes effect without reshowing it.
    if (popup != null) { popup.setTransient(this.transientPopup); }
  }

  public void addPopupMenuListener(PopupMenuListener listener) {
    listenerList.add(PopupMenuListener.class, listener);
  }

  /**
   * Removed from the stored list and from the current popup, so the next popup built by showPopup
   * no longer gets it.
   */
  public void removePopupMenuListener(PopupMenuListener listener) {
    listenerList.remove(PopupMenuListener.class, listener);
    if (popup != null) { popup.removePopupMenuListener(listener); }
  }

  /**
   * Show the popup at the given x, y relative to the screen, moved back inside the usable
   * screen bounds if needed.
   */
  private void showPopup(int x, int y) {
    // A new window is created on every show; the previous popup reference is replaced, not reused.
    this.popup = createPopup();
    popup.setTransient(transientPopup);
    popup.setPopupBorder(this.getPopupBorder());
    popup.setAutoPack(autoSize);
    popup.setPreferredHeight(m_preferredHeight);
    popup.setPreferredWidth(m_preferredWidth);

    // Listeners are stored here and copied onto each new popup, since the popup itself is rebuilt
    // per show.
    for (PopupMenuListener listener : listenerList.getListeners(PopupMenuListener.class)) {
      popup.addPopupMenuListener(listener);
    }
    // Only true is forwarded; with false the popup keeps its own default.
    if (focusable) { popup.setFocusable(focusable); }
    if (defaultFocusComponent != null) { popup.setDefaultFocusComponent(defaultFocusComponent); }

    PopupHeader header = createHeader();
    popup.setTitleBar(header);

    // ignore clicks in the title bar, when it's focused and it's transient
    if (excludedComponent != null) { popup.addExcludedComponent(excludedComponent); }
    // The close button gets clicks without hiding a transient popup before its action runs.
    if (header.getCloseButton() != null) {
      popup.addExcludedComponent(header.getCloseButton());
    }
    if (extraExcludedComponent != null) {
      popup.addExcludedComponent(extraExcludedComponent);
    }

    JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);
    panel.add(content, BorderLayout.CENTER);
    popup.add(panel);
    // Must pack before reading the preferred size below, which drives the on-screen clamping.
    popup.packPopup();

    // Installed at most once until uninstalled, since the field is checked for null.
    installWindowFocusListener();

    // Compensate the popup for the offset the anchored popup adds
    x += OFFSET_X;
    y += OFFSET_Y;

    // Example: popup at x=1800 with width 300 on a screen whose usable right edge is 1920
    // overflows by 180, so it is shown at x=1620.
    Dimension dim = popup.getPreferredSize();
    // Usable bounds come from the screen under the scaled popup rectangle, so multi-monitor setups
    // clamp to the right screen.
    Rectangle usable = SwingUtils.getUsableBounds(SwingUtils.scaleBounds(
        new Rectangle(new Point(x, y), dim)));
    int dx = 0;
    int dy = 0;
    int popupRight = x + dim.width;
    int popupBottom = y + dim.height;
    int usableRight = usable.x + usable.width;
    int usableBottom = usable.y + usable.height;
    // Only right and bottom overflow are corrected; a popup too large for the screen can end up
    // left of or above the usable area.
    if (usableRight < popupRight) {
      dx = popupRight - usableRight;
    }
    if (usableBottom < popupBottom) {
      dy = popupBottom - usableBottom;
    }
    popup.showPopup(x - dx, y - dy, anchor);

    popup.setMovable(movable);
    // Movable and not attachable are set after the popup is shown.
    popup.setAttachable(false);
  }

  public boolean isVisible() { return getPopup() != null && getPopup().isPopupVisible(); }

  /**
   * Get the border that will be drawn around the popup.  Subclasses can override to create
   * different borders.
   *
   * @return Border.
   */
  protected Border getPopupBorder() {
    return SwingUtils.createMatteBorder(1, 1, 1, 1, Colors.borderColor);
  }

  /**
   * Get a new popup header.  Subclasses can override to create different headers.
   *
   * @return PopupHeader.
   */
  protected PopupHeader createHeader() {
    return new PopupHeader(this.m_title, this.excludedComponent, new PopupCloseListener(this));
  }

  /**
   * Create the popup, subclasses can override to create their own popup.
   *
   * @return DraggablePopup.
   */
  protected DraggablePopup createPopup() {
    return new AttachedPopupWindow(this);
  }

  /**
   * Get the popup, will be null if it has not yet been created by {@link #showPopup(int, int)}.
   */
  public DraggablePopup getPopup() { return popup; }

  public void setMovable(boolean value) { this.movable = value; }

  /** Set whether to autosize the popup. */
  public void setAutoSize(boolean autoSize) {
    this.autoSize = autoSize;
  }

  /**
   * Show this popup below the anchor centered by half the width of the anchor.
   */
  public void show() {
    // The anchor must be showing on screen, or getLocationOnScreen throws.
    Point location = anchor.getLocationOnScreen();
    // Subtracting the offsets here cancels the OFFSET_X/Y that showPopup adds back.
    int x = location.x + (anchor.getWidth() / 2) - OFFSET_X;
    int y = location.y + anchor.getHeight() - OFFSET_Y;
    showAtPoint(x, y);
  }

  public void showAt(int x, int y, String m_title) {
    this.m_title = m_title;
    showAtPoint(x, y);
  }

  public void showAtPoint(int x, int y) {
    Point p = new Point(x, y);

    Dimension screenDim = SwingUtils.getScreenSize();
    int maxWidth = SwingUtils.getScreenWidth();

    Dimension dim = new Dimension(0, 0);
    if (content != null) { dim = content.getPreferredSize(); }
    // Extra room for window decoration, left out on Linux.
    Dimension extra = AppEnvironment.isLinux() ? new Dimension(0, 0) : new Dimension(30, 60);
    Insets insets = new Insets(3, 5, 3, 5);
    // Example: x=1700, content width 200 and screen width 1920: 1700+200+10+10+30 = 1950 > 1920,
    // so x moves left by 30 to 1670.
    if (x + dim.width + OFFSET_X + insets.left + insets.right + extra.width > maxWidth) {
      x = Math.max(0, x - (x + dim.width + OFFSET_X + insets.left + insets.right + extra.width - maxWidth));
    }
    if (excludedComponent != null) {
      if (AppEnvironment.isLinux()) {
        // Shifted left by the header component's width so the header sits over the point.
        x = Math.max(0, x - (int)excludedComponent.getPreferredSize().getWidth());
      } else {
        // When the point maps left of its screen, x can only decrease, with no clamp to zero.
        if (SwingUtils.toScreenRelative(p).getX() < 0) { // offscreen on the left
          x = Math.min(x, x - (int)excludedComponent.getPreferredSize().getWidth()/2);
        } else {
          x = Math.max(0, x - (int)excludedComponent.getPreferredSize().getWidth()/2);
        }
      }
    }
    // The same clamping applies vertically against the screen height, never moving above zero.
    if (y + dim.height + OFFSET_Y + insets.top + insets.bottom + extra.height > screenDim.height) {
      y = Math.max(0, y - (y + dim.height + OFFSET_Y + insets.top + insets.bottom + extra.height - screenDim.height));
    }

    showPopup(x, y);
  }

  /** Show this popup below the anchor, aligned with the anchor's right edge. */
  public void showBelowAnchor() {
    Dimension screenDim = SwingUtils.getScreenSize();
    int maxWidth = SwingUtils.getScreenWidth();

    Dimension dim = new Dimension(0, 0);
    if (content != null) { dim = content.getPreferredSize(); }
    // Unlike showAtPoint, the decoration allowance is not dropped on Linux.
    Dimension extra = new Dimension(30, 60);
    Insets insets = new Insets(3, 5, 3, 5);
    Point location = anchor.getLocationOnScreen();
    // Puts the content's right edge in line with the anchor's right edge; the +1 and +4 nudge it
    // against the border.
    int x = location.x + anchor.getWidth() - dim.width - OFFSET_X + 1;
    int y = location.y + anchor.getHeight() - OFFSET_Y + 4;
    if (x + dim.width + OFFSET_X + insets.left + insets.right + extra.width > maxWidth) {
      x = Math.max(0, x - (x + dim.width + OFFSET_X + insets.left + insets.right + extra.width - maxWidth));
    }
    if (excludedComponent != null) {
      if (AppEnvironment.isLinux()) {
        x = Math.max(0, x - (int)excludedComponent.getPreferredSize().getWidth());
      } else {
        x = Math.max(0, x - (int)excludedComponent.getPreferredSize().getWidth()/2);
      }
    }
    if (y + dim.height + OFFSET_Y + insets.top + insets.bottom + extra.height > screenDim.height) {
      y = Math.max(0, y - (y + dim.height + OFFSET_Y + insets.top + insets.bottom + extra.height - screenDim.height));
    }

    showPopup(x, y);
  }

  /**
   * Get the background color of this popup.
   *
   * @return Color
   */
  public Color getBackground() {
    // Before the first show there is no popup, so the default theme background is returned.
    return popup != null ? popup.getBackground() : Colors.getDefaultBackground();
  }

  /**
   * Installs a focus listener on the anchor's window, if not installed yet.
   */
  private void installWindowFocusListener() {
    Window window = anchor != null ? SwingUtilities.windowForComponent(anchor) : null;
    // Guards against adding the same watcher twice when the popup is shown again.
    if (window != null && windowFocusListener == null) {
      window.addWindowFocusListener(windowFocusListener = new WindowFocusWatcher(this));
    }
  }
  /**
   * Unregisters the WindowFocusListener installed via {@link #installWindowFocusListener()}.
   */
  final void uninstallWindowFocusListener() {
    if (windowFocusListener == null) { return; }
    // Finds the window again, so it fails to remove the listener if the anchor has since moved to
    // another window or none.
    Window window = anchor != null ? SwingUtilities.windowForComponent(anchor) : null;
    if (window == null) { return; }
    window.removeWindowFocusListener(windowFocusListener);
    windowFocusListener = null;
  }

  /** Hide (but do not destroy) this popup. */
  public void hidePopup() {
    if (popup != null) {
      // Focus is taken by the popup before hiding it.
      popup.grabFocus();
      popup.hidePopup();
    }
  }

  public void close() {
    if (anchor instanceof PopupPlacement && popup != null) {
      // Pass the popup's location and size back to the anchor.
      Point popupXY = popup.getLocationOnScreen();
      // Reverses the offset added in showPopup, so a location saved from here can be passed back
      // to showAtPoint.
      popupXY.translate(-OFFSET_X, -OFFSET_Y);
      ((PopupPlacement)anchor).setPopupLocation(popupXY);
      ((PopupPlacement)anchor).setPopupSize(popup.getSize());
    }
    hidePopup();
  }

  /**
   * Set whether this popup should be focusable for keyboard events.
   * Must be called before popup is shown, otherwise call will have no effect.
   */
  public void setFocusable(boolean value) {
    this.focusable = value;
  }

  /**
   * Sets the component that should receive focus when the popup is shown.
   * If component is null, the first focusable component will receive focus.
   */
  public void setDefaultFocusComponent(Component component) {
    this.defaultFocusComponent = component;
  }

  /**
   * Create a basic, plain text body content for a popup.
   * @param labelText The text to display on the label.
   * @param hp Resources passed to the label.
   */
  public static Component createPlainContent(String labelText, Resource hp) {

    return createContent(labelText, hp, true, false);
  }

  /**
   * Create a text body content for a popup, that will enable scrolling after
   * a certain height.
   * @param labelText The text to display on the label.
   * @param hp Resources passed to the label.
   */
  public static Component createScrollContent(String labelText, Resource hp) {
    return createContent(labelText, hp, false, true);
  }

  public static Component createContent(String labelText, Resource hp, boolean isPlainText, boolean isScrollable) {
    return createContent(labelText, hp, isPlainText, isScrollable, null);
  }

  public static Component createContent(String labelText, Resource hp, boolean isPlainText, 
      boolean isScrollable, HyperlinkListener labelHyperlinkListener) {

    // Only non-plain text is trimmed and formatted as HTML; labelText must not be null here.
    if (!isPlainText) { labelText = TextUtils2.formatHtml(labelText.trim()); }

    LabeledList label = new LabeledList(labelText, hp, isScrollable);
    label.setOpaque(false);
    label.setFocusable(true);
    if (labelHyperlinkListener != null) { label.addLinkListener(labelHyperlinkListener); }

    // Width is clamped between a scaled 100 and 300; for example, a preferred width of 50 gives
    // 100.
    int prefWidth = Math.min(SwingUtils.scale(300), Math.max(label.getPreferredSize().width,
        SwingUtils.scale(100)));
    // Height is computed for that width, so wrapped text gets the rows it needs.
    int prefHeight = label.getHeightForWidth(prefWidth);
    label.setSize(new Dimension(prefWidth, prefHeight));
    // Text is set again after sizing.
    label.setText(labelText);

    JPanel lhs = new JPanel(new BorderLayout());
    lhs.setOpaque(false);

    lhs.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
    lhs.add(label, BorderLayout.CENTER);

    if (isScrollable) {
      JideScrollPane scrollPane = new JideScrollPane(lhs, 
          JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
          JideScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane.getViewport().setOpaque(false);
      scrollPane.setOpaque(false);
      scrollPane.setBorder(SwingUtils.createEmptyBorder());
      double height = scrollPane.getPreferredSize().getHeight();
      // Scroll content taller than a scaled 250 is capped at that height, and the scrollbar
      // handles the rest.
      int maxHeight = SwingUtils.scale(250);
      if (height > maxHeight) {
        scrollPane.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, maxHeight));
      }
      return scrollPane;
    } else {
      return lhs;
    }
  }
}
