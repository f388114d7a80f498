/*
 * Message list whose error state comes from the job's hasErrors, not from its own messages.
 */
package ui.views.validation;

class ErrorStateProxy extends ValidationResult {
	final ConstraintJob job;
	ErrorStateProxy(ConstraintJob job) { this.job = job; }
    @Override
	public boolean hasErrors() {
        	return job.hasErrors();
  	}
}
