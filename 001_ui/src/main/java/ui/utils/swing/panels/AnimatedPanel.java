/*
 * Keeps two BorderLayout panels inside an AnimationLayout under the names "First" and "Second" and
 * animates the switch between them. The currentPanel field records which one is in front.
 * showFirst and showSecond start a transition and then update it, and toggle posts the switch to
 * the event dispatch thread. scheduleTransition chains TransitionThread instances so each waits
 * for the one started before it. setAnimationType turns an AnimationType into a fresh Animation
 * installed in the layout.
 */
package ui.utils.swing.panels;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.utils.swing.animation.AnimationLayout;
import ui.utils.swing.wipe.Animation;
import ui.utils.swing.wipe.CubeAnimation;
import ui.utils.swing.wipe.DashboardAnimation;
import ui.utils.swing.wipe.FadeAnimation;
import ui.utils.swing.wipe.IrisAnimation;
import ui.utils.swing.wipe.RadialAnimation;
import ui.utils.swing.wipe.WipeTransition;
import ui.utils.swing.wipe.ZoomAnimation;

/**
 * Panel holding two sub panels ("First" and "Second") and switching between them with an animated transition.
 */
public class AnimatedPanel extends LayoutPanel{

	private static final int CUBE_INDEX = 0;

	private static final int DASHBOARD_INDEX = 1;

	private static final int IRIS_INDEX = 4;

	private static final int SLIDE_INDEX = 2;

	private static final int FADE_INDEX = 5;

	private static final int RADIAL_INDEX = 3;

	private static final int ZOOM_INDEX = 6;

	JPanel secondPanel;
	JPanel firstPanel;
	/**
	 * Only ever set to firstPanel or secondPanel, and it changes right after the layout is told to
	 * switch, so it names the destination even while an animation is still running.
	 */
	JPanel currentPanel;
	AnimationLayout animationLayout;

	/*
	 * Thread used to delay the transition animation and to wait for the
	 * termination of the previous transition
	 */
	private Thread transitionThread;
	/**
	 * Field initializers run before any constructor body, so the no-argument and content
	 * constructors pass FADE_ANIMATION to init.
	 */
	private AnimationType animationType = AnimationType.FADE_ANIMATION;
	private Animation currentAnimation;

	public AnimatedPanel() {
		init(null, animationType);
	}

	public AnimatedPanel( final AnimationType animationType_ ) {
		super(new BorderLayout());
		init(null, animationType_);
	}

	public AnimatedPanel( final JComponent content ) {
		init(content, animationType);
	}

	private void init( final JComponent component, final AnimationType animationType_ ) {
		setDoubleBuffered(true);
		/* Setup the Layout */
		animationLayout = new AnimationLayout(new CubeAnimation());
		// This replaces any layout given to the superclass constructor; the CubeAnimation is only
		// a starting value, because setAnimationType at the end of init swaps in the requested
		// animation.
		setLayout(animationLayout);
		firstPanel = new JPanel(new BorderLayout());
		firstPanel.setDoubleBuffered(true);
		if ( component != null ) {
			firstPanel.add(component);
		}
		secondPanel = new JPanel(new BorderLayout());
		secondPanel.setDoubleBuffered(true);
		// The names "First" and "Second" are the keys later passed to transition and show, so they
		// must match those calls.
		super.add(firstPanel, "First");
		super.add(secondPanel, "Second");
		currentPanel = firstPanel;
		setAnimationType(animationType_);
	}

	public Animation getAnimation() {
		return animationLayout.getAnimation();
	}

	public AnimationType getAnimationType() {
		return animationType;
	}

	/**
	 * Getter for {@link AnimatedPanel#animationLayout animationLayout}
	 * 
	 * @return animationLayout
	 */
	public AnimationLayout getAnimationLayout() {
		return animationLayout;
	}

	public JPanel clearCurrentPanel() {
		currentPanel.removeAll();
		return currentPanel;
	}

	public JPanel getFirstPanel() {
		return firstPanel;
	}

