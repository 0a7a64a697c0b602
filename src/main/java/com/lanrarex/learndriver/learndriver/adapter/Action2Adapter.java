package com.lanrarex.learndriver.learndriver.adapter;

import java.util.List;

/**
 * The home tab's lower tiles, drawn like the upper ones.
 */
public class Action2Adapter extends Action3Adapter {

    public Action2Adapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
}
