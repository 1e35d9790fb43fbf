/*
 * Gson adapter for Doubles that accepts JSON null, numbers and numeric strings. read and write
 * forward to public helpers that other code can call directly.
 */
package com.daltevel.utils.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader input) throws IOException {
        return readDouble(input);
    }


    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        writeDouble(out, value);
    }

    public void writeDouble(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    public Double readDouble(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.STRING) {
            try {
                // Double.valueOf trims surrounding whitespace and also accepts forms such as "NaN"
                // or "1e3".
                return Double.valueOf(in.nextString());
            } catch (NumberFormatException ignore) {
                // A string that does not parse, such as "abc", silently becomes 0.0 rather than
                // failing the whole document.
                return 0.0;
            }
        }
        // Bare numbers and any other token go to the reader, which throws for types it cannot read
        // as a double.
        return in.nextDouble();
    }
}
