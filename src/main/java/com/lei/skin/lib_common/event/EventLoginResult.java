package com.lei.skin.lib_common.event;

/**
 * Posted after a login, and after logging out: the tabs reload for the saved user id.
 */
public class EventLoginResult {
}
