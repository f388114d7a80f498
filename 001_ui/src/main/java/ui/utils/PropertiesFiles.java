package ui.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * Reads properties files in a given encoding.
 */
public class PropertiesFiles {

	private PropertiesFiles() {
	}

	/** The properties of the file, read in the encoding (a charset name). */
	public static Properties load(File file, String encoding) throws IOException {
		return load(file, encoding, null);
	}

	/** The properties of the file, read in the encoding; what the file lacks comes from the defaults. */
	public static Properties load(File file, String encoding, Properties defaults) throws IOException {
		// Missing keys are looked up in the defaults by getProperty; the defaults are not copied
		// into the result.
		Properties properties = defaults == null ? new Properties() : new Properties(defaults);
		// Two separate resources, so the file stream is still closed when the encoding name is
		// refused.
		try (InputStream in = new FileInputStream(file); Reader reader = new InputStreamReader(in, encoding)) {
			properties.load(reader);
		}
		return properties;
	}
}
