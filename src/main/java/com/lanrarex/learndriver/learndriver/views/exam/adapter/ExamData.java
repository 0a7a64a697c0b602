/*
 * Gson target for a reply carrying a single question. It has only getters, so every value comes
 * from parsing.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

import java.util.List;

/**
 * Simulation 的返回：某一位置上的试题
 */
public class ExamData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int question_issc;
        private String question_id;
        private String question;
        private String type;
        private String pic;
        private String explain;
        private String question_type;
        /**
         * answer and answer_user are both kept as raw strings, so callers must compare them.
         */
        private String answer;
        private String answer_user;
        /**
         * Option texts in reply order; Gson leaves this null if the reply has no option array.
         */
        private List<String> option;

        public int getQuestion_issc() {
            return question_issc;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion() {
            return question;
        }

        public String getType() {
            return type;
        }

        public String getPic() {
            return pic;
        }

        public String getExplain() {
            return explain;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswer_user() {
            return answer_user;
        }

        public List<String> getOption() {
            return option;
        }
    }
}
