package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * One page of shop items (taocanlist type 2): {code, data:[{id, pic, title, remark, price}]}.
 */
public class ShopMainListData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A shop item has a package's fields. */
    public static class DataBean extends PackageModel {
    }
}
