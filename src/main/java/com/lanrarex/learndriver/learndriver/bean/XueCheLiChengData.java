/*
 * Maps the course answer under data into eight strings: pic and the seven step texts tijian,
 * liushui, zhiwen and kemu1 to kemu4. Each string is returned as sent and is null when the answer
 * lacks its key, so a caller checks for null before using it.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * The learning course (licheng): one text per step, named as lichengedit's state values.
 */
public class XueCheLiChengData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String tijian;
        private String liushui;
        private String zhiwen;
        private String kemu1;
        private String kemu2;
        private String kemu3;
        private String kemu4;

        public String getPic() {
            return pic;
        }

        public String getTijian() {
            return tijian;
        }

        public String getLiushui() {
            return liushui;
        }

        public String getZhiwen() {
            return zhiwen;
        }

        public String getKemu1() {
            return kemu1;
        }

        public String getKemu2() {
            return kemu2;
        }

        public String getKemu3() {
            return kemu3;
        }

        public String getKemu4() {
            return kemu4;
        }
    }
}
