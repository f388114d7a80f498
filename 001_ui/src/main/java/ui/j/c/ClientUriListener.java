/*
 * Gives the language client a file listener whose parseFile ignores every URI it receives.
 */
package ui.j.c;

import java.net.URI;

import ui.j.b.AbstractCommentScanner;

class ClientUriListener extends AbstractCommentScanner {
	final AbstractLanguageClient client;

	ClientUriListener(AbstractLanguageClient client) {
		this.client = client;
	}

	@Override
	public void parseFile(URI uri) {
	}
}
