package com.jalrinia.android.tracker;

/**
 * Enum constant with a wire value.
 */
public interface ValuedEnum<T> {

    T getValue();
}
