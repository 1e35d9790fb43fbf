package com.viewstreetvr.net.net;

import java.util.List;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): one page of results
 * and the total count over all pages.
 */
public class PagedList<T> {
    private List<T> content;
    private int totalElements;

    public PagedList(List<T> content, int totalElements) {
        this.content = content;
        this.totalElements = totalElements;
    }

    public List<T> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
