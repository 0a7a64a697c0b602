/*
 * Wraps a single coach object under data. grade and sums arrive as ints, while score and leiji
 * stay strings, so a caller that needs them as numbers has to parse them.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * One coach (contact/jdetails).
 */
public class CoachDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String name;
        private String address;
        private String vehicle;
        private int sums;
        private String phone;
        private int grade;
        private String leiji;
        private String score;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getVehicle() {
            return vehicle;
        }

        public int getSums() {
            return sums;
        }

        public String getPhone() {
            return phone;
        }

        public int getGrade() {
            return grade;
        }

        public String getLeiji() {
            return leiji;
        }

        public String getScore() {
            return score;
        }
    }
}
