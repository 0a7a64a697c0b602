/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrarex.learndriver.learndriver.adapter;

public class YueCheOrderBean {
}
