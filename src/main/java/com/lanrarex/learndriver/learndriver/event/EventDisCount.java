package com.lanrarex.learndriver.learndriver.event;

/**
 * A coupon chosen in a coupon list, for the order screen that opened it.
 */
public class EventDisCount {

    private String id;
    private String title;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
