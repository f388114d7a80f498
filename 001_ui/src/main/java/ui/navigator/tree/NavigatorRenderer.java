/*
 * Renders each navigator tree row and keeps the per-row state that sizing and painting read
 * afterwards. One instance serves every row, so getTreeCellRendererComponent first resets the
 * rollover, hover, highlight and leaf flags. It then picks the icon, font and border, plus a
 * caption whose parenthesized tail is clipped to the free width; getPreferredSize and paint use
 * the level, row and flags left by that call. Rollover arrives two ways: the node set through
 * setRolloverNode is compared during configuration, and RolloverHighlighter calls updateRollover
 * for the row under the mouse.
 */
package ui.navigator.tree;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

import ui.analyzer.config.AppContext2;
import ui.docs.tabs.DocumentTab;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.TreeNodeBase;
import ui.report.nodes.DirectoryNode;
import ui.report.nodes.FileNode;
import ui.report.nodes.ReportNode;
import ui.analyzer.report.ReportSource;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.tree.FileNodeUIDependentTree;
import ui.utils.swing.tree.FocusTreeCellRenderer;
import ui.utils.swing.tree.IconAnimator;

class NavigatorRenderer extends FocusTreeCellRenderer {

  /**
   * Pixels per tree level, fixed at construction from the tree UI; indentFor multiplies it by the
   * node level.
   */
  private final int indent;
  private final FileNodeUIDependentTree tree; 
  private boolean selected;
  private boolean rollover;
  private boolean hovered;
  private NavigatorNode rolloverNode = null;
  private int level;
  private int nodeHeight;
  private int groupNodeHeight;
  private boolean isGroup;
  private int indentRight;
  private int indentGroupTop;
  private Color groupForeground;
  private Border groupBorder;
  private int m_row;
  private boolean leaf;
  private final ImageIcon runningIcon = IconSet.RUN_RUNNING.getAnimatedIcon();
  /**
   * Repaints the rows registered with it so the shared running icon animates in each of them.
   */
  private final IconAnimator iconAnimator;
  private boolean animateIcons = AppMode.getInstance().getBoolean("gui.animateIcons");
  private Color rolloverBackground;
  private Color rolloverForeground;
  private Color selectionForeground;
  private Color selectionBackground;
private boolean highlightable=false;
  
  

  /**
   * Constructs a renderer for the given tree.
   * 
   * @param tree the given tree
   */
  NavigatorRenderer(FileNodeUIDependentTree tree) {
    super();
    // Read once here, before initColors applies it as the selection background; updateUI does not
    // read this key again.
    selectionBackground = UIDefaultsLookup.getColor("HNavigator.selection.background");
    this.tree = tree;
    indent = computeIndent(tree);
    iconAnimator = new IconAnimator(runningIcon);
    initColors();
  }
  
  
  /**
   * Gets the indent.
   * 
   * @return the indent
   */
  private int computeIndent(FileNodeUIDependentTree tree) {
    if (tree.getUI() instanceof BasicTreeUI) {
      final BasicTreeUI ui = (BasicTreeUI)tree.getUI();
      // The sum of the left and right child indents, for example 7 + 13 = 20 pixels per level. Any
      // non-basic UI gives 0, which drops the level indent from every width calculation.
      return ui.getLeftChildIndent() + ui.getRightChildIndent();
    } else
      return 0;
  }


  @Override
  public void updateUI() {
    super.updateUI();
    initColors();
  }


