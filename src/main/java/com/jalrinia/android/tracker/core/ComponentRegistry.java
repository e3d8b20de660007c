package com.jalrinia.android.tracker.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's parts, each found by its class.
 */
public final class ComponentRegistry {

    private static final ComponentRegistry instance = new ComponentRegistry();

    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    private ComponentRegistry() {
    }

    public static ComponentRegistry getInstance() {
        return instance;
    }

    public void register(Class<?> type, Object component) {
        components.put(type, component);
    }

    /**
     * Null when nothing is registered for the type.
     */
    public Object get(Class<?> type) {
        return components.get(type);
    }
}
