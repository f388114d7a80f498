package ui.utils;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the program's properties files, which are in its own encoding (see
 * {@link LocaleUtils#PROPERTIES_ENCODING}).
 */
public class PropertiesUtils {

	private PropertiesUtils() {
	}

	/**
	 * An encoding name the platform does not know fails with UnsupportedEncodingException, which
	 * is an IOException.
	 */
	public static Properties load(File file) throws IOException {
		return PropertiesFiles.load(file, LocaleUtils.PROPERTIES_ENCODING);
	}

	/** The properties of the file; what it lacks comes from the defaults. */
	public static Properties loadWithDefaults(File file, Properties defaults) throws IOException {
		return PropertiesFiles.load(file, LocaleUtils.PROPERTIES_ENCODING, defaults);
	}
}