  private void initColors() {
    fillsBackground = true;
    setBackgroundSelectionColor(selectionBackground);
    selectionForeground = UIManager.getDefaults().getColor("HNavigator.selection.foreground");
    rolloverBackground = UIManager.getDefaults().getColor("HNavigator.rollover.background");
    rolloverForeground = UIManager.getDefaults().getColor("HNavigator.rollover.foreground");
    nodeHeight = UIManager.getDefaults().getInt("HNavigator.nodeHeight");
    groupNodeHeight = UIManager.getDefaults().getInt("HNavigator.groupNodeHeight");
    indentRight = UIManager.getDefaults().getInt("HNavigator.indent.right");
    indentGroupTop = UIManager.getDefaults().getInt("HNavigator.indent.groupTop");
    groupForeground = UIManager.getDefaults().getColor("HNavigator.groupNode.foreground");
    // Empty border whose only inset is indentGroupTop at the top, which pushes group captions
    // down.
    groupBorder = BorderFactory.createEmptyBorder(indentGroupTop, 0, 0, 0);
    
  }


  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus) {
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
    // These fields describe the row being configured. They are reset first because the same
    // instance is reused for the next row.
    this.selected = selected;
    rollover = false;
    hovered = false;
	highlightable=false;
    super.hasFocus = false;  
    
    // Set for any value, before the NavigatorNode check, and read later by getPreferredSize to
    // choose the row height.
    isGroup = value instanceof TreeNodeBase;
    m_row = row; 
    this.leaf = false;

    setBorder(SwingUtils.createEmptyBorder());
    
    if (value instanceof NavigatorNode) {
      NavigatorNode node = (NavigatorNode)value;
      // Rollover needs the node to equal the one set through setRolloverNode. A selectable node
      // then gets the rollover background, and a file-like node in analyzer mode gets the hover
      // foreground.
      boolean isRollover = (rolloverNode != null) && rolloverNode.equals(node);
      rollover = isRollover && isSelectableNode(rolloverNode);
      hovered = isRollover && isGroupLike(rolloverNode);
      // Only report nodes that are not file nodes get the rounded selection border in paint.
      highlightable=(node instanceof ReportNode) && ! (node instanceof FileNode);
      updateSelectionColor(node);
      this.leaf = node.isLeaf();

      ImageIcon icon = node.getIcon();
      DataObject obj = node.getDataObject();
      // A running report source shows the animated icon and registers this row for repainting, or
      // shows a static icon when animation is off. Once it stops, its row leaves the animator, or
      // all rows are dropped when animation is off.
      if (obj instanceof ReportSource) {
        if (((ReportSource)obj).isRunning()) {
          icon = animateIcons ? runningIcon : IconSet.RUN_RUNNING_SIMPLE.getIcon();
          if (animateIcons) {
            iconAnimator.animate(this.tree, row);
          }
        } else {
          if (animateIcons) {
            iconAnimator.remove(row);
          } else {
            iconAnimator.clear();
          }
        }
      }
      
      // Icon, font and level must be set before captionBounds, which measures with the current
      // font, icon width and level indent.
      setIcon(icon);
      setFont(pickFont(tree, node, selected));
      level = node.getLevel();
      if (node instanceof TreeNodeBase) {
        setForeground(groupForeground);
        setBorder(groupBorder);
      }
      String caption = node.getCaption();
      // Only a caption with text before "(" is split. For "run_1 (12 items)", c1 is "run_1 (" and
      // c2 is "12 items)", and c2 is clipped to the width left after c1, the icon and the indent.
      int idx = caption.indexOf("(");
      if (idx > 0 && idx < caption.length()) {
        String c1 = caption.substring(0, idx + 1);
        String c2 = caption.substring(idx + 1);
        Rectangle captionBounds = captionBounds(tree, c1, level);
        caption = c1 + StringUtils2.clipString(getFontMetrics(getFont().deriveFont(Font.PLAIN)), c2, captionBounds, new Insets(0, 0, 0, 0), ColumnOptions.LEFT);
      }
      setCaption(caption, isEmphasized(node));
    }
    return this;
  }
  

  private void updateSelectionColor(NavigatorNode node) {
    // File nodes get the non-selection color as their selection background, so selecting them
    // shows no different fill.
    setBackgroundSelectionColor(node instanceof FileNode ? getBackgroundNonSelectionColor() : selectionBackground);
  }
  
  
  private boolean hasExtraInfo(NavigatorNode node) {
    return AppEnvironment.isAnalyzerMode()
        && (node instanceof FileNode) 
        && (node.getDescriptor() != null)
        && (node.getDescriptor().getView() != null);
  }
  
  
  private boolean isSearchMatch(NavigatorNode node) {
    // True when an analyzer-mode file node's view equals the current view of the active workspace;
    // each step checks for null before the final equals.
    return (node != null) 
        && AppEnvironment.isAnalyzerMode()
        && (AppContext2.getActiveWorkspace() != null)
        && (AppContext2.getActiveWorkspace().getCurrentView() != null)
        && (node instanceof FileNode) 
        && (node.getDescriptor() != null)
        && (node.getDescriptor().getView() != null)
        && (AppContext2.getActiveWorkspace().getCurrentView() != null)
        && AppContext2.getActiveWorkspace().getCurrentView().equals(node.getDescriptor().getView());
  }
  

  private boolean hasEntity(NavigatorNode node) {
    return AppEnvironment.isAnalyzerMode() && findEntity(node) != null;
  }
  
  
  private boolean isEmphasized(NavigatorNode node) {
    return isSelectedEntity(node) || isSearchMatch(node);
  }
  
  
  private boolean isSelectedEntity(NavigatorNode node) {
    // Compares the document tab found for the node with the active workspace through equals.
    return AppEnvironment.isAnalyzerMode() && findEntity(node) != null 
        && AppContext2.getActiveWorkspace().equals(findEntity(node));
  }
  

  private DocumentTab findEntity(NavigatorNode node) {
    // Only file-based nodes in analyzer mode look up a document tab for their source item; all
    // other nodes get null.
    return AppEnvironment.isAnalyzerMode() && node instanceof FileNodeBase ? 
        AppContext2.findDocumentFor(((FileNodeBase)node).getSourceItem()) : null;
  }
  

  private Font pickFont(JTree tree, NavigatorNode node, boolean selected) {
    // Bold goes to selected nodes outside analyzer mode, to group nodes, and to nodes with an open
    // tab or a file node with a view. Any other node is bold only when it is the direct,
    // non-directory parent of the selected node.
    if ((!AppEnvironment.isAnalyzerMode() && selected) || (node instanceof TreeNodeBase)) {
      return getFont().deriveFont(Font.BOLD);
    }
    else if (hasEntity(node) 
        || hasExtraInfo(node)) { 
      return getFont().deriveFont(Font.BOLD);
    }
    else {
      TreePath selectionPath = tree.getSelectionModel().getSelectionPath();
      if (selectionPath != null) {
        Object lastPathComponent = selectionPath.getLastPathComponent();
        if (lastPathComponent instanceof NavigatorNode 
            && isChildOf((NavigatorNode)lastPathComponent, node)) {
          return getFont().deriveFont(Font.BOLD);
        } else {
          return getFont().deriveFont(Font.PLAIN);
        }
      }
    }
    return getFont().deriveFont(Font.PLAIN);
  }

  
  private boolean isChildOf(NavigatorNode node, NavigatorNode parent) {
    // True only when parent is the direct parent of node and is not a directory node; null on
    // either side gives false.
    if (node != null && parent != null) {
      if (node.getParent() != null && node.getParent() instanceof NavigatorNode 
          && !(node.getParent() instanceof DirectoryNode) && node.getParent().equals(parent)) {
        return true;
      }
    }
    return false;
  }


  /**
   * @param tree the tree
   * @param caption the caption part before the details
   * @param level the level of the node
   * @return the bounds available for the rest of the caption
   */
  private Rectangle captionBounds(JTree tree, String caption, int level) {
    ResourceLabel label = new ResourceLabel(caption, null);
    label.setFont(getFont());

    int iconWidth = getIconWidth();
    Rectangle visibleRect = tree.getVisibleRect();
    int indentForLevel = indentFor(level);
    // Example: a 300-pixel visible width, a 60-pixel first part, a 16-pixel icon with a 4-pixel
    // gap, and level 2 at 20 pixels per level leave 300 - 60 - 20 - 40 = 180 pixels. The height is
    // the renderer's current preferred height.
    int labelWidth = visibleRect.width - label.getPreferredSize().width - iconWidth - indentForLevel;
    Dimension size = getPreferredSize();
    Rectangle availableBounds = new Rectangle(0, 0, labelWidth, size.height);
    return availableBounds;
  }


  private int indentFor(int level) {
    return indent * level;
  }
  
  /**
   * Calculates the combined icon width.
   * 
   * @return the combined icon width
   */
  private int getIconWidth() {
    Icon icon = getIcon();
    // The text gap counts even without an icon, so a null icon still takes the gap width.
    int iconWidth = getIconTextGap();
    if (icon != null) iconWidth += icon.getIconWidth();
    return iconWidth;
  }
  
  /**
   * Sets the rollover node.
   * 
   * @param rolloverNode the rollover node
   */
  public void setRolloverNode(NavigatorNode rolloverNode) {
    // Stored for the next configuration pass; NavigatorTreeBase repaints the tree after calling
    // this.
    this.rolloverNode = rolloverNode;
    onStateChanged();
  }
  

  /**
   * Updates the rollover state for the given node.
   * 
   * @param node the given node
   */
  public void updateRollover(NavigatorNode node) {
    // Called by RolloverHighlighter after configuration, so its foreground and bold font override
    // the ones just chosen. The selected entity keeps its own colors.
    rollover = isSelectableNode(node);
    if (isGroupLike(node) && !isSelectedEntity(node)) {
      setForeground(rolloverForeground);
      setFont(getFont().deriveFont(Font.BOLD));
    }
    onStateChanged();
  }

  
  /**
   * Invoked when rollover or selection of the node changes. Does nothing by default.
   */
  protected void onStateChanged() {
  }
  

  private boolean isGroupLike(NavigatorNode node) {
    return AppEnvironment.isAnalyzerMode() && (node instanceof FileNodeBase
        || node instanceof FileNode);
  }
  

  private boolean isSelectableNode(NavigatorNode node) {
    // Outside analyzer mode every node can take the rollover background; in analyzer mode only
    // report nodes that are not file nodes can.
    return !AppEnvironment.isAnalyzerMode() || (node instanceof ReportNode && !(node instanceof FileNode));
  }
  

  /**
   * Sets the given caption.
   * 
   * @param caption the given caption
   * @param bold whether the caption is shown in the selection color
   */
  protected void setCaption(String caption, boolean bold) {
    clearStyleRanges();
    setText(caption);
    // Foreground priority: emphasized nodes use the selection foreground, then hovered rows use
    // the rollover foreground, then all others use the theme text color.
    setForeground(bold ? selectionForeground : hovered ? rolloverForeground : Colors.getTextColor());
    final int idx = caption.indexOf("(");
    if (idx > 0) {
      // The style range runs from "(" to the end; for "run_1 (12 items)" it starts at index 6 and
      // is 10 characters long.
      final int len = caption.length() - idx;
	addStyleRange(new StyleRange(idx, len, 0, 64, 1.1f));
    }
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    // Rows span the visible width minus the level indent. A leaf whose content is narrower than
    // that width less indentRight is shortened by indentRight.
    int width = tree.getVisibleRect().width - indentFor(level);
    if (leaf && (d.getWidth() < width - indentRight)) {
      width -= indentRight;
    }
    // Group rows use groupNodeHeight except row 0, which drops indentGroupTop; with 30 and 8, the
    // first group row is 22 pixels high and later ones are 30.
    int height = isGroup ? (m_row == 0 ? groupNodeHeight - indentGroupTop : groupNodeHeight) : nodeHeight; 
    return new Dimension(width, height);
  } 
  
  @Override
