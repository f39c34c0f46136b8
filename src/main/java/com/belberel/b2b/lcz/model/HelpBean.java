/*
 * Describes one help theme and its questions; both top fields have setters, while each question is
 * read-only.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * A help-center theme with its questions, read from a local JSON file.
 */
public class HelpBean {

    private String theme;
    private List<QuestionsBean> questions;

    public String getTheme() {
        return theme;
    }

    /**
     * Replaces the theme; questions are untouched.
     */
    public void setTheme(String theme) {
        this.theme = theme;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Keeps the passed list itself, not a copy.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * One question and its answer.
     */
    public static class QuestionsBean {

        private String questionTheme;
        private String details;

        public String getQuestionTheme() {
            return questionTheme;
        }

        public String getDetails() {
            return details;
        }
    }
}
