package ui.utils.swing.panels;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Waits for the previous transition thread to end and then toggles the panels of an {@link AnimatedPanel}.
 */
class TransitionThread extends Thread {
    final AnimatedPanel owner;
    final Thread previousThread;
    final JPanel panel;

    TransitionThread( final AnimatedPanel owner_, final Thread previousThread_, final JPanel panel_ ) {
        super();
        this.owner = owner_;
        this.previousThread = previousThread_;
        this.panel = panel_;
    }

    @Override
    public void run() {
        try {
            // Wait for the completion of the previous transition
            if( previousThread != null && previousThread.isAlive() ) {
                while( previousThread.isAlive() ) {
                    sleep( 500 );
                }
            }
            // Execute the current animation
            SwingUtilities.invokeLater( new Runnable() {
                @Override
                public void run() {
                    if( owner.currentPanel == owner.firstPanel ) {
                        owner.animationLayout.show( panel, "Second" );
                        owner.currentPanel = owner.secondPanel;
                    } else {
                        owner.animationLayout.show( panel, "First" );
                        owner.currentPanel = owner.firstPanel;
                    }
                }
            } );
        } catch( final Exception ex ) {
            // Shouldn't happen
        }
    }
}
