/*
 * Maps one item's page under data. TaocanBean carries the item's own fields, InfoBean carries the
 * user's last sign-up details, and two loose strings sit beside them. The same shape serves both
 * packages and shop items, so any key the answer lacks leaves its field null rather than failing.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * One package (or shop item) for a user: the item, the user's last sign-up details, the
 * insurance price and the training agreement's page.
 */
public class PackageData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TaocanBean taocan;
        private InfoBean info;
        private String xy_url;
        private String carxian;

        public TaocanBean getTaocan() {
            return taocan;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getXy_url() {
            return xy_url;
        }

        public String getCarxian() {
            return carxian;
        }

        public static class TaocanBean {
            private String title;
            private String pic;
            private String remark;
            private String zhaotype;
            private String cartype;
            private String classtese;
            /**
             * price, yuanprice and dingprice are all strings. Add or compare them only after
             * parsing, since text order puts "100" before "99".
             */
            private String price;
            private String yuanprice;
            private String dingprice;
            /**
             * Like xy_url, this is an address kept as text and returned unchanged.
             */
            private String content_url;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getRemark() {
                return remark;
            }

            public String getZhaotype() {
                return zhaotype;
            }

            public String getCartype() {
                return cartype;
            }

            public String getClasstese() {
                return classtese;
            }

            public String getPrice() {
                return price;
            }

            public String getYuanprice() {
                return yuanprice;
            }

            public String getDingprice() {
                return dingprice;
            }

            public String getContent_url() {
                return content_url;
            }
        }

        /**
         * name, tel and idcard may each be null when the answer lacks them, and the whole InfoBean
         * is null when info is absent. Callers check before using them.
         */
        public static class InfoBean {
            private String name;
            private String tel;
            private String idcard;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getIdcard() {
                return idcard;
            }
        }
    }
}
