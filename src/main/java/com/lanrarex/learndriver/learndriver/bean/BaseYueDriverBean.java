/*
 * Holds the list of bases under data. Each row carries its coordinates as strings, plus a distance
 * field that callers set through setDistance. compareTo orders rows by that distance, so
 * Collections.sort or a similar call on data puts the nearest first.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * The training bases of both booking flows (GET contact, GET contacts); the distance is worked out
 * on the device and the rows sort nearest first.
 */
public class BaseYueDriverBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Comparable<DataBean> {
        private String id;
        private String name;
        private int sum;
        private String address;
        /**
         * Both coordinates are kept as strings, so any code that needs numbers must parse them
         * itself.
         */
        private String lat;
        private String lng;
        private double distance;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /** In km. */
        public double getDistance() {
            return distance;
        }

        /** The km figure as DistanceUtils gives it. */
        public void setDistance(String distance) {
            // Double.parseDouble throws NumberFormatException on non-numeric text and
            // NullPointerException on null. "1.25" becomes 1.25. A row that is never set keeps 0
            // and sorts ahead of every row with a real distance.
            this.distance = Double.parseDouble(distance);
        }

        @Override
        public int compareTo(DataBean other) {
            // Double.compare sorts ascending, so rows at 0.8 and 2.3 stay in that order. NaN sorts
            // after every number.
            return Double.compare(distance, other.distance);
        }
    }
}
