/*
 * Turns the diagnostics last taken from the client's queue into parse messages for that document.
 * doParse reads the client's latestDiagnostics and document URI, so it must run after
 * publishDiagnostics has popped them, between startParse and endParse.
 */
package ui.j.c;

import java.net.URI;
import java.util.List;

import org.eclipse.lsp4j.DiagnosticSeverity;

import ui.j.b.AbstractParseMessageSource;
import ui.j.b.ParseEventType;
import ui.j.b.ParseMessage;

/**
 * Converts the latest server diagnostics into {@linkplain ParseMessage}s
 */
class DiagnosticsHandler extends AbstractParseMessageSource {
	final AbstractLanguageClient client;

	DiagnosticsHandler(AbstractLanguageClient client) {
		this.client = client;
	}

	@Override
	public void doParse() {
				URI uri = client.getDocumentUri();
				// Nothing is dispatched when no message list exists for the URI.
				List messages = client.diagnosticsHandler.getMessages(uri);
				if (messages == null)
					return;
				for (org.eclipse.lsp4j.Diagnostic ele : client.latestDiagnostics.getDiagnostics()) {
					// Start and end positions are copied unchanged from the LSP range.
					int lineStart = ele.getRange().getStart().getLine();
					int charStart = ele.getRange().getStart().getCharacter();
					int lineEnd = ele.getRange().getEnd().getLine();
					int charEnd = ele.getRange().getEnd().getCharacter();
					int diagnosticType = -1;
					// Error and Warning map to their own types; Information and Hint both map to
					// the hint type.
					DiagnosticSeverity severity = ele.getSeverity();
					// A diagnostic sent without a severity has a null value here and keeps the
					// type -1.
					if (DiagnosticSeverity.Error.equals(severity))
						diagnosticType = getErrorType();
					else if (DiagnosticSeverity.Warning.equals(severity))
						diagnosticType = getWarningType();
					else if (DiagnosticSeverity.Information.equals(severity))
						diagnosticType = getHintType();
					else if (DiagnosticSeverity.Hint.equals(severity))
						diagnosticType = getHintType();
					String message = ele.getMessage();
					ParseMessage msg = new ParseMessage(ParseEventType.ADD, lineStart, charStart, lineEnd, charEnd,
							diagnosticType, message);
					// Each diagnostic is sent as an ADD message.
					dispatch(messages, msg);
				}
	}
}
