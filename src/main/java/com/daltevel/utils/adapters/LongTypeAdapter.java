/*
 * Gson adapter for Longs that accepts JSON null, numbers and numeric strings. read and write
 * forward to public helpers that other code can call directly.
 */
package com.daltevel.utils.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {

    @Override
    public Long read(JsonReader input) throws IOException {
        return readLong(input);
    }


    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        writeLong(out, value);
    }

    public void writeLong(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    public Long readLong(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.STRING) {
            try {
                // Only integer text parses here: "12" gives 12, while "1.5" or "abc" fall through
                // to 0L.
                return Long.valueOf(in.nextString());
            } catch (NumberFormatException ignore) {
                return 0L;
            }
        }
        // The reader accepts an unquoted 1.0 as 1 but throws NumberFormatException for 1.5.
        // Rethrowing it as JsonSyntaxException makes Gson report malformed data. A quoted "1.5"
        // gives 0 instead.
        try {
            return in.nextLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
