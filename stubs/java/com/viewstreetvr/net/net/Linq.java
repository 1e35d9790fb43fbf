package com.viewstreetvr.net.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): a small list query.
 * A null list counts as empty.
 */
public class Linq<T> {
    public interface Func<T, R> {
        R apply(T t);
    }

    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list == null ? new ArrayList<>() : list);
    }

    public <R> Linq<R> map(Func<T, R> func) {
        List<R> out = new ArrayList<>();
        for (T item : items) {
            out.add(func.apply(item));
        }
        return new Linq<>(out);
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
