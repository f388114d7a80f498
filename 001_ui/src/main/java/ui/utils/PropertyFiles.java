package ui.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * Reads properties files in a given charset (see {@link PropertiesFiles}).
 */
public class PropertyFiles {

	private PropertyFiles() {
	}

	public static Properties loadProperties(File file, Charset charset) throws IOException {
		// charset.name() gives the canonical name, which InputStreamReader accepts.
		return PropertiesFiles.load(file, charset.name());
	}
}
