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

    public static class DataBean {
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
}
