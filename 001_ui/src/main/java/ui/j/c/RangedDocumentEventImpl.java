/*
 * Wraps a Swing document event, forwarding every DocumentEvent method to it unchanged and adding
 * the range that LspDocumentListener computed for it.
 */
package ui.j.c;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;
import javax.swing.text.Element;

import org.eclipse.lsp4j.Range;

class RangedDocumentEventImpl implements RangedDocumentEvent {

	final DocumentEvent event;
	/**
	 * Computed before the listener's line map is rebuilt, so it refers to the text before the
	 * edit; for an insert its start and end are equal.
	 */
	final Range range;

	final LspDocumentListener owner;

	/**
	 * Creates a new ranged-document-event wrapper.
	 * 
	 * @param owner document listener
	 * @param event {@code javax.swing.event.DocumentEvent}
	 * @param range {@code org.eclipse.lsp4j.Range}
	 */
	RangedDocumentEventImpl(LspDocumentListener owner, DocumentEvent event, Range range) {
		this.owner = owner;
		this.event = event;
		this.range = range;
	}

	@Override
	public int getOffset() {
		return event.getOffset();
	}

	@Override
	public int getLength() {
		return event.getLength();
	}

	@Override
	public Document getDocument() {
		return event.getDocument();
	}

	@Override
	public EventType getType() {
		return event.getType();
	}

	@Override
	public ElementChange getChange(Element elem) {
		return event.getChange(elem);
	}

	@Override
	public Range getRange() {
		return range;
	}

}
