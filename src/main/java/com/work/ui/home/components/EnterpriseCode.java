package com.work.ui.home.components;

/**
 * Business licence OCR result as parsed by Gson: words_result holds one entry per recognised
 * field, each with its text in words. Only the registration number (证件编号) is read.
 */
public class EnterpriseCode {

    private WordsResult words_result;

    public WordsResult getWords_result() {
        return words_result;
    }

    public static class WordsResult {
        private Words 证件编号;

        public Words get证件编号() {
            return 证件编号;
        }
    }

    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
