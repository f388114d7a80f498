/*
 * Keeps one BlinkTimer and one step count for each registered Blinkable, held at the same index in
 * three parallel lists. setBlinking starts or stops that timer and resets the count to 0. Each
 * tick repaints the tab pane and calls advanceCount, which cycles the count through 0 to 39.
 * BlinkTabUI reads the count through getCount to pick a tab color. cleanup stops every timer and
 * clears the singleton, so the next getInstance builds a new manager.
 */
package ui.utils.tabblink;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Container;
import java.util.ArrayList;

import ui.utils.AnimationTimer;

/**
 * Singleton class to cycle the background color of the tab on Blinkable components as long as they are set as updating
 * 
 */
public class BlinkManager{
	/**
	 * Entry i of blinkables, timers and counts belongs to the same Blinkable; register and
	 * unregister change all three together to keep their sizes equal.
	 */
	private ArrayList<Blinkable> blinkables = new ArrayList<Blinkable>();
	private ArrayList<AnimationTimer> timers = new ArrayList<>();
	private ArrayList<Integer> counts = new ArrayList<>();
	
	private static BlinkManager instance;
	
	public static BlinkManager getInstance(){
		if(instance == null) instance = new BlinkManager();
		return instance;
	}
	
	private BlinkManager(){
	}
	
	public void register(Blinkable l){
		blinkables.add(l);
		timers.add(new BlinkTimer(this, 60, true, "LookAtMeAnimation", l));
		counts.add(0);
	}
	
	public void unregister(Blinkable l){
		assert(blinkables.size() == timers.size() && blinkables.size() == counts.size());
		int index = blinkables.indexOf(l);
		if(index < 0) return;
		blinkables.remove(l);
		timers.get(index).stop();
		timers.remove(index);
		counts.remove(index);
	}
	
	public void setBlinking(Blinkable l, boolean blinking){
		assert(blinkables.size() == timers.size() && blinkables.size() == counts.size());
		int index = blinkables.indexOf(l);
		if(index < 0) return;
		l.setBlinking(blinking);
		AnimationTimer t = timers.get(index);
		if(blinking){
			t.start();
		} else {
			t.stop();
		}
		// Resetting to 0 makes a restarted blink begin again at the first color.
		counts.remove(index);
		counts.add(index, 0);
	}
	
	public int getCount(Blinkable l){
		assert(blinkables.size() == timers.size() && blinkables.size() == counts.size());
		int index = blinkables.indexOf(l);
		if(index < 0) return 0;
		return counts.get(index);
	}
	
	final void advanceCount(Blinkable l){
		assert(blinkables.size() == timers.size() && blinkables.size() == counts.size());
		int STEP_COUNT = 40;
		int index = blinkables.indexOf(l);
		if(index < 0) return;
		Integer count = counts.get(index);
		counts.remove(index);
		// Wraps at STEP_COUNT: a count of 5 becomes 6, while 39 becomes 0 rather than 40, so it
		// always indexes BlinkTabUI's 40 colors.
		count = count + 1 < STEP_COUNT ? count + 1 : 0;
		counts.add(index, count);
	}
	
	public static JideTabbedPane getTabPane(Blinkable l){
		// Returns the Blinkable itself if it is a JideTabbedPane, otherwise its nearest
		// JideTabbedPane ancestor, or null when there is none.
		if(l == null) return null;
		if(l instanceof JideTabbedPane) return (JideTabbedPane)l; 
		Container c = l.getParent();
		while(c != null){
			if(c instanceof JideTabbedPane){
				return (JideTabbedPane) c;
			}
			c = c.getParent();
		}
		return null;
	}
	
	/**
	 * Stops all timers and drops the singleton instance.
	 */
	public void cleanup(){
		if(blinkables != null)blinkables.clear();
		blinkables = null;
		if(timers != null){
			for(AnimationTimer timer : timers){
				timer.stop();
			}
			timers.clear();
		}
		timers = null;
		if(counts != null)counts.clear();
		counts = null;
		instance = null;
	}
	
}
