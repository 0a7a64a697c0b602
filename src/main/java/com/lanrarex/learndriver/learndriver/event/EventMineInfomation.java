package com.lanrarex.learndriver.learndriver.event;

/**
 * Posted when the user's own figures changed (a payment, a new avatar), so the screens showing
 * them load them again.
 */
public class EventMineInfomation {
}
