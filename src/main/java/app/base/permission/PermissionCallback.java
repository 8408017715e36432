/*
 * Callback that PermissionBean.check calls once it finds every listed permission already granted.
 */
package app.base.permission;

public interface PermissionCallback {
    void onCheckPermissionSuccess();
}
