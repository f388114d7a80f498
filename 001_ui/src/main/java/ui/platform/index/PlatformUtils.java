/*
 * Static helpers that forward platform and variant lookups to one lazily created PlatformLookup
 * and parse JSON text with Jackson.
 */
package ui.platform.index;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import ui.data.platform.PlatformLookup;
import ui.utils.AppEnvironment;

public class PlatformUtils {

    private static PlatformLookup platformStore;

    /**
     * The class lock ensures only one PlatformLookup is built, on the first lookup.
     */
    private synchronized static PlatformLookup platformStore() {
        return platformStore == null
                ? platformStore = new PlatformLookup()
                : platformStore;
    }

    public static String lookupPlatform(String platform) {
        return platformStore().lookup(platform);
    }

    public static String lookupPlatformVariant(String platform, String variant) {
        return platformStore().lookupVariant(platform, variant);
    }


    /**
     * Returns the parsed tree, or null after logging when Jackson throws an IOException, so
     * callers must check for null.
     */
    public static JsonNode parseJson(String json) {
        ObjectMapper mapper = new ObjectMapper();

        try {
            return mapper.readTree(json);
        } catch (IOException ex) {
            AppEnvironment.logError(ex);
        }

        return null;
    }
    
}
