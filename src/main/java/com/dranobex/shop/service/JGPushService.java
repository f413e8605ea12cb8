package com.dranobex.shop.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送Service
 */
public class JGPushService extends JCommonService {
}
