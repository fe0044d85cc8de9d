// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.FeatureConfig: keeps the image engine.
package io.rong.imkit.config;

import io.rong.imkit.KitImageEngine;

public class FeatureConfig {
    private KitImageEngine kitImageEngine;

    public void setKitImageEngine(KitImageEngine engine) {
        kitImageEngine = engine;
    }

    /** The engine set by the app, or null: then no portraits are loaded. */
    public KitImageEngine getKitImageEngine() {
        return kitImageEngine;
    }
}
