/*
 * Alert popup that shows an optional component in a bordered content pane under a PopupHeader
 * whose close button hides it. init makes it resizable, movable, non-transient and non-attachable
 * with a 4000 ms timeout. setTitleBar then reinstalls an AlertPopupUI, which reads the header back
 * through getTitleBar, so the field must be set before updateUI runs. A mouse press outside the
 * popup hides it unless it lands on an excluded component.
 */
package ui.utils.alertpopup;

import com.jidesoft.alert.Alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

public class AlertPopup extends Alert {

	private Component component;
	
	private PopupHeader titleBar;

	public AlertPopup(){
		init();
		updateUI();
	}
	
	public AlertPopup(Component component) {
		this.component = component;
		init();
		updateUI();
	}
	
	public void updateUI(){
		setUI(new AlertPopupUI(this, this));
		invalidate();
	}
	
	private void init(){
		getContentPane().setLayout(new BorderLayout());
		if (component != null)
			getContentPane().add(component);
		setResizable(true);
		setMovable(true);
		setTimeout(4000);
		setTransient(false);
		setAttachable(false);
		PopupHeader titleBar = new PopupHeader(((IconSet) null).LOGO_WITH_TEXT, "", new AlertCloseListener(this));
		titleBar.setTitlePainter(((Colors) null).createTitlePainter());
		setTitleBar(titleBar);
		setPopupBorder(SwingUtils.createLineBorder(((Colors) null).sec));
		if(titleBar.getCloseButton() != null){
			// Marking the close button as excluded makes handleMousePressed treat presses on it as
			// excluded rather than as ordinary presses.
			addExcludedComponent(titleBar.getCloseButton());
		}
		setShowAnimation(new PopupAnimation(0));
		setHideAnimation(new PopupAnimation(1));
	}
	
	@Override
	protected void handleMousePressed(MouseEvent event){
		Component glassPaneComponent = event.getComponent();
		if (glassPaneComponent == null) {
			return;
		}

		Component hoverComponent = SwingUtilities.getDeepestComponentAt(glassPaneComponent, event.getX(), event.getY());

		/*
		 * Presses on an excluded component of the popup itself are ignored.
		 */
		if (isClickOnPopup(event) && isExcludedComponent(hoverComponent)
				&& hoverComponent.equals(event.getComponent())) {
		} else {
			// The base handling runs first; only after it is an outside press checked, and the
			// popup is hidden unless the deepest component under the press is excluded.
			super.handleMousePressed(event);
			if (!isClickOnPopup(event)) {
				if (isExcludedComponent(hoverComponent)) {
					return;
				}
				hidePopupImmediately(false);
			}
		}

	}
	
	public void setComponent(JComponent c){
		this.component = c;
		// Added with no constraint, so it goes to the center of the BorderLayout set in init.
		getContentPane().add(c);
	}
	
	public void setTitleBar(PopupHeader titleBar) {
		this.titleBar = titleBar;
		updateUI();
	}
	
	public PopupHeader getTitleBar(){
		return titleBar;
	}

	public void showPopup(){
		super.showPopup(4);
	}

}
