// Stand-in for the maker's shared library, which can't be had: one page of a list.
package com.velrolio.wlgj;

import java.util.List;

public class PagedList<T> {

    private final List<T> content;

    public PagedList(List<T> content) {
        this.content = content;
    }

    public List<T> getContent() {
        return content;
    }
}
