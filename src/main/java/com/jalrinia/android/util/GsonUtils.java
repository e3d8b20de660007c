/*
 * Keeps one shared Gson for all of the SDK's JSON reads and writes. Its only custom rule reads
 * InAppMsgAction values through InAppMsgAction.getEnum.
 */
package com.jalrinia.android.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.jalrinia.android.tracker.iam.model.InAppMsgAction;

/**
 * The SDK's shared Gson, which reads click actions by their wire values.
 */
public final class GsonUtils {

    /**
     * getEnum ignores case and throws on unknown values, so "Deep_Link" parses, while "open" makes
     * the whole message fail to deserialize.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(InAppMsgAction.class, (JsonDeserializer<InAppMsgAction>)
                    (json, type, context) -> InAppMsgAction.getEnum(json.getAsString()))
            .create();

    private GsonUtils() {
    }

    public static String serializeJSONObject(Object object) {
        return gson.toJson(object);
    }

    public static <T> T deserializeJSONObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
