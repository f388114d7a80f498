/*
 * Names the seven transitions AnimatedPanel maps to animation classes; fromName throws
 * IllegalArgumentException for a name that matches no constant exactly.
 */
package ui.utils.swing.panels;

/**
 * Transition animations available for an {@link AnimatedPanel}.
 */
public enum AnimationType {
    CUBE_ANIMATION, DASHBOARD_ANIMATION, FADE_ANIMATION, IRIS_ANIMATION, RADIAL_ANIMATION, SLIDE_ANIMATION, ZOOM_ANIMATION;
    public static AnimationType fromName( final String name_ ) {
        return AnimationType.valueOf( AnimationType.class, name_ );
    }
}
