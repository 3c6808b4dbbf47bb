/*
 * Reports permission-check outcomes: grant or deny per permission and position, plus finish and
 * close. The interface is Serializable.
 */
package com.work.ui;

import java.io.Serializable;

public interface PermissionCallback extends Serializable {

    void onFinish();

    void onGuarantee(String permission, int position);

    void onClose();

    void onDeny(String permission, int position);
}
