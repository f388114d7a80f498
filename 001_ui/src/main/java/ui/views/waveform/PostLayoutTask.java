/*
 * Applies the stored divider location once layout has run, and skips it while the session or its
 * executive is null.
 */
package ui.views.waveform;

class PostLayoutTask implements Runnable {

    final WaveformToplevel toplevel;

    PostLayoutTask(WaveformToplevel toplevel) {
        this.toplevel = toplevel;
    }

    @Override
    public void run() {
        if (toplevel.session != null && toplevel.session.executive != null)
            toplevel.applyDividerLocation();
    }
}
