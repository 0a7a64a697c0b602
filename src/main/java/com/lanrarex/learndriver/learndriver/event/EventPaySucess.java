package com.lanrarex.learndriver.learndriver.event;

/**
 * Posted when an order's payment has succeeded (Alipay's answer in GotoPayActivity, WeChat's in
 * WXPayEntryActivity); the screens showing orders reload, the paying screens close.
 */
public class EventPaySucess {
}
