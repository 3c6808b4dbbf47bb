package com.work.permission;

import java.io.Serializable;

/**
 * Description :授权回调接口
 */
public interface PermissionCallback extends Serializable {
    /**
     * 授权通过回调
     * @param permission 权限
     * @param permissionCode 权限代码
     */
    void onGuarantee(String permission,int permissionCode);
    /**
     * 授权拒绝回调
     * @param permission 权限
     * @param permissionCode 权限代码
     */
    void onDeny(String permission,int permissionCode);
    /**
     * onClose and onFinish carry no permission; they report on the request as a whole.
     */
    void onClose();//用户关闭权限申请
    void onFinish();//所有权限申请完成回调
}
