/*
 * Wraps the coach rows under data. price, leiji and score arrive as strings, while xian is an int,
 * so deciding whether a coach is bookable is a plain numeric comparison.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * A base's coaches (contact/details, contacts/details): zt "1" when the user follows the coach,
 * xian > 0 when the coach takes bookings.
 */
public class CoachListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String pic;
        private String name;
        private String vehicle;
        private String plate;
        private String price;
        private String leiji;
        private int xian;
        /**
         * zt is a string, so the follow check must use equals against "1"; comparing with == would
         * compare references.
         */
        private String zt;
        private String score;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getVehicle() {
            return vehicle;
        }

        public String getPlate() {
            return plate;
        }

        public String getPrice() {
            return price;
        }

        public String getLeiji() {
            return leiji;
        }

        public int getXian() {
            return xian;
        }

        public String getZt() {
            return zt;
        }

        public String getScore() {
            return score;
        }
    }
}
