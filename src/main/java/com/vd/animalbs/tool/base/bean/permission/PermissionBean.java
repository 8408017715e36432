/*
 * Collects permissions; check then either calls the callback at once when all are granted or asks
 * the activity for the whole list, and on the asking path no callback runs here.
 */
package com.vd.animalbs.tool.base.bean.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import app.base.permission.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查：全部已授予时回调，否则向activity申请
 */
public class PermissionBean {
    public static final int REQUEST_CODE = 1001;

    public List<String> permissions = new ArrayList<>();
    public PermissionCallback callback;

    public PermissionBean addStoragePermission() {
        // Calling this twice lists each permission twice.
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return this;
    }

    public PermissionBean setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void check(Activity activity) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for every listed permission, granted ones included, under REQUEST_CODE; the
                // answer goes to the activity's onRequestPermissionsResult.
                activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
                return;
            }
        }
        // An empty list reaches this line at once; setCallback must come before check, because the
        // callback is called without a null check.
        callback.onCheckPermissionSuccess();
    }
}
