/*
 * Title bar of a TabbedDocumentGroup whose preferred height grows by the tab area's bottom inset
 * plus TAB_GAP.
 */
package ui.docs.tabs;

import com.jidesoft.document.TdiGroup;

import java.awt.Dimension;

import ui.views.ViewConstants;

/**
 * Wrapper holding the title bar of a {@link TabbedDocumentGroup}
 */
@SuppressWarnings("serial")
class TabGroupHeader extends TabHeaderBase {
  final TabbedDocumentGroup owner;

  TabGroupHeader(TabbedDocumentGroup owner, TabbedDocumentGroup parent) {
    super(owner, parent);
    this.owner = owner;
  }

  @Override
  public Dimension getPreferredSize() {

    Dimension parentDims = super.getPreferredSize();
    int vertSpacing = 0;

    TdiGroup tdis = owner.getTdiGroup();
    if (tdis != null && tdis.getTabAreaInsets() != null) {
      vertSpacing = tdis.getTabAreaInsets().bottom;
    }

    // The inset counts as 0 when the TdiGroup or its insets are null. Unlike DocumentTabHeader,
    // the gap is added, not subtracted.
    return new Dimension(parentDims.width, parentDims.height + vertSpacing + ViewConstants.TAB_GAP);
  }
}
