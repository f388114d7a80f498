/*
 * Drives AnimatedTreeUI on each timer tick: scales its progress down by the decay factor, then
 * either ends the animation or paints the next frame, and always repaints the tree.
 */
package ui.utils.swing.tree.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationStepListener implements ActionListener
{

    final AnimatedTreeUI owner;

    AnimationStepListener(AnimatedTreeUI owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // With factor .8, progress runs 1.0, .8, .64 and so on until progress times splitY drops
        // below 1.3.
        owner.progress = owner.progress * owner.decayFactor;

        if (owner.isAnimationDone())
        {
            // 2 is the IDLE state.
            owner.animationState = 2; // idle
            owner.animationTimer.stop();
        } else
        {
            owner.paintAnimationFrame();
        }

        owner.getTree().repaint();
    }

}
