/*
 * Message list that counts as having errors when it holds any error, critical warning or warning
 * message.
 */
package ui.views.validation;

class ValidationStateProxy extends ValidationResult {
	final ValidationJob job;
	ValidationStateProxy(ValidationJob job) { this.job = job; }
    @Override
	public boolean hasErrors() {
        	return (hasCriticalWarningMessages() || hasErrorMessages() || hasWarningMessages());
  	}
}
