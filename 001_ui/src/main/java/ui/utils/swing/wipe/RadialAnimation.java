package ui.utils.swing.wipe;

/**
 * The radial wipe (see {@link RadialWipeTransition}) as the animated panels name it.
 */
public class RadialAnimation extends RadialWipeTransition
{
}
