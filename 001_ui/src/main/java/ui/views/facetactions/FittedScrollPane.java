/*
 * Shows a scroll pane with no scroll bars that sizes itself to its view's preferred height. It
 * listens for resizes of the view and resets its own height, and getPreferredSize follows the
 * view's current preferred size. Its mouse wheel listeners are moved to the parent component, so
 * wheel events go to an enclosing container instead of stopping here.
 */
package ui.views.facetactions;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.ScrollPaneConstants;
import ui.utils.swing.SwingUtils;

public class FittedScrollPane extends JideScrollPane implements ComponentListener {

	public FittedScrollPane( Component viewComponent) {
		
		super(viewComponent);
		initScrollPane();
	}
	
    private void initScrollPane() {
	   setBorder(SwingUtils.createEmptyBorder());
	   setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	   setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	   // The pane listens on its own view, so view resizes trigger componentResized.
	   getViewport().getView().addComponentListener(this);
	   relocateWheelListeners();
    }

    /**
     * Listeners are removed even when there is no parent, and then they are dropped rather than
     * moved. During construction the pane has no parent yet.
     */
    private void relocateWheelListeners() {
    	// Reassigning MouseWheelListener to parent ScrollPane.
    	MouseWheelListener[] listeners = getMouseWheelListeners();
    	for(MouseWheelListener l : Collections.unmodifiableCollection(Arrays.asList(listeners))) {
    		if (getParent()!= null) getParent().addMouseWheelListener(l);
    		removeMouseWheelListener(l);
    	}
    }
    
    @Override
    public void updateUI() {
       super.updateUI();
       // updateUI can install the look-and-feel's wheel listener again, so relocation repeats
       // after every UI update.
       relocateWheelListeners();
    }
    
    @Override
	public void componentResized(ComponentEvent e) {
		// Keeps the current width and sets the height to the preferred height taken from the view.
		setSize( getSize().width, getPreferredSize().height);
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}
   @Override
  public Dimension getPreferredSize() {
	   
	 // The viewport's preferred size is copied from the view on each call, so the pane reports the
	 // view's current preferred size.
	 getViewport().setPreferredSize(getViewport().getView().getPreferredSize());
	 return super.getPreferredSize();
  }
   
}
