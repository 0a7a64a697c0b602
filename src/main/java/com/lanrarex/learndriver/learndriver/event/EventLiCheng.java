package com.lanrarex.learndriver.learndriver.event;

/**
 * Posted when a value of the learning course was saved, so the course screen loads it again.
 */
public class EventLiCheng {
}
