package ui.views.gettingstarted;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.FilterListRenderer;

/**
 * Renders each recent entry as a two-line HTML label: the file name on top and the parent folder
 * in smaller gray text beneath it.
 */
class RecentItemRenderer extends FilterListRenderer {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the component used for drawing the cell. This method is used to configure the renderer
   * appropriately before drawing.
   *
   * @param list List parent object.
   * @param value Renderer value object.
   * @param index Cell index.
   * @param isSelected true=Selected; otherwise, false.
   * @param cellHasFocus true=Focused; otherwise, false.
   * @return The component for drawing the cell.
   */
  @Override
  public Component getListCellRendererComponent(final JList list, final Object value,
      final int index, final boolean isSelected, final boolean cellHasFocus) {
    JLabel component = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected,
        cellHasFocus);
    component.setVerticalAlignment(SwingConstants.CENTER);
    // The padding is taken off the visible width here and also used again as the right inset when
    // truncating.
    int padding = 5;
    int boundsWidth = list.getVisibleRect().width - padding;
    // With a list that is not yet laid out or is narrower than the padding, the label keeps the
    // text set by the base renderer.
    if (boundsWidth > 0) {
      String itemName = value.toString();
      String itemDisplayName = getDisplayName(itemName);
      String itemPath = getParentPath(itemName);
      // getParent gives null for a bare file name; an empty string keeps the text "null" out of
      // the second line.
      if (itemPath == null) {
        itemPath = "";
      }

      // Truncate the data name and location path for the available width
      Rectangle truncateBounds = new Rectangle(boundsWidth, getHeight());

      // Truncate the data name to display on the first line of the 2-line item
      String labelData = StringUtils2.truncateToWidth(getFontMetrics(getFont()), itemDisplayName,
          truncateBounds, new Insets(0, 0, 0, padding), ColumnOptions.RIGHT);

      // Truncate the location path to display on the second line of the 2-line item
      String labelLocationData = StringUtils2.truncateToWidth(getFontMetrics(getLabelFont()),
          itemPath, truncateBounds, new Insets(0, 0, 0, padding), ColumnOptions.RIGHT);

      // Update the display font and cell label text.
      // Note: The label text is an HTML string to force wrapping to a new line.
      Font listFont = BorderProvider.getFont("Open Sans", 13);
      // The fixed 13 pt font replaces whatever font the base renderer set, on every call.
      component.setFont(listFont);
      String labelText = buildHtmlLabel(labelData, labelLocationData);
      component.setText(labelText);
    }

    return component;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  private Font getLabelFont() {
    // The second line is 11 pt, derived from the current font; the HTML span below also uses this
    // size.
    return BorderProvider.deriveFont(getFont(), 11f);
  }

  /**
   * Get the preferred size of the cell.
   *
   * @return The cell preferred size.
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();

    // Constrain the row width to the list's width
    Container listParent = getParent();
    // Before the renderer is placed in a container it keeps its own preferred width.
    if (listParent != null) {
      Dimension listSize = listParent.getPreferredSize();
      // The row takes its width from the parent's preferred width so it fills the row, while
      // keeping its own height.
      Dimension preferredSize = new Dimension(listSize.width, size.height);
      return preferredSize;
    }

    return size;
  }

  /**
   * Get display name for data name.
   *
   * @param pathName Data pathName.
   * @return The data display name.
   */
  private String getDisplayName(final String pathName) {
    File file = new File(pathName);
    String fileName = file.getName();
    // Only project files lose their extension: "top.xpr" shows as "top", while any other file
    // keeps its full name.
    if (ProjectFileView.isXprFile(file) || ProjectFileView.isLprFile(file)) {
      int endIndex = fileName.lastIndexOf(".");
      // endIndex > 0 keeps names that begin with a dot, such as ".xpr", from being cut down to an
      // empty string.
      if (endIndex > 0) {
        fileName = fileName.substring(0, endIndex);
      }
    }

    return fileName;
  }

  /**
   * Get location path from data path name.
   *
   * @param pathName Data pathName.
   * @return The location path.
   */
  private String getParentPath(final String pathName) {
    // The parent path is passed on even when it is null; the caller then replaces null with an
    // empty string.
    return FileUtils2.normalizeString(new File(pathName).getParent());
  }

  /**
   * Builds the most appropriate label title for a cell.
   *
   * @param text The cell text.
   * @return The label.
   */
  @Override
  protected String buildLabelText(final String text) {
    // Builds the same two-line form here without truncation, since no width is known at this
    // point.
    String fileName = getDisplayName(text);
    String filePath = getParentPath(text);
    return buildHtmlLabel(fileName, filePath);
  }

  private String buildHtmlLabel(final String title, final String description) {
    // Gray description text unless the cell is selected or focused
    String opacityStyle = ((selected || focused) ? "" : "color:gray;");
    String descriptionText =
        "<span style=\"" + opacityStyle + "font-size:" + getLabelFont().getSize() + "pt;\">"
            + description + "</span>";
    // The text is not HTML-escaped, so any markup characters in a path are read as HTML.
    return "<html>" + title + "<br/>" + descriptionText + "</html>";
  }

  /**
   * Get the distance between the border and the icon.
   *
   * @return The icon gap for the cell.
   */
  @Override
  protected int getIconGap() {
    return SwingUtils.scale(7f);
  }

  /**
   * Get Icon padding.
   *
   * @return The icon padding for the cell.
   */
  @Override
  protected int getIconPadding() {
    return 0;
  }
}
