// Stand-in for the QuickSDK framework's config reader: reads the app's quicksdk.properties.
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

    private static AppConfig instance;

    private final Properties config = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk.properties")) {
            config.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("quicksdk.properties unreadable", e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }

    public String getChannelType() {
        return getConfigValue("quicksdk_channel_type");
    }

    public String getProductCode() {
        return getConfigValue("quicksdk_product_code");
    }
}
