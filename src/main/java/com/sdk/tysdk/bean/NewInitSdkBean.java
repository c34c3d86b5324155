/*
 * Gson target for the init call's data; TYAppService can keep one in sNewInitSdkBean.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * 平台初始化接口的回复：注册协议链接和广告
 */
public class NewInitSdkBean {
    public String reginfo;
    public List<ADListBean> adlist;
}
