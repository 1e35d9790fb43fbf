/*
 * Gson adapter for Integer that reads JSON null as null, string tokens through Integer.valueOf and
 * other tokens through JsonReader.nextInt, and writes values back as plain JSON numbers.
 */
package com.daltevel.utils.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader input) throws IOException {
        return readInteger(input);
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        // JsonWriter.value(Number) writes a JSON null for a null Integer, so a null that was read
        // comes back out as null.
        out.value(value);
    }

    /**
     * Same rules as LongTypeAdapter: null stays null, a string Integer.valueOf rejects becomes 0,
     * and a bare number that is not a whole int is an error.
     */
    public Integer readInteger(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.STRING) {
            try {
                return Integer.valueOf(in.nextString());
            } catch (NumberFormatException ignore) {
                // Any string Integer.valueOf rejects maps to 0, for example "12.5" or
                // "2147483648"; the string token has already been consumed at this point.
                return 0;
            }
        }
        try {
            return in.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
