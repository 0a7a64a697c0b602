package com.lanrarex.learndriver.learndriver.bean;

/**
 * One home banner page: its picture and the web page a tap opens.
 */
public class BannerBean {

    private String pic;
    private String tiao_url;

    public String getPic() {
        return pic;
    }

    public String getTiao_url() {
        return tiao_url;
    }
}
