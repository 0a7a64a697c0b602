package com.lanrarex.learndriver.learndriver.event;

/**
 * Posted after a withdrawal request succeeds, so the wallet page reloads its figures.
 */
public class EventTiXIan {
}
