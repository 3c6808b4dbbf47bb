package com.work.networkInvoice;

/**
 * Answers of IDataUserApiService, on the main thread. Each gets the invoice platform's user id,
 * or "" when there is none or the request failed. Override only what is needed.
 */
public abstract class IDataUserListener {
    public void getUser(String bill_user_id) {

    }

    public void addUser(String bill_user_id) {

    }
}
