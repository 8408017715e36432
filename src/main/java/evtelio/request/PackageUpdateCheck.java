/*
 * Checks "v3.app.checkUpdates" for one package and returns a list of AppPackage. Both the
 * constructor and updatePackage set packageName and rebuild the packages JSON array from local
 * PackageInfo. Calling updatePackage again points the same request at a different package.
 */
package evtelio.request;

import android.content.pm.PackageInfo;

import app.network.model.AppPackage;
import app.network.request.ListRequest;
import app.util.PackageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新检查
 */
public class PackageUpdateCheck extends ListRequest<AppPackage> {

    public PackageUpdateCheck(String packageName) {
        updatePackage(packageName);
    }

    @Override
    public String getMethodName() {
        return "v3.app.checkUpdates";
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    /**
     * 更新参数
     */
    public void updatePackage(String packageName) {
        params.packageName = packageName;

        JSONArray array = new JSONArray();

        // If getPackageInfo returns null, the array stays empty, so packages is sent as [] while
        // packageName is still set.
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        if (null != packageInfo) {
            try {
                JSONObject object = new JSONObject();
                object.put("package_name", packageInfo.packageName);
                object.put("version_name", packageInfo.versionName);
                object.put("version_code", packageInfo.versionCode);

                array.put(object);
            } catch (Exception e) {
                // Any exception while building the entry drops that entry, leaves the array empty
                // and only prints the failure.
                e.printStackTrace();
            }
        }

        params.packages = array;
    }
}
