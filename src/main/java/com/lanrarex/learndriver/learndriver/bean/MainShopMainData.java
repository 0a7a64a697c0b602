package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * The home tab for a city: banner, the two tile grids, packages, and whether the city is served
 * (citys 0: not open).
 */
public class MainShopMainData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<String> img1;
        private List<PackageModel> taocan;
        private List<String> img2;
        private int citys;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<String> getImg1() {
            return img1;
        }

        public List<PackageModel> getTaocan() {
            return taocan;
        }

        public List<String> getImg2() {
            return img2;
        }

        public int getCitys() {
            return citys;
        }
    }
}
