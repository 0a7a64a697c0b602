package com.lanrarex.learndriver.learndriver.bean;

/**
 * One training package in a list (home tab and all packages).
 */
public class PackageModel {

    private String id;
    private String pic;
    private String title;
    private String remark;
    private String price;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrice() {
        return price;
    }
}
