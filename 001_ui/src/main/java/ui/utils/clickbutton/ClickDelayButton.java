package ui.utils.clickbutton;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

/**
 * A hyperlink-style button with a tooltip taken from its resource. Its click action runs when a mouse press
 * comes after the previous click or press by more than a given delay.
 */
public class ClickDelayButton extends JideButton implements ResourceHolder, ActionSource{
	
	/**
	 * Runs when a mouse press passes the delay check; it is set by runLater and is null
	 * until then.
	 */
	public Runnable onClick;
	
	protected Resource m_resource;
	
	/**
	 * Time of the last click or press; it is updated on every check, so a burst of events keeps
	 * pushing the window forward.
	 */
	private long lastClickTime;
	private ActionEvent lastEvent;
	
	public ClickDelayButton(int alignment){
		this.setHorizontalAlignment(alignment);
		setButtonStyle(JideButton.HYPERLINK_STYLE);
		setContentAreaFilled(false);
		setOpaque(true);
		setForegroundOfState(2, Color.blue); // blue same as hyperlink color
		setForegroundOfState(0, Color.blue);
		setFocusable(false);
		setRequestFocusEnabled(false);
		this.setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
		applyStyle();
	}
	
	/**
	 * Keeps the event so callers can read the action that last fired from this button.
	 */
	protected void fireActionPerformed(ActionEvent evt) {
		lastEvent = evt;
		super.fireActionPerformed(evt);
	}
	
	public void clearLastEvent(){
		lastEvent = null;
	}
	
	public ActionEvent getLastEvent(){
		return lastEvent;
	}
	
	/**
	 * Stamps the time first, so the action event fired by this programmatic click falls inside the
	 * 1500 ms window and does not rerun onClick.
	 */
	public void doClick() {
		lastClickTime = Clock.now();
		super.doClick();
	}

	@Override
	public void runLater(Runnable clickRun) {
		this.onClick = clickRun;
		this.addActionListener(new ClickDelayListener(this)); 
		this.addMouseListener(new MousePressListener(this));
	}
	
	@Override
	public Resource getResource() {
		return m_resource;
	}

	@Override
	public void setResource(Resource r) {
		this.m_resource = r;
		if(this.m_resource != null){
			if(StringUtils2.isValid(r.getDescription())){
				super.setToolTipText(Localizer.t(r));
			}
			if(!StringUtils2.isValid(this.getName())){
				this.setName(this.m_resource.getEnumName());
			}
		}
	}
	
	/**
	 * Set by MousePressListener and cleared once it is read; getSourceName expects it to be set
	 * when the button sits in a table.
	 */
	MouseEvent pressEvent;
	
	@Override 
	public String getSourceName(){
		if(!SwingUtils.isInTable(this)){
			clearPressEvent();
			return RobotScriptWriter.selectButton2(this);
		}
		JTable table = SwingUtils.getTableAncestor(this);
		Point convertPoint = SwingUtilities.convertPoint(this, pressEvent.getPoint(), table);
		// the press location relative to the table
		MouseEvent lookupMouseEvent = new MouseEvent(
				table, pressEvent.getID(), pressEvent.getWhen(), pressEvent.getModifiers(), 
				convertPoint.x, convertPoint.y, 
				pressEvent.getClickCount(), pressEvent.isPopupTrigger());
		String selValue = RobotScriptWriter.selectTable2(table, lookupMouseEvent, null);
		clearPressEvent();
		return selValue;
	}
	
	private void applyStyle(){	
		((ActionRunner) null).register(this);
	}

	/**
	 * The action runs only after a press has been recorded. For example, with presses at 1000 and
	 * 1050 and a 100 ms limit, only the first one runs.
	 */
	public void checkClickTimeout(long then, long varMillis){ 		
		// runs the click action when a press comes more than varMillis after the last click
		if (pressEvent != null && then - lastClickTime > varMillis){
			((ActionRunner) null).run(onClick, false);
		}
		lastClickTime = then;
	}
	
	private void clearPressEvent(){
		pressEvent = null;
	}
	
	
}
