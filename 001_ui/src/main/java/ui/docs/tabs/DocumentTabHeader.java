/*
 * Title bar for a DocumentTab whose float button is hidden in the alias mode reported by
 * AppEnvironment, the same mode it passes to ViewHeader.
 */
package ui.docs.tabs;

import com.jidesoft.document.TdiGroup;

import java.awt.Dimension;

import ui.utils.AppEnvironment;
import ui.views.ViewConstants;
import ui.views.tabs.ViewHeader;

@SuppressWarnings("serial")
class DocumentTabHeader extends ViewHeader {
	final DocumentTab owner;

	DocumentTabHeader(DocumentTab owner, DocumentTab parent) {
		super(parent, AppEnvironment.isVitisAnalyzerAlias());
		this.owner = owner;

		if (AppEnvironment.isVitisAnalyzerAlias())
			getFloatButton().setVisible(false);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension parentDims = super.getPreferredSize();
		int vertSpacing = 0;

		TdiGroup tdis = owner.getTdiGroup();
		if (tdis != null && tdis.getTabAreaInsets() != null) {
			vertSpacing = tdis.getTabAreaInsets().bottom;
		}

		// Height is the base height plus the tab area's bottom inset (0 when the TdiGroup or its
		// insets are missing), minus TAB_GAP and 3 more pixels. Width is kept from the base
		// header.
		return new Dimension(parentDims.width, parentDims.height + (vertSpacing - ViewConstants.TAB_GAP - 3));
	}
}
