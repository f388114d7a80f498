/*
 * Reads the platform repository JSON through a lazily created PlatformStore and takes (baseName,
 * platformFile) pairs from the objects in its top-level platforms array. platformFileFor returns
 * the file of the first usable entry with a given name, and listPlatforms returns every usable
 * entry. Both use the same skip rules. Both answer an empty string or an empty list when there is
 * no repository, no JSON, no match, or a parse error, which is logged. For example,
 * {"platforms":[{"baseName":"a","platformFile":"/p/a"},"x",{"baseName":"b"}]} yields only (a,
 * /p/a): "x" is not a container and b has no platformFile.
 */
package ui.platform.index;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ui.data.platform.PlatformStore;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;

public class PlatformRegistry {

    private static final String PLATFORMS_KEY  = "platforms";
    private static final String BASE_NAME      = "baseName";
    private static final String PLATFORM_FILE_KEY = "platformFile";

    private static PlatformStore platformStore;

    /**
     * Synchronized on the class, so the store is built once on first use and then shared by both
     * lookups.
     */
    private synchronized static PlatformStore platformStore() {
        return platformStore == null
                ? platformStore = new PlatformStore()
                : platformStore;

    }

    public static String platformFileFor(String platformName) {
        if (StringUtils2.isValid(platformName) && AppEnvironment.hasPlatformRepo()) {
            // The JSON is fetched and parsed again on every call; this class keeps no parsed
            // result between calls.
            String json = platformStore().loadJson(AppEnvironment.getPlatformRepoPaths(), false, false);

            if (!StringUtils2.isValid(json)) {
                return "";
            }

            try {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode rootNode = mapper.readTree(json);
                Iterator<Map.Entry<String, JsonNode>> fieldsIterator = rootNode.fields();

                while (fieldsIterator.hasNext()) {
                    Map.Entry<String, JsonNode> entry = fieldsIterator.next();
                    
                    // Only the root's platforms field is read; if the root is not an object,
                    // fields() yields nothing and the method falls through to the empty string.
                    if (!entry.getKey().equals(PLATFORMS_KEY)) {
                        continue;
                    }

                    JsonNode valueNode = entry.getValue();
                    if (!valueNode.isArray()) {
                        continue;
                    }

                    Iterator<JsonNode> elements = valueNode.elements();

                    while (elements.hasNext()) {
                        JsonNode element = elements.next();

                        // isContainerNode also accepts arrays, but get(BASE_NAME) on an array
                        // gives null, so the next check skips them.
                        if (!element.isContainerNode()) {
                            continue;
                        }

                        JsonNode baseName = element.get(BASE_NAME);

                        if (baseName == null || !baseName.isValueNode()) {
                            continue;
                        }

                        // textValue is null for a value node that is not a string, such as a
                        // number, and that null is what isValid then receives.
                        String baseNameString = baseName.textValue();

                        if (!StringUtils2.isValid(baseNameString)) {
                            continue;
                        }

                        // Matching is exact and case-sensitive. A matching entry whose
                        // platformFile is missing or invalid is skipped, so a later entry with the
                        // same name can still answer.
                        if (baseNameString.equals(platformName)) {
                            JsonNode xpfmFilePath = element.get(PLATFORM_FILE_KEY);

                            if (xpfmFilePath == null || !xpfmFilePath.isValueNode()) {
                                continue;
                            }

                            String xpfmFilePathString = xpfmFilePath.textValue();
                            if (!StringUtils2.isValid(xpfmFilePathString)) {
                                continue;
                            }

                            // The first usable match wins, and entries further down the array are
                            // not read.
                            return xpfmFilePathString;
                        }
                    }
                }
            } catch (IOException ex) {
                // A parse failure is logged, and the method still returns the empty string below.
                AppEnvironment.logError(ex);
            }
        }

        return "";
    }

    /**
     * Pairs come back in array order with duplicate names kept; FileIndex stores them with put, so
     * findFile finds the last duplicate.
     */
    public static List<Pair<String, String>> listPlatforms() {
        List<Pair<String, String>> list = new ArrayList<>();
        
        if (!AppEnvironment.hasPlatformRepo()) {
            return list;
        }

        String json = platformStore().loadJson(AppEnvironment.getPlatformRepoPaths(), false, false);

        if (!StringUtils2.isValid(json)) {
            return list;
        }

        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(json);
            Iterator<Map.Entry<String, JsonNode>> fieldsIterator = rootNode.fields();

            while (fieldsIterator.hasNext()) {
                Map.Entry<String, JsonNode> entry = fieldsIterator.next();
                
                if (!entry.getKey().equals(PLATFORMS_KEY)) {
                    continue;
                }

                JsonNode valueNode = entry.getValue();

                if (!valueNode.isArray()) {
                    continue;
                }

                Iterator<JsonNode> elements = valueNode.elements();

                while (elements.hasNext()) {
                    JsonNode element = elements.next();

                    if (!element.isContainerNode()) {
                        continue;
                    }

                    JsonNode baseName = element.get(BASE_NAME);

                    if (baseName == null || !baseName.isValueNode()) {
                        continue;
                    }

                    String baseNameString = baseName.textValue();
                    
                    if (!StringUtils2.isValid(baseNameString)) {
                        continue;
                    }

                    JsonNode xpfmFilePathNode = element.get(PLATFORM_FILE_KEY);

                    if (xpfmFilePathNode == null || !xpfmFilePathNode.isValueNode()) {
                        continue;
                    }

                    String xpfmFilePath = xpfmFilePathNode.textValue();

                    if (!StringUtils2.isValid(xpfmFilePath)) {
                        continue;
                    }

                    list.add(new Pair<>(baseNameString, xpfmFilePath));
                }
            }
        } catch (IOException ex) {
            AppEnvironment.logError(ex);
        }

        return list;
    }
}
