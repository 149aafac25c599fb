package com.talvatia.pay.http;

/**
 * 上传的文件: 表单字段名 key, 本地路径 filePath
 */
public class HttpFile {
    public String key = "file";
    public String filePath;
    public String mediaType = "application/octet-stream";
}
