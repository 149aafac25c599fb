/*
 * Base for parameter objects. It adds an optional map of extra key-value entries, which is created
 * by the first put or putAll.
 */
package com.talvatia.pay.saas.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础参数
 */
public class BaseParams implements Serializable {
    private Map<String,Object> attachMap;
    private synchronized void initAttachMap(){
        if(attachMap==null){
            attachMap = new HashMap<>(10);
        }
    }
    public void put(String key,Object value){
        // A null key or value is dropped without notice and does not create the map.
        if(key==null||value==null) return;
        initAttachMap();
        attachMap.put(key, value);
    }
    public void putAll(Map<String,Object> map){
        if(map==null) return;
        initAttachMap();
        attachMap.putAll(map);

    }
    /**
     * Returns null until put or putAll has run with non-null input.
     */
    public Map<String, Object> getAttachMap() {
        return attachMap;
    }
}
