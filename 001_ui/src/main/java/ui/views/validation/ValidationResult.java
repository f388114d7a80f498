package ui.views.validation;

import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.model.MessageList;

/**
 * Message list that accepts every severity, so hasErrors() treats warnings and critical warnings
 * as errors too.
 */
public class ValidationResult extends MessageList {

   public ValidationResult() {
      super(false);
      setSeverityMask(MessageSeverity.all.getMask());
   }

   /**
    * @return true if error, warning or critical warning messages exist. False otherwise.
    */
   public boolean hasErrors() {
      return hasErrorMessages() || hasWarningMessages() || hasCriticalWarningMessages();
   }
   
}
