package com.lanrarex.learndriver.learndriver.event;

/**
 * 约考预约成功 (posted by YuYueNowActivity, received by ThreeFragment)
 */
public class EventYuYueSucess {
}
