/*
 * Holds one publish_type string; it does not extend BaseBean, so it has no code or msg and is not
 * Serializable.
 */
package com.work.model;

public class PushBean {

    public String publish_type = "";

}
