/*
 * An immutable message for the app's bus. Receivers check the key to decide how to read data and
 * extras, and all three values are fixed at construction.
 */
package com.base.common.util.event;

import java.util.Map;

/**
 * One message on the app's event bus (eventbus.EventBus): a key naming what happened, its data,
 * and optional string extras.
 */
public class Event<T> {
    private final String key;
    private final T data;
    /**
     * Null when the two-argument constructor is used, so receivers must check it before reading.
     */
    private final Map<String, String> extras;

    public Event(String key, T data) {
        this(key, data, null);
    }

    public Event(String key, T data, Map<String, String> extras) {
        this.key = key;
        this.data = data;
        this.extras = extras;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
