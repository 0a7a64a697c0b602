package com.lei.skin.lib_common.event;

/**
 * 登录结果事件：登录页登录成功后经 EventBus 发出，首页、我的等页面收到后刷新。
 */
public class EventLoginResult {
}
