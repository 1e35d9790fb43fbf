/*
 * Gson adapter that reads Booleans from JSON null, real booleans or strings, and writes them back
 * unchanged. The overridden read and write only forward to the public helpers, so other code can
 * reuse the same logic directly.
 */
package com.daltevel.utils.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader input) throws IOException {
        return readBoolean(input);
    }


    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        writeBoolean(out, value);
    }

    public Boolean readBoolean(JsonReader input) throws IOException {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();
            return null;
        }
        if (input.peek() == JsonToken.STRING) {
            String text = input.nextString();
            // A string counts as true only for "true" in any letter case or exactly "1"; anything
            // else, such as "yes", "0" or "true " with a space, gives false instead of an error.
            return text != null && ("true".equalsIgnoreCase(text) || "1".equals(text));
        }
        // Any other token, such as a bare number 1, reaches nextBoolean and makes it throw.
        return input.nextBoolean();
    }

    public void writeBoolean(JsonWriter output, Boolean value) throws IOException {
        output.value(value);
    }
}
