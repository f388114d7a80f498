/*
 * Keeps a set of named components of which at most one is visible, and switches between them.
 * show() switches at once, while transition() hands the current and target components to the
 * Animation and places the component it returns on top until its callback fires and show()
 * finishes the switch. The named components and the running animation component share the parent's
 * full inner area. The preferred and minimum sizes take the largest named component.
 */
package ui.utils.swing.animation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.utils.swing.wipe.Animation;
import ui.utils.swing.wipe.TransitionCallback;

/**
 * A layout that shows one of its named components at a time, filling the container, and can move
 * from one to another through an animation: the animation's component stands in their place until
 * it has finished.
 */
public class AnimationLayout implements LayoutManager2 {

	/**
	 * Kept in insertion order, so the first component added is the one visible at the start, and
	 * getVisible() returns the first visible one.
	 */
	private final Map<String, Component> components = new LinkedHashMap<String, Component>();
	private Animation animation;
	/**
	 * -1 means no duration has been set yet, so setAnimation() leaves a new animation's own
	 * duration alone.
	 */
	private int duration = -1;
	/**
	 * The component returned by Animation.begin while it is in the parent. It is null when no
	 * animation is running.
	 */
	private volatile Component animationComponent;

	public AnimationLayout(Animation animation) {
		this.animation = animation;
	}

	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
		if (duration >= 0 && animation != null) {
			animation.setDuration(duration);
		}
	}

	/** The length of the animations in milliseconds. */
	public void setDuration(int duration) {
		this.duration = duration;
		if (animation != null) {
			animation.setDuration(duration);
		}
	}

	/** An animation between two components is running. */
	public boolean isAnimating() {
		return animationComponent != null;
	}

	/** Shows the named component at once. */
	public void show(Container parent, String name) {
		Component target = components.get(name);
		if (target == null) {
			return;
		}
		endAnimation(parent);
		for (Component component : components.values()) {
			component.setVisible(component == target);
		}
		parent.revalidate();
		parent.repaint();
	}

	/** Shows the named component, through the animation when {@code animate} and one is set. */
	public void transition(final Container parent, final String name, boolean animate) {
		Component target = components.get(name);
		Component current = getVisible();
		// Without an animation, target or visible component, or when the parent is off screen, the
		// switch happens at once.
		if (!animate || animation == null || target == null || current == null || current == target
				|| !parent.isShowing()) {
			show(parent, name);
			return;
		}
		endAnimation(parent);
		// The target takes the current component's bounds and lays itself out, so the animation
		// gets both at the same size.
		target.setBounds(current.getBounds());
		target.setVisible(true);
		target.doLayout();
		// The array lets the callback read the component that begin returns. The check ignores
		// callbacks of animations that a later transition or show has already replaced.
		final Component[] shown = new Component[1];
		shown[0] = animation.begin(current, target, new TransitionCallback() {
			@Override
			public void onTransitionFinished() {
				if (animationComponent == shown[0]) {
					show(parent, name);
				}
			}
		});
		animationComponent = shown[0];
		for (Component component : components.values()) {
			component.setVisible(false);
		}
		if (animationComponent != null) {
			parent.add(animationComponent, 0);
			animationComponent.setVisible(true);
		}
		parent.revalidate();
		parent.repaint();
	}

	private void endAnimation(Container parent) {
		if (animationComponent != null) {
			parent.remove(animationComponent);
			animationComponent = null;
		}
	}

	private Component getVisible() {
		for (Component component : components.values()) {
			if (component.isVisible()) {
				return component;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// Layout

	@Override
	public void addLayoutComponent(Component component, Object constraints) {
		if (constraints instanceof String) {
			addLayoutComponent((String) constraints, component);
		}
	}

	@Override
	public void addLayoutComponent(String name, Component component) {
		// A component that is already registered, under any name, is not added again.
		if (name == null || components.containsValue(component)) {
			return;
		}
		// The first component shows; the others wait hidden.
		component.setVisible(components.isEmpty());
		components.put(name, component);
	}

	@Override
	public void removeLayoutComponent(Component component) {
		components.values().remove(component);
		if (component == animationComponent) {
			animationComponent = null;
		}
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;
		// Covers every child of the parent, including the animation component.
		for (Component component : parent.getComponents()) {
			component.setBounds(insets.left, insets.top, width, height);
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, true);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/** The largest size among the named components, so that switching does not resize the parent. */
	private Dimension size(Container parent, boolean minimum) {
		// For example, components of 200x100 and 150x300 with insets of 5 give 210x310.
		int width = 0;
		int height = 0;
		for (Component component : components.values()) {
			Dimension size = minimum ? component.getMinimumSize() : component.getPreferredSize();
			width = Math.max(width, size.width);
			height = Math.max(height, size.height);
		}
		Insets insets = parent.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
