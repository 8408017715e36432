/*
 * Looks up an installed package through the app's PackageManager and maps a package that is not
 * installed to null.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vd.animalbs.tool.app.App;

public class PackageUtils {
    /**
     * 已安装包的信息，未安装时为null
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            // Flags 0 asks for the basic package info only.
            return App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
