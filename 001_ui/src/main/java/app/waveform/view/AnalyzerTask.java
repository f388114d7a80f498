/*
 * Wraps the viewer's analyzer loading as a framework Task. execute calls back into
 * WaveformViewer.loadAnalyzer; the task always reports itself as unavailable, determinate and
 * finished, and it ignores progress.
 */
package app.waveform.view;

import ui.frmwork.Task;

class AnalyzerTask implements Task {

    final WaveformViewer owner;
    final String title;
    final String description;

    AnalyzerTask(WaveformViewer owner, String title, String description) {
        this.owner = owner;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void setProgress(int i) {

    }

    /**
     * WaveformViewer passes the report's message as title and its title as description, so this
     * getter and getTitle each return the matching report value.
     */
    @Override
    public String getMessage() {
        return this.title;
    }

    @Override
    public String getTitle() {
        return this.description;
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public void execute() {
        this.owner.loadAnalyzer();
    }

    @Override
    public boolean isFinished() {
        return true;
    }
}
