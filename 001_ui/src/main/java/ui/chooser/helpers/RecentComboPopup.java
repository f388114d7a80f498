/*
 * Popup for the recent-directories combo that widens itself to fit the longest entry and installs
 * this package's mouse listeners. The overrides that only call super make those protected
 * BasicComboPopup methods reachable from PopupMouseListener, which lives in this package, and
 * popupList exposes the inherited list for the same reason.
 */
package ui.chooser.helpers;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

import ui.utils.swing.SwingUtils;

class RecentComboPopup extends BasicComboPopup {
	
	protected JList popupList = list;
	
	protected JComboBox ownerCombo;
	
	protected boolean keepOpen;
	
	final RecentComboUI comboUI;

	RecentComboPopup(RecentComboUI _comboUI, JComboBox _comboBox) {

		super(_comboBox);
		comboUI = _comboUI;
		ownerCombo = _comboBox;

		// Starts from the inherited hasEntered value.
		keepOpen = hasEntered;
	}

	
	@Override
	public void show() {
		
		  final Dimension comboSize = comboBox.getSize();
		  final Dimension prefSize = comboBox.getPreferredSize();

		  // Example: a widest entry of 300 pixels gives a minimum popup width of 325.
		  final int xMin = comboUI.getWidestItemWidth() + 25;
		  
		  // If the combo or its preferred width falls short, the width becomes the largest of the
		  // combo, preferred and minimum widths, capped at the screen width. Example: 200, 220 and
		  // 325 give 325.
		  if (comboSize.width < xMin || prefSize.width < xMin) {

		   comboSize.width = Math.max(comboSize.width, prefSize.width);
		   comboSize.width = Math.max(comboSize.width, xMin);
		   
		   comboSize.width = Math.min(comboSize.width, SwingUtils.getScreenSize().width);

		   // The height fits the maximum row count, which RecentDirectoryCombo sets to 25.
		   comboSize.height = getPopupHeightForRowCount(comboBox
		     .getMaximumRowCount());
		   
		   Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, comboSize.width,
		     comboSize.height);
		   
		   // Minimum, preferred and maximum sizes are all set to the computed bounds so the layout
		   // cannot change the widened size.
		   scroller.setMaximumSize(popupBounds.getSize());
		   scroller.setPreferredSize(popupBounds.getSize());
		   scroller.setMinimumSize(popupBounds.getSize());

		   list.invalidate();

		   // The list mirrors the combo's selection; -1 clears it, and the selected row is
		   // scrolled into view.
		   int selectedIndex = comboBox.getSelectedIndex();
		   if (selectedIndex == -1) {
		    list.clearSelection();
		   } else {
		    list.setSelectedIndex(selectedIndex);
		   }
		   list.ensureIndexIsVisible(list.getSelectedIndex());
		   setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());

		   show(comboBox, popupBounds.x, popupBounds.y);
		  } else {
		   // When the combo is already wide enough, the default placement and size are used.
		   super.show();
		  }
	}
	
	@Override
    protected MouseListener createMouseListener() {
		
        return new PopupMouseListener(this);
    }
    
	@Override
    protected MouseListener createListMouseListener() {
		
        return new PopupListMouseListener(this);
    }

	@Override
	protected MouseEvent convertMouseEvent(MouseEvent e) {
		return super.convertMouseEvent(e);
	}

	@Override
	protected void updateListBoxSelectionForEvent(MouseEvent anEvent,
			boolean shouldScroll) {
		super.updateListBoxSelectionForEvent(anEvent, shouldScroll);
	}

	@Override
	protected void stopAutoScrolling() {
		super.stopAutoScrolling();
	}

	@Override
	protected void delegateFocus(MouseEvent e) {
		super.delegateFocus(e);
	}

	@Override
	protected void togglePopup() {
		super.togglePopup();
	}

	@Override
	public void hide() {
		super.hide();
	}
}
