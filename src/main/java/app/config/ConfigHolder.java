package app.config;

import app.dict.model.DictInfo;

public class ConfigHolder {

    /**
     * The config argument is accepted but not stored or read.
     */
    public ConfigHolder(DictInfo config) {
    }
}
