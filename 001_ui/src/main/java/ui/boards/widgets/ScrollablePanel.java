package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import ui.utils.swing.ScrollLink;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.color.Colors;

/**
 * An inner panel that expands automatically when elements
 * are added, on which a scroll bar appears when elements
 * take up too much space to display.
 */
public class ScrollablePanel extends JPanel {

  /*
   * Child Components
   */
  protected FormBuilder  innerPanel;

  /*
   * Helpers
   */
  private JScrollBar     verticalBar, horizontalBar;
  /**
   * The scroll bar handles are cached in init(), so they are tied to the scroll pane created
   * there.
   */
  private JScrollPane    scrollPane;
  private ScrollLink     scrollLink;

  /*
   * Constructors
   */

  /**
   * Constructs a panel with an initially empty inner panel
   */
  public ScrollablePanel() {
    // Without a wrapper, the inner panel is placed directly in the scroll pane.
    this(false);
  }

  /**
   * Constructs a panel with an initially empty inner panel
   * @param bkgColorWithParent if set, the inner panel is wrapped in a
   *        transparent panel before being put in the scroll pane
   */
  public ScrollablePanel(boolean bkgColorWithParent) {
    // This constructor passes true to the single-flag FormBuilder constructor, while the two-flag
    // constructor passes its equalSpacers argument instead.
    innerPanel = new FormBuilder(true);
    init(bkgColorWithParent);
  }

  /**
   * Constructs a panel specifying the initial state for spacers sizes
   * @param equalSpacers spacer sizing flag passed to the inner panel
   * @param spacerInsets spacer insets passed to the inner panel
   */
  public ScrollablePanel(boolean equalSpacers, Insets spacerInsets) {
    this(false, equalSpacers, spacerInsets);
  }

  /**
   * Constructs a panel specifying the initial state for spacers sizes
   * @param equalSpacers spacer sizing flag passed to the inner panel
   * @param spacerInsets spacer insets passed to the inner panel
   * @param bkgColorWithParent if set, the inner panel is wrapped in a
   *        transparent panel before being put in the scroll pane
   */
  public ScrollablePanel(boolean bkgColorWithParent, boolean equalSpacers, Insets spacerInsets) {
    innerPanel = new FormBuilder(equalSpacers, spacerInsets);
    init(bkgColorWithParent);
  }

  /**
   * Constructs a panel specifying the initial state for spacers sizes
   * @param equalSpacers spacer sizing flag passed to the inner panel
   */
  public ScrollablePanel(boolean bkgColorWithParent, boolean equalSpacers) {
    // Unlike the Insets variant, this constructor has no overload that omits bkgColorWithParent.
    innerPanel = new FormBuilder(equalSpacers);
    init(bkgColorWithParent);
  }

  /**
   * Constructs a panel as an outer container for the given inner panel
   * @param innerPanel the inner panel
   */
  public ScrollablePanel(FormBuilder innerPanel) {
    this(false, innerPanel);
  }

  /**
   * Constructs a panel as an outer container for the given inner panel
   * @param innerPanel the inner panel
   * @param bkgColorWithParent if set, the inner panel is wrapped in a
   *        transparent panel before being put in the scroll pane
   */
  public ScrollablePanel(boolean bkgColorWithParent, FormBuilder innerPanel) {
    // A caller-supplied inner panel is shared with this container, so clearAll() also empties that
    // caller's panel.
    this.innerPanel = innerPanel;
    init(bkgColorWithParent);
  }

  /**
   * Enables or disables this panel and its inner panel
   * @param enable <code>true</code> to enable, <code>false</code> to disable
   */
  @Override public void setEnabled(boolean enable) {
    super.setEnabled(enable);
    // Swing does not pass enablement on to children, so the inner panel is enabled or disabled
    // explicitly here.
    innerPanel.setEnabled(enable);
  }

  /**
   * Common initialization code used in all constructors
   * @param bkgColorWithParent if set, the inner panel is wrapped in a
   *        transparent panel before being put in the scroll pane
   */
  private void init(boolean bkgColorWithParent) {
    setLayout(new BorderLayout());
    if (bkgColorWithParent) {
      // contains inner panel, needed to figure out inner panel's bkg
      JPanel wrapper = new JPanel(new BorderLayout());
      wrapper.add(innerPanel, BorderLayout.CENTER);
      // The wrapper is left non-opaque, so the viewport background set below shows through around
      // the inner panel.
      wrapper.setOpaque(false);
      scrollPane = new ScrollPaneFactory(wrapper);
    } else {
      scrollPane = new ScrollPaneFactory(innerPanel);
    }
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    verticalBar = scrollPane.getVerticalScrollBar();
    horizontalBar = scrollPane.getHorizontalScrollBar();

    // The link is created after the scroll pane exists, because it needs both the inner panel and
    // the pane.
    scrollLink = new ScrollLink(innerPanel, scrollPane, true);

    add(scrollPane, BorderLayout.CENTER);

    Color bkg = Colors.getBackground();
    // The viewport is painted with the application background, so any area not covered by content
    // matches the rest of the UI.
    scrollPane.getViewport().setBackground(bkg);
  }

  /**
   * Gets the contained inner panel
   */
  public FormBuilder getInnerPanel() {
    return innerPanel;
  }

  /**
   * Gets scroll bar positions in pixels.  "width" holds the
   * vertical scroll bar position, "height" the horizontal scroll bar position
   */
  public Dimension getScrollPosition() {
    // The value order is unusual: width carries the vertical position and height carries the
    // horizontal one.
    return new Dimension(verticalBar.getValue(), horizontalBar.getValue());
  }

  /**
   * Sets scroll bar positions in pixels.  "width" specifies the
   * vertical scroll bar position, "height" the horizontal scroll bar position
   */
  public void setScrollPosition(Dimension pos) {
    // Pass the same layout that getScrollPosition returns, so a saved position can be restored
    // directly.
    verticalBar.setValue(pos.width);
    horizontalBar.setValue(pos.height);
  }

  /**
   * Gets the scroll pane for this container
   */
  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  /**
   * Releases the scroll link and clears all components from the inner panel
   */
  public void clearAll() {
    // The link is released before the panel is cleared; after this, unlinkScroll still calls the
    // released link.
    scrollLink.release();
    innerPanel.clearAll();
  }

  /**
   * Disconnects scroll pane from updates in content panel
   */
  public void unlinkScroll() {    
    scrollLink.setLinked(false);
  }
  
  @Override
  public String getName() {
    // This returns the shadow field, which defaults to "General" until setName is called, rather
    // than the value stored by Component.
    return m_name;
  }
  @Override
  public void setName(String name) {
    super.setName(name);
    m_name =name;
  }
  /**
   * Field initializers run before the constructor body, so the default name is already in place
   * when init() runs.
   */
  private String m_name = "General";
}
