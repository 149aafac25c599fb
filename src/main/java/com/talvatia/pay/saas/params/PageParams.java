package com.talvatia.pay.saas.params;

import java.io.Serializable;

/**
 * Page of a list query; pageIndex counts from 1.
 */
public class PageParams implements Serializable {
    public int pageIndex = 1;
    public int pageSize = 20;
}
