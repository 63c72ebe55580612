/*
 * An event type with no fields, so a receiver can act only on its type.
 */
package app.config;

import app.dict.model.DictInfo;

public class DictEnabledEvent {

    public DictEnabledEvent(DictInfo config) {
    }
}