	/**
	 * Empties and returns the panel that is not in front; for example, with the first panel
	 * showing it clears and returns secondPanel, ready to be filled before showSecond or toggle
	 * brings it forward.
	 */
	public JPanel clearInactivePanel() {
		final JPanel retval;
		if ( currentPanel == firstPanel ) {
			secondPanel.removeAll();
			retval = secondPanel;
		}
		else {
			firstPanel.removeAll();
			retval = firstPanel;
		}
		return retval;
	}

	public JPanel getSecondPanel() {
		return secondPanel;
	}

	public Thread getThread() {
		return transitionThread;
	}

	public boolean isFirstShowing() {
		return currentPanel == firstPanel;
	}

	public boolean isSecondShowing() {
		return currentPanel == secondPanel;
	}

	public void setAnimationType( final AnimationType type_ ) {
		animationType = type_;
		// Each call creates a new Animation and stores it both in currentAnimation and in the
		// layout; a null type_ makes this switch throw NullPointerException.
		switch( type_ ) {
			case CUBE_ANIMATION:
				animationLayout.setAnimation(currentAnimation = new CubeAnimation());
				break;
			case DASHBOARD_ANIMATION:
				animationLayout.setAnimation(currentAnimation = new DashboardAnimation());
				break;
			case IRIS_ANIMATION:
				animationLayout.setAnimation(currentAnimation = new IrisAnimation());
				break;
			case SLIDE_ANIMATION:
				animationLayout.setAnimation(currentAnimation = new WipeTransition());
				break;
			case FADE_ANIMATION:
				animationLayout.setAnimation(currentAnimation = new FadeAnimation());
				break;
			case RADIAL_ANIMATION:
				animationLayout.setAnimation(currentAnimation = new RadialAnimation());
				break;
			case ZOOM_ANIMATION:
				animationLayout.setAnimation(currentAnimation = new ZoomAnimation());
				break;
		}
	}

	public void setAnimationTypeAndDuration( final AnimationType type_, final int duration_ ) {
		setAnimationType(type_);
		animationLayout.setDuration(duration_);
	}

	public void setDuration( final int milis_ ) {
		animationLayout.setDuration(milis_);
	}

	public void showFirst() {
		showFirst(true);
	}

	public void showFirst( final boolean animate_ ) {
		if ( currentPanel == firstPanel ) {
			// Already showing the first panel
			return;
		}
		animationLayout.transition(AnimatedPanel.this, "First", animate_);
		// Updated right after the transition call returns, whether animate_ was true or false.
		currentPanel = firstPanel;
	}

	/**
	 * Switch between the two panels launching the animation
	 */
	public void toggle() {
		final AnimatedPanel panel = this;

		// The posted code reads currentPanel only when it runs on the event dispatch thread, so it
		// switches away from whatever panel is in front at that time. If an animation was running
		// at call time, it switches with animate set to false.
		if ( animationLayout.isAnimating() ) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					if ( currentPanel == firstPanel ) {
						showSecond(false);
					}
					else {
						showFirst(false);
					}
				}
			});
		}
		else {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					if ( currentPanel == firstPanel ) {
						animationLayout.show(panel, "Second");
						currentPanel = secondPanel;
					}
					else {
						animationLayout.show(panel, "First");
						currentPanel = firstPanel;
					}
				}
			});
		}
	}

	/**
	 * Switch between the two panels once the previously scheduled transition has finished
	 */
	public void scheduleTransition() {
		final AnimatedPanel panel = this;
		// Read before the field is overwritten, so calls made in a row form a chain: each
		// TransitionThread waits for the one before it to end before posting its switch.
		final Thread previousThread = transitionThread;
		transitionThread = new TransitionThread(this, previousThread, panel);
		transitionThread.start();
	}

	public void showSecond() {
		showSecond(true);
	}

	public void showSecond( final boolean animate_ ) {
		if ( currentPanel == secondPanel ) {
			// Already showing the second panel
			return;
		}
		animationLayout.transition(AnimatedPanel.this, "Second", animate_);
		currentPanel = secondPanel;
	}
}