public void paint(Graphics g) {
	// The rectangle starts at -1 and is one pixel wider; paintBackground shifts x right by one, so
	// the fill starts at 0.
	int indent = -1;
    int width = getWidth();
    int height = getHeight();
    Rectangle rect = new Rectangle(indent, 0, width - indent, height);
    if (isEnabled()) {
      // The background goes first so the label from super.paint lands on top of it, and the focus
      // border is drawn last, over both.
      paintBackground(g, rect);
    }
    super.paint(g);
    if (isEnabled() && isHighlighted()) {
      paintFocusBorder((Graphics2D)g, rect);
    }
  }
  
  private boolean isHighlighted() {
    return selected && highlightable; 
  }
  

  private void paintFocusBorder(Graphics2D graphics, Rectangle rect) {
    int offset = 1;
    int focusWidth = SwingUtils.scale(offset);
    int x = rect.x + focusWidth;
    // When focusWidth is 1, integer division makes focusWidth/2 zero: x moves in by one, the top
    // stays, the width shrinks by two and the height by one.
    int y = rect.y + (int)Math.floor(focusWidth/2);
    int width = rect.width - 1 - focusWidth;
    int height = rect.height - (int)Math.floor(focusWidth/2) - focusWidth;
    graphics.setColor(selectionForeground);
    graphics.setStroke(AntialiasingHelper.createStroke(offset));
    graphics.drawRoundRect(x, y, width, height, 3, 3);
  }


  /**
   * Paints the background of the renderer.
   * 
   * @param graphics the given graphics
   * @param rect the area to paint
   */
  private void paintBackground(Graphics graphics, Rectangle rect) {
    int width = rect.width;
    int height = rect.height;
    int x = rect.x + 1;
    int y = rect.y;
   
    Color background = getBackground();
    if (isEnabled()) {
      // Selected highlightable rows use the selection background that updateSelectionColor set for
      // this node; rollover rows use the rollover background instead.
      if (isHighlighted()) {
        background = getBackgroundSelectionColor();
      } else if (rollover) {
        background = rolloverBackground;
      }
    }
    graphics.setColor(background);
    graphics.fillRoundRect(x, y, width, height, 3, 3);
  }

}
