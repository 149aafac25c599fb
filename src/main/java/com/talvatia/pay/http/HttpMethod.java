package com.talvatia.pay.http;

/**
 * 请求方式: GET 参数拼在地址上, POST 表单, POST_JSON 参数为 JSON, UPLOAD 多文件表单
 */
public enum HttpMethod {
    GET,
    POST,
    POST_JSON,
    UPLOAD
}
