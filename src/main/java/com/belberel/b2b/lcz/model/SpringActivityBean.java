package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * One page of the spring campaign list.
 */
public class SpringActivityBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One entry of the campaign list. No existing caller reads a field of it.
     */
    public static class ContentBean {
    }
}
