package com.work.ui.home.activity;

/**
 * The partner mall and shop pages (panel 103). Callers pass the shop page in "url" with the
 * user's account appended; the page is shown like any other web page.
 */
public class WebShopActivity extends WebActivity {

    @Override
    public int getPanelID() {
        return 103;
    }
}
