/*
 * Maps a team-member page whose answer nests a second data inside the first. The outer field is
 * DataBeanX, which holds the page count and the member list, and each DataBean in that list is one
 * member. Members are reached through getData().getData().
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.util.List;

/**
 * One page of team members (POST zhitui) and the number of pages.
 */
public class VipData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int page;
        private List<DataBean> data;

        public int getPage() {
            return page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String usertx;
            private String name;
            /**
             * An int, so a missing key reads 0, unlike the string fields beside it, which read
             * null.
             */
            private int tuinum;
            private String addtime;
            private String tuijianuser;

            public String getUsertx() {
                return usertx;
            }

            public String getName() {
                return name;
            }

            public int getTuinum() {
                return tuinum;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getTuijianuser() {
                return tuijianuser;
            }
        }
    }
}
