package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * One page of packages, and the number of pages.
 */
public class PackageListData {

    private List<PackageModel> data;
    private int page;

    public List<PackageModel> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }
}
