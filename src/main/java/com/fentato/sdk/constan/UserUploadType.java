/*
 * Upload data kinds, with UNDEFINED and OTHER as catch-alls beside five named events.
 */
package com.fentato.sdk.constan;

/**
 * @Description 该类是用户上传的数据类型
 */
public enum  UserUploadType {
    UNDEFINED,
    JOIN_SERVER,
    CREATE_ROLE,
    UPGRADE,
    FACTION,
    EXIT ,
    OTHER
}
